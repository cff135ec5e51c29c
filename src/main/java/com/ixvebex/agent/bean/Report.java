/*
 * Holds one row of daily listing statistics: identifiers, a name and a time string, and int
 * counters split between sale and lease. Every accessor only stores or returns its field, so no
 * totals, ratios or dates are computed. Counters read 0 until set. ReportList collects rows of
 * this same type into three separate lists.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;

public class Report implements Serializable{

	/**
	 * Version tag checked on deserialization; changing it breaks loading of streams written with
	 * 1L.
	 */
	private static final long serialVersionUID = 1L;
	
	private int agencyId; //经纪公司ID
	private String shopName; //店铺名称
	/**
	 * Counters have no lower bound or cross-check, so a negative value passed to a setter is
	 * stored unchanged.
	 */
	private int saleTotalEffect; //出售房源有效量
	private int leaseTotalEffect; //租赁房源有效量
	private int saleTotalEffectPic; //出售房源有效图量
	private int leaseTotalEffectPic; //租赁房源有效图量
	private int todaySaleAdd; //当日出售新增量
	private int todayLeaseAdd; //当日租赁新增量
	private int todaySaleUpdate; //当日出售更新量
	private int todayLeaseUpdate; //当日租赁更新量
	private int todaySaleHits; //当日出售浏览量
	private int todayLeaseHits; //当日租赁浏览量
	/**
	 * Reads 0 until set, as does agencyId; a row may carry either one or both.
	 */
	private int userId; // 店长或经纪人ID
	private String name; //名称
	/**
	 * Kept as text, so no parsing or time-zone handling happens in this class.
	 */
	private String time;//时间
	
	/**
	 * These four media counters are independent ints. Nothing here relates them to the sale and
	 * lease totals above.
	 */
	private int videoSaleToday;  //当日出售带视频房源量
	private int videoLeaseToday; //当日租赁带视频房源量
	private int realShotToday;   //当日实拍房源量
	private int vrSaleToday;     //当日出售带VR房源量
	
	
	public int getAgencyId() {
		return agencyId;
	}
	public void setAgencyId(int agencyId) {
		this.agencyId = agencyId;
	}
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public int getSaleTotalEffect() {
		return saleTotalEffect;
	}
	public void setSaleTotalEffect(int saleTotalEffect) {
		this.saleTotalEffect = saleTotalEffect;
	}
	public int getLeaseTotalEffect() {
		return leaseTotalEffect;
	}
	public void setLeaseTotalEffect(int leaseTotalEffect) {
		this.leaseTotalEffect = leaseTotalEffect;
	}
	public int getSaleTotalEffectPic() {
		return saleTotalEffectPic;
	}
	public void setSaleTotalEffectPic(int saleTotalEffectPic) {
		this.saleTotalEffectPic = saleTotalEffectPic;
	}
	public int getLeaseTotalEffectPic() {
		return leaseTotalEffectPic;
	}
	public void setLeaseTotalEffectPic(int leaseTotalEffectPic) {
		this.leaseTotalEffectPic = leaseTotalEffectPic;
	}
	public int getTodaySaleAdd() {
		return todaySaleAdd;
	}
	public void setTodaySaleAdd(int todaySaleAdd) {
		this.todaySaleAdd = todaySaleAdd;
	}
	public int getTodayLeaseAdd() {
		return todayLeaseAdd;
	}
	public void setTodayLeaseAdd(int todayLeaseAdd) {
		this.todayLeaseAdd = todayLeaseAdd;
	}
	public int getTodaySaleUpdate() {
		return todaySaleUpdate;
	}
	public void setTodaySaleUpdate(int todaySaleUpdate) {
		this.todaySaleUpdate = todaySaleUpdate;
	}
	public int getTodayLeaseUpdate() {
		return todayLeaseUpdate;
	}
	public void setTodayLeaseUpdate(int todayLeaseUpdate) {
		this.todayLeaseUpdate = todayLeaseUpdate;
	}
	public int getTodaySaleHits() {
		return todaySaleHits;
	}
	public void setTodaySaleHits(int todaySaleHits) {
		this.todaySaleHits = todaySaleHits;
	}
	public int getTodayLeaseHits() {
		return todayLeaseHits;
	}
	public void setTodayLeaseHits(int todayLeaseHits) {
		this.todayLeaseHits = todayLeaseHits;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	
	public int getVideoSaleToday() {
		return videoSaleToday;
	}
	public void setVideoSaleToday(int videoSaleToday) {
		this.videoSaleToday = videoSaleToday;
	}
	public int getVideoLeaseToday() {
		return videoLeaseToday;
	}
	public void setVideoLeaseToday(int videoLeaseToday) {
		this.videoLeaseToday = videoLeaseToday;
	}
	public int getRealShotToday() {
		return realShotToday;
	}
	public void setRealShotToday(int realShotToday) {
		this.realShotToday = realShotToday;
	}
	public int getVrSaleToday() {
		return vrSaleToday;
	}
	public void setVrSaleToday(int vrSaleToday) {
		this.vrSaleToday = vrSaleToday;
	}
	
}
