/*
 * Connects each @BindView field of RobHouseActivity to the view with the matching id under source,
 * and clears those fields again in unbind. The constructor sets every field in one pass.
 * findRequiredViewAsType throws, naming the field from its description string, when an id is
 * missing or the view has a different type. No listeners are attached here, because the activity
 * wires its own clicks.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RobHouseActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private RobHouseActivity target;

    public RobHouseActivity_ViewBinding(RobHouseActivity target, View source) {
        this.target = target;

        target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
        target.btnright = Utils.findRequiredViewAsType(source, R.id.btn_right_r, "field 'btnright'", Button.class);
        target.txtGet = Utils.findRequiredViewAsType(source, R.id.txt_get, "field 'txtGet'", TextView.class);

        target.llayContain = Utils.findRequiredViewAsType(source, R.id.llay_contain, "field 'llayContain'", LinearLayout.class);
        target.llayReal = Utils.findRequiredViewAsType(source, R.id.llay_real, "field 'llayReal'", LinearLayout.class);
        target.llayHelp = Utils.findRequiredViewAsType(source, R.id.llay_help, "field 'llayHelp'", LinearLayout.class);
        target.txtReal = Utils.findRequiredViewAsType(source, R.id.txt_real, "field 'txtReal'", TextView.class);
        target.txtHelp = Utils.findRequiredViewAsType(source, R.id.txt_help, "field 'txtHelp'", TextView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_rob_house_smart_refresh_ll, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRV_List = Utils.findRequiredViewAsType(source, R.id.activity_rob_house_recycler_view, "field 'mRV_List'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled before the view fields are cleared; a
        // second unbind finds null and throws.
        RobHouseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtNumber = null;
        target.btnright = null;
        target.txtGet = null;

        target.llayContain = null;
        target.llayReal = null;
        target.llayHelp = null;
        target.txtReal = null;
        target.txtHelp = null;
        target.mSmartRefreshLayout = null;
        target.mRV_List = null;
    }
}
