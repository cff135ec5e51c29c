/*
 * Holds one picture string and lets it travel between Android components either as a Parcelable or
 * as a Serializable. The parcel constructor and writeToParcel must handle the same fields in the
 * same order.
 */
package com.ixvebex.agent.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class HousePic implements Parcelable, Serializable {

    private String pic;

    public String getPic() {
        return pic;
    }

    public HousePic() {
    }

    protected HousePic(Parcel in) {
        this.pic = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pic);
    }

    /**
     * The platform looks up CREATOR by this exact name to rebuild a HousePic from a parcel;
     * newArray only allocates an empty array of the requested size.
     */
    public static final Creator<HousePic> CREATOR = new Creator<HousePic>() {
        @Override
        public HousePic createFromParcel(Parcel source) {
            return new HousePic(source);
        }

        @Override
        public HousePic[] newArray(int size) {
            return new HousePic[size];
        }
    };
}
