/*
 * Fills the four list-screen view fields of the customer screen from a source view and clears them
 * again on unbind. The constructor fails at once if any id is missing or has a different widget
 * class. unbind nulls target before clearing the fields, so calling it a second time throws
 * instead of repeating the work.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerManageActivity_ViewBinding implements Unbinder {
    private CustomerManageActivity target;

    public CustomerManageActivity_ViewBinding(CustomerManageActivity target, View source) {
        this.target = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.customer_manager_smart_refresh_ll, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.customer_manager_recycler_view, "field 'mRvList'", RecyclerView.class);
        target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty_layout_main_ll, "field 'mLLEmpty'", LinearLayout.class);
        target.mTvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.view_empty_layout_message_tv, "field 'mTvEmptyMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomerManageActivity target = this.target;
        // Guards against a double unbind; target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRvList = null;
        target.mLLEmpty = null;
        target.mTvEmptyMsg = null;
    }
}
