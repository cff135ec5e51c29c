/*
 * Binds BrowserUserActivity's three view fields from the inflated layout and routes clicks on the
 * empty-state tip to its onViewClick. ButterKnife's Utils.findRequiredView throws when a view id
 * is missing from the layout. unbind reverses every assignment and removes the click listener.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrowserUserActivity_ViewBinding implements Unbinder {
    private BrowserUserActivity target;

    /**
     * Kept so that unbind can detach the click listener it set.
     */
    private View viewEmptyTips;

    public BrowserUserActivity_ViewBinding(final BrowserUserActivity target, View source) {
        this.target = target;

        View view;
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_browser_user_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.activity_browser_user_rv, "field 'mRvList'", RecyclerView.class);
        target.mLLEmptyView = Utils.findRequiredViewAsType(source, R.id.view_browser_user_empty_view_main_ll, "field 'mLLEmptyView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.view_browser_user_empty_tips_tv, "method 'onViewClick'");
        viewEmptyTips = view;
        // DebouncingOnClickListener ignores clicks that follow too closely on one just handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BrowserUserActivity target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRvList = null;
        target.mLLEmptyView = null;

        viewEmptyTips.setOnClickListener(null);
        viewEmptyTips = null;
    }
}
