// Stand-in for RongCloud IMLib VoiceMessage: a recording by URI and length in seconds.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED)
public class VoiceMessage extends JsonMessage {
    private Uri uri;
    private int duration;

    public static VoiceMessage obtain(Uri uri, int duration) {
        VoiceMessage message = new VoiceMessage();
        message.uri = uri;
        message.duration = duration;
        return message;
    }

    public VoiceMessage() {
    }

    /**
     * Bad JSON throws IllegalArgumentException here, unlike RongCloud's VoiceMessage, which logs
     * the JSONException and leaves its fields unset.
     */
    public VoiceMessage(byte[] data) {
        JSONObject json = decode(data);
        String s = json.optString("content", null);
        uri = s == null ? null : Uri.parse(s);
        duration = json.optInt("duration");
    }

    @Override
    void write(JSONObject json) throws JSONException {
        json.putOpt("content", uri == null ? null : uri.toString());
        json.put("duration", duration);
    }

    public Uri getUri() {
        return uri;
    }

    public int getDuration() {
        return duration;
    }

    public static final Creator<VoiceMessage> CREATOR = creator(VoiceMessage::new, VoiceMessage[]::new);
}
