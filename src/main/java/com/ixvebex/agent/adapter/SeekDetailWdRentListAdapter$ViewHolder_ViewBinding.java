/*
 * Finds nine child views of a rent list row inside a source view and stores them into a
 * SeekDetailWdRentListAdapter.ViewHolder. unbind nulls every field and clears its own reference,
 * so it can run only once.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class SeekDetailWdRentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is non-null until unbind, and null afterwards.
   */
  private SeekDetailWdRentListAdapter.ViewHolder target;

  public SeekDetailWdRentListAdapter$ViewHolder_ViewBinding(SeekDetailWdRentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type. A row layout missing
    // any of these nine ids cannot be bound.
    target.mIv_House = Utils.findRequiredViewAsType(source, R.id.img_house, "field 'mIv_House'", ImageView.class);
    target.mTv_Title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTv_Title'", TextView.class);
    target.mCb_House = Utils.findRequiredViewAsType(source, R.id.cb_house, "field 'mCb_House'", CheckBox.class);
    target.mTV_HouseType = Utils.findRequiredViewAsType(source, R.id.txt_house_type, "field 'mTV_HouseType'", TextView.class);
    target.mTv_Floor = Utils.findRequiredViewAsType(source, R.id.txt_house_floor, "field 'mTv_Floor'", TextView.class);
    target.mTv_TotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'mTv_TotalPrice'", TextView.class);
    // The payment-method field is bound to the txt_price view, so text set on mTv_PayMentMethod
    // appears in that view.
    target.mTv_PayMentMethod = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'mTv_PayMentMethod'", TextView.class);
    target.mTv_TimeInfo = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTv_TimeInfo'", TextView.class);
    target.mTv_ImgCount = Utils.findRequiredViewAsType(source, R.id.txt_image_count, "field 'mTv_ImgCount'", TextView.class);
  }

  @Override
  public void unbind() {
    SeekDetailWdRentListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv_House = null;
    target.mTv_Title = null;
    target.mCb_House = null;
    target.mTV_HouseType = null;
    target.mTv_Floor = null;
    target.mTv_TotalPrice = null;
    target.mTv_PayMentMethod = null;
    target.mTv_TimeInfo = null;
    target.mTv_ImgCount = null;
  }
}
