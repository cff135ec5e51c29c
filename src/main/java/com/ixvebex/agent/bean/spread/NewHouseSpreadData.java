/*
 * Carries one listing entry of strings, ints and a boolean, and makes it a Parcelable.
 * writeToParcel and the protected Parcel constructor must handle the twelve fields in the same
 * sequence, and CREATOR lets Android rebuild instances from a parcel. The accessors store and
 * return values unchecked.
 */
package com.ixvebex.agent.bean.spread;

import android.os.Parcel;
import android.os.Parcelable;

public class NewHouseSpreadData implements Parcelable {

    private String price;
    private String floor;
    private String address;
    /**
     * Sent through the parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean fytEnabled;
    private int issueId;
    private int projectId;
    private String photo;
    private int popularize;
    private String saleMoney;
    private String mUrl;
    private int city; //城市ID
    private String site;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isFytEnabled() {
        return fytEnabled;
    }

    public void setFytEnabled(boolean fytEnabled) {
        this.fytEnabled = fytEnabled;
    }

    public int getIssueId() {
        return issueId;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getPopularize() {
        return popularize;
    }

    public void setPopularize(int popularize) {
        this.popularize = popularize;
    }

    public String getSaleMoney() {
        return saleMoney;
    }

    public void setSaleMoney(String saleMoney) {
        this.saleMoney = saleMoney;
    }

    public String getmUrl() {
        return mUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Ignores the flags argument i and writes the fields in declaration order, encoding fytEnabled
     * as a byte.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.price);
        parcel.writeString(this.floor);
        parcel.writeString(this.address);
        parcel.writeByte(this.fytEnabled ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.issueId);
        parcel.writeInt(this.projectId);
        parcel.writeString(this.photo);
        parcel.writeInt(this.popularize);
        parcel.writeString(this.saleMoney);
        parcel.writeString(this.mUrl);
        parcel.writeInt(this.city);
        parcel.writeString(this.site);
    }

    /**
     * Leaves strings null, ints 0 and fytEnabled false until setters fill them.
     */
    public NewHouseSpreadData() {
    }

    /**
     * Mirrors writeToParcel step for step; reading the byte at any other position would misalign
     * every following read, so that issueId, for example, would pick up bytes meant for another
     * field.
     */
    protected NewHouseSpreadData(Parcel parcel) {
        this.price = parcel.readString();
        this.floor = parcel.readString();
        this.address = parcel.readString();
        // Any non-zero byte counts as true, so the 1 written for true reads back as true and 0 as
        // false.
        this.fytEnabled = parcel.readByte() != 0;
        this.issueId = parcel.readInt();
        this.projectId = parcel.readInt();
        this.photo = parcel.readString();
        this.popularize = parcel.readInt();
        this.saleMoney = parcel.readString();
        this.mUrl = parcel.readString();
        this.city = parcel.readInt();
        this.site = parcel.readString();
    }

    /**
     * Must stay public, static and named CREATOR for Android to unparcel this class.
     */
    public static final Parcelable.Creator<NewHouseSpreadData> CREATOR = new Parcelable.Creator<NewHouseSpreadData>() {
        @Override
        public NewHouseSpreadData createFromParcel(Parcel source) {
            return new NewHouseSpreadData(source);
        }

        // Returns an array of size null elements; nothing is read here.
        @Override
        public NewHouseSpreadData[] newArray(int size) {
            return new NewHouseSpreadData[size];
        }
    };
}
