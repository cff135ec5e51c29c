/*
 * Binds the single title TextView of an ExchangeListFilterViewHolder by id and clears it again in
 * unbind, which throws if called twice.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class ExchangeListFilterAdapter$ExchangeListFilterViewHolder_ViewBinding implements Unbinder {
  private ExchangeListFilterAdapter.ExchangeListFilterViewHolder target;

  public ExchangeListFilterAdapter$ExchangeListFilterViewHolder_ViewBinding(
      ExchangeListFilterAdapter.ExchangeListFilterViewHolder target, View source) {
    this.target = target;

    // Throws with the field name if the row has no such id or the view is not a TextView.
    target.mTvTypeTitle = Utils.findRequiredViewAsType(source, R.id.item_filter_exchange_list_type_tv, "field 'mTvTypeTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeListFilterAdapter.ExchangeListFilterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTypeTitle = null;
  }
}
