/*
 * Connects RobHouseTicketActivity's layout to its fields and click handler. The constructor finds
 * each required view by id, casts it to the field's type and stores it on the target. For the
 * seven clickable views it also installs a listener that forwards to target.onClick. unbind()
 * reverses this by nulling the target's fields and detaching every listener; a second call throws.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class RobHouseTicketActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the bindings as already released.
   */
  private RobHouseTicketActivity target;

  /**
   * Each clickable view is kept only so that unbind can remove its listener later.
   */
  private View viewRemoveNum;
  private View viewAddNum;
  private View viewTicketNum;
  private View viewBalancePay;
  private View viewWxPay;
  private View viewPay;
  private View viewAliPay;

  public RobHouseTicketActivity_ViewBinding(final RobHouseTicketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the inflated layout. The description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rob_house_ticket_remove_num_iv, "field 'mIv_RemoveNum' and method 'onClick'");
    target.mIv_RemoveNum = Utils.castView(view, R.id.rob_house_ticket_remove_num_iv, "field 'mIv_RemoveNum'", ImageView.class);
    viewRemoveNum = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // being handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rob_house_ticket_plus_num_iv, "field 'mIv_AddNum' and method 'onClick'");
    target.mIv_AddNum = Utils.castView(view, R.id.rob_house_ticket_plus_num_iv, "field 'mIv_AddNum'", ImageView.class);
    viewAddNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rob_house_ticket_num_tv, "field 'mTv_TicketNum' and method 'onClick'");
    target.mTv_TicketNum = Utils.castView(view, R.id.rob_house_ticket_num_tv, "field 'mTv_TicketNum'", TextView.class);
    viewTicketNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rob_house_ticket_balance_rl, "field 'mRl_BalancePay' and method 'onClick'");
    target.mRl_BalancePay = Utils.castView(view, R.id.rob_house_ticket_balance_rl, "field 'mRl_BalancePay'", RelativeLayout.class);
    viewBalancePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views get no listener, so no reference is stored for unbind.
    target.mTv_FbBalance = Utils.findRequiredViewAsType(source, R.id.rob_house_ticket_fb_balance_tv, "field 'mTv_FbBalance'", TextView.class);
    target.mIv_BalanceCheckbox = Utils.findRequiredViewAsType(source, R.id.rob_house_ticket_balance_checkbox_iv, "field 'mIv_BalanceCheckbox'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rob_house_ticket_wx_pay_rl, "field 'mRl_WxPay' and method 'onClick'");
    target.mRl_WxPay = Utils.castView(view, R.id.rob_house_ticket_wx_pay_rl, "field 'mRl_WxPay'", RelativeLayout.class);
    viewWxPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIv_WxPayCheckbox = Utils.findRequiredViewAsType(source, R.id.rob_house_ticket_wx_checkbox_iv, "field 'mIv_WxPayCheckbox'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rob_house_ticket_ali_pay_rl, "field 'mRl_AliPay' and method 'onClick'");
    target.mRl_AliPay = Utils.castView(view, R.id.rob_house_ticket_ali_pay_rl, "", RelativeLayout.class);
    viewAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIv_AliPayCheckbox = Utils.findRequiredViewAsType(source, R.id.rob_house_ticket_ali_pay_checkbox_iv, "field 'mIv_AliPayCheckbox'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rob_house_ticket_pay_btn, "field 'mBtn_Pay' and method 'onClick'");
    target.mBtn_Pay = Utils.castView(view, R.id.rob_house_ticket_pay_btn, "field 'mBtn_Pay'", Button.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTv_TicketPrice = Utils.findRequiredViewAsType(source, R.id.rob_house_ticket_price_tv, "field 'mTv_TicketPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    RobHouseTicketActivity target = this.target;
    // Stops a second unbind once the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields detaches the views from the activity so they are not used after
    // unbinding.
    target.mIv_RemoveNum = null;
    target.mIv_AddNum = null;
    target.mTv_TicketNum = null;
    target.mRl_BalancePay = null;
    target.mTv_FbBalance = null;
    target.mIv_BalanceCheckbox = null;
    target.mRl_WxPay = null;
    target.mIv_WxPayCheckbox = null;
    target.mRl_AliPay = null;
    target.mIv_AliPayCheckbox = null;
    target.mBtn_Pay = null;
    target.mTv_TicketPrice = null;

    // Removing each listener drops the anonymous listener objects, which hold the target, from the
    // views.
    viewRemoveNum.setOnClickListener(null);
    viewRemoveNum = null;
    viewAddNum.setOnClickListener(null);
    viewAddNum = null;
    viewTicketNum.setOnClickListener(null);
    viewTicketNum = null;
    viewBalancePay.setOnClickListener(null);
    viewBalancePay = null;
    viewWxPay.setOnClickListener(null);
    viewWxPay = null;
    viewAliPay.setOnClickListener(null);
    viewAliPay = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}
