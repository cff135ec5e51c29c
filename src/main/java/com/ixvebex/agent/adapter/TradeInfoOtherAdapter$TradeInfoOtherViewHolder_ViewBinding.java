/*
 * Binds the four text views of a TradeInfoOtherAdapter row holder and releases them again. The
 * constructor looks up each required id under the row view, casts it to TextView and stores it in
 * the holder. unbind nulls those fields and works only once, because it clears the target first
 * and a second call hits the null check and throws.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class TradeInfoOtherAdapter$TradeInfoOtherViewHolder_ViewBinding implements Unbinder {
  private TradeInfoOtherAdapter.TradeInfoOtherViewHolder mTarget;

  public TradeInfoOtherAdapter$TradeInfoOtherViewHolder_ViewBinding(
      TradeInfoOtherAdapter.TradeInfoOtherViewHolder target, View source) {
    this.mTarget = target;

    // The quoted field name labels the error that is raised when an id is missing from the row
    // layout.
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'mTvType'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'mTvMoney'", TextView.class);
    target.mTvID = Utils.findRequiredViewAsType(source, R.id.txt_3, "field 'mTvID'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.txt_4, "field 'mTvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TradeInfoOtherAdapter.TradeInfoOtherViewHolder target = this.mTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;

    target.mTvType = null;
    target.mTvMoney = null;
    target.mTvID = null;
    target.mTvTime = null;
  }
}
