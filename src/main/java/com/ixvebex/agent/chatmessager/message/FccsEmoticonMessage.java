package com.ixvebex.agent.chatmessager.message;

import android.os.Parcel;

import com.google.gson.Gson;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * 表情消息: one GIF of the emoticon tab, named by its file (emoticonTab) with "[name]" as content,
 * encoded as the JSON the server keeps under the type FCCS:EmoticonTabMsg.
 */
@MessageTag(value = "FCCS:EmoticonTabMsg", flag = MessageTag.ISCOUNTED)
public class FccsEmoticonMessage extends MessageContent {
    private static final Gson GSON = new Gson();

    private String emoticonTab;
    private String content;
    private String extra;

    public FccsEmoticonMessage() {
    }

    public FccsEmoticonMessage(byte[] data) {
        FccsEmoticonMessage m = GSON.fromJson(new String(data, StandardCharsets.UTF_8), FccsEmoticonMessage.class);
        emoticonTab = m.emoticonTab;
        content = m.content;
        extra = m.extra;
    }

    @Override
    public byte[] encode() {
        return GSON.toJson(this).getBytes(StandardCharsets.UTF_8);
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    public static final Creator<FccsEmoticonMessage> CREATOR = new Creator<FccsEmoticonMessage>() {
        @Override
        public FccsEmoticonMessage createFromParcel(Parcel source) {
            return new FccsEmoticonMessage(source.createByteArray());
        }

        @Override
        public FccsEmoticonMessage[] newArray(int size) {
            return new FccsEmoticonMessage[size];
        }
    };
}
