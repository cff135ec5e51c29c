/*
 * Holds one push message: its texts, a forward code, an id, a push time, a target id and a read
 * marker. All values are read-only except isRead.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;

public class PushMsg implements Serializable {

    private String content;
    private String description;
    private int forward;
    private int isRead;
    private int msgId;
    private String pushTime;
    private int pushToId;
    private String title;

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public int getForward() {
        return forward;
    }

    public int getIsRead() {
        return isRead;
    }

    /**
     * The only setter, so isRead is the one field that can change locally after the message is
     * built. It is an int code, not a boolean.
     */
    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getMsgId() {
        return msgId;
    }

    public String getPushTime() {
        return pushTime;
    }

    public int getPushToId() {
        return pushToId;
    }

    public String getTitle() {
        return title;
    }
}
