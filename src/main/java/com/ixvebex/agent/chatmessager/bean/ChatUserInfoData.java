/*
 * Holds one user's profile and chat session data: avatar, display name and chat name, numeric id,
 * online state, chat token, user type as a number and as text, city, and a URL string. It is
 * Parcelable, and writeToParcel and the Parcel constructor share one fixed order of ten fields.
 * Compared with ChatUserLinkData it has no blacklist, pin, mute, memo or mobile fields.
 */
package com.ixvebex.agent.chatmessager.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单个用户信息
 */
public class ChatUserInfoData implements Parcelable {


    /**
     * 头像
     */
    private String myFace;
    /**
     * 用户名
     */
    private String name;
    /**
     * 用户ID
     */
    private int userId;
    /**
     * 在线状态
     */
    private int chatOnline;
    /**
     * Token
     */
    private String chatToken;
    /**
     * 用户类型（文字）
     */
    private String userTypeStr;
    /**
     * 城市
     */
    private int city;
    /**
     * 用户类型
     */
    private int userType;
    /**
     * 网点地址
     */
    private String wdUrl;
    /**
     * 聊天名
     */
    private String username;

    public String getMyFace() {
        return myFace;
    }

    public void setMyFace(String myFace) {
        this.myFace = myFace;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getChatOnline() {
        return chatOnline;
    }

    public void setChatOnline(int chatOnline) {
        this.chatOnline = chatOnline;
    }

    public String getChatToken() {
        return chatToken;
    }

    public void setChatToken(String chatToken) {
        this.chatToken = chatToken;
    }

    public String getUserTypeStr() {
        return userTypeStr;
    }

    public void setUserTypeStr(String userTypeStr) {
        this.userTypeStr = userTypeStr;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getWdUrl() {
        return wdUrl;
    }

    public void setWdUrl(String wdUrl) {
        this.wdUrl = wdUrl;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ten fields mix strings and ints in this order. name and username are both strings, so
        // swapping their positions in only one of the two methods would silently exchange their
        // values instead of failing.
        dest.writeString(this.myFace);
        dest.writeString(this.name);
        dest.writeInt(this.userId);
        dest.writeInt(this.chatOnline);
        dest.writeString(this.chatToken);
        dest.writeString(this.userTypeStr);
        dest.writeInt(this.city);
        dest.writeInt(this.userType);
        dest.writeString(this.wdUrl);
        dest.writeString(this.username);
    }

    public ChatUserInfoData() {
    }

    /**
     * Must read exactly what writeToParcel wrote, in the same order and with the same types, for
     * example readInt for userId right after the name string.
     */
    protected ChatUserInfoData(Parcel in) {
        this.myFace = in.readString();
        this.name = in.readString();
        this.userId = in.readInt();
        this.chatOnline = in.readInt();
        this.chatToken = in.readString();
        this.userTypeStr = in.readString();
        this.city = in.readInt();
        this.userType = in.readInt();
        this.wdUrl = in.readString();
        this.username = in.readString();
    }

    /**
     * Public static field named CREATOR, which the Parcelable framework needs to rebuild instances
     * and arrays of this class.
     */
    public static final Parcelable.Creator<ChatUserInfoData> CREATOR = new Parcelable.Creator<ChatUserInfoData>() {
        @Override
        public ChatUserInfoData createFromParcel(Parcel source) {
            return new ChatUserInfoData(source);
        }

        @Override
        public ChatUserInfoData[] newArray(int size) {
            return new ChatUserInfoData[size];
        }
    };
}
