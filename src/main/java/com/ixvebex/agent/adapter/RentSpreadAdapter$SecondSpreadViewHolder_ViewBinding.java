/*
 * Binds the six views of one spread-list row to the fields of
 * RentSpreadAdapter.SecondSpreadViewHolder, and clears them again. The constructor looks up each
 * view by id inside the row and stores it on the holder. unbind() then sets every one of those
 * fields back to null and can run only once per binding.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class RentSpreadAdapter$SecondSpreadViewHolder_ViewBinding implements Unbinder {
  private RentSpreadAdapter.SecondSpreadViewHolder target;

  /**
   * Each lookup fails with an exception naming the field if the id is absent from source or the
   * view is not of the requested class, so a layout change that drops or retypes a view breaks
   * here first.
   */
  public RentSpreadAdapter$SecondSpreadViewHolder_ViewBinding(RentSpreadAdapter.SecondSpreadViewHolder target,
      View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.item_second_spread_pic_iv, "field 'mIvImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_second_spread_title_tv, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.item_second_spread_content_tv, "field 'mTvContent'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.item_second_spread_price_tv, "field 'mTvPrice'", TextView.class);
    target.mBtnSpread = Utils.findRequiredViewAsType(source, R.id.item_second_spread_spread_btn, "field 'mBtnSpread'", Button.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.item_second_spread_spread_status_tv, "field 'mTvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    RentSpreadAdapter.SecondSpreadViewHolder target = this.target;
    // Clearing this.target before nulling the fields makes a second unbind() throw instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvPrice = null;
    target.mBtnSpread = null;
    target.mTvStatus = null;
  }
}
