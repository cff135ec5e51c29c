/*
 * Describes one VR album together with local upload progress, and is Parcelable so it can travel
 * in Android Intents or Bundles. writeToParcel and the protected Parcel constructor form a pair
 * that must handle the same fields in the same order, and CREATOR is how Android reaches that
 * constructor. The getters and setters only hold values; the Parcel code is the only logic.
 */
package com.ixvebex.agent.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * VR房源相册数据类
 */
public class VRHouseData implements Parcelable {
    private int vrId;

    private int city;

    private int userId;

    private int agencyId;

    private String title;

    /**
     * Kept as an int, not a boolean, and parcelled as a full int, so any value set survives the
     * round trip.
     */
    private int isBind;

    private String vrUrl;

    private int pass;

    private String verifyLog;

    private String addTime;

    private String coverPic;

    private int numberId;

    private int vrUseTimes;

    private boolean isUploading;//是否正在上传

    /**
     * Like isUploading, parcelled as a single byte, 1 for true and 0 for false.
     */
    private boolean isUploadFailed;

    private int progressCount;//已经上传的图片数量

    private String progressText;//显示数量

    /**
     * Written with writeSerializable, so Share must implement Serializable; a null share is
     * written and read back as null.
     */
    private Share share;

    /**
     * Public no-arg constructor for building an object in code; the Parcel constructor is for
     * restoring one.
     */
    public VRHouseData() {
    }

    public int getVrId() {
        return vrId;
    }

    public void setVrId(int vrId) {
        this.vrId = vrId;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(int agencyId) {
        this.agencyId = agencyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public String getVrUrl() {
        return vrUrl;
    }

    public void setVrUrl(String vrUrl) {
        this.vrUrl = vrUrl;
    }

    public int getPass() {
        return pass;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }

    public String getVerifyLog() {
        return verifyLog;
    }

    public void setVerifyLog(String verifyLog) {
        this.verifyLog = verifyLog;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public int getNumberId() {
        return numberId;
    }

    public void setNumberId(int numberId) {
        this.numberId = numberId;
    }

    public int getVrUseTimes() {
        return vrUseTimes;
    }

    public void setVrUseTimes(int vrUseTimes) {
        this.vrUseTimes = vrUseTimes;
    }

    public boolean isUploading() {
        return isUploading;
    }

    public void setUploading(boolean uploading) {
        isUploading = uploading;
    }

    public boolean isUploadFailed() {
        return isUploadFailed;
    }

    public void setUploadFailed(boolean uploadFailed) {
        isUploadFailed = uploadFailed;
    }

    public int getProgressCount() {
        return progressCount;
    }

    public void setProgressCount(int progressCount) {
        this.progressCount = progressCount;
    }

    public String getProgressText() {
        return progressText;
    }

    public void setProgressText(String progressText) {
        this.progressText = progressText;
    }

    public Share getShare() {
        return share;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format: the constructor below reads ints, Strings,
        // bytes and the Serializable in this exact sequence, so adding, removing or reordering a
        // field must be done in both places or every later field reads wrong.
        dest.writeInt(this.vrId);
        dest.writeInt(this.city);
        dest.writeInt(this.userId);
        dest.writeInt(this.agencyId);
        dest.writeString(this.title);
        dest.writeInt(this.isBind);
        dest.writeString(this.vrUrl);
        dest.writeInt(this.pass);
        dest.writeString(this.verifyLog);
        dest.writeString(this.addTime);
        dest.writeString(this.coverPic);
        dest.writeInt(this.numberId);
        dest.writeInt(this.vrUseTimes);
        // Each flag is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isUploading ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isUploadFailed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.progressCount);
        dest.writeString(this.progressText);
        dest.writeSerializable(this.share);
    }

    protected VRHouseData(Parcel in) {
        this.vrId = in.readInt();
        this.city = in.readInt();
        this.userId = in.readInt();
        this.agencyId = in.readInt();
        this.title = in.readString();
        this.isBind = in.readInt();
        this.vrUrl = in.readString();
        this.pass = in.readInt();
        this.verifyLog = in.readString();
        this.addTime = in.readString();
        this.coverPic = in.readString();
        this.numberId = in.readInt();
        this.vrUseTimes = in.readInt();
        // Any nonzero byte reads as true, matching the 1/0 encoding used when writing.
        this.isUploading = in.readByte() != 0;
        this.isUploadFailed=in.readByte() !=0;
        this.progressCount = in.readInt();
        this.progressText = in.readString();
        // readSerializable returns a Serializable, hence the cast; a stream holding a different
        // class would fail here with ClassCastException.
        this.share = (Share) in.readSerializable();
    }

    /**
     * Android calls createFromParcel to rebuild an object through the Parcel constructor and
     * newArray to allocate typed arrays when unparcelling arrays of these.
     */
    public static final Creator<VRHouseData> CREATOR = new Creator<VRHouseData>() {
        @Override
        public VRHouseData createFromParcel(Parcel source) {
            return new VRHouseData(source);
        }

        @Override
        public VRHouseData[] newArray(int size) {
            return new VRHouseData[size];
        }
    };
}
