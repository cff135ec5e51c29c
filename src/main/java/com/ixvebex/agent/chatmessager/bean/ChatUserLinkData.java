/*
 * Holds one contact entry for the friend list, as used in ChatSearchRecordData. Besides identity
 * fields (avatar, ids, names, user type, city, chat token), it carries per-contact settings for
 * blacklist, pinning, mute and online state as plain ints, plus a memo name and mobile number.
 * This class does not interpret those int values. It is Parcelable with a fixed order of fourteen
 * fields shared by writeToParcel and the Parcel constructor.
 */
package com.ixvebex.agent.chatmessager.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单个用户聊天信息
 */
public class ChatUserLinkData implements Parcelable {

    /**
     * 头像
     */
    private String myFace;
    /**
     * 是否在黑名单中
     */
    private int isBlack;
    /**
     * 用户类型
     */
    private int userType;
    /**
     * 用户类型（文字）
     */
    private String userTypeStr;
    /**
     * 城市
     */
    private int city;
    /**
     * 用户名
     */
    private String username;
    /**
     * 用户ID
     */
    private int userId;
    /**
     * 用户姓名
     */
    private String name;
    /**
     * 在线状态
     */
    private int chatOnline;
    /**
     * 是否置顶
     */
    private int isTop;
    /**
     * 免打扰
     */
    private int isMuted;
    /**
     * 用户token
     */
    private String chatToken;
    /**
     * 备注名字
     */
    private String memoName;
    /**
     * 电话号码
     */
    private String mobile;

    public String getMyFace() {
        return myFace;
    }

    public void setMyFace(String myFace) {
        this.myFace = myFace;
    }

    /**
     * isBlack, isTop, isMuted and chatOnline are stored as ints rather than booleans, and nothing
     * in this class maps them to states.
     */
    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChatOnline() {
        return chatOnline;
    }

    public void setChatOnline(int chatOnline) {
        this.chatOnline = chatOnline;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsMuted() {
        return isMuted;
    }

    public void setIsMuted(int isMuted) {
        this.isMuted = isMuted;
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

    public String getMemoName() {
        return memoName;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fourteen fields in this order, strings and ints interleaved. The constructor below must
        // follow the same sequence, and adding a field means adding it at the same position in
        // both places.
        dest.writeString(this.myFace);
        dest.writeInt(this.isBlack);
        dest.writeInt(this.userType);
        dest.writeString(this.userTypeStr);
        dest.writeInt(this.city);
        dest.writeString(this.username);
        dest.writeInt(this.userId);
        dest.writeString(this.name);
        dest.writeInt(this.chatOnline);
        dest.writeInt(this.isTop);
        dest.writeInt(this.isMuted);
        dest.writeString(this.chatToken);
        dest.writeString(this.memoName);
        dest.writeString(this.mobile);
    }

    public ChatUserLinkData() {
    }

    /**
     * Reads the fields back in the write order. A mismatch in any position shifts every later
     * field, and with strings next to ints it can also break the read.
     */
    protected ChatUserLinkData(Parcel in) {
        this.myFace = in.readString();
        this.isBlack = in.readInt();
        this.userType = in.readInt();
        this.userTypeStr = in.readString();
        this.city = in.readInt();
        this.username = in.readString();
        this.userId = in.readInt();
        this.name = in.readString();
        this.chatOnline = in.readInt();
        this.isTop = in.readInt();
        this.isMuted = in.readInt();
        this.chatToken = in.readString();
        this.memoName = in.readString();
        this.mobile = in.readString();
    }

    /**
     * ChatSearchRecordData passes this CREATOR to createTypedArrayList to rebuild its friend list.
     * The Parcelable framework also looks for a field by this name.
     */
    public static final Parcelable.Creator<ChatUserLinkData> CREATOR = new Parcelable.Creator<ChatUserLinkData>() {
        @Override
        public ChatUserLinkData createFromParcel(Parcel source) {
            return new ChatUserLinkData(source);
        }

        @Override
        public ChatUserLinkData[] newArray(int size) {
            return new ChatUserLinkData[size];
        }
    };
}
