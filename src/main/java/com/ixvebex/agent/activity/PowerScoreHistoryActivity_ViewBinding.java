/*
 * Connects the history screen's fields to the views under a given root and routes clicks on the
 * date filter and the empty-view action to onView; unbind undoes both. The constructor looks up
 * each required view by id and casts it where a field type needs it. It keeps the two clickable
 * views so unbind can remove their listeners. unbind may run only once: it clears target first, so
 * a second call throws.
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

public class PowerScoreHistoryActivity_ViewBinding implements Unbinder {
  private PowerScoreHistoryActivity target;

  private View viewFilterByDate;

  private View viewEmptyAction;

  /**
   * Each required lookup throws when the id is missing under source; the quoted text names the
   * field and method for that message.
   */
  public PowerScoreHistoryActivity_ViewBinding(final PowerScoreHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvEnergyScoreSum = Utils.findRequiredViewAsType(source, R.id.activity_power_score_energy_score_sum_tv, "field 'mTvEnergyScoreSum'", TextView.class);
    target.mTvTodayEnergy = Utils.findRequiredViewAsType(source, R.id.activity_power_score_today_energy_tv, "field 'mTvTodayEnergy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filter_by_date_tv, "field 'mTvFilterDate' and method 'onView'");
    target.mTvFilterDate = Utils.castView(view, R.id.filter_by_date_tv, "field 'mTvFilterDate'", TextView.class);
    viewFilterByDate = view;
    // The debouncing listener drops clicks that follow each other too closely, so a double tap
    // does not open and close the popup at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onView(v);
      }
    });
    target.mRLToolbar = Utils.findRequiredViewAsType(source, R.id.view_top_bar, "field 'mRLToolbar'", RelativeLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_power_score_history_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.activity_power_score_history_rv, "field 'mRvList'", RecyclerView.class);
    target.mLLEmptyMain = Utils.findRequiredViewAsType(source, R.id.view_power_score_empty_view_main_ll, "field 'mLLEmptyMain'", LinearLayout.class);
    target.mTvEmptyTips = Utils.findRequiredViewAsType(source, R.id.view_power_score_empty_view_tips_tv, "field 'mTvEmptyTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_power_score_empty_view_action_tv, "field 'mTvEmptyAction' and method 'onView'");
    target.mTvEmptyAction = Utils.castView(view, R.id.view_power_score_empty_view_action_tv, "field 'mTvEmptyAction'", TextView.class);
    viewEmptyAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onView(v);
      }
    });
  }

  @Override
  public void unbind() {
    PowerScoreHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a later call hits the check above and throws.
    this.target = null;

    target.mTvEnergyScoreSum = null;
    target.mTvTodayEnergy = null;
    target.mTvFilterDate = null;
    target.mRLToolbar = null;
    target.mSmartRefreshLayout = null;
    target.mRvList = null;
    target.mLLEmptyMain = null;
    target.mTvEmptyTips = null;
    target.mTvEmptyAction = null;

    // Listeners are removed from the kept views so they no longer call into the screen.
    viewFilterByDate.setOnClickListener(null);
    viewFilterByDate = null;
    viewEmptyAction.setOnClickListener(null);
    viewEmptyAction = null;
  }
}
