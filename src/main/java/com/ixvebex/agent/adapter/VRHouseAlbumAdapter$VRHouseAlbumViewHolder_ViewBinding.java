/*
 * Binds an album row holder's title, date, generate-button and picture-list fields to views found
 * by id in the row, and releases them again in unbind. Each lookup fails at once if its view is
 * missing or has a different type, and the message names the field.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.ixvebex.agent.view.VRHousePicListLayout;

public class VRHouseAlbumAdapter$VRHouseAlbumViewHolder_ViewBinding implements Unbinder {
  private VRHouseAlbumAdapter.VRHouseAlbumViewHolder target;

  public VRHouseAlbumAdapter$VRHouseAlbumViewHolder_ViewBinding(
      VRHouseAlbumAdapter.VRHouseAlbumViewHolder target, View source) {
    this.target = target;

    // Each lookup passes a description naming the field, so a missing id or wrong view class
    // reports which field failed.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_vr_house_album_title_tv, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.item_vr_house_album_date_tv, "field 'mTvDate'", TextView.class);
    target.mTvGenerate = Utils.findRequiredViewAsType(source, R.id.item_vr_house_generate_tv, "field 'mTvGenerate'", TextView.class);
    target.mPicListLayout = Utils.findRequiredViewAsType(source, R.id.item_vr_house_album_vr_house_pic_list_layout, "field 'mPicListLayout'", VRHousePicListLayout.class);
  }

  @Override
  public void unbind() {
    VRHouseAlbumAdapter.VRHouseAlbumViewHolder target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDate = null;
    target.mTvGenerate = null;
    target.mPicListLayout = null;
  }
}
