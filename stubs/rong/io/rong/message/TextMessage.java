// Stand-in for RongCloud IMLib TextMessage: a text with an optional extra, encoded as JSON.
package io.rong.message;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends JsonMessage {
    private String content;

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    public TextMessage() {
    }

    /**
     * Bad JSON throws IllegalArgumentException here; RongCloud's TextMessage logs the
     * JSONException and leaves fields unset.
     */
    public TextMessage(byte[] data) {
        JSONObject json = decode(data);
        content = json.optString("content", null);
    }

    @Override
    void write(JSONObject json) throws JSONException {
        json.putOpt("content", content);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public static final Creator<TextMessage> CREATOR = creator(TextMessage::new, TextMessage[]::new);
}
