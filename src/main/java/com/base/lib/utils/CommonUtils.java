/*
 * Forwards to DensityUtils: callPhone to its dial handling, dip2px to dp2px with its rounding, and
 * getScreenWidth to the context's display width.
 */
package com.base.lib.utils;

import android.content.Context;

import com.base.lib.util.DensityUtils;

/**
 * 同 DensityUtils 的拨号与尺寸换算，旧名称
 */
public class CommonUtils {

    public static void callPhone(Context context, String phone, String action) {
        DensityUtils.callPhone(context, phone, action);
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }
}
