/*
 * Looks up the views of SecondOfficePublishActivity's form inside a source view, stores them in
 * the activity's fields, and sends clicks on one publish TextView to the activity's onClick. Every
 * lookup is required: a missing id or a wrong view type throws from the constructor, so the source
 * layout must hold every id listed. Only the publish view gets a listener, and it is stored here
 * so unbind can detach it. unbind also nulls each bound field and rejects a second call.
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
 * A non-null activity means the binding is live; unbind sets it to null, so a second unbind
 * throws.
 */
public class SecondOfficePublishActivity_ViewBinding implements Unbinder {
    private SecondOfficePublishActivity activity;
    /**
     * This is the only listener-bearing view, typed as plain View because unbind needs just
     * setOnClickListener(null).
     */
    private View publishTextView;

    /**
     * Lookups run in order and throw at the first missing or mistyped id. Fields assigned before
     * the failure stay set, and the publish listener is attached only if the code reaches that
     * lookup.
     */
    public SecondOfficePublishActivity_ViewBinding(final SecondOfficePublishActivity activity, View source) {
        this.activity = activity;

        activity.txtCommunityName = Utils.findRequiredViewAsType(source, R.id.txt_community_name, "field 'txtCommunityName'", TextView.class);
        activity.edtTotalPrice = Utils.findRequiredViewAsType(source, R.id.edt_total_price, "field 'edtTotalPrice'", EditText.class);
        activity.edtArea = Utils.findRequiredViewAsType(source, R.id.edt_area, "field 'edtArea'", EditText.class);
        activity.edtCustomNo = Utils.findRequiredViewAsType(source, R.id.edt_custom_no, "field 'edtCustomNo'", EditText.class);
        // edtStart, edtEnd and edtTotal reuse the floor ids edt_floor, edt_to_floor and
        // edt_total_floor, the same ids the house update binding uses for its floor fields.
        activity.edtStart = Utils.findRequiredViewAsType(source, R.id.edt_floor, "field 'edtStart'", EditText.class);
        activity.edtEnd = Utils.findRequiredViewAsType(source, R.id.edt_to_floor, "field 'edtEnd'", EditText.class);
        activity.edtTotal = Utils.findRequiredViewAsType(source, R.id.edt_total_floor, "field 'edtTotal'", EditText.class);
        activity.edtEffien = Utils.findRequiredViewAsType(source, R.id.edt_effien, "field 'edtEffien'", EditText.class);
        activity.edtHeight = Utils.findRequiredViewAsType(source, R.id.edt_height, "field 'edtHeight'", EditText.class);
        activity.edtYear = Utils.findRequiredViewAsType(source, R.id.edt_year, "field 'edtYear'", EditText.class);
        activity.edtIncome = Utils.findRequiredViewAsType(source, R.id.edt_income, "field 'edtIncome'", EditText.class);
        activity.edtProperty = Utils.findRequiredViewAsType(source, R.id.edt_property, "field 'edtProperty'", EditText.class);
        activity.edtParking = Utils.findRequiredViewAsType(source, R.id.edt_parking, "field 'edtParking'", EditText.class);
        activity.txtShopType = Utils.findRequiredViewAsType(source, R.id.txt_shop_type, "field 'txtShopType'", TextView.class);
        activity.txtShopCharacteristic = Utils.findRequiredViewAsType(source, R.id.txt_shop_characteristic, "field 'txtShopCharacteristic'", TextView.class);
        activity.txtCrowd = Utils.findRequiredViewAsType(source, R.id.txt_crowd, "field 'txtCrowd'", TextView.class);
        activity.txtRecommendIndustry = Utils.findRequiredViewAsType(source, R.id.txt_recommend_industry, "field 'txtRecommendIndustry'", TextView.class);
        // txtTitle is bound to txt_house_title, not to txt_title, so renaming that id in the
        // layout breaks this lookup.
        activity.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_house_title, "field 'txtTitle'", TextView.class);
        activity.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
        activity.edtLandlord = Utils.findRequiredViewAsType(source, R.id.edt_landlord, "field 'edtLandlord'", EditText.class);
        activity.edtLandlordNumber = Utils.findRequiredViewAsType(source, R.id.edt_landlord_number, "field 'edtLandlordNumber'", EditText.class);
        // The picture count here uses id txt_picture_count, unlike the house update screen's
        // second_picture_count_tv.
        activity.txtPicCount = Utils.findRequiredViewAsType(source, R.id.txt_picture_count, "field 'txtPicCount'", TextView.class);
        activity.btnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", Button.class);
        View view;
        // The publish view is fetched as a plain View, cast to TextView for the activity field,
        // and the plain reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.activity_second_office_shop_publish_tv, "field 'mTv_Publish' and method 'onClick'");
        activity.mTv_Publish = Utils.castView(view, R.id.activity_second_office_shop_publish_tv, "field 'mTv_Publish'", TextView.class);
        publishTextView = view;
        // ButterKnife's DebouncingOnClickListener filters rapid repeat taps before doClick. The
        // anonymous class captures the final activity parameter, which is why unbind must detach
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        // The entrust and check-code views are bound without listeners; any click handling for
        // them lives outside this binding.
        activity.mLL_EntrustAndCheck = Utils.findRequiredViewAsType(source, R.id.agent_entrust_and_check_ll, "field 'mLL_EntrustAndCheck'", LinearLayout.class);
        activity.mRL_EntrustCode = Utils.findRequiredViewAsType(source, R.id.entrust_code_rl, "field 'mRL_EntrustCode'", RelativeLayout.class);
        activity.mEt_EntrustCode = Utils.findRequiredViewAsType(source, R.id.entrust_code_et, "field 'mEt_EntrustCode'", EditText.class);
        activity.mRL_CheckCode = Utils.findRequiredViewAsType(source, R.id.check_code_rl, "field 'mRL_CheckCode'", RelativeLayout.class);
        activity.mEt_CheckCode = Utils.findRequiredViewAsType(source, R.id.check_code_et, "field 'mEt_CheckCode'", EditText.class);
        activity.mRL_CheckQRCode = Utils.findRequiredViewAsType(source, R.id.check_qr_code_rl, "field 'mRL_CheckQRCode'", RelativeLayout.class);
        activity.mTv_CheckCodeQRStatus = Utils.findRequiredViewAsType(source, R.id.check_qr_code_status_tv, "field 'mTv_CheckCodeQRStatus'", TextView.class);
    }

    /**
     * Runs at most once; the null check turns a repeated call into an IllegalStateException.
     */
    @Override
    public void unbind() {
        SecondOfficePublishActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        // Nulling the fields releases the activity's hold on the views; activity code touching
        // them afterwards gets a NullPointerException.
        target.txtCommunityName = null;
        target.edtTotalPrice = null;
        target.edtArea = null;
        target.edtCustomNo = null;
        target.edtStart = null;
        target.edtEnd = null;
        target.edtTotal = null;
        target.edtEffien = null;
        target.edtHeight = null;
        target.edtYear = null;
        target.edtIncome = null;
        target.edtProperty = null;
        target.edtParking = null;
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
        target.mLL_EntrustAndCheck = null;
        target.mRL_EntrustCode = null;
        target.mEt_EntrustCode = null;
        target.mRL_CheckCode = null;
        target.mEt_CheckCode = null;
        target.mRL_CheckQRCode = null;
        target.mTv_CheckCodeQRStatus = null;

        // Removing the listener drops the view's reference to the captured activity. This works
        // only if the constructor finished, since publishTextView is null otherwise.
        publishTextView.setOnClickListener(null);
        publishTextView = null;
    }
}
