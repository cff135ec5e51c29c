/*
 * Binds the refresh layout and the RecyclerView of the new-house list into the fragment by id,
 * throwing if either is missing, and nulls both fields again on unbind.
 */
package com.ixvebex.agent.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalNewFloorFrag_ViewBinding implements Unbinder {
  private LocalNewFloorFrag target;

  public LocalNewFloorFrag_ViewBinding(LocalNewFloorFrag target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_local_new_floor_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.fragment_local_new_floor_recycler_view, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocalNewFloorFrag target = this.target;
    // A second unbind throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRvList = null;
  }
}
