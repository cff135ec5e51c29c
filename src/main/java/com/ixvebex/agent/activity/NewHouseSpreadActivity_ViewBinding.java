/*
 * Binds NewHouseSpreadActivity's tab strip and view pager, and routes clicks on the search icon to
 * onViewClick through a debounced listener. unbind nulls both fields and detaches the listener,
 * and throws if called twice.
 */
package com.ixvebex.agent.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.flyco.tablayout.SlidingTabLayout;

public class NewHouseSpreadActivity_ViewBinding implements Unbinder {
  private NewHouseSpreadActivity target;

  private View viewSearch;

  public NewHouseSpreadActivity_ViewBinding(final NewHouseSpreadActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_new_house_spread_view_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_new_house_spread_view_pager, "field 'mViewPager'", ViewPager.class);
    // search_iv has no activity field, so viewSearch is the only reference that unbind can use to
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.search_iv, "method 'onViewClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewHouseSpreadActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
