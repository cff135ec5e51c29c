/*
 * Wires RentFragment's views from its layout. Sixteen fields are filled by id lookups, and three
 * of them, the add, search and all text views, also forward clicks to the fragment's onClick. The
 * clickable views are kept in fields of their own so unbind can remove those listeners after
 * nulling every fragment field. Every lookup is a required one, so a layout lacking any of these
 * ids makes the constructor throw.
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

public class RentFragment_ViewBinding implements Unbinder {
  private RentFragment target;

  /**
   * Held so unbind can detach this view's click listener; the same applies to the two fields
   * below.
   */
  private View txtAddView;

  private View txtSearchView;

  private View txtAllView;

  public RentFragment_ViewBinding(final RentFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, which is looked up as a plain View first so the listener can
    // be attached, then cast for the typed field.
    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title_name, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_add, "field 'txtAdd' and method 'onClick'");
    target.txtAdd = Utils.castView(view, R.id.txt_add, "field 'txtAdd'", TextView.class);
    txtAddView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that follow too quickly after one it
    // has just handled. All three views call the same onClick, and the passed view is what tells
    // them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_search, "field 'txtSearch' and method 'onClick'");
    target.txtSearch = Utils.castView(view, R.id.txt_search, "field 'txtSearch'", TextView.class);
    txtSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_all, "field 'txtAll' and method 'onClick'");
    target.txtAll = Utils.castView(view, R.id.txt_all, "field 'txtAll'", TextView.class);
    txtAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field cvHouse is bound to the id cv_second; field and id names also differ for mRV_List
    // and mSmartRefreshLayout below.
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
    RentFragment target = this.target;
    // unbind works only once; a second call throws.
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

    // Listeners are detached after the fragment's fields are cleared, and the stored views are
    // released so this binding no longer holds them.
    txtAddView.setOnClickListener(null);
    txtAddView = null;
    txtSearchView.setOnClickListener(null);
    txtSearchView = null;
    txtAllView.setOnClickListener(null);
    txtAllView = null;
  }
}
