/*
 * Binds the four views of an upload-grid row holder by looking each one up by id in the row's view
 * and storing it in the holder's fields, then clears those fields on unbind. The constructor must
 * run first, and unbind works only once, because a second call finds the target already cleared
 * and throws.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.ixvebex.agent.widget.roundedimageview.RoundedImageView;

public class RealShotImageUploadAdapter$ImageUploadViewHolder_ViewBinding implements Unbinder {
  private RealShotImageUploadAdapter.ImageUploadViewHolder target;

  public RealShotImageUploadAdapter$ImageUploadViewHolder_ViewBinding(
      RealShotImageUploadAdapter.ImageUploadViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or its view has a
    // different type, so a layout mismatch fails as soon as a row is created.
    target.mRIv_Img = Utils.findRequiredViewAsType(source, R.id.img_item, "field 'mRIv_Img'", RoundedImageView.class);
    target.mIv_Delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'mIv_Delete'", ImageView.class);
    target.mTvContinueUpload = Utils.findRequiredViewAsType(source, R.id.item_continue_upload_tv, "field 'mTvContinueUpload'", TextView.class);
    target.mIvRealShot = Utils.findRequiredViewAsType(source, R.id.real_shot_img_iv, "field 'mIvRealShot'", ImageView.class);
  }

  @Override
  public void unbind() {
    RealShotImageUploadAdapter.ImageUploadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind fail.
    this.target = null;

    target.mRIv_Img = null;
    target.mIv_Delete = null;
    target.mTvContinueUpload = null;
    target.mIvRealShot = null;
  }
}
