/*
 * Runs a login screen with two modes, picked from a two-tab bar: account plus password, or phone
 * number plus a one-time code requested from the server. Text-change streams dim or enable the
 * single login button, and onClick sends a tap to loginWithAccount or loginWithPhone depending on
 * mIsPhoneLogin. The code request stores a selected user id and a registration flag, and a later
 * phone login sends them, so the order is request code, then log in. On success with user type 2
 * the profile is saved and the navigation screen opens; other user types go to a
 * profile-completion flow. A broadcast can close the screen, and onDestroy releases the timer,
 * subscriptions and receiver.
 */
package com.ixvebex.agent.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.DesUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.data.ValidateUtils;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.base.lib.widget.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.bean.TabEntity;
import com.ixvebex.agent.bean.UserState;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.view.SplitPhoneEditText;
import com.ixvebex.agent.widget.TimerButton;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses methods inherited from FCBBaseActivity for view binding, the loading dialog, opening
 * screens and back handling; this class only wires the login form around them.
 */
public class LoginActivity extends FCBBaseActivity {

    /**
     * Tab position 0 selects account login and position 1 selects phone-code login; the listener
     * in initViews relies on those two positions.
     */
    @BindView(R.id.activity_login_tab_layout)
    CommonTabLayout mCommonTabLayout;

    @BindView(R.id.activity_login_code_et)
    EditText mEtCode;

    /**
     * Container for the code input and timer, shown only in phone mode; mRLPassword is its
     * account-mode counterpart.
     */
    @BindView(R.id.activity_login_code_rl)
    RelativeLayout mRLCode;

    @BindView(R.id.activity_login_password_rl)
    RelativeLayout mRLPassword;

    /**
     * Eye icon that toggles password masking; the password watcher shows it only while the
     * password field holds text.
     */
    @BindView(R.id.activity_login_pwd_visible_iv)
    ImageView mIvPwdVisible;

    /**
     * Countdown started after a successful code request and cancelled in onDestroy so it does not
     * keep running after the screen is gone.
     */
    @BindView(R.id.activity_login_code_timer_view)
    TimerButton mTimerView;

    /**
     * Phone entry that reports its number through a listener into mPhone; validation and requests
     * use mPhone, not this view's text.
     */
    @BindView(R.id.activity_login_split_phone_et)
    SplitPhoneEditText mEtSplitPhone;

    /**
     * Clear icon for the account field, shown only while the account text is non-empty.
     */
    @BindView(R.id.activity_login_clear_iv)
    ImageView mIvClear;

    @BindView(R.id.login_user_et)
    EditText mEtAccount;

    @BindView(R.id.login_pwd_et)
    EditText mEtPassword;

    /**
     * One button serves both login modes, so whichever enable stream emitted last decides whether
     * it is clickable.
     */
    @BindView(R.id.login_login_btn)
    Button mBtnLogin;


    @BindView(R.id.login_user_agreement_content_tv)
    TextView mTvAgreementContent;

    /**
     * Local store used for the remembered account, its encrypted password and the profile fields
     * written by saveUserInfo.
     */
    private LocalDataUtils mLocalData;
    /**
     * Set only after a successful account login; if encryption throws it keeps its previous value,
     * which is null on the first attempt, and that value is what gets stored.
     */
    private String mEncryptedPassword = null;
    /**
     * Empty means no account chosen; the code response and the account-pick dialog set it, and
     * loginWithPhone sends it as selectedUserId.
     */
    private String mSelectedUserId = "";
    /**
     * Becomes 1 only when the code response reports flag 0, otherwise 0; sent as usersreg in the
     * phone login.
     */
    private int mUserRegFlag = 0;
    /**
     * Starts false, so the screen is in account mode until tab 1 is selected.
     */
    private boolean mIsPhoneLogin = false;

    private CompositeDisposable mDisposables;
    /**
     * Phone number as last reported by the split phone view; cleared on every tab switch so a
     * number from an earlier session is not reused.
     */
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before bindViews, and views must be bound before initViews and
        // restoreSavedAccount touch them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ImmersionBar.with(this)
                .transparentNavigationBar()
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
        BroadcastHelper.registerReceiver(this, mFinishReceiver, BroadcastHelper.ACTION_FINISH_LOGIN_ACTIVITY);
        // Created before initViews because initViews adds its subscriptions to it; creating it
        // later would fail on the first add.
        mDisposables = new CompositeDisposable();
        mLocalData = LocalDataUtils.getInstance(UserInfo.class);
        bindViews();
        initViews();
        // Runs after initViews so the restored text passes through the already subscribed streams
        // and the login button reflects the restored account and password.
        restoreSavedAccount();
    }

    /**
     * Closes this screen when another part of the app broadcasts ACTION_FINISH_LOGIN_ACTIVITY; the
     * null check skips intents that carry no action.
     */
    private BroadcastReceiver mFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals(BroadcastHelper.ACTION_FINISH_LOGIN_ACTIVITY))
                finish();
        }
    };


    @Override
    public void initViews() {
        super.initViews();
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // Two entries give the tab bar positions 0 and 1 that the selection listener below
        // handles.
        tabEntities.add(new TabEntity("", 0, 0));
        tabEntities.add(new TabEntity("", 0, 0));
        mCommonTabLayout.setTabData(tabEntities);
        // Each switch flips mIsPhoneLogin, swaps which input groups are visible and clears all
        // four fields and mPhone, so no value from one mode carries into the other; clearing the
        // text also makes the streams dim the button.
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    mIsPhoneLogin = false;
                    mRLCode.setVisibility(View.GONE);
                    mRLPassword.setVisibility(View.VISIBLE);
                    mEtSplitPhone.setVisibility(View.GONE);
                    mEtAccount.setVisibility(View.VISIBLE);
                    mEtPassword.setText("");
                    mEtCode.setText("");
                    mEtSplitPhone.setText("");
                    mEtAccount.setText("");
                    mPhone = "";
                } else if (position == 1) {
                    mIsPhoneLogin = true;
                    mRLCode.setVisibility(View.VISIBLE);
                    mRLPassword.setVisibility(View.GONE);
                    mEtSplitPhone.setVisibility(View.VISIBLE);
                    mEtAccount.setVisibility(View.GONE);
                    mEtAccount.setText("");
                    mEtPassword.setText("");
                    mEtCode.setText("");
                    mEtSplitPhone.setText("");
                    mPhone = "";

                }
            }


            @Override
            public void onTabReselect(int position) {

            }
        });

        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming is not applied here, so a password of only spaces still shows the eye
                // icon.
                if (TextUtils.isEmpty(s.toString())) {
                    mIvPwdVisible.setVisibility(View.GONE);
                } else {
                    mIvPwdVisible.setVisibility(View.VISIBLE);

                }

            }
        });

        mEtSplitPhone.setSplitA(3);
        mEtSplitPhone.setSplitB(4);
        // mPhone is changed only by this listener and by the tab switch, so every later phone
        // check reads what the view last reported.
        mEtSplitPhone.setCurrentPhoneListener(new SplitPhoneEditText.PhoneChangeListener() {
            @Override
            public void onPhoneChanged(String currentPhone) {
                mPhone = currentPhone;
            }
        });


        // combineLatest emits once both fields have produced a value, and textChanges supplies
        // each field's current text when subscribed, so the button state is computed right away.
        // The function reads the fields directly and trims them, so an account of "  " with
        // password "x" yields false and the button is dimmed.
        Disposable accountDisposable = Observable.combineLatest(RxTextView.textChanges(mEtAccount), RxTextView.textChanges(mEtPassword), new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence charSequence, CharSequence charSequence2) throws Exception {
                String trim = mEtAccount.getText().toString().trim();
                String trim1 = mEtPassword.getText().toString().trim();
                boolean isUserNameEmpty = TextUtils.isEmpty(trim) ? true : false;
                boolean isPasswordEmpty = TextUtils.isEmpty(trim1) ? true : false;
                return (!isUserNameEmpty) && (!isPasswordEmpty);
            }
        }).subscribe(this::setAccountLoginEnabled);
        mDisposables.add(accountDisposable);

        // Same pattern for phone mode, but the phone side is judged by mPhone rather than the
        // displayed text; the phone view's text changes only serve to trigger a new check.
        Disposable codeDisposable = Observable.combineLatest(RxTextView.textChanges(mEtSplitPhone), RxTextView.textChanges(mEtCode), new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence charSequence, CharSequence charSequence2) throws Exception {
                String trim = mEtCode.getText().toString().trim();
                boolean phone = TextUtils.isEmpty(mPhone);
                boolean isPasswordEmpty = TextUtils.isEmpty(trim) ? true : false;
                return (!phone) && (!isPasswordEmpty);
            }
        }).subscribe(this::setPhoneLoginEnabled);
        mDisposables.add(codeDisposable);

        // The agreement text is built from four parts, and the span bounds below are the running
        // lengths of those same parts: the second and the fourth parts become links. Changing any
        // part means changing the matching length expressions too.
        String text = "" + "" + "" + "";
        SpannableString spannableString = new SpannableString(text);
        // Opens JustWebActivity with the agreement page in extra_load_url; updateDrawState draws
        // the link in the paint's link colour without an underline.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, JustWebActivity.class);
                intent.putExtra("extra_load_url", "http://member.agency.example/agencyAppUserServiceProtocol.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, JustWebActivity.class);
                intent.putExtra("extra_load_url", "http://member.agency.example/agencyAppPrivacyPolicy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan1, "".length(), ("" + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, ("" + "" + "").length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colour spans cover the same two ranges as the click spans, so the linked parts get
        // title_text_color.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_text_color)), "".length(), ("" + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_text_color)), ("" + "" + "").length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        mTvAgreementContent.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAgreementContent.setText(spannableString);
    }

    /**
     * Disabled means not clickable and drawn at half opacity; enabled restores full opacity.
     */
    private void setAccountLoginEnabled(Boolean enabled) throws Exception {
        if (enabled) {
            mBtnLogin.setClickable(true);
            mBtnLogin.setAlpha(1);
        } else {
            mBtnLogin.setClickable(false);
            mBtnLogin.setAlpha(0.5f);
        }

    }

    /**
     * Same behaviour as setAccountLoginEnabled, kept separate for the phone-mode stream; both act
     * on the one shared button.
     */
    private void setPhoneLoginEnabled(Boolean enabled) throws Exception {
        if (enabled) {
            mBtnLogin.setClickable(true);
            mBtnLogin.setAlpha(1);
        } else {
            mBtnLogin.setClickable(false);
            mBtnLogin.setAlpha(0.5f);
        }
    }

    /**
     * Fills the account form from the local store. The password is stored encrypted and decrypted
     * here; if decryption throws, the field receives the stored string unchanged.
     */
    private void restoreSavedAccount() {
        String Account_password = mLocalData.getString(this, "password");
        String Account_serial = mLocalData.getString(this, "account");
        if (!TextUtils.isEmpty(Account_serial)) {
            mEtAccount.setText(Account_serial);
            mEtAccount.setSelection(Account_serial.length());
        }
        if (!TextUtils.isEmpty(Account_password)) {
            try {
                Account_password = DesUtils.decrypt(Account_password);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mEtPassword.setText(Account_password);
        }

        // Added after the restored text is set, so the clear icon reacts only to later edits of
        // the account field.
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    mIvClear.setVisibility(View.GONE);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @OnClick({R.id.login_forget_pwd_tv, R.id.activity_login_pwd_visible_iv, R.id.login_register_tv, R.id.login_login_btn, R.id.activity_login_clear_iv, R.id.activity_login_code_timer_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_login_clear_iv://一键清除
                mEtPassword.setText("");
                mEtAccount.setText("");
                break;
            case R.id.activity_login_pwd_visible_iv://设置密码是否可见
                // A field not yet set to HideReturnsTransformationMethod counts as masked, so the
                // first tap reveals the password and the next one masks it again.
                if (mEtPassword.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvPwdVisible.setImageDrawable(getResources().getDrawable(R.drawable.ic_password_hide));
                } else {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                    mIvPwdVisible.setImageDrawable(getResources().getDrawable(R.drawable.ic_password_show));

                }
                // Changing the transformation can move the cursor, so it is put back at the end;
                // the trimmed length never exceeds the real length, so the selection stays in
                // range.
                String text = mEtPassword.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    mEtPassword.setSelection(text.length());
                }
                break;
            case R.id.login_login_btn://登录
                // The mode chosen by the tab decides which login runs; validation happens inside
                // each login method.
                if (mIsPhoneLogin) {
                    loginWithPhone();
                } else {
                    loginWithAccount();
                }
                break;
            case R.id.activity_login_code_timer_view://验证码获取
                // Validation matches loginWithPhone, so a code is requested only for a non-empty
                // number that ValidateUtils accepts as a mobile number.
                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtils.showShort("请输入手机号码！");
                    return;

                }
                if (!ValidateUtils.isMobile(mPhone)) {
                    ToastUtils.showShort("请输入正确的手机号码！");
                    return;
                }

                showEmptyLoadingDialog();
                ApiRequests.postParam(this, ParamUtils.getInstance().setURL("appLogin/getCode.do")
                        .setParam("mobile", mPhone)
                        .setParam("appId", 3), new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String response) {
                        // Both the activity's loading dialog and the LoadingDialogHelper one are
                        // dismissed, covering either way the request may have shown it.
                        dismissLoadingDialog();
                        BaseParser baseParser = JsonUtils.getBaseParser(response);
                        LoadingDialogHelper.getInstance().dismiss();
                        // ret 1 marks success; only then does the countdown start, so a failed
                        // request leaves the timer free for another try.
                        if (baseParser.getRet() == 1) {
                            ToastUtils.showShort("动态码发送成功，请注意查收！");
                            mTimerView.startTimer();
                            // flag 0 means a registration is needed (mUserRegFlag 1), flag 1 means
                            // a single existing account (mUserRegFlag 0); in both cases no account
                            // is preselected. Any other value means several accounts share this
                            // number and the user must pick one.
                            int flag = JsonUtils.getInt(baseParser.getData(), "flag");
                            if (flag == 0) {
                                mSelectedUserId = "";
                                mUserRegFlag = 1;
                            } else if (flag == 1) {
                                mSelectedUserId = "";
                                mUserRegFlag = 0;
                            } else {//显示dialog，让用户选择要绑定的账号
                                mUserRegFlag = 0;
                                String data = JsonUtils.getString(baseParser.getData(), "usersList");
                                List<UserState> userStateList = JsonUtils.getList(data, UserState.class);
                                // The dialog appears only when the list parses to at least one
                                // entry; otherwise mSelectedUserId keeps whatever value it had
                                // before.
                                if (userStateList != null && userStateList.size() > 0) {

                                    View view1 = View.inflate(LoginActivity.this, R.layout.view_showaccount, null);
                                    LinearLayout llay_account = view1.findViewById(R.id.llay_accounts);
                                    // The list is cleared before rows are added so that child i
                                    // lines up with userStateList entry i, which the row click
                                    // handler depends on.
                                    llay_account.removeAllViews();
                                    for (int i = 0; i < userStateList.size(); i++) {
                                        View account = View.inflate(LoginActivity.this, R.layout.item_account, null);
                                        TextView Txt_Name = account.findViewById(R.id.txt_name);
                                        ImageView Img_Chose = account.findViewById(R.id.img_chose);
                                        UserState userState = userStateList.get(i);
                                        // Only accounts with status 1 get a choose icon and a
                                        // click listener; other rows are shown but cannot be
                                        // selected.
                                        if (userState.getUserStatus() != 1) {
                                            Img_Chose.setBackgroundResource(0);
                                            Txt_Name.setText(userState.getUsername() + "(" + userState.getUserType() + "");
                                        } else {
                                            Img_Chose.setBackgroundResource(R.drawable.img_choose_out);
                                            Txt_Name.setText(userState.getUsername() + "(" + userState.getUserType() + ")");
                                            account.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Walks the sibling rows by index, taking the tapped
                                                    // row's user id and resetting every icon by status
                                                    // before marking the tapped row. For example,
                                                    // tapping the second of three rows sets
                                                    // mSelectedUserId to the id of entry 1 and gives
                                                    // only that row the selected icon.
                                                    ViewGroup viewGroup = (ViewGroup) v.getParent();
                                                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                                                        View childAt = viewGroup.getChildAt(i);
                                                        UserState userState1 = userStateList.get(i);
                                                        if (v.equals(childAt)) {
                                                            mSelectedUserId = userState1.getUserId() + "";
                                                        }
                                                        if (userState1.getUserStatus() == 1) {
                                                            setCheckedBackground(childAt, R.drawable.img_choose_out);
                                                        } else {
                                                            setCheckedBackground(childAt, 0);
                                                        }

                                                    }
                                                    setCheckedBackground(v, R.drawable.img_choose_in);
                                                }
                                            });
                                        }
                                        llay_account.addView(account);
                                    }
                                    final AlertDialog.Builder Alert = new AlertDialog.Builder(LoginActivity.this);
                                    Alert.setTitle("请选择绑定的账号")
                                            .setView(llay_account)
                                            .setPositiveButton("", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // An empty id or "0" counts as no choice and only
                                                    // shows a toast; a real id is what loginWithPhone
                                                    // will send.
                                                    if (!TextUtils.isEmpty(mSelectedUserId) && !"0".equals(mSelectedUserId)) {
                                                        dialog.dismiss();
                                                    } else {
                                                        ToastUtils.showShort("请选择一个账号绑定此号码！");
                                                    }
                                                }
                                            }).setNegativeButton("", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).create().show();
                                }
                            }

                        } else {
                            // Any ret other than 1 shows the server's own message.
                            ToastUtils.showShort(baseParser.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable throwable) {
                        dismissLoadingDialog();
                        ToastUtils.showShort("");
                    }
                });
                break;
            case R.id.login_register_tv:
                openActivity(this, RegisterActivity.class, null);
                break;
            case R.id.login_forget_pwd_tv:
                openActivity(this, ForgotPwdActivity.class, null);
                break;
        }
    }

    /**
     * Logs in with phone and code. mSelectedUserId and mUserRegFlag come from the last code
     * request, or "" and 0 if none was made. The JPush registration id of this device is sent with
     * the request.
     */
    private void loginWithPhone() {
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(mPhone)) {
            ToastUtils.showShort("请输入手机号码！");
            return;

        }
        if (!ValidateUtils.isMobile(mPhone)) {
            ToastUtils.showShort("请输入正确的手机号码！");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入动态码！");
            return;
        }

        showEmptyLoadingDialog();
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("appLogin/login.do")
                .setParam("mobile", mPhone)
                .setParam("selectedUserId", mSelectedUserId)
                .setParam("usersreg", mUserRegFlag)
                .setParam("type", 2)//1:账号登录  2：验证码登录
                .setParam("appId", 3)
                .setParam("code", code)
                .setParam("registrationID", JPushInterface.getRegistrationID(this)), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                dismissLoadingDialog();
                BaseParser baseParser = JsonUtils.getBaseParser(response);
                if (baseParser.getRet() == 1) {
                    UserInfo userInfo = JsonUtils.getBean(baseParser.getData(), UserInfo.class);
                    // Users whose type is not 2 are sent to PerfectInfoActivity with from set to 1
                    // and nothing is saved; only type 2 saves the profile, opens NavigateActivity
                    // and closes this screen. Phone login does not store an account or password.
                    if (userInfo.getUserType() != 2) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("UserInfo", userInfo);
                        bundle.putInt("from", 1);
                        openActivity(LoginActivity.this, PerfectInfoActivity.class, bundle);
                    } else {
                        saveUserInfo(userInfo);
                        Intent intent = new Intent(LoginActivity.this, NavigateActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                dismissLoadingDialog();
                ToastUtils.showShort("");

            }
        });
    }

    /**
     * Logs in with the trimmed account and password. Empty fields stop with a toast before any
     * request, so the button's dimmed state is not the only guard.
     */
    private void loginWithAccount() {
        String account = mEtAccount.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();

        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShort("请输入用户名/手机号/邮箱！");
            return;

        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("");
            return;
        }

        showEmptyLoadingDialog();

        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("appLogin/login.do")
                .setParam("username", account)
                .setParam("password", password)
                .setParam("type", 1)//1:账号登录  2：验证码登录
                .setParam("appId", 3)
                .setParam("registrationID", JPushInterface.getRegistrationID(this)), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                dismissLoadingDialog();
                BaseParser baseParser = JsonUtils.getBaseParser(response);
                if (baseParser.getRet() == 1) {
                    UserInfo userInfo = JsonUtils.getBean(baseParser.getData(), UserInfo.class);
                    // For types other than 2 a dialog shows the server's tips: the positive button
                    // opens appUrl in an external viewer, the negative one opens
                    // PerfectInfoActivity without the from extra used by phone login.
                    if (userInfo.getUserType() != 2) {
                        final MaterialDialog materialDialog = new MaterialDialog(LoginActivity.this);
                        materialDialog.setMessage(userInfo.getTips());
                        materialDialog.setPositiveButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                materialDialog.dismiss();
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(userInfo.getAppUrl()));
                                startActivity(intent);
                            }
                        });
                        materialDialog.setNegativeButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                materialDialog.dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("UserInfo", userInfo);
                                openActivity(LoginActivity.this, PerfectInfoActivity.class, bundle);
                            }
                        });
                        materialDialog.show();
                    } else {
                        // Type 2 saves the profile and also stores the account and encrypted
                        // password under the keys that restoreSavedAccount reads on the next
                        // launch.
                        saveUserInfo(userInfo);
                        mLocalData.putString(LoginActivity.this, "account", "" + account);
                        try {
                            mEncryptedPassword = DesUtils.encrypt(password);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mLocalData.putString(LoginActivity.this, "password", mEncryptedPassword);
                        Intent intent = new Intent(LoginActivity.this, NavigateActivity.class);
                        startActivity(intent);
                        finish();
                    }

                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                dismissLoadingDialog();
                ToastUtils.showShort("");
            }
        });
    }

    /**
     * Writes the profile into the local store under fixed keys, then copies selected values into
     * the UserSession instance. String fields built with "" + turn a null getter result into the
     * text "null"; the other string fields are stored as returned.
     */
    private void saveUserInfo(UserInfo userInfo) {
        mLocalData.putInt(LoginActivity.this, "userId", userInfo.getUserId());
        mLocalData.putInt(LoginActivity.this, "userType", userInfo.getUserType());
        mLocalData.putInt(LoginActivity.this, "city", userInfo.getCity());
        mLocalData.putString(LoginActivity.this, "site", userInfo.getSite());
        mLocalData.putString(LoginActivity.this, "photo", userInfo.getPhoto());
        mLocalData.putString(LoginActivity.this, "houseCommendName", userInfo.getHouseCommendName());
        mLocalData.putString(LoginActivity.this, "wdUrl", userInfo.getWdUrl());
        mLocalData.putString(LoginActivity.this, "shareWdUrl", userInfo.getShareWdUrl());
        mLocalData.putInt(LoginActivity.this, "netShop", userInfo.getNetShop());
        mLocalData.putString(LoginActivity.this, "TITLE", userInfo.getTitle());
        mLocalData.putString(LoginActivity.this, "CONTENT", userInfo.getContent());
        mLocalData.putString(LoginActivity.this, "userName", userInfo.getUserName());
        mLocalData.putString(LoginActivity.this, "phone", userInfo.getMobile());
        mLocalData.putInt(LoginActivity.this, "status", userInfo.getStatus());
        mLocalData.putString(LoginActivity.this, "prompt", userInfo.getPrompt());
        mLocalData.putInt(LoginActivity.this, "agencyId", userInfo.getAgencyId());
        mLocalData.putInt(LoginActivity.this, "sortId", userInfo.getSortId());
        mLocalData.putString(LoginActivity.this, "prompt", userInfo.getPrompt());
        mLocalData.putString(LoginActivity.this, "userPassword", "" + userInfo.getPassword());
        mLocalData.putString(LoginActivity.this, "refreshtoken", "" + userInfo.getFccsRefreshToken());
        mLocalData.putString(LoginActivity.this, "accesstoken", "" + userInfo.getFccsAccessToken());

        UserSession.getInstance().setUserInfo(userInfo);
        UserSession.getInstance().setCompanyId(userInfo.getCity());
        UserSession.getInstance().setCityId(userInfo.getUserId());
        UserSession.getInstance().setUserType(userInfo.getUserType());
        UserSession.getInstance().setPhone(userInfo.getFccsAccessToken());
        UserSession.getInstance().setNickname(userInfo.getFccsRefreshToken());
        UserSession.getInstance().setAccessToken(userInfo.getShareWdUrl());
    }


    // 设置账号条目中选择图标的背景
    public void setCheckedBackground(View view, int backgroundResourceStr) {
        // Expects an item_account row to be a LinearLayout whose first child is a RelativeLayout
        // holding the icon as its second child; any other shape is silently left unchanged. A
        // resource id of 0 clears the icon background.
        if (view instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) view;
            if (linearLayout.getChildAt(0) instanceof RelativeLayout) {
                RelativeLayout child = (RelativeLayout) linearLayout.getChildAt(0);
                child.getChildAt(1).setBackgroundResource(backgroundResourceStr);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back handling comes from the base class rather than the default close.
        exitOnBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, disposes the text subscriptions and unregisters the receiver
        // registered in onCreate, so none of them outlive the screen.
        mTimerView.cancelTimer();
        mDisposables.dispose();
        BroadcastHelper.unregisterReceiver(this, mFinishReceiver);
    }
}
