/*
 * Shows a centred confirmation dialog whose title, content, optional tips and OK label come from
 * the arguments Bundle. Cancel dismisses it. OK calls the registered listener and then dismisses,
 * but only if a listener is set. onStart sizes the window to its content on a transparent
 * background, and onDestroy releases the view binding.
 */
package com.ixvebex.agent.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixvebex.agent.R;

public class CustomConfirmDialogFragment extends DialogFragment {
    private Unbinder unbinder;
    @BindView(R.id.dialog_custom_title_tv)
    TextView mTvTitle;
    @BindView(R.id.dialog_custom_content_tv)
    TextView mTvContent;
    @BindView(R.id.dialog_custom_tips_tv)
    TextView mTvTips;
    @BindView(R.id.dialog_custom_ok_tv)
    TextView mTvOk;
    /**
     * Kept only in this field and not in the arguments, so an instance re-created by the system
     * starts without a listener.
     */
    private CustomConfirmDialogFragment.OnConfirmListener confirmListener;

    public void setConfirmListener(CustomConfirmDialogFragment.OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_custom_confrim, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Without arguments, every text keeps its layout default, including the tips view's
        // default visibility.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("extra_custom_dialog_title");
            String content = bundle.getString("extra_custom_dialog_content");
            String tips = bundle.getString("extra_custom_dialog_tips");
            String okTitle = bundle.getString("extra_custom_dialog_ok_title");

            mTvTitle.setText(title);
            mTvContent.setText(content);

            // Tips that are null or empty hide the view completely, so it takes no space in the
            // dialog.
            if (TextUtils.isEmpty(tips)) {
                mTvTips.setVisibility(View.GONE);
            } else {
                mTvTips.setText(tips);
                mTvTips.setVisibility(View.VISIBLE);
            }
            // An empty or missing label leaves the layout's own OK text in place.
            if (!TextUtils.isEmpty(okTitle)) {
                mTvOk.setText(okTitle);
            }
        }

        return view;
    }

    @OnClick({R.id.dialog_custom_cancel_tv, R.id.dialog_custom_ok_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_custom_cancel_tv:
                dismiss();
                break;
            case R.id.dialog_custom_ok_tv:
                // With no listener, tapping OK neither confirms nor dismisses, so the dialog stays
                // open.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                    // Dismissal follows the callback, so the listener runs while the dialog is
                    // still showing.
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Runs after super.onStart, because the dialog window exists by then. The check guards
        // against a missing dialog or window.
        if (dialog != null && null != dialog.getWindow()) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            // A transparent window background means only the layout's own background is drawn
            // around the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(params);

        }
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
