/*
 * Finds the photo count label, photo grid and tips label in RentPhotoActivity's layout and stores
 * them on the activity; unbind clears them again.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

/**
 * 租赁图片上传  - ViewBinding
 */
public class RentPhotoActivity_ViewBinding implements Unbinder {
  private RentPhotoActivity target;

  public RentPhotoActivity_ViewBinding(RentPhotoActivity target, View view) {
    this.target = target;
    // Each lookup throws if its id is missing or the view has a different widget type.
    target.txtIndoorCurrent = Utils.findRequiredViewAsType(view,
        R.id.txt_indoor_current, "field 'txtIndoorCurrent'", TextView.class);
    target.mRV_RentPhoto = Utils.findRequiredViewAsType(view,
        R.id.activity_rent_photo_recycler_view, "field 'mRV_RentPhoto'", RecyclerView.class);
    target.mTvIndoorPhotoTips = Utils.findRequiredViewAsType(view,
        R.id.indoor_photo_tips_tv, "field 'mTvIndoorPhotoTips'", TextView.class);
  }

  @Override
  public void unbind() {
    RentPhotoActivity target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw above instead of clearing the fields
    // twice.
    this.target = null;

    target.txtIndoorCurrent = null;
    target.mRV_RentPhoto = null;
    target.mTvIndoorPhotoTips = null;
  }
}
