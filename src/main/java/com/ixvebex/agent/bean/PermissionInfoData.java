/*
 * Holds an immutable trio of a Drawable, a title and content text, all set once by the
 * constructor. Despite its name, drawableId holds a Drawable object, not a resource id.
 */
package com.ixvebex.agent.bean;

import android.graphics.drawable.Drawable;

public class PermissionInfoData {

    private Drawable drawableId;
    private String title;
    private String content;

    public PermissionInfoData(Drawable drawableId, String title, String content) {
        this.drawableId = drawableId;
        this.title = title;
        this.content = content;
    }

    public Drawable getDrawableId() {
        return drawableId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
