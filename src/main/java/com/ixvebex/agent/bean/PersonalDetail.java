/*
 * Holds the full details of one personal listing as plain fields with getters and setters, plus a
 * nested HouseRob record for the entries in its rob list. No method computes or checks anything:
 * each setter stores its argument as given and each getter returns it. Until they are set, int
 * fields read 0 and String and List fields read null. Prices, areas, floors and times are kept as
 * text, so any formatting or parsing belongs to whoever fills or reads the object. Because the
 * class is Serializable, every non-transient field, including both lists and their elements,
 * becomes part of the serialized form.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;
import java.util.List;

public class PersonalDetail implements Serializable{

    /**
     * Version tag checked on deserialization. Changing it makes streams written under the old
     * value fail to load, so leave it at 1L unless that break is intended.
     */
    private static final long serialVersionUID = 1L;

    private int saleId;            //个人求购Id
    private String houseNumber;     //个人求购编号
    private String title;         //个人求购标题
    private String housePrice;     //个人求购价格
    private String houseType;     //户型
    private String buildArea;      //建筑面积
    private String explain;        //个人求购补充说明

    private String floor;             //楼层
    private String direction;         //朝向
    private String houseFrame;        //户型框
    private String houseAppend;       //产权
    private String homeAppend;
    private String decorationDegree;  //装修程度

    private String property;           //设备配套项
    private String carbarn;           //车位
    /**
     * Stored as an int rather than a boolean, so the class puts no limit on its values. An object
     * built without calling setRobFlag reports 0.
     */
    private int  robFlag;              //是否已抢
    private String linkman;            //联系人

    /**
     * Holds the caller's list itself. The setter does not copy it and the getter hands back the
     * same instance, so a change made through either side is seen by both.
     */
    private List<HouseRob>   houseRobList;
    /**
     * Plain int with no range check; any value passed to setSourceType is kept as is.
     */
    private int               sourceType;      //房源状态
    private String            addTime;         //发布时间
    private String            dataSource;      //个人求购状态
    private String            averagePrice;    //个人求购均价
    private String            areaName;        //个人求购区域
    private String            phone;

    /**
     * Reads 0 until setFloorId is called, so 0 cannot be told apart from "never set".
     */
    private int             floorId;
    private String          layer;
    private int             lookTimes;//浏览次数
    private String          houseAge;
    /**
     * Shared by reference in the same way as houseRobList, and null until setPicList is called.
     */
    private List<HousePic> picList;

    public List<HouseRob> getHouseRobList() {
        return houseRobList;
    }
    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Replaces the whole list reference. Passing null leaves getHouseRobList returning null, and
     * callers that iterate the result must handle that.
     */
    public void setHouseRobList(List<HouseRob> houseRobList) {
        this.houseRobList = houseRobList;
    }
    public int getSaleId() {
        return saleId;
    }

    public void setSaleId(int saleId) {
        this.saleId = saleId;
    }
    public int getRobFlag() {
        return robFlag;
    }

    public void setRobFlag(int robFlag) {
        this.robFlag = robFlag;
    }
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
    /**
     * 房源价格
     */
    public String getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(String housePrice) {
        this.housePrice = housePrice;
    }
    /**
     * 朝向
     */
    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }
    /**
     * 房龄
     */
    public String getHouseAge() {
        return houseAge;
    }

    public void setHouseAge(String houseAge) {
        this.houseAge = houseAge;
    }
    /**
     * 编号
     */
    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * 楼栋Id
     */
    public int getFloorId() {
        return floorId;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }
    /**
     * 户型框
     */
    public String getHouseFrame() {
        return houseFrame;
    }

    public void setHouseFrame(String houseFrame) {
        this.houseFrame = houseFrame;
    }
    /**
     * 装修情况
     */
    public String getDecorationDegree() {
        return decorationDegree;
    }

    public void setDecorationDegree(String decorationDegree) {
        this.decorationDegree = decorationDegree;
    }

    public String getCarbarn() {
        return carbarn;
    }

    public void setCarbarn(String carbarn) {
        this.carbarn = carbarn;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getLayer() {
        return layer;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public int getLookTimes() {
        return lookTimes;
    }

    public void setLookTimes(int lookTimes) {
        this.lookTimes = lookTimes;
    }

    /**
     * 均价
     */
    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    /**
     * 区域
     */
    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getHomeAppend() {
        return homeAppend;
    }

    public void setHomeAppend(String homeAppend) {
        this.homeAppend = homeAppend;
    }
    /**
     * 楼层
     */
    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }
    /**
     * 建筑面积
     */
    public String getBuildArea() {
        return buildArea;
    }

    public void setBuildArea(String buildArea) {
        this.buildArea = buildArea;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getHouseAppend() {
        return houseAppend;
    }

    public void setHouseAppend(String houseAppend) {
        this.houseAppend = houseAppend;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public List<HousePic> getPicList() {
        return picList;
    }

    public void setPicList(List<HousePic> picList) {
        this.picList = picList;
    }

    /**
     * Two-field record for one entry of houseRobList. Its fields are package-private, so classes
     * in the same package can also set them without the setters. Being static, it keeps no
     * reference to an enclosing PersonalDetail and can be created on its own.
     */
    public static class HouseRob implements Serializable {
        String name;
        /**
         * Kept as text in whatever format the supplier used; no parsing happens here.
         */
        String addtime;
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public String getAddtime() {
            return addtime;
        }
        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }

}
