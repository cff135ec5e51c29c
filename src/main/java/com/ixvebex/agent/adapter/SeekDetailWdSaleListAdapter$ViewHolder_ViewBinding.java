/*
 * Connects the view fields of a SeekDetailWdSaleListAdapter.ViewHolder to the child views of one
 * inflated row, and later releases them. The constructor looks up each view in source by resource
 * id and stores it in the matching holder field. unbind sets every one of those fields back to
 * null and can succeed only once per binding.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class SeekDetailWdSaleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private SeekDetailWdSaleListAdapter.ViewHolder target;

  @UiThread
  public SeekDetailWdSaleListAdapter$ViewHolder_ViewBinding(SeekDetailWdSaleListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not the
    // requested type. The quoted field name is used in that error message.
    target.mIv_House = Utils.findRequiredViewAsType(source, R.id.img_house, "field 'mIv_House'", ImageView.class);
    target.mTv_Title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTv_Title'", TextView.class);
    target.mCb_House = Utils.findRequiredViewAsType(source, R.id.cb_house, "field 'mCb_House'", CheckBox.class);
    target.mTV_HouseType = Utils.findRequiredViewAsType(source, R.id.txt_house_type, "field 'mTV_HouseType'", TextView.class);
    target.mTv_Floor = Utils.findRequiredViewAsType(source, R.id.txt_house_floor, "field 'mTv_Floor'", TextView.class);
    target.mTv_TotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'mTv_TotalPrice'", TextView.class);
    target.mTv_AveragePrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'mTv_AveragePrice'", TextView.class);
    target.mTv_TimeInfo = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTv_TimeInfo'", TextView.class);
    target.mTv_ImgCount = Utils.findRequiredViewAsType(source, R.id.txt_image_count, "field 'mTv_ImgCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeekDetailWdSaleListAdapter.ViewHolder target = this.target;
    // A repeated unbind finds target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the holder stop referencing views of a row that is being discarded.
    target.mIv_House = null;
    target.mTv_Title = null;
    target.mCb_House = null;
    target.mTV_HouseType = null;
    target.mTv_Floor = null;
    target.mTv_TotalPrice = null;
    target.mTv_AveragePrice = null;
    target.mTv_TimeInfo = null;
    target.mTv_ImgCount = null;
  }
}
