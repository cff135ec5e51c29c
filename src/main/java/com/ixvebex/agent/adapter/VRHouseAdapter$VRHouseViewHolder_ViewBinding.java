/*
 * Connects the eighteen views of a VRHouseAdapter row holder to their ids in the item_vr_house
 * layout and releases them again. The constructor looks up each id under the row view, casts it to
 * the field's declared type and stores it in the holder. The quoted label passed with each lookup
 * names the field in the error raised when an id is missing or has another view type. unbind nulls
 * every field and forgets the holder. It works once: the target is cleared first, so a repeated
 * call hits the null check and throws.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class VRHouseAdapter$VRHouseViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder between construction and unbind. Null means the bindings have already been
   * released.
   */
  private VRHouseAdapter.VRHouseViewHolder mTarget;

  public VRHouseAdapter$VRHouseViewHolder_ViewBinding(VRHouseAdapter.VRHouseViewHolder target,
      View source) {
    this.mTarget = target;

    // Lookups run in field order. If any id fails, the constructor aborts, leaving the earlier
    // fields set and the later ones unset.
    target.mTvBindState = Utils.findRequiredViewAsType(source, R.id.item_vr_house_bind_state_tv, "field 'mTvBindState'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_vr_house_title_tv, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.item_vr_house_date_tv, "field 'mTvDate'", TextView.class);
    target.mIvHouse = Utils.findRequiredViewAsType(source, R.id.item_vr_house_iv, "field 'mIvHouse'", ImageView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.item_vr_house_id_tv, "field 'mTvId'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.item_vr_house_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvProgressCount = Utils.findRequiredViewAsType(source, R.id.item_vr_house_progress_count_tv, "field 'mTvProgressCount'", TextView.class);
    target.mTvLoading = Utils.findRequiredViewAsType(source, R.id.item_vr_house_loading_tv, "field 'mTvLoading'", TextView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.item_vr_house_delete_iv, "field 'mIvDelete'", ImageView.class);
    // The upload-progress, retry and verification-notice containers bound here are the groups
    // VRHouseAdapter shows or hides to switch a row between its uploading, failed and finished
    // looks.
    target.mLLUploadProgress = Utils.findRequiredViewAsType(source, R.id.item_vr_house_upload_ll, "field 'mLLUploadProgress'", LinearLayout.class);
    target.mLLReUpload = Utils.findRequiredViewAsType(source, R.id.item_vr_house_re_upload_ll, "field 'mLLReUpload'", LinearLayout.class);
    target.mTvReUpload = Utils.findRequiredViewAsType(source, R.id.item_vr_house_re_upload_tv, "field 'mTvReUpload'", TextView.class);
    target.mLLHousePass = Utils.findRequiredViewAsType(source, R.id.item_vr_house_pass_ll, "field 'mLLHousePass'", LinearLayout.class);
    target.mTvVerifyLog = Utils.findRequiredViewAsType(source, R.id.item_vr_house_verify_log_tv, "field 'mTvVerifyLog'", TextView.class);
    target.mLLAction = Utils.findRequiredViewAsType(source, R.id.item_vr_house_action_ll, "field 'mLLAction'", LinearLayout.class);
    target.mLLCopyVRLink = Utils.findRequiredViewAsType(source, R.id.item_vr_house_copy_vr_link_ll, "field 'mLLCopyVRLink'", LinearLayout.class);
    target.mLLBindHouse = Utils.findRequiredViewAsType(source, R.id.item_vr_house_bind_house_ll, "field 'mLLBindHouse'", LinearLayout.class);
    target.mLLCheckHouse = Utils.findRequiredViewAsType(source, R.id.item_vr_house_check_house_ll, "field 'mLLCheckHouse'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VRHouseAdapter.VRHouseViewHolder target = this.mTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;

    // Nulling each field drops the holder's references to the row's views, so they can be
    // collected once the row is gone.
    target.mTvBindState = null;
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mIvHouse = null;
    target.mTvId = null;
    target.mProgressBar = null;
    target.mTvProgressCount = null;
    target.mTvLoading = null;
    target.mIvDelete = null;
    target.mLLUploadProgress = null;
    target.mLLReUpload = null;
    target.mTvReUpload = null;
    target.mLLHousePass = null;
    target.mTvVerifyLog = null;
    target.mLLAction = null;
    target.mLLCopyVRLink = null;
    target.mLLBindHouse = null;
    target.mLLCheckHouse = null;
  }
}
