/*
 * Holds one rental listing as a mutable bean. Its fields cover scalar attributes, pairs of a
 * dictionary id and its display text, and several lists of IndoorPic pictures. Each field is read
 * and written only through its own getter and setter, so no method touches another field and calls
 * can come in any order. Because it implements Serializable, an instance can be written and read
 * as a whole through Java serialization. RentUpdateDetail carries one instance next to a separate
 * indoor picture list.
 */
package com.ixvebex.agent.bean.rent;

import com.ixvebex.agent.bean.IndoorPic;

import java.io.Serializable;
import java.util.List;

/**
 * No setter validates or converts its argument. Whatever is passed in, whether null, negative or
 * an unknown dictionary id, is stored as given and returned unchanged by the matching getter.
 */
public class RentLease implements Serializable {
    /**
     * Java serialization checks this value when reading. While it stays 1L, a stream written
     * before fields were added or removed still loads, and any field missing from the stream keeps
     * its default value. Changing it makes older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String videoImgUrl;
    /**
     * Kept as a String rather than a number, so any arithmetic on the fee needs the caller to
     * parse it first. A value that was never set reads back as null.
     */
    private String transferFee;//转让费
    private int layerTypeId;//楼层类型
    private int houseStatus;//基础信息里的出租状况
    /**
     * This int is independent of the String price field. Setting one never updates the other, so
     * callers that need both to agree must set both.
     */
    private int rentPrice;//基础信息里的租金换算价
    /**
     * Stored as a double while rentPrice is an int, so the two prices do not share a numeric type
     * or rounding.
     */
    private double wyfPrice;//写字楼租金
    private String businessSector;//经营行业
    private String carbarn;//铺位信息里的车库
    private String shopType;//商铺类型
    /**
     * This type id is a String, but officeTypeId is an int. An unset shop type reads as null,
     * while an unset office type reads as 0.
     */
    private String shopTypeId;//商铺类型
    /**
     * The plural sector fields are separate Strings from businessSector. The class does not split
     * them, count their entries, or check that names and ids line up.
     */
    private String businessSectors;//经营行业
    private String businessSectorIds;//经营行业
    /**
     * Stored as a float. setBuildRate(0.85f) returns 0.85f, but widening it to double gives about
     * 0.8500000238, so exact comparisons against double literals can fail.
     */
    private float buildRate;//铺位信息里的得房率
    private String passenger;//介绍人
    private String passengerId;//介绍人id
    private String officeType;//写字楼信息名字
    private int officeTypeId;//写字楼的写字楼类型
    /**
     * Every picture list below follows the same rule. The setter stores the reference it is given
     * and the getter returns that same reference, so the bean and its callers share one list and
     * changes made through a getter show up in the bean. A list that was never set reads back as
     * null, not as an empty list.
     */
    private List<IndoorPic> shopplacePicList;//商铺环境信息图片
    private List<IndoorPic> indoorPicList;//室内图片
    private List<IndoorPic> shopambitusPicList;//商铺周边图片
    private List<IndoorPic> facadePicList;//商铺临街立面
    private List<IndoorPic> buildingAreaPicList;//商铺楼座区域
    private List<IndoorPic> officeAreaPicList;//写字楼区域
    private List<IndoorPic> generalLayoutPicList;//写字楼布局图纸
    private List<IndoorPic> officePeripheralPicList;//周边环境
    private float houseHigh;//铺位信息,商铺面宽
    /**
     * The singular and plural other-use fields are distinct and have separate accessors. Setting
     * one leaves the other unchanged.
     */
    private String houseUseOthers;
    private String houseUseOther;//铺位信息,商铺用途其他名字
    private int leaseId;
    /**
     * Each id field paired with a text field, such as floorId with floor or houseUseId with
     * houseUse, is set on its own. Changing the id does not update the text, and the text does not
     * update the id.
     */
    private int floorId; //楼层 字典表
    private String floor;//楼层 字典表
    private String bicycleArea;//非机动车
    private String areaId;
    private String areaName;
    private String buildArea;// 面积
    private String price;// 租金
    /**
     * Unset int fields read as 0, so an int code of 0 cannot be told apart from a value that was
     * never set.
     */
    private int rentType; // 整租 合租
    private int rentRoomId;
    private String rentRoom;// 1室3厅1卫
    private int roommates;// 合租人数
    private int rentTypeSex;// 室友性别 男 女 不限
    /**
     * The class does not check that layerLow is at most layerHigh, or that either is at most
     * layerSum. A bean can hold a low floor of 10 above a total of 5.
     */
    private int layerLow;// 楼层
    private int layerHigh;// 楼层
    private int layerSum;// 楼层总数
    /**
     * Room count is a double while hall and toilet are ints. After setRoom(2), getRoom returns
     * 2.0, and String.valueOf turns it into "2.0", not "2".
     */
    private double room;// 室
    private int hall;// 厅
    private int toilet;// 卫
    private int houseAge;// 年龄
    private int houseUseId;// 用途 id
    private String houseUse;// 用途
    /**
     * Only the id is stored here. The matching label in decorationDegree is kept separately and is
     * not derived from it.
     */
    private int decorationDegreeId;// 1毛坯 2简装 3精装 4豪装
    private String decorationDegree;
    private int buildingTypeId; // 1板楼 2塔楼 3 板塔结合
    private String buildingType;
    private int directionId; // 朝向 id
    private String direction;
    private int paymentMethodsId; // 付款方式
    private String paymentMethods;// 付款方式
    private String title;// 标题
    private String explain;// 说明
    private String address;// 详细地址
    private String linkman;// 联系人
    private String phone;// 联系电话
    /**
     * These configuration ids are Strings, unlike the int ids for use, decoration, building type,
     * direction and payment. They read as null, not 0, when unset.
     */
    private String houseAppendId;// 房源配置
    private String houseAppend;
    private String homeAppendId;// 家具家电
    private String homeAppend;
    private String characterId;// 1班车
    private String character;
    /**
     * Declared apart from the other picture lists but handled the same way: the list reference is
     * stored and returned as given, and it is null until set.
     */
    private List<IndoorPic> otherPicList;

    private String houseNumber;
    /**
     * The explicit 0 equals the default an int field gets anyway, so a new bean and a bean whose
     * setter was never called both report 0.
     */
    private int entrustId = 0;
    private String videoKeyId;
    private String videoUrl;
    /**
     * The video is described by three independent fields: an int id, a String key id and a String
     * url. Setting one does not fill in the others.
     */
    private int videoId;
    private String checkCode;//房源查看密码
    private String checkQRCode;//二维码房源查看密码
    private String entrustCode;//房源详情二维码中的值

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public String getTransferFee() {
        return transferFee;
    }

    public void setTransferFee(String transferFee) {
        this.transferFee = transferFee;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this bean.
     */
    public List<IndoorPic> getShopplacePicList() {
        return shopplacePicList;
    }

    public List<IndoorPic> getIndoorPicList() {
        return indoorPicList;
    }

    /**
     * Sets only the list inside this lease. RentUpdateDetail keeps its own indoorPicList, which
     * this call does not touch.
     */
    public void setIndoorPicList(List<IndoorPic> indoorPicList) {
        this.indoorPicList = indoorPicList;
    }

    public void setShopplacePicList(List<IndoorPic> shopplacePicList) {
        this.shopplacePicList = shopplacePicList;
    }

    public List<IndoorPic> getShopambitusPicList() {
        return shopambitusPicList;
    }

    public void setShopambitusPicList(List<IndoorPic> shopambitusPicList) {
        this.shopambitusPicList = shopambitusPicList;
    }

    public List<IndoorPic> getFacadePicList() {
        return facadePicList;
    }

    public void setFacadePicList(List<IndoorPic> facadePicList) {
        this.facadePicList = facadePicList;
    }

    public List<IndoorPic> getBuildingAreaPicList() {
        return buildingAreaPicList;
    }

    public void setBuildingAreaPicList(List<IndoorPic> buildingAreaPicList) {
        this.buildingAreaPicList = buildingAreaPicList;
    }

    public List<IndoorPic> getOfficeAreaPicList() {
        return officeAreaPicList;
    }

    public void setOfficeAreaPicList(List<IndoorPic> officeAreaPicList) {
        this.officeAreaPicList = officeAreaPicList;
    }

    public List<IndoorPic> getGeneralLayoutPicList() {
        return generalLayoutPicList;
    }

    public void setGeneralLayoutPicList(List<IndoorPic> generalLayoutPicList) {
        this.generalLayoutPicList = generalLayoutPicList;
    }

    public List<IndoorPic> getOfficePeripheralPicList() {
        return officePeripheralPicList;
    }

    public void setOfficePeripheralPicList(List<IndoorPic> officePeripheralPicList) {
        this.officePeripheralPicList = officePeripheralPicList;
    }

    public int getLayerTypeId() {
        return layerTypeId;
    }

    public void setLayerTypeId(int layerTypeId) {
        this.layerTypeId = layerTypeId;
    }

    public int getHouseStatus() {
        return houseStatus;
    }

    public void setHouseStatus(int houseStatus) {
        this.houseStatus = houseStatus;
    }

    public String getBusinessSector() {
        return businessSector;
    }

    public void setBusinessSector(String businessSector) {
        this.businessSector = businessSector;
    }

    /**
     * Reads back the int set by setRentPrice, which is 0 if it was never set. It is not computed
     * from the price String.
     */
    public int getRentPrice() {
        return rentPrice;
    }

    public void setRentPrice(int rentPrice) {
        this.rentPrice = rentPrice;
    }

    public double getWyfPrice() {
        return wyfPrice;
    }

    public void setWyfPrice(double wyfPrice) {
        this.wyfPrice = wyfPrice;
    }

    public String getCarbarn() {
        return carbarn;
    }

    public void setCarbarn(String carbarn) {
        this.carbarn = carbarn;
    }

    public String getShopTypeId() {
        return shopTypeId;
    }

    public void setShopTypeId(String shopTypeId) {
        this.shopTypeId = shopTypeId;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getBusinessSectorIds() {
        return businessSectorIds;
    }

    public void setBusinessSectorIds(String businessSectorIds) {
        this.businessSectorIds = businessSectorIds;
    }

    public String getBusinessSectors() {
        return businessSectors;
    }

    public void setBusinessSectors(String businessSectors) {
        this.businessSectors = businessSectors;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public String getPassenger() {
        return passenger;
    }

    public void setPassenger(String passenger) {
        this.passenger = passenger;
    }

    /**
     * Returns the float exactly as stored. Callers widening it to double see float rounding, not
     * the decimal they typed.
     */
    public float getBuildRate() {
        return buildRate;
    }

    public void setBuildRate(float buildRate) {
        this.buildRate = buildRate;
    }

    public int getOfficeTypeId() {
        return officeTypeId;
    }

    public void setOfficeTypeId(int officeTypeId) {
        this.officeTypeId = officeTypeId;
    }

    public String getOfficeType() {
        return officeType;
    }

    public void setOfficeType(String officeType) {
        this.officeType = officeType;
    }

    public List<IndoorPic> getOtherPicList() {
        return otherPicList;
    }

    public void setOtherPicList(List<IndoorPic> otherPicList) {
        this.otherPicList = otherPicList;
    }

    /**
     * Returns the float as stored. No unit conversion or range check is applied.
     */
    public float getHouseHigh() {
        return houseHigh;
    }

    public void setHouseHigh(float houseHigh) {
        this.houseHigh = houseHigh;
    }

    public String getHouseUseOthers() {
        return houseUseOthers;
    }

    public void setHouseUseOthers(String houseUseOthers) {
        this.houseUseOthers = houseUseOthers;
    }

    public String getHouseUseOther() {
        return houseUseOther;
    }

    public void setHouseUseOther(String houseUseOther) {
        this.houseUseOther = houseUseOther;
    }

    public int getLeaseId() {
        return leaseId;
    }

    public void setLeaseId(int leaseId) {
        this.leaseId = leaseId;
    }

    public int getFloorId() {
        return floorId;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getBuildArea() {
        return buildArea;
    }

    public void setBuildArea(String buildArea) {
        this.buildArea = buildArea;
    }

    /**
     * Returns the raw String. Parsing it can throw NumberFormatException on non-numeric text, and
     * it is null when unset.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getRentType() {
        return rentType;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public int getRentRoomId() {
        return rentRoomId;
    }

    public void setRentRoomId(int rentRoomId) {
        this.rentRoomId = rentRoomId;
    }

    public String getRentRoom() {
        return rentRoom;
    }

    public void setRentRoom(String rentRoom) {
        this.rentRoom = rentRoom;
    }

    public int getRoommates() {
        return roommates;
    }

    public void setRoommates(int roommates) {
        this.roommates = roommates;
    }

    public int getRentTypeSex() {
        return rentTypeSex;
    }

    public void setRentTypeSex(int rentTypeSex) {
        this.rentTypeSex = rentTypeSex;
    }

    public int getLayerLow() {
        return layerLow;
    }

    public void setLayerLow(int layerLow) {
        this.layerLow = layerLow;
    }

    public int getLayerHigh() {
        return layerHigh;
    }

    public void setLayerHigh(int layerHigh) {
        this.layerHigh = layerHigh;
    }

    public int getLayerSum() {
        return layerSum;
    }

    public void setLayerSum(int layerSum) {
        this.layerSum = layerSum;
    }

    /**
     * Returns a double even for whole counts, so formatting it directly prints a trailing ".0".
     */
    public double getRoom() {
        return room;
    }

    public void setRoom(double room) {
        this.room = room;
    }

    public int getHall() {
        return hall;
    }

    public void setHall(int hall) {
        this.hall = hall;
    }

    public int getToilet() {
        return toilet;
    }

    public void setToilet(int toilet) {
        this.toilet = toilet;
    }

    public int getHouseAge() {
        return houseAge;
    }

    public void setHouseAge(int houseAge) {
        this.houseAge = houseAge;
    }

    public int getHouseUseId() {
        return houseUseId;
    }

    public void setHouseUseId(int houseUseId) {
        this.houseUseId = houseUseId;
    }

    public String getHouseUse() {
        return houseUse;
    }

    public void setHouseUse(String houseUse) {
        this.houseUse = houseUse;
    }

    public int getDecorationDegreeId() {
        return decorationDegreeId;
    }

    public void setDecorationDegreeId(int decorationDegreeId) {
        this.decorationDegreeId = decorationDegreeId;
    }

    public String getDecorationDegree() {
        return decorationDegree;
    }

    public void setDecorationDegree(String decorationDegree) {
        this.decorationDegree = decorationDegree;
    }

    public int getBuildingTypeId() {
        return buildingTypeId;
    }

    public void setBuildingTypeId(int buildingTypeId) {
        this.buildingTypeId = buildingTypeId;
    }

    public String getBuildingType() {
        return buildingType;
    }

    public void setBuildingType(String buildingType) {
        this.buildingType = buildingType;
    }

    public int getDirectionId() {
        return directionId;
    }

    public void setDirectionId(int directionId) {
        this.directionId = directionId;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public int getPaymentMethodsId() {
        return paymentMethodsId;
    }

    public void setPaymentMethodsId(int paymentMethodsId) {
        this.paymentMethodsId = paymentMethodsId;
    }

    public String getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(String paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHouseAppendId() {
        return houseAppendId;
    }

    public void setHouseAppendId(String houseAppendId) {
        this.houseAppendId = houseAppendId;
    }

    public String getHouseAppend() {
        return houseAppend;
    }

    public void setHouseAppend(String houseAppend) {
        this.houseAppend = houseAppend;
    }

    public String getHomeAppendId() {
        return homeAppendId;
    }

    public void setHomeAppendId(String homeAppendId) {
        this.homeAppendId = homeAppendId;
    }

    public String getHomeAppend() {
        return homeAppend;
    }

    public void setHomeAppend(String homeAppend) {
        this.homeAppend = homeAppend;
    }

    public String getCharacterId() {
        return characterId;
    }

    public void setCharacterId(String characterId) {
        this.characterId = characterId;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    /**
     * Returns 0 both for a bean created with the default and for one explicitly set to 0.
     */
    public int getEntrustId() {
        return entrustId;
    }

    public void setEntrustId(int entrustId) {
        this.entrustId = entrustId;
    }

    public String getBicycleArea() {
        return bicycleArea;
    }

    public void setBicycleArea(String bicycleArea) {
        this.bicycleArea = bicycleArea;
    }

    public String getVideoKeyId() {
        return videoKeyId;
    }

    public void setVideoKeyId(String videoKeyId) {
        this.videoKeyId = videoKeyId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getCheckQRCode() {
        return checkQRCode;
    }

    public void setCheckQRCode(String checkQRCode) {
        this.checkQRCode = checkQRCode;
    }

    public String getEntrustCode() {
        return entrustCode;
    }

    public void setEntrustCode(String entrustCode) {
        this.entrustCode = entrustCode;
    }

    /**
     * Returns 0 when no video id has been set, independent of whether videoUrl or videoKeyId are
     * present.
     */
    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
