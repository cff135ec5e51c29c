/*
 * Binds the chip row, refresh layout and RecyclerView of FloorModelListFragment from the inflated
 * view, and clears those fields again on unbind.
 */
package com.ixvebex.agent.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FloorModelListFragment_ViewBinding implements Unbinder {
  private FloorModelListFragment target;

  public FloorModelListFragment_ViewBinding(FloorModelListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // layout and the field types must agree.
    target.mFlexSeg = Utils.findRequiredViewAsType(source, R.id.fragment_floor_model_list_flex_ll, "field 'mFlexSeg'", FlexboxLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_floor_model_list_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.fragment_floor_model_list_rv, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FloorModelListFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlexSeg = null;
    target.mSmartRefreshLayout = null;
    target.mRvList = null;
  }
}
