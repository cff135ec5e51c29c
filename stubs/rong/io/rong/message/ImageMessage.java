// Stand-in for RongCloud IMLib ImageMessage: a picture by its thumbnail and local or remote URI.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends JsonMessage {
    private Uri thumUri;
    private Uri localUri;
    private Uri remoteUri;
    private boolean full;

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        return obtain(thumUri, localUri, false);
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri;
        message.localUri = localUri;
        message.full = isFull;
        return message;
    }

    public ImageMessage() {
    }

    /**
     * Bad JSON throws IllegalArgumentException here, unlike RongCloud's ImageMessage, which logs
     * the JSONException and leaves its fields unset.
     */
    public ImageMessage(byte[] data) {
        JSONObject json = decode(data);
        thumUri = parse(json.optString("thumUri", null));
        localUri = parse(json.optString("localPath", null));
        remoteUri = parse(json.optString("imageUri", null));
        full = json.optBoolean("isFull");
    }

    private static Uri parse(String s) {
        return s == null ? null : Uri.parse(s);
    }

    @Override
    void write(JSONObject json) throws JSONException {
        json.putOpt("thumUri", thumUri == null ? null : thumUri.toString());
        json.putOpt("localPath", localUri == null ? null : localUri.toString());
        json.putOpt("imageUri", remoteUri == null ? null : remoteUri.toString());
        json.put("isFull", full);
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public boolean isFull() {
        return full;
    }

    public static final Creator<ImageMessage> CREATOR = creator(ImageMessage::new, ImageMessage[]::new);
}
