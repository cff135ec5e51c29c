/*
 * Binds SeekBuyRentActivity's tab layout, "all read" text and view pager from the given root view.
 * It sends clicks on that text to the activity's onClick. unbind clears the fields and the
 * listener and may run only once.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.google.android.material.tabs.TabLayout;

public class SeekBuyRentActivity_ViewBinding implements Unbinder {
  private SeekBuyRentActivity target;

  private View allReadView;

  public SeekBuyRentActivity_ViewBinding(final SeekBuyRentActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.seek_buy_rent_tab_layout, "field 'mTabLayout'", TabLayout.class);
    // The text view is both a field and a click source, so it is found once and then cast.
    // allReadView keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.seek_buy_rent_all_read_tv, "field 'mTv_AllRead' and method 'onClick'");
    target.mTv_AllRead = Utils.castView(view, R.id.seek_buy_rent_all_read_tv, "field 'mTv_AllRead'", TextView.class);
    allReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pager must exist under this id, or the lookup throws during construction.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.seek_buy_rent_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SeekBuyRentActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mTv_AllRead = null;
    target.mViewPager = null;

    // Detaching the listener drops the reference the anonymous class holds to the activity.
    allReadView.setOnClickListener(null);
    allReadView = null;
  }
}
