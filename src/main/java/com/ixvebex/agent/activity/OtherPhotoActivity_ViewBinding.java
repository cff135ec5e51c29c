/*
 * Butter Knife binding for OtherPhotoActivity. The constructor looks up the photo count label, the
 * image grid and the tips label by id and assigns them to the activity's fields; unbind nulls them
 * again. unbind works only once: the target is cleared first, so a second call throws.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class OtherPhotoActivity_ViewBinding implements Unbinder {
  private OtherPhotoActivity target;

  public OtherPhotoActivity_ViewBinding(OtherPhotoActivity target, View source) {
    this.target = target;

    target.txtPicCurrent = Utils.findRequiredViewAsType(source, R.id.txt_resource_current, "field 'txtPicCurrent'", TextView.class);
    target.mRV_OtherPhoto = Utils.findRequiredViewAsType(source, R.id.activity_other_photo_recycler_view, "field 'mRV_OtherPhoto'", RecyclerView.class);
    target.mTvResourcePhotoTips = Utils.findRequiredViewAsType(source, R.id.resource_photo_tips_tv, "field 'mTvResourcePhotoTips'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPicCurrent = null;
    target.mRV_OtherPhoto = null;
    target.mTvResourcePhotoTips = null;
  }
}
