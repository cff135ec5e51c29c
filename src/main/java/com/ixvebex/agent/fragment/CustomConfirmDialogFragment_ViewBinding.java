/*
 * Binds the confirmation dialog's four text views to its fields and sends clicks on its OK and
 * cancel views to target.onClick, which tells them apart by view id. unbind() undoes this once.
 */
package com.ixvebex.agent.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class CustomConfirmDialogFragment_ViewBinding implements Unbinder {
  private CustomConfirmDialogFragment target;

  /**
   * Kept only so unbind() can detach the OK listener. viewCancel does the same for cancel.
   */
  private View viewOk;

  private View viewCancel;

  public CustomConfirmDialogFragment_ViewBinding(final CustomConfirmDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_custom_title_tv, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.dialog_custom_content_tv, "field 'mTvContent'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.dialog_custom_tips_tv, "field 'mTvTips'", TextView.class);
    // The OK view is both a field and a click target. The cancel view below gets only a listener
    // and no field.
    view = Utils.findRequiredView(source, R.id.dialog_custom_ok_tv, "field 'mTvOk' and method 'onClick'");
    target.mTvOk = Utils.castView(view, R.id.dialog_custom_ok_tv, "field 'mTvOk'", TextView.class);
    viewOk = view;
    // The debouncing listener drops a quick repeated tap, so a double tap on OK calls the listener
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_custom_cancel_tv, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustomConfirmDialogFragment target = this.target;
    // Calling unbind() twice throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvTips = null;
    target.mTvOk = null;

    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
