/*
 * Forwards every call to LoadingDialogHelper. The three static message methods all go to
 * showMessage, the loading methods go to show with an optional message, and the rest go to its
 * list dialog and dismiss. The instance in the static field keeps no state of its own.
 */
package com.base.lib.helper.notice;

import android.content.Context;

import com.base.lib.callback.ListItemCallback;

/**
 * 同 LoadingDialogHelper 的提示，旧名称
 */
public class NoticeHelper {

    private static final NoticeHelper instance = new NoticeHelper();

    public static NoticeHelper getInstance() {
        return instance;
    }

    public static void showMessage(Context context, String message) {
        LoadingDialogHelper.showMessage(context, message);
    }

    public static void showNotice(Context context, String message) {
        LoadingDialogHelper.showMessage(context, message);
    }

    public static void showToast(Context context, String message) {
        LoadingDialogHelper.showMessage(context, message);
    }

    /**
     * Shows the loading dialog with no message, the same as showLoading(context).
     */
    public void attach(Context context) {
        LoadingDialogHelper.show(context, null);
    }

    public void showLoading(Context context) {
        LoadingDialogHelper.show(context, null);
    }

    public void showLoading(Context context, String message) {
        LoadingDialogHelper.show(context, message);
    }

    public void showLoadingDialog(Context context, String message) {
        LoadingDialogHelper.show(context, message);
    }

    public void showListDialog(Context context, String[] items, ListItemCallback callback) {
        LoadingDialogHelper.getInstance().showListDialog(context, items, callback);
    }

    public void dismissDialog() {
        LoadingDialogHelper.dismiss();
    }
}
