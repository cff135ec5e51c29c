/*
 * Carries one detail record made of contact, price, address and layout strings, an integer house
 * age and two lists of listing items, so it can be passed between Android components as a
 * Parcelable. writeToParcel flattens the fields in a fixed sequence, and the Parcel constructor,
 * reached through CREATOR, reads them back in exactly that sequence. The nested WdSaleListBean
 * follows the same write/read pairing for each item of wdSaleList, and the outer constructor hands
 * its CREATOR to the Parcel when rebuilding that list. A field added to one side of either pair
 * must be added at the same position on the other side.
 */
package com.ixvebex.agent.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable bean with no validation: after the no-arg constructor every String and list is null and
 * houseAge is 0, until setters or a Parcel fill them.
 */
public class SeekBuyDetailData implements Parcelable {

    private String phone;
    private int houseAge;
    private String direction;
    private String layer;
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
     * Parcelled as a typed list through WdSaleListBean.CREATOR; a null list is written as length
     * -1 and comes back null.
     */
    private List<WdSaleListBean> wdSaleList;
    /**
     * Parcelled with writeList/readList, so each element goes through Parcel.writeValue with a
     * type tag; a null list is written as length -1 but comes back as an empty ArrayList, because
     * the reading constructor always allocates a list before calling readList.
     */
    private List<ShareHouseListBean.DataBean.FjlSaleListBean> fjlSaleList;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getHouseAge() {
        return houseAge;
    }

    public void setHouseAge(int houseAge) {
        this.houseAge = houseAge;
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

    public List<ShareHouseListBean.DataBean.FjlSaleListBean> getFjlSaleList() {
        return fjlSaleList;
    }

    public void setFjlSaleList(List<ShareHouseListBean.DataBean.FjlSaleListBean> fjlSaleList) {
        this.fjlSaleList = fjlSaleList;
    }

    public List<WdSaleListBean> getWdSaleList() {
        return wdSaleList;
    }

    public void setWdSaleList(List<WdSaleListBean> wdSaleList) {
        this.wdSaleList = wdSaleList;
    }

    public String getRentType() {
        return rentType;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    /**
     * Declared below its accessors but parcelled directly after explain; only the position in
     * writeToParcel and in the Parcel constructor has to match, not the declaration order.
     */
    private String rentType;

    /**
     * Zero tells the framework that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fourteen scalar fields from phone to explain, then rentType, then fjlSaleList,
     * then wdSaleList, which is the exact sequence the Parcel constructor reads; flags is not
     * consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phone);
        dest.writeInt(this.houseAge);
        dest.writeString(this.direction);
        dest.writeString(this.layer);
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
        dest.writeString(this.rentType);
        // writeList stores the size and then each element through writeValue, so the reading side
        // must use readList, not a typed read.
        dest.writeList(this.fjlSaleList);
        // writeTypedList stores the size and then each item's own writeToParcel output without a
        // class name, which is why the reading side needs WdSaleListBean.CREATOR.
        dest.writeTypedList(this.wdSaleList);
    }

    /**
     * Leaves both lists null; callers that iterate them must set them first or check for null.
     */
    public SeekBuyDetailData() {
    }

    /**
     * A Parcel carries no field names, only values in sequence, so every read here must match the
     * kind and position of the matching write; dropping the readInt for houseAge, for example,
     * would make direction start reading from the int's bytes and misalign every later field.
     */
    protected SeekBuyDetailData(Parcel in) {
        this.phone = in.readString();
        this.houseAge = in.readInt();
        this.direction = in.readString();
        this.layer = in.readString();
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
        this.rentType = in.readString();
        // readList appends into the list it is given, so a fresh ArrayList is created first; the
        // element class's loader lets the Parcel resolve that class when reading the tagged
        // values.
        this.fjlSaleList = new ArrayList<ShareHouseListBean.DataBean.FjlSaleListBean>();
        in.readList(this.fjlSaleList, ShareHouseListBean.DataBean.FjlSaleListBean.class.getClassLoader());
        // Rebuilds each item with WdSaleListBean.CREATOR; returns null when the stored length is
        // -1, that is when wdSaleList was null at write time.
        this.wdSaleList = in.createTypedArrayList(WdSaleListBean.CREATOR);
    }

    /**
     * Used by the framework to rebuild instances from a Parcel; newArray only allocates the array
     * and leaves every slot null.
     */
    public static final Parcelable.Creator<SeekBuyDetailData> CREATOR = new Parcelable.Creator<SeekBuyDetailData>() {
        @Override
        public SeekBuyDetailData createFromParcel(Parcel source) {
            return new SeekBuyDetailData(source);
        }

        @Override
        public SeekBuyDetailData[] newArray(int size) {
            return new SeekBuyDetailData[size];
        }
    };


    /**
     * One item of wdSaleList, holding only int and String fields with no nested objects, so its
     * parcelled form is a flat sequence of primitives and strings.
     */
    public static class WdSaleListBean implements Parcelable {

        private int saleId;
        private int picCount;
        private String pic;
        private String houseNumber;
        private String floor;
        private String areaName;
        private String houseFrame;
        private String buildArea;
        private String layer;
        private int layerSum;
        private String decorationDegree;
        private String averagePrice;
        private String price;
        private int term;
        private int newhouse;
        private int houseCommend;
        private String updateTime;
        private String houseUse;
        private String houseStatus;
        private int houseAge;
        private String officeType;
        private String houseHigh;
        private int houseSort;
        private int roomPic;
        private int hits;

        public int getSaleId() {
            return saleId;
        }

        public void setSaleId(int saleId) {
            this.saleId = saleId;
        }

        public int getPicCount() {
            return picCount;
        }

        public void setPicCount(int picCount) {
            this.picCount = picCount;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public void setHouseNumber(String houseNumber) {
            this.houseNumber = houseNumber;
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

        public String getHouseFrame() {
            return houseFrame;
        }

        public void setHouseFrame(String houseFrame) {
            this.houseFrame = houseFrame;
        }

        public String getBuildArea() {
            return buildArea;
        }

        public void setBuildArea(String buildArea) {
            this.buildArea = buildArea;
        }

        public String getLayer() {
            return layer;
        }

        public void setLayer(String layer) {
            this.layer = layer;
        }

        public int getLayerSum() {
            return layerSum;
        }

        public void setLayerSum(int layerSum) {
            this.layerSum = layerSum;
        }

        public String getDecorationDegree() {
            return decorationDegree;
        }

        public void setDecorationDegree(String decorationDegree) {
            this.decorationDegree = decorationDegree;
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

        public int getTerm() {
            return term;
        }

        public void setTerm(int term) {
            this.term = term;
        }

        public int getNewhouse() {
            return newhouse;
        }

        public void setNewhouse(int newhouse) {
            this.newhouse = newhouse;
        }

        public int getHouseCommend() {
            return houseCommend;
        }

        public void setHouseCommend(int houseCommend) {
            this.houseCommend = houseCommend;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getHouseUse() {
            return houseUse;
        }

        public void setHouseUse(String houseUse) {
            this.houseUse = houseUse;
        }

        public String getHouseStatus() {
            return houseStatus;
        }

        public void setHouseStatus(String houseStatus) {
            this.houseStatus = houseStatus;
        }

        public int getHouseAge() {
            return houseAge;
        }

        public void setHouseAge(int houseAge) {
            this.houseAge = houseAge;
        }

        public String getOfficeType() {
            return officeType;
        }

        public void setOfficeType(String officeType) {
            this.officeType = officeType;
        }

        public String getHouseHigh() {
            return houseHigh;
        }

        public void setHouseHigh(String houseHigh) {
            this.houseHigh = houseHigh;
        }

        public int getHouseSort() {
            return houseSort;
        }

        public void setHouseSort(int houseSort) {
            this.houseSort = houseSort;
        }

        public int getRoomPic() {
            return roomPic;
        }

        public void setRoomPic(int roomPic) {
            this.roomPic = roomPic;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every field in declaration order, ints with writeInt and Strings with
         * writeString; the Parcel constructor below mirrors this sequence one to one.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.saleId);
            dest.writeInt(this.picCount);
            dest.writeString(this.pic);
            dest.writeString(this.houseNumber);
            dest.writeString(this.floor);
            dest.writeString(this.areaName);
            dest.writeString(this.houseFrame);
            dest.writeString(this.buildArea);
            dest.writeString(this.layer);
            dest.writeInt(this.layerSum);
            dest.writeString(this.decorationDegree);
            dest.writeString(this.averagePrice);
            dest.writeString(this.price);
            dest.writeInt(this.term);
            dest.writeInt(this.newhouse);
            dest.writeInt(this.houseCommend);
            dest.writeString(this.updateTime);
            dest.writeString(this.houseUse);
            dest.writeString(this.houseStatus);
            dest.writeInt(this.houseAge);
            dest.writeString(this.officeType);
            dest.writeString(this.houseHigh);
            dest.writeInt(this.houseSort);
            dest.writeInt(this.roomPic);
            dest.writeInt(this.hits);
        }

        public WdSaleListBean() {
        }

        /**
         * Each read must use the same kind and position as the matching write; reading an int slot
         * with readString, or skipping one, would shift all later fields such as price or hits.
         */
        protected WdSaleListBean(Parcel in) {
            this.saleId = in.readInt();
            this.picCount = in.readInt();
            this.pic = in.readString();
            this.houseNumber = in.readString();
            this.floor = in.readString();
            this.areaName = in.readString();
            this.houseFrame = in.readString();
            this.buildArea = in.readString();
            this.layer = in.readString();
            this.layerSum = in.readInt();
            this.decorationDegree = in.readString();
            this.averagePrice = in.readString();
            this.price = in.readString();
            this.term = in.readInt();
            this.newhouse = in.readInt();
            this.houseCommend = in.readInt();
            this.updateTime = in.readString();
            this.houseUse = in.readString();
            this.houseStatus = in.readString();
            this.houseAge = in.readInt();
            this.officeType = in.readString();
            this.houseHigh = in.readString();
            this.houseSort = in.readInt();
            this.roomPic = in.readInt();
            this.hits = in.readInt();
        }

        /**
         * Handed by the outer class to createTypedArrayList, which calls createFromParcel once per
         * stored item.
         */
        public static final Parcelable.Creator<WdSaleListBean> CREATOR = new Parcelable.Creator<WdSaleListBean>() {
            @Override
            public WdSaleListBean createFromParcel(Parcel source) {
                return new WdSaleListBean(source);
            }

            @Override
            public WdSaleListBean[] newArray(int size) {
                return new WdSaleListBean[size];
            }
        };
    }
}
