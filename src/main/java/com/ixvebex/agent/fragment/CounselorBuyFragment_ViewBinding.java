/*
 * Wires a purchase screen's views into the fragment, which must hold the listed fields and an
 * onClick(View) method. The constructor looks up each required view by id, stores it in the
 * fragment, and attaches debounced click listeners to five of them. unbind() then nulls those
 * fields and detaches the listeners, and it may run only once per binding.
 */
package com.ixvebex.agent.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

/**
 * Binds the fragment's views to its fields and sends clicks on five views to target.onClick. That
 * method must tell them apart by v.getId(). unbind() undoes all of this.
 */
public class CounselorBuyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind() runs and is null afterwards, which is how a second unbind()
   * is detected.
   */
  private CounselorBuyFragment target;

  /**
   * These five references exist only so unbind() can detach the listeners set in the constructor.
   */
  private View viewBuyDays;

  private View viewPay;

  private View viewBalance;

  private View viewWx;

  private View viewAli;

  /**
   * Every lookup is a required lookup, so a layout missing any of these ids fails here. The quoted
   * description names the field or method in that error.
   */
  public CounselorBuyFragment_ViewBinding(final CounselorBuyFragment target, View source) {
    this.target = target;

    View view;
    target.mTvFloorName = Utils.findRequiredViewAsType(source, R.id.activity_counselor_floor_name_tv, "field 'mTvFloorName'", TextView.class);
    // One lookup serves both the field and the click listener. castView then checks that the found
    // view really is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.activity_counselor_buy_days_tv, "field 'mTvBuyDays' and method 'onClick'");
    target.mTvBuyDays = Utils.castView(view, R.id.activity_counselor_buy_days_tv, "field 'mTvBuyDays'", TextView.class);
    viewBuyDays = view;
    // Under ButterKnife's debouncing listener, a second click that arrives before the first has
    // been handled is dropped, so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the final target parameter, not the field, so it keeps calling
        // this fragment even after unbind() clears the field.
        target.onClick(v);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.activity_counselor_price_tv, "field 'mTvPrice'", TextView.class);
    target.mTvDayTermTitle = Utils.findRequiredViewAsType(source, R.id.activity_counselor_day_term_title_tv, "field 'mTvDayTermTitle'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtTerm = Utils.findRequiredViewAsType(source, R.id.txt_term, "field 'txtTerm'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtFb = Utils.findRequiredViewAsType(source, R.id.text_Fb, "field 'txtFb'", TextView.class);
    target.imgWxChecked = Utils.findRequiredViewAsType(source, R.id.img_wx_checked, "field 'imgWxChecked'", ImageView.class);
    target.imgAliChecked = Utils.findRequiredViewAsType(source, R.id.img_ali_checked, "field 'imgAliChecked'", ImageView.class);
    target.imgBalChecked = Utils.findRequiredViewAsType(source, R.id.img_balance_checked, "field 'imgBalChecked'", ImageView.class);
    // The pay button gets the same field-plus-listener treatment as the buy-days text. onClick
    // must switch on R.id.btn_pay to tell it apart.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The balance, WeChat and Alipay rows have a click handler but no field. Their view references are
    // kept only for unbind.
    view = Utils.findRequiredView(source, R.id.rlay_balance, "method 'onClick'");
    viewBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlay_wx, "method 'onClick'");
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlay_ali, "method 'onClick'");
    viewAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CounselorBuyFragment target = this.target;
    // A second call ends up here and throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any fields are nulled, so the fragment is marked unbound before the
    // remaining work starts.
    this.target = null;

    target.mTvFloorName = null;
    target.mTvBuyDays = null;
    target.mTvPrice = null;
    target.mTvDayTermTitle = null;
    target.txtName = null;
    target.txtPrice = null;
    target.txtTerm = null;
    target.txtTime = null;
    target.txtFb = null;
    target.imgWxChecked = null;
    target.imgAliChecked = null;
    target.imgBalChecked = null;
    target.btnPay = null;

    // The anonymous listeners capture the fragment. Detaching them stops the views from keeping it
    // reachable after unbinding.
    viewBuyDays.setOnClickListener(null);
    viewBuyDays = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewBalance.setOnClickListener(null);
    viewBalance = null;
    viewWx.setOnClickListener(null);
    viewWx = null;
    viewAli.setOnClickListener(null);
    viewAli = null;
  }
}
