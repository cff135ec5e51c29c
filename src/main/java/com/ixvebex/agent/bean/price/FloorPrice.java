/*
 * Carries the price figures for one floor or building: location, ratio and type values as text or
 * ints, plus string lists that feed trend curves. It implements Serializable, so instances can go
 * through Java serialization as long as the lists assigned are themselves serializable. All
 * accessors store and return references as they are, with no copying or checks.
 */
package com.ixvebex.agent.bean.price;

import java.io.Serializable;
import java.util.List;

public class FloorPrice implements Serializable {

    //楼层
    private String floor;

    /**
     * Stored as an int, so an unset value reads as 0 rather than null, unlike the String fields
     * around it.
     */
    private int typePrice;
    //楼栋
    private String address;
    //均价占比
    private String ratioPrice;

    private String yearRatioPrice;

    private int yearTypePrice;
    //经度
    private String longitude;
    //纬度
    private String latitude;

    /**
     * Kept as text like the other price fields; no unit or number format is imposed here.
     */
    private String monthAveragePrice;



    //灰色曲线封装时点的集合
    private List<String> timeList;
    //灰色曲线时点的集合，金额
    private List<String> cityPriceTrend;
    //粉色的走势曲线的点集合，金额
    private List<String> priceTrend;

    private List<String> floorUseList;

    public int getTypePrice() {
        return typePrice;
    }

    public void setTypePrice(int typePrice) {
        this.typePrice = typePrice;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRatioPrice() {
        return ratioPrice;
    }

    public void setRatioPrice(String ratioPrice) {
        this.ratioPrice = ratioPrice;
    }

    public String getYearRatioPrice() {
        return yearRatioPrice;
    }

    public void setYearRatioPrice(String yearRatioPrice) {
        this.yearRatioPrice = yearRatioPrice;
    }

    public int getYearTypePrice() {
        return yearTypePrice;
    }

    public void setYearTypePrice(int yearTypePrice) {
        this.yearTypePrice = yearTypePrice;
    }

    /**
     * Coordinates are kept as strings; anything that plots them must parse them and cope with
     * null.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getMonthAveragePrice() {
        return monthAveragePrice;
    }

    public void setMonthAveragePrice(String monthAveragePrice) {
        this.monthAveragePrice = monthAveragePrice;
    }

    /**
     * timeList pairs with cityPriceTrend and priceTrend point by point for plotting, but nothing
     * here checks that the lists have the same length or are non-null.
     */
    public List<String> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<String> timeList) {
        this.timeList = timeList;
    }

    public List<String> getCityPriceTrend() {
        return cityPriceTrend;
    }

    public void setCityPriceTrend(List<String> cityPriceTrend) {
        this.cityPriceTrend = cityPriceTrend;
    }

    public List<String> getPriceTrend() {
        return priceTrend;
    }

    public void setPriceTrend(List<String> priceTrend) {
        this.priceTrend = priceTrend;
    }

    public List<String> getFloorUseList() {
        return floorUseList;
    }

    public void setFloorUseList(List<String> floorUseList) {
        this.floorUseList = floorUseList;
    }
}
