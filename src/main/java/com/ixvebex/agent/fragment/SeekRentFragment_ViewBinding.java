/*
 * Fills SeekRentFragment's refresh layout, list and no-data text from the inflated layout by id,
 * and clears them again on unbind. Each lookup throws if its id is absent from the layout.
 */
package com.ixvebex.agent.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SeekRentFragment_ViewBinding implements Unbinder {
  private SeekRentFragment target;

  public SeekRentFragment_ViewBinding(SeekRentFragment target, View source) {
    this.target = target;

    target.mSRL_Refresh = Utils.findRequiredViewAsType(source, R.id.seek_buy_rent_smart_refresh_ll, "field 'mSRL_Refresh'", SmartRefreshLayout.class);
    target.mRv_List = Utils.findRequiredViewAsType(source, R.id.seek_buy_rent_list_rv, "field 'mRv_List'", RecyclerView.class);
    target.mTv_NoData = Utils.findRequiredViewAsType(source, R.id.seek_buy_no_data_tv, "field 'mTv_NoData'", TextView.class);
  }

  @Override
  public void unbind() {
    SeekRentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind throw instead of running twice.
    this.target = null;

    target.mSRL_Refresh = null;
    target.mRv_List = null;
    target.mTv_NoData = null;
  }
}
