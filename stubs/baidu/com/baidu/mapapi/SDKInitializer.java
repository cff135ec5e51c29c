// Stand-in for Baidu map SDKInitializer: nothing to load or authorize here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
