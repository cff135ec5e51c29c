/*
 * Combines the two result lists of a chat search: matching contacts as ChatUserLinkData and
 * per-conversation hit counts as ChatHistoryCountData. It is parceled as two typed lists, each
 * rebuilt with its element class's CREATOR in the order they were written.
 */
package com.ixvebex.agent.chatmessager.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 搜索聊天记录数据
 */
public class ChatSearchRecordData implements Parcelable {
    /**
     * 联系人列表集合
     */
    private List<ChatUserLinkData> friendList;
    /**
     * 聊天记录列表集合
     */
    private List<ChatHistoryCountData> chatRecordcountList;

    public List<ChatUserLinkData> getFriendList() {
        return friendList;
    }

    public void setFriendList(List<ChatUserLinkData> friendList) {
        this.friendList = friendList;
    }

    public List<ChatHistoryCountData> getChatRecordcountList() {
        return chatRecordcountList;
    }

    public void setChatRecordcountList(List<ChatHistoryCountData> chatRecordcountList) {
        this.chatRecordcountList = chatRecordcountList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the list length and then each element. A null list is written as a
        // marker that createTypedArrayList turns back into null, so null survives the round trip.
        dest.writeTypedList(this.friendList);
        dest.writeTypedList(this.chatRecordcountList);
    }

    public ChatSearchRecordData() {
    }

    protected ChatSearchRecordData(Parcel in) {
        // Reads the friend list first and the count list second, matching the write order. Each
        // list is rebuilt by its element type's CREATOR.
        this.friendList = in.createTypedArrayList(ChatUserLinkData.CREATOR);
        this.chatRecordcountList = in.createTypedArrayList(ChatHistoryCountData.CREATOR);
    }

    public static final Parcelable.Creator<ChatSearchRecordData> CREATOR = new Parcelable.Creator<ChatSearchRecordData>() {
        @Override
        public ChatSearchRecordData createFromParcel(Parcel source) {
            return new ChatSearchRecordData(source);
        }

        @Override
        public ChatSearchRecordData[] newArray(int size) {
            return new ChatSearchRecordData[size];
        }
    };
}
