/*
 * Singleton front for LoadingDialogHelper's static methods. hideAlert closes both the loading
 * dialog and the list dialog. toast shows a short Toast.
 */
package com.base.lib.helper.notice;

import android.content.Context;

/**
 * 同 LoadingDialogHelper 的提示，旧名称
 */
public class DialogHelper {

    private static final DialogHelper instance = new DialogHelper();

    public static DialogHelper getInstance() {
        return instance;
    }

    public void hideAlert() {
        LoadingDialogHelper.dismiss();
    }

    public void toast(Context context, String message) {
        LoadingDialogHelper.showMessage(context, message);
    }
}
