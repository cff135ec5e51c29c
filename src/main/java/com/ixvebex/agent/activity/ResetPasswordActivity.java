/*
 * Resets a password by phone: the user requests a verification code for the mobile number, then
 * submits that code with a new password. The mobile field is prefilled from the extra_mobile
 * intent extra. An RxBinding stream over the three text fields enables the save button, with a
 * green background, only when all three are non-blank after trimming. Both buttons share onClick,
 * which checks the input locally before posting; a successful reset finishes the activity, and
 * onDestroy stops the code button's timer.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.ValidateUtils;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.ViewHelper;
import com.ixvebex.agent.widget.TimerButton;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.Observable;

public class ResetPasswordActivity extends FCBBaseActivity {
    @BindView(R.id.activity_reset_pwd_mobile_et)
    EditText mEt_Mobile;
    @BindView(R.id.activity_reset_pwd_verifier_code_et)
    EditText mEt_VerifierCode;
    @BindView(R.id.activity_reset_pwd_new_password_et)
    EditText mEt_NewPassword;
    @BindView(R.id.activity_reset_pwd_verifier_code_btn)
    TimerButton mTimerBtn_VerifierCode;
    @BindView(R.id.activity_reset_pwd_save_btn)
    Button mBtn_ResetPwdSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        bindViews();
        setTitleText("重置密码");
        mTimerBtn_VerifierCode.setText("获取验证码");

        String mobile = getIntent().getStringExtra("extra_mobile");
        mEt_Mobile.setText(mobile);

        // combineLatest emits once every field has emitted, and textChanges emits the current text
        // on subscription, so the button state is set at once; the function reads the fields
        // directly rather than its arguments.
        Observable.combineLatest(com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mEt_Mobile),
                com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mEt_VerifierCode),
                com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mEt_NewPassword),
                new Function3<CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence charSequence1, CharSequence charSequence2, CharSequence charSequence3) throws Exception {
                        boolean isEmptyMobile = TextUtils.isEmpty(mEt_Mobile.getText().toString().trim());
                        // isEmptyCode and isEmptyPwd are true when those fields have text, so the
                        // result is true only when all three fields are filled.
                        boolean isEmptyCode = !TextUtils.isEmpty(mEt_VerifierCode.getText().toString().trim());
                        boolean isEmptyPwd = !TextUtils.isEmpty(mEt_NewPassword.getText().toString().trim());
                        return (!isEmptyMobile && isEmptyCode && isEmptyPwd);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The enabled flag and the background are switched together so the
                            // look matches the state.
                            mBtn_ResetPwdSave.setEnabled(true);
                            mBtn_ResetPwdSave.setBackground(getResources().getDrawable(R.drawable.selector_green_radius2));
                        } else {
                            mBtn_ResetPwdSave.setEnabled(false);
                            mBtn_ResetPwdSave.setBackground(getResources().getDrawable(R.drawable.selector_gray_radius2));
                        }
                    }
                });
    }

    @OnClick({R.id.activity_reset_pwd_verifier_code_btn, R.id.activity_reset_pwd_save_btn})
    public void onClick(View view) {
        // Read for both buttons; each branch checks it for emptiness first, then with
        // ValidateUtils.isMobile.
        String strMobile = mEt_Mobile.getText().toString().trim();

        switch (view.getId()) {
            case R.id.activity_reset_pwd_verifier_code_btn:
                // 获取验证码
                if (TextUtils.isEmpty(strMobile)) {
                    ToastUtils.showShort("请输入手机号码！");
                } else if (!ValidateUtils.isMobile(strMobile)) {
                    ToastUtils.showShort("请输入正确的手机号码！");
                } else {
                    ApiRequests.postParam(this,
                            ParamUtils.getInstance()
                                    .setURL("appReg/getMobileCode.do")
                                    .setParam("mobile", strMobile)
                                    .setParam("type", 2), new ResponseCallback() {
                                @Override
                                public void onSuccess(Context context, String data) {
                                    BaseParser parser = JsonUtils.getBaseParser(data);
                                    // On ret 1 the msg field of the response data is shown and the
                                    // button's countdown starts; otherwise the server message is
                                    // shown and no countdown starts.
                                    if (parser.getRet() == 1) {
                                        ToastUtils.showShort(JsonUtils.getString(parser.getData(), "msg"));
                                        mTimerBtn_VerifierCode.startTimer();
                                    } else {
                                        ToastUtils.showShort(parser.getMsg());
                                    }
                                }

                                @Override
                                public void onFailure(Context context, Throwable t) {
                                    ToastUtils.showShort("服务器连接失败，请重试！");
                                }
                            });
                }
                break;
            case R.id.activity_reset_pwd_save_btn:
                // Checks run in order and only the first failure is shown; for example, a
                // 5-character password stops at the length check before isNumberLength7 is
                // consulted.
                ViewHelper.hideKeyboard(this);
                String strVerifierCode = mEt_VerifierCode.getText().toString().trim();
                String strNewPwd = mEt_NewPassword.getText().toString().trim();

                if (TextUtils.isEmpty(strMobile)) {
                    ToastUtils.showShort("请输入手机号码！");
                } else if (!ValidateUtils.isMobile(strMobile)) {
                    ToastUtils.showShort("请输入正确的手机号码！");
                } else if (TextUtils.isEmpty(strVerifierCode)) {
                    ToastUtils.showShort("请输入验证码！");
                } else if (TextUtils.isEmpty(strNewPwd)) {
                    ToastUtils.showShort("请输入登录密码！");
                } else if (strNewPwd.length() < 6) {
                    ToastUtils.showShort("登录密码长度不能小于6位！");
                } else if (ValidateUtils.isNumberLength7(strNewPwd)) {
                    ToastUtils.showShort("登录密码不能是8位以下纯数字！");
                } else {
                    LoadingDialogHelper.getInstance().show(this);
                    ApiRequests.postParam(this,
                            ParamUtils.getInstance()
                                    .setURL("appReg/findPwd.do")
                                    .setParam("mobile", strMobile)
                                    .setParam("code", strVerifierCode)
                                    .setParam("password", strNewPwd), new ResponseCallback() {
                                @Override
                                public void onSuccess(Context context, String data) {
                                    BaseParser parser = JsonUtils.getBaseParser(data);
                                    // Only ret 1 closes the screen; any other value keeps the
                                    // inputs so the user can retry.
                                    if (parser.getRet() == 1) {
                                        ToastUtils.showShort("重置密码成功！");
                                        ResetPasswordActivity.this.finish();
                                    } else {
                                        ToastUtils.showShort(parser.getMsg());
                                    }
                                }

                                @Override
                                public void onFailure(Context context, Throwable t) {
                                    ToastUtils.showShort("服务器连接失败，请重试！");
                                }
                            });

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the countdown here keeps the timer from running on after the activity is gone.
        mTimerBtn_VerifierCode.cancelTimer();
        ViewHelper.hideKeyboard(this);
        super.onDestroy();
    }
}
