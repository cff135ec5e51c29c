/*
 * Looks up the eight views of a linkage report row by id and stores them on the view holder.
 * Unbind nulls them all so the holder no longer points at the row's views. Unbind throws if called
 * twice, because the first call clears the target.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class FloorLinkageReportAdapter$FloorLinkageReportViewHolder_ViewBinding implements Unbinder {
  private FloorLinkageReportAdapter.FloorLinkageReportViewHolder target;

  public FloorLinkageReportAdapter$FloorLinkageReportViewHolder_ViewBinding(
      FloorLinkageReportAdapter.FloorLinkageReportViewHolder target, View source) {
    this.target = target;

    // Each lookup fails fast, quoting the field name, if the row layout lacks the id or holds a
    // different view type, so the row layout must provide all eight ids with matching types.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.item_floor_linkage_name_tv, "field 'mTvName'", TextView.class);
    target.mTvReport = Utils.findRequiredViewAsType(source, R.id.item_floor_linkage_report_tv, "field 'mTvReport'", TextView.class);
    target.mTvLook = Utils.findRequiredViewAsType(source, R.id.item_floor_linkage_look_tv, "field 'mTvLook'", TextView.class);
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.item_floor_linkage_close_tv, "field 'mTvClose'", TextView.class);
    target.mLLAgentName = Utils.findRequiredViewAsType(source, R.id.item_floor_linkage_agent_name_ll, "field 'mLLAgentName'", LinearLayout.class);
    target.mTvAgentName = Utils.findRequiredViewAsType(source, R.id.item_floor_linkage_agent_name_tv, "field 'mTvAgentName'", TextView.class);
    target.mLLArrow = Utils.findRequiredViewAsType(source, R.id.item_floor_linkage_arrow_ll, "field 'mLLArrow'", LinearLayout.class);
    target.mLLMain = Utils.findRequiredViewAsType(source, R.id.item_floor_linkage_main_ll, "field 'mLLMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FloorLinkageReportAdapter.FloorLinkageReportViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind hits this check instead of touching
    // an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvReport = null;
    target.mTvLook = null;
    target.mTvClose = null;
    target.mLLAgentName = null;
    target.mTvAgentName = null;
    target.mLLArrow = null;
    target.mLLMain = null;
  }
}
