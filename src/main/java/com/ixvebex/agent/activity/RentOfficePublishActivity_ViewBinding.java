/*
 * Binds the views of a RentOfficePublishActivity layout to the activity's fields and releases them
 * again. The constructor resolves each view by resource ID under source, checks its type and
 * assigns it. It then gives the publish text view a debounced listener that calls the activity's
 * onClick. unbind is valid once: it clears each field, marks the binding cleared by nulling
 * target, and detaches that listener.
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

public class RentOfficePublishActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a further unbind call sees this and throws.
     */
    private RentOfficePublishActivity target;

    /**
     * Held so unbind can remove the listener from the same view it was attached to.
     */
    private View publishView;

    /**
     * Each required lookup throws when its ID is missing under source or the view has another
     * type, using the quoted field description in the message, so an incomplete layout fails while
     * the activity is being bound.
     */
    public RentOfficePublishActivity_ViewBinding(final RentOfficePublishActivity target, View source) {
        this.target = target;

        View view;
        target.txtTotalPricePlain = Utils.findRequiredViewAsType(source, R.id.txt_total_price_plain, "field 'txtTotalPricePlain'", TextView.class);
        target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
        target.txtPayType = Utils.findRequiredViewAsType(source, R.id.txt_pay_type, "field 'txtPayType'", TextView.class);
        target.rlayPayType = Utils.findRequiredViewAsType(source, R.id.rlay_pay_type, "field 'rlayPayType'", RelativeLayout.class);
        target.txtCommunityName = Utils.findRequiredViewAsType(source, R.id.txt_community_name, "field 'txtCommunityName'", TextView.class);
        target.edtTotalPrice = Utils.findRequiredViewAsType(source, R.id.edt_total_price, "field 'edtTotalPrice'", EditText.class);
        target.edtArea = Utils.findRequiredViewAsType(source, R.id.edt_area, "field 'edtArea'", EditText.class);
        // The floor fields go by other names than their IDs: edtStart, edtEnd and edtTotal take
        // edt_floor, edt_to_floor and edt_total_floor, and a layout edit must keep those IDs.
        target.edtStart = Utils.findRequiredViewAsType(source, R.id.edt_floor, "field 'edtStart'", EditText.class);
        target.edtEnd = Utils.findRequiredViewAsType(source, R.id.edt_to_floor, "field 'edtEnd'", EditText.class);
        target.edtTotal = Utils.findRequiredViewAsType(source, R.id.edt_total_floor, "field 'edtTotal'", EditText.class);
        target.edtEffien = Utils.findRequiredViewAsType(source, R.id.edt_effien, "field 'edtEffien'", EditText.class);
        target.edtHeight = Utils.findRequiredViewAsType(source, R.id.edt_height, "field 'edtHeight'", EditText.class);
        target.edtYear = Utils.findRequiredViewAsType(source, R.id.edt_year, "field 'edtYear'", EditText.class);
        target.edtCustomNo = Utils.findRequiredViewAsType(source, R.id.edt_custom_no, "field 'edtCustomNo'", EditText.class);
        target.edtIncome = Utils.findRequiredViewAsType(source, R.id.edt_income, "field 'edtIncome'", EditText.class);
        target.edtProperty = Utils.findRequiredViewAsType(source, R.id.edt_property, "field 'edtProperty'", EditText.class);
        target.edtParking = Utils.findRequiredViewAsType(source, R.id.edt_parking, "field 'edtParking'", EditText.class);
        target.edtTransfer = Utils.findRequiredViewAsType(source, R.id.edt_transfer, "field 'edtTransfer'", EditText.class);
        target.txtShopType = Utils.findRequiredViewAsType(source, R.id.txt_shop_type, "field 'txtShopType'", TextView.class);
        target.txtShopCharacteristic = Utils.findRequiredViewAsType(source, R.id.txt_shop_characteristic, "field 'txtShopCharacteristic'", TextView.class);
        target.txtCrowd = Utils.findRequiredViewAsType(source, R.id.txt_crowd, "field 'txtCrowd'", TextView.class);
        target.txtRecommendIndustry = Utils.findRequiredViewAsType(source, R.id.txt_recommend_industry, "field 'txtRecommendIndustry'", TextView.class);
        // txtTitle takes the view with ID txt_house_title, and txtPicCount below takes
        // txt_picture_count.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_house_title, "field 'txtTitle'", TextView.class);
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
        target.edtLandlord = Utils.findRequiredViewAsType(source, R.id.edt_landlord, "field 'edtLandlord'", EditText.class);
        target.edtLandlordNumber = Utils.findRequiredViewAsType(source, R.id.edt_landlord_number, "field 'edtLandlordNumber'", EditText.class);
        target.txtPicCount = Utils.findRequiredViewAsType(source, R.id.txt_picture_count, "field 'txtPicCount'", TextView.class);
        target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", Button.class);
        // Found untyped first so one View reference serves the typed field, the stored publishView
        // and the listener.
        view = Utils.findRequiredView(source, R.id.activity_rent_office_shop_publish_tv, "field 'mTv_Publish' and method 'onClick'");
        target.mTv_Publish = Utils.castView(view, R.id.activity_rent_office_shop_publish_tv, "field 'mTv_Publish'", TextView.class);
        publishView = view;
        // The debouncing listener ignores clicks that arrive while an earlier one is still being
        // debounced, so a fast double tap triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable for the field clearing after this.target is
        // nulled.
        RentOfficePublishActivity target = this.target;
        // Throwing here also keeps a repeat call from reaching publishView after it was set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is cleared here, so a new binding there needs a
        // matching null here.
        target.txtTotalPricePlain = null;
        target.txtTotalPrice = null;
        target.txtPayType = null;
        target.rlayPayType = null;
        target.txtCommunityName = null;
        target.edtTotalPrice = null;
        target.edtArea = null;
        target.edtStart = null;
        target.edtEnd = null;
        target.edtTotal = null;
        target.edtEffien = null;
        target.edtHeight = null;
        target.edtYear = null;
        target.edtCustomNo = null;
        target.edtIncome = null;
        target.edtProperty = null;
        target.edtParking = null;
        target.edtTransfer = null;
        target.txtShopType = null;
        target.txtShopCharacteristic = null;
        target.txtCrowd = null;
        target.txtRecommendIndustry = null;
        target.txtTitle = null;
        target.txtDescription = null;
        target.edtLandlord = null;
        target.edtLandlordNumber = null;
        target.txtPicCount = null;
        target.btnPublish = null;
        target.mTv_Publish = null;

        // Removing the listener, which captures the activity, stops the view from holding on to
        // the activity.
        publishView.setOnClickListener(null);
        publishView = null;
    }
}
