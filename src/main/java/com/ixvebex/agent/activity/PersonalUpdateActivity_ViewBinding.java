/*
 * Connects views of an inflated layout to the view fields of a PersonalUpdateActivity and
 * disconnects them later. The constructor looks up every view by resource id inside source, casts
 * it to its field's type and stores it on target. It also attaches a debounced click listener to
 * the publish text view that forwards clicks to target.onClick. The instance holds target and
 * publishView until unbind, which must run once after construction. Unbind clears every field and
 * detaches the listener.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

/**
 * Implements ButterKnife's Unbinder so the owner can release the bindings through that interface
 * without knowing this class.
 */
public class PersonalUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it, and that null is how a second unbind
   * is detected.
   */
  private PersonalUpdateActivity target;

  /**
   * Kept so unbind can remove the click listener even though target's own reference to the same
   * view is cleared first.
   */
  private View publishView;

  /**
   * Every lookup is required, so the first id missing from source, or a view of the wrong type,
   * throws and leaves target partly bound. Lookups run in field order, so earlier fields are
   * already set when a later one fails.
   */
  public PersonalUpdateActivity_ViewBinding(final PersonalUpdateActivity target, View source) {
    this.target = target;

    // The quoted description is used only in the error message for a missing or mis-typed view.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtCommunityName = Utils.findRequiredViewAsType(source, R.id.txt_community_name, "field 'txtCommunityName'", TextView.class);
    target.txtHouseFrame = Utils.findRequiredViewAsType(source, R.id.txt_house_frame, "field 'txtHouseFrame'", TextView.class);
    target.txtFloorType = Utils.findRequiredViewAsType(source, R.id.txt_floor_type, "field 'txtFloorType'", TextView.class);
    target.txtUse = Utils.findRequiredViewAsType(source, R.id.txt_use, "field 'txtUse'", TextView.class);
    target.txtDecoration = Utils.findRequiredViewAsType(source, R.id.txt_decoration, "field 'txtDecoration'", TextView.class);
    target.txtFace = Utils.findRequiredViewAsType(source, R.id.txt_face, "field 'txtFace'", TextView.class);
    target.txtFloorToPlain = Utils.findRequiredViewAsType(source, R.id.txt_floor_to_plain, "field 'txtFloorToPlain'", TextView.class);
    target.txtPark = Utils.findRequiredViewAsType(source, R.id.txt_park, "field 'txtPark'", TextView.class);
    target.txtInPrice = Utils.findRequiredViewAsType(source, R.id.txt_in_price, "field 'txtInPrice'", TextView.class);
    target.rlayParkPrice = Utils.findRequiredViewAsType(source, R.id.rlay_park_price, "field 'rlayParkPrice'", RelativeLayout.class);
    target.rlayInPrice = Utils.findRequiredViewAsType(source, R.id.rlay_in_price, "field 'rlayInPrice'", RelativeLayout.class);
    // These two separator lines are bound as plain View, so no cast is done and any view type with
    // that id is accepted.
    target.lineParkPrice = Utils.findRequiredView(source, R.id.line_park_price, "field 'lineParkPrice'");
    target.lineInPrice = Utils.findRequiredView(source, R.id.line_in_price, "field 'lineInPrice'");
    target.txtSupport = Utils.findRequiredViewAsType(source, R.id.txt_support, "field 'txtSupport'", TextView.class);
    target.txtSupportIndoor = Utils.findRequiredViewAsType(source, R.id.txt_support_indoor, "field 'txtSupportIndoor'", TextView.class);
    target.txtHouseLabel = Utils.findRequiredViewAsType(source, R.id.txt_house_label, "field 'txtHouseLabel'", TextView.class);
    target.txtHouseTitle = Utils.findRequiredViewAsType(source, R.id.txt_house_title, "field 'txtHouseTitle'", TextView.class);
    // The field txtExplain is bound to the txt_description id; renaming either side means changing
    // this line.
    target.txtExplain = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtExplain'", TextView.class);
    target.mTvPictureCount = Utils.findRequiredViewAsType(source, R.id.second_picture_count_tv, "field 'mTvPictureCount'", TextView.class);
    target.txtRealShot = Utils.findRequiredViewAsType(source, R.id.txt_real_shot, "field 'txtRealShot'", TextView.class);
    target.edtTotalPrice = Utils.findRequiredViewAsType(source, R.id.edt_total_price, "field 'edtTotalPrice'", EditText.class);
    target.edtArea = Utils.findRequiredViewAsType(source, R.id.edt_area, "field 'edtArea'", EditText.class);
    target.edtFloor = Utils.findRequiredViewAsType(source, R.id.edt_floor, "field 'edtFloor'", EditText.class);
    target.edtToFloor = Utils.findRequiredViewAsType(source, R.id.edt_to_floor, "field 'edtToFloor'", EditText.class);
    target.edtTotalFloor = Utils.findRequiredViewAsType(source, R.id.edt_total_floor, "field 'edtTotalFloor'", EditText.class);
    target.edtParkPrice = Utils.findRequiredViewAsType(source, R.id.edt_park_price, "field 'edtParkPrice'", EditText.class);
    target.edtLandlord = Utils.findRequiredViewAsType(source, R.id.edt_landlord, "field 'edtLandlord'", EditText.class);
    target.edtLandlordNumber = Utils.findRequiredViewAsType(source, R.id.edt_landlord_number, "field 'edtLandlordNumber'", EditText.class);
    target.edtCustomNo = Utils.findRequiredViewAsType(source, R.id.edt_custom_no, "field 'edtCustomNo'", EditText.class);
    target.edtBikeArea = Utils.findRequiredViewAsType(source, R.id.edt_bike_area, "field 'edtBikeArea'", EditText.class);
    target.edtYear = Utils.findRequiredViewAsType(source, R.id.edt_year, "field 'edtYear'", EditText.class);
    target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", Button.class);
    // A single lookup serves both the field and the click handler, so the description names both
    // for the error message.
    View view = Utils.findRequiredView(source, R.id.activity_second_house_publish_tv, "field 'mTv_Publish' and method 'onClick'");
    // Casts the already-found view rather than searching again; a non-TextView here throws even
    // though the lookup succeeded.
    target.mTv_Publish = Utils.castView(view, R.id.activity_second_house_publish_tv, "field 'mTv_Publish'", TextView.class);
    // Stores the raw view before the listener is attached so unbind has its own handle to the
    // clicked view.
    publishView = view;
    // DebouncingOnClickListener drops a second click that arrives before the earlier one has been
    // handled, so a double tap on publish reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The actual view that was clicked is passed on, so target.onClick can branch on its id.
        target.onClick(clickedView);
      }
    });
    target.mLL_EntrustAndCheck = Utils.findRequiredViewAsType(source, R.id.agent_entrust_and_check_ll, "field 'mLL_EntrustAndCheck'", LinearLayout.class);
    target.mRL_EntrustCode = Utils.findRequiredViewAsType(source, R.id.entrust_code_rl, "field 'mRL_EntrustCode'", RelativeLayout.class);
    target.mEt_EntrustCode = Utils.findRequiredViewAsType(source, R.id.entrust_code_et, "field 'mEt_EntrustCode'", EditText.class);
    target.mRL_CheckCode = Utils.findRequiredViewAsType(source, R.id.check_code_rl, "field 'mRL_CheckCode'", RelativeLayout.class);
    target.mEt_CheckCode = Utils.findRequiredViewAsType(source, R.id.check_code_et, "field 'mEt_CheckCode'", EditText.class);
    target.mRL_CheckQRCode = Utils.findRequiredViewAsType(source, R.id.check_qr_code_rl, "field 'mRL_CheckQRCode'", RelativeLayout.class);
    target.mTv_CheckCodeQRStatus = Utils.findRequiredViewAsType(source, R.id.check_qr_code_status_tv, "field 'mTv_CheckCodeQRStatus'", TextView.class);
    target.mLL_UploadVideo = Utils.findRequiredViewAsType(source, R.id.ll_upload_video, "field 'mLL_UploadVideo'", LinearLayout.class);
  }

  /**
   * Must be called at most once; afterwards the activity's view fields are all null and any code
   * reading them will fail.
   */
  @Override
  public void unbind() {
    PersonalUpdateActivity target = this.target;
    // A second unbind fails here before touching anything, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder drops its reference to the activity even if a later
    // step throws.
    this.target = null;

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
    target.mLL_UploadVideo = null;

    // Removing the listener drops the anonymous class's captured reference to target, so the view
    // no longer keeps the activity reachable.
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
