/*
 * Carries a house-list refresh request: a list of house id strings, an action string, a list-type
 * string, one SecondHouse and one RentHouse. It implements Parcelable so it can be written to and
 * rebuilt from an Android Parcel. writeToParcel and the Parcel constructor must keep the same
 * field order, because the values are read back by position.
 */
package com.ixvebex.agent.bean.eventbusdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvebex.agent.bean.rent.RentHouse;
import com.ixvebex.agent.bean.second.SecondHouse;

import java.util.List;

public class RefreshHouseListItemData implements Parcelable {

    private List<String> houseIdList;
//    操作类型
    private String refreshAction;
//    房源类型
    private String listType;

    /**
     * Either house object may be null; writeParcelable and readParcelable carry a null through the
     * parcel as null.
     */
    private SecondHouse secondHouse;
    private RentHouse rentHouse;

    public List<String> getHouseIdList() {
        return houseIdList;
    }

    public void setHouseIdList(List<String> houseIdList) {
        this.houseIdList = houseIdList;
    }

    public String getRefreshAction() {
        return refreshAction;
    }

    public void setRefreshAction(String refreshAction) {
        this.refreshAction = refreshAction;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public SecondHouse getSecondHouse() {
        return secondHouse;
    }

    public void setSecondHouse(SecondHouse secondHouse) {
        this.secondHouse = secondHouse;
    }

    public RentHouse getRentHouse() {
        return rentHouse;
    }

    public void setRentHouse(RentHouse rentHouse) {
        this.rentHouse = rentHouse;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is string list, action, list type, second house, rent house. Reordering
        // this method without the constructor below would shift every later value into the wrong
        // field.
        dest.writeStringList(this.houseIdList);
        dest.writeString(this.refreshAction);
        dest.writeString(this.listType);
        dest.writeParcelable(this.secondHouse, flags);
        dest.writeParcelable(this.rentHouse, flags);
    }

    public RefreshHouseListItemData() {
    }

    protected RefreshHouseListItemData(Parcel in) {
        // createStringArrayList returns a new ArrayList, or null when a null list was written.
        this.houseIdList = in.createStringArrayList();
        this.refreshAction = in.readString();
        this.listType = in.readString();
        // Each concrete class's loader lets readParcelable find that class's CREATOR when
        // rebuilding the object.
        this.secondHouse = in.readParcelable(SecondHouse.class.getClassLoader());
        this.rentHouse = in.readParcelable(RentHouse.class.getClassLoader());
    }

    /**
     * Parcel looks up this static CREATOR field to rebuild instances; newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Parcelable.Creator<RefreshHouseListItemData> CREATOR = new Parcelable.Creator<RefreshHouseListItemData>() {
        @Override
        public RefreshHouseListItemData createFromParcel(Parcel source) {
            return new RefreshHouseListItemData(source);
        }

        @Override
        public RefreshHouseListItemData[] newArray(int size) {
            return new RefreshHouseListItemData[size];
        }
    };
}
