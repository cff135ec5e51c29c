/*
 * Wires VRHouseListPagerActivity's annotated fields and click handler to views found under a given
 * root view, and undoes that wiring. The constructor looks up each required view by id, casts it
 * to the field's type, and sends clicks on the back and add views to the activity's single onClick
 * through debouncing listeners. unbind may be called once; it clears the fields and listeners and
 * throws on a second call.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.flyco.tablayout.SlidingTabLayout;

public class VRHouseListPagerActivity_ViewBinding implements Unbinder {
  private VRHouseListPagerActivity target;

  private View btnLeftView;

  private View addView;

  public VRHouseListPagerActivity_ViewBinding(final VRHouseListPagerActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing-view error says which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeftBack' and method 'onClick'");
    target.mBtnLeftBack = Utils.castView(view, R.id.btn_left, "field 'mBtnLeftBack'", Button.class);
    // Kept so unbind can remove the listener; the add view has no activity field, so this binding
    // holds the only reference to it.
    btnLeftView = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_vr_list_pager_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_vr_list_pager_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mRLTopbar = Utils.findRequiredViewAsType(source, R.id.view_top_bar, "field 'mRLTopbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_vr_list_pager_add_iv, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VRHouseListPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call throw.
    this.target = null;

    target.mBtnLeftBack = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRLTopbar = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
