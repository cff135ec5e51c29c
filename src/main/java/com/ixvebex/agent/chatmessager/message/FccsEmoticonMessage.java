/*
 * Carries an emoticon message in the chat library; extra has a setter but no getter, yet it is
 * still written into the encoded JSON.
 */
package com.ixvebex.agent.chatmessager.message;

import io.rong.imlib.MessageTag;

/**
 * 表情消息: one GIF of the emoticon tab, named by its file (emoticonTab) with "[name]" as content,
 * encoded as the JSON the server keeps under the type FCCS:EmoticonTabMsg.
 */
@MessageTag(value = "FCCS:EmoticonTabMsg", flag = MessageTag.ISCOUNTED)
public class FccsEmoticonMessage extends GsonMessage {

    private String emoticonTab;
    private String content;
    private String extra;

    public FccsEmoticonMessage() {
    }

    /**
     * A constructor cannot replace its own object, so the bytes are decoded into a temporary
     * instance and each field copied over; a new field must be copied here too or it is lost on
     * decode.
     */
    public FccsEmoticonMessage(byte[] data) {
        FccsEmoticonMessage m = fromBytes(data, FccsEmoticonMessage.class);
        emoticonTab = m.emoticonTab;
        content = m.content;
        extra = m.extra;
    }

    public String getEmoticonTab() {
        return emoticonTab;
    }

    public void setEmoticonTab(String emoticonTab) {
        this.emoticonTab = emoticonTab;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public static final Creator<FccsEmoticonMessage> CREATOR = creator(FccsEmoticonMessage::new, FccsEmoticonMessage[]::new);
}
