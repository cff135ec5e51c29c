/*
 * Connects FloorCommentFragment's annotated fields and click handler to the views of its inflated
 * layout, and undoes that connection on unbind. The constructor finds each required view by id and
 * casts it to the field's type. It also attaches debouncing click listeners that call onViewClick
 * on the two comment buttons. unbind clears the fields and listeners and refuses to run twice.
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

public class FloorCommentFragment_ViewBinding implements Unbinder {
  private FloorCommentFragment target;

  /**
   * Kept so unbind can detach the click listener from the empty-page comment button.
   */
  private View viewEmptyToComment;

  /**
   * The main comment button has no field in the fragment and is referenced only here, for the
   * click listener.
   */
  private View viewComment;

  public FloorCommentFragment_ViewBinding(final FloorCommentFragment target, View source) {
    this.target = target;

    View view;
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_floor_comment_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.fragment_floor_comment_rv, "field 'mRvList'", RecyclerView.class);
    target.mLLEmptyView = Utils.findRequiredViewAsType(source, R.id.view_empty_layout_main_ll, "field 'mLLEmptyView'", LinearLayout.class);
    // One lookup serves both the field and the click target, so the same view gets the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.fragment_floor_empty_to_comment_tv, "field 'mTvEmptyToComment' and method 'onViewClick'");
    target.mTvEmptyToComment = Utils.castView(view, R.id.fragment_floor_empty_to_comment_tv, "field 'mTvEmptyToComment'", TextView.class);
    viewEmptyToComment = view;
    // Rapid repeat taps are filtered by the debouncing listener before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.view_empty_layout_message_tv, "field 'mTvEmptyMsg'", TextView.class);
    target.mLLFloorCommentAction = Utils.findRequiredViewAsType(source, R.id.fragment_floor_comment_action_ll, "field 'mLLFloorCommentAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_floor_comment_tv, "method 'onViewClick'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FloorCommentFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRvList = null;
    target.mLLEmptyView = null;
    target.mTvEmptyToComment = null;
    target.mTvEmptyMsg = null;
    target.mLLFloorCommentAction = null;

    // Removing the listeners stops the views from holding the fragment through their anonymous
    // click handlers.
    viewEmptyToComment.setOnClickListener(null);
    viewEmptyToComment = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
  }
}
