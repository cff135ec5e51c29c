/*
 * Pairs one photo path with its VRPicSortData category and parcels both, nesting the category as
 * its own Parcelable.
 */
package com.ixvebex.agent.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VRHouseLocalSubData implements Parcelable {
    private String photoPath;

    private VRPicSortData picSort;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public VRPicSortData getPicSort() {
        return picSort;
    }

    public void setPicSort(VRPicSortData picSort) {
        this.picSort = picSort;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.photoPath);
        // writeParcelable also records the class name, so reading needs a class loader; a null
        // picSort round-trips as null.
        dest.writeParcelable(this.picSort, flags);
    }

    public VRHouseLocalSubData() {
    }

    protected VRHouseLocalSubData(Parcel in) {
        this.photoPath = in.readString();
        // Uses VRPicSortData's class loader to resolve the recorded class name; this read must
        // follow the photoPath read to match the write order.
        this.picSort = in.readParcelable(VRPicSortData.class.getClassLoader());
    }

    public static final Creator<VRHouseLocalSubData> CREATOR = new Creator<VRHouseLocalSubData>() {
        @Override
        public VRHouseLocalSubData createFromParcel(Parcel source) {
            return new VRHouseLocalSubData(source);
        }

        @Override
        public VRHouseLocalSubData[] newArray(int size) {
            return new VRHouseLocalSubData[size];
        }
    };
}
