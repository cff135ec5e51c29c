/*
 * Holds one listing photo: its local database key, server picture id and URL, a liveShooting code,
 * the local file path and an upload-failed flag, tied to a sale by saleId. Both interfaces carry
 * every field. Parcel order is fixed by writeToParcel and the Parcel constructor, which must
 * change together.
 */
package com.ixvebex.agent.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A listing photo; also the greenDAO entity of IndoorPicDao (table INDOOR_PIC).
 */
public class IndoorPic implements Parcelable, Serializable {

    /**
     * A boxed Long rather than a long, so an object built with the no-arg constructor has a null
     * id until one is assigned.
     */
    private Long id;
    private int picId;
    private String pic;
    private int liveShooting;
    private String picLocalFilePath;
    /**
     * Backs two pairs of accessors, getIsUploadFailed/setIsUploadFailed and
     * isUploadFailed/setUploadFailed, which read and write this same field.
     */
    private boolean isUploadFailed;
    private int saleId;

    /**
     * Sets all seven fields at once. The no-arg constructor instead leaves id, pic and
     * picLocalFilePath null, the ints 0 and the flag false.
     */
    public IndoorPic(Long id, int picId, String pic, int liveShooting, String picLocalFilePath, boolean isUploadFailed, int saleId) {
        this.id = id;
        this.picId = picId;
        this.pic = pic;
        this.liveShooting = liveShooting;
        this.picLocalFilePath = picLocalFilePath;
        this.isUploadFailed = isUploadFailed;
        this.saleId = saleId;
    }

    public IndoorPic() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPicId() {
        return picId;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getLiveShooting() {
        return liveShooting;
    }

    public void setLiveShooting(int liveShooting) {
        this.liveShooting = liveShooting;
    }

    public String getPicLocalFilePath() {
        return picLocalFilePath;
    }

    public void setPicLocalFilePath(String picLocalFilePath) {
        this.picLocalFilePath = picLocalFilePath;
    }

    public boolean getIsUploadFailed() {
        return isUploadFailed;
    }

    public void setIsUploadFailed(boolean isUploadFailed) {
        this.isUploadFailed = isUploadFailed;
    }

    public int getSaleId() {
        return saleId;
    }

    public void setSaleId(int saleId) {
        this.saleId = saleId;
    }

    /**
     * Same value as getIsUploadFailed; either getter may be used.
     */
    public boolean isUploadFailed() {
        return isUploadFailed;
    }

    public void setUploadFailed(boolean uploadFailed) {
        this.isUploadFailed = uploadFailed;
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, picId, pic, liveShooting,
     * picLocalFilePath, the flag byte, saleId. Moving or dropping one read would shift every later
     * field onto the wrong bytes.
     */
    protected IndoorPic(Parcel in) {
        // readValue pairs with writeValue, which records a type marker, so a null id comes back as
        // null rather than failing or turning into 0.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.picId = in.readInt();
        this.pic = in.readString();
        this.liveShooting = in.readInt();
        this.picLocalFilePath = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        this.isUploadFailed = in.readByte() != 0;
        this.saleId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeInt(this.picId);
        dest.writeString(this.pic);
        dest.writeInt(this.liveShooting);
        dest.writeString(this.picLocalFilePath);
        dest.writeByte(this.isUploadFailed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.saleId);
    }

    public static final Creator<IndoorPic> CREATOR = new Creator<IndoorPic>() {
        @Override
        public IndoorPic createFromParcel(Parcel source) {
            return new IndoorPic(source);
        }

        @Override
        public IndoorPic[] newArray(int size) {
            return new IndoorPic[size];
        }
    };
}
