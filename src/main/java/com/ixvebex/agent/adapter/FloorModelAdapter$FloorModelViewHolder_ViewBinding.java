/*
 * Fills the five views of a house model card from the row layout into the holder: picture, layout,
 * area, use and model number. Unbind nulls them again.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class FloorModelAdapter$FloorModelViewHolder_ViewBinding implements Unbinder {
  private FloorModelAdapter.FloorModelViewHolder target;

  public FloorModelAdapter$FloorModelViewHolder_ViewBinding(
      FloorModelAdapter.FloorModelViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, quoting the field name, if the id is missing or the view has
    // another type, so the item layout must keep all five ids with these types.
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.item_floor_model_pic_iv, "field 'mIvPic'", ImageView.class);
    target.mTvHouseFrame = Utils.findRequiredViewAsType(source, R.id.item_floor_model_house_frame_tv, "field 'mTvHouseFrame'", TextView.class);
    target.mTvHouseArea = Utils.findRequiredViewAsType(source, R.id.item_floor_model_house_area_tv, "field 'mTvHouseArea'", TextView.class);
    target.mTvFloorUse = Utils.findRequiredViewAsType(source, R.id.item_floor_model_floor_use_tv, "field 'mTvFloorUse'", TextView.class);
    target.mTvHouseNo = Utils.findRequiredViewAsType(source, R.id.item_floor_model_house_no_tv, "field 'mTvHouseNo'", TextView.class);
  }

  @Override
  public void unbind() {
    FloorModelAdapter.FloorModelViewHolder target = this.target;
    // The first unbind clears target before releasing the views, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
    target.mTvHouseFrame = null;
    target.mTvHouseArea = null;
    target.mTvFloorUse = null;
    target.mTvHouseNo = null;
  }
}
