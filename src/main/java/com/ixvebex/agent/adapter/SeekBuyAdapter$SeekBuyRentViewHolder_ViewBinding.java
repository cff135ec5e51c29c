/*
 * Finds the five text views of one seek-buy/rent row inside a source view and stores them into a
 * SeekBuyAdapter.SeekBuyRentViewHolder. unbind nulls those fields and may be called only once.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class SeekBuyAdapter$SeekBuyRentViewHolder_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is how a repeated unbind is detected.
   */
  private SeekBuyAdapter.SeekBuyRentViewHolder target;

  public SeekBuyAdapter$SeekBuyRentViewHolder_ViewBinding(SeekBuyAdapter.SeekBuyRentViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, naming the field.
    target.mTv_Title = Utils.findRequiredViewAsType(source, R.id.item_seek_buy_rent_title_tv, "field 'mTv_Title'", TextView.class);
    target.mTv_LinkMan = Utils.findRequiredViewAsType(source, R.id.item_seek_buy_rent_linkman_tv, "field 'mTv_LinkMan'", TextView.class);
    target.mTv_Area = Utils.findRequiredViewAsType(source, R.id.item_seek_buy_rent_area_tv, "field 'mTv_Area'", TextView.class);
    target.mTv_Content = Utils.findRequiredViewAsType(source, R.id.item_seek_buy_rent_content_tv, "field 'mTv_Content'", TextView.class);
    target.mTv_ReadState = Utils.findRequiredViewAsType(source, R.id.item_seek_buy_rent_read_state_tv, "field 'mTv_ReadState'", TextView.class);
  }

  @Override
  public void unbind() {
    SeekBuyAdapter.SeekBuyRentViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_Title = null;
    target.mTv_LinkMan = null;
    target.mTv_Area = null;
    target.mTv_Content = null;
    target.mTv_ReadState = null;
  }
}
