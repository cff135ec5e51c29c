/*
 * Dialog that reports the result of an identity check taken from the "extra_verifier_id_status"
 * argument, where 1 shows the success icon and text and any other value shows failure. The confirm
 * button dismisses it and, only on success, calls the OnStatusConfirmListener set by the caller.
 * onStart sizes the window to its content, centers it and stops back presses or outside touches
 * from closing it.
 */
package com.ixvebex.agent.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixvebex.agent.R;

public class VerifierIDStatusDialogFragment extends DialogFragment {

    @BindView(R.id.fragment_dialog_verifier_id_status_img_iv)
    ImageView mIv_VerifierStatusImg;

    @BindView(R.id.fragment_dialog_verifier_id_status_tv)
    TextView mTv_VerifierStatus;

    @BindView(R.id.fragment_dialog_verifier_id_status_info_tv)
    TextView mTv_VerifierStatusInfo;

    @BindView(R.id.fragment_dialog_verifier_id_confirm_btn)
    Button mBtn_Confirm;

    private Unbinder unbinder;
    private int verifierStatus;

    private OnStatusConfirmListener listener;

    // 身份核验状态 成功/失败
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_verifier_id, container, false);

        unbinder = ButterKnife.bind(this, view);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt yields 0 for a missing key, which takes the failure branch; with no arguments
            // at all the views keep their layout defaults and verifierStatus stays 0, which
            // confirm treats as failure.
            verifierStatus = arguments.getInt("extra_verifier_id_status");
            if (verifierStatus == 1) { // 成功
                mIv_VerifierStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_verifier_id_succeed));
                mTv_VerifierStatus.setText("核验成功");
                mTv_VerifierStatusInfo.setText("系统已成功核验您的信息");
            } else {
                mIv_VerifierStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_verifier_id_failed));
                mTv_VerifierStatus.setText("核验失败");
                mTv_VerifierStatusInfo.setText("请核实您填写的信息是否与房管局备案一致");
            }
        }

        return view;
    }

    /**
     * Held only in a field, so a recreated dialog has no listener until this is called again.
     */
    public void setOnStatusConfirmListener(OnStatusConfirmListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.fragment_dialog_verifier_id_confirm_btn)
    public void onClick(View v) {
        if (v.getId() == R.id.fragment_dialog_verifier_id_confirm_btn) {
            if (verifierStatus == 1) { // 成功后回调
                // The dialog closes before the listener runs, on both paths.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            } else {
                dismiss();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;

            window.setAttributes(attributes);

            // Only applied when a dialog window exists, so the dialog can be closed only through
            // confirm or from code.
            setCancelable(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound views when the view is destroyed, while the fragment itself may live
        // on.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Called once for each confirm press on a successful result.
     */
    public interface OnStatusConfirmListener {
        void onConfirm();
    }
}
