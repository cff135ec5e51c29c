/*
 * Holds an immutable choice for a share row: a type code, an int image id and a title. All three
 * are set once by the constructor.
 */
package com.ixvebex.agent.bean;

public class ShareBottomItem {

    private int type;
    private int imgId;
    private String shareTitle;

    public ShareBottomItem(int type, int imgId, String shareTitle) {
        this.type = type;
        this.imgId = imgId;
        this.shareTitle = shareTitle;
    }

    public int getType() {
        return type;
    }

    public int getImgId() {
        return imgId;
    }

    public String getShareTitle() {
        return shareTitle;
    }
}
