/*
 * Assigns the two views of TradeInfoActivity from the inflated layout and clears them again on
 * unbind. findRequiredViewAsType fails when a view is missing or has the wrong type. A second
 * unbind throws because target is already null.
 */
package com.ixvebex.agent.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.flyco.tablayout.SlidingTabLayout;

public class TradeInfoActivity_ViewBinding implements Unbinder {
    private TradeInfoActivity target;

    public TradeInfoActivity_ViewBinding(TradeInfoActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_trade_info_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_trade_info_view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TradeInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
