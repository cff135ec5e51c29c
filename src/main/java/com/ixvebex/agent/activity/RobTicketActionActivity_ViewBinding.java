/*
 * Finds the tab strip and view pager of RobTicketActionActivity by id and assigns them to its
 * fields. unbind() nulls them again and throws if it is called twice.
 */
package com.ixvebex.agent.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.flyco.tablayout.SlidingTabLayout;

public class RobTicketActionActivity_ViewBinding implements Unbinder {
  private RobTicketActionActivity target;

  public RobTicketActionActivity_ViewBinding(RobTicketActionActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_rob_ticket_action_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_rob_ticket_action_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RobTicketActionActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
