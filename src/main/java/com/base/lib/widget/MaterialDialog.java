/*
 * Stores a title, a message, an optional content view and two buttons, and show then builds and
 * shows an AlertDialog in one step. The buttons are created with null listeners and, after show,
 * get View click listeners directly. These replace AlertDialog's own handler, so a click no longer
 * closes the dialog; the caller closes it with dismiss.
 */
package com.base.lib.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * 提示对话框：按钮点击交给调用方的监听，由调用方关闭
 */
public class MaterialDialog {

    private final Context context;
    private CharSequence title;
    private CharSequence message;
    private View contentView;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private AlertDialog dialog;

    public MaterialDialog(Context context) {
        this.context = context;
    }

    public MaterialDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public MaterialDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public MaterialDialog setContentView(View view) {
        this.contentView = view;
        return this;
    }

    public MaterialDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public MaterialDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        if (contentView != null) builder.setView(contentView);
        // A button is added only when it has a listener; a text alone adds nothing.
        if (positiveListener != null) builder.setPositiveButton(positiveText, null);
        if (negativeListener != null) builder.setNegativeButton(negativeText, null);
        dialog = builder.create();
        dialog.show();
        // Must come after show, because getButton has no button before then.
        if (positiveListener != null) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(positiveListener);
        if (negativeListener != null) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(negativeListener);
    }

    public void dismiss() {
        // Closes the dialog made by the last show; before any show it does nothing.
        if (dialog != null) dialog.dismiss();
    }
}
