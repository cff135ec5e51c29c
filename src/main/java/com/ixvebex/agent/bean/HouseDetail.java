/*
 * Holds one listing's full details as mutable fields with plain getters and setters, and
 * implements Parcelable so it can be flattened into an Android Parcel and rebuilt from it.
 * writeToParcel writes every field in one fixed sequence. The Parcel constructor, reached through
 * CREATOR, reads the fields back in that same sequence. A Parcel carries no field names, so those
 * two matching lists are the whole contract. Nested values travel three ways: the picture list as
 * typed Parcelables, both Share values by Java serialization, and the sale and rent sub-objects as
 * nested Parcelables.
 */
package com.ixvebex.agent.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvebex.agent.bean.rent.RentHouse;
import com.ixvebex.agent.bean.second.SecondHouse;

import java.util.List;

/**
 * No setter checks or copies its argument, so null strings, lists and objects are stored as given.
 * Each such null is written to the parcel and read back as null.
 */
public class HouseDetail implements Parcelable{

    /**房源id*/
    private String houseId;
    /**标题*/
    private String title;
    /**
     * Kept as text, separate from the numeric salePrice below. Nothing in this class converts
     * between the two, so each must be set on its own.
     */
    private String houseprice;
    /**参考均价*/
    private String averageprice;
    /**
     * These strings are stored and parceled exactly as set. The int fields with related names
     * further down, such as carbarnCount and carbarnType, are independent values and are not
     * parsed from these strings.
     */
    private String carbarn;
    private String houseuse;
    private String paymentmethods;
    private String buildarea;
    private String houseframe;
    /**楼层类型*/
    private String layer;
    /**朝向*/
    private String direction;
    /**楼层*/
    private String floor;
    /**装修程度*/
    private String decorationdegree;
    /**住宅类型*/
    private int houseuseId;
    /**房龄*/
    private String houseage;
    /**
     * Numeric companion of the floor string. As an int it reads 0 when never set, and it is
     * parceled with writeInt rather than as text.
     */
    private int floorId;
    /**区域*/
    private String zone;
    /**地址*/
    private String address;
    /**钥匙联系人*/
    private String linkman;
    /**电话号码*/
    private String phone;
    /**房屋描述*/
    private String explain;
    /**房源图片*/
    private List<HousePic> picList;

    /**出租方式  1为整租  2为合租*/
    private int renttype;
    /**合租间数*/
    private int roommates;
    /**
     * Written to the parcel after mapY, not next to renttype where it is declared. Parcel order
     * follows writeToParcel, never the declaration order.
     */
    private String buildingtype;
    /**出租房间类型*/
    private String rentroom;
    /**合租类型限制1男、2女、3任意*/
    private int renttypesex;


    /**
     * A double, unlike rentPrice, which is a String. An unset value is 0.0 and passes through the
     * parcel as 0.0, so a zero price and a missing one look the same.
     */
    private double salePrice;
    private String  rentPrice;
    /**
     * Both coordinates default to 0.0, which cannot be told apart from a real zero coordinate
     * after a parcel round trip.
     */
    private double mapX;
    private double mapY;
    /**
     * Share is carried by Java serialization (writeSerializable and readSerializable) rather than
     * as a Parcelable, so Share must stay Serializable for this class to compile and parcel.
     */
    private Share  share;
    //坐标描述
    private String houseappend;
    //位置描述
    private String homeappend;
    //特色
    private String character;
    //自行车区域
    private String bicycleArea;

    private String areaName;

    private String businessSector;
    /**
     * addtime and lastUpdate are the second and third values in the parcel, right after title.
     * Moving these declarations changes nothing, but moving their write or read calls breaks every
     * later field.
     */
    private String addtime;
    private String lastUpdate;

    //办公楼
    private String buildRate;
    /**
     * A separate field from businessSector above. Both are parceled one after the other, and
     * neither is derived from the other.
     */
    private String businessSectors;
    /**
     * Like every int field here, these default to 0 when the setter is never called, and 0 is what
     * a reader gets back from the parcel.
     */
    private int carbarnCount;
    private int carbarnInPrice;
    private String carbarnInfo;
    private int carbarnType;
    private String houseHigh;
    private String houseNumber;
    private int houseSort;
    private int houseStatus;

    private String officeType;
    private String passenger;
    private String shopType;

    /**
     * showTime and updateTime are independent of addtime and lastUpdate. Each pair is set and
     * parceled separately.
     */
    private String showTime;
    private String updateTime;
    private String wyfPrice;
    private String transferFee;
    private int term;

    private int newhouse;//是否为新房 1新房
    /**
     * Given the 0/1 meaning noted here, the default 0 of a freshly built object already means not
     * pinned.
     */
    private int houseCommend;//是否置顶 0不置顶 1置顶

    private int validateState;//视频认证状态
    private String validateTime;//视频认证过期时间
    private int orderVideo;//是否视频预约
    private int videoId;//视频id
    private String videoKeyId;//存储key Id
    private String videoAlIYunUrl;//视频播放地址链接
    private String checkQRCode;//我的页面二维码 看房点评二维码
    private String entrustCode;//委托码
    private String checkCode;//验证码
    private String videoImgUrl;//云视频首页截图Url
    private String videoVerify;//委托码 或 验证码
    private int verifyLogClose;//是否操作验证日志 1不操作，其它代表操作申请
    private String validateNot;//审核原因
    /**
     * Defaults to 0, so a freshly built object never shows the rejected value 2 until a setter or
     * the parcel supplies it.
     */
    private int validateId;//验证审核状态 如果为2 说明被不通过了
    private int validateNotClose;//审核原因是否关闭 2代表关闭


    private int realShotVerifyState;//实拍认证状态1不通过2通过3待审核
    /**
     * Uses the same codes as realShotVerifyState but is a separate field. Setting one does not
     * update the other.
     */
    private int verifyId;//认证状态 同realShotVerifyState
    private int realShotVerifyNotClose;
    private String realShotVerifyNot;//认证原因
    private String floorPic;
    private String panoramaUrl;
    /**
     * SecondHouse and RentHouse are nested Parcelables. Each is written with its class name and
     * read back through its own class loader, and either may be null.
     */
    private SecondHouse secondListMap;
    private RentHouse rentListMap;
    /**
     * The second Share value. It is also sent by Java serialization and is written just before the
     * final field.
     */
    private Share share3D;

    /**
     * 得到3D模板默认全景图片的路径，如果为空，则说明没有上传默认全景图片
     */
    private String templetCoverImgUrl;
    public String getTempletCoverImgUrl() {
        return templetCoverImgUrl;
    }
    public void setTempletCoverImgUrl(String templetCoverImgUrl) {
        this.templetCoverImgUrl = templetCoverImgUrl;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getAddtime() {
        return addtime;
    }
    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
    public String getLastUpdate() {
        return lastUpdate;
    }
    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
    public String getHouseprice() {
        return houseprice;
    }
    public void setHouseprice(String houseprice) {
        this.houseprice = houseprice;
    }
    public String getAverageprice() {
        return averageprice;
    }
    public void setAverageprice(String averageprice) {
        this.averageprice = averageprice;
    }
    public String getCarbarn() {
        return carbarn;
    }
    public void setCarbarn(String carbarn) {
        this.carbarn = carbarn;
    }
    public String getHouseId() {
        return houseId;
    }
    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }
    public String getPaymentmethods() {
        return paymentmethods;
    }
    public void setPaymentmethods(String paymentmethods) {
        this.paymentmethods = paymentmethods;
    }
    public String getBuildarea() {
        return buildarea;
    }
    public void setBuildarea(String buildarea) {
        this.buildarea = buildarea;
    }
    public String getHouseframe() {
        return houseframe;
    }
    public void setHouseframe(String houseframe) {
        this.houseframe = houseframe;
    }
    public String getLayer() {
        return layer;
    }
    public void setLayer(String layer) {
        this.layer = layer;
    }
    public String getDirection() {
        return direction;
    }
    public void setDirection(String direction) {
        this.direction = direction;
    }
    public String getDecorationdegree() {
        return decorationdegree;
    }
    public void setDecorationdegree(String decorationdegree) {
        this.decorationdegree = decorationdegree;
    }
    public String getHouseuse() {
        return houseuse;
    }
    public void setHouseuse(String houseuse) {
        this.houseuse = houseuse;
    }
    public int getHouseuseId() {
        return houseuseId;
    }
    public void setHouseuseId(int houseuseId) {
        this.houseuseId = houseuseId;
    }
    public String getFloor() {
        return floor;
    }
    public void setFloor(String floor) {
        this.floor = floor;
    }
    public String getZone() {
        return zone;
    }
    public void setZone(String zone) {
        this.zone = zone;
    }
    public String getHouseage() {
        return houseage;
    }
    public void setHouseage(String houseage) {
        this.houseage = houseage;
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
    public String getExplain() {
        return explain;
    }
    public void setExplain(String explain) {
        this.explain = explain;
    }
    /**
     * Returns the stored list itself, not a copy, so edits made by the caller change this object
     * too.
     */
    public List<HousePic> getPicList() {
        return picList;
    }

    /**
     * Keeps the caller's list by reference. A later change to that list shows up here and in any
     * later parcel.
     */
    public void setPicList(List<HousePic> picList) {
        this.picList = picList;
    }

    public Share getShare() {
        return share;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    /**
     * Returns the raw code. The field note lists 1 and 2, and an object whose value was never set
     * reports 0.
     */
    public int getRenttype() {
        return renttype;
    }

    public void setRenttype(int renttype) {
        this.renttype = renttype;
    }

    public int getRoommates() {
        return roommates;
    }

    public void setRoommates(int roommates) {
        this.roommates = roommates;
    }

    public String getRentroom() {
        return rentroom;
    }

    public void setRentroom(String rentroom) {
        this.rentroom = rentroom;
    }

    public int getRenttypesex() {
        return renttypesex;
    }

    public void setRenttypesex(int renttypesex) {
        this.renttypesex = renttypesex;
    }


    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * Returns the string as it was set. No number parsing or formatting happens here.
     */
    public String getRentPrice() {
        return rentPrice;
    }

    public void setRentPrice(String rentPrice) {
        this.rentPrice = rentPrice;
    }

    public int getFloorId() {
        return floorId;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public double getMapX() {
        return mapX;
    }

    public void setMapX(double mapX) {
        this.mapX = mapX;
    }

    public double getMapY() {
        return mapY;
    }

    public void setMapY(double mapY) {
        this.mapY = mapY;
    }

    public String getBuildingtype() {
        return buildingtype;
    }

    public void setBuildingtype(String buildingtype) {
        this.buildingtype = buildingtype;
    }

    public String getHouseappend() {
        return houseappend;
    }

    public void setHouseappend(String houseappend) {
        this.houseappend = houseappend;
    }

    public String getHomeappend() {
        return homeappend;
    }

    public void setHomeappend(String homeappend) {
        this.homeappend = homeappend;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public String getBicycleArea() {
        return bicycleArea;
    }

    public void setBicycleArea(String bicycleArea) {
        this.bicycleArea = bicycleArea;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getBuildRate() {
        return buildRate;
    }

    public void setBuildRate(String buildRate) {
        this.buildRate = buildRate;
    }

    public String getBusinessSector() {
        return businessSector;
    }

    public void setBusinessSector(String businessSector) {
        this.businessSector = businessSector;
    }

    public String getBusinessSectors() {
        return businessSectors;
    }

    public void setBusinessSectors(String businessSectors) {
        this.businessSectors = businessSectors;
    }

    public int getCarbarnCount() {
        return carbarnCount;
    }

    public void setCarbarnCount(int carbarnCount) {
        this.carbarnCount = carbarnCount;
    }

    public int getCarbarnInPrice() {
        return carbarnInPrice;
    }

    public void setCarbarnInPrice(int carbarnInPrice) {
        this.carbarnInPrice = carbarnInPrice;
    }

    public String getCarbarnInfo() {
        return carbarnInfo;
    }

    public void setCarbarnInfo(String carbarnInfo) {
        this.carbarnInfo = carbarnInfo;
    }

    public int getCarbarnType() {
        return carbarnType;
    }

    public void setCarbarnType(int carbarnType) {
        this.carbarnType = carbarnType;
    }

    public String getHouseHigh() {
        return houseHigh;
    }

    public void setHouseHigh(String houseHigh) {
        this.houseHigh = houseHigh;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public int getHouseSort() {
        return houseSort;
    }

    public void setHouseSort(int houseSort) {
        this.houseSort = houseSort;
    }

    public int getHouseStatus() {
        return houseStatus;
    }

    public void setHouseStatus(int houseStatus) {
        this.houseStatus = houseStatus;
    }

    public String getOfficeType() {
        return officeType;
    }

    public void setOfficeType(String officeType) {
        this.officeType = officeType;
    }

    public String getPassenger() {
        return passenger;
    }

    public void setPassenger(String passenger) {
        this.passenger = passenger;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getWyfPrice() {
        return wyfPrice;
    }

    public void setWyfPrice(String wyfPrice) {
        this.wyfPrice = wyfPrice;
    }

    public String getTransferFee() {
        return transferFee;
    }

    public void setTransferFee(String transferFee) {
        this.transferFee = transferFee;
    }

    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public int getNewhouse() {
        return newhouse;
    }

    public void setNewhouse(int newhouse) {
        this.newhouse = newhouse;
    }

    public int getHouseCommend() {
        return houseCommend;
    }

    public void setHouseCommend(int houseCommend) {
        this.houseCommend = houseCommend;
    }

    public int getValidateState() {
        return validateState;
    }

    public void setValidateState(int validateState) {
        this.validateState = validateState;
    }

    public String getValidateTime() {
        return validateTime;
    }

    public void setValidateTime(String validateTime) {
        this.validateTime = validateTime;
    }

    public int getOrderVideo() {
        return orderVideo;
    }

    public void setOrderVideo(int orderVideo) {
        this.orderVideo = orderVideo;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoKeyId() {
        return videoKeyId;
    }

    public void setVideoKeyId(String videoKeyId) {
        this.videoKeyId = videoKeyId;
    }

    public String getVideoAlIYunUrl() {
        return videoAlIYunUrl;
    }

    public void setVideoAlIYunUrl(String videoAlIYunUrl) {
        this.videoAlIYunUrl = videoAlIYunUrl;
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

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public String getVideoVerify() {
        return videoVerify;
    }

    public void setVideoVerify(String videoVerify) {
        this.videoVerify = videoVerify;
    }

    public int getVerifyLogClose() {
        return verifyLogClose;
    }

    public void setVerifyLogClose(int verifyLogClose) {
        this.verifyLogClose = verifyLogClose;
    }

    public String getValidateNot() {
        return validateNot;
    }

    public void setValidateNot(String validateNot) {
        this.validateNot = validateNot;
    }

    public int getValidateId() {
        return validateId;
    }

    public void setValidateId(int validateId) {
        this.validateId = validateId;
    }

    public int getValidateNotClose() {
        return validateNotClose;
    }

    public void setValidateNotClose(int validateNotClose) {
        this.validateNotClose = validateNotClose;
    }

    public int getRealShotVerifyState() {
        return realShotVerifyState;
    }

    public void setRealShotVerifyState(int realShotVerifyState) {
        this.realShotVerifyState = realShotVerifyState;
    }

    public int getVerifyId() {
        return verifyId;
    }

    public void setVerifyId(int verifyId) {
        this.verifyId = verifyId;
    }

    public int getRealShotVerifyNotClose() {
        return realShotVerifyNotClose;
    }

    public void setRealShotVerifyNotClose(int realShotVerifyNotClose) {
        this.realShotVerifyNotClose = realShotVerifyNotClose;
    }

    public String getRealShotVerifyNot() {
        return realShotVerifyNot;
    }

    public void setRealShotVerifyNot(String realShotVerifyNot) {
        this.realShotVerifyNot = realShotVerifyNot;
    }

    public String getFloorPic() {
        return floorPic;
    }

    public void setFloorPic(String floorPic) {
        this.floorPic = floorPic;
    }

    public String getPanoramaUrl() {
        return panoramaUrl;
    }

    public void setPanoramaUrl(String panoramaUrl) {
        this.panoramaUrl = panoramaUrl;
    }

    /**
     * Returns null when no sale sub-object was set, and a parcel round trip keeps that null.
     */
    public SecondHouse getSecondListMap() {
        return secondListMap;
    }

    public void setSecondListMap(SecondHouse secondListMap) {
        this.secondListMap = secondListMap;
    }

    public RentHouse getRentListMap() {
        return rentListMap;
    }

    public void setRentListMap(RentHouse rentListMap) {
        this.rentListMap = rentListMap;
    }

    public Share getShare3D() {
        return share3D;
    }

    public void setShare3D(Share share3D) {
        this.share3D = share3D;
    }

    /**
     * Returns 0, reporting no special contents, such as file descriptors, to the Parcel framework.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every write here has a matching read at the same position in HouseDetail(Parcel). Adding,
     * removing or reordering a field needs the same change on both sides. Otherwise every value
     * after that point is read into the wrong field or with the wrong type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // title goes first even though houseId is declared first, and the constructor reads title
        // first to match.
        dest.writeString(this.title);
        dest.writeString(this.addtime);
        dest.writeString(this.lastUpdate);
        dest.writeString(this.houseprice);
        dest.writeString(this.averageprice);
        dest.writeString(this.carbarn);
        dest.writeString(this.houseId);
        dest.writeString(this.paymentmethods);
        dest.writeString(this.buildarea);
        dest.writeString(this.houseframe);
        dest.writeString(this.layer);
        dest.writeString(this.direction);
        dest.writeString(this.decorationdegree);
        dest.writeString(this.houseuse);
        // houseuseId is the first int in the stream and sits between strings. Swapping it with a
        // neighbouring writeString would shift the type of every read that follows.
        dest.writeInt(this.houseuseId);
        dest.writeString(this.floor);
        dest.writeString(this.zone);
        dest.writeString(this.houseage);
        dest.writeString(this.address);
        dest.writeString(this.linkman);
        dest.writeString(this.phone);
        dest.writeString(this.explain);
        // Writes the list length and then each HousePic through its own writeToParcel, without
        // class names. The reader must therefore know the element type and supplies it as
        // HousePic.CREATOR. A null list is written as a length of -1 and read back as null.
        dest.writeTypedList(this.picList);
        // Serializes share into the parcel with Java serialization, and a null share is read back
        // as null.
        dest.writeSerializable(this.share);
        dest.writeInt(this.renttype);
        dest.writeInt(this.roommates);
        dest.writeString(this.rentroom);
        dest.writeInt(this.renttypesex);
        // A double occupies its own slot type, so reading this position with anything other than
        // readDouble would misalign the rest of the stream.
        dest.writeDouble(this.salePrice);
        dest.writeString(this.rentPrice);
        dest.writeInt(this.floorId);
        dest.writeDouble(this.mapX);
        dest.writeDouble(this.mapY);
        dest.writeString(this.buildingtype);
        dest.writeString(this.houseappend);
        dest.writeString(this.homeappend);
        dest.writeString(this.character);
        dest.writeString(this.bicycleArea);
        dest.writeString(this.areaName);
        dest.writeString(this.buildRate);
        dest.writeString(this.businessSector);
        dest.writeString(this.businessSectors);
        dest.writeInt(this.carbarnCount);
        dest.writeInt(this.carbarnInPrice);
        dest.writeString(this.carbarnInfo);
        dest.writeInt(this.carbarnType);
        dest.writeString(this.houseHigh);
        dest.writeString(this.houseNumber);
        dest.writeInt(this.houseSort);
        dest.writeInt(this.houseStatus);
        dest.writeString(this.officeType);
        dest.writeString(this.passenger);
        dest.writeString(this.shopType);
        dest.writeString(this.showTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.wyfPrice);
        dest.writeString(this.transferFee);
        dest.writeInt(this.term);
        dest.writeInt(this.newhouse);
        dest.writeInt(this.houseCommend);
        dest.writeInt(this.validateState);
        dest.writeString(this.validateTime);
        dest.writeInt(this.orderVideo);
        dest.writeInt(this.videoId);
        dest.writeString(this.videoKeyId);
        dest.writeString(this.videoAlIYunUrl);
        dest.writeString(this.checkQRCode);
        dest.writeString(this.entrustCode);
        dest.writeString(this.checkCode);
        dest.writeString(this.videoImgUrl);
        dest.writeString(this.videoVerify);
        dest.writeInt(this.verifyLogClose);
        dest.writeString(this.validateNot);
        dest.writeInt(this.validateId);
        dest.writeInt(this.validateNotClose);
        dest.writeInt(this.realShotVerifyState);
        dest.writeInt(this.verifyId);
        dest.writeInt(this.realShotVerifyNotClose);
        dest.writeString(this.realShotVerifyNot);
        dest.writeString(this.floorPic);
        dest.writeString(this.panoramaUrl);
        // writeParcelable stores the concrete class name before the content so the reader can
        // rebuild the right class. flags are passed through unchanged to the nested write.
        dest.writeParcelable(this.secondListMap, flags);
        dest.writeParcelable(this.rentListMap, flags);
        dest.writeSerializable(this.share3D);
        // This is the last value written. Any new field appended after it needs its read appended
        // after the final readString in the constructor.
        dest.writeString(this.templetCoverImgUrl);
    }

    /**
     * Leaves every field at its Java default: null for strings, lists and objects, 0 for ints and
     * 0.0 for doubles. Callers fill it through the setters.
     */
    public HouseDetail() {
    }

    /**
     * Reads the parcel in exactly the sequence writeToParcel used. Each read consumes the next
     * value, so one missing or extra read shifts every later field.
     */
    protected HouseDetail(Parcel in) {
        this.title = in.readString();
        this.addtime = in.readString();
        this.lastUpdate = in.readString();
        this.houseprice = in.readString();
        this.averageprice = in.readString();
        this.carbarn = in.readString();
        this.houseId = in.readString();
        this.paymentmethods = in.readString();
        this.buildarea = in.readString();
        this.houseframe = in.readString();
        this.layer = in.readString();
        this.direction = in.readString();
        this.decorationdegree = in.readString();
        this.houseuse = in.readString();
        this.houseuseId = in.readInt();
        this.floor = in.readString();
        this.zone = in.readString();
        this.houseage = in.readString();
        this.address = in.readString();
        this.linkman = in.readString();
        this.phone = in.readString();
        this.explain = in.readString();
        // Rebuilds each element with HousePic.CREATOR into a new ArrayList, or returns null when
        // the written list was null.
        this.picList = in.createTypedArrayList(HousePic.CREATOR);
        // readSerializable returns a Serializable, cast here to Share. If the value at this
        // position is not a Share, the cast throws ClassCastException.
        this.share = (Share) in.readSerializable();
        this.renttype = in.readInt();
        this.roommates = in.readInt();
        this.rentroom = in.readString();
        this.renttypesex = in.readInt();
        this.salePrice = in.readDouble();
        this.rentPrice = in.readString();
        this.floorId = in.readInt();
        this.mapX = in.readDouble();
        this.mapY = in.readDouble();
        this.buildingtype = in.readString();
        this.houseappend = in.readString();
        this.homeappend = in.readString();
        this.character = in.readString();
        this.bicycleArea = in.readString();
        this.areaName = in.readString();
        this.buildRate = in.readString();
        this.businessSector = in.readString();
        this.businessSectors = in.readString();
        this.carbarnCount = in.readInt();
        this.carbarnInPrice = in.readInt();
        this.carbarnInfo = in.readString();
        this.carbarnType = in.readInt();
        this.houseHigh = in.readString();
        this.houseNumber = in.readString();
        this.houseSort = in.readInt();
        this.houseStatus = in.readInt();
        this.officeType = in.readString();
        this.passenger = in.readString();
        this.shopType = in.readString();
        this.showTime = in.readString();
        this.updateTime = in.readString();
        this.wyfPrice = in.readString();
        this.transferFee = in.readString();
        this.term = in.readInt();
        this.newhouse = in.readInt();
        this.houseCommend = in.readInt();
        this.validateState = in.readInt();
        this.validateTime = in.readString();
        this.orderVideo = in.readInt();
        this.videoId = in.readInt();
        this.videoKeyId = in.readString();
        this.videoAlIYunUrl = in.readString();
        this.checkQRCode = in.readString();
        this.entrustCode = in.readString();
        this.checkCode = in.readString();
        this.videoImgUrl = in.readString();
        this.videoVerify = in.readString();
        this.verifyLogClose = in.readInt();
        this.validateNot = in.readString();
        this.validateId = in.readInt();
        this.validateNotClose = in.readInt();
        this.realShotVerifyState = in.readInt();
        this.verifyId = in.readInt();
        this.realShotVerifyNotClose = in.readInt();
        this.realShotVerifyNot = in.readString();
        this.floorPic = in.readString();
        this.panoramaUrl = in.readString();
        // Passing SecondHouse's class loader lets the Parcel find the class by the name stored
        // during writeParcelable. The next line does the same for RentHouse.
        this.secondListMap = in.readParcelable(SecondHouse.class.getClassLoader());
        this.rentListMap = in.readParcelable(RentHouse.class.getClassLoader());
        this.share3D = (Share) in.readSerializable();
        this.templetCoverImgUrl = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances, and
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<HouseDetail> CREATOR = new Parcelable.Creator<HouseDetail>() {
        @Override
        public HouseDetail createFromParcel(Parcel source) {
            return new HouseDetail(source);
        }

        @Override
        public HouseDetail[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new HouseDetail[size];
        }
    };
}
