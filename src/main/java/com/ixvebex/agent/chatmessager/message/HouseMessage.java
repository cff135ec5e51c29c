/*
 * Carries a house card through the chat library: the byte constructor rebuilds it from the JSON
 * that GsonMessage.encode writes, and the getters feed the card's display. Only extra has a
 * setter, so a message built with the no-argument constructor encodes every other field as absent,
 * with houseType and houseSort as 0.
 */
package com.ixvebex.agent.chatmessager.message;

import io.rong.imlib.MessageTag;

/**
 * 房源消息: a house card, encoded as the JSON the server keeps under the type FCCS:HouseMsg.
 */
@MessageTag(value = "FCCS:HouseMsg", flag = MessageTag.ISCOUNTED)
public class HouseMessage extends GsonMessage {

    private String houseId;
    /**
     * houseType and houseSort are int codes sent alongside the houseTypeText string; both read 0
     * when missing from the JSON.
     */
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

    /**
     * Decodes into a temporary HouseMessage and copies all twelve fields, because a constructor
     * cannot swap in another object; a field added to the class must also be copied here.
     */
    public HouseMessage(byte[] data) {
        HouseMessage m = fromBytes(data, HouseMessage.class);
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

    public static final Creator<HouseMessage> CREATOR = creator(HouseMessage::new, HouseMessage[]::new);
}
