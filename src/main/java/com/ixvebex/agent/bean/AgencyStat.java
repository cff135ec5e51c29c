/*
 * Carries integer counters for listings: limits, daily and monthly usage, sale and lease totals
 * split by state, a pending count and two lawsuit status codes. The fields are public and also
 * have getters and setters, so callers can read or write either way with the same effect. Nothing
 * here computes or checks the numbers, and each one starts at 0 until set.
 */
package com.ixvebex.agent.bean;

/**
 * Description:代理楼盘统计<br>
 */
public class AgencyStat {
    /**
     * Code that assigns these public fields directly bypasses the setters, so any logic later
     * added to a setter would not run for such callers.
     */
    public int houseLimit; //可上架
    public int totalEffect; //合作中
    public int updateLimit; //本月可刷新
    public int todayUpdate; //今日更新
    public int urgentLimit; //本月可加急
    public int urgent; //已加急
    /**
     * The total, effective, not-effective and expired counts are stored independently. Nothing
     * here makes the parts add up to the total.
     */
    public int saleTotal; // 出售总数
    public int saleTotalEffect; // 出售有效
    public int saleTotalNotEffect; // 出售无效
    public int saleTotalExpired; // 出售过期
    /**
     * The lease counters mirror the four sale counters and are likewise not cross-checked against
     * each other.
     */
    public int leaseTotal; // 出租总数
    public int leaseTotalEffect; // 出租有效
    public int leaseTotalNotEffect; // 出租无效
    public int leaseTotalExpired; // 出租过期
    /**
     * This is a separate counter, not derived from any sale or lease field.
     */
    public int refCount;//报备中数量

    /**
     * An unset value reads 0, which is the same as the first code listed, so a missing value
     * cannot be told apart from that status.
     */
    public int saleLawsuit;  //出售经纪人诉讼 0待审核 1正常 2经纪人诉讼
    public int leaseLawsuit;  //出租经纪人诉讼 0待审核 1正常 2经纪人诉讼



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

    public int getSaleTotal() {
        return saleTotal;
    }

    public void setSaleTotal(int saleTotal) {
        this.saleTotal = saleTotal;
    }

    public int getSaleTotalEffect() {
        return saleTotalEffect;
    }

    public void setSaleTotalEffect(int saleTotalEffect) {
        this.saleTotalEffect = saleTotalEffect;
    }

    public int getSaleTotalNotEffect() {
        return saleTotalNotEffect;
    }

    public void setSaleTotalNotEffect(int saleTotalNotEffect) {
        this.saleTotalNotEffect = saleTotalNotEffect;
    }

    public int getSaleTotalExpired() {
        return saleTotalExpired;
    }

    public void setSaleTotalExpired(int saleTotalExpired) {
        this.saleTotalExpired = saleTotalExpired;
    }

    public int getLeaseTotal() {
        return leaseTotal;
    }

    public void setLeaseTotal(int leaseTotal) {
        this.leaseTotal = leaseTotal;
    }

    public int getLeaseTotalEffect() {
        return leaseTotalEffect;
    }

    public void setLeaseTotalEffect(int leaseTotalEffect) {
        this.leaseTotalEffect = leaseTotalEffect;
    }

    public int getLeaseTotalNotEffect() {
        return leaseTotalNotEffect;
    }

    public void setLeaseTotalNotEffect(int leaseTotalNotEffect) {
        this.leaseTotalNotEffect = leaseTotalNotEffect;
    }

    public int getLeaseTotalExpired() {
        return leaseTotalExpired;
    }

    public void setLeaseTotalExpired(int leaseTotalExpired) {
        this.leaseTotalExpired = leaseTotalExpired;
    }

    public int getRefCount() {
        return refCount;
    }

    public void setRefCount(int refCount) {
        this.refCount = refCount;
    }

    public int getSaleLawsuit() {
        return saleLawsuit;
    }

    public void setSaleLawsuit(int saleLawsuit) {
        this.saleLawsuit = saleLawsuit;
    }

    public int getLeaseLawsuit() {
        return leaseLawsuit;
    }

    public void setLeaseLawsuit(int leaseLawsuit) {
        this.leaseLawsuit = leaseLawsuit;
    }
}
