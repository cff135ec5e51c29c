/*
 * Holds one record as plain mutable fields, with getters and setters that store and return values
 * unchanged and check nothing. It implements Serializable so a whole record can be written and
 * read back through Java serialization.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;

public class FcbList implements Serializable {
    /**
     * Because the serial version is fixed, field changes do not change the stream identity by
     * themselves. Old streams still read, with added fields left at their defaults and removed
     * ones dropped.
     */
    private static final long serialVersionUID = 1L;
    private int dingdanId;
    private String signTime;
    private int projectId;
    private String customerName;
    private String mobile;
    private String floor;//楼座门牌号
    /**
     * The price is kept as text, so no arithmetic or formatting happens here, and callers must
     * parse it if they need a number.
     */
    private String saleMoney;//出售价格
    private int state;//签字状态
    /**
     * This is set separately from state, and nothing here keeps the two in step, so a change to
     * one needs the matching change to the other.
     */
    private String stateStr;
    private int signLimitDays;//距离签合同剩余天数
    private int seeHouseLimitDays;//距离过期还有几天

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public int getDingdanId() {
        return dingdanId;
    }

    public void setDingdanId(int dingdanId) {
        this.dingdanId = dingdanId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getSaleMoney() {
        return saleMoney;
    }

    public void setSaleMoney(String saleMoney) {
        this.saleMoney = saleMoney;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public int getSignLimitDays() {
        return signLimitDays;
    }

    public void setSignLimitDays(int signLimitDays) {
        this.signLimitDays = signLimitDays;
    }

    public int getSeeHouseLimitDays() {
        return seeHouseLimitDays;
    }

    public void setSeeHouseLimitDays(int seeHouseLimitDays) {
        this.seeHouseLimitDays = seeHouseLimitDays;
    }
}
