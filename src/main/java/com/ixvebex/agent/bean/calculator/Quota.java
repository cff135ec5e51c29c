/*
 * Holds three values (base price, fund price and year count), each paired with an Explain string,
 * as a plain bean with no logic and no Parcelable support.
 */
package com.ixvebex.agent.bean.calculator;

public class Quota {
    /**
     * Every value is a String followed by its Explain companion. Nothing here links a value to its
     * text or validates either one.
     */
    private String basePrice;
    private String basePriceExplain;
    private String fundPrice;
    private String fundPriceExplain;
    private String yearCount;
    private String yearCountExplain;

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public String getYearCount() {
        return yearCount;
    }

    public void setYearCount(String yearCount) {
        this.yearCount = yearCount;
    }

    public String getFundPrice() {
        return fundPrice;
    }

    public void setFundPrice(String fundPrice) {
        this.fundPrice = fundPrice;
    }

    public String getBasePriceExplain() {
        return basePriceExplain;
    }

    public void setBasePriceExplain(String basePriceExplain) {
        this.basePriceExplain = basePriceExplain;
    }

    public String getFundPriceExplain() {
        return fundPriceExplain;
    }

    public void setFundPriceExplain(String fundPriceExplain) {
        this.fundPriceExplain = fundPriceExplain;
    }

    public String getYearCountExplain() {
        return yearCountExplain;
    }

    public void setYearCountExplain(String yearCountExplain) {
        this.yearCountExplain = yearCountExplain;
    }
}
