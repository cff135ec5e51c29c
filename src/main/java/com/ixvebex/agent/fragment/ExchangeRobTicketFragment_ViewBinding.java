/*
 * Connects ExchangeRobTicketFragment to its layout. The constructor looks up each view by id and
 * assigns it to the fragment's field. It also routes clicks on the four clickable views to
 * onViewClick, keeping each of those views so that unbind can detach its listener. unbind clears
 * the fields and the listeners, and it may be called only once.
 */
package com.ixvebex.agent.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class ExchangeRobTicketFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second call is detected.
   */
  private ExchangeRobTicketFragment target;

  private View viewEarnScore;

  private View viewExchange;

  private View viewRemoveNum;

  private View viewPlusNum;

  @UiThread
  public ExchangeRobTicketFragment_ViewBinding(final ExchangeRobTicketFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the view is missing from the layout, so the
    // layout ids must match the fields.
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.exchange_rob_ticket_score_tv, "field 'mTvScore'", TextView.class);
    target.mTvExchangeCount = Utils.findRequiredViewAsType(source, R.id.rob_house_ticket_num_tv, "field 'mTvExchangeCount'", TextView.class);
    target.mTvInfoScore = Utils.findRequiredViewAsType(source, R.id.view_energy_info_score_tv, "field 'mTvInfoScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_energy_info_earn_score_tv, "field 'mTvEarnScore' and method 'onViewClick'");
    target.mTvEarnScore = Utils.castView(view, R.id.view_energy_info_earn_score_tv, "field 'mTvEarnScore'", TextView.class);
    viewEarnScore = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so rapid taps reach
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.exchange_rob_ticket_explain_tv, "field 'mTvExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exchange_rob_ticket_exchange_action_btn, "field 'mBtnExchange' and method 'onViewClick'");
    target.mBtnExchange = Utils.castView(view, R.id.exchange_rob_ticket_exchange_action_btn, "field 'mBtnExchange'", Button.class);
    viewExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The remove and plus icons have no field, only a click route, so they are kept just for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.rob_house_ticket_remove_num_iv, "method 'onViewClick'");
    viewRemoveNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rob_house_ticket_plus_num_iv, "method 'onViewClick'");
    viewPlusNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeRobTicketFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvScore = null;
    target.mTvExchangeCount = null;
    target.mTvInfoScore = null;
    target.mTvEarnScore = null;
    target.mTvExplain = null;
    target.mBtnExchange = null;

    // Detaching the listeners drops their references to the fragment, so the views no longer reach
    // it.
    viewEarnScore.setOnClickListener(null);
    viewEarnScore = null;
    viewExchange.setOnClickListener(null);
    viewExchange = null;
    viewRemoveNum.setOnClickListener(null);
    viewRemoveNum = null;
    viewPlusNum.setOnClickListener(null);
    viewPlusNum = null;
  }
}
