/*
 * Holds one loan calculation (style selectors, period and rate choices, amounts, per-suffix
 * monthly and interest figures, and two YearDetail lists) and makes it Parcelable so it can be
 * passed between Android components. Every money, rate and period value is kept as a String, so
 * any parsing or formatting happens outside this class. Several values come in pairs suffixed BX
 * and BJ, each pair holding the same kind of figure. writeToParcel and the protected constructor
 * must stay in the same field order.
 */
package com.ixvebex.agent.bean.calculator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Mortgage implements Parcelable {
    /**
     * Style selectors are plain ints with no named constants here, so any value is accepted.
     */
    private int loanStyle;
    private int payStyle;
    private int calculatorStyle;
    /**
     * Text companion to calculatorStyle, stored without parsing.
     */
    private String calculatorStyleData;
    /**
     * Period values, one for each of the SY and GJJ suffixes, both stored as text.
     */
    private String timeStyleSY;
    private String timeStyleGJJ;
    private String rateStyle;
    private String fundRateStyle;
    /**
     * Amounts are strings, so a value such as "100.5" is kept exactly as received and is never
     * rounded by this class.
     */
    private String downPayment;
    private String amount;
    private String averageMonthBX;
    private String averageMonthBJ;
    private String interestBX;
    private String interestBJ;
    /**
     * These lists may be null on an instance built with the no-arg constructor, but never after
     * unparcelling, because the Parcel constructor allocates them.
     */
    private List<YearDetail> loanMonthDetailListBX;
    private List<YearDetail> loanMonthDetailListBJ;

    public int getLoanStyle() {
        return loanStyle;
    }

    public void setLoanStyle(int loanStyle) {
        this.loanStyle = loanStyle;
    }

    public int getPayStyle() {
        return payStyle;
    }

    public void setPayStyle(int payStyle) {
        this.payStyle = payStyle;
    }

    public int getCalculatorStyle() {
        return calculatorStyle;
    }

    public void setCalculatorStyle(int calculatorStyle) {
        this.calculatorStyle = calculatorStyle;
    }

    public String getCalculatorStyleData() {
        return calculatorStyleData;
    }

    public void setCalculatorStyleData(String calculatorStyleData) {
        this.calculatorStyleData = calculatorStyleData;
    }

    public String getTimeStyleSY() {
        return timeStyleSY;
    }

    public void setTimeStyleSY(String timeStyleSY) {
        this.timeStyleSY = timeStyleSY;
    }

    public String getTimeStyleGJJ() {
        return timeStyleGJJ;
    }

    public void setTimeStyleGJJ(String timeStyleGJJ) {
        this.timeStyleGJJ = timeStyleGJJ;
    }

    public String getRateStyle() {
        return rateStyle;
    }

    public void setRateStyle(String rateStyle) {
        this.rateStyle = rateStyle;
    }

    public String getFundRateStyle() {
        return fundRateStyle;
    }

    public void setFundRateStyle(String fundRateStyle) {
        this.fundRateStyle = fundRateStyle;
    }

    public String getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(String downPayment) {
        this.downPayment = downPayment;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAverageMonthBX() {
        return averageMonthBX;
    }

    public void setAverageMonthBX(String averageMonthBX) {
        this.averageMonthBX = averageMonthBX;
    }

    public String getAverageMonthBJ() {
        return averageMonthBJ;
    }

    public void setAverageMonthBJ(String averageMonthBJ) {
        this.averageMonthBJ = averageMonthBJ;
    }

    public String getInterestBX() {
        return interestBX;
    }

    public void setInterestBX(String interestBX) {
        this.interestBX = interestBX;
    }

    public String getInterestBJ() {
        return interestBJ;
    }

    public void setInterestBJ(String interestBJ) {
        this.interestBJ = interestBJ;
    }

    public List<YearDetail> getLoanMonthDetailListBX() {
        return loanMonthDetailListBX;
    }

    public void setLoanMonthDetailListBX(List<YearDetail> loanMonthDetailListBX) {
        this.loanMonthDetailListBX = loanMonthDetailListBX;
    }

    public List<YearDetail> getLoanMonthDetailListBJ() {
        return loanMonthDetailListBJ;
    }

    public void setLoanMonthDetailListBJ(List<YearDetail> loanMonthDetailListBJ) {
        this.loanMonthDetailListBJ = loanMonthDetailListBJ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire order starts here and must match the Parcel constructor exactly. Fourteen
        // scalar fields come first, then the two lists.
        dest.writeInt(this.loanStyle);
        dest.writeInt(this.payStyle);
        dest.writeInt(this.calculatorStyle);
        dest.writeString(this.calculatorStyleData);
        dest.writeString(this.timeStyleSY);
        dest.writeString(this.timeStyleGJJ);
        dest.writeString(this.rateStyle);
        dest.writeString(this.fundRateStyle);
        dest.writeString(this.downPayment);
        dest.writeString(this.amount);
        dest.writeString(this.averageMonthBX);
        dest.writeString(this.averageMonthBJ);
        dest.writeString(this.interestBX);
        dest.writeString(this.interestBJ);
        // writeList sends the size followed by each element through writeValue, so each YearDetail
        // must be of a type Parcel can write.
        dest.writeList(this.loanMonthDetailListBX);
        dest.writeList(this.loanMonthDetailListBJ);
    }

    /**
     * Leaves both lists null and all strings null, with the int selectors at 0.
     */
    public Mortgage() {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. A mismatch on either side misaligns
     * every later field.
     */
    protected Mortgage(Parcel in) {
        this.loanStyle = in.readInt();
        this.payStyle = in.readInt();
        this.calculatorStyle = in.readInt();
        this.calculatorStyleData = in.readString();
        this.timeStyleSY = in.readString();
        this.timeStyleGJJ = in.readString();
        this.rateStyle = in.readString();
        this.fundRateStyle = in.readString();
        this.downPayment = in.readString();
        this.amount = in.readString();
        this.averageMonthBX = in.readString();
        this.averageMonthBJ = in.readString();
        this.interestBX = in.readString();
        this.interestBJ = in.readString();
        // The list is allocated before readList because readList fills an existing list instead of
        // returning a new one. The YearDetail class loader lets Parcel instantiate the elements.
        this.loanMonthDetailListBX = new ArrayList<YearDetail>();
        in.readList(this.loanMonthDetailListBX, YearDetail.class.getClassLoader());
        this.loanMonthDetailListBJ = new ArrayList<YearDetail>();
        in.readList(this.loanMonthDetailListBJ, YearDetail.class.getClassLoader());
    }

    /**
     * Android looks this field up by name when unparcelling. createFromParcel delegates to the
     * protected constructor, and newArray returns an array of null slots.
     */
    public static final Parcelable.Creator<Mortgage> CREATOR = new Parcelable.Creator<Mortgage>() {
        @Override
        public Mortgage createFromParcel(Parcel source) {
            return new Mortgage(source);
        }

        @Override
        public Mortgage[] newArray(int size) {
            return new Mortgage[size];
        }
    };
}
