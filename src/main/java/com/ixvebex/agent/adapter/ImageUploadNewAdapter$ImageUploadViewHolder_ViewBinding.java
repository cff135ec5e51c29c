/*
 * Binds the picture, delete icon and live shot badge of an upload cell into its holder, and
 * releases them on unbind, which may run only once.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.ixvebex.agent.widget.roundedimageview.RoundedImageView;

public class ImageUploadNewAdapter$ImageUploadViewHolder_ViewBinding implements Unbinder {
  private ImageUploadNewAdapter.ImageUploadViewHolder target;

  public ImageUploadNewAdapter$ImageUploadViewHolder_ViewBinding(
      ImageUploadNewAdapter.ImageUploadViewHolder target, View source) {
    this.target = target;

    // The view under this id must be a RoundedImageView; any other view type makes the lookup
    // throw with the quoted field name.
    target.mRIv_Img = Utils.findRequiredViewAsType(source, R.id.img_item, "field 'mRIv_Img'", RoundedImageView.class);
    target.mIv_Delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'mIv_Delete'", ImageView.class);
    target.mIvRealShot = Utils.findRequiredViewAsType(source, R.id.real_shot_img_iv, "field 'mIvRealShot'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageUploadNewAdapter.ImageUploadViewHolder target = this.target;
    // target is cleared before the views, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRIv_Img = null;
    target.mIv_Delete = null;
    target.mIvRealShot = null;
  }
}
