/*
 * Looks up the refresh layout and the list from NationwideRetailFrag's inflated layout by id and
 * assigns them to the fragment's fields. The fragment creates it through ButterKnife.bind and
 * releases it in onDestroyView.
 */
package com.ixvebex.agent.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NationwideRetailFrag_ViewBinding implements Unbinder {
  private NationwideRetailFrag target;

  public NationwideRetailFrag_ViewBinding(NationwideRetailFrag target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_nationwide_retail_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.fragment_nationwide_retail_recycler_view, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NationwideRetailFrag target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRvList = null;
  }
}
