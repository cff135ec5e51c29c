/*
 * Binds the views of an ExchangeRefreshCountActivity layout to that activity's fields, looking
 * each one up by id under a root view. Three of them, the count row, the earn-score text and the
 * exchange button, also get click listeners that pass every click to the activity's onViewClick.
 * The binder keeps the target and those three views until unbind, which clears the activity's
 * fields and removes the listeners. unbind may be called only once.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class ExchangeRefreshCountActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null here means the bindings are already gone and a second unbind
   * throws.
   */
  private ExchangeRefreshCountActivity target;

  /**
   * The three clickable views are kept only so that unbind can take their listeners off again.
   */
  private View viewExchangeCount;

  private View viewEarnScore;

  private View viewExchange;

  public ExchangeRefreshCountActivity_ViewBinding(final ExchangeRefreshCountActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing under source or the view has another
    // type. The quoted description becomes part of that error message.
    target.mTvExchangeCount = Utils.findRequiredViewAsType(source, R.id.exchange_refresh_count_num_tv, "field 'mTvExchangeCount'", TextView.class);
    // Looked up once as a plain View and then cast, so the same instance is stored in the field,
    // kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.exchange_refresh_count_num_rl, "field 'mRLExchangeCount' and method 'onViewClick'");
    target.mRLExchangeCount = Utils.castView(view, R.id.exchange_refresh_count_num_rl, "field 'mRLExchangeCount'", RelativeLayout.class);
    viewExchangeCount = view;
    // The debouncing listener filters out rapid repeat clicks before calling doClick, so a double
    // tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvExchangeScore = Utils.findRequiredViewAsType(source, R.id.exchange_refresh_count_exchange_score_tv, "field 'mTvExchangeScore'", TextView.class);
    target.mTvExpireDay = Utils.findRequiredViewAsType(source, R.id.exchange_refresh_count_expire_day_tv, "field 'mTvExpireDay'", TextView.class);
    target.mTvExpireDate = Utils.findRequiredViewAsType(source, R.id.exchange_refresh_count_expire_date_tv, "field 'mTvExpireDate'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.exchange_refresh_count_tips_tv, "field 'mTvTips'", TextView.class);
    target.mTvInfoScore = Utils.findRequiredViewAsType(source, R.id.view_energy_info_score_tv, "field 'mTvInfoScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_energy_info_earn_score_tv, "field 'mTvEarnScore' and method 'onViewClick'");
    target.mTvEarnScore = Utils.castView(view, R.id.view_energy_info_earn_score_tv, "field 'mTvEarnScore'", TextView.class);
    viewEarnScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.exchange_refresh_count_explain_tv, "field 'mTvExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exchange_refresh_count_exchange_action_btn, "field 'mBtnExchange' and method 'onViewClick'");
    target.mBtnExchange = Utils.castView(view, R.id.exchange_refresh_count_exchange_action_btn, "field 'mBtnExchange'", Button.class);
    viewExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeRefreshCountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvExchangeCount = null;
    target.mRLExchangeCount = null;
    target.mTvExchangeScore = null;
    target.mTvExpireDay = null;
    target.mTvExpireDate = null;
    target.mTvTips = null;
    target.mTvInfoScore = null;
    target.mTvEarnScore = null;
    target.mTvExplain = null;
    target.mBtnExchange = null;

    // Removing the listeners drops the anonymous classes, which hold the target, from views that
    // may outlive it.
    viewExchangeCount.setOnClickListener(null);
    viewExchangeCount = null;
    viewEarnScore.setOnClickListener(null);
    viewEarnScore = null;
    viewExchange.setOnClickListener(null);
    viewExchange = null;
  }
}
