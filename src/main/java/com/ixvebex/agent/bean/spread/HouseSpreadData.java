/*
 * Carries one house listing record as strings, ints and a string list, and lets Android pass it
 * between components as a Parcelable. writeToParcel writes every field in a fixed sequence, the
 * protected Parcel constructor reads them back in that same sequence, and CREATOR is the entry
 * point Android calls to rebuild an instance or allocate an array. A Parcel holds no field names,
 * so those two sequences are the only contract between writer and reader. The getters and setters
 * do no validation, so a field set by neither a setter nor a parcel stays null or 0.
 */
package com.ixvebex.agent.bean.spread;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HouseSpreadData implements Parcelable {

    /**
     * An unset String field is null until a setter or the parcel constructor fills it, and
     * writeString with readString carries null through a parcel unchanged.
     */
    private String houseUse;
    /**
     * The id fields are plain ints, so an unset id reads as 0 rather than null.
     */
    private int saleId;
    private int leaseId;
    private int issueId;
    private String direction;
    private String layer;
    private String character;
    private String title;
    private String averagePrice;
    private String price;
    private String houseFrame;
    private String floor;
    private String areaName;
    private String buildArea;
    private String mUrl;
    private String decorationDegree;
    private int popularize;
    /**
     * May be null; the getter returns this same list object, so a caller that edits it edits this
     * record's list.
     */
    private List<String> picList;
    private String rentType;
    private String address;
    private int city;
    private int layerSum;
    private int houseSort;
    private String deputyPrice;
    private String layerFormat;
    private String site;

    public String getHouseUse() {
        return houseUse;
    }

    public void setHouseUse(String houseUse) {
        this.houseUse = houseUse;
    }

    public int getSaleId() {
        return saleId;
    }

    public void setSaleId(int saleId) {
        this.saleId = saleId;
    }

    public int getLeaseId() {
        return leaseId;
    }

    public void setLeaseId(int leaseId) {
        this.leaseId = leaseId;
    }

    public int getIssueId() {
        return issueId;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getLayer() {
        return layer;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getHouseFrame() {
        return houseFrame;
    }

    public void setHouseFrame(String houseFrame) {
        this.houseFrame = houseFrame;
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

    public String getBuildArea() {
        return buildArea;
    }

    public void setBuildArea(String buildArea) {
        this.buildArea = buildArea;
    }

    public String getmUrl() {
        return mUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getDecorationDegree() {
        return decorationDegree;
    }

    public void setDecorationDegree(String decorationDegree) {
        this.decorationDegree = decorationDegree;
    }

    public int getPopularize() {
        return popularize;
    }

    public void setPopularize(int popularize) {
        this.popularize = popularize;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public String getRentType() {
        return rentType;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getLayerSum() {
        return layerSum;
    }

    public void setLayerSum(int layerSum) {
        this.layerSum = layerSum;
    }

    public int getHouseSort() {
        return houseSort;
    }

    public void setHouseSort(int houseSort) {
        this.houseSort = houseSort;
    }

    public String getDeputyPrice() {
        return deputyPrice;
    }

    public void setDeputyPrice(String deputyPrice) {
        this.deputyPrice = deputyPrice;
    }

    public String getLayerFormat() {
        return layerFormat;
    }

    public void setLayerFormat(String layerFormat) {
        this.layerFormat = layerFormat;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, the one content flag Parcelable
        // defines.
        return 0;
    }

    /**
     * The flags argument i is ignored. Fields go out in declaration order: Strings with
     * writeString, ints with writeInt, and picList with writeStringList, which writes a count and
     * then each string, or -1 when the list is null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.houseUse);
        parcel.writeInt(this.saleId);
        parcel.writeInt(this.leaseId);
        parcel.writeInt(this.issueId);
        parcel.writeString(this.direction);
        parcel.writeString(this.layer);
        parcel.writeString(this.character);
        parcel.writeString(this.title);
        parcel.writeString(this.averagePrice);
        parcel.writeString(this.price);
        parcel.writeString(this.houseFrame);
        parcel.writeString(this.floor);
        parcel.writeString(this.areaName);
        parcel.writeString(this.buildArea);
        parcel.writeString(this.mUrl);
        parcel.writeString(this.decorationDegree);
        parcel.writeInt(this.popularize);
        // picList sits between popularize and rentType, and the constructor must read it at the
        // same point or every later field is read from the wrong bytes.
        parcel.writeStringList(this.picList);
        parcel.writeString(this.rentType);
        parcel.writeString(this.address);
        parcel.writeInt(this.city);
        parcel.writeInt(this.layerSum);
        parcel.writeInt(this.houseSort);
        parcel.writeString(this.deputyPrice);
        parcel.writeString(this.layerFormat);
        parcel.writeString(this.site);
    }

    /**
     * Leaves every String and the list null and every int 0, for setters to fill field by field.
     */
    public HouseSpreadData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, since a Parcel keeps no field
     * names. Example: if a new String were written after title but not read here, averagePrice
     * would receive that value and every later field would shift by one.
     */
    protected HouseSpreadData(Parcel parcel) {
        this.houseUse = parcel.readString();
        this.saleId = parcel.readInt();
        this.leaseId = parcel.readInt();
        this.issueId = parcel.readInt();
        this.direction = parcel.readString();
        this.layer = parcel.readString();
        this.character = parcel.readString();
        this.title = parcel.readString();
        this.averagePrice = parcel.readString();
        this.price = parcel.readString();
        this.houseFrame = parcel.readString();
        this.floor = parcel.readString();
        this.areaName = parcel.readString();
        this.buildArea = parcel.readString();
        this.mUrl = parcel.readString();
        this.decorationDegree = parcel.readString();
        this.popularize = parcel.readInt();
        // createStringArrayList reads the count written by writeStringList and returns null for
        // -1, so a null picList stays null after the round trip.
        this.picList = parcel.createStringArrayList();
        this.rentType = parcel.readString();
        this.address = parcel.readString();
        this.city = parcel.readInt();
        this.layerSum = parcel.readInt();
        this.houseSort = parcel.readInt();
        this.deputyPrice = parcel.readString();
        this.layerFormat = parcel.readString();
        this.site = parcel.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to unparcel the class, so its name
     * and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<HouseSpreadData> CREATOR = new Parcelable.Creator<HouseSpreadData>() {
        // Delegates to the protected constructor, which consumes the bytes writeToParcel produced
        // for one instance.
        @Override
        public HouseSpreadData createFromParcel(Parcel source) {
            return new HouseSpreadData(source);
        }

        // Allocates an array of size null slots for Android to fill; it reads nothing from a
        // parcel.
        @Override
        public HouseSpreadData[] newArray(int size) {
            return new HouseSpreadData[size];
        }
    };
}
