/*
 * Connects SecondSpreadActivity's refresh layout, list, search field and clear icon to views found
 * under the given root view. It also sends clicks on the clear icon and on the search text to the
 * activity's onViewClick. unbind undoes all of this and may run only once.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SecondSpreadActivity_ViewBinding implements Unbinder {
  private SecondSpreadActivity target;

  /**
   * Kept only so unbind can detach the click listener, which captures the activity.
   */
  private View clearView;

  private View searchView;

  public SecondSpreadActivity_ViewBinding(final SecondSpreadActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // without any of these ids fails right here.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_second_spread_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.activity_second_spread_retail_recycler_view, "field 'mRvList'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.view_search_et, "field 'mEtSearch'", EditText.class);
    // This view is both a field and a click source, so it is looked up once, then cast and stored.
    view = Utils.findRequiredView(source, R.id.view_search_clear_iv, "field 'mIvClear' and method 'onViewClick'");
    target.mIvClear = Utils.castView(view, R.id.view_search_clear_iv, "field 'mIvClear'", ImageView.class);
    clearView = view;
    // The debouncing listener ignores a click that arrives too soon after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The search text has no field, only a click handler, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.view_search_tv, "method 'onViewClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SecondSpreadActivity target = this.target;
    // Because target is nulled below, a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRvList = null;
    target.mEtSearch = null;
    target.mIvClear = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    clearView.setOnClickListener(null);
    clearView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
