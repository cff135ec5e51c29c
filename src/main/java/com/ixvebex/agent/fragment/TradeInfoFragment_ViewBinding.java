/*
 * Binds six views of the trade info layout into a TradeInfoFragment's fields and routes clicks on
 * the invoice row to onViewClick through a debouncing listener. Each lookup is required and throws
 * if the id is missing or the view has another type. unbind may be called once: it nulls the
 * fields and removes the listener, and a second call throws.
 */
package com.ixvebex.agent.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TradeInfoFragment_ViewBinding implements Unbinder {
  private TradeInfoFragment target;

  /**
   * Kept so unbind can remove the click listener, since the invoice row has no field in the
   * fragment.
   */
  private View viewInvoice;

  public TradeInfoFragment_ViewBinding(final TradeInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mLLEmptyView = Utils.findRequiredViewAsType(source, R.id.view_empty_layout_main_ll, "field 'mLLEmptyView'", LinearLayout.class);
    target.mTvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.view_empty_layout_message_tv, "field 'mTvEmptyMsg'", TextView.class);
    target.txtSumMoney = Utils.findRequiredViewAsType(source, R.id.txt_sumMoney, "field 'txtSumMoney'", TextView.class);
    target.llayInvoice = Utils.findRequiredViewAsType(source, R.id.llay_invoice, "field 'llayInvoice'", LinearLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_trade_info_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.fragment_trade_info_rv, "field 'mRvList'", RecyclerView.class);
    // The row is looked up only to attach the click handler, but it must still exist in the layout
    // or this lookup throws.
    view = Utils.findRequiredView(source, R.id.rlay_invoice, "method 'onViewClick'");
    viewInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TradeInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLEmptyView = null;
    target.mTvEmptyMsg = null;
    target.txtSumMoney = null;
    target.llayInvoice = null;
    target.mSmartRefreshLayout = null;
    target.mRvList = null;

    viewInvoice.setOnClickListener(null);
    viewInvoice = null;
  }
}
