/*
 * Binds PayDepositActionActivity's two fields to views. The constructor finds the tab layout and
 * the view pager by id inside the source view and casts them to their field types, and
 * ButterKnife's findRequiredViewAsType throws if either view is missing or of the wrong type.
 * unbind clears those fields and the stored target, so a second call throws an
 * IllegalStateException.
 */
package com.ixvebex.agent.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.flyco.tablayout.SlidingTabLayout;

public class PayDepositActionActivity_ViewBinding implements Unbinder {
  private PayDepositActionActivity target;

  public PayDepositActionActivity_ViewBinding(PayDepositActionActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_pay_deposit_action_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_pay_deposit_action_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PayDepositActionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
