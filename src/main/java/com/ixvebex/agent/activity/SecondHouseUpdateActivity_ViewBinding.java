/*
 * Looks up every view this screen needs inside a source view, stores each one in a field of
 * SecondHouseUpdateActivity, and sends clicks on seven of those views to the activity's single
 * onClick method. The constructor does all the work through ButterKnife's Utils helpers. These
 * helpers throw if a required id is missing or the view has the wrong type, so the source layout
 * must contain every id used here. The seven clickable views are also kept in this binding's own
 * fields so that unbind can remove their listeners later. unbind undoes the binding: it nulls each
 * activity field and listener, and it can succeed only once per instance.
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

/**
 * The binding is live while activity is non-null; unbind sets activity to null, which marks the
 * binding as already cleared.
 */
public class SecondHouseUpdateActivity_ViewBinding implements Unbinder {
    private SecondHouseUpdateActivity activity;
    /**
     * Each View field here holds one of the clickable views wired in the constructor. They are
     * typed as plain View because unbind only needs setOnClickListener(null) on them, not the cast
     * type.
     */
    private View publishTextView;
    private View realEstateTypeView;
    private View realEstateYearView;
    private View realEstateAreaView;
    private View realShotCloseView;
    private View vrDeleteView;
    private View takeVideoTipsView;

    /**
     * Lookups run top to bottom and stop with an exception at the first missing or mistyped id.
     * When that happens, the fields assigned before it stay set on the activity and no later
     * listeners are attached.
     */
    public SecondHouseUpdateActivity_ViewBinding(final SecondHouseUpdateActivity activity, View source) {
        this.activity = activity;

        // The quoted description appears only in the exception message, which is thrown when the
        // id is absent from source or the view is not a TextView.
        activity.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        activity.txtCommunityName = Utils.findRequiredViewAsType(source, R.id.txt_community_name, "field 'txtCommunityName'", TextView.class);
        activity.txtHouseFrame = Utils.findRequiredViewAsType(source, R.id.txt_house_frame, "field 'txtHouseFrame'", TextView.class);
        activity.txtFloorType = Utils.findRequiredViewAsType(source, R.id.txt_floor_type, "field 'txtFloorType'", TextView.class);
        activity.txtUse = Utils.findRequiredViewAsType(source, R.id.txt_use, "field 'txtUse'", TextView.class);
        activity.txtDecoration = Utils.findRequiredViewAsType(source, R.id.txt_decoration, "field 'txtDecoration'", TextView.class);
        activity.txtFace = Utils.findRequiredViewAsType(source, R.id.txt_face, "field 'txtFace'", TextView.class);
        activity.txtFloorToPlain = Utils.findRequiredViewAsType(source, R.id.txt_floor_to_plain, "field 'txtFloorToPlain'", TextView.class);
        activity.txtPark = Utils.findRequiredViewAsType(source, R.id.txt_park, "field 'txtPark'", TextView.class);
        activity.txtInPrice = Utils.findRequiredViewAsType(source, R.id.txt_in_price, "field 'txtInPrice'", TextView.class);
        activity.rlayParkPrice = Utils.findRequiredViewAsType(source, R.id.rlay_park_price, "field 'rlayParkPrice'", RelativeLayout.class);
        activity.rlayInPrice = Utils.findRequiredViewAsType(source, R.id.rlay_in_price, "field 'rlayInPrice'", RelativeLayout.class);
        // Bound with findRequiredView and no cast, so any View at this id satisfies the field;
        // only its presence is checked.
        activity.lineParkPrice = Utils.findRequiredView(source, R.id.line_park_price, "field 'lineParkPrice'");
        activity.lineInPrice = Utils.findRequiredView(source, R.id.line_in_price, "field 'lineInPrice'");
        activity.txtSupport = Utils.findRequiredViewAsType(source, R.id.txt_support, "field 'txtSupport'", TextView.class);
        activity.txtSupportIndoor = Utils.findRequiredViewAsType(source, R.id.txt_support_indoor, "field 'txtSupportIndoor'", TextView.class);
        activity.txtHouseLabel = Utils.findRequiredViewAsType(source, R.id.txt_house_label, "field 'txtHouseLabel'", TextView.class);
        activity.txtHouseTitle = Utils.findRequiredViewAsType(source, R.id.txt_house_title, "field 'txtHouseTitle'", TextView.class);
        // The field txtExplain takes the view with id txt_description. Because the field name and
        // the id differ, search by id when changing the layout.
        activity.txtExplain = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtExplain'", TextView.class);
        // mTvPictureCount comes from id second_picture_count_tv, not from a txt_ id like its
        // neighbours.
        activity.mTvPictureCount = Utils.findRequiredViewAsType(source, R.id.second_picture_count_tv, "field 'mTvPictureCount'", TextView.class);
        activity.txtRealShot = Utils.findRequiredViewAsType(source, R.id.txt_real_shot, "field 'txtRealShot'", TextView.class);
        activity.edtTotalPrice = Utils.findRequiredViewAsType(source, R.id.edt_total_price, "field 'edtTotalPrice'", EditText.class);
        activity.edtArea = Utils.findRequiredViewAsType(source, R.id.edt_area, "field 'edtArea'", EditText.class);
        activity.edtFloor = Utils.findRequiredViewAsType(source, R.id.edt_floor, "field 'edtFloor'", EditText.class);
        activity.edtToFloor = Utils.findRequiredViewAsType(source, R.id.edt_to_floor, "field 'edtToFloor'", EditText.class);
        activity.edtTotalFloor = Utils.findRequiredViewAsType(source, R.id.edt_total_floor, "field 'edtTotalFloor'", EditText.class);
        activity.edtParkPrice = Utils.findRequiredViewAsType(source, R.id.edt_park_price, "field 'edtParkPrice'", EditText.class);
        activity.edtLandlord = Utils.findRequiredViewAsType(source, R.id.edt_landlord, "field 'edtLandlord'", EditText.class);
        activity.edtLandlordNumber = Utils.findRequiredViewAsType(source, R.id.edt_landlord_number, "field 'edtLandlordNumber'", EditText.class);
        activity.edtCustomNo = Utils.findRequiredViewAsType(source, R.id.edt_custom_no, "field 'edtCustomNo'", EditText.class);
        activity.edtBikeArea = Utils.findRequiredViewAsType(source, R.id.edt_bike_area, "field 'edtBikeArea'", EditText.class);
        activity.edtYear = Utils.findRequiredViewAsType(source, R.id.edt_year, "field 'edtYear'", EditText.class);
        activity.btnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", Button.class);
        View view;
        // Each clickable view is first fetched as a plain View and then cast. The same reference
        // can then go into the activity's typed field and into this binding's field used by
        // unbind.
        view = Utils.findRequiredView(source, R.id.activity_second_house_publish_tv, "field 'mTv_Publish' and method 'onClick'");
        activity.mTv_Publish = Utils.castView(view, R.id.activity_second_house_publish_tv, "field 'mTv_Publish'", TextView.class);
        // This reference is kept for unbind. The anonymous listener below captures the final
        // activity parameter, so a listener left attached would keep the activity reachable
        // through the view.
        publishTextView = view;
        // DebouncingOnClickListener is ButterKnife's click wrapper that filters rapid repeat
        // clicks before calling doClick. Passing the clicked view on lets onClick tell apart the
        // seven views that share it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        activity.mLL_EntrustAndCheck = Utils.findRequiredViewAsType(source, R.id.agent_entrust_and_check_ll, "field 'mLL_EntrustAndCheck'", LinearLayout.class);
        activity.mRL_EntrustCode = Utils.findRequiredViewAsType(source, R.id.entrust_code_rl, "field 'mRL_EntrustCode'", RelativeLayout.class);
        activity.mEt_EntrustCode = Utils.findRequiredViewAsType(source, R.id.entrust_code_et, "field 'mEt_EntrustCode'", EditText.class);
        activity.mRL_CheckCode = Utils.findRequiredViewAsType(source, R.id.check_code_rl, "field 'mRL_CheckCode'", RelativeLayout.class);
        activity.mEt_CheckCode = Utils.findRequiredViewAsType(source, R.id.check_code_et, "field 'mEt_CheckCode'", EditText.class);
        activity.mRL_CheckQRCode = Utils.findRequiredViewAsType(source, R.id.check_qr_code_rl, "field 'mRL_CheckQRCode'", RelativeLayout.class);
        activity.mTv_CheckCodeQRStatus = Utils.findRequiredViewAsType(source, R.id.check_qr_code_status_tv, "field 'mTv_CheckCodeQRStatus'", TextView.class);
        activity.mLl_UploadVideo = Utils.findRequiredViewAsType(source, R.id.ll_upload_video, "field 'mLl_UploadVideo'", LinearLayout.class);
        activity.mRL_TakeAddVideo = Utils.findRequiredViewAsType(source, R.id.view_take_add_video_rl, "field 'mRL_TakeAddVideo'", RelativeLayout.class);
        activity.mIV_VideoCover = Utils.findRequiredViewAsType(source, R.id.view_take_add_video_cover_iv, "field 'mIV_VideoCover'", ImageView.class);
        activity.mRL_VideoCover = Utils.findRequiredViewAsType(source, R.id.view_take_add_video_cover_rl, "field 'mRL_VideoCover'", RelativeLayout.class);
        activity.mIv_DeleteVideo = Utils.findRequiredViewAsType(source, R.id.view_take_add_video_delete_cover_iv, "field 'mIv_DeleteVideo'", ImageView.class);
        activity.mPB_VideoCoverLoading = Utils.findRequiredViewAsType(source, R.id.view_take_add_video_progress_bar, "field 'mPB_VideoCoverLoading'", ProgressBar.class);
        activity.mIv_VideoPlay = Utils.findRequiredViewAsType(source, R.id.view_take_add_video_play_iv, "field 'mIv_VideoPlay'", ImageView.class);
        activity.mLLCheckRealPropertyMain = Utils.findRequiredViewAsType(source, R.id.check_real_property_main_ll, "field 'mLLCheckRealPropertyMain'", LinearLayout.class);
        View view1;
        // This follows the same find, cast, store and attach sequence as the publish view, here
        // for the real estate type view.
        view1 = Utils.findRequiredView(source, R.id.check_real_estate_type_tv, "field 'mTvCheckRealEstateType' and method 'onClick'");
        activity.mTvCheckRealEstateType = Utils.castView(view1, R.id.check_real_estate_type_tv, "field 'mTvCheckRealEstateType'", TextView.class);
        realEstateTypeView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        activity.mEtCheckRealEstateNumber = Utils.findRequiredViewAsType(source, R.id.check_real_estate_number_et, "field 'mEtCheckRealEstateNumber'", EditText.class);
        activity.mEtCheckPropertyOwner = Utils.findRequiredViewAsType(source, R.id.check_property_owner_et, "field 'mEtCheckPropertyOwner'", EditText.class);
        // The year and area rows are bound as LinearLayouts. The tappable year and area TextViews
        // are bound separately just below with their own listeners.
        activity.mLLCheckRealEstateYear = Utils.findRequiredViewAsType(source, R.id.check_real_estate_year_ll, "field 'mLLCheckRealEstateYear'", LinearLayout.class);
        activity.mLLCheckRealEstateArea = Utils.findRequiredViewAsType(source, R.id.check_real_estate_area_ll, "field 'mLLCheckRealEstateArea'", LinearLayout.class);
        View view2;
        // Year view: found, cast to TextView, stored for unbind, and routed to the shared onClick.
        view2 = Utils.findRequiredView(source, R.id.check_real_estate_year_tv, "field 'mTvCheckRealEstateYear' and method 'onClick'");
        activity.mTvCheckRealEstateYear = Utils.castView(view2, R.id.check_real_estate_year_tv, "field 'mTvCheckRealEstateYear'", TextView.class);
        realEstateYearView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View view3;
        // Area view: same pattern. Its click reaches the same onClick as the year view, so the
        // handler must branch on the view passed in.
        view3 = Utils.findRequiredView(source, R.id.check_real_estate_area_tv, "field 'mTvCheckRealEstateArea' and method 'onClick'");
        activity.mTvCheckRealEstateArea = Utils.castView(view3, R.id.check_real_estate_area_tv, "field 'mTvCheckRealEstateArea'", TextView.class);
        realEstateAreaView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        activity.mTvCheckRealEstateCurrentNumber = Utils.findRequiredViewAsType(source, R.id.check_real_estate_current_number_tv, "field 'mTvCheckRealEstateCurrentNumber'", TextView.class);
        // The field mRLRealShotVerify is bound to id txt_real_shot_verify_not_rl. Search by this
        // id, not by the field name.
        activity.mRLRealShotVerify = Utils.findRequiredViewAsType(source, R.id.txt_real_shot_verify_not_rl, "field 'mRLRealShotVerify'", RelativeLayout.class);
        View view4;
        // This close icon is cast to ImageView, not TextView. A layout change that swaps its
        // widget type makes castView throw here.
        view4 = Utils.findRequiredView(source, R.id.second_real_shot_notice_close_iv, "field 'mIvRealShotClose' and method 'onClick'");
        activity.mIvRealShotClose = Utils.castView(view4, R.id.second_real_shot_notice_close_iv, "field 'mIvRealShotClose'", ImageView.class);
        realShotCloseView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        activity.mIvRealShotImg = Utils.findRequiredViewAsType(source, R.id.txt_real_shot_verify_iv, "field 'mIvRealShotImg'", ImageView.class);
        activity.mLLVREdit = Utils.findRequiredViewAsType(source, R.id.view_vr_photo_edit_main_ll, "field 'mLLVREdit'", LinearLayout.class);
        activity.mIvVRImg = Utils.findRequiredViewAsType(source, R.id.view_vr_photo_vr_img_iv, "field 'mIvVRImg'", ImageView.class);
        View view5;
        // The VR delete icon is also an ImageView. It is the only clickable view in the VR block;
        // mLLVREdit and mIvVRImg above get no listener.
        view5 = Utils.findRequiredView(source, R.id.view_vr_photo_delete_iv, "field 'mIvVRDelete' and method 'onClick'");
        activity.mIvVRDelete = Utils.castView(view5, R.id.view_vr_photo_delete_iv, "field 'mIvVRDelete'", ImageView.class);
        vrDeleteView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View view6;
        // This is the last clickable view. Its listener, like the other six, goes to
        // activity.onClick, so removing a view here means removing its pair in unbind as well.
        view6 = Utils.findRequiredView(source, R.id.second_house_take_video_tips_tv, "field 'mTvTakeVideoTips' and method 'onClick'");
        activity.mTvTakeVideoTips = Utils.castView(view6, R.id.second_house_take_video_tips_tv, "field 'mTvTakeVideoTips'", TextView.class);
        takeVideoTipsView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }

    /**
     * Must be called at most once. A second call finds activity null and throws
     * IllegalStateException instead of silently doing nothing.
     */
    @Override
    public void unbind() {
        SecondHouseUpdateActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // activity is cleared before any field is reset, so the guard above trips on a later call
        // even if a step below fails partway.
        activity = null;

        // Nulling the activity's fields drops its references to the view tree. Activity code that
        // reads these fields after unbind gets a NullPointerException.
        target.txtTitle = null;
        target.txtCommunityName = null;
        target.txtHouseFrame = null;
        target.txtFloorType = null;
        target.txtUse = null;
        target.txtDecoration = null;
        target.txtFace = null;
        target.txtFloorToPlain = null;
        target.txtPark = null;
        target.txtInPrice = null;
        target.rlayParkPrice = null;
        target.rlayInPrice = null;
        target.lineParkPrice = null;
        target.lineInPrice = null;
        target.txtSupport = null;
        target.txtSupportIndoor = null;
        target.txtHouseLabel = null;
        target.txtHouseTitle = null;
        target.txtExplain = null;
        target.mTvPictureCount = null;
        target.txtRealShot = null;
        target.edtTotalPrice = null;
        target.edtArea = null;
        target.edtFloor = null;
        target.edtToFloor = null;
        target.edtTotalFloor = null;
        target.edtParkPrice = null;
        target.edtLandlord = null;
        target.edtLandlordNumber = null;
        target.edtCustomNo = null;
        target.edtBikeArea = null;
        target.edtYear = null;
        target.btnPublish = null;
        target.mTv_Publish = null;
        target.mLL_EntrustAndCheck = null;
        target.mRL_EntrustCode = null;
        target.mEt_EntrustCode = null;
        target.mRL_CheckCode = null;
        target.mEt_CheckCode = null;
        target.mRL_CheckQRCode = null;
        target.mTv_CheckCodeQRStatus = null;
        target.mLl_UploadVideo = null;
        target.mRL_TakeAddVideo = null;
        target.mIV_VideoCover = null;
        target.mRL_VideoCover = null;
        target.mIv_DeleteVideo = null;
        target.mPB_VideoCoverLoading = null;
        target.mIv_VideoPlay = null;
        target.mLLCheckRealPropertyMain = null;
        target.mTvCheckRealEstateType = null;
        target.mEtCheckRealEstateNumber = null;
        target.mEtCheckPropertyOwner = null;
        target.mLLCheckRealEstateYear = null;
        target.mLLCheckRealEstateArea = null;
        target.mTvCheckRealEstateYear = null;
        target.mTvCheckRealEstateArea = null;
        target.mTvCheckRealEstateCurrentNumber = null;
        target.mRLRealShotVerify = null;
        target.mIvRealShotClose = null;
        target.mIvRealShotImg = null;
        target.mLLVREdit = null;
        target.mIvVRImg = null;
        target.mIvVRDelete = null;
        target.mTvTakeVideoTips = null;

        // Listeners are removed through the stored views because the activity's typed fields are
        // already null. Each anonymous listener captured the activity, so detaching it breaks the
        // link from view to activity. Each stored view must be non-null here, which holds only if
        // the constructor finished.
        publishTextView.setOnClickListener(null);
        publishTextView = null;
        realEstateTypeView.setOnClickListener(null);
        realEstateTypeView = null;
        realEstateYearView.setOnClickListener(null);
        realEstateYearView = null;
        realEstateAreaView.setOnClickListener(null);
        realEstateAreaView = null;
        realShotCloseView.setOnClickListener(null);
        realShotCloseView = null;
        vrDeleteView.setOnClickListener(null);
        vrDeleteView = null;
        takeVideoTipsView.setOnClickListener(null);
        takeVideoTipsView = null;
    }
}
