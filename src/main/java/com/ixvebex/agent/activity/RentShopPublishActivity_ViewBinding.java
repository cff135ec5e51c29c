/*
 * Binds RentShopPublishActivity's fields to the views in its layout. The constructor finds each
 * required view by id, casts it to the field's type and assigns it to the activity. It also routes
 * taps on the publish text view to the activity's onClick through a debouncing listener. The
 * binding keeps the activity and the publish view so that unbind can null every field and remove
 * the listener. A missing id or a mismatched widget type throws during construction, and a second
 * unbind throws because target is cleared on the first.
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
 * 商铺租赁房源录入 - ViewBinding
 */
public class RentShopPublishActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private RentShopPublishActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View publishView;

  public RentShopPublishActivity_ViewBinding(RentShopPublishActivity target, View view) {
    this.target = target;
    // Each findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
    // is absent or the view has a different class. The layout must therefore provide every one of
    // these ids.
    target.txtTotalPricePlain = Utils.findRequiredViewAsType(view,
        R.id.txt_total_price_plain, "field 'txtTotalPricePlain'", TextView.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(view,
        R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
    target.txtPayType = Utils.findRequiredViewAsType(view,
        R.id.txt_pay_type, "field 'txtPayType'", TextView.class);
    target.rlayPayType = Utils.findRequiredViewAsType(view,
        R.id.rlay_pay_type, "field 'rlayPayType'", RelativeLayout.class);
    target.txtCommunityName = Utils.findRequiredViewAsType(view,
        R.id.txt_community_name, "field 'txtCommunityName'", TextView.class);
    target.txtStructure = Utils.findRequiredViewAsType(view,
        R.id.txt_structure, "field 'txtStructure'", TextView.class);
    target.edtTotalPrice = Utils.findRequiredViewAsType(view,
        R.id.edt_total_price, "field 'edtTotalPrice'", EditText.class);
    target.edtArea = Utils.findRequiredViewAsType(view,
        R.id.edt_area, "field 'edtArea'", EditText.class);
    target.edtCustomNo = Utils.findRequiredViewAsType(view,
        R.id.edt_custom_no, "field 'edtCustomNo'", EditText.class);
    target.rlayStart = Utils.findRequiredViewAsType(view,
        R.id.rlay_start, "field 'rlayStart'", RelativeLayout.class);
    target.txtEndPlain = Utils.findRequiredViewAsType(view,
        R.id.txt_end_plain, "field 'txtEndPlain'", TextView.class);
    target.edtStart = Utils.findRequiredViewAsType(view,
        R.id.edt_start, "field 'edtStart'", EditText.class);
    target.edtEnd = Utils.findRequiredViewAsType(view,
        R.id.edt_end, "field 'edtEnd'", EditText.class);
    target.llayShowIndustry = Utils.findRequiredViewAsType(view,
        R.id.llay_show_industry, "field 'llayShowIndustry'", LinearLayout.class);
    target.txtState = Utils.findRequiredViewAsType(view,
        R.id.txt_state, "field 'txtState'", TextView.class);
    target.txtIndustry = Utils.findRequiredViewAsType(view,
        R.id.txt_industry, "field 'txtIndustry'", TextView.class);
    target.edtProperty = Utils.findRequiredViewAsType(view,
        R.id.edt_property, "field 'edtProperty'", EditText.class);
    target.edtParking = Utils.findRequiredViewAsType(view,
        R.id.edt_parking, "field 'edtParking'", EditText.class);
    target.edtTransfer = Utils.findRequiredViewAsType(view,
        R.id.edt_transfer, "field 'edtTransfer'", EditText.class);
    target.txtShopType = Utils.findRequiredViewAsType(view,
        R.id.txt_shop_type, "field 'txtShopType'", TextView.class);
    target.txtShopCharacteristic = Utils.findRequiredViewAsType(view,
        R.id.txt_shop_characteristic, "field 'txtShopCharacteristic'", TextView.class);
    target.txtCrowd = Utils.findRequiredViewAsType(view,
        R.id.txt_crowd, "field 'txtCrowd'", TextView.class);
    target.txtRecommendIndustry = Utils.findRequiredViewAsType(view,
        R.id.txt_recommend_industry, "field 'txtRecommendIndustry'", TextView.class);
    target.txtPicCount = Utils.findRequiredViewAsType(view,
        R.id.txt_picture_count, "field 'txtPicCount'", TextView.class);
    target.txtHouseTitle = Utils.findRequiredViewAsType(view,
        R.id.txt_house_title, "field 'txtHouseTitle'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(view,
        R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.edtLandlord = Utils.findRequiredViewAsType(view,
        R.id.edt_landlord, "field 'edtLandlord'", EditText.class);
    target.edtLandlordNumber = Utils.findRequiredViewAsType(view,
        R.id.edt_landlord_number, "field 'edtLandlordNumber'", EditText.class);
    // The publish view is held in its own local, so view still refers to the whole layout for the
    // btn_publish lookup that follows.
    View publishTv = Utils.findRequiredView(view, R.id.activity_rent_shop_publish_tv, "field 'mTv_Publish' and method 'onClick'");
    // castView checks the view already found against TextView and fails with the field name if the
    // type differs.
    target.mTv_Publish = Utils.castView(publishTv, R.id.activity_rent_shop_publish_tv, "field 'mTv_Publish'", TextView.class);
    publishView = publishTv;
    // Taps arriving before the previous one has been handled are dropped; the rest go to the
    // activity's onClick with the tapped view.
    publishTv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the text view above gets a listener here; the publish button is just looked up.
    target.mBtn_Publish = Utils.findRequiredViewAsType(view,
        R.id.btn_publish, "field 'mBtn_Publish'", Button.class);
  }

  @Override
  public void unbind() {
    RentShopPublishActivity target = this.target;
    // Fires on a second unbind, since target is nulled right after this check.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled so the activity drops its view references. Any
    // field added there must be cleared here too.
    target.txtTotalPricePlain = null;
    target.txtTotalPrice = null;
    target.txtPayType = null;
    target.rlayPayType = null;
    target.txtCommunityName = null;
    target.txtStructure = null;
    target.edtTotalPrice = null;
    target.edtArea = null;
    target.edtCustomNo = null;
    target.rlayStart = null;
    target.txtEndPlain = null;
    target.edtStart = null;
    target.edtEnd = null;
    target.llayShowIndustry = null;
    target.txtState = null;
    target.txtIndustry = null;
    target.edtProperty = null;
    target.edtParking = null;
    target.edtTransfer = null;
    target.txtShopType = null;
    target.txtShopCharacteristic = null;
    target.txtCrowd = null;
    target.txtRecommendIndustry = null;
    target.txtPicCount = null;
    target.txtHouseTitle = null;
    target.txtDescription = null;
    target.edtLandlord = null;
    target.edtLandlordNumber = null;
    target.mTv_Publish = null;
    target.mBtn_Publish = null;

    // Removing the listener stops the publish view from holding the activity through the
    // listener's captured target.
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
