/*
 * Binds RobHouseStateActivity's fields to views under source and sends clicks on the three rows to
 * target.onClick. Clickable rows are looked up with findRequiredView, cast with castView and also
 * kept in fields of their own, so unbind can detach their listeners. The two text views are only
 * assigned. Each listener is a DebouncingOnClickListener, which filters rapid repeated clicks
 * before calling doClick. The target's fields must stay bound until unbind runs, and unbind may
 * run only once.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class RobHouseStateActivity_ViewBinding implements Unbinder {
    private RobHouseStateActivity target;

    /**
     * Held separately from the target's fields because unbind nulls those fields before it
     * detaches the listeners.
     */
    private View viewBuyNewPackage;
    private View viewBuyTicket;
    private View viewPowerScore;

    /**
     * target is final because the anonymous listeners below capture it.
     */
    public RobHouseStateActivity_ViewBinding(final RobHouseStateActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the onClick method and is used in the exception
        // thrown when the id is missing.
        view = Utils.findRequiredView(source, R.id.rob_house_state_buy_new_package_rl, "field 'mRL_BueNewPackage' and method 'onClick'");
        target.mRL_BueNewPackage = Utils.castView(view, R.id.rob_house_state_buy_new_package_rl, "field 'mRL_BueNewPackage'", RelativeLayout.class);
        viewBuyNewPackage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rob_house_state_buy_ticket_rl, "field 'mRL_BuyTicket' and method 'onClick'");
        target.mRL_BuyTicket = Utils.castView(view, R.id.rob_house_state_buy_ticket_rl, "field 'mRL_BuyTicket'", RelativeLayout.class);
        viewBuyTicket = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mTv_StatePrice = Utils.findRequiredViewAsType(source, R.id.rob_house_state_price_tv, "field 'mTv_StatePrice'", TextView.class);

        target.mTvPowerScore = Utils.findRequiredViewAsType(source, R.id.rob_house_state_power_score_tv, "field 'mTvPowerScore'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rob_house_state_power_score_rl, "field 'mRLPowerScore' and method 'onClick'");
        target.mRLPowerScore = Utils.castView(view, R.id.rob_house_state_power_score_rl, "field 'mRLPowerScore'", RelativeLayout.class);
        viewPowerScore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RobHouseStateActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRL_BueNewPackage = null;
        target.mRL_BuyTicket = null;
        target.mTv_StatePrice = null;
        target.mTvPowerScore = null;
        target.mRLPowerScore = null;

        // Removing the listeners drops the views' references to the captured target.
        viewBuyNewPackage.setOnClickListener(null);
        viewBuyNewPackage = null;
        viewBuyTicket.setOnClickListener(null);
        viewBuyTicket = null;
        viewPowerScore.setOnClickListener(null);
        viewPowerScore = null;
    }
}
