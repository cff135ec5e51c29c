/*
 * Holds a snapshot of one user's account values as plain fields with paired getters and setters,
 * and can be written with Java serialization. Most values are ints, which start at 0 until set;
 * userType and username are Strings, which start as null. No accessor checks, converts or links
 * values, so any rule between fields is left to callers.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;

public class UserState implements Serializable {
	/**
	 * Fixed at 1L so that adding or removing fields does not by itself change the stream version;
	 * a stream written before such a change still reads, with absent fields left at their defaults
	 * and unknown ones skipped.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Every int field here is stored exactly as set, so a negative or otherwise out-of-range
	 * number is kept as is.
	 */
	private int money;
	private int pwdStrong;
	/**
	 * One of only two String fields; unlike the int fields it can be null, so callers reading it
	 * should handle that.
	 */
	private String userType;
	private int askCredits;
	private int summoney;
	private int emailOnly;
	private int creationCity;
	private int emailVerify;
	private int creditsConvert;
	private int sumIntegral;
	private int usedIntegral;
	private int userCredits;
	private int bbsCredits;
	private int sumCredits;
	private int smsCode;
	private int loginTimes;
	private int userStatus;
	private String username;
	private int personhouse;
	private int userId;
	private int lastLoginCity;
	private int mobileVerify;
	/**
	 * Each getter returns the field unchanged and each setter overwrites it, with no validation or
	 * side effect; the object is not synchronized, so sharing one instance across threads needs
	 * outside locking.
	 */
	public int getLastLoginCity() {
		return lastLoginCity;
	}
	public void setLastLoginCity(int lastLoginCity) {
		this.lastLoginCity = lastLoginCity;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public int getEmailOnly() {
		return emailOnly;
	}	
	public void setEmailOnly(int emailOnly) {
		this.emailOnly = emailOnly;
	}
	public int getSumCredits() {
		return sumCredits;
	}
	public void setSumCredits(int sumCredits) {
		this.sumCredits = sumCredits;
	}
	public int getSmsCode() {
		return smsCode;
	}
	public void setSmsCode(int smsCode) {
		this.smsCode = smsCode;
	}
	public int getLoginTimes() {
		return loginTimes;
	}
	public void setLoginTimes(int loginTimes) {
		this.loginTimes = loginTimes;
	}
	public int getSummoney() {
		return summoney;
	}
	public void setSummoney(int summoney) {
		this.summoney = summoney;
	}
	public int getPwdStrong() {
		return pwdStrong;
	}
	public void setPwdStrong(int pwdStrong) {
		this.pwdStrong = pwdStrong;
	}
	public int getMoney() {
		return money;
	}
	public void setMoney(int money) {
		this.money = money;
	}
	public int getEmailVerify() {
		return emailVerify;
	}
	public void setEmailVerify(int emailVerify) {
		this.emailVerify = emailVerify;
	}
	public int getCreationCity() {
		return creationCity;
	}
	public void setCreationCity(int creationCity) {
		this.creationCity = creationCity;
	}
	public int getUserStatus() {
		return userStatus;
	}
	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}
	public String getUserType() {
		return userType;
	}
	public void setUserType(String userType) {
		this.userType = userType;
	}
	public int getAskCredits() {
		return askCredits;
	}
	public void setAskCredits(int askCredits) {
		this.askCredits = askCredits;
	}
	public int getCreditsConvert() {
		return creditsConvert;
	}
	public void setCreditsConvert(int creditsConvert) {
		this.creditsConvert = creditsConvert;
	}
	
	public int getSumIntegral() {
		return sumIntegral;
	}
	public void setSumIntegral(int sumIntegral) {
		this.sumIntegral = sumIntegral;
	}
	public int getUsedIntegral() {
		return usedIntegral;
	}
	
	public void setUsedIntegral(int usedIntegral) {
		this.usedIntegral = usedIntegral;
	}
	public int getUserCredits() {
		return userCredits;
	}
	public void setUserCredits(int userCredits) {
		this.userCredits = userCredits;
	}
	public int getBbsCredits() {
		return bbsCredits;
	}
	public void setBbsCredits(int bbsCredits) {
		this.bbsCredits = bbsCredits;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public int getPersonhouse() {
		return personhouse;
	}
	public void setPersonhouse(int personhouse) {
		this.personhouse = personhouse;
	}
	public int getMobileVerify() {
		return mobileVerify;
	}
	public void setMobileVerify(int mobileVerify) {
		this.mobileVerify = mobileVerify;
	}
}
