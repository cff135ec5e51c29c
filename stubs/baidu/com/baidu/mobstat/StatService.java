// Stand-in for Baidu mobile statistics (mtj-sdk) StatService: the served jar fails bytecode verification
// under Robolectric, and its analytics server can't be had. Takes the app's settings and page events; sends nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void setAppChannel(Context context, String appChannel, boolean saveChannelWithCode) {
    }

    public static void setSessionTimeOut(int seconds) {
    }

    public static void setLogSenderDelayed(int seconds) {
    }

    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int timeInterval, boolean onlyWifi) {
    }

    public static void setDebugOn(boolean debugOn) {
    }

    /**
     * Empty, like onPause, where the SDK pairs the two calls to time each page visit.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
