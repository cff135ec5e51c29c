/*
 * Holds a user's quota and counter values as one Serializable bean: limits and remaining counts
 * for entering, refreshing and urgently refreshing listings, video upload rights, message and
 * notice counts, plus a mobile number, a real-shot URL and a token string. Nearly every value is
 * an int flag or count, so a value that is never set stays 0, which reads the same as a real zero
 * or a "no" flag. Fields are declared in several places between the accessors, but Java
 * serialization depends on their names and types, not their position.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;

public class UserComboInfo implements Serializable {

	/**
	 * Kept at 1L, so a stream written when the class had more or fewer fields still loads, with
	 * the difference left at defaults.
	 */
	private static final long serialVersionUID = 1L;

	/**收费信息的标记*/
	private int houseLimit;   //房源录入所有权限
	private int totalEffect; //房源录入每天的数量
	private int updateLimit; //房源刷新的总数
	/**
	 * Nothing here derives a remaining count from its limit. For example, updateLimit 20 with 5
	 * refreshes spent would need todayUpdate set to 15 explicitly.
	 */
	private int todayUpdate;  //剩余刷新的数量
	private int urgentLimit; //紧急刷新的总数
	private int urgent;  //紧急刷新的剩余数量
	private int houseTotal;
	private int pwValid; //密码
	private int realShot; //实拍
	private String realShotUrl; //实拍url
	private String fccsAccessToken;
	/**
	 * Also 0 when never set, so "not followed" and "unknown" look the same.
	 */
	private int weiXinFollow; //是否关注微信公众号 0:没关注 1:已关注
	private int uploadVideo; //楼盘实拍上传视频权限 0:无权限 1:有权限
	private int upVideoCountToday; //楼盘实拍视频今日可以上传总数
	private int upVideoCount; //楼盘实拍视频剩余上传数

	public int getWeiXinFollow() {
		return weiXinFollow;
	}

	public void setWeiXinFollow(int weiXinFollow) {
		this.weiXinFollow = weiXinFollow;
	}

	public String getFccsAccessToken() {
		return fccsAccessToken;
	}

	public void setFccsAccessToken(String fccsAccessToken) {
		this.fccsAccessToken = fccsAccessToken;
	}

	public String getRealShotUrl() {
		return realShotUrl;
	}

	public void setRealShotUrl(String realShotUrl) {
		this.realShotUrl = realShotUrl;
	}

	public int getRealShot() {
		return realShot;
	}

	public void setRealShot(int realShot) {
		this.realShot = realShot;
	}

	/**
	 * Separate from todayUpdate and the other quota fields; nothing in this class keeps them
	 * consistent with each other.
	 */
	private int remainderUpdate;
	private int remainderPublish;
	private int todayAdd;

	private int yesterdayHits;
	private int lawsuit;
	private int reportCount;

	public int getRemainderUpdate() {
		return remainderUpdate;
	}

	public void setRemainderUpdate(int remainderUpdate) {
		this.remainderUpdate = remainderUpdate;
	}

	public int getRemainderPublish() {
		return remainderPublish;
	}

	public void setRemainderPublish(int remainderPublish) {
		this.remainderPublish = remainderPublish;
	}

	public int getTodayAdd() {
		return todayAdd;
	}

	public void setTodayAdd(int todayAdd) {
		this.todayAdd = todayAdd;
	}

	public int getYesterdayHits() {
		return yesterdayHits;
	}

	public void setYesterdayHits(int yesterdayHits) {
		this.yesterdayHits = yesterdayHits;
	}

	public int getLawsuit() {
		return lawsuit;
	}

	public void setLawsuit(int lawsuit) {
		this.lawsuit = lawsuit;
	}

	public int getReportCount() {
		return reportCount;
	}

	public void setReportCount(int reportCount) {
		this.reportCount = reportCount;
	}

	public int getPwValid() {
		return pwValid;
	}

	public void setPwValid(int pwValid) {
		this.pwValid = pwValid;
	}

	public int getHouseLimit() {
		return houseLimit;
	}

	public void setHouseLimit(int houseLimit) {
		this.houseLimit = houseLimit;
	}

	public int getTotalEffect() {
		return totalEffect;
	}

	public void setTotalEffect(int totalEffect) {
		this.totalEffect = totalEffect;
	}

	public int getUpdateLimit() {
		return updateLimit;
	}

	public void setUpdateLimit(int updateLimit) {
		this.updateLimit = updateLimit;
	}

	public int getTodayUpdate() {
		return todayUpdate;
	}

	public void setTodayUpdate(int todayUpdate) {
		this.todayUpdate = todayUpdate;
	}

	public int getUrgentLimit() {
		return urgentLimit;
	}

	public void setUrgentLimit(int urgentLimit) {
		this.urgentLimit = urgentLimit;
	}

	public int getUrgent() {
		return urgent;
	}

	public void setUrgent(int urgent) {
		this.urgent = urgent;
	}

	public int getMyCustomerCount() {
		return myCustomerCount;
	}

	public void setMyCustomerCount(int myCustomerCount) {
		this.myCustomerCount = myCustomerCount;
	}

	public int getMyMoney() {
		return myMoney;
	}

	public void setMyMoney(int myMoney) {
		this.myMoney = myMoney;
	}

	/**收费信息的标记 */
	private int myCustomerCount;  //客源权限
	/**
	 * myMoney and myCustomerCount are declared after the accessors that use them, which Java
	 * permits because fields are visible throughout the class body.
	 */
	private int myMoney;  //收费标记
	

	private int sysMsgCount;

	public int getSysMsgCount() {
		return sysMsgCount;
	}

	public void setSysMsgCount(int sysMsgCount) {
		this.sysMsgCount = sysMsgCount;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * Declared after its accessors, like myMoney; null until set.
	 */
	private String mobile;
	public int getHouseTotal() {
		return houseTotal;
	}

	public void setHouseTotal(int houseTotal) {
		this.houseTotal = houseTotal;
	}

	/**
	 * 看售房间数
	 */

	private int seeSaleCount;
	
	/**
	 * Together with seeLeaseCount this is a plain counter with no limit field paired with it here.
	 */
	public int getSeeSaleCount() {
		return seeSaleCount;
	}

	public void setSeeSaleCount(int seeSaleCount) {
		this.seeSaleCount = seeSaleCount;
	}
	
	/**
	 * 看租房间数
	 */
	private int seeLeaseCount;

	public int getSeeLeaseCount() {
		return seeLeaseCount;
	}

	public void setSeeLeaseCount(int seeLeaseCount) {
		this.seeLeaseCount = seeLeaseCount;
	}
	
	private int floorCount;
	
	public int getFloorCount() {
		return floorCount;
	}

	public void setFloorCount(int floorCount) {
		this.floorCount = floorCount;
	}

	private int noticeCount;

	public int getNoticeCount() {
		return noticeCount;
	}

	public void setNoticeCount(int noticeCount) {
		this.noticeCount = noticeCount;
	}

    public int getUploadVideo() {
        return uploadVideo;
    }

    public void setUploadVideo(int uploadVideo) {
        this.uploadVideo = uploadVideo;
    }

	public int getUpVideoCountToday() {
		return upVideoCountToday;
	}

	public void setUpVideoCountToday(int upVideoCountToday) {
		this.upVideoCountToday = upVideoCountToday;
	}

    public int getUpVideoCount() {
        return upVideoCount;
    }

    public void setUpVideoCount(int upVideoCount) {
        this.upVideoCount = upVideoCount;
    }
}
