/*
 * One row of linkage counts (report, look, close) together with a shop key (agencyId, shopName)
 * and an agent key (userId, name). LinkageReportList uses this same type for its summary, its shop
 * list and its agent list.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;

public class LinkageReport implements Serializable{
    private static final long serialVersionUID = 1L;
    
    private int agencyId;/*店铺ID*/
    private String shopName;/*店铺名称*/
    /**
     * The three counts are ints that default to 0 when not set, so a missing count reads the same
     * as a real zero.
     */
    private int report;/*报备*/
    private int look;/*带看*/
    private int close;/*关闭*/
    /**
     * The agent pair sits beside the shop pair in one class. Nothing links them or requires either
     * to be filled.
     */
    private int userId;/*经纪人ID*/
    private String name;/*经纪人名称*/
    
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
    public int getReport() {
        return report;
    }
    public void setReport(int report) {
        this.report = report;
    }
    public int getLook() {
        return look;
    }
    public void setLook(int look) {
        this.look = look;
    }
    public int getClose() {
        return close;
    }
    public void setClose(int close) {
        this.close = close;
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
}
