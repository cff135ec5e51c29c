/*
 * Fills the view fields of a RentHouseNewAdapter.RentHouseViewHolder from an inflated row and
 * later clears them. The constructor looks up each field's view by resource id inside the given
 * row view and assigns it with the declared widget type; unbind then sets the same fields to null.
 * The holder's constructor reaches this class through ButterKnife.bind, so every field is set
 * before the adapter binds any row. unbind may run only once per instance.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class RentHouseNewAdapter$RentHouseViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; it is null after unbind, which is how a second unbind is detected.
     */
    private RentHouseNewAdapter.RentHouseViewHolder target;

    /**
     * Every lookup is required. If the row layout lacks one of these ids, or the view there is not
     * of the requested class, ButterKnife throws while the row is being created, and the quoted
     * field name appears in that error. The row layout inflated by the adapter must therefore
     * contain all twenty-two ids.
     */
    public RentHouseNewAdapter$RentHouseViewHolder_ViewBinding(RentHouseNewAdapter.RentHouseViewHolder target, View source) {
        this.target = target;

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
        target.txtReal = Utils.findRequiredViewAsType(source, R.id.txt_real, "field 'txtReal'", TextView.class);
        // The video, notice, progress and VR fields use the same ids as the @BindView annotations
        // in the holder, so changing the id on one side alone makes this lookup fail.
        target.mIv_VideoPlay = Utils.findRequiredViewAsType(source, R.id.video_play_iv, "field 'mIv_VideoPlay'", ImageView.class);
        target.mIv_NotPassNotice = Utils.findRequiredViewAsType(source, R.id.item_house_list_notice_not_pass_iv, "field 'mIv_NotPassNotice'", ImageView.class);
        target.mProgressBarVideoUpload = Utils.findRequiredViewAsType(source, R.id.item_house_video_upload_progress_bar, "field 'mProgressBarVideoUpload'", ProgressBar.class);
        target.mLL_VideoUploadState = Utils.findRequiredViewAsType(source, R.id.item_video_upload_state_ll, "field 'mLL_VideoUploadState'", LinearLayout.class);
        target.mTv_VideoState = Utils.findRequiredViewAsType(source, R.id.item_house_video_upload_state_tv, "field 'mTv_VideoState'", TextView.class);
        target.mTv_VideoUploadSize = Utils.findRequiredViewAsType(source, R.id.item_house_video_upload_size_tv, "field 'mTv_VideoUploadSize'", TextView.class);
        target.mProgressBarVideoCompress = Utils.findRequiredViewAsType(source, R.id.item_house_video_upload_compress_progress_bar, "field 'mProgressBarVideoCompress'", ProgressBar.class);
        target.mIvVR = Utils.findRequiredViewAsType(source, R.id.vr_iv, "field 'mIvVR'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copies the field to a local so the field can be cleared before the holder's views are
        // reset.
        RentHouseNewAdapter.RentHouseViewHolder target = this.target;
        // A second call finds the field already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each view field to null drops the holder's references to the row's widgets;
        // every field set in the constructor is cleared here, in the same order.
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
        target.txtReal = null;
        target.mIv_VideoPlay = null;
        target.mIv_NotPassNotice = null;
        target.mProgressBarVideoUpload = null;
        target.mLL_VideoUploadState = null;
        target.mTv_VideoState = null;
        target.mTv_VideoUploadSize = null;
        target.mProgressBarVideoCompress = null;
        target.mIvVR = null;
    }
}
