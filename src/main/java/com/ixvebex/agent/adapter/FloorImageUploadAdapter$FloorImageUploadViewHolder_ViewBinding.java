/*
 * Binds the single image view of an upload grid cell into its view holder and clears it again on
 * unbind. The constructor fills the field, and unbind may run only once per binding.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class FloorImageUploadAdapter$FloorImageUploadViewHolder_ViewBinding implements Unbinder {
  private FloorImageUploadAdapter.FloorImageUploadViewHolder target;

  public FloorImageUploadAdapter$FloorImageUploadViewHolder_ViewBinding(
      FloorImageUploadAdapter.FloorImageUploadViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, quoting the field name, if the layout lacks this id or the
    // view is not an ImageView, so a layout mismatch shows up as soon as the holder is created.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.item_image_upload_iv, "field 'mIvImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    FloorImageUploadAdapter.FloorImageUploadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
  }
}
