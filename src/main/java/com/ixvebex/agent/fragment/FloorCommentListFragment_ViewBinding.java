/*
 * Connects FloorCommentListFragment's four annotated view fields to the views of its inflated
 * layout by id, and clears them on unbind. Each lookup is required and typed, so a missing or
 * wrongly typed view fails during binding. No click listeners are attached here.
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

public class FloorCommentListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private FloorCommentListFragment target;

  public FloorCommentListFragment_ViewBinding(FloorCommentListFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_community_comment_floor_smart_refresh_ll, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.fragment_community_comment_floor_rv, "field 'mRvList'", RecyclerView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty_layout_main_ll, "field 'mLLEmpty'", LinearLayout.class);
    target.mTvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.view_empty_layout_message_tv, "field 'mTvEmptyMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    FloorCommentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRvList = null;
    target.mLLEmpty = null;
    target.mTvEmptyMsg = null;
  }
}
