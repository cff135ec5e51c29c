/*
 * Holds price figures and trend series for one location as a mutable holder. It keeps location
 * text, coordinates, an address, monthly and ratio figures, and string lists for time labels,
 * local trend and city trend. Nothing is computed: setters store references and getters return
 * those same lists. Unlike the classes in TakeLookBean, it does not implement Serializable.
 */
package com.ixvebex.agent.bean.community;

import java.util.List;

/**
 * 关注板块、小区 均价趋势的实体类
 */
public class AreaCommunityPrice
{
    /**
     * String floor;
     * String longitude;            //经纬度
     * String latitude;
     * List<String> floorUseList;    //楼盘使用说明
     * String address;              //楼盘地址
     * String monthAveragePrice;    //楼盘均价(单位：元/平米)
     * String yearRatioPrice;       //同比
     * String ratioPrice;           //环比
     * List<String> priceTrend;     //楼盘价格趋势
     * List<String> cityPriceTrend; //城市-平均价格趋势
     */

    private String floor;
    /**
     * Coordinates are kept as text and are null until set, so map or distance code must parse them
     * first.
     */
    private String longitude;
    private String latitude;
    /**
     * Stored by reference, so the caller's list and this field are the same object after
     * setFloorUseList.
     */
    private List<String> floorUseList;
    private String address;

    private String monthAveragePrice;
    private String yearRatioPrice;
    private String ratioPrice;
    /**
     * yearTypePrice and typePrice are ints held apart from the ratio strings. Setting
     * yearRatioPrice or ratioPrice leaves them untouched, and no code derives one from the other.
     */
    private int yearTypePrice;

    /**
     * timeList is not in the field summary above and sits beside the two trend lists. Nothing
     * checks that timeList, priceTrend and cityPriceTrend have equal sizes. For example, 12 labels
     * with 11 prices are stored as given, so any index-based pairing has to guard against the
     * shorter list.
     */
    private List<String> timeList;
    private List<String> priceTrend;
    private List<String> cityPriceTrend;

    private int typePrice;

    public String getFloor()
    {
        return floor;
    }

    public void setFloor(String floor)
    {
        this.floor = floor;
    }

    public String getLongitude()
    {
        return longitude;
    }

    public void setLongitude(String longitude)
    {
        this.longitude = longitude;
    }

    public String getLatitude()
    {
        return latitude;
    }

    public void setLatitude(String latitude)
    {
        this.latitude = latitude;
    }

    public List<String> getFloorUseList()
    {
        return floorUseList;
    }

    public void setFloorUseList(List<String> floorUseList)
    {
        this.floorUseList = floorUseList;
    }

    public String getAddress()
    {
        return address;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public String getMonthAveragePrice()
    {
        return monthAveragePrice;
    }

    public void setMonthAveragePrice(String monthAveragePrice)
    {
        this.monthAveragePrice = monthAveragePrice;
    }

    public String getRatioPrice()
    {
        return ratioPrice;
    }

    public void setRatioPrice(String ratioPrice)
    {
        this.ratioPrice = ratioPrice;
    }

    public int getTypePrice()
    {
        return typePrice;
    }

    public void setTypePrice(int typePrice)
    {
        this.typePrice = typePrice;
    }

    public String getYearRatioPrice()
    {
        return yearRatioPrice;
    }

    public void setYearRatioPrice(String yearRatioPrice)
    {
        this.yearRatioPrice = yearRatioPrice;
    }

    public int getYearTypePrice()
    {
        return yearTypePrice;
    }

    public void setYearTypePrice(int yearTypePrice)
    {
        this.yearTypePrice = yearTypePrice;
    }

    public List<String> getTimeList()
    {
        return timeList;
    }

    public void setTimeList(List<String> timeList)
    {
        this.timeList = timeList;
    }

    /**
     * Returns the live list rather than a copy, so edits through the result change this object's
     * trend data.
     */
    public List<String> getPriceTrend()
    {
        return priceTrend;
    }

    public void setPriceTrend(List<String> priceTrend)
    {
        this.priceTrend = priceTrend;
    }

    public List<String> getCityPriceTrend()
    {
        return cityPriceTrend;
    }

    public void setCityPriceTrend(List<String> cityPriceTrend)
    {
        this.cityPriceTrend = cityPriceTrend;
    }
}
