/*
 * Binds the views of VerifierIDStatusDialogFragment. The constructor finds the status image, the
 * two status texts and the confirm button in the inflated view and stores them in the fragment's
 * fields. It wires the button to the fragment's onClick through a debouncing listener. unbind
 * clears those fields and the click listener, and may run only once.
 */
package com.ixvebex.agent.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class VerifierIDStatusDialogFragment_ViewBinding implements Unbinder {
  private VerifierIDStatusDialogFragment target;

  private View confirmView;

  public VerifierIDStatusDialogFragment_ViewBinding(final VerifierIDStatusDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.mIv_VerifierStatusImg = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_verifier_id_status_img_iv, "field 'mIv_VerifierStatusImg'", ImageView.class);
    target.mTv_VerifierStatus = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_verifier_id_status_tv, "field 'mTv_VerifierStatus'", TextView.class);
    target.mTv_VerifierStatusInfo = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_verifier_id_status_info_tv, "field 'mTv_VerifierStatusInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_dialog_verifier_id_confirm_btn, "field 'mBtn_Confirm' and method 'onClick'");
    target.mBtn_Confirm = Utils.castView(view, R.id.fragment_dialog_verifier_id_confirm_btn, "field 'mBtn_Confirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VerifierIDStatusDialogFragment target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv_VerifierStatusImg = null;
    target.mTv_VerifierStatus = null;
    target.mTv_VerifierStatusInfo = null;
    target.mBtn_Confirm = null;

    // The kept button reference lets the listener be removed even though the fragment's field is
    // already null.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
