/*
 * Builds an image address under the app's base URL with longitude first; for example longitude
 * 120.1 and latitude 30.2 give <base>/img/location_120.1_30.2.png.
 */
package com.ixvebex.agent.chatmessager.utils;

import android.net.Uri;

import com.ixvebex.agent.api.AppConfig;

/**
 * 位置消息的地图缩略图地址
 */
public class LocationUriUtils {

    public static Uri getLocationUri(String longitude, String latitude) {
        return Uri.parse(AppConfig.getInstance().getBaseUrl()).buildUpon()
                .appendPath("img").appendPath("location_" + longitude + "_" + latitude + ".png").build();
    }
}
