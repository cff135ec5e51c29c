/*
 * Binds the location search screen's views by id to the activity's fields and routes taps on the
 * search text and the clear icon to its onClick through a debouncing listener. The constructor
 * does all lookups at once, and unbind reverses them. A second unbind throws.
 */
package com.ixvebex.agent.chatmessager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IMLocationSearchActivity_ViewBinding implements Unbinder {
  private IMLocationSearchActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View searchView;

  private View editClearView;

  public IMLocationSearchActivity_ViewBinding(final IMLocationSearchActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type, and its
    // message names the field.
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.im_location_search_smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.im_location_search_tv, "field 'mTv_Search' and method 'onClick'");
    target.mTv_Search = Utils.castView(view, R.id.im_location_search_tv, "field 'mTv_Search'", TextView.class);
    searchView = view;
    // The debouncing listener drops taps that come too quickly one after another before calling
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEt_Search = Utils.findRequiredViewAsType(source, R.id.im_location_search_et, "field 'mEt_Search'", EditText.class);
    target.mRv_List = Utils.findRequiredViewAsType(source, R.id.im_location_search_list_rv, "field 'mRv_List'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.im_location_search_edit_del_iv, "field 'mIv_EditClear' and method 'onClick'");
    target.mIv_EditClear = Utils.castView(view, R.id.im_location_search_edit_del_iv, "field 'mIv_EditClear'", ImageView.class);
    editClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IMLocationSearchActivity target = this.target;
    // After the first unbind, target is null, so any later call fails here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefresh = null;
    target.mTv_Search = null;
    target.mEt_Search = null;
    target.mRv_List = null;
    target.mIv_EditClear = null;

    searchView.setOnClickListener(null);
    searchView = null;
    editClearView.setOnClickListener(null);
    editClearView = null;
  }
}
