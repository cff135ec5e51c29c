/*
 * Looks up the eight child views of a new-house list row by resource id and stores each one in the
 * matching field of a NewHouseNewAdapter.NewHouseViewHolder. All lookups happen in the
 * constructor. unbind first drops the holder reference and then nulls every field, so each binding
 * can be cleared only once.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class NewHouseNewAdapter$NewHouseViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields are filled. unbind sets this to null, and that is how a second unbind is
     * detected.
     */
    private NewHouseNewAdapter.NewHouseViewHolder target;

    public NewHouseNewAdapter$NewHouseViewHolder_ViewBinding(NewHouseNewAdapter.NewHouseViewHolder target, View source) {
        this.target = target;
        // Each lookup requires a view with this id in source and of the given type. The quoted
        // text names the field in the failure message.
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.img_newhouse, "field 'mIvImg'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTvTitle'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'mTvAddress'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'mTvPrice'", TextView.class);
        target.mTvCommission = Utils.findRequiredViewAsType(source, R.id.txt_commission, "field 'mTvCommission'", TextView.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        target.mBtnSpread = Utils.findRequiredViewAsType(source, R.id.btn_spread, "field 'mBtnSpread'", Button.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.item_new_spread_spread_status_tv, "field 'mTvStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        NewHouseNewAdapter.NewHouseViewHolder target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvImg = null;
        target.mTvTitle = null;
        target.mTvAddress = null;
        target.mTvPrice = null;
        target.mTvCommission = null;
        target.mBtnSubmit = null;
        target.mBtnSpread = null;
        target.mTvStatus = null;
    }
}
