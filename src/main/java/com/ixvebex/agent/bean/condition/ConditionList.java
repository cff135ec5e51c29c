/*
 * Carries the option lists for search filters, mostly split into second-hand and rental variants,
 * typed as lists of KeyValue, Area, Price and HouseArea. Every list field is public and also has a
 * getter and a setter, so code can read or replace a list either directly or through the accessors
 * with the same effect. No method filters, copies or validates anything, and each list stays null
 * until assigned.
 */
package com.ixvebex.agent.bean.condition;

import java.util.List;

/**
 * 首页 房源属性的搜索条件--实体类
 */
public class ConditionList
{
    /**
     * Public fields mean outside code can assign these lists directly, bypassing the setters, so
     * the setters are not a single point of change.
     */
    public List<KeyValue> secondHouseVideoList;    //二手房 带视频 KeyValue对象
    public List<KeyValue> rentHouseVideoList;      //租房 带视频 KeyValue对象
    public List<KeyValue> userOrderList;           //租房与二手 用途最新加入时间 排序

    /**
     * The second-hand and rental area lists share the Area element type but are separate lists;
     * filling one leaves the other null.
     */
    public List<Area> secondAreaList;              //首页二手房 区域地址
    public List<Area> rentAreaList;                //首页租房 区域地址
    /**
     * Price and rental price options are separate lists of Price objects; nothing here orders them
     * or keeps them in step.
     */
    public List<Price> secondPriceList;            //二手房 房源价格
    public List<Price> rentPriceList;              //租房 房源价格
    public List<HouseArea> secondHouseAreaList;    //二手房 房屋面积
    public List<HouseArea> rentHouseAreaList;      //租房 房屋面积
    public List<KeyValue> secondHouseUseList;      //二手房 房屋用途
    public List<KeyValue> rentHouseUseList;        //租房 房屋用途
    public List<KeyValue> secondRoomList;          //二手房 户型
    public List<KeyValue> rentRoomList;            //租房 户型

    /**
     * Returns the stored list itself, so changes through the result also show up through the
     * public field.
     */
    public List<KeyValue> getSecondHouseVideoList()
    {
        return secondHouseVideoList;
    }

    /**
     * Replaces the reference outright; the list held before is no longer reachable from this
     * object, and the new one is shared with the caller.
     */
    public void setSecondHouseVideoList(List<KeyValue> secondHouseVideoList)
    {
        this.secondHouseVideoList = secondHouseVideoList;
    }

    public List<KeyValue> getRentHouseVideoList()
    {
        return rentHouseVideoList;
    }

    public void setRentHouseVideoList(List<KeyValue> rentHouseVideoList)
    {
        this.rentHouseVideoList = rentHouseVideoList;
    }

    public List<KeyValue> getUserOrderList()
    {
        return userOrderList;
    }

    public void setUserOrderList(List<KeyValue> userOrderList)
    {
        this.userOrderList = userOrderList;
    }

    public List<Area> getSecondAreaList()
    {
        return secondAreaList;
    }

    public void setSecondAreaList(List<Area> secondAreaList)
    {
        this.secondAreaList = secondAreaList;
    }

    public List<Area> getRentAreaList()
    {
        return rentAreaList;
    }

    public void setRentAreaList(List<Area> rentAreaList)
    {
        this.rentAreaList = rentAreaList;
    }

    public List<Price> getSecondPriceList()
    {
        return secondPriceList;
    }

    public void setSecondPriceList(List<Price> secondPriceList)
    {
        this.secondPriceList = secondPriceList;
    }

    public List<Price> getRentPriceList()
    {
        return rentPriceList;
    }

    public void setRentPriceList(List<Price> rentPriceList)
    {
        this.rentPriceList = rentPriceList;
    }

    public List<HouseArea> getSecondHouseAreaList()
    {
        return secondHouseAreaList;
    }

    public void setSecondHouseAreaList(List<HouseArea> secondHouseAreaList)
    {
        this.secondHouseAreaList = secondHouseAreaList;
    }

    public List<HouseArea> getRentHouseAreaList()
    {
        return rentHouseAreaList;
    }

    public void setRentHouseAreaList(List<HouseArea> rentHouseAreaList)
    {
        this.rentHouseAreaList = rentHouseAreaList;
    }

    public List<KeyValue> getSecondHouseUseList()
    {
        return secondHouseUseList;
    }

    public void setSecondHouseUseList(List<KeyValue> secondHouseUseList)
    {
        this.secondHouseUseList = secondHouseUseList;
    }

    public List<KeyValue> getRentHouseUseList()
    {
        return rentHouseUseList;
    }

    public void setRentHouseUseList(List<KeyValue> rentHouseUseList)
    {
        this.rentHouseUseList = rentHouseUseList;
    }

    public List<KeyValue> getSecondRoomList()
    {
        return secondRoomList;
    }

    public void setSecondRoomList(List<KeyValue> secondRoomList)
    {
        this.secondRoomList = secondRoomList;
    }

    public List<KeyValue> getRentRoomList()
    {
        return rentRoomList;
    }

    /**
     * As with every setter here, passing null is accepted and simply leaves the field null.
     */
    public void setRentRoomList(List<KeyValue> rentRoomList)
    {
        this.rentRoomList = rentRoomList;
    }

}
