/*
 * Carries one purchase-request record between Android components by implementing Parcelable.
 * writeToParcel flattens the fields in a fixed order, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that same order. It also offers a no-argument
 * constructor, an all-fields constructor and plain accessors. The id is a nullable Long, while
 * buyId and isRead are primitive ints that default to 0.
 */
package com.ixvebex.agent.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SeekBuyData implements Parcelable {

    /** Key field; may be null. */
    private Long id;
    private String addtime;
    private String title;
    private int buyId;
    private String houseFrame;
    private String price;
    private String buildArea;
    private String linkman;
    private String area;
    private int isRead;
    private String orderId;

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

    public int getBuyId() {
        return buyId;
    }

    public void setBuyId(int buyId) {
        this.buyId = buyId;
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

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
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
        // 0 tells Android the parcel holds no file descriptors, since every field is a string or a
        // number.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null id is written and read back as null,
        // which a plain writeLong could not represent.
        dest.writeValue(this.id);
        // The order and kinds of these writes must match the reads in SeekBuyData(Parcel) exactly.
        // Adding, removing or moving a field on one side only shifts every later read onto the
        // wrong data.
        dest.writeString(this.addtime);
        dest.writeString(this.title);
        dest.writeInt(this.buyId);
        dest.writeString(this.houseFrame);
        dest.writeString(this.price);
        dest.writeString(this.buildArea);
        dest.writeString(this.linkman);
        dest.writeString(this.area);
        dest.writeInt(this.isRead);
        dest.writeString(this.orderId);
    }

    /**
     * Leaves id and all strings null and buyId and isRead at 0, ready to be filled through the
     * setters.
     */
    public SeekBuyData() {
    }

    protected SeekBuyData(Parcel in) {
        // Returns the boxed Long, or null when null was written, matching writeValue in
        // writeToParcel.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.addtime = in.readString();
        this.title = in.readString();
        this.buyId = in.readInt();
        this.houseFrame = in.readString();
        this.price = in.readString();
        this.buildArea = in.readString();
        this.linkman = in.readString();
        this.area = in.readString();
        this.isRead = in.readInt();
        this.orderId = in.readString();
    }

    /**
     * Takes the values in field order and stores them as given; no argument is checked.
     */
    public SeekBuyData(Long id, String addtime, String title, int buyId, String houseFrame, String price, String buildArea, String linkman, String area, int isRead, String orderId) {
        this.id = id;
        this.addtime = addtime;
        this.title = title;
        this.buyId = buyId;
        this.houseFrame = houseFrame;
        this.price = price;
        this.buildArea = buildArea;
        this.linkman = linkman;
        this.area = area;
        this.isRead = isRead;
        this.orderId = orderId;
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so its name
     * and modifiers must stay as they are.
     */
    public static final Creator<SeekBuyData> CREATOR = new Creator<SeekBuyData>() {
        @Override
        public SeekBuyData createFromParcel(Parcel source) {
            return new SeekBuyData(source);
        }

        @Override
        public SeekBuyData[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the caller to fill.
            return new SeekBuyData[size];
        }
    };
}
