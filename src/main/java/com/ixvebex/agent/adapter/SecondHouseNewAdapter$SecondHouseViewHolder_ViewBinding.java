/*
 * Connects a row holder's widget fields to the views inside one inflated list row, and later
 * releases them. The constructor runs once per holder. It looks up each field's view by its
 * resource id in the row's root view and assigns it to the holder, so the holder can use its
 * fields as soon as the constructor returns. unbind reverses this by setting every field back to
 * null, and it may succeed only once per binding. The holder class that owns these fields declares
 * them with matching id annotations, so an id changed there must also change here.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class SecondHouseNewAdapter$SecondHouseViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It stays non-null until unbind runs, and unbind uses null to detect a
   * second call.
   */
  private SecondHouseNewAdapter.SecondHouseViewHolder target;

  /**
   * Takes source, the root view of one row, and searches only inside that view. Each row therefore
   * needs its own binding instance.
   */
  public SecondHouseNewAdapter$SecondHouseViewHolder_ViewBinding(
      SecondHouseNewAdapter.SecondHouseViewHolder target, View source) {
    this.target = target;

    // Each lookup needs the view to exist and to be of the given class. Otherwise the library
    // throws, and the quoted field description appears in the error, which points to the layout or
    // id that does not match.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtHouseType = Utils.findRequiredViewAsType(source, R.id.txt_house_type, "field 'txtHouseType'", TextView.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
    target.txtHouseFloor = Utils.findRequiredViewAsType(source, R.id.txt_house_floor, "field 'txtHouseFloor'", TextView.class);
    target.txtNo = Utils.findRequiredViewAsType(source, R.id.txt_no, "field 'txtNo'", TextView.class);
    target.txtRecommend = Utils.findRequiredViewAsType(source, R.id.txt_recommend, "field 'txtRecommend'", TextView.class);
    target.txtHurry = Utils.findRequiredViewAsType(source, R.id.txt_hurry, "field 'txtHurry'", TextView.class);
    target.txtNew = Utils.findRequiredViewAsType(source, R.id.txt_new, "field 'txtNew'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtImageCount = Utils.findRequiredViewAsType(source, R.id.txt_image_count, "field 'txtImageCount'", TextView.class);
    target.imgHouse = Utils.findRequiredViewAsType(source, R.id.img_house, "field 'imgHouse'", ImageView.class);
    target.cbHouse = Utils.findRequiredViewAsType(source, R.id.cb_house, "field 'cbHouse'", CheckBox.class);
    target.rlayValidateNot = Utils.findRequiredViewAsType(source, R.id.rlay_validateNot, "field 'rlayValidateNot'", RelativeLayout.class);
    target.txtValidateNot = Utils.findRequiredViewAsType(source, R.id.txt_validateNot, "field 'txtValidateNot'", TextView.class);
    // Ids and field names do not always match. For example, btn_validate fills btnValidateNot and
    // btn_real_shot fills btnRealShotNot, so search by id, not by field name, when changing the
    // layout.
    target.btnValidateNot = Utils.findRequiredViewAsType(source, R.id.btn_validate, "field 'btnValidateNot'", ImageButton.class);
    target.rlayRealShotNot = Utils.findRequiredViewAsType(source, R.id.rlay_realshotNot, "field 'rlayRealShotNot'", RelativeLayout.class);
    target.txtRealShotNot = Utils.findRequiredViewAsType(source, R.id.txt_realshotNot, "field 'txtRealShotNot'", TextView.class);
    target.btnRealShotNot = Utils.findRequiredViewAsType(source, R.id.btn_real_shot, "field 'btnRealShotNot'", ImageButton.class);
    target.txtReal = Utils.findRequiredViewAsType(source, R.id.txt_real, "field 'txtReal'", TextView.class);
    target.txtShot = Utils.findRequiredViewAsType(source, R.id.txt_shot, "field 'txtShot'", TextView.class);
    // The last few views carry video state: the VR and play icons, the not-passed notice, the two
    // progress bars and the upload status row.
    target.mIv_VR = Utils.findRequiredViewAsType(source, R.id.vr_iv, "field 'mIv_VR'", ImageView.class);
    target.mIv_VideoPlay = Utils.findRequiredViewAsType(source, R.id.video_play_iv, "field 'mIv_VideoPlay'", ImageView.class);
    target.mIv_NotPassNotice = Utils.findRequiredViewAsType(source, R.id.item_house_list_notice_not_pass_iv, "field 'mIv_NotPassNotice'", ImageView.class);
    target.mProgressBarVideoUpload = Utils.findRequiredViewAsType(source, R.id.item_house_video_upload_progress_bar, "field 'mProgressBarVideoUpload'", ProgressBar.class);
    target.mLL_VideoUploadState = Utils.findRequiredViewAsType(source, R.id.item_video_upload_state_ll, "field 'mLL_VideoUploadState'", LinearLayout.class);
    target.mTv_VideoState = Utils.findRequiredViewAsType(source, R.id.item_house_video_upload_state_tv, "field 'mTv_VideoState'", TextView.class);
    target.mTv_VideoUploadSize = Utils.findRequiredViewAsType(source, R.id.item_house_video_upload_size_tv, "field 'mTv_VideoUploadSize'", TextView.class);
    target.mProgressBarVideoCompress = Utils.findRequiredViewAsType(source, R.id.item_house_video_upload_compress_progress_bar, "field 'mProgressBarVideoCompress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SecondHouseNewAdapter.SecondHouseViewHolder target = this.target;
    // A second unbind on the same binding ends here with an exception, because the first call has
    // already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so the binding no longer holds the holder.
    // The local copy still lets the remaining lines reach its fields.
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder keeps no views from the row
    // after unbinding.
    target.txtTitle = null;
    target.txtHouseType = null;
    target.txtTotalPrice = null;
    target.txtHouseFloor = null;
    target.txtNo = null;
    target.txtRecommend = null;
    target.txtHurry = null;
    target.txtNew = null;
    target.txtTime = null;
    target.txtPrice = null;
    target.txtImageCount = null;
    target.imgHouse = null;
    target.cbHouse = null;
    target.rlayValidateNot = null;
    target.txtValidateNot = null;
    target.btnValidateNot = null;
    target.rlayRealShotNot = null;
    target.txtRealShotNot = null;
    target.btnRealShotNot = null;
    target.txtReal = null;
    target.txtShot = null;
    target.mIv_VR = null;
    target.mIv_VideoPlay = null;
    target.mIv_NotPassNotice = null;
    target.mProgressBarVideoUpload = null;
    target.mLL_VideoUploadState = null;
    target.mTv_VideoState = null;
    target.mTv_VideoUploadSize = null;
    target.mProgressBarVideoCompress = null;
  }
}
