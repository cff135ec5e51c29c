/*
 * Holds one quick reply: its int id, 0 when absent, and its text.
 */
package com.ixvebex.agent.chatmessager.bean;

import java.io.Serializable;

public class QuickReplyData implements Serializable {

    private int replyId;
    private String reply;

    public int getReplyId() {
        return replyId;
    }

    public String getReply() {
        return reply;
    }
}
