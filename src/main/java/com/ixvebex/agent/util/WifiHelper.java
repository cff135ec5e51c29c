/*
 * Reports whether the device's current Wi-Fi network name contains "ONE X", read through the
 * application context.
 */
package com.ixvebex.agent.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.ixvebex.agent.core.FCBApplication;

public class WifiHelper {
    public static boolean isOneXWifiConnected() {
        Context mContext = FCBApplication.getInstance().getApplicationContext();
        WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifi.getConnectionInfo();
        String ssid = wifiInfo.getSSID();
        // contains rather than equals still matches when Android wraps the SSID in double quotes.
        if (ssid.contains("ONE X")) {
            return true;
        }
        return false;
    }
}
