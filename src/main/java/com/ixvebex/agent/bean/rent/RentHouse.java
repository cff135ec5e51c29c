/*
 * Holds one rental listing together with its selection state and video upload progress, all as
 * mutable fields behind plain accessors. To pass between Android components it is flattened into a
 * Parcel by writeToParcel and rebuilt by the protected Parcel constructor, which CREATOR calls.
 * The two must write and read the same fields in the same order. clone gives a field-by-field
 * copy, and because every field is a primitive or a String, the copy and the original share
 * nothing that either can change.
 */
package com.ixvebex.agent.bean.rent;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 经纪人出租房源模型
 */
public class RentHouse implements Parcelable, Cloneable {

    /**
     * 房源ID
     */
    private int leaseId;
    /**
     * 当前房屋图片总数量
     */
    private int picCount;
    /**
     * 房屋封面图片路径
     */
    private String pic;
    private String houseNumber;
    /**
     * 所在楼层
     */
    private String floor;
    /**
     * 区域名称
     */
    private String areaName;
    /**
     * 户型
     */
    private String houseFrame;
    /**
     * 面积
     */
    private String buildArea;
    /**
     * 楼层
     */
    private String layer;
    /**
     * 总楼层
     */
    private int layerSum;
    /**
     * 出租类型
     */
    private int rentType;
    /**
     * 付款方式
     */
    private String paymentMethods;
    /**
     * 装修程度
     */
    private String decorationDegree;
    /**
     * 价格
     */
    private String price;
    /**
     * 租期
     */
    private int term;
    private int newhouse;
    /**
     * 是否推荐
     */
    private int houseCommend;
    /**
     * 排序
     */
    private int houseSort;
    private String houseStatus;
    /**
     * 房龄
     */
    private String houseage;
    private String officeType;
    /**
     * 层高
     */
    private String houseHigh;
    /**
     * 房屋用途
     */
    private String houseuse;
    /**
     * 房源最后更新时间
     */
    private String updateTime;
    /**
     * 房源最后更新时间 年月日
     */
    private String updateTimeDate;
    /**
     * 房源添加时间 年月日
     */
    private String addTimeDate;
    /**
     * true--选中 false--未选中
     */
    private boolean isChecked;
    /**
     * 点击数
     */
    private int hits;
    /**
     * 审核状态
     */
    private int validateState;
    /**
     * 审核不通过原因
     */
    private String validateNot;
    /**
     * 是否已约视频
     */
    private int orderVideo;
    /**
     * 认证视频状态
     */
    private String videoVerify;
    /**
     * This field and the upload fields after it also travel through the parcel, so a rebuilt copy
     * keeps its upload sizes, compression percent and outcome flags rather than starting from
     * zero.
     */
    private int verifyLogClose;
    /**
     * 已上传视频大小
     */
    private long uploadVideoSize;
    /**
     * 视频总大小
     */
    private long totalVideoSize;
    /**
     * 视频是否压缩完成
     */
    private boolean isUploadVideoCompressed;
    /**
     * 视频压缩百分比
     */
    private int uploadVideoCompressPercent;
    /**
     * 是否取消上传视频
     */
    private boolean isCancelVideoUpload;
    /**
     * 视频上传是否失败
     */
    private boolean isFailedVideoUpload;
    /**
     * 视频上传是否成功
     */
    private boolean isSucceedVideoUpload;
    /**
     * The accessors from here on read or write one field with no validation or conversion. Text
     * values such as price, buildArea and updateTime stay exactly as set, and null is stored as
     * null.
     */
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

    public String getHouseStatus() {
        return houseStatus;
    }

    public void setHouseStatus(String houseStatus) {
        this.houseStatus = houseStatus;
    }

    public String getHouseage() {
        return houseage;
    }

    public void setHouseage(String houseage) {
        this.houseage = houseage;
    }

    public String getOfficeType() {
        return officeType;
    }

    public void setOfficeType(String officeType) {
        this.officeType = officeType;
    }

    public String getHouseHigh() {
        return houseHigh;
    }

    public void setHouseHigh(String houseHigh) {
        this.houseHigh = houseHigh;
    }

    public String getHouseuse() {
        return houseuse;
    }

    public void setHouseuse(String houseuse) {
        this.houseuse = houseuse;
    }

    public int getHouseSort() {
        return houseSort;
    }

    public void setHouseSort(int houseSort) {
        this.houseSort = houseSort;
    }

    public int getLeaseId() {
        return leaseId;
    }

    public void setLeaseId(int leaseId) {
        this.leaseId = leaseId;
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

    public int getRentType() {
        return rentType;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public String getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(String paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public String getDecorationDegree() {
        return decorationDegree;
    }

    public void setDecorationDegree(String decorationDegree) {
        this.decorationDegree = decorationDegree;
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

    /**
     * Backed by the field shown as selected when true, and carried through the parcel as a single
     * byte.
     */
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The parameter has the field's name, so the assignment needs this. to reach the field instead
     * of writing the parameter back to itself.
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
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
     * Held as long, so byte counts above 2,147,483,647 fit without overflowing as an int would.
     */
    public long getUploadVideoSize() {
        return uploadVideoSize;
    }

    public void setUploadVideoSize(long uploadVideoSize) {
        this.uploadVideoSize = uploadVideoSize;
    }

    /**
     * Nothing here ties this to uploadVideoSize. A caller that works out progress as
     * uploadVideoSize over totalVideoSize must itself handle a total of 0, which is the value on a
     * new object.
     */
    public long getTotalVideoSize() {
        return totalVideoSize;
    }

    public void setTotalVideoSize(long totalVideoSize) {
        this.totalVideoSize = totalVideoSize;
    }

    public boolean isUploadVideoCompressed() {
        return isUploadVideoCompressed;
    }

    public void setUploadVideoCompressed(boolean isUploadVideoCompressed) {
        this.isUploadVideoCompressed = isUploadVideoCompressed;
    }

    public int getUploadVideoCompressPercent() {
        return uploadVideoCompressPercent;
    }

    /**
     * Stored as given with no clamping, so 150 or -1 is kept and parcelled unchanged.
     */
    public void setUploadVideoCompressPercent(int uploadVideoCompressPercent) {
        this.uploadVideoCompressPercent = uploadVideoCompressPercent;
    }

    /**
     * The cancel, failed and succeed flags are separate fields with separate setters, and nothing
     * here clears the others when one is set. More than one can be true at once.
     */
    public boolean isCancelVideoUpload() {
        return isCancelVideoUpload;
    }

    public void setCancelVideoUpload(boolean isCancelVideoUpload) {
        this.isCancelVideoUpload = isCancelVideoUpload;
    }

    public boolean isFailedVideoUpload() {
        return isFailedVideoUpload;
    }

    public void setFailedVideoUpload(boolean isFailedVideoUpload) {
        this.isFailedVideoUpload = isFailedVideoUpload;
    }

    public boolean isSucceedVideoUpload() {
        return isSucceedVideoUpload;
    }

    public void setSucceedVideoUpload(boolean isSucceedVideoUpload) {
        this.isSucceedVideoUpload = isSucceedVideoUpload;
    }

    /**
     * Relies on Object.clone, which copies each field as is and works because the class implements
     * Cloneable. The return type is narrowed to RentHouse so callers need no cast, but the checked
     * exception stays in the signature and callers must still catch or declare it.
     */
    @Override
    public RentHouse clone() throws CloneNotSupportedException {
        return (RentHouse) super.clone();
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds RentHouse objects from
     * a Parcel. createFromParcel hands the parcel to the protected constructor, and newArray only
     * allocates an array of the requested size with every slot null.
     */
    public static final Creator<RentHouse> CREATOR = new Creator<RentHouse>() {
        @Override
        public RentHouse createFromParcel(Parcel in) {
            return new RentHouse(in);
        }

        @Override
        public RentHouse[] newArray(int size) {
            return new RentHouse[size];
        }
    };

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field in one fixed sequence that the Parcel constructor reads back position by
     * position, with no field names or tags. Adding, removing or reordering a field here needs the
     * same change at the same place in the constructor. If that is missed, every later read lands
     * on the wrong value. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(leaseId);
        dest.writeInt(picCount);
        dest.writeString(pic);
        dest.writeString(houseNumber);
        dest.writeString(floor);
        dest.writeString(areaName);
        dest.writeString(houseFrame);
        dest.writeString(buildArea);
        dest.writeString(layer);
        dest.writeInt(layerSum);
        dest.writeInt(rentType);
        dest.writeString(paymentMethods);
        dest.writeString(decorationDegree);
        dest.writeString(price);
        dest.writeInt(term);
        dest.writeInt(newhouse);
        dest.writeInt(houseCommend);
        dest.writeInt(houseSort);
        dest.writeString(houseStatus);
        dest.writeString(houseage);
        dest.writeString(officeType);
        dest.writeString(houseHigh);
        dest.writeString(houseuse);
        dest.writeString(updateTime);
        dest.writeString(updateTimeDate);
        dest.writeString(addTimeDate);
        // A Parcel here holds no boolean, so each flag is written as byte 1 for true and 0 for
        // false. The constructor turns it back with a non-zero check.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeInt(hits);
        dest.writeInt(validateState);
        dest.writeString(validateNot);
        dest.writeInt(orderVideo);
        dest.writeString(videoVerify);
        dest.writeInt(verifyLogClose);
        // The two sizes go out as longs and must be read back with readLong. Reading one with
        // readInt would take only part of its bytes and shift every read after it.
        dest.writeLong(uploadVideoSize);
        dest.writeLong(totalVideoSize);
        dest.writeByte((byte) (isUploadVideoCompressed ? 1 : 0));
        dest.writeInt(uploadVideoCompressPercent);
        dest.writeByte((byte) (isCancelVideoUpload ? 1 : 0));
        dest.writeByte((byte) (isFailedVideoUpload ? 1 : 0));
        dest.writeByte((byte) (isSucceedVideoUpload ? 1 : 0));
    }

    /**
     * Leaves every int and long at 0, every boolean false and every String null until the setters
     * fill them.
     */
    public RentHouse() {
        super();
    }

    /**
     * Rebuilds the object by reading values in exactly the order writeToParcel wrote them. For
     * example, leaseId is the first int and picCount the second. Swapping those two reads would
     * quietly exchange their values rather than fail.
     */
    protected RentHouse(Parcel in) {
        leaseId = in.readInt();
        picCount = in.readInt();
        pic = in.readString();
        houseNumber = in.readString();
        floor = in.readString();
        areaName = in.readString();
        houseFrame = in.readString();
        buildArea = in.readString();
        layer = in.readString();
        layerSum = in.readInt();
        rentType = in.readInt();
        paymentMethods = in.readString();
        decorationDegree = in.readString();
        price = in.readString();
        term = in.readInt();
        newhouse = in.readInt();
        houseCommend = in.readInt();
        houseSort = in.readInt();
        houseStatus = in.readString();
        houseage = in.readString();
        officeType = in.readString();
        houseHigh = in.readString();
        houseuse = in.readString();
        updateTime = in.readString();
        updateTimeDate = in.readString();
        addTimeDate = in.readString();
        // Any non-zero byte counts as true, so the 1 written for true comes back as true and the 0
        // comes back as false.
        isChecked = in.readByte() != 0;
        hits = in.readInt();
        validateState = in.readInt();
        validateNot = in.readString();
        orderVideo = in.readInt();
        videoVerify = in.readString();
        verifyLogClose = in.readInt();
        uploadVideoSize = in.readLong();
        totalVideoSize = in.readLong();
        isUploadVideoCompressed = in.readByte() != 0;
        uploadVideoCompressPercent = in.readInt();
        isCancelVideoUpload = in.readByte() != 0;
        isFailedVideoUpload = in.readByte() != 0;
        // This is the last read and it matches the last write. Reading more or fewer values than
        // writeToParcel wrote would leave the parcel position wrong for anything the caller reads
        // next.
        isSucceedVideoUpload = in.readByte() != 0;
    }
}
