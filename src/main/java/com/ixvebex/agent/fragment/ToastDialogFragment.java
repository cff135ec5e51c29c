/*
 * Dialog that shows one centered text and closes itself after a delay taken from its arguments.
 * onCreateView schedules the close on a handler owned by the fragment. onDismiss clears that
 * handler and tells the optional listener, so the listener hears one close, whether the timer or
 * the user caused it.
 */
package com.ixvebex.agent.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * A tip too long for a toast: it shows the "extra_content" text and closes by itself after
 * "extra_long_mills" milliseconds, or earlier when the user dismisses it.
 */
public class ToastDialogFragment extends DialogFragment {

    private final Handler handler = new Handler();
    private DismissListener dismissListener;

    public interface DismissListener {
        void onDismiss();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        TextView textView = new TextView(getContext());
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setText(args == null ? "" : args.getString("extra_content"));
        // Missing arguments or a missing key give a delay of 0, so the dialog closes on the next
        // pass of the main loop.
        long mills = args == null ? 0 : args.getLong("extra_long_mills");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the close when the dialog is already gone; dismissAllowingStateLoss lets
                // it close even after the activity has saved its state.
                if (getDialog() != null && getDialog().isShowing()) {
                    dismissAllowingStateLoss();
                }
            }
        }, mills);
        return textView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Drops the pending close, so the timer cannot fire on a dismissed fragment.
        handler.removeCallbacksAndMessages(null);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
