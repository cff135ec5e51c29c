/*
 * Connects the five text fields of a SeekRentAdapter.SeekBuyRentViewHolder to the views of one row
 * by resource id, and clears them again in unbind. Each lookup fails if its view is missing or has
 * the wrong type.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class SeekRentAdapter$SeekBuyRentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null once unbind runs.
   */
  private SeekRentAdapter.SeekBuyRentViewHolder target;

  @UiThread
  public SeekRentAdapter$SeekBuyRentViewHolder_ViewBinding(SeekRentAdapter.SeekBuyRentViewHolder target, View source) {
    this.target = target;

    // The quoted field name is reported if this required view cannot be found or cast.
    target.mTv_Title = Utils.findRequiredViewAsType(source, R.id.item_seek_buy_rent_title_tv, "field 'mTv_Title'", TextView.class);
    target.mTv_LinkMan = Utils.findRequiredViewAsType(source, R.id.item_seek_buy_rent_linkman_tv, "field 'mTv_LinkMan'", TextView.class);
    target.mTv_Area = Utils.findRequiredViewAsType(source, R.id.item_seek_buy_rent_area_tv, "field 'mTv_Area'", TextView.class);
    target.mTv_Content = Utils.findRequiredViewAsType(source, R.id.item_seek_buy_rent_content_tv, "field 'mTv_Content'", TextView.class);
    target.mTv_ReadState = Utils.findRequiredViewAsType(source, R.id.item_seek_buy_rent_read_state_tv, "field 'mTv_ReadState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeekRentAdapter.SeekBuyRentViewHolder target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_Title = null;
    target.mTv_LinkMan = null;
    target.mTv_Area = null;
    target.mTv_Content = null;
    target.mTv_ReadState = null;
  }
}
