/*
 * Holds the state of one video upload job (source and compressed file paths, cover image location,
 * byte counters, compression percent and a set of status flags) and carries it between Android
 * components as a Parcelable. Callers drive it entirely through setters. The class computes
 * nothing and enforces no relation between the flags, so nothing here stops isFailed and isSucceed
 * from both being true. writeToParcel and the protected Parcel constructor must handle the fields
 * in exactly the same order, because a Parcel is a positional stream with no field names.
 */
package com.ixvebex.agent.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoUploadInfo implements Parcelable {
    /**
     * Boxed, so it may be null. For that reason it goes through writeValue and readValue rather
     * than writeLong and readLong, which cannot carry null.
     */
    private Long id;

    private int houseId;

    private String videoFilePath;
    /**
     * Kept separately from videoFilePath, so both the source and the compressed file stay
     * addressable. Nothing here checks that either path exists or that the two differ.
     */
    private String videoCompressFilePath;

    //是否传完成
    private boolean isFinish;

    /**
     * Plain int. The class gives its values no meaning and does not range-check it.
     */
    private int type;
    //视频id
    private String videoKeyId;
    //图片URL
    private String videoImgUrl;
    //图片本地地址
    private String videoImgLocalPath;
    private int userId;
    //已上传大小
    private long uploadedSize;
    //视频总大小
    private long totalSize;
    //压缩百分比
    private int compressPercent;
    //是否压缩完成
    private boolean isFinishCompress;
    //是否上传取消
    private boolean isCancel;
    //是否上传出错
    private boolean isFailed;
    //是否上传成功
    private boolean isSucceed;
    //是否无权限上传
    private boolean noUploadAccess;
    //错误提示
    private String tipMessage;
    //是否需要检查上传权限
    private boolean isNeedCheckUploadAccess;
    //拍摄方式
    private int videoLiveShooting;
    //等待压缩
    private boolean isWaitCompress;

    /**
     * isWaitCompress()/setWaitCompress and getIsWaitCompress()/setIsWaitCompress further down read
     * and write the same field, so the two pairs always agree.
     */
    public boolean isWaitCompress() {
        return isWaitCompress;
    }

    public void setWaitCompress(boolean waitCompress) {
        isWaitCompress = waitCompress;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }

    public void setVideoFilePath(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }

    public String getVideoCompressFilePath() {
        return videoCompressFilePath;
    }

    public void setVideoCompressFilePath(String videoCompressFilePath) {
        this.videoCompressFilePath = videoCompressFilePath;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideoKeyId() {
        return videoKeyId;
    }

    public void setVideoKeyId(String videoKeyId) {
        this.videoKeyId = videoKeyId;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public String getVideoImgLocalPath() {
        return videoImgLocalPath;
    }

    public void setVideoImgLocalPath(String videoImgLocalPath) {
        this.videoImgLocalPath = videoImgLocalPath;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Byte counts are longs. The class does not keep uploadedSize at or below totalSize, and it
     * derives no percentage from them.
     */
    public long getUploadedSize() {
        return uploadedSize;
    }

    public void setUploadedSize(long uploadedSize) {
        this.uploadedSize = uploadedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getCompressPercent() {
        return compressPercent;
    }

    public void setCompressPercent(int compressPercent) {
        this.compressPercent = compressPercent;
    }

    public boolean isFinishCompress() {
        return isFinishCompress;
    }

    public void setFinishCompress(boolean finishCompress) {
        isFinishCompress = finishCompress;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public boolean isFailed() {
        return isFailed;
    }

    public void setFailed(boolean failed) {
        isFailed = failed;
    }

    public boolean isSucceed() {
        return isSucceed;
    }

    public void setSucceed(boolean succeed) {
        isSucceed = succeed;
    }

    public boolean isNoUploadAccess() {
        return noUploadAccess;
    }

    public void setNoUploadAccess(boolean noUploadAccess) {
        this.noUploadAccess = noUploadAccess;
    }

    public String getTipMessage() {
        return tipMessage;
    }

    public void setTipMessage(String tipMessage) {
        this.tipMessage = tipMessage;
    }

    public boolean isNeedCheckUploadAccess() {
        return isNeedCheckUploadAccess;
    }

    public void setNeedCheckUploadAccess(boolean needCheckUploadAccess) {
        isNeedCheckUploadAccess = needCheckUploadAccess;
    }

    /**
     * Leaves every field at its Java default: id null, strings null, numbers 0 and flags false.
     */
    public VideoUploadInfo() {
    }

    /**
     * A second accessor set for the same boolean fields served by isFinish(), setFinish() and the
     * others above. Each pair touches one field, so a value set through one naming style is read
     * back unchanged through the other. noUploadAccess has only a getter in this style; its setter
     * is setNoUploadAccess.
     */
    public boolean getIsFinish() {
        return this.isFinish;
    }

    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public boolean getIsFinishCompress() {
        return this.isFinishCompress;
    }

    public void setIsFinishCompress(boolean isFinishCompress) {
        this.isFinishCompress = isFinishCompress;
    }

    public boolean getIsCancel() {
        return this.isCancel;
    }

    public void setIsCancel(boolean isCancel) {
        this.isCancel = isCancel;
    }

    public boolean getIsFailed() {
        return this.isFailed;
    }

    public void setIsFailed(boolean isFailed) {
        this.isFailed = isFailed;
    }

    public boolean getIsSucceed() {
        return this.isSucceed;
    }

    public void setIsSucceed(boolean isSucceed) {
        this.isSucceed = isSucceed;
    }

    public boolean getNoUploadAccess() {
        return this.noUploadAccess;
    }

    public boolean getIsNeedCheckUploadAccess() {
        return this.isNeedCheckUploadAccess;
    }

    public void setIsNeedCheckUploadAccess(boolean isNeedCheckUploadAccess) {
        this.isNeedCheckUploadAccess = isNeedCheckUploadAccess;
    }

    public int getVideoLiveShooting() {
        return videoLiveShooting;
    }

    public void setVideoLiveShooting(int videoLiveShooting) {
        this.videoLiveShooting = videoLiveShooting;
    }

    public boolean getIsWaitCompress() {
        return this.isWaitCompress;
    }

    public void setIsWaitCompress(boolean isWaitCompress) {
        this.isWaitCompress = isWaitCompress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 22 fields. This order is the wire format and must match the Parcel
        // constructor field for field.
        dest.writeValue(this.id);
        dest.writeInt(this.houseId);
        dest.writeString(this.videoFilePath);
        dest.writeString(this.videoCompressFilePath);
        // Booleans go out as one byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte(this.isFinish ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeString(this.videoKeyId);
        dest.writeString(this.videoImgUrl);
        dest.writeString(this.videoImgLocalPath);
        dest.writeInt(this.userId);
        dest.writeLong(this.uploadedSize);
        dest.writeLong(this.totalSize);
        dest.writeInt(this.compressPercent);
        dest.writeByte(this.isFinishCompress ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCancel ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFailed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSucceed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.noUploadAccess ? (byte) 1 : (byte) 0);
        dest.writeString(this.tipMessage);
        dest.writeByte(this.isNeedCheckUploadAccess ? (byte) 1 : (byte) 0);
        dest.writeInt(this.videoLiveShooting);
        dest.writeByte(this.isWaitCompress ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields back in the exact order writeToParcel wrote them. Adding, removing or
     * reordering a field on only one side shifts every later read; for example, an int would then
     * be read out of the bytes of a string.
     */
    protected VideoUploadInfo(Parcel in) {
        // readValue returns null when null was written, so the cast keeps a missing id as null. A
        // written 42L comes back as Long 42.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.houseId = in.readInt();
        this.videoFilePath = in.readString();
        this.videoCompressFilePath = in.readString();
        // Example: isCancel true was written as byte 1, and 1 != 0 gives true; false was written
        // as 0, and 0 != 0 gives false.
        this.isFinish = in.readByte() != 0;
        this.type = in.readInt();
        this.videoKeyId = in.readString();
        this.videoImgUrl = in.readString();
        this.videoImgLocalPath = in.readString();
        this.userId = in.readInt();
        this.uploadedSize = in.readLong();
        this.totalSize = in.readLong();
        this.compressPercent = in.readInt();
        this.isFinishCompress = in.readByte() != 0;
        this.isCancel = in.readByte() != 0;
        this.isFailed = in.readByte() != 0;
        this.isSucceed = in.readByte() != 0;
        this.noUploadAccess = in.readByte() != 0;
        this.tipMessage = in.readString();
        this.isNeedCheckUploadAccess = in.readByte() != 0;
        this.videoLiveShooting = in.readInt();
        this.isWaitCompress = in.readByte() != 0;
    }

    /**
     * Assigns every field directly without validation, in declaration order, so a negative size or
     * a null path is stored as given.
     */
    public VideoUploadInfo(Long id, int houseId, String videoFilePath, String videoCompressFilePath, boolean isFinish, int type, String videoKeyId, String videoImgUrl, String videoImgLocalPath, int userId, long uploadedSize, long totalSize, int compressPercent, boolean isFinishCompress, boolean isCancel, boolean isFailed, boolean isSucceed, boolean noUploadAccess, String tipMessage, boolean isNeedCheckUploadAccess, int videoLiveShooting, boolean isWaitCompress) {
        this.id = id;
        this.houseId = houseId;
        this.videoFilePath = videoFilePath;
        this.videoCompressFilePath = videoCompressFilePath;
        this.isFinish = isFinish;
        this.type = type;
        this.videoKeyId = videoKeyId;
        this.videoImgUrl = videoImgUrl;
        this.videoImgLocalPath = videoImgLocalPath;
        this.userId = userId;
        this.uploadedSize = uploadedSize;
        this.totalSize = totalSize;
        this.compressPercent = compressPercent;
        this.isFinishCompress = isFinishCompress;
        this.isCancel = isCancel;
        this.isFailed = isFailed;
        this.isSucceed = isSucceed;
        this.noUploadAccess = noUploadAccess;
        this.tipMessage = tipMessage;
        this.isNeedCheckUploadAccess = isNeedCheckUploadAccess;
        this.videoLiveShooting = videoLiveShooting;
        this.isWaitCompress = isWaitCompress;
    }

    /**
     * Android locates this static field by the name CREATOR when unparcelling. createFromParcel
     * delegates to the protected constructor, and newArray returns an array whose slots are all
     * null.
     */
    public static final Parcelable.Creator<VideoUploadInfo> CREATOR = new Parcelable.Creator<VideoUploadInfo>() {
        @Override
        public VideoUploadInfo createFromParcel(Parcel source) {
            return new VideoUploadInfo(source);
        }

        @Override
        public VideoUploadInfo[] newArray(int size) {
            return new VideoUploadInfo[size];
        }
    };
}
