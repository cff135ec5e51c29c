/*
 * Holds the option lists a listing form picks from, grouped by property kind (residential, shop,
 * office, land), plus two average-price reminder strings and a URL. Every value is a plain
 * reference with no validation, so each field stays null until a caller or a deserializer sets it.
 * Only the two reminder fields carry xUtils @Column annotations, which give the column names used
 * if the class is mapped through the xUtils database layer; the URL and all twenty lists carry
 * none. The twenty lists are public fields that also have getters and setters, so they can be read
 * or replaced either way with the same result.
 */
package com.ixvebex.agent.bean.houseoption;

import java.util.List;

import org.xutils.db.annotation.Column;

public class HouseOption {


    /**
     * The column name matches the field name, so renaming the field alone leaves the column name
     * unchanged, while editing the string changes which column is read and written.
     */
    @Column(name = "remindLowAveragePrice")
    private String remindLowAveragePrice;

    /**
     * Kept as a String like its low counterpart; nothing in this class parses it or compares it
     * with the low value.
     */
    @Column(name = "remindHighAveragePrice")
    private String remindHighAveragePrice;

    /**
     * 发布真房源时，选择绘制图片 的url
     */
    private String realShotApplyUrl;

    public String getRealShotApplyUrl() {
        return realShotApplyUrl;
    }

    /**
     * Replaces the URL outright; passing null clears it.
     */
    public void setRealShotApplyUrl(String realShotApplyUrl) {
        this.realShotApplyUrl = realShotApplyUrl;
    }

    /**
     * Returns the raw string, so callers that need a number must parse it themselves and handle
     * null or non-numeric text.
     */
    public String getRemindLowAveragePrice() {
        return remindLowAveragePrice;
    }

    public void setRemindLowAveragePrice(String remindLowAveragePrice) {
        this.remindLowAveragePrice = remindLowAveragePrice;
    }

    public String getRemindHighAveragePrice() {
        return remindHighAveragePrice;
    }

    public void setRemindHighAveragePrice(String remindHighAveragePrice) {
        this.remindHighAveragePrice = remindHighAveragePrice;
    }

    /**
     * Each list is assigned and returned by reference: the setters below store the caller's list
     * without copying, so later changes to that list show through here.
     */
    public List<HouseOptionContent> houseUseList;//住宅用途
    public List<HouseOptionContent> decorationDegreeList;//装修程度
    public List<HouseOptionContent> buildingTypeList;//建筑类型
    public List<HouseOptionContent> directionList;//朝向
    public List<HouseOptionContent> paymentMethodsList;//付款方式
    public List<HouseOptionContent> rentRoomList;//出租房间
    public List<HouseOptionContent> houseAppendList;//房屋配置
    public List<HouseOptionContent> homeAppendList;//家具配置
    public List<HouseOptionContent> secondCharacterList;//二手住宅特色
    public List<HouseOptionContent> rentCharacterList;//住宅出租特色
    public List<HouseOptionContent> shopTypeList;//商铺类型
    public List<HouseOptionContent> shopSaleCharacterList;//商铺出售特色
    public List<HouseOptionContent> shopLeaseCharacterList;//商铺出租特色
    public List<HouseOptionContent> passengerList;//商铺客流
    public List<HouseOptionContent> businessSectoList;//商铺经营行业
    public List<HouseOptionContent> officeAppendList;//写字楼配套
    public List<HouseOptionContent> officeTypeList;//写字楼类别
    public List<HouseOptionContent> officeSaleCharacterList;//写字楼出售特色
    public List<HouseOptionContent> officeLeaseCharacterList;//写字楼出租特色
    public List<HouseOptionContent> houseUseOtherList;//土地房屋用途
    /**
     * Returns the stored list itself, so adding to or clearing the result changes this object;
     * null comes back if the list was never set.
     */
    public List<HouseOptionContent> getHouseUseList() {
        return houseUseList;
    }

    public void setHouseUseList(List<HouseOptionContent> houseUseList) {
        this.houseUseList = houseUseList;
    }

    public List<HouseOptionContent> getDecorationDegreeList() {
        return decorationDegreeList;
    }

    public void setDecorationDegreeList(List<HouseOptionContent> decorationDegreeList) {
        this.decorationDegreeList = decorationDegreeList;
    }

    public List<HouseOptionContent> getBuildingTypeList() {
        return buildingTypeList;
    }

    public void setBuildingTypeList(List<HouseOptionContent> buildingTypeList) {
        this.buildingTypeList = buildingTypeList;
    }

    public List<HouseOptionContent> getDirectionList() {
        return directionList;
    }

    public void setDirectionList(List<HouseOptionContent> directionList) {
        this.directionList = directionList;
    }

    public List<HouseOptionContent> getPaymentMethodsList() {
        return paymentMethodsList;
    }

    public void setPaymentMethodsList(List<HouseOptionContent> paymentMethodsList) {
        this.paymentMethodsList = paymentMethodsList;
    }

    public List<HouseOptionContent> getRentRoomList() {
        return rentRoomList;
    }

    public void setRentRoomList(List<HouseOptionContent> rentRoomList) {
        this.rentRoomList = rentRoomList;
    }

    public List<HouseOptionContent> getHouseAppendList() {
        return houseAppendList;
    }

    public void setHouseAppendList(List<HouseOptionContent> houseAppendList) {
        this.houseAppendList = houseAppendList;
    }

    public List<HouseOptionContent> getHomeAppendList() {
        return homeAppendList;
    }

    public void setHomeAppendList(List<HouseOptionContent> homeAppendList) {
        this.homeAppendList = homeAppendList;
    }

    public List<HouseOptionContent> getSecondCharacterList() {
        return secondCharacterList;
    }

    public void setSecondCharacterList(List<HouseOptionContent> secondCharacterList) {
        this.secondCharacterList = secondCharacterList;
    }

    public List<HouseOptionContent> getRentCharacterList() {
        return rentCharacterList;
    }

    public void setRentCharacterList(List<HouseOptionContent> rentCharacterList) {
        this.rentCharacterList = rentCharacterList;
    }

    public List<HouseOptionContent> getShopTypeList() {
        return shopTypeList;
    }

    public void setShopTypeList(List<HouseOptionContent> shopTypeList) {
        this.shopTypeList = shopTypeList;
    }

    public List<HouseOptionContent> getShopSaleCharacterList() {
        return shopSaleCharacterList;
    }

    public void setShopSaleCharacterList(List<HouseOptionContent> shopSaleCharacterList) {
        this.shopSaleCharacterList = shopSaleCharacterList;
    }

    public List<HouseOptionContent> getShopLeaseCharacterList() {
        return shopLeaseCharacterList;
    }

    public void setShopLeaseCharacterList(List<HouseOptionContent> shopLeaseCharacterList) {
        this.shopLeaseCharacterList = shopLeaseCharacterList;
    }

    public List<HouseOptionContent> getPassengerList() {
        return passengerList;
    }

    public void setPassengerList(List<HouseOptionContent> passengerList) {
        this.passengerList = passengerList;
    }

    public List<HouseOptionContent> getBusinessSectoList() {
        return businessSectoList;
    }

    public void setBusinessSectoList(List<HouseOptionContent> businessSectoList) {
        this.businessSectoList = businessSectoList;
    }

    public List<HouseOptionContent> getOfficeAppendList() {
        return officeAppendList;
    }

    public void setOfficeAppendList(List<HouseOptionContent> officeAppendList) {
        this.officeAppendList = officeAppendList;
    }

    public List<HouseOptionContent> getOfficeTypeList() {
        return officeTypeList;
    }

    public void setOfficeTypeList(List<HouseOptionContent> officeTypeList) {
        this.officeTypeList = officeTypeList;
    }

    public List<HouseOptionContent> getOfficeSaleCharacterList() {
        return officeSaleCharacterList;
    }

    public void setOfficeSaleCharacterList(List<HouseOptionContent> officeSaleCharacterList) {
        this.officeSaleCharacterList = officeSaleCharacterList;
    }

    public List<HouseOptionContent> getOfficeLeaseCharacterList() {
        return officeLeaseCharacterList;
    }

    public void setOfficeLeaseCharacterList(List<HouseOptionContent> officeLeaseCharacterList) {
        this.officeLeaseCharacterList = officeLeaseCharacterList;
    }

    /**
     * Last of the twenty list pairs; a new option list follows the same shape, a public field plus
     * a getter that returns it and a setter that stores the reference.
     */
    public List<HouseOptionContent> getHouseUseOtherList() {
        return houseUseOtherList;
    }

    public void setHouseUseOtherList(List<HouseOptionContent> houseUseOtherList) {
        this.houseUseOtherList = houseUseOtherList;
    }
}
