/*
 * Holds one VR picture category as a name and an int id, and is Parcelable so it can be nested
 * inside VRHouseLocalSubData.
 */
package com.ixvebex.agent.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * VR图片分类数据类
 */
public class VRPicSortData implements Parcelable {

    private String vrPicSort;
    private int vrPicSortId;

    public String getVrPicSort() {
        return vrPicSort;
    }

    public void setVrPicSort(String vrPicSort) {
        this.vrPicSort = vrPicSort;
    }

    public int getVrPicSortId() {
        return vrPicSortId;
    }

    public void setVrPicSortId(int vrPicSortId) {
        this.vrPicSortId = vrPicSortId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The String is written before the int, and the Parcel constructor reads them in that same
        // order; swapping either side breaks decoding.
        dest.writeString(this.vrPicSort);
        dest.writeInt(this.vrPicSortId);
    }

    public VRPicSortData() {
    }

    protected VRPicSortData(Parcel in) {
        this.vrPicSort = in.readString();
        this.vrPicSortId = in.readInt();
    }

    /**
     * Used by Android, and by VRHouseLocalSubData's readParcelable, to rebuild instances.
     */
    public static final Creator<VRPicSortData> CREATOR = new Creator<VRPicSortData>() {
        @Override
        public VRPicSortData createFromParcel(Parcel source) {
            return new VRPicSortData(source);
        }

        @Override
        public VRPicSortData[] newArray(int size) {
            return new VRPicSortData[size];
        }
    };
}
