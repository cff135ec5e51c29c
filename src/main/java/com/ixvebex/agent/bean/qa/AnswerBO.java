/*
 * Carries one answer to a question, with the question text, asker details, status values and the
 * answering User, and lets Android pass it between components as a Parcelable. writeToParcel
 * writes every field in declaration order and the Parcel constructor reads them back in that same
 * order, which is the only thing that lines values up with fields. CREATOR is the hook Android
 * uses to call that constructor when unparceling.
 */
package com.ixvebex.agent.bean.qa;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class AnswerBO implements Parcelable {
	private Date addTime;
	private String answer;
	private int answerCount;
	private int answerId;
	private int answerSource;
	private int answerSourcePort;
	private int answerStatus;
	private String answerStatusStr;
	private String ask;
	private int askId;
	private int askStatus;
	private int askUserId;
	private String askUserName;
	private int askUserType;
	private String askUserTypeName;
	private int best;
	private int cityId;
	private int sensitiveFlag;
	/**
	 * Nested Parcelable written and read as a whole object inside this one, so User has to stay
	 * Parcelable for both directions to compile.
	 */
	private User users;

	/**
	 * Leaves every int at 0 and every reference null, for callers that fill the object through
	 * setters.
	 */
	public AnswerBO() {
	}

	public Date getAddTime() {
		return addTime;
	}

	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public int getAnswerCount() {
		return answerCount;
	}

	public void setAnswerCount(int answerCount) {
		this.answerCount = answerCount;
	}

	public int getAnswerId() {
		return answerId;
	}

	public void setAnswerId(int answerId) {
		this.answerId = answerId;
	}

	public int getAnswerSource() {
		return answerSource;
	}

	public void setAnswerSource(int answerSource) {
		this.answerSource = answerSource;
	}

	public int getAnswerSourcePort() {
		return answerSourcePort;
	}

	public void setAnswerSourcePort(int answerSourcePort) {
		this.answerSourcePort = answerSourcePort;
	}

	public int getAnswerStatus() {
		return answerStatus;
	}

	public void setAnswerStatus(int answerStatus) {
		this.answerStatus = answerStatus;
	}

	public String getAnswerStatusStr() {
		return answerStatusStr;
	}

	public void setAnswerStatusStr(String answerStatusStr) {
		this.answerStatusStr = answerStatusStr;
	}

	public String getAsk() {
		return ask;
	}

	public void setAsk(String ask) {
		this.ask = ask;
	}

	public int getAskId() {
		return askId;
	}

	public void setAskId(int askId) {
		this.askId = askId;
	}

	public int getAskStatus() {
		return askStatus;
	}

	public void setAskStatus(int askStatus) {
		this.askStatus = askStatus;
	}

	public int getAskUserId() {
		return askUserId;
	}

	public void setAskUserId(int askUserId) {
		this.askUserId = askUserId;
	}

	public String getAskUserName() {
		return askUserName;
	}

	public void setAskUserName(String askUserName) {
		this.askUserName = askUserName;
	}

	public int getAskUserType() {
		return askUserType;
	}

	public void setAskUserType(int askUserType) {
		this.askUserType = askUserType;
	}

	public String getAskUserTypeName() {
		return askUserTypeName;
	}

	public void setAskUserTypeName(String askUserTypeName) {
		this.askUserTypeName = askUserTypeName;
	}

	public int getBest() {
		return best;
	}

	public void setBest(int best) {
		this.best = best;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public int getSensitiveFlag() {
		return sensitiveFlag;
	}

	public void setSensitiveFlag(int sensitiveFlag) {
		this.sensitiveFlag = sensitiveFlag;
	}

	public User getUsers() {
		return users;
	}

	public void setUsers(User users) {
		this.users = users;
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A Date is not written directly, so it goes as epoch milliseconds with -1 marking null;
		// for example Date(1500) is written as 1500 and null as -1.
		dest.writeLong(addTime != null ? addTime.getTime() : -1);
		dest.writeString(this.answer);
		dest.writeInt(this.answerCount);
		dest.writeInt(this.answerId);
		dest.writeInt(this.answerSource);
		dest.writeInt(this.answerSourcePort);
		dest.writeInt(this.answerStatus);
		dest.writeString(this.answerStatusStr);
		dest.writeString(this.ask);
		dest.writeInt(this.askId);
		dest.writeInt(this.askStatus);
		dest.writeInt(this.askUserId);
		dest.writeString(this.askUserName);
		dest.writeInt(this.askUserType);
		dest.writeString(this.askUserTypeName);
		dest.writeInt(this.best);
		dest.writeInt(this.cityId);
		dest.writeInt(this.sensitiveFlag);
		// writeParcelable records the object's class name before its contents, and a null user is
		// written as a null marker that reads back as null.
		dest.writeParcelable(this.users, flags);
	}

	/**
	 * Reads must mirror writeToParcel call for call: adding, removing or reordering a field on one
	 * side but not the other shifts every later read.
	 */
	protected AnswerBO(Parcel in) {
		long tmpAddTime = in.readLong();
		// Reverses the -1 marker: -1 becomes null and any other value becomes a Date of those
		// milliseconds, so a Date set to exactly -1 ms also comes back null.
		this.addTime = tmpAddTime == -1 ? null : new Date(tmpAddTime);
		this.answer = in.readString();
		this.answerCount = in.readInt();
		this.answerId = in.readInt();
		this.answerSource = in.readInt();
		this.answerSourcePort = in.readInt();
		this.answerStatus = in.readInt();
		this.answerStatusStr = in.readString();
		this.ask = in.readString();
		this.askId = in.readInt();
		this.askStatus = in.readInt();
		this.askUserId = in.readInt();
		this.askUserName = in.readString();
		this.askUserType = in.readInt();
		this.askUserTypeName = in.readString();
		this.best = in.readInt();
		this.cityId = in.readInt();
		this.sensitiveFlag = in.readInt();
		// User's class loader is passed so the nested object's class can be resolved while
		// unparceling.
		this.users = in.readParcelable(User.class.getClassLoader());
	}

	public static final Creator<AnswerBO> CREATOR = new Creator<AnswerBO>() {
		@Override
		public AnswerBO createFromParcel(Parcel source) {
			return new AnswerBO(source);
		}

		@Override
		public AnswerBO[] newArray(int size) {
			return new AnswerBO[size];
		}
	};
}
