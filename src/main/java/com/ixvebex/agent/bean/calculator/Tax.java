/*
 * Holds the tax and fee figures for a purchase: deed tax, added tax, personal tax, land added tax
 * and several fees. Each amount is a string, with optional Time and Explain text alongside, and
 * int selectors record first purchase, only home, time and house style. It is a plain bean with no
 * logic and no Parcelable support. It reaches callers alongside Mortgage through LoanIndex.
 */
package com.ixvebex.agent.bean.calculator;

public class Tax {
    //契税
    private String deedTax;
    /**
     * Text companions to deedTax, stored separately. Nothing keeps them in step with the amount.
     */
    private String deedTaxTime;
    private String deedTaxExplain;
    //是否是第一次购房
    private int isFirst;
    //是否是唯一住房
    private int isOnly;
    /**
     * No unit or range is defined for time here. Like the other int selectors, it accepts any
     * value.
     */
    private int time;
    //住宅类别
    private int houseStyle;
    //增值税
    private String additionalTax;
    /**
     * Follows the same Time and Explain pattern as the deed tax fields.
     */
    private String additionalTaxTime;
    private String additionalTaxExplain;
    //个人所得税
    private String personalTax;
    /**
     * Explain text for personalTax. Unlike the deed and added taxes, personal tax has no Time
     * field.
     */
    private String personalTaxExplain;
    //土地增值税
    private String landAddedTax;
    /**
     * Explain text for landAddedTax. There is no Time field for it either.
     */
    private String landAddedTaxExplain;
    //其他费用
    private String landCertificateFree;
    /**
     * The fee fields use the suffix Free and are all strings, none of them with an Explain
     * companion.
     */
    private String houseOwnershipFree;
    private String landSurveyFree;
    private String taxFree;
    /**
     * Getters and setters for the int selectors come before the string accessors, in reverse of
     * declaration order. For a plain bean this order has no effect.
     */
    public int getHouseStyle() {
        return houseStyle;
    }

    public void setHouseStyle(int houseStyle) {
        this.houseStyle = houseStyle;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * isOnly and isFirst are ints, not booleans, so which values count as yes is decided outside
     * this class, and any int is stored as given.
     */
    public int getIsOnly() {
        return isOnly;
    }

    public void setIsOnly(int isOnly) {
        this.isOnly = isOnly;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    /**
     * Each string accessor returns exactly what was set, so null stays null and no number is
     * parsed.
     */
    public String getDeedTax() {
        return deedTax;
    }

    public void setDeedTax(String deedTax) {
        this.deedTax = deedTax;
    }

    public String getDeedTaxTime() {
        return deedTaxTime;
    }

    public void setDeedTaxTime(String deedTaxTime) {
        this.deedTaxTime = deedTaxTime;
    }

    public String getDeedTaxExplain() {
        return deedTaxExplain;
    }

    public void setDeedTaxExplain(String deedTaxExplain) {
        this.deedTaxExplain = deedTaxExplain;
    }

    public String getAdditionalTax() {
        return additionalTax;
    }

    public void setAdditionalTax(String additionalTax) {
        this.additionalTax = additionalTax;
    }

    public String getAdditionalTaxTime() {
        return additionalTaxTime;
    }

    public void setAdditionalTaxTime(String additionalTaxTime) {
        this.additionalTaxTime = additionalTaxTime;
    }

    public String getAdditionalTaxExplain() {
        return additionalTaxExplain;
    }

    public void setAdditionalTaxExplain(String additionalTaxExplain) {
        this.additionalTaxExplain = additionalTaxExplain;
    }

    public String getPersonalTax() {
        return personalTax;
    }

    public void setPersonalTax(String personalTax) {
        this.personalTax = personalTax;
    }

    public String getPersonalTaxExplain() {
        return personalTaxExplain;
    }

    public void setPersonalTaxExplain(String personalTaxExplain) {
        this.personalTaxExplain = personalTaxExplain;
    }

    public String getLandAddedTax() {
        return landAddedTax;
    }

    public void setLandAddedTax(String landAddedTax) {
        this.landAddedTax = landAddedTax;
    }

    public String getLandAddedTaxExplain() {
        return landAddedTaxExplain;
    }

    public void setLandAddedTaxExplain(String landAddedTaxExplain) {
        this.landAddedTaxExplain = landAddedTaxExplain;
    }

    /**
     * The four fee accessors follow the same pass-through rule as the tax amounts above.
     */
    public String getLandCertificateFree() {
        return landCertificateFree;
    }

    public void setLandCertificateFree(String landCertificateFree) {
        this.landCertificateFree = landCertificateFree;
    }

    public String getHouseOwnershipFree() {
        return houseOwnershipFree;
    }

    public void setHouseOwnershipFree(String houseOwnershipFree) {
        this.houseOwnershipFree = houseOwnershipFree;
    }

    public String getLandSurveyFree() {
        return landSurveyFree;
    }

    public void setLandSurveyFree(String landSurveyFree) {
        this.landSurveyFree = landSurveyFree;
    }

    public String getTaxFree() {
        return taxFree;
    }

    public void setTaxFree(String taxFree) {
        this.taxFree = taxFree;
    }
}
