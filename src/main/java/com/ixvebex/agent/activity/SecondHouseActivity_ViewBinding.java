/*
 * Wires one activity to the views of its layout by looking each view up by resource id under a
 * root view and storing it in a field of the activity. The constructor does all the lookups and
 * also attaches a click listener to five of the views, and every one of those listeners calls the
 * activity's single onClick method. The binding keeps the activity and those five views in its own
 * fields so that unbind can later reach them. The required order is to construct once and then
 * call unbind once; a second unbind call throws, and after unbind the activity's view fields are
 * null.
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
 * Implements the ButterKnife Unbinder interface, so the owner keeps the instance returned at bind
 * time and calls unbind on it when the views are no longer needed.
 */
public class SecondHouseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; the null value is also how unbind
   * detects that it has already run.
   */
  private SecondHouseActivity activity;

  /**
   * Kept so unbind can remove the click listener even after the matching activity field has been
   * set to null.
   */
  private View publishTextView;

  /**
   * Kept for the same reason as publishTextView: it holds the listener that unbind removes.
   */
  private View checkRealEstateTypeView;

  /**
   * Another clickable view retained only so unbind can detach its listener.
   */
  private View checkRealEstateYearView;

  /**
   * Another clickable view retained only so unbind can detach its listener.
   */
  private View checkRealEstateAreaView;

  /**
   * The fifth and last clickable view retained for listener removal in unbind.
   */
  private View takeVideoTipsView;

  /**
   * Searches under source for every id, and each lookup is required, so a missing id or a view of
   * the wrong class throws and the binding fails. Lookups run in order, so a failure partway
   * through leaves the earlier activity fields already assigned.
   */
  public SecondHouseActivity_ViewBinding(final SecondHouseActivity activity, View source) {
    this.activity = activity;

    // Reused for the five views that both fill a field and receive a listener, so each one can be
    // stored and wired without looking it up twice.
    View view;
    // The quoted description is used only to build the error message when the lookup or cast
    // fails, so it names the field rather than the id.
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
    activity.rlayParkPrice =
        Utils.findRequiredViewAsType(source, R.id.rlay_park_price, "field 'rlayParkPrice'", RelativeLayout.class);
    activity.rlayInPrice =
        Utils.findRequiredViewAsType(source, R.id.rlay_in_price, "field 'rlayInPrice'", RelativeLayout.class);
    // These two separator views are stored as plain View, so only the lookup is checked and no
    // cast takes place.
    activity.lineParkPrice = Utils.findRequiredView(source, R.id.line_park_price, "field 'lineParkPrice'");
    activity.lineInPrice = Utils.findRequiredView(source, R.id.line_in_price, "field 'lineInPrice'");
    activity.txtSupport = Utils.findRequiredViewAsType(source, R.id.txt_support, "field 'txtSupport'", TextView.class);
    activity.txtSupportIndoor =
        Utils.findRequiredViewAsType(source, R.id.txt_support_indoor, "field 'txtSupportIndoor'", TextView.class);
    activity.txtHouseLabel = Utils.findRequiredViewAsType(source, R.id.txt_house_label, "field 'txtHouseLabel'", TextView.class);
    activity.txtHouseTitle = Utils.findRequiredViewAsType(source, R.id.txt_house_title, "field 'txtHouseTitle'", TextView.class);
    // The field and the id have different names, so when this lookup fails the error message names
    // txtExplain even though the layout id is txt_description.
    activity.txtExplain = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtExplain'", TextView.class);
    activity.mTvPictureCount = Utils.findRequiredViewAsType(source, R.id.second_picture_count_tv, "field 'mTvPictureCount'", TextView.class);
    activity.txtRealShot = Utils.findRequiredViewAsType(source, R.id.txt_real_shot, "field 'txtRealShot'", TextView.class);
    activity.edtTotalPrice = Utils.findRequiredViewAsType(source, R.id.edt_total_price, "field 'edtTotalPrice'", EditText.class);
    activity.edtArea = Utils.findRequiredViewAsType(source, R.id.edt_area, "field 'edtArea'", EditText.class);
    activity.edtFloor = Utils.findRequiredViewAsType(source, R.id.edt_floor, "field 'edtFloor'", EditText.class);
    activity.edtToFloor = Utils.findRequiredViewAsType(source, R.id.edt_to_floor, "field 'edtToFloor'", EditText.class);
    activity.edtTotalFloor =
        Utils.findRequiredViewAsType(source, R.id.edt_total_floor, "field 'edtTotalFloor'", EditText.class);
    activity.edtParkPrice =
        Utils.findRequiredViewAsType(source, R.id.edt_park_price, "field 'edtParkPrice'", EditText.class);
    activity.edtLandlord = Utils.findRequiredViewAsType(source, R.id.edt_landlord, "field 'edtLandlord'", EditText.class);
    activity.edtLandlordNumber =
        Utils.findRequiredViewAsType(source, R.id.edt_landlord_number, "field 'edtLandlordNumber'", EditText.class);
    activity.edtCustomNo = Utils.findRequiredViewAsType(source, R.id.edt_custom_no, "field 'edtCustomNo'", EditText.class);
    activity.edtBikeArea = Utils.findRequiredViewAsType(source, R.id.edt_bike_area, "field 'edtBikeArea'", EditText.class);
    activity.edtYear = Utils.findRequiredViewAsType(source, R.id.edt_year, "field 'edtYear'", EditText.class);
    activity.mBtnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'mBtnPublish'", Button.class);
    // The lookup and the cast are split here because the untyped view is needed again for the
    // listener; the description names both the field and onClick so an error points at either use.
    view = Utils.findRequiredView(source, R.id.activity_second_house_publish_tv, "field 'mTv_Publish' and method 'onClick'");
    // Throws if the view found under this id is not a TextView, before the listener below is
    // attached.
    activity.mTv_Publish = Utils.castView(view, R.id.activity_second_house_publish_tv, "field 'mTv_Publish'", TextView.class);
    // Saved before the listener is set so unbind can detach the listener even though the activity
    // field is cleared separately.
    publishTextView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // dispatched, so a fast double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every one of the five listeners forwards the clicked view here, so onClick has to tell
        // the sources apart by the view it receives.
        activity.onClick(clicked);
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
    // Same lookup, cast, store and listen sequence as the publish view, applied to the estate type
    // selector.
    view = Utils.findRequiredView(source, R.id.check_real_estate_type_tv, "field 'mTvCheckRealEstateType' and method 'onClick'");
    activity.mTvCheckRealEstateType = Utils.castView(view, R.id.check_real_estate_type_tv, "field 'mTvCheckRealEstateType'", TextView.class);
    checkRealEstateTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.mEtCheckRealEstateNumber = Utils.findRequiredViewAsType(source, R.id.check_real_estate_number_et, "field 'mEtCheckRealEstateNumber'", EditText.class);
    activity.mEtCheckPropertyOwner = Utils.findRequiredViewAsType(source, R.id.check_property_owner_et, "field 'mEtCheckPropertyOwner'", EditText.class);
    activity.mLLCheckRealEstateYear = Utils.findRequiredViewAsType(source, R.id.check_real_estate_year_ll, "field 'mLLCheckRealEstateYear'", LinearLayout.class);
    activity.mLLCheckRealEstateArea = Utils.findRequiredViewAsType(source, R.id.check_real_estate_area_ll, "field 'mLLCheckRealEstateArea'", LinearLayout.class);
    // Same pattern for the year selector; the layout that contains it is bound separately just
    // above.
    view = Utils.findRequiredView(source, R.id.check_real_estate_year_tv, "field 'mTvCheckRealEstateYear' and method 'onClick'");
    activity.mTvCheckRealEstateYear = Utils.castView(view, R.id.check_real_estate_year_tv, "field 'mTvCheckRealEstateYear'", TextView.class);
    checkRealEstateYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    // Same pattern for the area selector, which also routes through onClick.
    view = Utils.findRequiredView(source, R.id.check_real_estate_area_tv, "field 'mTvCheckRealEstateArea' and method 'onClick'");
    activity.mTvCheckRealEstateArea = Utils.castView(view, R.id.check_real_estate_area_tv, "field 'mTvCheckRealEstateArea'", TextView.class);
    checkRealEstateAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    // A plain display field with no listener, so it needs no entry among the retained clickable
    // views.
    activity.mTvCheckRealEstateCurrentNumber = Utils.findRequiredViewAsType(source, R.id.check_real_estate_current_number_tv, "field 'mTvCheckRealEstateCurrentNumber'", TextView.class);
    // The last clickable view; a click on it also reaches onClick.
    view = Utils.findRequiredView(source, R.id.second_house_take_video_tips_tv, "field 'mTvTakeVideoTips' and method 'onClick'");
    activity.mTvTakeVideoTips = Utils.castView(view, R.id.second_house_take_video_tips_tv, "field 'mTvTakeVideoTips'", TextView.class);
    takeVideoTipsView = view;
    // Like the other four, this listener captures the activity, which is why unbind has to remove
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
  }

  /**
   * Must be called at most once and only after the constructor has completed; the activity's view
   * fields are null once it returns.
   */
  @Override
  public void unbind() {
    SecondHouseActivity activity = this.activity;
    // A second call finds the activity already null and throws instead of clearing the fields
    // again.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so even if a later step throws, a repeated call is still rejected.
    this.activity = null;

    // Setting each field to null drops the activity's references to the view tree, so activity
    // code that touches these fields after unbind gets a NullPointerException.
    activity.txtTitle = null;
    activity.txtCommunityName = null;
    activity.txtHouseFrame = null;
    activity.txtFloorType = null;
    activity.txtUse = null;
    activity.txtDecoration = null;
    activity.txtFace = null;
    activity.txtFloorToPlain = null;
    activity.txtPark = null;
    activity.txtInPrice = null;
    activity.rlayParkPrice = null;
    activity.rlayInPrice = null;
    activity.lineParkPrice = null;
    activity.lineInPrice = null;
    activity.txtSupport = null;
    activity.txtSupportIndoor = null;
    activity.txtHouseLabel = null;
    activity.txtHouseTitle = null;
    activity.txtExplain = null;
    activity.mTvPictureCount = null;
    activity.txtRealShot = null;
    activity.edtTotalPrice = null;
    activity.edtArea = null;
    activity.edtFloor = null;
    activity.edtToFloor = null;
    activity.edtTotalFloor = null;
    activity.edtParkPrice = null;
    activity.edtLandlord = null;
    activity.edtLandlordNumber = null;
    activity.edtCustomNo = null;
    activity.edtBikeArea = null;
    activity.edtYear = null;
    activity.mBtnPublish = null;
    activity.mTv_Publish = null;
    activity.mLL_EntrustAndCheck = null;
    activity.mRL_EntrustCode = null;
    activity.mEt_EntrustCode = null;
    activity.mRL_CheckCode = null;
    activity.mEt_CheckCode = null;
    activity.mRL_CheckQRCode = null;
    activity.mTv_CheckCodeQRStatus = null;
    activity.mLl_UploadVideo = null;
    activity.mRL_TakeAddVideo = null;
    activity.mIV_VideoCover = null;
    activity.mRL_VideoCover = null;
    activity.mIv_DeleteVideo = null;
    activity.mPB_VideoCoverLoading = null;
    activity.mIv_VideoPlay = null;
    activity.mLLCheckRealPropertyMain = null;
    activity.mTvCheckRealEstateType = null;
    activity.mEtCheckRealEstateNumber = null;
    activity.mEtCheckPropertyOwner = null;
    activity.mLLCheckRealEstateYear = null;
    activity.mLLCheckRealEstateArea = null;
    activity.mTvCheckRealEstateYear = null;
    activity.mTvCheckRealEstateArea = null;
    activity.mTvCheckRealEstateCurrentNumber = null;
    activity.mTvTakeVideoTips = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // captured listener; the retained view fields are then set to null as well.
    publishTextView.setOnClickListener(null);
    publishTextView = null;
    checkRealEstateTypeView.setOnClickListener(null);
    checkRealEstateTypeView = null;
    checkRealEstateYearView.setOnClickListener(null);
    checkRealEstateYearView = null;
    checkRealEstateAreaView.setOnClickListener(null);
    checkRealEstateAreaView = null;
    takeVideoTipsView.setOnClickListener(null);
    takeVideoTipsView = null;
  }
}
