/*
 * Connects each view field of a rob-customer row holder to its view in the row layout, and clears
 * those fields again. The constructor looks up eight views under the given root by id and casts
 * each one to its field's type. unbind nulls the same eight fields and may be called only once per
 * binding.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class RobCustomerNewAdapter$RobCustomerViewHolder_ViewBinding implements Unbinder {
    private RobCustomerNewAdapter.RobCustomerViewHolder target;

    public RobCustomerNewAdapter$RobCustomerViewHolder_ViewBinding(RobCustomerNewAdapter.RobCustomerViewHolder target, View source) {
        this.target = target;
        // Each lookup fails at once if the id is not under the source view or the view is not of
        // the named class, so the row layout must contain all eight ids. The txt_help view fills
        // txtInfo.
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", TextView.class);
        target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_help, "field 'txtInfo'", TextView.class);
        target.btnRob = Utils.findRequiredViewAsType(source, R.id.btn_rob, "field 'btnRob'", Button.class);
        target.txtExplain = Utils.findRequiredViewAsType(source, R.id.txt_explain, "field 'txtExplain'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.txtLeftTime = Utils.findRequiredViewAsType(source, R.id.txt_left_time, "field 'txtLeftTime'", TextView.class);
        target.mLl_Explain = Utils.findRequiredViewAsType(source, R.id.llay_explain, "field 'mLl_Explain'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RobCustomerNewAdapter.RobCustomerViewHolder target = this.target;
        // A second unbind throws here instead of doing nothing, because the first call already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtName = null;
        target.txtMobile = null;
        target.txtInfo = null;
        target.btnRob = null;
        target.txtExplain = null;
        target.txtTime = null;
        target.txtLeftTime = null;
        target.mLl_Explain = null;
    }
}
