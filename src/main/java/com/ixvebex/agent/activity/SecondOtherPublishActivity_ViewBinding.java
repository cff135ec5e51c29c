/*
 * Connects the views of SecondOtherPublishActivity's layout to the activity's fields, and later
 * disconnects them. The constructor finds each field's view by resource id under source and casts
 * it to the declared widget type. It also installs a single click listener that forwards to
 * target.onClick. unbind is the matching teardown: it nulls every field it set and removes the
 * listener. It may run only once; a second call throws.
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

public class SecondOtherPublishActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind. Null means the bindings are cleared, and that is
     * what unbind's guard tests.
     */
    private SecondOtherPublishActivity target;

    /**
     * Kept in its own field, apart from target.mTv_Publish, so unbind can still reach the view and
     * detach its listener after the activity's fields have been nulled.
     */
    private View publishView;

    /**
     * Each lookup fails with an exception if source has no view with that id or the view is not of
     * the requested class. The quoted string names the field, and for the publish view also the
     * method, in that error.
     */
    public SecondOtherPublishActivity_ViewBinding(final SecondOtherPublishActivity target, View source) {
        this.target = target;

        target.edtTotalPrice = Utils.findRequiredViewAsType(source, R.id.edt_total_price, "field 'edtTotalPrice'", EditText.class);
        target.edtArea = Utils.findRequiredViewAsType(source, R.id.edt_area, "field 'edtArea'", EditText.class);
        target.edtFloorLow = Utils.findRequiredViewAsType(source, R.id.edt_floor_low, "field 'edtFloorLow'", EditText.class);
        target.edtFloorHigh = Utils.findRequiredViewAsType(source, R.id.edt_floor_high, "field 'edtFloorHigh'", EditText.class);
        target.edtHeight = Utils.findRequiredViewAsType(source, R.id.edt_height, "field 'edtHeight'", EditText.class);
        target.edtYear = Utils.findRequiredViewAsType(source, R.id.edt_year, "field 'edtYear'", EditText.class);
        target.edtLandlord = Utils.findRequiredViewAsType(source, R.id.edt_landlord, "field 'edtLandlord'", EditText.class);
        // edtMobile takes the view with id edt_landlord_number. The field name and the id differ
        // here.
        target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_landlord_number, "field 'edtMobile'", EditText.class);
        target.edtCustomNo = Utils.findRequiredViewAsType(source, R.id.edt_custom_no, "field 'edtCustomNo'", EditText.class);

        target.txtCommunityName = Utils.findRequiredViewAsType(source, R.id.txt_community_name, "field 'txtCommunityName'", TextView.class);
        target.txtHouseType = Utils.findRequiredViewAsType(source, R.id.txt_house_type, "field 'txtHouseType'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_house_title, "field 'txtTitle'", TextView.class);
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
        target.txtPicCount = Utils.findRequiredViewAsType(source, R.id.txt_picture_count, "field 'txtPicCount'", TextView.class);
        target.rlayHouseType = Utils.findRequiredViewAsType(source, R.id.rlay_edt_house_type, "field 'rlayHouseType'", RelativeLayout.class);
        target.edtHouseType = Utils.findRequiredViewAsType(source, R.id.edt_house_type, "field 'edtHouseType'", EditText.class);
        // Looked up as a plain View with no cast, so any widget type with this id is accepted.
        target.line_house_type = Utils.findRequiredView(source, R.id.line_house_type, "field 'line_house_type'");

        target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", Button.class);

        // Fetched uncast first so the same reference can be both cast into mTv_Publish and given
        // the click listener.
        View view = Utils.findRequiredView(source, R.id.activity_second_other_publish_tv, "field 'mTv_Publish' and method 'onClick'");
        target.mTv_Publish = Utils.castView(view,
                R.id.activity_second_other_publish_tv, "field 'mTv_Publish'", TextView.class);
        publishView = view;
        // ButterKnife's debouncing listener ignores further clicks that arrive while an earlier
        // one is still pending. A quick double tap therefore reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the constructor's final target parameter rather than the field, so the
                // listener keeps calling this activity until unbind removes it.
                target.onClick(v);
            }
        });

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
        // Reads into a local before clearing the field, so the rest of the method can still null
        // the activity's view fields.
        SecondOtherPublishActivity target = this.target;
        // A second call would otherwise reach publishView.setOnClickListener after publishView was
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the fields the constructor set, so the activity holds no views after
        // unbinding.
        target.edtTotalPrice = null;
        target.edtArea = null;
        target.edtFloorLow = null;
        target.edtFloorHigh = null;
        target.edtHeight = null;
        target.edtYear = null;
        target.edtLandlord = null;
        target.edtMobile = null;
        target.edtCustomNo = null;
        target.txtCommunityName = null;
        target.txtHouseType = null;
        target.txtTitle = null;
        target.txtDescription = null;
        target.txtPicCount = null;
        target.rlayHouseType = null;
        target.edtHouseType = null;
        target.line_house_type = null;
        target.btnPublish = null;
        target.mTv_Publish = null;
        target.mLL_EntrustAndCheck = null;
        target.mRL_EntrustCode = null;
        target.mEt_EntrustCode = null;
        target.mRL_CheckCode = null;
        target.mEt_CheckCode = null;
        target.mRL_CheckQRCode = null;
        target.mTv_CheckCodeQRStatus = null;

        // Detaching the listener drops the view's reference to the anonymous class, which holds
        // the activity.
        publishView.setOnClickListener(null);
        publishView = null;
    }
}
