/*
 * Connects FloorCommentAllListFragment's four annotated fields to views found in its inflated
 * layout. unbind clears them and fails if it is called a second time.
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

public class FloorCommentAllListFragment_ViewBinding implements Unbinder {
  private FloorCommentAllListFragment target;

  public FloorCommentAllListFragment_ViewBinding(FloorCommentAllListFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if its id is missing or its view has the wrong
    // type.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_community_comment_floor_smart_refresh_ll, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.fragment_community_comment_floor_rv, "field 'mRvList'", RecyclerView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty_layout_main_ll, "field 'mLLEmpty'", LinearLayout.class);
    target.mTvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.view_empty_layout_message_tv, "field 'mTvEmptyMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    FloorCommentAllListFragment target = this.target;
    // The binder's reference is cleared before the fields are nulled, so a repeated unbind reaches
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRvList = null;
    target.mLLEmpty = null;
    target.mTvEmptyMsg = null;
  }
}
