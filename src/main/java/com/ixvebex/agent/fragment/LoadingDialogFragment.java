/*
 * Dialog fragment built in code: a centered vertical layout holding a progress spinner and, when a
 * message is set, a text line below it. The caller sets the message and the dismiss listener as
 * plain fields before the view is created. onDismiss passes the close on to the listener after the
 * base handling.
 */
package com.ixvebex.agent.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * The loading dialog of FCBBaseActivity: a spinner and an optional message. It tells its listener
 * when it is dismissed.
 */
public class LoadingDialogFragment extends DialogFragment {

    /**
     * Read only in onCreateView, so setting it after the dialog is shown does not change the text.
     */
    private String message;
    private LoadingDismissListener dismissListener;

    public interface LoadingDismissListener {
        void onDismissed();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDismissListener(LoadingDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 24 dp in pixels; for example, 72 px at density 3.0.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(getContext()));
        // A null or empty message adds no text view, leaving the spinner alone.
        if (!TextUtils.isEmpty(message)) {
            TextView textView = new TextView(getContext());
            textView.setText(message);
            textView.setGravity(Gravity.CENTER);
            layout.addView(textView);
        }
        return layout;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; it hears every dismissal, whether by the user or by code.
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }
}
