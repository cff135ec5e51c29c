/*
 * Attaches the six views of VRHouseFragment's layout to its fields by resource id, each checked to
 * exist and to have the expected type, and clears them again on unbind.
 */
package com.ixvebex.agent.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VRHouseFragment_ViewBinding implements Unbinder {
  private VRHouseFragment target;

  /**
   * Each lookup fails with an error naming the field if the id is missing or the view has another
   * type.
   */
  public VRHouseFragment_ViewBinding(VRHouseFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_vr_house_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvVRHouseList = Utils.findRequiredViewAsType(source, R.id.fragment_vr_house_recycler_view, "field 'mRvVRHouseList'", RecyclerView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.fragment_vr_house_progress_bar, "field 'mProgressbar'", ProgressBar.class);
    target.mRvVRUpload = Utils.findRequiredViewAsType(source, R.id.fragment_vr_house_upload_recycler_view, "field 'mRvVRUpload'", RecyclerView.class);
    target.mLLEmptyView = Utils.findRequiredViewAsType(source, R.id.view_empty_layout_main_ll, "field 'mLLEmptyView'", LinearLayout.class);
    target.mTvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.view_empty_layout_message_tv, "field 'mTvEmptyMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    VRHouseFragment target = this.target;
    // Unbind may run only once; the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no references to the old view hierarchy.
    target.mSmartRefreshLayout = null;
    target.mRvVRHouseList = null;
    target.mProgressbar = null;
    target.mRvVRUpload = null;
    target.mLLEmptyView = null;
    target.mTvEmptyMsg = null;
  }
}
