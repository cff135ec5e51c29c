/*
 * Holds report, look and close counts along with issue, floor, shop and name values, and is
 * Parcelable so Android can pass it between components. writeToParcel and the Parcel constructor
 * must list the fields in the same order and with the same types, because a Parcel is read back by
 * position with no field names. CREATOR is the hook the platform uses to call that constructor.
 */
package com.ixvebex.agent.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FloorLinkageReportData implements Parcelable {
    private int issueId;
    private String floor;
    private int report;
    private int look;
    private int close;
    private String shopName;
    private String forShort;
    private String name;

    public int getIssueId() {
        return issueId;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public int getReport() {
        return report;
    }

    public void setReport(int report) {
        this.report = report;
    }

    public int getLook() {
        return look;
    }

    public void setLook(int look) {
        this.look = look;
    }

    public int getClose() {
        return close;
    }

    public void setClose(int close) {
        this.close = close;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getForShort() {
        return forShort;
    }

    public void setForShort(String forShort) {
        this.forShort = forShort;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: issueId, floor, report, look and close, then the
        // three strings. writeString accepts null, and readString returns it as null.
        dest.writeInt(this.issueId);
        dest.writeString(this.floor);
        dest.writeInt(this.report);
        dest.writeInt(this.look);
        dest.writeInt(this.close);
        dest.writeString(this.shopName);
        dest.writeString(this.forShort);
        dest.writeString(this.name);
    }

    public FloorLinkageReportData() {
    }

    /**
     * Reads in exactly the write order. Swapping report and look here alone would not fail: a
     * report of 3 and a look of 7 would come back as report 7 and look 3.
     */
    protected FloorLinkageReportData(Parcel in) {
        this.issueId = in.readInt();
        this.floor = in.readString();
        this.report = in.readInt();
        this.look = in.readInt();
        this.close = in.readInt();
        this.shopName = in.readString();
        this.forShort = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<FloorLinkageReportData> CREATOR = new Parcelable.Creator<FloorLinkageReportData>() {
        @Override
        public FloorLinkageReportData createFromParcel(Parcel source) {
            return new FloorLinkageReportData(source);
        }

        @Override
        public FloorLinkageReportData[] newArray(int size) {
            return new FloorLinkageReportData[size];
        }
    };
}
