/*
 * Connects a LoginActivity to its views: tab layout, account, phone, code and password fields, the
 * code timer, the clear and password-visibility icons, the login button, the agreement text, and
 * the register and forgotten-password links. The constructor looks up each id in the source view,
 * stores typed references on the activity and attaches click listeners. Six clickable views all
 * forward to the activity's single onClick(View), so that method must tell them apart by view id.
 * unbind() must run at most once; it nulls the activity fields and detaches every listener.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.ixvebex.agent.view.SplitPhoneEditText;
import com.ixvebex.agent.widget.TimerButton;
import com.flyco.tablayout.CommonTabLayout;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * The six view fields hold the views that got click listeners, so unbind() can detach those
     * listeners later. Register and forgotten-password have no field on the activity, so these
     * fields are the only references to them.
     */
    private View viewTimer;

    private View viewClear;

    private View viewPwdVisible;

    private View viewLogin;

    private View viewRegister;

    private View viewForgetPwd;

    /**
     * Lookups run in a fixed order, and any missing or mistyped id throws before the remaining
     * views are bound. That leaves the activity partly bound.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_login_tab_layout, "field 'mCommonTabLayout'", CommonTabLayout.class);
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.login_user_et, "field 'mEtAccount'", EditText.class);
        target.mEtSplitPhone = Utils.findRequiredViewAsType(source, R.id.activity_login_split_phone_et, "field 'mEtSplitPhone'", SplitPhoneEditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.activity_login_code_et, "field 'mEtCode'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.login_pwd_et, "field 'mEtPassword'", EditText.class);
        // For views that have both a field and a click handler, the view is found once without a
        // type, then cast for the field and reused for the listener, so both share the same
        // instance.
        view = Utils.findRequiredView(source, R.id.activity_login_code_timer_view, "field 'mTimerView' and method 'onClick'");
        target.mTimerView = Utils.castView(view, R.id.activity_login_code_timer_view, "field 'mTimerView'", TimerButton.class);
        viewTimer = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks across all of these bound
        // views, so a fast double tap on the login button calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_clear_iv, "field 'mIvClear' and method 'onClick'");
        target.mIvClear = Utils.castView(view, R.id.activity_login_clear_iv, "field 'mIvClear'", ImageView.class);
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRLCode = Utils.findRequiredViewAsType(source, R.id.activity_login_code_rl, "field 'mRLCode'", RelativeLayout.class);
        target.mRLPassword = Utils.findRequiredViewAsType(source, R.id.activity_login_password_rl, "field 'mRLPassword'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.activity_login_pwd_visible_iv, "field 'mIvPwdVisible' and method 'onClick'");
        target.mIvPwdVisible = Utils.castView(view, R.id.activity_login_pwd_visible_iv, "field 'mIvPwdVisible'", ImageView.class);
        viewPwdVisible = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_login_btn, "field 'mBtnLogin' and method 'onClick'");
        target.mBtnLogin = Utils.castView(view, R.id.login_login_btn, "field 'mBtnLogin'", Button.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvAgreementContent = Utils.findRequiredViewAsType(source, R.id.login_user_agreement_content_tv, "field 'mTvAgreementContent'", TextView.class);
        // Only the click handler is bound here, with no activity field, so the activity can reach
        // this view only through the View passed to onClick.
        view = Utils.findRequiredView(source, R.id.login_register_tv, "method 'onClick'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_forget_pwd_tv, "method 'onClick'");
        viewForgetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second call throws, because by then the target reference has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTabLayout = null;
        target.mEtAccount = null;
        target.mEtSplitPhone = null;
        target.mEtCode = null;
        target.mEtPassword = null;
        target.mTimerView = null;
        target.mIvClear = null;
        target.mRLCode = null;
        target.mRLPassword = null;
        target.mIvPwdVisible = null;
        target.mBtnLogin = null;
        target.mTvAgreementContent = null;

        // Listeners are removed before the references are dropped, because the anonymous listeners
        // capture the activity and would keep it reachable from the views.
        viewTimer.setOnClickListener(null);
        viewTimer = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewPwdVisible.setOnClickListener(null);
        viewPwdVisible = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewForgetPwd.setOnClickListener(null);
        viewForgetPwd = null;
    }
}
