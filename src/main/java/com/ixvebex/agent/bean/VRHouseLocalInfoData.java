/*
 * Holds one local VR album record, made of a title, a date, two ints, a list of
 * VRHouseLocalSubData photos and two status flags, and is Parcelable. The nested list is written
 * through each VRHouseLocalSubData's own writeToParcel and rebuilt with its CREATOR, so the two
 * classes parcel together.
 */
package com.ixvebex.agent.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VRHouseLocalInfoData implements Parcelable {
    private String title;

    private String date;

    private int vrId;

    private int vrPicSource;

    private List<VRHouseLocalSubData> subDataList;

    private boolean isNeedUpload;

    private boolean isUpdateFailed;

    public VRHouseLocalInfoData() {
        // Sets false explicitly, which is also the default for a boolean field; isUpdateFailed is
        // left at its default of false.
        isNeedUpload = false;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getVrId() {
        return vrId;
    }

    public void setVrId(int vrId) {
        this.vrId = vrId;
    }

    public int getVrPicSource() {
        return vrPicSource;
    }

    public void setVrPicSource(int vrPicSource) {
        this.vrPicSource = vrPicSource;
    }

    public List<VRHouseLocalSubData> getSubDataList() {
        return subDataList;
    }

    public void setSubDataList(List<VRHouseLocalSubData> subDataList) {
        this.subDataList = subDataList;
    }

    public boolean isNeedUpload() {
        return isNeedUpload;
    }

    public void setNeedUpload(boolean needUpload) {
        isNeedUpload = needUpload;
    }

    public boolean isUpdateFailed() {
        return isUpdateFailed;
    }

    public void setUpdateFailed(boolean updateFailed) {
        isUpdateFailed = updateFailed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly; the list sits between the
        // ints and the two flag bytes.
        dest.writeString(this.title);
        dest.writeString(this.date);
        dest.writeInt(this.vrId);
        dest.writeInt(this.vrPicSource);
        // writeTypedList writes the size and then each element in place, without class names; a
        // null list is written as -1 and comes back as null.
        dest.writeTypedList(this.subDataList);
        dest.writeByte(this.isNeedUpload ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isUpdateFailed ? (byte) 1 : (byte) 0);
    }

    protected VRHouseLocalInfoData(Parcel in) {
        this.title = in.readString();
        this.date = in.readString();
        this.vrId = in.readInt();
        this.vrPicSource = in.readInt();
        // createTypedArrayList builds a new ArrayList with VRHouseLocalSubData.CREATOR, or returns
        // null if null was written.
        this.subDataList = in.createTypedArrayList(VRHouseLocalSubData.CREATOR);
        this.isNeedUpload = in.readByte() != 0;
        this.isUpdateFailed = in.readByte() != 0;
    }

    public static final Creator<VRHouseLocalInfoData> CREATOR = new Creator<VRHouseLocalInfoData>() {
        @Override
        public VRHouseLocalInfoData createFromParcel(Parcel source) {
            return new VRHouseLocalInfoData(source);
        }

        @Override
        public VRHouseLocalInfoData[] newArray(int size) {
            return new VRHouseLocalInfoData[size];
        }
    };
}
