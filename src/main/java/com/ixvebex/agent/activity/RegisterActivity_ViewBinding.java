/*
 * Binds RegisterActivity's views for ButterKnife. The constructor looks up each @BindView id in
 * the given source view and assigns it to the activity's field. It also attaches to each of the
 * six @OnClick ids a DebouncingOnClickListener that forwards to onViewClick, where the view id
 * picks the branch. Views that receive listeners are kept in fields so unbind can detach them
 * later. unbind clears the activity's bound fields and those listeners, and it works only once; a
 * second call throws.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.ixvebex.agent.view.SplitPhoneEditText;
import com.ixvebex.agent.widget.TimerButton;

/**
 * 注册账号
 *
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as already cleared.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View pwdVisibleStatusView;
  private View btnCodeView;
  private View cityLayoutView;
  private View areaLayoutView;
  private View confirmButtonView;
  private View companyLayoutView;

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description when the id is missing from the
    // layout or the view has another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.register_title_tv, "field 'mTvTitle'", TextView.class);
    target.mEtSplitPhone = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'mEtSplitPhone'", SplitPhoneEditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);

    // Found as a plain View first because it serves two roles: the ImageView field and a click
    // target. The description names both for the error message.
    View pwdVisibleStatusView = Utils.findRequiredView(source, R.id.register_pwd_visible_status_iv,
        "field 'mIvPwdVisibleStatus' and method 'onViewClick'");

    target.mIvPwdVisibleStatus = Utils.castView(pwdVisibleStatusView, R.id.register_pwd_visible_status_iv,
        "field 'mIvPwdVisibleStatus'", ImageView.class);

    this.pwdVisibleStatusView = pwdVisibleStatusView;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been released, so a fast double tap calls onViewClick once.
    pwdVisibleStatusView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });

    View btnCodeView = Utils.findRequiredView(source, R.id.btn_code,
        "field 'btnCode' and method 'onViewClick'");

    target.btnCode = Utils.castView(btnCodeView, R.id.btn_code, "field 'btnCode'", TimerButton.class);

    this.btnCodeView = btnCodeView;
    btnCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });

    target.edtRealName = Utils.findRequiredViewAsType(source, R.id.edt_real_name, "field 'edtRealName'", EditText.class);
    target.edtRefereeMobile = Utils.findRequiredViewAsType(source, R.id.edt_referee_mobile, "field 'edtRefereeMobile'", EditText.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.register_company_tv, "field 'mTvCompany'", TextView.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txtCity'", TextView.class);
    target.txtArea = Utils.findRequiredViewAsType(source, R.id.txt_area, "field 'txtArea'", TextView.class);

    // These containers and the confirm button are only click targets and have no field on the
    // activity.
    View cityLayoutView = Utils.findRequiredView(source, R.id.rlay_city, "method 'onViewClick'");

    this.cityLayoutView = cityLayoutView;
    cityLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });

    View areaLayoutView = Utils.findRequiredView(source, R.id.rlay_area, "method 'onViewClick'");

    this.areaLayoutView = areaLayoutView;
    areaLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });

    View confirmButtonView = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClick'");

    this.confirmButtonView = confirmButtonView;
    confirmButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });

    View companyLayoutView = Utils.findRequiredView(source, R.id.register_company_rl, "method 'onViewClick'");

    this.companyLayoutView = companyLayoutView;
    companyLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views.
    target.mTvTitle = null;
    target.mEtSplitPhone = null;
    target.edtCode = null;
    target.edtPwd = null;
    target.mIvPwdVisibleStatus = null;
    target.btnCode = null;
    target.edtRealName = null;
    target.edtRefereeMobile = null;
    target.mTvCompany = null;
    target.txtCity = null;
    target.txtArea = null;

    // Each listener captures target, so detaching it stops the views from keeping the activity
    // reachable.
    pwdVisibleStatusView.setOnClickListener(null);
    pwdVisibleStatusView = null;

    btnCodeView.setOnClickListener(null);
    btnCodeView = null;

    cityLayoutView.setOnClickListener(null);
    cityLayoutView = null;

    areaLayoutView.setOnClickListener(null);
    areaLayoutView = null;

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;

    companyLayoutView.setOnClickListener(null);
    companyLayoutView = null;
  }
}
