/*
 * Binds SecondFragment's view fields to views found by id in an inflated layout, and sends clicks
 * on the add, search and all text views to the fragment's single onClick handler. The constructor
 * does every lookup and wires every listener at once. unbind reverses this by nulling each field
 * on the fragment and detaching the three click listeners. unbind may run only once per binding,
 * because it clears the stored target and a second call throws.
 */
package com.ixvebex.agent.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.ixvebex.agent.widget.ActionView;
import com.ixvebex.agent.widget.ConditionView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SecondFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private SecondFragment target;

  /**
   * The three clickable views are kept here, apart from the fragment's fields, so unbind can still
   * remove their listeners after it has cleared the fragment's references.
   */
  private View txtAddView;

  private View txtSearchView;

  private View txtAllView;

  public SecondFragment_ViewBinding(final SecondFragment target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title_name, "field 'txtTitle'", TextView.class);
    View view;
    // A required lookup throws an exception that names the field if the id is missing from the
    // layout, so a layout change fails at bind time instead of leaving a null behind.
    view = Utils.findRequiredView(source, R.id.txt_add, "field 'txtAdd' and method 'onClick'");
    target.txtAdd = Utils.castView(view, R.id.txt_add, "field 'txtAdd'", TextView.class);
    txtAddView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap reaches onClick once; the fragment tells the three views apart by the View
    // it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_search, "field 'txtSearch' and method 'onClick'");
    target.txtSearch = Utils.castView(view, R.id.txt_search, "field 'txtSearch'", TextView.class);
    txtSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_all, "field 'txtAll' and method 'onClick'");
    target.txtAll = Utils.castView(view, R.id.txt_all, "field 'txtAll'", TextView.class);
    txtAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field cvHouse is bound to the id cv_second; the field name and the id differ, so search
    // by id when changing the layout.
    target.cvHouse = Utils.findRequiredViewAsType(source, R.id.cv_second, "field 'cvHouse'", ConditionView.class);
    target.avHouse = Utils.findRequiredViewAsType(source, R.id.av_house, "field 'avHouse'", ActionView.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtState'", TextView.class);
    target.txtStateCount = Utils.findRequiredViewAsType(source, R.id.txt_state_count, "field 'txtStateCount'", TextView.class);
    target.txtRecommend = Utils.findRequiredViewAsType(source, R.id.txt_recommend, "field 'txtRecommend'", TextView.class);
    target.txtLeftHurry = Utils.findRequiredViewAsType(source, R.id.txt_left_hurry, "field 'txtLeftHurry'", TextView.class);
    target.txtRecommendPlain = Utils.findRequiredViewAsType(source, R.id.txt_recommend_plain, "field 'txtRecommendPlain'", TextView.class);
    target.rlayCount = Utils.findRequiredViewAsType(source, R.id.rlay_count, "field 'rlayCount'", RelativeLayout.class);
    target.mRV_List = Utils.findRequiredViewAsType(source, R.id.fragment_second_rent_recycler_view_list, "field 'mRV_List'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_second_rent_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.view_top_bar, "field 'topBarView'", RelativeLayout.class);
    target.mTv_HurryPlain = Utils.findRequiredViewAsType(source, R.id.txt_left_hurry_plain, "field 'mTv_HurryPlain'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local before clearing this.target lets the rest of the method keep using the
    // fragment while the binding already counts as cleared.
    SecondFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtAdd = null;
    target.txtSearch = null;
    target.txtAll = null;
    target.cvHouse = null;
    target.avHouse = null;
    target.txtState = null;
    target.txtStateCount = null;
    target.txtRecommend = null;
    target.txtLeftHurry = null;
    target.txtRecommendPlain = null;
    target.rlayCount = null;
    target.mRV_List = null;
    target.mSmartRefreshLayout = null;
    target.topBarView = null;
    target.mTv_HurryPlain = null;

    // Detaching the listeners releases the anonymous classes' reference to the fragment, so the
    // views no longer keep it reachable.
    txtAddView.setOnClickListener(null);
    txtAddView = null;
    txtSearchView.setOnClickListener(null);
    txtSearchView = null;
    txtAllView.setOnClickListener(null);
    txtAllView = null;
  }
}
