/*
 * Pairs a room number with a list of Model entries and writes both to a Parcel and reads them
 * back. FloorDetail writes and reads these objects through writeTypedList and CREATOR.
 */
package com.ixvebex.agent.bean.floor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ModelList implements Parcelable {

    private int room;
    private List<Model> list;

    public int getRoom() {
        return room;
    }

    public void setRoom(int room) {
        this.room = room;
    }

    public List<Model> getList() {
        return list;
    }

    public void setList(List<Model> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.room);
        // writeList writes the element count and then each Model with its class name. A null list
        // is written as a -1 count.
        dest.writeList(list);
    }

    public ModelList() {
    }

    protected ModelList(Parcel in) {
        this.room = in.readInt();
        // The list is created before readList fills it, so after unmarshalling it is never null. A
        // list written as null comes back as an empty ArrayList.
        this.list = new ArrayList<>();
        // Model's class loader lets readList resolve each element's class name and use
        // Model.CREATOR.
        in.readList(this.list, Model.class.getClassLoader());
    }

    public static final Creator<ModelList> CREATOR = new Creator<ModelList>() {
        @Override
        public ModelList createFromParcel(Parcel source) {
            return new ModelList(source);
        }

        @Override
        public ModelList[] newArray(int size) {
            return new ModelList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
