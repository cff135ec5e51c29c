/*
 * Adds a Bitmap and a path string to Share, each with a getter and a setter. Title, content and
 * the URLs, along with their setters, are inherited from Share.
 */
package com.ixvebex.agent.bean;

import android.graphics.Bitmap;

/** A Share as ShareHelper sends it to WeChat: with the picture and the mini-program path. */
public class ShareData extends Share {

    private Bitmap shareBitmap;
    private String wxPath;

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    public String getWxPath() {
        return wxPath;
    }

    public void setWxPath(String wxPath) {
        this.wxPath = wxPath;
    }
}
