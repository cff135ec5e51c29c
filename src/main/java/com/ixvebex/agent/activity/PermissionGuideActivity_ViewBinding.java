/*
 * Connects PermissionGuideActivity to its layout. The constructor looks up the three required
 * views by id and stores them in the activity's fields, then wires the agree view's click, through
 * a debouncing listener, to onViewClick. unbind reverses this, clearing every reference, and can
 * run only once.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class PermissionGuideActivity_ViewBinding implements Unbinder {
  private PermissionGuideActivity target;

  /**
   * Kept only so unbind can detach the click listener set in the constructor.
   */
  private View agreeView;

  public PermissionGuideActivity_ViewBinding(final PermissionGuideActivity target, View source) {
    this.target = target;

    View view;
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.activity_permission_guide_recycler_view, "field 'mRvList'", RecyclerView.class);
    target.mRLHeader = Utils.findRequiredViewAsType(source, R.id.activity_permission_guide_header_rl, "field 'mRLHeader'", RelativeLayout.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.activity_permission_guide_tips_tv, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_permission_agree_tv, "method 'onViewClick'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionGuideActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRLHeader = null;
    target.mTvTips = null;

    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
