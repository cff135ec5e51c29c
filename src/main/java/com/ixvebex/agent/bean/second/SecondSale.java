/*
 * Holds one second-hand sale listing as a mutable bean. Its private fields are read and written
 * through plain accessors that do no validation, no conversion and no syncing between related
 * fields. Residential, office and standalone-shop fields and their picture lists all live in the
 * one class. Nothing ties a field to a category, so fields of other categories stay null or zero
 * unless set. The class is Serializable, and seven fields carry xUtils @Column mappings for the
 * local database.
 */
package com.ixvebex.agent.bean.second;

import com.ixvebex.agent.bean.IndoorPic;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Column;

/**
 * Java serialization writes every non-transient field, including the objects inside the picture
 * lists, so those list elements must also be serializable at runtime or writeObject throws
 * NotSerializableException.
 */
public class SecondSale implements Serializable {
    /**
     * Because this is fixed at 1L, data serialized before a compatible edit such as adding a field
     * still reads back. Changing a field's type, for example houseAge from int to float, makes
     * existing serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String linkman;
    private String phone;
    /**
     * Primary identifier of the listing; on a new instance it is 0, so 0 cannot be told apart from
     * "never set".
     */
    private int saleId;
    @Column(name = "floorId")
    private int floorId;
    @Column(name = "floor")
    private String floor;
    @Column(name = "areaId")
    private String areaId;
    @Column(name = "areaName")
    private String areaName;
    /**
     * Area and price are held as text, not numbers, so any arithmetic on them needs parsing and
     * must cope with null or non-numeric values.
     */
    private String buildArea;// 建筑面积
    private String housePrice;
    /**
     * Defaults to 0 on a new instance; nothing here limits the value to a set of codes.
     */
    private int houseStatus;//出售状态
    /**
     * layerLow, layerHigh and layerSum are independent ints. Nothing checks that low is at most
     * high or that either is within the total, so low 5, high 3, sum 2 is stored as given.
     */
    private int layerLow;
    private int layerHigh;
    private int layerSum;
    /**
     * The room count is a double while hall and toilet are ints, so a value like 2.5 survives here
     * but the other two counts can only be whole numbers.
     */
    private double room;//室
    private int hall;//厅
    private int toilet;//卫生间
    /**
     * Each numeric id and its text label are set separately: houseUseId/houseUse,
     * decorationDegreeId/decorationDegree, buildingTypeId/buildingType and directionId/direction.
     * Changing one never updates the other, so both must be set together to stay consistent.
     */
    private int houseUseId;
    private String houseUse;//户型
    private String houseUseOther;
    private String houseUseOthers;//其他
    private int decorationDegreeId;
    private String decorationDegree;
    private int buildingTypeId;
    private String buildingType;
    private int directionId;
    private String direction;
    private String title;
    private String explain;
    @Column(name = "address")
    private String address;
    /**
     * carbarnType is an int, carbarnInPrice an int and carbarnPrice a String, and the shop section
     * adds a separate carbarn String. None of the four is derived from another.
     */
    private int carbarnType;//车库
    private int carbarnInPrice;
    private String carbarnPrice;
    /**
     * houseAppendId, homeAppendId and characterId are Strings stored exactly as given beside their
     * text counterparts; their content is never parsed or checked.
     */
    private String houseAppendId;
    private String houseAppend;
    private String homeAppendId;
    private String homeAppend;
    private String characterId;
    private String character;
    private String houseNumber;
    /**
     * The explicit 0 equals Java's int default, so a listing with no linked customer and one never
     * set both read 0.
     */
    private int entrustId = 0;//客户id
    private String bicycleArea;//非机动车
    private float houseHigh;
    private int houseAge;//房龄
    // 视频
    private String videoKeyId;
    private String videoUrl;
    private String checkCode;//核验码
    private String checkQRCode;//核验二维码
    private String entrustCode;
    private int videoId;
    private String videoImgUrl;
    /**
     * vrId and vrUrl are independent too; an id of 0 with a URL set, or the reverse, is not
     * rejected.
     */
    private int vrId;
    private String vrUrl;
    /**
     * A new instance holds 0, which reads as passed under the codes listed beside this field until
     * a real state is set.
     */
    private int validateState; //委托验证 状态: 0 通过 1不通过

    /**
     * The listed exemption value 0 goes into a String field, so it is the text "0" and must be
     * compared as text.
     */
    private String checkRealEstateNumber;//核验证 免验证传0
    private String checkPropertyOwner;
    private String checkRealEstateYear;//年代证 免验证传""
    private String checkRealEstateArea;//建筑面积 免验证传""
    /**
     * A new instance holds 0, which under the listed codes means pending.
     */
    private int checkRealEstateType;//状态:0待验证:1通过:2不通过（不通过需填写理由）
    /** 独立商铺 */
    private double wyfPrice;// 物业费
    private String coverPic;//封面图
    private String shopType;// 商铺类型
    private String shopTypeId;// 商铺类型Id
    /**
     * businessSectors, businessSector and businessSectorIds are plain Strings set independently;
     * nothing keeps the name list in step with the id list.
     */
    private String businessSectors;// 建议经营行业
    private String businessSector;//商铺的经营行业 房源列表的标签
    private String businessSectorIds;// 建议经营行业
    private String passenger;// 客流
    private String passengerId;// 客流Id
    private String carbarn;// 车位
    private int rentPrice;// 租赁价格
    /**
     * Every picture list starts as null, not empty, so code reading any of them must null-check
     * before iterating.
     */
    private List<IndoorPic> otherPicList;
    /** 写字楼 */
    private String officeType;// 写字楼类别
    private int officeTypeId;
    private float buildRate;// 建筑率

    // 带看
    private int realShotApply; //带看申请 0：未申请
    private int realShotVerifyState; //带看申请验证状态
    private String realShotVerifyNot; //带看申请验证不通过原因
    private int verifyId;
    private int realShotVerifyNotClose;
    /**
     * Both recommended prices are Strings, so a low/high pair is not checked for order or numeric
     * form when stored.
     */
    @Column(name = "remindHighAveragePrice")
    private String remindHighAveragePrice;//推荐高均价
    @Column(name = "remindLowAveragePrice")
    private String remindLowAveragePrice;//推荐低均价
    /** 住宅 */
    private List<IndoorPic> facadePicList;//外观图
    private List<IndoorPic> indoorPicList;//室内图
    private List<IndoorPic> outdoorPicList;//室外图
    private List<IndoorPic> modelPicList;//户型图

    public List<IndoorPic> getFacadePicList() {
        return facadePicList;
    }

    public void setFacadePicList(List<IndoorPic> facadePicList) {
        this.facadePicList = facadePicList;
    }

    /**
     * Declared before its field; Java lets a member use a field declared later in the class body,
     * so the placement has no effect.
     */
    public List<IndoorPic> getBuildingAreaPicList() {
        return buildingAreaPicList;
    }

    public void setBuildingAreaPicList(List<IndoorPic> buildingAreaPicList) {
        this.buildingAreaPicList = buildingAreaPicList;
    }

    /** 写字楼 */
    private List<IndoorPic> buildingAreaPicList;// 公共办公区
    private List<IndoorPic> officeAreaPicList;// 单独办公区
    private List<IndoorPic> generalLayoutPicList;// 总层平面图
    private List<IndoorPic> officePeripheralPicList;// 周边配套
    /** 独立商铺 */
    private List<IndoorPic> shopplacePicList;// 商铺图
    private List<IndoorPic> shopambitusPicList;// 商圈图

    /**
     * An int with no codes defined here; any value is stored as given.
     */
    public int getRealShotVerifyNotClose() {
        return realShotVerifyNotClose;
    }

    public void setRealShotVerifyNotClose(int realShotVerifyNotClose) {
        this.realShotVerifyNotClose = realShotVerifyNotClose;
    }

    public int getVerifyId() {
        return verifyId;
    }

    public void setVerifyId(int verifyId) {
        this.verifyId = verifyId;
    }

    public int getRealShotApply() {
        return realShotApply;
    }

    public void setRealShotApply(int realShotApply) {
        this.realShotApply = realShotApply;
    }

    public int getRealShotVerifyState() {
        return realShotVerifyState;
    }

    public void setRealShotVerifyState(int realShotVerifyState) {
        this.realShotVerifyState = realShotVerifyState;
    }

    public String getRealShotVerifyNot() {
        return realShotVerifyNot;
    }

    public void setRealShotVerifyNot(String realShotVerifyNot) {
        this.realShotVerifyNot = realShotVerifyNot;
    }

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

    public String getOfficeType() {
        return officeType;
    }

    public void setOfficeType(String officeType) {
        this.officeType = officeType;
    }

    /**
     * A float, so fractional rates are kept but print with float rounding, e.g. 0.1f widens to
     * 0.10000000149 as a double.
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

    public List<IndoorPic> getShopplacePicList() {
        return shopplacePicList;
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

    public String getCarbarn() {
        return carbarn;
    }

    public void setCarbarn(String carbarn) {
        this.carbarn = carbarn;
    }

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

    public String getBusinessSector() {
        return businessSector;
    }

    public void setBusinessSector(String businessSector) {
        this.businessSector = businessSector;
    }

    public int getHouseStatus() {
        return houseStatus;
    }

    public void setHouseStatus(int houseStatus) {
        this.houseStatus = houseStatus;
    }

    public int getLayerTypeId() {
        return layerTypeId;
    }

    public void setLayerTypeId(int layerTypeId) {
        this.layerTypeId = layerTypeId;
    }

    /**
     * Declared after its accessors; it defaults to 0 and is independent of layerLow, layerHigh and
     * layerSum.
     */
    private int layerTypeId;// 层类型

    public List<IndoorPic> getOtherPicList() {
        return otherPicList;
    }

    public void setOtherPicList(List<IndoorPic> otherPicList) {
        this.otherPicList = otherPicList;
    }

    /**
     * houseUseOthers and houseUseOther differ by one letter but are separate fields with their own
     * accessors; a mix-up silently writes to the wrong one.
     */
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

    public int getSaleId() {
        return saleId;
    }

    public void setSaleId(int saleId) {
        this.saleId = saleId;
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

    public String getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(String housePrice) {
        this.housePrice = housePrice;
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
     * Returns the double as stored, so a room count may carry a fractional part when displayed.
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

    public int getCarbarnType() {
        return carbarnType;
    }

    public void setCarbarnType(int carbarnType) {
        this.carbarnType = carbarnType;
    }

    public int getCarbarnInPrice() {
        return carbarnInPrice;
    }

    public void setCarbarnInPrice(int carbarnInPrice) {
        this.carbarnInPrice = carbarnInPrice;
    }

    public String getCarbarnPrice() {
        return carbarnPrice;
    }

    public void setCarbarnPrice(String carbarnPrice) {
        this.carbarnPrice = carbarnPrice;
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

    public float getHouseHigh() {
        return houseHigh;
    }

    public void setHouseHigh(float houseHigh) {
        this.houseHigh = houseHigh;
    }

    /**
     * The field and setter are int but this getter returns float, so 12 comes back as 12.0f.
     * Changing the return type changes the signature that callers compile against.
     */
    public float getHouseAge() {
        return houseAge;
    }

    public void setHouseAge(int houseAge) {
        this.houseAge = houseAge;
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

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public int getValidateState() {
        return validateState;
    }

    /**
     * Stores any int without a range check; values outside the listed 0 and 1 are kept as given.
     */
    public void setValidateState(int validateState) {
        this.validateState = validateState;
    }


    public int getCheckRealEstateType() {
        return checkRealEstateType;
    }

    /**
     * Values outside the listed 0–2 are stored unchanged.
     */
    public void setCheckRealEstateType(int checkRealEstateType) {
        this.checkRealEstateType = checkRealEstateType;
    }

    public String getCheckRealEstateNumber() {
        return checkRealEstateNumber;
    }

    public void setCheckRealEstateNumber(String checkRealEstateNumber) {
        this.checkRealEstateNumber = checkRealEstateNumber;
    }

    public String getCheckPropertyOwner() {
        return checkPropertyOwner;
    }

    public void setCheckPropertyOwner(String checkPropertyOwner) {
        this.checkPropertyOwner = checkPropertyOwner;
    }

    public String getCheckRealEstateYear() {
        return checkRealEstateYear;
    }

    public void setCheckRealEstateYear(String checkRealEstateYear) {
        this.checkRealEstateYear = checkRealEstateYear;
    }

    public String getCheckRealEstateArea() {
        return checkRealEstateArea;
    }

    public void setCheckRealEstateArea(String checkRealEstateArea) {
        this.checkRealEstateArea = checkRealEstateArea;
    }
    public int getVrId() {
        return vrId;
    }

    public void setVrId(int vrId) {
        this.vrId = vrId;
    }

    public String getVrUrl() {
        return vrUrl;
    }

    public void setVrUrl(String vrUrl) {
        this.vrUrl = vrUrl;
    }
    /**
     * A single String kept apart from the picture lists; it is not derived from the first entry of
     * any list.
     */
    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }


    /**
     * Returns null when never set. SecondUpdateDetail has an indoorPicList of its own that is not
     * linked to this one.
     */
    public List<IndoorPic> getIndoorPicList() {
        return indoorPicList;
    }

    public void setIndoorPicList(List<IndoorPic> indoorPicList) {
        this.indoorPicList = indoorPicList;
    }

    /**
     * This list holds IndoorPic, while SecondUpdateDetail's layout list holds FramePic under the
     * name modePicList; the two are separate.
     */
    public List<IndoorPic> getModelPicList() {
        return modelPicList;
    }

    public void setModelPicList(List<IndoorPic> modelPicList) {
        this.modelPicList = modelPicList;
    }

    public List<IndoorPic> getOutdoorPicList() {
        return outdoorPicList;
    }

    /**
     * Null and an empty list are both kept exactly as passed, so readers see whichever was set.
     */
    public void setOutdoorPicList(List<IndoorPic> outdoorPicList) {
        this.outdoorPicList = outdoorPicList;
    }

}
