/*
 * Binds a MyServiceActivity to its layout. The constructor finds each required view under the
 * source view, stores it in the activity's fields, and attaches debounced click listeners on four
 * views that all call the activity's onClick. The view fields keep the clickable views so that
 * unbind can detach their listeners. unbind clears the activity's fields, removes those listeners,
 * and may run only once.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class MyServiceActivity_ViewBinding implements Unbinder {
  private MyServiceActivity target;

  /**
   * This holds the same view as target.mTv_Continue. It is kept here so that unbind can still
   * remove the listener after the activity's field has been set to null.
   */
  private View viewContinue;

  private View viewUpdate;

  private View viewPay;

  private View viewRule;

  public MyServiceActivity_ViewBinding(final MyServiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has a different
    // type. The quoted text names the field in that error message.
    target.mTv_ServiceName = Utils.findRequiredViewAsType(source, R.id.txt_service_name, "field 'mTv_ServiceName'", TextView.class);
    target.mTv_ServiceContent = Utils.findRequiredViewAsType(source, R.id.txt_service_content, "field 'mTv_ServiceContent'", TextView.class);
    target.mTv_Deadline = Utils.findRequiredViewAsType(source, R.id.txt_deadline, "field 'mTv_Deadline'", TextView.class);
    // This does one lookup, then a cast, because the same view serves both as the field and as the
    // click target.
    view = Utils.findRequiredView(source, R.id.txt_contiue, "field 'mTv_Continue' and method 'onClick'");
    target.mTv_Continue = Utils.castView(view, R.id.txt_contiue, "field 'mTv_Continue'", TextView.class);
    viewContinue = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick. The
    // activity's onClick must tell the views apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_update, "field 'mTv_Update' and method 'onClick'");
    target.mTv_Update = Utils.castView(view, R.id.txt_update, "field 'mTv_Update'", TextView.class);
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLL_Continue = Utils.findRequiredViewAsType(source, R.id.llay_contiue, "field 'mLL_Continue'", LinearLayout.class);
    target.mLL_Update = Utils.findRequiredViewAsType(source, R.id.llay_update, "field 'mLL_Update'", LinearLayout.class);
    target.mLL_ShowDiscount = Utils.findRequiredViewAsType(source, R.id.llay_show_discount, "field 'mLL_ShowDiscount'", LinearLayout.class);
    target.mLL_Discount = Utils.findRequiredViewAsType(source, R.id.llay_discount, "field 'mLL_Discount'", LinearLayout.class);
    target.mTv_Total = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'mTv_Total'", TextView.class);
    target.mCb_Rule = Utils.findRequiredViewAsType(source, R.id.cb_rule, "field 'mCb_Rule'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtn_Pay' and method 'onClick'");
    target.mBtn_Pay = Utils.castView(view, R.id.btn_pay, "field 'mBtn_Pay'", Button.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTv_Tips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'mTv_Tips'", TextView.class);
    target.mLL_Services = Utils.findRequiredViewAsType(source, R.id.llay_services, "field 'mLL_Services'", LinearLayout.class);
    target.mRV_RenewPackageList = Utils.findRequiredViewAsType(source, R.id.my_service_renew_package_rl, "field 'mRV_RenewPackageList'", RecyclerView.class);
    // txt_rule has no field on the activity, only a click handler, so viewRule is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.txt_rule, "method 'onClick'");
    viewRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyServiceActivity target = this.target;
    // This guard makes a second unbind fail, because the first call has already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_ServiceName = null;
    target.mTv_ServiceContent = null;
    target.mTv_Deadline = null;
    target.mTv_Continue = null;
    target.mTv_Update = null;
    target.mLL_Continue = null;
    target.mLL_Update = null;
    target.mLL_ShowDiscount = null;
    target.mLL_Discount = null;
    target.mTv_Total = null;
    target.mCb_Rule = null;
    target.mBtn_Pay = null;
    target.mTv_Tips = null;
    target.mLL_Services = null;
    target.mRV_RenewPackageList = null;

    // The listeners are anonymous classes that capture the activity. Removing them stops the views
    // from keeping the activity reachable after unbind.
    viewContinue.setOnClickListener(null);
    viewContinue = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
  }
}
