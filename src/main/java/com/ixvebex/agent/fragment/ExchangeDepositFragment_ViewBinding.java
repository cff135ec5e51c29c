/*
 * ButterKnife binder for ExchangeDepositFragment. The constructor assigns the five annotated
 * views, found by id in the inflated layout, to the fragment's fields, and routes clicks on the
 * earn-score link and the exchange button to onViewClick. unbind nulls those fields, detaches both
 * listeners and throws if called a second time.
 */
package com.ixvebex.agent.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class ExchangeDepositFragment_ViewBinding implements Unbinder {
  private ExchangeDepositFragment target;

  private View viewEarnScore;

  private View viewExchangeBtn;

  /**
   * A missing id or a view of the wrong type makes these lookups throw, so the layout must contain
   * all five views; the view_energy_info ids are the same ones the counselor screen binds.
   */
  public ExchangeDepositFragment_ViewBinding(final ExchangeDepositFragment target, View source) {
    this.target = target;

    View view;
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_deposit_score_tv, "field 'mTvScore'", TextView.class);
    target.mTvEnergyInfoScore = Utils.findRequiredViewAsType(source, R.id.view_energy_info_score_tv, "field 'mTvEnergyInfoScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_energy_info_earn_score_tv, "field 'mTvEarnScore' and method 'onViewClick'");
    target.mTvEarnScore = Utils.castView(view, R.id.view_energy_info_earn_score_tv, "field 'mTvEarnScore'", TextView.class);
    viewEarnScore = view;
    // Clicks go through DebouncingOnClickListener, which ignores repeats that come in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_deposit_explain_tv, "field 'mTvExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_exchange_deposit_exchange_action_btn, "field 'mBtnExchange' and method 'onViewClick'");
    target.mBtnExchange = Utils.castView(view, R.id.fragment_exchange_deposit_exchange_action_btn, "field 'mBtnExchange'", Button.class);
    viewExchangeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeDepositFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvScore = null;
    target.mTvEnergyInfoScore = null;
    target.mTvEarnScore = null;
    target.mTvExplain = null;
    target.mBtnExchange = null;

    // The two clickable views are held only so their listeners can be removed here.
    viewEarnScore.setOnClickListener(null);
    viewEarnScore = null;
    viewExchangeBtn.setOnClickListener(null);
    viewExchangeBtn = null;
  }
}
