/*
 * Holds one chat record: sender and target ids and types, time, group, display name, the message
 * class name, and the raw message body as a JSON string in content. Helper getters parse content
 * by className: "RC:TxtMsg" gives its text, "RC:ImgMsg" gives its image uri, and "RC:LBSMsg" gives
 * a location map. getContentExtra reads "extra" whatever the class. Parcelable carries all 17
 * fields in one fixed order that writeToParcel and the Parcel constructor share.
 */
package com.ixvebex.agent.chatmessager.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天记录
 */
public class ChatRecordListData implements Parcelable {

    /**
     * id
     */
    private int recordId;
    /**
     * 时间戳
     */
    private long longDateTime;
    /**
     * 头像
     */
    private String myFace;
    /**
     * 日期
     */
    private String dateTime;
    /**
     * 用户类型
     */
    private int fromUserType;
    /**
     * 用户ID
     */
    private int fromUserId;
    /**
     * 城市
     */
    private int city;
    /**
     * 目标用户类型
     */
    private int toUserType;
    /**
     * 群id
     */
    private String groupId;
    /**
     * 辅助数据
     */
    private String contentVice;
    /**
     * 目标用户ID
     */
    private int toUserId;
    /**
     * 用户名
     */
    private String name;
    /**
     * 消息类型
     */
    private String className;
    private int rowNum;
    /**
     * 目标类型
     */
    private int targetType;
    /**
     * 消息内容
     */
    private String content;
    /**
     * 扩展字段
     */
    private String contentExtra;

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public long getLongDateTime() {
        return longDateTime;
    }

    public void setLongDateTime(long longDateTime) {
        this.longDateTime = longDateTime;
    }

    public String getMyFace() {
        return myFace;
    }

    public void setMyFace(String myFace) {
        this.myFace = myFace;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getFromUserType() {
        return fromUserType;
    }

    public void setFromUserType(int fromUserType) {
        this.fromUserType = fromUserType;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getToUserType() {
        return toUserType;
    }

    public void setToUserType(int toUserType) {
        this.toUserType = toUserType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getContentVice() {
        return contentVice;
    }

    public void setContentVice(String contentVice) {
        this.contentVice = contentVice;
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

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getRowNum() {
        return rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    //获取文字消息的消息内容
    public String getContentTextMsg() {
        // Requires non-empty content and className exactly "RC:TxtMsg". className must be non-null
        // whenever content is non-empty, because equals is called on it. Any other record gets "".
        // For example, content {"content":"hi"} yields "hi".
        if (!TextUtils.isEmpty(content) && className.equals("RC:TxtMsg")) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // optString returns "" when the key is absent, so valid JSON without a "content"
                // key gives "" rather than null.
                String messageContent = jsonObject.optString("content");
                return messageContent;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            return "";
        }
        // Reached only when content is not valid JSON, so callers can get null as well as "".
        return null;
    }

    //获取图片消息的消息内容
    public String getContentImageMsg() {
        // Same pattern as getContentTextMsg, but for "RC:ImgMsg" and the "imgUri" key. It returns
        // "" for other message types, the uri (or "" if the key is missing) on success, and null
        // when the JSON fails to parse.
        if (!TextUtils.isEmpty(content) && className.equals("RC:ImgMsg")) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                String imgUri = jsonObject.optString("imgUri");
                return imgUri;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            return "";
        }
        return null;
    }

    //获取地理位置消息的消息内容
    public Map<String, String> getContentLBSMsg() {
        // Unlike the text and image helpers, this returns null both for a non-location message and
        // for unparsable JSON. On success the map always has the four keys latitude, longitude,
        // poi and address, each holding "" when the key is missing from the JSON.
        if (!TextUtils.isEmpty(content) && className.equals("RC:LBSMsg")) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                String latitude = jsonObject.optString("latitude");//纬度
                String longitude = jsonObject.optString("longitude");//经度
                String poi = jsonObject.optString("poi");//poi
                String address = jsonObject.optString("address");//地理位置显示名称
                Map<String,String>map=new HashMap<>();
                map.put("latitude",latitude);
                map.put("longitude",longitude);
                map.put("poi",poi);
                map.put("address",address);
                return map;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            return null;
        }
        return null;
    }

    //获取扩展字段的消息内容
    public String getContentExtra() {
        // Parses "extra" from content for any className and stores it in the contentExtra field as
        // a side effect. Empty content returns "" and leaves the field alone. Invalid JSON returns
        // null and also leaves the field unchanged.
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                contentExtra = jsonObject.optString("extra");
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return "";
        }
        return contentExtra;
    }

    /**
     * The value set here is what writeToParcel sends. getContentExtra replaces it with the parsed
     * "extra" whenever content parses as JSON.
     */
    public void setContentExtra(String contentExtra) {
        this.contentExtra = contentExtra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seventeen fields in this fixed order. longDateTime is the only long, written with
        // writeLong, and it must be read with readLong or every later field is misaligned.
        dest.writeInt(this.recordId);
        dest.writeLong(this.longDateTime);
        dest.writeString(this.myFace);
        dest.writeString(this.dateTime);
        dest.writeInt(this.fromUserType);
        dest.writeInt(this.fromUserId);
        dest.writeInt(this.city);
        dest.writeInt(this.toUserType);
        dest.writeString(this.groupId);
        dest.writeString(this.contentVice);
        dest.writeInt(this.toUserId);
        dest.writeString(this.name);
        dest.writeString(this.className);
        dest.writeInt(this.rowNum);
        dest.writeInt(this.targetType);
        dest.writeString(this.content);
        dest.writeString(this.contentExtra);
    }

    public ChatRecordListData() {
    }

    /**
     * Reads the fields in the same order and with the same types as writeToParcel, so the two must
     * be changed together.
     */
    protected ChatRecordListData(Parcel in) {
        this.recordId = in.readInt();
        this.longDateTime = in.readLong();
        this.myFace = in.readString();
        this.dateTime = in.readString();
        this.fromUserType = in.readInt();
        this.fromUserId = in.readInt();
        this.city = in.readInt();
        this.toUserType = in.readInt();
        this.groupId = in.readString();
        this.contentVice = in.readString();
        this.toUserId = in.readInt();
        this.name = in.readString();
        this.className = in.readString();
        this.rowNum = in.readInt();
        this.targetType = in.readInt();
        this.content = in.readString();
        this.contentExtra = in.readString();
    }

    /**
     * Public static field named CREATOR, which the Parcelable framework needs to rebuild instances
     * and arrays.
     */
    public static final Parcelable.Creator<ChatRecordListData> CREATOR = new Parcelable.Creator<ChatRecordListData>() {
        @Override
        public ChatRecordListData createFromParcel(Parcel source) {
            return new ChatRecordListData(source);
        }

        @Override
        public ChatRecordListData[] newArray(int size) {
            return new ChatRecordListData[size];
        }
    };
}
