/*
 * Connects the seven TextViews of an ExchangeHistoryViewHolder to the views of an inflated history
 * row and clears them in unbind. The constructor resolves each field by its id inside the source
 * view. Unbind nulls the same seven fields, so the holder stops referencing the row, and it throws
 * if the binding was already cleared.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class ExchangeHistoryAdapter$ExchangeHistoryViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private ExchangeHistoryAdapter.ExchangeHistoryViewHolder target;

  public ExchangeHistoryAdapter$ExchangeHistoryViewHolder_ViewBinding(
      ExchangeHistoryAdapter.ExchangeHistoryViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view that is not a TextView, throws with the
    // field name in the message.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.item_exchange_history_name_tv, "field 'mTvName'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.item_exchange_history_exchange_count_tv, "field 'mTvCount'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.item_exchange_history_score_tv, "field 'mTvScore'", TextView.class);
    target.mTvAddTime = Utils.findRequiredViewAsType(source, R.id.item_exchange_history_add_time_tv, "field 'mTvAddTime'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.item_exchange_history_type_tv, "field 'mTvType'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.item_exchange_history_tips_tv, "field 'mTvTips'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.item_exchange_history_address_tv, "field 'mTvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeHistoryAdapter.ExchangeHistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvCount = null;
    target.mTvScore = null;
    target.mTvAddTime = null;
    target.mTvType = null;
    target.mTvTips = null;
    target.mTvAddress = null;
  }
}
