/*
 * Carries a group of price, count and period values plus two lists, with getters and setters that
 * pass values through unchanged and apply no checks.
 */
package com.ixvebex.agent.bean;

import java.util.List;

public class FjlSaleAgencyInfo {
    private String seizeSalePrice;
    /**
     * 抢占期
     */
    private List<Integer> seizeDayList;
    /**
     * 购房金额
     */
    private String FcMoney;
    /**
     * 抢占期列表
     */
    private List<SeizeTypeListBean> seizeTypeList;
    private String topPrice;
    private int seizeSaleCount;
    private int topSeizeCount;


    public int getTopSeizeCount() {
        return topSeizeCount;
    }

    public void setTopSeizeCount(int topSeizeCount) {
        this.topSeizeCount = topSeizeCount;
    }

    public int getSeizeSaleCount() {
        return seizeSaleCount;
    }

    public void setSeizeSaleCount(int seizeSaleCount) {
        this.seizeSaleCount = seizeSaleCount;
    }

    public String getTopPrice() {
        return topPrice;
    }

    public void setTopPrice(String topPrice) {
        this.topPrice = topPrice;
    }

    public String getSeizeSalePrice() {
        return seizeSalePrice;
    }

    public void setSeizeSalePrice(String seizeSalePrice) {
        this.seizeSalePrice = seizeSalePrice;
    }

    public String getFcMoney() {
        return FcMoney;
    }

    /**
     * The field name starts with a capital letter, so the parameter differs only in case and the
     * assignment needs no this qualifier. Renaming the parameter to FcMoney would shadow the field
     * and make this line assign the parameter to itself.
     */
    public void setFcMoney(String fcMoney) {
        FcMoney = fcMoney;
    }

    /**
     * Returns the list stored by the setter, or null if none was set. Its elements are boxed
     * Integers, so unboxing a null element throws NullPointerException.
     */
    public List<Integer> getSeizeDayList() {
        return seizeDayList;
    }

    public void setSeizeDayList(List<Integer> seizeDayList) {
        this.seizeDayList = seizeDayList;
    }

    public List<SeizeTypeListBean> getSeizeTypeList() {
        return seizeTypeList;
    }

    public void setSeizeTypeList(List<SeizeTypeListBean> seizeTypeList) {
        this.seizeTypeList = seizeTypeList;
    }

    /**
     * A key and integer value pair for one entry of the seize type list. It is static, so it can
     * be built without an outer instance.
     */
    public static class SeizeTypeListBean {
        private String key;
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
