/*
 * Binds a house-row holder's cover image, name, info, price and bind-button fields to views found
 * by id in the row, and releases them in unbind. A missing view or wrong view class fails at once,
 * with a message naming the field.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class VRHouseBindAdapter$VRHouseBindViewHolder_ViewBinding implements Unbinder {
  private VRHouseBindAdapter.VRHouseBindViewHolder target;

  public VRHouseBindAdapter$VRHouseBindViewHolder_ViewBinding(
      VRHouseBindAdapter.VRHouseBindViewHolder target, View source) {
    this.target = target;

    // The field name in each description identifies which binding failed if the layout lacks the
    // id or uses another class.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.item_vr_house_bind_img, "field 'mIvCover'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.item_vr_house_bind_name_tv, "field 'mTvName'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.item_vr_house_bind_info_tv, "field 'mTvInfo'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.item_vr_house_bind_price_tv, "field 'mTvPrice'", TextView.class);
    target.mTvBindAction = Utils.findRequiredViewAsType(source, R.id.item_vr_house_bind_action_tv, "field 'mTvBindAction'", TextView.class);
  }

  @Override
  public void unbind() {
    VRHouseBindAdapter.VRHouseBindViewHolder target = this.target;
    // Calling unbind twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mTvName = null;
    target.mTvInfo = null;
    target.mTvPrice = null;
    target.mTvBindAction = null;
  }
}
