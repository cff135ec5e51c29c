/*
 * Connects ExchangePublishCountActivity's view fields to the views with matching ids inside a
 * source view. It also gives the earn-score text and the exchange button debounced click listeners
 * that call the activity's onViewClick. The constructor requires every view; a missing id or a
 * wrong view type makes the findRequired and cast helpers throw. unbind nulls the fields and
 * removes both listeners, and it may run only once.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class ExchangePublishCountActivity_ViewBinding implements Unbinder {
  private ExchangePublishCountActivity target;

  /**
   * Kept so unbind can remove the listener from the same view.
   */
  private View earnScoreView;

  private View exchangeButtonView;

  public ExchangePublishCountActivity_ViewBinding(final ExchangePublishCountActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvCountNum = Utils.findRequiredViewAsType(source, R.id.exchange_publish_count_num_tv, "field 'mTvCountNum'", TextView.class);
    target.mTvExpireDay = Utils.findRequiredViewAsType(source, R.id.exchange_publish_count_expire_day_tv, "field 'mTvExpireDay'", TextView.class);
    target.mTvExchangeScore = Utils.findRequiredViewAsType(source, R.id.exchange_publish_count_exchange_score_tv, "field 'mTvExchangeScore'", TextView.class);
    target.mTvExpireDate = Utils.findRequiredViewAsType(source, R.id.exchange_publish_count_expire_date_tv, "field 'mTvExpireDate'", TextView.class);
    target.mTvInfoScore = Utils.findRequiredViewAsType(source, R.id.view_energy_info_score_tv, "field 'mTvInfoScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_energy_info_earn_score_tv, "field 'mTvEarnScore' and method 'onViewClick'");
    target.mTvEarnScore = Utils.castView(view, R.id.view_energy_info_earn_score_tv, "field 'mTvEarnScore'", TextView.class);
    earnScoreView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so one tap gives one onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.exchange_publish_count_explain_tv, "field 'mTvExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exchange_publish_count_exchange_action_btn, "field 'mBtnExchange' and method 'onViewClick'");
    target.mBtnExchange = Utils.castView(view, R.id.exchange_publish_count_exchange_action_btn, "field 'mBtnExchange'", Button.class);
    exchangeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangePublishCountActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCountNum = null;
    target.mTvExpireDay = null;
    target.mTvExchangeScore = null;
    target.mTvExpireDate = null;
    target.mTvInfoScore = null;
    target.mTvEarnScore = null;
    target.mTvExplain = null;
    target.mBtnExchange = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    earnScoreView.setOnClickListener(null);
    earnScoreView = null;
    exchangeButtonView.setOnClickListener(null);
    exchangeButtonView = null;
  }
}
