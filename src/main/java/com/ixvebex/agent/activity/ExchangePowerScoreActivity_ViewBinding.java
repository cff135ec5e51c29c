/*
 * Connects an ExchangePowerScoreActivity to its layout. The constructor fills its five view fields
 * from source and routes clicks on the tips icon, history row and earn-score row to onViewClick.
 * Those three views are held here only so that unbind can remove their listeners. unbind also
 * clears the activity's view fields and throws if called a second time.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class ExchangePowerScoreActivity_ViewBinding implements Unbinder {
  private ExchangePowerScoreActivity target;

  private View viewTips;

  private View viewHistory;

  private View viewEarnScore;

  public ExchangePowerScoreActivity_ViewBinding(final ExchangePowerScoreActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvExchangeFunctionTitle = Utils.findRequiredViewAsType(source, R.id.activity_exchange_function_title_tv, "field 'mTvExchangeFunctionTitle'", TextView.class);
    target.mRvExchangeFunction = Utils.findRequiredViewAsType(source, R.id.activity_exchange_function_rv, "field 'mRvExchangeFunction'", RecyclerView.class);
    target.mTvGoodThingTitle = Utils.findRequiredViewAsType(source, R.id.activity_exchange_good_thing_title_tv, "field 'mTvGoodThingTitle'", TextView.class);
    target.mRvGoodThing = Utils.findRequiredViewAsType(source, R.id.activity_exchange_good_thing_rv, "field 'mRvGoodThing'", RecyclerView.class);
    target.mTvPowerScore = Utils.findRequiredViewAsType(source, R.id.activity_exchange_power_score_tv, "field 'mTvPowerScore'", TextView.class);
    // These three controls have no field in the activity, so only the view is looked up; a missing
    // id still fails construction with the method named in the message.
    view = Utils.findRequiredView(source, R.id.activity_exchange_power_score_tips_iv, "method 'onViewClick'");
    viewTips = view;
    // All three listeners forward to the same onViewClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_exchange_history_ll, "method 'onViewClick'");
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_exchange_earn_power_score_ll, "method 'onViewClick'");
    viewEarnScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangePowerScoreActivity target = this.target;
    // target is cleared before any cleanup, so a repeated call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvExchangeFunctionTitle = null;
    target.mRvExchangeFunction = null;
    target.mTvGoodThingTitle = null;
    target.mRvGoodThing = null;
    target.mTvPowerScore = null;

    // Detaching the listeners releases the anonymous instances that capture target.
    viewTips.setOnClickListener(null);
    viewTips = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewEarnScore.setOnClickListener(null);
    viewEarnScore = null;
  }
}
