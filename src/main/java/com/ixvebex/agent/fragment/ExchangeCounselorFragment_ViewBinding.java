/*
 * ButterKnife binder for ExchangeCounselorFragment. The constructor finds each annotated view in
 * the inflated layout by id and stores it in the fragment's fields. The three clickable views also
 * get listeners that forward to onViewClick, and they are kept here so unbind can detach those
 * listeners after nulling the fragment's fields. unbind may run only once; a second call throws
 * because target has already been cleared.
 */
package com.ixvebex.agent.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class ExchangeCounselorFragment_ViewBinding implements Unbinder {
  private ExchangeCounselorFragment target;

  private View viewEarnScore;

  private View viewExchangeBtn;

  private View viewExchangeCount;

  /**
   * Each findRequired lookup throws if the id is missing from source or, for the cast variants, if
   * the view has the wrong type, so the layout must contain all eight views.
   */
  public ExchangeCounselorFragment_ViewBinding(final ExchangeCounselorFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvFloorName = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_counselor_floor_name_tv, "field 'mTvFloorName'", TextView.class);
    target.mTvExpireDate = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_counselor_expire_date_tv, "field 'mTvExpireDate'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_counselor_exchange_score_tv, "field 'mTvScore'", TextView.class);
    target.mTvInfoScore = Utils.findRequiredViewAsType(source, R.id.view_energy_info_score_tv, "field 'mTvInfoScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_energy_info_earn_score_tv, "field 'mTvEarnScore' and method 'onViewClick'");
    target.mTvEarnScore = Utils.castView(view, R.id.view_energy_info_earn_score_tv, "field 'mTvEarnScore'", TextView.class);
    viewEarnScore = view;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a fast
    // double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_counselor_explain_tv, "field 'mTvExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_exchange_counselor_exchange_btn, "field 'mBtnExchange' and method 'onViewClick'");
    target.mBtnExchange = Utils.castView(view, R.id.fragment_exchange_counselor_exchange_btn, "field 'mBtnExchange'", Button.class);
    viewExchangeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_count_num_tv, "field 'mTvExchangeCount' and method 'onViewClick'");
    target.mTvExchangeCount = Utils.castView(view, R.id.exchange_count_num_tv, "field 'mTvExchangeCount'", TextView.class);
    viewExchangeCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeCounselorFragment target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFloorName = null;
    target.mTvExpireDate = null;
    target.mTvScore = null;
    target.mTvInfoScore = null;
    target.mTvEarnScore = null;
    target.mTvExplain = null;
    target.mBtnExchange = null;
    target.mTvExchangeCount = null;

    // Removing the listeners stops them from calling onViewClick on a fragment whose view fields
    // are now null.
    viewEarnScore.setOnClickListener(null);
    viewEarnScore = null;
    viewExchangeBtn.setOnClickListener(null);
    viewExchangeBtn = null;
    viewExchangeCount.setOnClickListener(null);
    viewExchangeCount = null;
  }
}
