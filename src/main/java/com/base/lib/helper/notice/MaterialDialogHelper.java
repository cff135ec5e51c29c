/*
 * Collects dialog settings through chained setters on a fresh instance from with (or its aliases
 * builder, create, from), and build turns them into one AlertDialog. Button callbacks of several
 * shapes are all adapted into DialogInterface.OnClickListener fields, so the last setter called
 * for a button wins. A list of items replaces the message when both are set, and a button appears
 * only when it has a listener or a text. keepInputRule works separately, on a dialog that is
 * already shown, and ties its positive button's enabled state to an EditText's length.
 */
package com.base.lib.helper.notice;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * 提示对话框构建
 */
public class MaterialDialogHelper {

    /**
     * 按钮回调：点击时调用 onClick，默认转给 onPositive
     */
    public abstract static class ButtonCallback {
        /**
         * By default every click goes to onPositive, so a subclass that overrides only onPositive
         * is still called. The same callback given to onNegative also runs onPositive unless
         * onClick is overridden.
         */
        public void onClick(DialogInterface dialog) {
            onPositive(dialog);
        }

        public void onPositive(DialogInterface dialog) {
        }
    }

    public interface DialogBtnListener {
        void onClick(DialogInterface dialog);
    }

    public interface ItemCallback {
        void onSelection(int position);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public interface OnDialogClickListener {
        void onClick(DialogInterface dialog);
    }

    private final Context context;
    private CharSequence title;
    private CharSequence content;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private View customView;
    private String[] items;
    /**
     * True by default and passed to the builder in build, so the dialog stays cancelable unless
     * cancelable(false) was called.
     */
    private boolean cancelable = true;
    /**
     * Each button listener is overwritten by whichever setter ran last. A null listener leaves the
     * button out unless its text was set.
     */
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnClickListener itemsListener;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnCancelListener cancelListener;

    private MaterialDialogHelper(Context context) {
        this.context = context;
    }

    /**
     * What MaterialDialog's input dialog did, on an AlertDialog shown with the input: the positive
     * button takes no empty input, nor one longer than maxLength (0: no limit).
     */
    public static void keepInputRule(AlertDialog dialog, EditText input, final int maxLength) {
        // The dialog must already be shown, since AlertDialog creates its buttons then. The button
        // is looked up once and held by the watcher.
        final View positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        TextWatcher rule = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example with maxLength 10: empty text disables the button, 1 to 10 characters
                // enable it, and 11 disables it again. With maxLength 0, any non-empty text
                // enables it.
                positive.setEnabled(s.length() > 0 && (maxLength == 0 || s.length() <= maxLength));
            }
        };
        // Runs once on the current text so the button is right before the user types, for example
        // disabled when the field starts empty.
        rule.afterTextChanged(input.getText());
        input.addTextChangedListener(rule);
    }

    /**
     * Each call makes a new instance with no settings. The other factory names all forward here.
     */
    public static MaterialDialogHelper with(Context context) {
        return new MaterialDialogHelper(context);
    }

    public static MaterialDialogHelper builder(Context context) {
        return with(context);
    }

    public static MaterialDialogHelper create(Context context) {
        return with(context);
    }

    public static MaterialDialogHelper from(Context context) {
        return with(context);
    }

    public MaterialDialogHelper title(CharSequence title) {
        this.title = title;
        return this;
    }

    public MaterialDialogHelper title(int titleRes) {
        // The resource is resolved through the context at once, so the text is fixed when this is
        // called.
        return title(context.getText(titleRes));
    }

    public MaterialDialogHelper setTitle(CharSequence title) {
        return title(title);
    }

    public MaterialDialogHelper setTitle(int titleRes) {
        return title(titleRes);
    }

    public MaterialDialogHelper content(CharSequence content) {
        this.content = content;
        return this;
    }

    public MaterialDialogHelper setContent(CharSequence content) {
        return content(content);
    }

    public MaterialDialogHelper setMessage(CharSequence content) {
        return content(content);
    }

    public MaterialDialogHelper positiveText(CharSequence text) {
        this.positiveText = text;
        return this;
    }

    public MaterialDialogHelper setPositiveText(CharSequence text) {
        return positiveText(text);
    }

    public MaterialDialogHelper negativeText(CharSequence text) {
        this.negativeText = text;
        return this;
    }

    public MaterialDialogHelper setNegativeText(CharSequence text) {
        return negativeText(text);
    }

    public MaterialDialogHelper cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public MaterialDialogHelper customView(View view) {
        this.customView = view;
        return this;
    }

    public MaterialDialogHelper items(String[] items) {
        this.items = items;
        return this;
    }

    public MaterialDialogHelper itemsCallback(final ItemCallback callback) {
        // The dialog's which argument is the index into items and is passed on as the position.
        itemsListener = (dialog, which) -> callback.onSelection(which);
        return this;
    }

    public MaterialDialogHelper itemsCallback(final OnItemSelectedListener listener) {
        itemsListener = (dialog, which) -> listener.onItemSelected(which);
        return this;
    }

    /**
     * All positive aliases end here. The wrapper checks for null at click time, so even a null
     * callback gives a non-null listener: build then shows the button, and clicking it does
     * nothing beyond the dialog's own handling.
     */
    public MaterialDialogHelper onPositive(final ButtonCallback callback) {
        positiveListener = listener(callback);
        return this;
    }

    public MaterialDialogHelper positive(ButtonCallback callback) {
        return onPositive(callback);
    }

    public MaterialDialogHelper positiveButton(ButtonCallback callback) {
        return onPositive(callback);
    }

    public MaterialDialogHelper positiveCallback(ButtonCallback callback) {
        return onPositive(callback);
    }

    public MaterialDialogHelper callback(ButtonCallback callback) {
        return onPositive(callback);
    }

    public MaterialDialogHelper setCallback(ButtonCallback callback) {
        return onPositive(callback);
    }

    public MaterialDialogHelper setPositiveButton(ButtonCallback callback) {
        return onPositive(callback);
    }

    public MaterialDialogHelper setPositiveCallback(ButtonCallback callback) {
        return onPositive(callback);
    }

    public MaterialDialogHelper setPositiveListener(final DialogBtnListener listener) {
        positiveListener = listener(listener);
        return this;
    }

    public MaterialDialogHelper setOnDialogClickListener(final OnDialogClickListener listener) {
        // Like listener(ButtonCallback): a null listener still yields a button, and its clicks are
        // ignored.
        positiveListener = (dialog, which) -> {
            if (listener != null) listener.onClick(dialog);
        };
        return this;
    }

    public MaterialDialogHelper onNegative(final ButtonCallback callback) {
        negativeListener = listener(callback);
        return this;
    }

    public MaterialDialogHelper negative(ButtonCallback callback) {
        return onNegative(callback);
    }

    public MaterialDialogHelper negativeButton(ButtonCallback callback) {
        return onNegative(callback);
    }

    public MaterialDialogHelper setNegativeButton(ButtonCallback callback) {
        return onNegative(callback);
    }

    public MaterialDialogHelper setNegativeCallback(ButtonCallback callback) {
        return onNegative(callback);
    }

    public MaterialDialogHelper setNegativeListener(final DialogBtnListener listener) {
        negativeListener = listener(listener);
        return this;
    }

    public MaterialDialogHelper dismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public MaterialDialogHelper setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    /**
     * The adapters drop the button index, so callbacks only ever see the dialog.
     */
    private static DialogInterface.OnClickListener listener(final ButtonCallback callback) {
        return (dialog, which) -> {
            if (callback != null) callback.onClick(dialog);
        };
    }

    private static DialogInterface.OnClickListener listener(final DialogBtnListener listener) {
        return (dialog, which) -> listener.onClick(dialog);
    }

    /**
     * 生成对话框；设了回调或文字的按钮才显示，未设文字时用系统的确定、取消
     */
    public AlertDialog build() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(cancelable)
                .setOnDismissListener(dismissListener)
                .setOnCancelListener(cancelListener);
        // When items are set, content is ignored.
        if (items != null) {
            builder.setItems(items, itemsListener);
        } else {
            builder.setMessage(content);
        }
        // A custom view is added on top of whichever of message or items was set.
        if (customView != null) builder.setView(customView);
        if (positiveListener != null || positiveText != null) {
            // Example: a listener with no text gets the platform OK label; a text with no listener
            // gives a button whose click only runs the dialog's own handling.
            builder.setPositiveButton(positiveText != null ? positiveText : context.getText(android.R.string.ok), positiveListener);
        }
        if (negativeListener != null || negativeText != null) {
            builder.setNegativeButton(negativeText != null ? negativeText : context.getText(android.R.string.cancel), negativeListener);
        }
        // Returns the dialog unshown; keepInputRule can only be applied after it is shown.
        return builder.create();
    }
}
