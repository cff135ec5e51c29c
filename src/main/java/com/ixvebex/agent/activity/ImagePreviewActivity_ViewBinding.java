/*
 * Connects ImagePreviewActivity's annotated fields to views found under source and routes
 * delete-icon clicks to onViewClick; unbind reverses both steps.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.ixvebex.agent.view.ViewPagerFixed;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null means the bindings are already gone.
   */
  private ImagePreviewActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View delView;

  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or of the wrong type; the string names
    // the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.image_preview_view_pager, "field 'mViewPager'", ViewPagerFixed.class);
    target.mTvIndicator = Utils.findRequiredViewAsType(source, R.id.image_preview_indicator_tv, "field 'mTvIndicator'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image_preview_del_iv, "field 'mIvDel' and method 'onViewClick'");
    target.mIvDel = Utils.castView(view, R.id.image_preview_del_iv, "field 'mIvDel'", ImageView.class);
    delView = view;
    // DebouncingOnClickListener drops a second click that arrives while the first is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ImagePreviewActivity target = this.target;
    // A second unbind call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvIndicator = null;
    target.mIvDel = null;

    // Removes the listener, so the view no longer calls into the released activity.
    delView.setOnClickListener(null);
    delView = null;
  }
}
