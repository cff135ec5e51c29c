/*
 * Connects PowerScoreExchangeHistoryActivity's annotated fields to views found in source by id. It
 * also routes clicks on the filter label and the empty-state action to onViewClick. unbind nulls
 * those fields and removes both listeners. The two View fields keep the clickable views so their
 * listeners can still be detached after the activity fields are cleared.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PowerScoreExchangeHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a repeated call.
     */
    private PowerScoreExchangeHistoryActivity target;

    private View viewFilterByType;
    private View viewEmptyAction;

    public PowerScoreExchangeHistoryActivity_ViewBinding(PowerScoreExchangeHistoryActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is missing from
        // source, so the activity never sees these fields null once binding succeeds.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_power_score_exchange_history_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.activity_power_score_exchange_history_rv, "field 'mRvList'", RecyclerView.class);
        target.mRLToolbar = Utils.findRequiredViewAsType(source, R.id.view_top_bar, "field 'mRLToolbar'", RelativeLayout.class);
        // One lookup serves both the field and the click binding; the description names both, so a
        // failure message points to either use.
        View view = Utils.findRequiredView(source, R.id.filter_by_type_tv, "field 'mTvFilterByType' and method 'onViewClick'");
        target.mTvFilterByType = Utils.castView(view, R.id.filter_by_type_tv, "field 'mTvFilterByType'", TextView.class);
        viewFilterByType = view;
        // The listener keeps the constructor's target, so the view refers to the activity until
        // unbind clears the listener; rapid repeat clicks are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mLLEmptyMain = Utils.findRequiredViewAsType(source, R.id.view_power_score_empty_view_main_ll, "field 'mLLEmptyMain'", LinearLayout.class);
        target.mTvEmptyTips = Utils.findRequiredViewAsType(source, R.id.view_power_score_empty_view_tips_tv, "field 'mTvEmptyTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.view_power_score_empty_view_action_tv, "field 'mTvEmptyAction' and method 'onViewClick'");
        target.mTvEmptyAction = Utils.castView(view, R.id.view_power_score_empty_view_action_tv, "field 'mTvEmptyAction'", TextView.class);
        viewEmptyAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mTvEnergyScore = Utils.findRequiredViewAsType(source, R.id.activity_power_score_exchange_history_energy_score_tv, "field 'mTvEnergyScore'", TextView.class);
        target.mTvExchangeEnergy = Utils.findRequiredViewAsType(source, R.id.activity_power_score_exchange_history_exchanged_tv, "field 'mTvExchangeEnergy'", TextView.class);
    }

    @Override
    public void unbind() {
        PowerScoreExchangeHistoryActivity target = this.target;
        // Fails fast on a second call instead of dereferencing cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRvList = null;
        target.mRLToolbar = null;
        target.mTvFilterByType = null;
        target.mLLEmptyMain = null;
        target.mTvEmptyTips = null;
        target.mTvEmptyAction = null;
        target.mTvEnergyScore = null;
        target.mTvExchangeEnergy = null;

        // Detaching the listeners drops the views' hold on the activity captured by the anonymous
        // listeners.
        viewFilterByType.setOnClickListener(null);
        viewFilterByType = null;
        viewEmptyAction.setOnClickListener(null);
        viewEmptyAction = null;
    }
}
