/*
 * Connects RentOtherPublishActivity to its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's widget type and stores it on the activity. It then routes
 * taps on the publish text view to the activity's onClick through a debouncing listener. The
 * binding keeps the activity and the tapped view so that unbind can clear every field and detach
 * the listener. A missing id or a wrong widget type makes construction throw, and unbind can run
 * only once.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class RentOtherPublishActivity_ViewBinding implements Unbinder {
  /**
   * Set to the activity while bound; unbind clears it, and a null value here is how a second
   * unbind is detected.
   */
  private RentOtherPublishActivity target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View publishView;

  public RentOtherPublishActivity_ViewBinding(RentOtherPublishActivity target, View view) {
    this.target = target;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent or the view is not of the given class. The layout and these fields must stay in step.
    target.txtTotalPricePlain = Utils.findRequiredViewAsType(view,
        R.id.txt_total_price_plain, "field 'txtTotalPricePlain'", TextView.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(view,
        R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
    target.txtPayType = Utils.findRequiredViewAsType(view,
        R.id.txt_pay_type, "field 'txtPayType'", TextView.class);
    target.rlayPayType = Utils.findRequiredViewAsType(view,
        R.id.rlay_pay_type, "field 'rlayPayType'", RelativeLayout.class);
    target.edtTotalPrice = Utils.findRequiredViewAsType(view,
        R.id.edt_total_price, "field 'edtTotalPrice'", EditText.class);
    target.edtArea = Utils.findRequiredViewAsType(view,
        R.id.edt_area, "field 'edtArea'", EditText.class);
    target.edtFloorLow = Utils.findRequiredViewAsType(view,
        R.id.edt_floor_low, "field 'edtFloorLow'", EditText.class);
    target.edtFloorHigh = Utils.findRequiredViewAsType(view,
        R.id.edt_floor_high, "field 'edtFloorHigh'", EditText.class);
    target.edtHeight = Utils.findRequiredViewAsType(view,
        R.id.edt_height, "field 'edtHeight'", EditText.class);
    target.edtYear = Utils.findRequiredViewAsType(view,
        R.id.edt_year, "field 'edtYear'", EditText.class);
    target.txtTitle = Utils.findRequiredViewAsType(view,
        R.id.txt_house_title, "field 'txtTitle'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(view,
        R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.txtPicCount = Utils.findRequiredViewAsType(view,
        R.id.txt_picture_count, "field 'txtPicCount'", TextView.class);
    target.edtLandlord = Utils.findRequiredViewAsType(view,
        R.id.edt_landlord, "field 'edtLandlord'", EditText.class);
    target.edtMobile = Utils.findRequiredViewAsType(view,
        R.id.edt_landlord_number, "field 'edtMobile'", EditText.class);
    target.edtCustomNo = Utils.findRequiredViewAsType(view,
        R.id.edt_custom_no, "field 'edtCustomNo'", EditText.class);
    target.txtCommunityName = Utils.findRequiredViewAsType(view,
        R.id.txt_community_name, "field 'txtCommunityName'", TextView.class);
    target.txtHouseType = Utils.findRequiredViewAsType(view,
        R.id.txt_house_type, "field 'txtHouseType'", TextView.class);
    target.rlayHouseType = Utils.findRequiredViewAsType(view,
        R.id.rlay_edt_house_type, "field 'rlayHouseType'", RelativeLayout.class);
    target.edtHouseType = Utils.findRequiredViewAsType(view,
        R.id.edt_house_type, "field 'edtHouseType'", EditText.class);
    // The divider is looked up as a plain View, with no type cast.
    target.line_house_type = Utils.findRequiredView(view, R.id.line_house_type, "field 'line_house_type'");
    target.btnPublish = Utils.findRequiredViewAsType(view,
        R.id.btn_publish, "field 'btnPublish'", Button.class);
    // The view parameter is reused for the publish view from here on. Every lookup that must
    // search the whole layout has to stay above this line; btnPublish is the last one that does.
    view = Utils.findRequiredView(view, R.id.activity_rent_other_publish_tv, "field 'mTv_Publish' and method 'onClick'");
    target.mTv_Publish = Utils.castView(view, R.id.activity_rent_other_publish_tv, "field 'mTv_Publish'", TextView.class);
    publishView = view;
    // Taps that arrive before the previous one has been handled are dropped; the rest reach the
    // activity's onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RentOtherPublishActivity target = this.target;
    // Only a repeated unbind reaches this, because target is nulled just below on the first call.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added there must be cleared
    // here too.
    target.txtTotalPricePlain = null;
    target.txtTotalPrice = null;
    target.txtPayType = null;
    target.rlayPayType = null;
    target.edtTotalPrice = null;
    target.edtArea = null;
    target.edtFloorLow = null;
    target.edtFloorHigh = null;
    target.edtHeight = null;
    target.edtYear = null;
    target.txtTitle = null;
    target.txtDescription = null;
    target.txtPicCount = null;
    target.edtLandlord = null;
    target.edtMobile = null;
    target.edtCustomNo = null;
    target.txtCommunityName = null;
    target.txtHouseType = null;
    target.rlayHouseType = null;
    target.edtHouseType = null;
    target.line_house_type = null;
    target.btnPublish = null;
    target.mTv_Publish = null;

    // Removing the listener stops the publish view from holding the activity through the
    // listener's captured target.
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
