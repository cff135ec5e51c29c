/*
 * Keeps at most one loading dialog and one list dialog, held in static fields. Each show first
 * closes the previous dialog of the same kind, and dismiss closes both and clears the references.
 * canShow refuses non-Activity contexts and finishing activities, so a call with an application
 * context does nothing. The instance methods are aliases for the static show, showListDialog and
 * dismiss. The singleton only gives callers an object to call them on.
 */
package com.base.lib.helper.notice;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.base.lib.callback.ListItemCallback;

/**
 * 加载提示框与列表选择框
 */
public class LoadingDialogHelper {

    private static final LoadingDialogHelper instance = new LoadingDialogHelper();
    /**
     * Static and shared across activities, so a show from one page replaces the dialog that
     * another page opened.
     */
    private static Dialog loadingDialog;
    private static Dialog itemDialog;

    public static LoadingDialogHelper getInstance() {
        return instance;
    }

    private static boolean canShow(Context context) {
        // Dialogs need an Activity window, and showing one over a finishing Activity would throw.
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    /**
     * 显示加载提示框，message 为空时只显示进度
     */
    public static void show(Context context, String message) {
        if (!canShow(context)) return;
        dismissDialog(loadingDialog);
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // Back still cancels the dialog; only taps outside it are ignored.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Stored after showing so that dismiss can close it later, even from another page.
        loadingDialog = dialog;
    }

    public void show(Context context) {
        show(context, null);
    }

    public void attach(Context context) {
        show(context, null);
    }

    public void showDialog(Context context) {
        show(context, null);
    }

    public void showLoading(Context context) {
        show(context, null);
    }

    public void showProgressDialog(Context context) {
        show(context, null);
    }

    public void showLoading(Context context, String message) {
        show(context, message);
    }

    public void showLoadingDialog(Context context, String message) {
        show(context, message);
    }

    public void showLoadingMessage(Context context, String message) {
        show(context, message);
    }

    public void showLoadingWithText(Context context, String message) {
        show(context, message);
    }

    public void showProgress(Context context, String message) {
        show(context, message);
    }

    /**
     * 显示列表选择框，点击后回调 callback.onItemClick(条目视图, 位置)
     */
    public void showListDialog(Context context, String[] items, final ListItemCallback callback) {
        if (!canShow(context)) return;
        dismissDialog(itemDialog);
        ListView listView = new ListView(context);
        // items must not be null, because ArrayAdapter wraps the array as its backing list.
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        // Created before the listener, so the click handler closes this exact dialog rather than
        // whatever itemDialog holds later.
        final Dialog dialog = new Dialog(context);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The callback runs before the dialog closes. position indexes items, so tapping
                // the second entry gives 1.
                if (callback != null) callback.onItemClick(view, position);
                dialog.dismiss();
            }
        });
        dialog.setContentView(listView);
        dialog.show();
        itemDialog = dialog;
    }

    public void show(Context context, String[] items, ListItemCallback callback) {
        showListDialog(context, items, callback);
    }

    public void showItemDialog(Context context, String[] items, ListItemCallback callback) {
        showListDialog(context, items, callback);
    }

    public void showItems(Context context, String[] items, ListItemCallback callback) {
        showListDialog(context, items, callback);
    }

    public void showItemsDialog(Context context, String[] items, ListItemCallback callback) {
        showListDialog(context, items, callback);
    }

    public void showList(Context context, String[] items, ListItemCallback callback) {
        showListDialog(context, items, callback);
    }

    /**
     * 关闭加载提示框与列表选择框
     */
    public static void dismiss() {
        // Always closes both kinds, so dismissItemDialog and dismissLoading each hide the other
        // dialog too.
        dismissDialog(loadingDialog);
        dismissDialog(itemDialog);
        // The references are cleared even when the dialogs were already closed.
        loadingDialog = null;
        itemDialog = null;
    }

    public void dismissDialog() {
        dismiss();
    }

    public void dismissItemDialog() {
        dismiss();
    }

    public void dismissLoading() {
        dismiss();
    }

    public static void showMessage(Context context, String message) {
        // Works with any Context, unlike the dialogs, which need an Activity.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    private static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                // The exception is swallowed, so closing a dialog never crashes the caller.
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // 所在页面已销毁
            }
        }
    }
}
