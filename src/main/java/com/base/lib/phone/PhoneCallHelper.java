/*
 * Passes all three arguments to DensityUtils.callPhone, which calls or dials depending on action
 * and permission.
 */
package com.base.lib.phone;

import android.content.Context;

import com.base.lib.util.DensityUtils;

/**
 * 同 DensityUtils 的拨号，旧名称
 */
public class PhoneCallHelper {

    public static void call(Context context, String phone, String action) {
        DensityUtils.callPhone(context, phone, action);
    }
}
