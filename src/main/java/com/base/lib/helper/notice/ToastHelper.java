/*
 * Passes the message straight to LoadingDialogHelper.showMessage without changing it.
 */
package com.base.lib.helper.notice;

import android.content.Context;

/**
 * 同 LoadingDialogHelper.showMessage，旧名称
 */
public class ToastHelper {

    public static void show(Context context, String message) {
        LoadingDialogHelper.showMessage(context, message);
    }
}
