/*
 * Fills the name, address and check-box fields of a send-location row holder by finding each view
 * by id and casting it to its type, and unbind sets them back to null. A missing view makes the
 * lookup fail, and the message names the field.
 */
package com.ixvebex.agent.chatmessager.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class IMSendLocationAdapter$SendLocationViewHolder_ViewBinding implements Unbinder {
  private IMSendLocationAdapter.SendLocationViewHolder target;

  public IMSendLocationAdapter$SendLocationViewHolder_ViewBinding(
      IMSendLocationAdapter.SendLocationViewHolder target, View source) {
    this.target = target;

    target.mTv_Name = Utils.findRequiredViewAsType(source, R.id.item_im_send_location__tv, "field 'mTv_Name'", TextView.class);
    target.mTv_Address = Utils.findRequiredViewAsType(source, R.id.item_im_send_location_address_tv, "field 'mTv_Address'", TextView.class);
    target.mCb_Check = Utils.findRequiredViewAsType(source, R.id.item_im_send_location_check_cb, "field 'mCb_Check'", CheckBox.class);
  }

  @Override
  public void unbind() {
    IMSendLocationAdapter.SendLocationViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_Name = null;
    target.mTv_Address = null;
    target.mCb_Check = null;
  }
}
