/*
 * Resets a password using the phone number, an SMS code and a new password. The split phone field
 * reports its text through a listener into the phone field, which the enable-state stream and both
 * request branches read. RxBinding's combineLatest over the three inputs toggles the confirm
 * view's clickability and opacity; that Disposable is disposed in onDestroy, which also cancels
 * the timer. The code view requests an SMS code and starts the countdown on success. The confirm
 * view validates locally, then posts to findPwd, and the eye icon toggles the password between
 * masked and plain text.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.ValidateUtils;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.view.SplitPhoneEditText;
import com.ixvebex.agent.widget.TimerButton;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.Observable;

/**
 * <p>
 * 描述：忘记密码
 */

public class ForgotPwdActivity extends FCBBaseActivity {
    @BindView(R.id.forget_pwd_title_tv)
    TextView mTvTitle;
    @BindView(R.id.edt_phone)
    SplitPhoneEditText mEtSplitPhone;
    @BindView(R.id.verify_code_timer_view)
    TimerButton mTimerView;
    @BindView(R.id.forget_pwd_confirm_tv)
    TextView mTvConfirm;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.forget_pwd_visible_status_iv)
    ImageView mIvPwdVisibleStatus;
    /**
     * Last value from the phone field's listener; it stays null until the listener fires, and
     * TextUtils.isEmpty treats null as empty.
     */
    private String phone;
    private io.reactivex.disposables.CompositeDisposable disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pwd);
        // Must exist before initListeners runs, because that method adds the enable-state
        // subscription to it.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        bindViews();
        setTitleText("忘记密码");
        initListeners();
    }

    public void initListeners() {
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A height of 0 means the keyboard is hidden: the large title returns and the bar
                // title is cleared; while the keyboard is open, the bar shows the title.
                if (height == 0) {
                    mTvTitle.setVisibility(View.VISIBLE);
                    setTitleText("");
                } else {
                    mTvTitle.setVisibility(View.GONE);
                    setTitleText("找回密码");
                }
            }
        });
        mEtSplitPhone.setSplitA(3);
        mEtSplitPhone.setSplitB(4);
        mEtSplitPhone.setCurrentPhoneListener(new SplitPhoneEditText.PhoneChangeListener() {
            @Override
            public void onPhoneChanged(String phoneText) {
                // The only place phone is written; every check below reads this value, not the
                // field's raw text.
                phone = phoneText;
            }
        });

        // the confirm button is enabled only while phone, code and password are all filled in
        Disposable canSubmit = Observable.combineLatest(
                com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mEtSplitPhone),
                com.jakewharton.rxbinding2.widget.RxTextView.textChanges(edtCode),
                com.jakewharton.rxbinding2.widget.RxTextView.textChanges(edtPwd), new Function3<CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence mobileText, CharSequence codeText, CharSequence pwdText) throws Exception {
                        // The lambda arguments are ignored: code and password are re-read from the
                        // views, and phone comes from the listener.
                        String code = edtCode.getText().toString().trim();
                        String pwd = edtPwd.getText().toString().trim();
                        boolean isMobile = !TextUtils.isEmpty(phone);
                        boolean isCode = !TextUtils.isEmpty(code);
                        boolean isPwd = !TextUtils.isEmpty(pwd);
                        // Example: phone set, code "1234", password "  " trims to empty, so this
                        // returns false and the confirm view is dimmed.
                        return isMobile && isCode && isPwd;

                    }
                }).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // textChanges emits the current text on subscribe, so this runs right away
                        // and the button starts dimmed when the fields are empty.
                        if (aBoolean) {
                            mTvConfirm.setClickable(true);
                            mTvConfirm.setAlpha(1.0f);
                        } else {
                            mTvConfirm.setClickable(false);
                            mTvConfirm.setAlpha(0.5f);
                        }
                    }
                });
        // Held so onDestroy can stop the stream from writing to views after the activity is gone.
        disposables.add(canSubmit);

    }

    @Override
    @OnClick({R.id.forget_pwd_confirm_tv, R.id.verify_code_timer_view, R.id.forget_pwd_visible_status_iv})
    public void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.forget_pwd_confirm_tv) {
            String code = edtCode.getText().toString().trim();
            String pwd = edtPwd.getText().toString().trim();
            // Checks run in order and only the first failure is shown: a password "12345" is
            // reported for length before the numeric rule is tried.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("请输入手机号码！");
            } else if (!ValidateUtils.isMobile(phone)) {
                ToastUtils.showShort("请输入正确的手机号码！");
            } else if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort("请输入验证码！");
            } else if (TextUtils.isEmpty(pwd)) {
                ToastUtils.showShort("请输入登录密码！");
            } else if (pwd.length() < 6) {
                ToastUtils.showShort("登录密码长度不能小于6位！");
            } else if (ValidateUtils.isNumberLength7(pwd)) {
                ToastUtils.showShort("登录密码不能是8位以下纯数字！");
            } else {
                LoadingDialogHelper.getInstance().showLoading(this);
                ApiRequests.postParam(this,
                        ParamUtils.getInstance().setURL("appReg/findPwd.do")
                                .setParam("mobile", phone)
                                .setParam("code", code)
                                .setParam("password", pwd),
                        new ResponseCallback() {
                            @Override
                            public void onSuccess(Context context, String result) {
                                BaseParser baseParser = JsonUtils.getBaseParser(result);
                                // Only ret 1 counts as success and closes the screen; other codes
                                // show the server's msg.
                                if (baseParser.getRet() == 1) {
                                    ToastUtils.showShort("找回密码成功！");
                                    ForgotPwdActivity.this.finish();
                                } else {
                                    ToastUtils.showShort(baseParser.getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Context context, Throwable throwable) {
                                ToastUtils.showShort("服务器连接失败，请重试！");
                            }
                        });
            }
        } else if (viewId == R.id.verify_code_timer_view) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("请输入手机号码！");
            } else if (!ValidateUtils.isMobile(phone)) {
                ToastUtils.showShort("请输入正确的手机号码！");
            } else {
                LoadingDialogHelper.getInstance().showLoading(this);
                ApiRequests.postParam(this,
                        ParamUtils.getInstance()
                                .setURL("appReg/getMobileCode.do")
                                .setParam("mobile", phone)
                                .setParam("type", 2),
                        new ResponseCallback() {
                            @Override
                            public void onSuccess(Context context, String result) {
                                BaseParser baseParser = JsonUtils.getBaseParser(result);
                                if (baseParser.getRet() == 1) {
                                    // On success the text shown comes from msg inside data, not
                                    // from the top-level msg.
                                    ToastUtils.showShort(JsonUtils.getString(baseParser.getData(), "msg"));
                                    // The countdown starts only after a ret 1 reply, not when the
                                    // request is sent.
                                    mTimerView.startTimer();
                                } else {
                                    ToastUtils.showShort(baseParser.getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Context context, Throwable throwable) {
                                ToastUtils.showShort("服务器连接失败，请重试！");
                            }
                        });
            }

        } else if (viewId == R.id.forget_pwd_visible_status_iv) {
            // Compared by identity with the singleton; anything else, including the password mask,
            // falls to the else branch and reveals the text.
            if (edtPwd.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mIvPwdVisibleStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_password_hide));
            } else {
                edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mIvPwdVisibleStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_password_show));
            }
            // Swapping the transformation can move the cursor, so it is put back at the trimmed
            // length. For "ab  " that is position 2, before the trailing spaces, and it never
            // exceeds the text length.
            String pwd = edtPwd.getText().toString().trim();
            if (!TextUtils.isEmpty(pwd)) {
                edtPwd.setSelection(pwd.length());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown and the text-change subscription before the base class tears down
        // the activity.
        mTimerView.cancelTimer();
        disposables.dispose();
        super.onDestroy();
    }

}
