/*
 * Finds the fragment's three views by id in the inflated layout and assigns them to its fields,
 * failing when a view is missing or has the wrong type. unbind sets those fields back to null.
 */
package com.ixvebex.agent.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class VRHouseAlbumFragment_ViewBinding implements Unbinder {
  private VRHouseAlbumFragment target;

  public VRHouseAlbumFragment_ViewBinding(VRHouseAlbumFragment target, View source) {
    this.target = target;

    target.mRvVRHouseAlbum = Utils.findRequiredViewAsType(source, R.id.fragment_vr_house_album_recycler_view, "field 'mRvVRHouseAlbum'", RecyclerView.class);
    target.mLLEmptyView = Utils.findRequiredViewAsType(source, R.id.view_empty_layout_main_ll, "field 'mLLEmptyView'", LinearLayout.class);
    target.mTvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.view_empty_layout_message_tv, "field 'mTvEmptyMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    VRHouseAlbumFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvVRHouseAlbum = null;
    target.mLLEmptyView = null;
    target.mTvEmptyMsg = null;
  }
}
