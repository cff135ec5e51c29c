/*
 * Holds one seek-rent detail record as fourteen String fields plus a list of nested WdRentListBean
 * entries, and lets the whole structure pass through an Android Parcel. Data goes out through
 * writeToParcel, which writes the strings in a fixed order and then the typed list. It comes back
 * through CREATOR, which calls the protected Parcel constructor; that constructor reads the same
 * fields in the same order and rebuilds the list with WdRentListBean.CREATOR. The nested class
 * follows the same pattern with fifteen strings and twelve ints. No setter validates its input, so
 * any string may be null and any int may be zero.
 */
package com.ixvebex.agent.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Implements Parcelable, so the framework calls writeToParcel to flatten an instance and uses the
 * static CREATOR to rebuild it.
 */
public class SeekRentDetailData implements Parcelable {

    /**
     * Every scalar field here is a String, including price, area, buildArea and layer. Values are
     * carried exactly as received, so any arithmetic or sorting needs the caller to parse them
     * first, and a malformed value only fails at that point.
     */
    private String phone;
    private String direction;
    private String layer;
    /**
     * A String here while WdRentListBean.rentType is an int, so the two cannot be compared without
     * converting one of them, e.g. the text "1" against the int 1.
     */
    private String rentType;
    private String deadLine;
    private String title;
    private String addtime;
    private String price;
    private String area;
    private String houseFrame;
    private String address;
    private String buildArea;
    private String linkman;
    private String explain;
    /**
     * May be null as well as empty; a null list stays null after a Parcel round trip because
     * writeTypedList records a null marker and createTypedArrayList returns null when it reads
     * that marker back.
     */
    private List<WdRentListBean> wdRentList;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getRentType() {
        return rentType;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    public String getDeadLine() {
        return deadLine;
    }

    public void setDeadLine(String deadLine) {
        this.deadLine = deadLine;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getHouseFrame() {
        return houseFrame;
    }

    public void setHouseFrame(String houseFrame) {
        this.houseFrame = houseFrame;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this object.
     */
    public List<WdRentListBean> getWdRentList() {
        return wdRentList;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show up here
     * too.
     */
    public void setWdRentList(List<WdRentListBean> wdRentList) {
        this.wdRentList = wdRentList;
    }

    @Override
    public int describeContents() {
        // Zero says no flattened field is a file descriptor; the content is only strings and beans
        // of the nested type.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phone);
        dest.writeString(this.direction);
        dest.writeString(this.layer);
        dest.writeString(this.rentType);
        dest.writeString(this.deadLine);
        dest.writeString(this.title);
        dest.writeString(this.addtime);
        dest.writeString(this.price);
        dest.writeString(this.area);
        dest.writeString(this.houseFrame);
        dest.writeString(this.address);
        dest.writeString(this.buildArea);
        dest.writeString(this.linkman);
        dest.writeString(this.explain);
        // Writes the element count, or a null marker, then each element through
        // WdRentListBean.writeToParcel, so the nested class must keep its own write and read order
        // in step as well.
        dest.writeTypedList(this.wdRentList);
    }

    /**
     * Leaves every field null, for building an instance through the setters.
     */
    public SeekRentDetailData() {
    }

    /**
     * Reached through CREATOR.createFromParcel; it assumes the Parcel is positioned at the first
     * string that writeToParcel wrote.
     */
    protected SeekRentDetailData(Parcel in) {
        this.phone = in.readString();
        this.direction = in.readString();
        this.layer = in.readString();
        this.rentType = in.readString();
        this.deadLine = in.readString();
        this.title = in.readString();
        this.addtime = in.readString();
        this.price = in.readString();
        this.area = in.readString();
        this.houseFrame = in.readString();
        this.address = in.readString();
        this.buildArea = in.readString();
        this.linkman = in.readString();
        this.explain = in.readString();
        // Rebuilds each element with WdRentListBean.CREATOR and returns a new ArrayList, so after
        // a round trip the list is never the same instance that was written.
        this.wdRentList = in.createTypedArrayList(WdRentListBean.CREATOR);
    }

    /**
     * The Parcelable contract looks up a public static field named CREATOR to rebuild this type,
     * so renaming or removing it breaks unparcelling.
     */
    public static final Creator<SeekRentDetailData> CREATOR = new Creator<SeekRentDetailData>() {
        @Override
        public SeekRentDetailData createFromParcel(Parcel source) {
            return new SeekRentDetailData(source);
        }

        @Override
        public SeekRentDetailData[] newArray(int size) {
            return new SeekRentDetailData[size];
        }
    };

    /**
     * Static, so instances hold no reference to an outer SeekRentDetailData and can be parcelled
     * alone. Its CREATOR is what the outer constructor uses to read wdRentList.
     */
    public static class WdRentListBean implements Parcelable {

        /**
         * Twelve of these fields are ints. When they are never set they stay 0, which cannot be
         * told apart from a real zero, e.g. hits of 0 may be a real count or an absent one.
         */
        private String houseHigh;
        private int houseAge;
        private String houseNumber;
        private int rentType;
        private int houseUseId;
        private String houseFrame;
        private int houseSort;
        private String decorationDegree;
        private int layerSum;
        private int picCount;
        private int houseCommend;
        private String houseUse;
        private String updateTime;
        private String layer;
        private String pic;
        private int leaseId;
        private int hits;
        private String price;
        private String areaName;
        private String floor;
        private int term;
        private String officeType;
        private String buildArea;
        private String paymentMethods;
        private String houseStatus;
        private int newhouse;
        private int roomPic;

        public String getHouseHigh() {
            return houseHigh;
        }

        public void setHouseHigh(String houseHigh) {
            this.houseHigh = houseHigh;
        }

        public int getHouseAge() {
            return houseAge;
        }

        public void setHouseAge(int houseAge) {
            this.houseAge = houseAge;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public void setHouseNumber(String houseNumber) {
            this.houseNumber = houseNumber;
        }

        public int getRentType() {
            return rentType;
        }

        public void setRentType(int rentType) {
            this.rentType = rentType;
        }

        public int getHouseUseId() {
            return houseUseId;
        }

        public void setHouseUseId(int houseUseId) {
            this.houseUseId = houseUseId;
        }

        public String getHouseFrame() {
            return houseFrame;
        }

        public void setHouseFrame(String houseFrame) {
            this.houseFrame = houseFrame;
        }

        public int getHouseSort() {
            return houseSort;
        }

        public void setHouseSort(int houseSort) {
            this.houseSort = houseSort;
        }

        public String getDecorationDegree() {
            return decorationDegree;
        }

        public void setDecorationDegree(String decorationDegree) {
            this.decorationDegree = decorationDegree;
        }

        public int getLayerSum() {
            return layerSum;
        }

        public void setLayerSum(int layerSum) {
            this.layerSum = layerSum;
        }

        public int getPicCount() {
            return picCount;
        }

        public void setPicCount(int picCount) {
            this.picCount = picCount;
        }

        public int getHouseCommend() {
            return houseCommend;
        }

        public void setHouseCommend(int houseCommend) {
            this.houseCommend = houseCommend;
        }

        public String getHouseUse() {
            return houseUse;
        }

        public void setHouseUse(String houseUse) {
            this.houseUse = houseUse;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getLayer() {
            return layer;
        }

        public void setLayer(String layer) {
            this.layer = layer;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getLeaseId() {
            return leaseId;
        }

        public void setLeaseId(int leaseId) {
            this.leaseId = leaseId;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public int getTerm() {
            return term;
        }

        public void setTerm(int term) {
            this.term = term;
        }

        public String getOfficeType() {
            return officeType;
        }

        public void setOfficeType(String officeType) {
            this.officeType = officeType;
        }

        public String getBuildArea() {
            return buildArea;
        }

        public void setBuildArea(String buildArea) {
            this.buildArea = buildArea;
        }

        public String getPaymentMethods() {
            return paymentMethods;
        }

        public void setPaymentMethods(String paymentMethods) {
            this.paymentMethods = paymentMethods;
        }

        public String getHouseStatus() {
            return houseStatus;
        }

        public void setHouseStatus(String houseStatus) {
            this.houseStatus = houseStatus;
        }

        public int getNewhouse() {
            return newhouse;
        }

        public void setNewhouse(int newhouse) {
            this.newhouse = newhouse;
        }

        public int getRoomPic() {
            return roomPic;
        }

        public void setRoomPic(int roomPic) {
            this.roomPic = roomPic;
        }

        @Override
        public int describeContents() {
            // Zero for the same reason as the outer class: only strings and ints are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.houseHigh);
            dest.writeInt(this.houseAge);
            dest.writeString(this.houseNumber);
            dest.writeInt(this.rentType);
            dest.writeInt(this.houseUseId);
            dest.writeString(this.houseFrame);
            dest.writeInt(this.houseSort);
            dest.writeString(this.decorationDegree);
            dest.writeInt(this.layerSum);
            dest.writeInt(this.picCount);
            dest.writeInt(this.houseCommend);
            dest.writeString(this.houseUse);
            dest.writeString(this.updateTime);
            dest.writeString(this.layer);
            dest.writeString(this.pic);
            dest.writeInt(this.leaseId);
            dest.writeInt(this.hits);
            dest.writeString(this.price);
            dest.writeString(this.areaName);
            dest.writeString(this.floor);
            dest.writeInt(this.term);
            dest.writeString(this.officeType);
            dest.writeString(this.buildArea);
            dest.writeString(this.paymentMethods);
            dest.writeString(this.houseStatus);
            dest.writeInt(this.newhouse);
            dest.writeInt(this.roomPic);
        }

        /**
         * Leaves strings null and ints 0, for filling through the setters.
         */
        public WdRentListBean() {
        }

        /**
         * Mirrors writeToParcel one call for one call; a field added to either method must go into
         * the other at the same position.
         */
        protected WdRentListBean(Parcel in) {
            this.houseHigh = in.readString();
            this.houseAge = in.readInt();
            this.houseNumber = in.readString();
            this.rentType = in.readInt();
            this.houseUseId = in.readInt();
            this.houseFrame = in.readString();
            this.houseSort = in.readInt();
            this.decorationDegree = in.readString();
            this.layerSum = in.readInt();
            this.picCount = in.readInt();
            this.houseCommend = in.readInt();
            this.houseUse = in.readString();
            this.updateTime = in.readString();
            this.layer = in.readString();
            this.pic = in.readString();
            this.leaseId = in.readInt();
            this.hits = in.readInt();
            this.price = in.readString();
            this.areaName = in.readString();
            this.floor = in.readString();
            this.term = in.readInt();
            this.officeType = in.readString();
            this.buildArea = in.readString();
            this.paymentMethods = in.readString();
            this.houseStatus = in.readString();
            this.newhouse = in.readInt();
            this.roomPic = in.readInt();
        }

        /**
         * Passed to createTypedArrayList by the outer constructor. As a static final field it is
         * set when WdRentListBean is first loaded, before any element is read.
         */
        public static final Creator<WdRentListBean> CREATOR = new Creator<WdRentListBean>() {
            @Override
            public WdRentListBean createFromParcel(Parcel source) {
                return new WdRentListBean(source);
            }

            @Override
            public WdRentListBean[] newArray(int size) {
                return new WdRentListBean[size];
            }
        };
    }
}
