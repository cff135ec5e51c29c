/*
 * Holds a user's name, photo and myFace strings and implements Parcelable so they can travel in a
 * Parcel between Android components.
 */
package com.ixvebex.agent.bean.qa;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable {

    private String name;
    private String photo;
    private String myFace;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getMyFace() {
        return myFace;
    }

    public User() {
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them, name, photo, myFace;
     * changing one order without the other swaps the fields.
     */
    protected User(Parcel in) {
        this.name = in.readString();
        this.photo = in.readString();
        this.myFace = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.photo);
        dest.writeString(this.myFace);
    }

    /**
     * Android finds this static CREATOR by name to rebuild a User from a Parcel; removing or
     * renaming it breaks unparcelling.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
