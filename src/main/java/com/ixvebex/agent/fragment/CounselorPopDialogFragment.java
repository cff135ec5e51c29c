/*
 * Creates a plain alert dialog with a fixed title and message. Its single button has no listener,
 * so a tap only dismisses it; the fragment keeps no state.
 */
package com.ixvebex.agent.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * The help dialog of the community counsellor screen, shown on the first visit and from its
 * question mark.
 */
public class CounselorPopDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("小区顾问")
                .setMessage("申请成为小区顾问后，该小区的客户咨询将优先推荐给您。")
                .setPositiveButton("知道了", null)
                .create();
    }
}
