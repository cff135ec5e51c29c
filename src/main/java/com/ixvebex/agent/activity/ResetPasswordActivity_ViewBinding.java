/*
 * Binds ResetPasswordActivity's three input fields, the code TimerButton and the save Button from
 * a source view, and sends clicks on both buttons to onClick. Both button views are kept so unbind
 * can detach their listeners after nulling the target's fields. A second unbind throws
 * IllegalStateException because target has already been cleared.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.ixvebex.agent.widget.TimerButton;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;

    private View viewVerifierCodeBtn;
    private View viewSaveBtn;

    /**
     * Each field is looked up by id in source; a missing id or a wrong view type fails binding.
     */
    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.mEt_Mobile = Utils.findRequiredViewAsType(source, R.id.activity_reset_pwd_mobile_et, "field 'mEt_Mobile'", EditText.class);
        target.mEt_VerifierCode = Utils.findRequiredViewAsType(source, R.id.activity_reset_pwd_verifier_code_et, "field 'mEt_VerifierCode'", EditText.class);
        target.mEt_NewPassword = Utils.findRequiredViewAsType(source, R.id.activity_reset_pwd_new_password_et, "field 'mEt_NewPassword'", EditText.class);
        // The view is cast to TimerButton, so the layout must declare that type at this id or
        // binding fails.
        view = Utils.findRequiredView(source, R.id.activity_reset_pwd_verifier_code_btn, "field 'mTimerBtn_VerifierCode' and method 'onClick'");
        target.mTimerBtn_VerifierCode = Utils.castView(view, R.id.activity_reset_pwd_verifier_code_btn, "field 'mTimerBtn_VerifierCode'", TimerButton.class);
        viewVerifierCodeBtn = view;
        // Quick repeat clicks are suppressed before they reach onClick, so one tap sends at most
        // one code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The save button is both a field, used to switch its enabled state, and a click source.
        view = Utils.findRequiredView(source, R.id.activity_reset_pwd_save_btn, "field 'mBtn_ResetPwdSave' and method 'onClick'");
        target.mBtn_ResetPwdSave = Utils.castView(view, R.id.activity_reset_pwd_save_btn, "field 'mBtn_ResetPwdSave'", Button.class);
        viewSaveBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later call fail the check above.
        this.target = null;

        target.mEt_Mobile = null;
        target.mEt_VerifierCode = null;
        target.mEt_NewPassword = null;
        target.mTimerBtn_VerifierCode = null;
        target.mBtn_ResetPwdSave = null;

        // Listeners are detached so the buttons no longer call into the finished activity.
        viewVerifierCodeBtn.setOnClickListener(null);
        viewVerifierCodeBtn = null;
        viewSaveBtn.setOnClickListener(null);
        viewSaveBtn = null;
    }
}
