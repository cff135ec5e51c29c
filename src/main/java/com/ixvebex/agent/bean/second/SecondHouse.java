/*
 * Models one second-hand house listing as a mutable bean that can be copied and passed between
 * Android components. Most fields have a getter and setter, and the first group of fields is also
 * public, so code may reach them either way. clone makes a field-by-field shallow copy through
 * Object.clone. writeToParcel and the Parcel constructor serialise every field in one fixed order,
 * and CREATOR uses that constructor to rebuild instances or to allocate arrays. The write order
 * and the read order must stay identical, field for field and type for type.
 */
package com.ixvebex.agent.bean.second;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 二手房实体类
 */
public class SecondHouse implements Parcelable, Cloneable {
    /**
     * This and the other public fields up to pic can be set directly or through setters; both
     * routes change the same slot, so the getters always reflect whichever route was used last.
     */
    public int saleId;//二手房编号
    public String houseNumber;//房号
    public String floor;//楼盘名称
    public String areaName;//小区名称
    public String houseFrame;//户型
    public String buildArea;//建筑面积
    public String layer;//楼层
    public int layerSum;//总楼层
    public String decorationDegree;//装修程度
    public String averagePrice;//单价（元/平方米）
    public String price;//总价（万元）
    public int term;//看房时间：1不限、2上午、3下午、4晚上、5双休日
    public int newhouse;//新房源：0非新房源、1新房源
    public int houseCommend;//推荐标识：0、普通，1新增推荐
    /**
     * Kept apart from updateTimeDate below; each is parcelled as its own string, so changing one
     * never alters the other.
     */
    public String updateTime;//更新日期（显示用）
    private String updateTimeDate;//更新日期
    private String addTimeDate;//发布
    public int picCount;//图片数量
    public int houseSort;//排序字段
    public String pic;//图片地址，有逗号，则表示有多张图片
    private String houseStatus;//房源状态
    private String houseage;//房龄
    private String officeType;// 写字楼物业类型:Y 商务公寓 SX 商铺
    private String houseHigh;//房屋佣金
    private String houseuse;//使用性质
    /**
     * Has no description of its own; it is reached through isChecked and setChecked and is
     * parcelled as a single byte, 1 for true and 0 for false.
     */
    private boolean isChecked;
    private int hits;//房源点击次数
    /**
     * Plain int with no description; it is parcelled with writeInt right after hits and is read
     * back from the same position.
     */
    private int validateState;
    /**
     * String partner of validateState in the parcel, written right after it; a null value comes
     * back as null through writeString and readString.
     */
    private String validateNot;
    private int orderVideo;//是否预约过视频 0:否1:是
    private int realShot;//录像审核状态
    private int validateId;//待审核编号
    private int realShotVerifyState;//实拍视频审核状态
    private int verifyId;//实拍视频审核编号
    private String realShotVerifyNot;//审核不通过原因
    private String videoVerify;//审核状态
    private int verifyLogClose;//审核信息是否关闭 0:否 1:是
    private int validateNotClose;//录像审核失败是否关闭
    private int realShotVerifyNotClose;//实拍视频审核失败是否关闭 0代表弹出1代表关闭


    /**
     * Both sizes are long and travel through writeLong and readLong, so a byte count above the int
     * limit, for example 3,000,000,000, is kept intact instead of being cut to 32 bits.
     */
    private long uploadVideoSize;//已经上传实拍视频大小
    private long totalVideoSize;//要上传的视频总大小

    /**
     * Exposed as isUploadVideoCompressed and setUploadVideoCompressed, and parcelled as one byte
     * right after totalVideoSize.
     */
    private boolean isUploadVideoCompressed;//是否正在上传实拍视频，false未上传，true上传中
    /**
     * Stored as any int; nothing in this class clamps it to 0..100, so its range depends entirely
     * on whoever calls the setter.
     */
    private int uploadVideoCompressPercent;//压缩实拍视频百分比

    /**
     * The cancel, failed and succeeded flags are independent booleans, so nothing here stops more
     * than one from being true at once; each is parcelled as its own byte in that order.
     */
    private boolean isCancelVideoUpload;//取消上传实拍视频
    private boolean isFailedVideoUpload;//开始上传实拍视频失败
    private boolean isSucceedVideoUpload;//开始上传实拍视频成功
    /**
     * Last field in the parcel order; a field added after it has to be written at the end of
     * writeToParcel and read at the end of the Parcel constructor.
     */
    private int templet;//1:使用样板房视频

    public int getTemplet() {
        return templet;
    }

    public void setTemplet(int templet) {
        this.templet = templet;
    }

    public String getUpdateTimeDate() {
        return updateTimeDate;
    }

    public void setUpdateTimeDate(String updateTimeDate) {
        this.updateTimeDate = updateTimeDate;
    }

    public String getAddTimeDate() {
        return addTimeDate;
    }

    public void setAddTimeDate(String addTimeDate) {
        this.addTimeDate = addTimeDate;
    }

    public boolean isSucceedVideoUpload() {
        return isSucceedVideoUpload;
    }

    public void setSucceedVideoUpload(boolean isSucceedVideoUpload) {
        this.isSucceedVideoUpload = isSucceedVideoUpload;
    }

    public boolean isFailedVideoUpload() {
        return isFailedVideoUpload;
    }

    public void setFailedVideoUpload(boolean isFailedVideoUpload) {
        this.isFailedVideoUpload = isFailedVideoUpload;
    }

    public boolean isCancelVideoUpload() {
        return isCancelVideoUpload;
    }

    public void setCancelVideoUpload(boolean isCancelVideoUpload) {
        this.isCancelVideoUpload = isCancelVideoUpload;
    }

    public int getUploadVideoCompressPercent() {
        return uploadVideoCompressPercent;
    }

    public void setUploadVideoCompressPercent(int uploadVideoCompressPercent) {
        this.uploadVideoCompressPercent = uploadVideoCompressPercent;
    }

    public boolean isUploadVideoCompressed() {
        return isUploadVideoCompressed;
    }

    public void setUploadVideoCompressed(boolean uploadVideoCompressed) {
        isUploadVideoCompressed = uploadVideoCompressed;
    }

    public long getUploadVideoSize() {
        return uploadVideoSize;
    }

    public void setUploadVideoSize(long uploadVideoSize) {
        this.uploadVideoSize = uploadVideoSize;
    }

    public long getTotalVideoSize() {
        return totalVideoSize;
    }

    public void setTotalVideoSize(long totalVideoSize) {
        this.totalVideoSize = totalVideoSize;
    }

    public int getRealShotVerifyNotClose() {
        return realShotVerifyNotClose;
    }

    public void setRealShotVerifyNotClose(int realShotVerifyNotClose) {
        this.realShotVerifyNotClose = realShotVerifyNotClose;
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

    public int getRealShot() {
        return realShot;
    }

    public void setRealShot(int realShot) {
        this.realShot = realShot;
    }

    public int getValidateId() {
        return validateId;
    }

    public void setValidateId(int validateId) {
        this.validateId = validateId;
    }

    public int getVerifyId() {
        return verifyId;
    }

    public void setVerifyId(int verifyId) {
        this.verifyId = verifyId;
    }

    public String getRealShotVerifyNot() {
        return realShotVerifyNot;
    }

    public void setRealShotVerifyNot(String realShotVerifyNot) {
        this.realShotVerifyNot = realShotVerifyNot;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public int getValidateState() {
        return validateState;
    }

    public void setValidateState(int validateState) {
        this.validateState = validateState;
    }

    public String getValidateNot() {
        return validateNot;
    }

    public void setValidateNot(String validateNot) {
        this.validateNot = validateNot;
    }

    public String getHouseuse() {
        return houseuse;
    }

    public void setHouseuse(String houseuse) {
        this.houseuse = houseuse;
    }

    public String getHouseHigh() {
        return houseHigh;
    }

    public void setHouseHigh(String houseHigh) {
        this.houseHigh = houseHigh;
    }

    public String getOfficeType() {
        return officeType;
    }

    public void setOfficeType(String officeType) {
        this.officeType = officeType;
    }

    public String getHouseage() {
        return houseage;
    }

    public void setHouseage(String houseage) {
        this.houseage = houseage;
    }

    public String getHouseStatus() {
        return houseStatus;
    }

    public void setHouseStatus(String houseStatus) {
        this.houseStatus = houseStatus;
    }

    public int getHouseSort() {
        return houseSort;
    }

    public void setHouseSort(int houseSort) {
        this.houseSort = houseSort;
    }

    public int getSaleId() {
        return saleId;
    }

    public void setSaleId(int saleId) {
        this.saleId = saleId;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getHouseFrame() {
        return houseFrame;
    }

    public void setHouseFrame(String houseFrame) {
        this.houseFrame = houseFrame;
    }

    public String getBuildArea() {
        return buildArea;
    }

    public void setBuildArea(String buildArea) {
        this.buildArea = buildArea;
    }

    public String getLayer() {
        return layer;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public int getLayerSum() {
        return layerSum;
    }

    public void setLayerSum(int layerSum) {
        this.layerSum = layerSum;
    }

    public String getDecorationDegree() {
        return decorationDegree;
    }

    public void setDecorationDegree(String decorationDegree) {
        this.decorationDegree = decorationDegree;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getPicCount() {
        return picCount;
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getOrderVideo() {
        return orderVideo;
    }

    public void setOrderVideo(int orderVideo) {
        this.orderVideo = orderVideo;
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

    /**
     * Returns a shallow copy made by Object.clone: primitive fields are duplicated and String
     * fields point at the same immutable instances. Because the class implements Cloneable,
     * CloneNotSupportedException is not raised here, but callers must still handle it because the
     * signature declares it.
     */
    @Override
    public SecondHouse clone() throws CloneNotSupportedException {
        return (SecondHouse) super.clone();
    }

    /**
     * Returns 0 because no field is a file descriptor; only ints, longs, bytes and strings go into
     * the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 47 fields in one fixed sequence that the Parcel constructor replays. If a field
     * is skipped here, or two fields swap places, without the same change in the constructor,
     * every later read lands on the wrong value or type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.saleId);
        dest.writeString(this.houseNumber);
        dest.writeString(this.floor);
        dest.writeString(this.areaName);
        dest.writeString(this.houseFrame);
        dest.writeString(this.buildArea);
        dest.writeString(this.layer);
        dest.writeInt(this.layerSum);
        dest.writeString(this.decorationDegree);
        dest.writeString(this.averagePrice);
        dest.writeString(this.price);
        dest.writeInt(this.term);
        dest.writeInt(this.newhouse);
        dest.writeInt(this.houseCommend);
        dest.writeString(this.updateTime);
        dest.writeString(this.updateTimeDate);
        dest.writeString(this.addTimeDate);
        dest.writeInt(this.picCount);
        dest.writeInt(this.houseSort);
        dest.writeString(this.pic);
        dest.writeString(this.houseStatus);
        dest.writeString(this.houseage);
        dest.writeString(this.officeType);
        dest.writeString(this.houseHigh);
        dest.writeString(this.houseuse);
        // Booleans are written as bytes, with true as 1 and false as 0; the constructor turns any
        // nonzero byte back into true.
        dest.writeByte(isChecked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.hits);
        dest.writeInt(this.validateState);
        dest.writeString(this.validateNot);
        dest.writeInt(this.orderVideo);
        dest.writeInt(this.realShot);
        dest.writeInt(this.validateId);
        // These lines drop the this. prefix but write the same instance fields, and they keep
        // their place in the order.
        dest.writeInt(realShotVerifyState);
        dest.writeInt(verifyId);
        dest.writeString(realShotVerifyNot);
        dest.writeString(videoVerify);
        dest.writeInt(verifyLogClose);
        dest.writeInt(validateNotClose);
        dest.writeInt(realShotVerifyNotClose);
        // The two sizes use writeLong to match the readLong calls in the constructor; writing
        // either with writeInt would throw every field after it out of step.
        dest.writeLong(uploadVideoSize);
        dest.writeLong(totalVideoSize);
        dest.writeByte(isUploadVideoCompressed ? (byte) 1 : (byte) 0);
        dest.writeInt(uploadVideoCompressPercent);
        dest.writeByte(isCancelVideoUpload ? (byte) 1 : (byte) 0);
        dest.writeByte(isFailedVideoUpload ? (byte) 1 : (byte) 0);
        dest.writeByte(isSucceedVideoUpload ? (byte) 1 : (byte) 0);
        dest.writeInt(templet);
    }

    /**
     * Leaves every field at its default: 0 for numbers, false for flags and null for strings.
     * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this one
     * keeps new SecondHouse() available.
     */
    public SecondHouse() {
    }

    /**
     * Rebuilds an instance by reading fields in exactly the order writeToParcel wrote them, and is
     * reached through CREATOR. For a parcel written from a house with saleId 12 and isChecked
     * true, the first readInt returns 12 and the later byte is 1, so isChecked comes back true.
     */
    protected SecondHouse(Parcel in) {
        this.saleId = in.readInt();
        this.houseNumber = in.readString();
        this.floor = in.readString();
        this.areaName = in.readString();
        this.houseFrame = in.readString();
        this.buildArea = in.readString();
        this.layer = in.readString();
        this.layerSum = in.readInt();
        this.decorationDegree = in.readString();
        this.averagePrice = in.readString();
        this.price = in.readString();
        this.term = in.readInt();
        this.newhouse = in.readInt();
        this.houseCommend = in.readInt();
        this.updateTime = in.readString();
        this.updateTimeDate = in.readString();
        this.addTimeDate = in.readString();
        this.picCount = in.readInt();
        this.houseSort = in.readInt();
        this.pic = in.readString();
        this.houseStatus = in.readString();
        this.houseage = in.readString();
        this.officeType = in.readString();
        this.houseHigh = in.readString();
        this.houseuse = in.readString();
        // Any nonzero byte counts as true, so the 1 or 0 written by writeToParcel maps back to
        // true or false.
        this.isChecked = in.readByte() != 0;
        this.hits = in.readInt();
        this.validateState = in.readInt();
        this.validateNot = in.readString();
        this.orderVideo = in.readInt();
        this.realShot = in.readInt();
        this.validateId = in.readInt();
        // Assigns the field without this., which is still the same field; its position between
        // validateId and verifyId must mirror the write order.
        realShotVerifyState = in.readInt();
        this.verifyId = in.readInt();
        this.realShotVerifyNot = in.readString();
        this.videoVerify = in.readString();
        this.verifyLogClose = in.readInt();
        this.validateNotClose = in.readInt();
        this.realShotVerifyNotClose = in.readInt();
        this.uploadVideoSize = in.readLong();
        this.totalVideoSize = in.readLong();
        // The flag bytes and the percent int follow the two longs in the same order as in
        // writeToParcel: compress flag, percent, cancel, failed, succeeded.
        this.isUploadVideoCompressed = in.readByte() != 0;
        this.uploadVideoCompressPercent = in.readInt();
        this.isCancelVideoUpload = in.readByte() != 0;
        this.isFailedVideoUpload = in.readByte() != 0;
        this.isSucceedVideoUpload = in.readByte() != 0;
        this.templet = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name when it unparcels a SecondHouse, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<SecondHouse> CREATOR = new Creator<SecondHouse>() {
        public SecondHouse createFromParcel(Parcel source) {
            return new SecondHouse(source);
        }

        // Allocates an array of the requested length whose slots all start as null.
        public SecondHouse[] newArray(int size) {
            return new SecondHouse[size];
        }
    };

}
