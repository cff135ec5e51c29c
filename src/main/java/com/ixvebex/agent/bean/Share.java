/*
 * Holds the content, title, picture URL and link URLs for one share. It has setters for all of
 * them except mUrl, so callers can adjust a share before sending it.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;

public class Share implements Serializable {

    private String content;
    /**
     * Kept apart from url and has no setter. Its getter is named getmUrl, following the field
     * name.
     */
    private String mUrl;
    private String picUrl;
    private String title;
    private String url;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getmUrl() {
        return mUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
