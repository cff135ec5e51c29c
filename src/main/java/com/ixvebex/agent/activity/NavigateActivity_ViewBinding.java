/*
 * Binds a NavigateActivity's bottom navigation bar. The constructor looks up the tips layout, the
 * bar container, and five tab layouts, plus one icon and one title per tab. The tab layouts get
 * debounced click listeners that all call onViewClick, so a single handler serves every tab.
 * unbind reverses the binding: it nulls every activity field and detaches the five listeners
 * through the separately kept view references. It throws if called a second time.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class NavigateActivity_ViewBinding implements Unbinder {
  private NavigateActivity target;

  /**
   * The five view fields mirror the five tab-layout fields on the activity. unbind nulls the
   * activity's copies first, so it needs these to reach the views and remove their listeners.
   */
  private View viewIndex;

  private View viewSecond;

  private View viewRent;

  private View viewDiscover;

  private View viewMy;

  public NavigateActivity_ViewBinding(final NavigateActivity target, View source) {
    this.target = target;

    View view;
    target.mRLSpreadTips = Utils.findRequiredViewAsType(source, R.id.nave_spread_tips_rl, "field 'mRLSpreadTips'", RelativeLayout.class);
    target.mLLNaviMain = Utils.findRequiredViewAsType(source, R.id.main_bottom_nav_layout_ll, "field 'mLLNaviMain'", LinearLayout.class);
    // Each tab is fetched once with findRequiredView and then cast to FrameLayout. A missing id or
    // a different view type throws, and the thrown message names both the field and onViewClick.
    view = Utils.findRequiredView(source, R.id.main_bottom_nav_index_layout, "field 'mLayout_Index' and method 'onViewClick'");
    target.mLayout_Index = Utils.castView(view, R.id.main_bottom_nav_index_layout, "field 'mLayout_Index'", FrameLayout.class);
    viewIndex = view;
    // Every tab forwards to the same onViewClick. A handler that separates the tabs by view id
    // keeps working when a tab is added, as long as its listener here also calls onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bottom_nav_second_layout, "field 'mLayout_Second' and method 'onViewClick'");
    target.mLayout_Second = Utils.castView(view, R.id.main_bottom_nav_second_layout, "field 'mLayout_Second'", FrameLayout.class);
    viewSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bottom_nav_rent_layout, "field 'mLayout_Rent' and method 'onViewClick'");
    target.mLayout_Rent = Utils.castView(view, R.id.main_bottom_nav_rent_layout, "field 'mLayout_Rent'", FrameLayout.class);
    viewRent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bottom_nav_discover_layout, "field 'mLayout_Discover' and method 'onViewClick'");
    target.mLayout_Discover = Utils.castView(view, R.id.main_bottom_nav_discover_layout, "field 'mLayout_Discover'", FrameLayout.class);
    viewDiscover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bottom_nav_my_layout, "field 'mLayout_My' and method 'onViewClick'");
    target.mLayout_My = Utils.castView(view, R.id.main_bottom_nav_my_layout, "field 'mLayout_My'", FrameLayout.class);
    viewMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The icon and title views are bound without listeners; only their parent tab layouts react to
    // clicks. The ids run in the same tab order (index, second, rent, discover, my), which keeps
    // each icon and title paired with its tab.
    target.mIv_NavIndex = Utils.findRequiredViewAsType(source, R.id.main_bottom_nav_index_iv, "field 'mIv_NavIndex'", ImageView.class);
    target.mIv_NavSecond = Utils.findRequiredViewAsType(source, R.id.main_bottom_nav_second_iv, "field 'mIv_NavSecond'", ImageView.class);
    target.mIv_NavRentCustomer = Utils.findRequiredViewAsType(source, R.id.main_bottom_nav_rent_iv, "field 'mIv_NavRentCustomer'", ImageView.class);
    target.mIv_NavDiscover = Utils.findRequiredViewAsType(source, R.id.main_bottom_nav_discover_iv, "field 'mIv_NavDiscover'", ImageView.class);
    target.mIv_NavMy = Utils.findRequiredViewAsType(source, R.id.main_bottom_nav_my_iv, "field 'mIv_NavMy'", ImageView.class);
    target.mTv_NavIndexTitle = Utils.findRequiredViewAsType(source, R.id.main_bottom_nav_index_title_tv, "field 'mTv_NavIndexTitle'", TextView.class);
    target.mTv_NavSecondTitle = Utils.findRequiredViewAsType(source, R.id.main_bottom_nav_second_title_tv, "field 'mTv_NavSecondTitle'", TextView.class);
    target.mTv_NavRentTitle = Utils.findRequiredViewAsType(source, R.id.main_bottom_nav_rent_title_tv, "field 'mTv_NavRentTitle'", TextView.class);
    target.mTv_NavDiscoverTitle = Utils.findRequiredViewAsType(source, R.id.main_bottom_nav_discover_title_tv, "field 'mTv_NavDiscoverTitle'", TextView.class);
    target.mTv_NavMyTitle = Utils.findRequiredViewAsType(source, R.id.main_bottom_nav_my_title_tv, "field 'mTv_NavMyTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NavigateActivity target = this.target;
    // A repeated unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are released, so even a failure later in this method
    // leaves the binding marked as unbound.
    this.target = null;

    target.mRLSpreadTips = null;
    target.mLLNaviMain = null;
    target.mLayout_Index = null;
    target.mLayout_Second = null;
    target.mLayout_Rent = null;
    target.mLayout_Discover = null;
    target.mLayout_My = null;
    target.mIv_NavIndex = null;
    target.mIv_NavSecond = null;
    target.mIv_NavRentCustomer = null;
    target.mIv_NavDiscover = null;
    target.mIv_NavMy = null;
    target.mTv_NavIndexTitle = null;
    target.mTv_NavSecondTitle = null;
    target.mTv_NavRentTitle = null;
    target.mTv_NavDiscoverTitle = null;
    target.mTv_NavMyTitle = null;

    // setOnClickListener(null) drops the anonymous listener and its captured activity. The view
    // field is then cleared so the binding holds no views either.
    viewIndex.setOnClickListener(null);
    viewIndex = null;
    viewSecond.setOnClickListener(null);
    viewSecond = null;
    viewRent.setOnClickListener(null);
    viewRent = null;
    viewDiscover.setOnClickListener(null);
    viewDiscover = null;
    viewMy.setOnClickListener(null);
    viewMy = null;
  }
}
