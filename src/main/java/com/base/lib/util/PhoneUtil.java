/*
 * Passes the call straight to DensityUtils.callPhone with the same three arguments.
 */
package com.base.lib.util;

import android.content.Context;

/**
 * 同 DensityUtils 的拨号，旧名称
 */
public class PhoneUtil {

    public static void call(Context context, String phone, String action) {
        DensityUtils.callPhone(context, phone, action);
    }
}
