/*
 * Holds two lists of photos that reuse the IndoorPic type, so entries can be handled like listing
 * photos.
 */
package com.ixvebex.agent.bean;

import java.util.List;

public class ValidateHousePicBean {

    private List<IndoorPic> entrustPicList;
    private List<IndoorPic> realEstatePicList;

    public List<IndoorPic> getEntrustPicList() {
        return entrustPicList;
    }

    public List<IndoorPic> getRealEstatePicList() {
        return realEstatePicList;
    }
}
