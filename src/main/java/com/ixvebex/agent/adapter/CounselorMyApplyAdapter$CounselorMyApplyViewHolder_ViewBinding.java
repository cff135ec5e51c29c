/*
 * Fills the four TextView fields of a CounselorMyApplyViewHolder from an inflated row, and unbind
 * clears them again. Unbind can run only once for each binding.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class CounselorMyApplyAdapter$CounselorMyApplyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Unbind sets it to null, which is how a second unbind call is detected.
   */
  private CounselorMyApplyAdapter.CounselorMyApplyViewHolder target;

  public CounselorMyApplyAdapter$CounselorMyApplyViewHolder_ViewBinding(
      CounselorMyApplyAdapter.CounselorMyApplyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and names
    // the field in the message.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtState'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtLastDays = Utils.findRequiredViewAsType(source, R.id.txt_lastdays, "field 'txtLastDays'", TextView.class);
  }

  @Override
  public void unbind() {
    CounselorMyApplyAdapter.CounselorMyApplyViewHolder target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtState = null;
    target.txtTime = null;
    target.txtLastDays = null;
  }
}
