/*
 * Binds the refresh layout, list, empty view and empty message of the other trade info layout into
 * a TradeInfoOtherFragment's fields, with no click handlers. Each lookup is required and throws if
 * the id is missing or the view has another type.
 */
package com.ixvebex.agent.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TradeInfoOtherFragment_ViewBinding implements Unbinder {
  private TradeInfoOtherFragment target;

  public TradeInfoOtherFragment_ViewBinding(TradeInfoOtherFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_trade_info_other_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.fragment_trade_info_other_rv, "field 'mRvList'", RecyclerView.class);
    target.mLLEmptyView = Utils.findRequiredViewAsType(source, R.id.view_empty_layout_main_ll, "field 'mLLEmptyView'", LinearLayout.class);
    target.mTvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.view_empty_layout_message_tv, "field 'mTvEmptyMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    TradeInfoOtherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind fail at the check above instead of nulling
    // the fields again.
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRvList = null;
    target.mLLEmptyView = null;
    target.mTvEmptyMsg = null;
  }
}
