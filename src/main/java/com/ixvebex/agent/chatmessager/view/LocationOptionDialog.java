/*
 * Shows a two-choice dialog: its layout is inflated and bound with ButterKnife, a send click is
 * passed to the listener, and a cancel click dismisses the dialog.
 */
package com.ixvebex.agent.chatmessager.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.ixvebex.agent.R;

/**
 * 位置选项：发送位置 / 取消
 */
public class LocationOptionDialog extends DialogFragment {

    /**
     * Not saved with the fragment state, so after the dialog is recreated it stays null until
     * setOnLocationOptionListener is called again.
     */
    private OnLocationOptionListener listener;

    public interface OnLocationOptionListener {
        void onSendLocationClick();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_location_option, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void setOnLocationOptionListener(OnLocationOptionListener listener) {
        this.listener = listener;
    }

    void clickSend() {
        // With no listener set, a send click does nothing and the dialog stays open.
        if (listener != null) {
            listener.onSendLocationClick();
        }
    }

    void clickCancel() {
        dismiss();
    }
}
