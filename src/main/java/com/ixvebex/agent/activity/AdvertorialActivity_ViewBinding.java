/*
 * Binds AdvertorialActivity's tab layout and view pager to views found by id in source. The lookup
 * fails if a view is missing or has the wrong type. unbind clears both fields and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.ixvebex.agent.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.flyco.tablayout.SlidingTabLayout;

public class AdvertorialActivity_ViewBinding implements Unbinder {
  private AdvertorialActivity target;

  public AdvertorialActivity_ViewBinding(AdvertorialActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.advertorial_sliding_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.advertorial_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AdvertorialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
