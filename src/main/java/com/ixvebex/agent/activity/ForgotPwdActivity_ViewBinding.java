/*
 * Fills ForgotPwdActivity's seven view fields from a source view and routes clicks on the timer,
 * confirm and visibility views to onViewClick through DebouncingOnClickListener instances. Each of
 * those three views is both a field and a click target, so it is looked up once, cast to its field
 * type and kept in its own View field for unbind. unbind nulls the target and every field, removes
 * the three listeners, and throws IllegalStateException if called a second time.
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

public class ForgotPwdActivity_ViewBinding implements Unbinder {
  private ForgotPwdActivity target;

  /**
   * Kept, like the two fields below, so unbind can clear the listener on the exact view it was set
   * on.
   */
  private View timerView;

  private View confirmView;

  private View visibleStatusView;

  public ForgotPwdActivity_ViewBinding(final ForgotPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.forget_pwd_title_tv, "field 'mTvTitle'", TextView.class);
    target.mEtSplitPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEtSplitPhone'", SplitPhoneEditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    // One findRequiredView serves both the field and the listener; castView then checks that the
    // view has the field's declared type.
    view = Utils.findRequiredView(source, R.id.verify_code_timer_view, "field 'mTimerView' and method 'onViewClick'");
    target.mTimerView = Utils.castView(view, R.id.verify_code_timer_view, "field 'mTimerView'", TimerButton.class);
    timerView = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not send two code
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    // The confirm view is wired the same way, so its clicks also go to onViewClick, which checks
    // the view id to choose the branch.
    view = Utils.findRequiredView(source, R.id.forget_pwd_confirm_tv, "field 'mTvConfirm' and method 'onViewClick'");
    target.mTvConfirm = Utils.castView(view, R.id.forget_pwd_confirm_tv, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd_visible_status_iv, "field 'mIvPwdVisibleStatus' and method 'onViewClick'");
    target.mIvPwdVisibleStatus = Utils.castView(view, R.id.forget_pwd_visible_status_iv, "field 'mIvPwdVisibleStatus'", ImageView.class);
    visibleStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPwdActivity target = this.target;
    // A second unbind fails here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtSplitPhone = null;
    target.edtCode = null;
    target.mTimerView = null;
    target.edtPwd = null;
    target.mTvConfirm = null;
    target.mIvPwdVisibleStatus = null;

    // Removing each listener drops the anonymous classes' references to the activity held by the
    // views.
    timerView.setOnClickListener(null);
    timerView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    visibleStatusView.setOnClickListener(null);
    visibleStatusView = null;
  }
}
