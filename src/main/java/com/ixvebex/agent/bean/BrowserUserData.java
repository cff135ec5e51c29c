/*
 * A Serializable, read-only record of one browse entry. It holds the visitor's name, photo and
 * cUserId, the viewed title, content and url, browseSortId, and the add and update times as
 * strings. All fields are private with getters only, so deserialization or reflection sets them.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;

public class BrowserUserData implements Serializable {

    private String addTime;
    private int browseSortId;
    private String content;
    private String title;
    private String updateTime;
    private String url;
    private String visitorName;
    private String visitorPhoto;
    private int cUserId;

    public String getAddTime() {
        return addTime;
    }

    public int getBrowseSortId() {
        return browseSortId;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public String getVisitorPhoto() {
        return visitorPhoto;
    }

    public int getcUserId() {
        return cUserId;
    }
}
