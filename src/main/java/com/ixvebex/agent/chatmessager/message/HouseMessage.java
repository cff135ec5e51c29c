package com.ixvebex.agent.chatmessager.message;

import android.os.Parcel;

import com.google.gson.Gson;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * 房源消息: a house card, encoded as the JSON the server keeps under the type FCCS:HouseMsg.
 */
@MessageTag(value = "FCCS:HouseMsg", flag = MessageTag.ISCOUNTED)
public class HouseMessage extends MessageContent {
    private static final Gson GSON = new Gson();

    private String houseId;
    private int houseType;
    private int houseSort;
    private String houseTypeText;
    private String floor;
    private String areaName;
    private String buildArea;
    private String houseFrame;
    private String price;
    private String floorImagePic;
    private String content;
    private String extra;

    public HouseMessage() {
    }

    public HouseMessage(byte[] data) {
        HouseMessage m = GSON.fromJson(new String(data, StandardCharsets.UTF_8), HouseMessage.class);
        houseId = m.houseId;
        houseType = m.houseType;
        houseSort = m.houseSort;
        houseTypeText = m.houseTypeText;
        floor = m.floor;
        areaName = m.areaName;
        buildArea = m.buildArea;
        houseFrame = m.houseFrame;
        price = m.price;
        floorImagePic = m.floorImagePic;
        content = m.content;
        extra = m.extra;
    }

    @Override
    public byte[] encode() {
        return GSON.toJson(this).getBytes(StandardCharsets.UTF_8);
    }

    public String getHouseId() {
        return houseId;
    }

    public int getHouseType() {
        return houseType;
    }

    public int getHouseSort() {
        return houseSort;
    }

    public String getHouseTypeText() {
        return houseTypeText;
    }

    public String getFloor() {
        return floor;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getBuildArea() {
        return buildArea;
    }

    public String getHouseFrame() {
        return houseFrame;
    }

    public String getPrice() {
        return price;
    }

    public String getFloorImagePic() {
        return floorImagePic;
    }

    public String getContent() {
        return content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    public static final Creator<HouseMessage> CREATOR = new Creator<HouseMessage>() {
        @Override
        public HouseMessage createFromParcel(Parcel source) {
            return new HouseMessage(source.createByteArray());
        }

        @Override
        public HouseMessage[] newArray(int size) {
            return new HouseMessage[size];
        }
    };
}
