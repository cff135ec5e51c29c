/*
 * Carries eleven string fields and a string list, made Parcelable so it can be passed between
 * Android components. writeToParcel emits the fields in declaration order and the protected Parcel
 * constructor reads them back in that order, with CREATOR as the hook Android uses to call it. The
 * getters and setters store and return values without checks or copies.
 */
package com.ixvebex.agent.bean.spread;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewHouseSpreadDetailData implements Parcelable {

    private String fitment;
    private String houseFrame;
    private String area;
    private String floorUse;
    private String houseArea;
    private String deputyPrice;
    private String floor;
    private String address;
    private String codeUrl;
    private String mUrl;
    /**
     * May be null; the getter returns this same list, so changes made by a caller show up here and
     * in any parcel written later from this object.
     */
    private List<String> imgList;
    private String site;

    public String getFitment() {
        return fitment;
    }

    public void setFitment(String fitment) {
        this.fitment = fitment;
    }

    public String getHouseFrame() {
        return houseFrame;
    }

    public void setHouseFrame(String houseFrame) {
        this.houseFrame = houseFrame;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getFloorUse() {
        return floorUse;
    }

    public void setFloorUse(String floorUse) {
        this.floorUse = floorUse;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(String houseArea) {
        this.houseArea = houseArea;
    }

    public String getDeputyPrice() {
        return deputyPrice;
    }

    public void setDeputyPrice(String deputyPrice) {
        this.deputyPrice = deputyPrice;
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

    public String getCodeUrl() {
        return codeUrl;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }

    public String getmUrl() {
        return mUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * The flags argument i is unused; imgList goes through writeStringList, which writes its size
     * and then each string, or -1 when the list is null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.fitment);
        parcel.writeString(this.houseFrame);
        parcel.writeString(this.area);
        parcel.writeString(this.floorUse);
        parcel.writeString(this.houseArea);
        parcel.writeString(this.deputyPrice);
        parcel.writeString(this.floor);
        parcel.writeString(this.address);
        parcel.writeString(this.codeUrl);
        parcel.writeString(this.mUrl);
        parcel.writeStringList(this.imgList);
        parcel.writeString(this.site);
    }

    /**
     * Leaves every field null until it is set.
     */
    public NewHouseSpreadDetailData() {
    }

    /**
     * Reads in the same order writeToParcel writes; a parcel stores no names, so swapping two
     * readString calls here would silently swap those two fields' values rather than fail.
     */
    protected NewHouseSpreadDetailData(Parcel parcel) {
        this.fitment = parcel.readString();
        this.houseFrame = parcel.readString();
        this.area = parcel.readString();
        this.floorUse = parcel.readString();
        this.houseArea = parcel.readString();
        this.deputyPrice = parcel.readString();
        this.floor = parcel.readString();
        this.address = parcel.readString();
        this.codeUrl = parcel.readString();
        this.mUrl = parcel.readString();
        // Returns null when the stored count is -1, so a null imgList comes back null, while an
        // empty list comes back empty.
        this.imgList = parcel.createStringArrayList();
        this.site = parcel.readString();
    }

    /**
     * Android finds this by the exact name CREATOR, so it must stay public and static.
     */
    public static final Parcelable.Creator<NewHouseSpreadDetailData> CREATOR = new Parcelable.Creator<NewHouseSpreadDetailData>() {
        @Override
        public NewHouseSpreadDetailData createFromParcel(Parcel source) {
            return new NewHouseSpreadDetailData(source);
        }

        // Only allocates an array of size null elements.
        @Override
        public NewHouseSpreadDetailData[] newArray(int size) {
            return new NewHouseSpreadDetailData[size];
        }
    };
}
