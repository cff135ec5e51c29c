/*
 * Builds a two-button alert dialog on the host activity. The positive button starts
 * BindWeChatOfficeAccountActivity. The negative button has no listener, so it only closes the
 * dialog.
 */
package com.ixvebex.agent.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ixvebex.agent.activity.BindWeChatOfficeAccountActivity;

/**
 * Asks an agent who does not follow the WeChat office account to bind it; the positive button
 * opens BindWeChatOfficeAccountActivity.
 */
public class BindWeChatNotificationDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("绑定微信公众号，及时接收消息通知")
                .setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This is the fragment's own startActivity, so the fragment must still be
                        // attached to its activity when the button is tapped.
                        startActivity(new Intent(getActivity(), BindWeChatOfficeAccountActivity.class));
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
