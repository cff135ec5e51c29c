/*
 * Reads the active network through ConnectivityManager, which needs the ACCESS_NETWORK_STATE
 * permission. Any connected network that is not Wi-Fi, such as Ethernet, is reported as "MOBILE".
 */
package com.base.lib.helper.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetworkUtils2 {

    /**
     * 当前网络类型："WIFI"、"MOBILE"，无网络时为 ""
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing service, no active network, or a network that is not yet connected all give an
        // empty string.
        if (info == null || !info.isConnected()) return "";
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    public static boolean isWifiConnected(Context context) {
        return "WIFI".equals(getNetworkType(context));
    }
}
