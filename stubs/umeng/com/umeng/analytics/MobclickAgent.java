// Stand-in for Umeng analytics MobclickAgent: the served jar fails bytecode verification under Robolectric,
// and its analytics server can't be had. Takes the app's page and process events; sends nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /**
     * Empty here; the library records the session.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }
}
