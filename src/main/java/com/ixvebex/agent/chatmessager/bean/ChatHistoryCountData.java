/*
 * Holds the search-hit summary for one conversation: the avatar, the name, the sender and target
 * ids, and how many matching records that conversation has. It is Parcelable so it can be passed
 * in a Parcel, and ChatSearchRecordData rebuilds lists of it through CREATOR. writeToParcel and
 * the Parcel constructor must handle the same five fields in the same order and with the same
 * types.
 */
package com.ixvebex.agent.chatmessager.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索聊天记录显示条数
 */
public class ChatHistoryCountData implements Parcelable {

    /**
     * 头像
     */
    private String myFace;
    /**
     * 条数
     */
    private int count;
    /**
     * 用户ID
     */
    private int fromUserId;
    /**
     * 目标用户ID
     */
    private int toUserId;
    /**
     * 用户名
     */
    private String name;

    public String getMyFace() {
        return myFace;
    }

    public void setMyFace(String myFace) {
        this.myFace = myFace;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is myFace, count, fromUserId, toUserId, name. The constructor below must
        // read in exactly this order, and a new field has to be added to both places at the same
        // position.
        dest.writeString(this.myFace);
        dest.writeInt(this.count);
        dest.writeInt(this.fromUserId);
        dest.writeInt(this.toUserId);
        dest.writeString(this.name);
    }

    public ChatHistoryCountData() {
    }

    /**
     * Mirrors writeToParcel field for field. Reading an int where a string was written would shift
     * every later field.
     */
    protected ChatHistoryCountData(Parcel in) {
        this.myFace = in.readString();
        this.count = in.readInt();
        this.fromUserId = in.readInt();
        this.toUserId = in.readInt();
        this.name = in.readString();
    }

    /**
     * The Parcelable framework looks up this public static field by the name CREATOR.
     * ChatSearchRecordData also passes it to createTypedArrayList to rebuild its count list.
     */
    public static final Parcelable.Creator<ChatHistoryCountData> CREATOR = new Parcelable.Creator<ChatHistoryCountData>() {
        @Override
        public ChatHistoryCountData createFromParcel(Parcel source) {
            return new ChatHistoryCountData(source);
        }

        @Override
        public ChatHistoryCountData[] newArray(int size) {
            return new ChatHistoryCountData[size];
        }
    };
}
