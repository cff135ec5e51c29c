/*
 * A Serializable pair of a big image URL and a thumbnail URL. Both have setters, but only
 * thumbnailUrl has a getter.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;

public class GridImageInfo implements Serializable {

    private String bigImageUrl;
    private String thumbnailUrl;

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
