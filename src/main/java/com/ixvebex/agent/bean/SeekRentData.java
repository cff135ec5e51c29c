/*
 * Holds one record of twelve fields, covering an id, title, price, area, contact name and read and
 * order state, and carries it between Android components as a Parcelable. Values come from the
 * all-fields constructor or from setters; writeToParcel and the Parcel constructor must list the
 * fields in the same sequence so that CREATOR rebuilds an equal object.
 */
package com.ixvebex.agent.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc 求租实体类
 */
public class SeekRentData implements Parcelable {
    /**
     * Boxed Long so it may be null, which is why it is parcelled with writeValue/readValue instead
     * of writeLong/readLong.
     */
    private Long id;
    private String addtime;
    private String title;
    private String houseFrame;
    private String price;
    private String buildArea;
    private int seekId;
    private String linkman;
    private String rentType;
    private String area;
    private int isRead;//是否已读

    /**
     * 订单id
     */
    private String orderId;

    /**
     * Copies every argument straight into the field of the same name with no checks, so null
     * Strings or a null id are stored as given.
     */
    public SeekRentData(Long id, String addtime, String title, String houseFrame, String price, String buildArea,
                        int seekId, String linkman, String rentType, String area, int isRead, String orderId) {
        this.id = id;
        this.addtime = addtime;
        this.title = title;
        this.houseFrame = houseFrame;
        this.price = price;
        this.buildArea = buildArea;
        this.seekId = seekId;
        this.linkman = linkman;
        this.rentType = rentType;
        this.area = area;
        this.isRead = isRead;
        this.orderId = orderId;
    }

    /**
     * Leaves id and all Strings null and seekId and isRead at 0.
     */
    public SeekRentData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHouseFrame() {
        return houseFrame;
    }

    public void setHouseFrame(String houseFrame) {
        this.houseFrame = houseFrame;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBuildArea() {
        return buildArea;
    }

    public void setBuildArea(String buildArea) {
        this.buildArea = buildArea;
    }

    public int getSeekId() {
        return seekId;
    }

    public void setSeekId(int seekId) {
        this.seekId = seekId;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getRentType() {
        return rentType;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * id goes first through writeValue, which writes a type tag before the value or a null tag
     * when id is null, so a missing id survives the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.addtime);
        dest.writeString(this.title);
        dest.writeString(this.houseFrame);
        dest.writeString(this.price);
        dest.writeString(this.buildArea);
        dest.writeInt(this.seekId);
        dest.writeString(this.linkman);
        dest.writeString(this.rentType);
        dest.writeString(this.area);
        dest.writeInt(this.isRead);
        dest.writeString(this.orderId);
    }

    protected SeekRentData(Parcel in) {
        // readValue returns null for a null tag and otherwise a Long, matching what writeValue
        // stored; the cast relies on that slot holding a Long.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.addtime = in.readString();
        this.title = in.readString();
        this.houseFrame = in.readString();
        this.price = in.readString();
        this.buildArea = in.readString();
        this.seekId = in.readInt();
        this.linkman = in.readString();
        this.rentType = in.readString();
        this.area = in.readString();
        this.isRead = in.readInt();
        this.orderId = in.readString();
    }

    /**
     * Lets the framework rebuild a SeekRentData from a Parcel; newArray only allocates, leaving
     * every slot null.
     */
    public static final Parcelable.Creator<SeekRentData> CREATOR = new Parcelable.Creator<SeekRentData>() {
        @Override
        public SeekRentData createFromParcel(Parcel source) {
            return new SeekRentData(source);
        }

        @Override
        public SeekRentData[] newArray(int size) {
            return new SeekRentData[size];
        }
    };
}
