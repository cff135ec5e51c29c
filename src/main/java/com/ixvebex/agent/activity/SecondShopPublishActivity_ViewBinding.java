/*
 * Binds the views of SecondShopPublishActivity's layout to the activity's fields and releases them
 * again on unbind. The constructor looks up each field under source by resource id, casting it to
 * the field's widget type. The view with id activity_second_shop_publish_tv becomes mTv_Publish
 * and also gets a click listener that calls target.onClick. unbind reverses all of this exactly
 * once: it clears target, nulls every bound field, then removes that listener. A repeated call
 * throws IllegalStateException.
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

public class SecondShopPublishActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. Nulling it in unbind is what turns a later unbind call into an exception
     * instead of a second teardown.
     */
    private SecondShopPublishActivity target;

    /**
     * The view that carries the click listener, stored here so unbind can still reach it after
     * target.mTv_Publish has been nulled.
     */
    private View publishView;

    /**
     * If a required id is missing from source, or the view there is of another class, the lookup
     * throws. The quoted text, naming the field, appears in that exception's message. Every lookup
     * is required, so the layout must contain all of these ids.
     */
    public SecondShopPublishActivity_ViewBinding(final SecondShopPublishActivity target, View source) {
        this.target = target;

        target.txtCommunityName = Utils.findRequiredViewAsType(source, R.id.txt_community_name, "field 'txtCommunityName'", TextView.class);
        target.txtStructure = Utils.findRequiredViewAsType(source, R.id.txt_structure, "field 'txtStructure'", TextView.class);
        target.edtTotalPrice = Utils.findRequiredViewAsType(source, R.id.edt_total_price, "field 'edtTotalPrice'", EditText.class);
        target.edtArea = Utils.findRequiredViewAsType(source, R.id.edt_area, "field 'edtArea'", EditText.class);
        target.edtCustomNo = Utils.findRequiredViewAsType(source, R.id.edt_custom_no, "field 'edtCustomNo'", EditText.class);
        // rlayStart and edtStart are separate views with their own ids, and both are bound.
        target.rlayStart = Utils.findRequiredViewAsType(source, R.id.rlay_start, "field 'rlayStart'", RelativeLayout.class);
        target.txtEndPlain = Utils.findRequiredViewAsType(source, R.id.txt_end_plain, "field 'txtEndPlain'", TextView.class);
        target.edtStart = Utils.findRequiredViewAsType(source, R.id.edt_start, "field 'edtStart'", EditText.class);
        target.edtEnd = Utils.findRequiredViewAsType(source, R.id.edt_end, "field 'edtEnd'", EditText.class);
        // Bound as a LinearLayout, so the view with this id must be a LinearLayout or a subclass
        // of it.
        target.llayShowIndustry = Utils.findRequiredViewAsType(source, R.id.llay_show_industry, "field 'llayShowIndustry'", LinearLayout.class);
        target.txtState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtState'", TextView.class);
        target.txtIndustry = Utils.findRequiredViewAsType(source, R.id.txt_industry, "field 'txtIndustry'", TextView.class);
        target.edtRent = Utils.findRequiredViewAsType(source, R.id.edt_rent, "field 'edtRent'", EditText.class);
        target.edtProperty = Utils.findRequiredViewAsType(source, R.id.edt_property, "field 'edtProperty'", EditText.class);
        target.edtParking = Utils.findRequiredViewAsType(source, R.id.edt_parking, "field 'edtParking'", EditText.class);
        target.txtShopType = Utils.findRequiredViewAsType(source, R.id.txt_shop_type, "field 'txtShopType'", TextView.class);
        target.txtShopCharacteristic = Utils.findRequiredViewAsType(source, R.id.txt_shop_characteristic, "field 'txtShopCharacteristic'", TextView.class);
        target.txtCrowd = Utils.findRequiredViewAsType(source, R.id.txt_crowd, "field 'txtCrowd'", TextView.class);
        target.txtRecommendIndustry = Utils.findRequiredViewAsType(source, R.id.txt_recommend_industry, "field 'txtRecommendIndustry'", TextView.class);
        target.txtPicCount = Utils.findRequiredViewAsType(source, R.id.txt_picture_count, "field 'txtPicCount'", TextView.class);
        target.txtHouseTitle = Utils.findRequiredViewAsType(source, R.id.txt_house_title, "field 'txtHouseTitle'", TextView.class);
        // txtExplain takes the view with id txt_description; the field and id names differ.
        target.txtExplain = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtExplain'", TextView.class);
        target.edtLandlord = Utils.findRequiredViewAsType(source, R.id.edt_landlord, "field 'edtLandlord'", EditText.class);
        // edtLandlordNumber takes the id edt_landlord_number.
        target.edtLandlordNumber = Utils.findRequiredViewAsType(source, R.id.edt_landlord_number, "field 'edtLandlordNumber'", EditText.class);
        target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", Button.class);

        // Found without a cast so the single reference serves both as mTv_Publish and as the click
        // target. The message mentions both the field and the onClick method.
        View view = Utils.findRequiredView(source, R.id.activity_second_shop_publish_tv, "field 'mTv_Publish' and method 'onClick'");
        target.mTv_Publish = Utils.castView(view,
                R.id.activity_second_shop_publish_tv, "field 'mTv_Publish'", TextView.class);
        publishView = view;
        // The debouncing listener passes on only the first of several clicks that arrive before
        // the pending one is handled, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Refers to the constructor's final parameter, so the anonymous class keeps the
                // activity reachable from the view until unbind removes the listener.
                target.onClick(v);
            }
        });

        // The entrust and check-code views are bound with the same ids as in the other publish
        // screen's binding, so both layouts must declare them.
        target.mLL_EntrustAndCheck = Utils.findRequiredViewAsType(source, R.id.agent_entrust_and_check_ll, "field 'mLL_EntrustAndCheck'", LinearLayout.class);
        target.mRL_EntrustCode = Utils.findRequiredViewAsType(source, R.id.entrust_code_rl, "field 'mRL_EntrustCode'", RelativeLayout.class);
        target.mEt_EntrustCode = Utils.findRequiredViewAsType(source, R.id.entrust_code_et, "field 'mEt_EntrustCode'", EditText.class);
        target.mRL_CheckCode = Utils.findRequiredViewAsType(source, R.id.check_code_rl, "field 'mRL_CheckCode'", RelativeLayout.class);
        target.mEt_CheckCode = Utils.findRequiredViewAsType(source, R.id.check_code_et, "field 'mEt_CheckCode'", EditText.class);
        target.mRL_CheckQRCode = Utils.findRequiredViewAsType(source, R.id.check_qr_code_rl, "field 'mRL_CheckQRCode'", RelativeLayout.class);
        target.mTv_CheckCodeQRStatus = Utils.findRequiredViewAsType(source, R.id.check_qr_code_status_tv, "field 'mTv_CheckCodeQRStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local first because the field is cleared right away, and the rest of the
        // method still needs the activity.
        SecondShopPublishActivity target = this.target;
        // Without this guard, a second call would fail further down on the already-null
        // publishView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled here, in the same order, so the activity
        // holds no views after unbinding.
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
        target.edtRent = null;
        target.edtProperty = null;
        target.edtParking = null;
        target.txtShopType = null;
        target.txtShopCharacteristic = null;
        target.txtCrowd = null;
        target.txtRecommendIndustry = null;
        target.txtPicCount = null;
        target.txtHouseTitle = null;
        target.txtExplain = null;
        target.edtLandlord = null;
        target.edtLandlordNumber = null;
        target.btnPublish = null;
        target.mTv_Publish = null;
        target.mLL_EntrustAndCheck = null;
        target.mRL_EntrustCode = null;
        target.mEt_EntrustCode = null;
        target.mRL_CheckCode = null;
        target.mEt_CheckCode = null;
        target.mRL_CheckQRCode = null;
        target.mTv_CheckCodeQRStatus = null;

        // Removing the listener releases the view's hold on the activity through the anonymous
        // class, then the field itself is cleared.
        publishView.setOnClickListener(null);
        publishView = null;
    }
}
