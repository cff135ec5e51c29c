// Stand-in for RongCloud IMLib LocationMessage: a place by latitude, longitude, name and map picture.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:LBSMsg", flag = MessageTag.ISCOUNTED)
public class LocationMessage extends JsonMessage {
    private double lat;
    private double lng;
    private String poi;
    private Uri imgUri;

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        LocationMessage message = new LocationMessage();
        message.lat = lat;
        message.lng = lng;
        message.poi = poi;
        message.imgUri = imgUri;
        return message;
    }

    public LocationMessage() {
    }

    /**
     * Bad JSON throws IllegalArgumentException here, unlike RongCloud's LocationMessage, which
     * logs the JSONException and leaves its fields unset.
     */
    public LocationMessage(byte[] data) {
        JSONObject json = decode(data);
        lat = json.optDouble("latitude");
        lng = json.optDouble("longitude");
        poi = json.optString("poi", null);
        String uri = json.optString("content", null);
        imgUri = uri == null ? null : Uri.parse(uri);
    }

    @Override
    void write(JSONObject json) throws JSONException {
        json.put("latitude", lat);
        json.put("longitude", lng);
        json.putOpt("poi", poi);
        json.putOpt("content", imgUri == null ? null : imgUri.toString());
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPoi() {
        return poi;
    }

    public static final Creator<LocationMessage> CREATOR = creator(LocationMessage::new, LocationMessage[]::new);
}
