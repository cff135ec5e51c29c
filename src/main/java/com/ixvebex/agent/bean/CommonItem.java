/*
 * A plain mutable holder for an item's image number, title and type, each with a getter and a
 * setter that store the value without any check.
 */
package com.ixvebex.agent.bean;

public class CommonItem {

    /**
     * Until the setters run, img and type are 0 and title is null.
     */
    private int img;
    private String title;
    private int type;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
