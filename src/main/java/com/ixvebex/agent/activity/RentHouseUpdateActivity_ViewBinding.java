/*
 * Connects a RentHouseUpdateActivity to the views of its inflated layout and later releases them.
 * The constructor looks up each view under the given source by resource ID, checks its type and
 * stores it in the matching activity field. It then gives the publish text view a debounced click
 * listener that forwards to the activity's onClick. unbind may be called only once after
 * construction: it clears every field the constructor filled, drops the reference to the activity
 * and detaches that click listener.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class RentHouseUpdateActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, and that null is also the
     * marker that bindings were already cleared.
     */
    private RentHouseUpdateActivity target;

    /**
     * The publish view is kept here, apart from the activity field, so unbind can still remove its
     * click listener after the activity's fields are nulled.
     */
    private View publishView;

    /**
     * target is final because the anonymous listener below captures it; source is the root under
     * which every ID is searched. Each required lookup throws if its ID is absent or the view has
     * another type, naming the field from the quoted description, so a layout missing any of these
     * views fails here rather than later through a null field.
     */
    public RentHouseUpdateActivity_ViewBinding(final RentHouseUpdateActivity target, View source) {
        this.target = target;

        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtCommunityName = Utils.findRequiredViewAsType(source, R.id.txt_community_name, "field 'txtCommunityName'", TextView.class);
        target.txtHouseFrame = Utils.findRequiredViewAsType(source, R.id.txt_house_frame, "field 'txtHouseFrame'", TextView.class);
        target.txtFloorType = Utils.findRequiredViewAsType(source, R.id.txt_floor_type, "field 'txtFloorType'", TextView.class);
        target.txtUse = Utils.findRequiredViewAsType(source, R.id.txt_use, "field 'txtUse'", TextView.class);
        target.txtDecoration = Utils.findRequiredViewAsType(source, R.id.txt_decoration, "field 'txtDecoration'", TextView.class);
        target.txtFace = Utils.findRequiredViewAsType(source, R.id.txt_face, "field 'txtFace'", TextView.class);
        target.txtFloorToPlain = Utils.findRequiredViewAsType(source, R.id.txt_floor_to_plain, "field 'txtFloorToPlain'", TextView.class);
        target.txtSupport = Utils.findRequiredViewAsType(source, R.id.txt_support, "field 'txtSupport'", TextView.class);
        target.txtSupportIndoor = Utils.findRequiredViewAsType(source, R.id.txt_support_indoor, "field 'txtSupportIndoor'", TextView.class);
        target.txtHouseLabel = Utils.findRequiredViewAsType(source, R.id.txt_house_label, "field 'txtHouseLabel'", TextView.class);
        target.txtHouseTitle = Utils.findRequiredViewAsType(source, R.id.txt_house_title, "field 'txtHouseTitle'", TextView.class);
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
        // The field txtIndoorCurrent receives the view with ID txt_picture_count, so a layout edit
        // must keep that ID rather than one matching the field name.
        target.txtIndoorCurrent = Utils.findRequiredViewAsType(source, R.id.txt_picture_count, "field 'txtIndoorCurrent'", TextView.class);
        target.edtLeasePrice = Utils.findRequiredViewAsType(source, R.id.edt_lease_price, "field 'edtLeasePrice'", EditText.class);
        target.edtArea = Utils.findRequiredViewAsType(source, R.id.edt_area, "field 'edtArea'", EditText.class);
        target.edtFloor = Utils.findRequiredViewAsType(source, R.id.edt_floor, "field 'edtFloor'", EditText.class);
        target.edtToFloor = Utils.findRequiredViewAsType(source, R.id.edt_to_floor, "field 'edtToFloor'", EditText.class);
        target.edtTotalFloor = Utils.findRequiredViewAsType(source, R.id.edt_total_floor, "field 'edtTotalFloor'", EditText.class);
        target.edtLandlord = Utils.findRequiredViewAsType(source, R.id.edt_landlord, "field 'edtLandlord'", EditText.class);
        target.edtLandlordNumber = Utils.findRequiredViewAsType(source, R.id.edt_landlord_number, "field 'edtLandlordNumber'", EditText.class);
        target.edtYear = Utils.findRequiredViewAsType(source, R.id.edt_year, "field 'edtYear'", EditText.class);
        target.edtCustomNo = Utils.findRequiredViewAsType(source, R.id.edt_custom_no, "field 'edtCustomNo'", EditText.class);
        target.edtBikeArea = Utils.findRequiredViewAsType(source, R.id.edt_bike_area, "field 'edtBikeArea'", EditText.class);
        target.llayTogether = Utils.findRequiredViewAsType(source, R.id.llay_together, "field 'llayTogether'", LinearLayout.class);
        target.txtPayType = Utils.findRequiredViewAsType(source, R.id.txt_pay_type, "field 'txtPayType'", TextView.class);
        target.txtLeaseType = Utils.findRequiredViewAsType(source, R.id.txt_lease_type, "field 'txtLeaseType'", TextView.class);
        target.txtLeaseRoom = Utils.findRequiredViewAsType(source, R.id.txt_lease_room, "field 'txtLeaseRoom'", TextView.class);
        target.txtHolds = Utils.findRequiredViewAsType(source, R.id.txt_holds, "field 'txtHolds'", TextView.class);
        target.txtSex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'txtSex'", TextView.class);
        target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", Button.class);
        target.mLl_UploadVideo = Utils.findRequiredViewAsType(source, R.id.ll_upload_video, "field 'mLl_UploadVideo'", LinearLayout.class);
        // The publish view is found untyped first so one View reference can be cast for the field,
        // kept for unbind and given the listener; the description names both the field and the
        // method for the error message.
        view = Utils.findRequiredView(source, R.id.activity_rent_house_publish_tv, "field 'mTv_Publish' and method 'onClick'");
        target.mTv_Publish = Utils.castView(view, R.id.activity_rent_house_publish_tv, "field 'mTv_Publish'", TextView.class);
        publishView = view;
        // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still
        // being debounced, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view passed on is the same object stored in mTv_Publish.
                target.onClick(clicked);
            }
        });
        // The remaining views belong to the video cover area; like all the others they are
        // required, so the layout must contain all six of these IDs.
        target.mRL_TakeAddVideo = Utils.findRequiredViewAsType(source, R.id.view_take_add_video_rl, "field 'mRL_TakeAddVideo'", RelativeLayout.class);
        target.mIV_VideoCover = Utils.findRequiredViewAsType(source, R.id.view_take_add_video_cover_iv, "field 'mIV_VideoCover'", ImageView.class);
        target.mRL_VideoCover = Utils.findRequiredViewAsType(source, R.id.view_take_add_video_cover_rl, "field 'mRL_VideoCover'", RelativeLayout.class);
        target.mIv_DeleteVideo = Utils.findRequiredViewAsType(source, R.id.view_take_add_video_delete_cover_iv, "field 'mIv_DeleteVideo'", ImageView.class);
        target.mPB_VideoCoverLoading = Utils.findRequiredViewAsType(source, R.id.view_take_add_video_progress_bar, "field 'mPB_VideoCoverLoading'", ProgressBar.class);
        target.mIv_VideoPlay = Utils.findRequiredViewAsType(source, R.id.view_take_add_video_play_iv, "field 'mIv_VideoPlay'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local before being nulled so the rest of the method can still
        // reach the activity.
        RentHouseUpdateActivity target = this.target;
        // A second call throws here, before reaching the listener removal below, where publishView
        // would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field keeps the activity from holding its views after unbinding; this list
        // mirrors the constructor's assignments, so a field bound there needs a matching line
        // here.
        target.txtTitle = null;
        target.txtCommunityName = null;
        target.txtHouseFrame = null;
        target.txtFloorType = null;
        target.txtUse = null;
        target.txtDecoration = null;
        target.txtFace = null;
        target.txtFloorToPlain = null;
        target.txtSupport = null;
        target.txtSupportIndoor = null;
        target.txtHouseLabel = null;
        target.txtHouseTitle = null;
        target.txtDescription = null;
        target.txtIndoorCurrent = null;
        target.edtLeasePrice = null;
        target.edtArea = null;
        target.edtFloor = null;
        target.edtToFloor = null;
        target.edtTotalFloor = null;
        target.edtLandlord = null;
        target.edtLandlordNumber = null;
        target.edtYear = null;
        target.edtCustomNo = null;
        target.edtBikeArea = null;
        target.llayTogether = null;
        target.txtPayType = null;
        target.txtLeaseType = null;
        target.txtLeaseRoom = null;
        target.txtHolds = null;
        target.txtSex = null;
        target.btnPublish = null;
        target.mLl_UploadVideo = null;
        target.mTv_Publish = null;
        target.mRL_TakeAddVideo = null;
        target.mIV_VideoCover = null;
        target.mRL_VideoCover = null;
        target.mIv_DeleteVideo = null;
        target.mPB_VideoCoverLoading = null;
        target.mIv_VideoPlay = null;

        // The listener captures the activity, so removing it stops the publish view from keeping
        // the activity reachable.
        publishView.setOnClickListener(null);
        publishView = null;
    }
}
