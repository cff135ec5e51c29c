/*
 * Carries service-package data as one Serializable bean that also serves as the type of its own
 * list entries: priceList, renewPackageList, couponList and upgradePackageList all hold
 * ServiceMonthList objects. So the same class describes a package summary, its price options and
 * its coupons. Which fields are filled in each role depends on whatever populates the object; the
 * rest stay null, 0, 0.0 or false. Serializing an instance walks the whole nested tree.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;
import java.util.List;

public class ServiceMonthList implements Serializable {

	/**
	 * Fixed at 1L, so a stream written with more or fewer fields still deserializes, with absent
	 * fields left at their defaults; changing a field's type breaks that compatibility.
	 */
	private static final long serialVersionUID = 1L;
	private int time; //套餐有效期
	private String deadLine; //到期时间
	private int liftDay; //剩余有效期天数
	/**
	 * The capitalised field name differs from the accessors, which still describe a property
	 * called fcMoney. The setter assigns it without this because the parameter differs in case.
	 */
	private String FcMoney; //用户当前余额
	private int catena; //续费卡个数
	private int isDead; //是否过期，0：套卡未过期 1：套卡已过期
	/**
	 * Each nested list must be a serializable List implementation such as ArrayList, or
	 * serializing the enclosing object throws NotSerializableException.
	 */
	private List<ServiceMonthList> priceList; //用户使用哪种方式支付
	private List<ServiceMonthList> renewPackageList; //查询续费的续签包套卡
	private List<ServiceMonthList> couponList; //优惠券列表
	private String packageName; //用户现有套卡的名称
	private String payMoney; //应付总金额
	private int updateBasic; //房源更新数
	private int houseBasic; //房位
	private String price;
	private String priceUnit;
	private String priceDay;
	/**
	 * The getter is isChecked and the setter setChecked, so bean tools see a property named
	 * checked, not isChecked.
	 */
	private boolean isChecked; //是否选中
	private int couponId;//卡券Id
	/**
	 * Money is split between this double and String fields such as payMoney, price and FcMoney.
	 * Any sum across them needs a conversion and is subject to binary rounding, e.g. 0.1 + 0.2 as
	 * doubles is not exactly 0.3.
	 */
	private double couponValue;//卡券金额
	private String couponValueStr;//卡券部分金额
	private String couponName;
	private int couponMode;//扣款方式

	public int getCouponId() {
		return couponId;
	}

	public void setCouponId(int couponId) {
		this.couponId = couponId;
	}

	public int getCouponMode() {
		return couponMode;
	}

	public void setCouponMode(int couponMode) {
		this.couponMode = couponMode;
	}

	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public double getCouponValue() {
		return couponValue;
	}

	public void setCouponValue(double couponValue) {
		this.couponValue = couponValue;
	}

	public String getCouponValueStr() {
		return couponValueStr;
	}

	public void setCouponValueStr(String couponValueStr) {
		this.couponValueStr = couponValueStr;
	}

	public List<ServiceMonthList> getCouponList() {
		return couponList;
	}

	public void setCouponList(List<ServiceMonthList> couponList) {
		this.couponList = couponList;
	}

	public List<ServiceMonthList> getPriceList() {
		return priceList;
	}

	public void setPriceList(List<ServiceMonthList> priceList) {
		this.priceList = priceList;
	}

	/**
	 * Declared apart from the other lists, but serialized the same way and null until set.
	 */
	private List<ServiceMonthList> upgradePackageList;

	public List<ServiceMonthList> getUpgradePackageList() {
		return upgradePackageList;
	}

	public void setUpgradePackageList(List<ServiceMonthList> upgradePackageList) {
		this.upgradePackageList = upgradePackageList;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getDeadLine() {
		return deadLine;
	}

	public void setDeadLine(String deadLine) {
		this.deadLine = deadLine;
	}

	public int getLiftDay() {
		return liftDay;
	}

	public void setLiftDay(int liftDay) {
		this.liftDay = liftDay;
	}

	public String getFcMoney() {
		return FcMoney;
	}

	public void setFcMoney(String fcMoney) {
		FcMoney = fcMoney;
	}

	public int getCatena() {
		return catena;
	}

	public void setCatena(int catena) {
		this.catena = catena;
	}

	public int getIsDead() {
		return isDead;
	}

	public void setIsDead(int isDead) {
		this.isDead = isDead;
	}

	public List<ServiceMonthList> getRenewPackageList() {
		return renewPackageList;
	}

	public void setRenewPackageList(List<ServiceMonthList> renewPackageList) {
		this.renewPackageList = renewPackageList;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getUpdateBasic() {
		return updateBasic;
	}

	public void setUpdateBasic(int updateBasic) {
		this.updateBasic = updateBasic;
	}

	public int getHouseBasic() {
		return houseBasic;
	}

	public void setHouseBasic(int houseBasic) {
		this.houseBasic = houseBasic;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPriceUnit() {
		return priceUnit;
	}

	public void setPriceUnit(String priceUnit) {
		this.priceUnit = priceUnit;
	}

	public String getPriceDay() {
		return priceDay;
	}

	public void setPriceDay(String priceDay) {
		this.priceDay = priceDay;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
	}
}
