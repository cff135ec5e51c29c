/*
 * Pairs an integer id with a picture string, exposed through plain getters and setters with no
 * checks; the string starts null.
 */
package com.ixvebex.agent.bean;

public class FramePic {
    private int houseModePicId;//户型图主键
    private String houseModePic;

    public int getHouseModePicId() {
        return houseModePicId;
    }

    public void setHouseModePicId(int houseModePicId) {
        this.houseModePicId = houseModePicId;
    }

    public String getHouseModePic() {
        return houseModePic;
    }

    public void setHouseModePic(String houseModePic) {
        this.houseModePic = houseModePic;
    }
}
