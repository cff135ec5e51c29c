/*
 * Connects an ExchangeMaterialInfoActivity to its layout. The constructor looks up each required
 * view in source and stores it in the activity's fields. Clicks on the minus, plus, earn-score and
 * exchange controls are routed to the activity's single onViewClick. Those four clickable views
 * are also kept in this object's own fields so that unbind can detach their listeners. unbind
 * clears the activity's view fields and the held views, and a second call throws.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class ExchangeMaterialInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private ExchangeMaterialInfoActivity target;

  /**
   * Kept only so unbind can remove this control's click listener; the other three View fields play
   * the same role for their controls.
   */
  private View viewRemoveNum;

  private View viewPlusNum;

  private View viewEarnScore;

  private View viewExchange;

  public ExchangeMaterialInfoActivity_ViewBinding(final ExchangeMaterialInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is absent from source or the view has
    // another type, so a layout that drops one of these ids fails here instead of leaving a null
    // field.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.exchange_material_info_img_iv, "field 'mIvImg'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.exchange_material_info_name_tv, "field 'mTvName'", TextView.class);
    target.mTvExchangeScore = Utils.findRequiredViewAsType(source, R.id.exchange_material_info_exchange_score_tv, "field 'mTvExchangeScore'", TextView.class);
    target.mTvStock = Utils.findRequiredViewAsType(source, R.id.exchange_material_info_stock_tv, "field 'mTvStock'", TextView.class);
    // Click targets are found once as plain views and then cast for the field, so the same view
    // object both fills the field and gets the listener; the description names both uses for the
    // error message.
    view = Utils.findRequiredView(source, R.id.exchange_material_info_remove_num_iv, "field 'mIvRemoveNum' and method 'onViewClick'");
    target.mIvRemoveNum = Utils.castView(view, R.id.exchange_material_info_remove_num_iv, "field 'mIvRemoveNum'", ImageView.class);
    viewRemoveNum = view;
    // Every listener forwards to the one onViewClick, which must tell the controls apart by the
    // view it receives; the debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvExchangeCount = Utils.findRequiredViewAsType(source, R.id.exchange_material_info_exchange_count_tv, "field 'mTvExchangeCount'", TextView.class);
    target.mLLCountNumAction = Utils.findRequiredViewAsType(source, R.id.exchange_material_info_count_num_action_ll, "field 'mLLCountNumAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.exchange_material_info_plus_num_iv, "field 'mIvPlusNum' and method 'onViewClick'");
    target.mIvPlusNum = Utils.castView(view, R.id.exchange_material_info_plus_num_iv, "field 'mIvPlusNum'", ImageView.class);
    viewPlusNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvEnergyScore = Utils.findRequiredViewAsType(source, R.id.view_energy_info_score_tv, "field 'mTvEnergyScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_energy_info_earn_score_tv, "field 'mTvEarnScore' and method 'onViewClick'");
    target.mTvEarnScore = Utils.castView(view, R.id.view_energy_info_earn_score_tv, "field 'mTvEarnScore'", TextView.class);
    viewEarnScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.exchange_material_info_explain_tv, "field 'mTvExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exchange_material_info_exchange_btn, "field 'mBtnExchange' and method 'onViewClick'");
    target.mBtnExchange = Utils.castView(view, R.id.exchange_material_info_exchange_btn, "field 'mBtnExchange'", Button.class);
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
    ExchangeMaterialInfoActivity target = this.target;
    // target is cleared before any view is touched, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mTvName = null;
    target.mTvExchangeScore = null;
    target.mTvStock = null;
    target.mIvRemoveNum = null;
    target.mTvExchangeCount = null;
    target.mLLCountNumAction = null;
    target.mIvPlusNum = null;
    target.mTvEnergyScore = null;
    target.mTvEarnScore = null;
    target.mTvExplain = null;
    target.mBtnExchange = null;

    // Listeners are removed before the held views are dropped, so those views stop holding the
    // anonymous listeners that capture target.
    viewRemoveNum.setOnClickListener(null);
    viewRemoveNum = null;
    viewPlusNum.setOnClickListener(null);
    viewPlusNum = null;
    viewEarnScore.setOnClickListener(null);
    viewEarnScore = null;
    viewExchange.setOnClickListener(null);
    viewExchange = null;
  }
}
