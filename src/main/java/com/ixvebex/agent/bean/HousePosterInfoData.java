/*
 * Holds the four text values behind a house poster (a QR code image address, a name, an avatar and
 * a phone number) and carries them between Android components as a Parcelable. The setters fill it
 * in. writeToParcel flattens it, and CREATOR rebuilds it through the Parcel constructor.
 */
package com.ixvebex.agent.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HousePosterInfoData implements Parcelable {

    private String codeUrl;/*二维码图片地址*/
    private String userName;/*用户姓名*/
    private String photo;/*用户头像*/
    private String mobile;/*用户手机号*/

    public String getCodeUrl() {
        return codeUrl;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor, so no special contents
        // flag is needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is codeUrl, userName, photo, mobile. Parcel restores values by position,
        // not by name, so the Parcel constructor must read in exactly this order.
        dest.writeString(this.codeUrl);
        dest.writeString(this.userName);
        dest.writeString(this.photo);
        dest.writeString(this.mobile);
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public HousePosterInfoData() {
    }

    /**
     * Mirrors writeToParcel step for step. A field added to one method must be added at the same
     * position in the other.
     */
    protected HousePosterInfoData(Parcel in) {
        this.codeUrl = in.readString();
        this.userName = in.readString();
        this.photo = in.readString();
        this.mobile = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to unparcel the class. newArray
     * returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<HousePosterInfoData> CREATOR = new Parcelable.Creator<HousePosterInfoData>() {
        @Override
        public HousePosterInfoData createFromParcel(Parcel source) {
            return new HousePosterInfoData(source);
        }

        @Override
        public HousePosterInfoData[] newArray(int size) {
            return new HousePosterInfoData[size];
        }
    };
}
