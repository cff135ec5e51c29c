/*
 * Lets a user enter a name, an ID number and an employee number, prefilled from the launching
 * intent, and submits them to check their identity as an agent. The clear icon beside each field
 * follows both that field's text and its focus. The confirm button is enabled and recoloured by an
 * Rx stream that combines the name and ID fields. Tapping confirm posts the inputs with the stored
 * city and user id and shows a loading dialog until the reply comes. A successful reply opens
 * VerifierIDStatusDialogFragment, whose confirm closes the screen, and every call to finish
 * returns RESULT_OK to the caller.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.VerifierIdData;
import com.ixvebex.agent.fragment.VerifierIDStatusDialogFragment;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.ViewHelper;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

/**
 * 验证经纪人身份界面
 */
public class VerifierIdActivity extends FCBBaseActivity {


    /**
     * Assigned from the layout by VerifierIdActivity_ViewBinding; onCreate uses all of these right
     * after bindViews, so they must be bound by then.
     */
    @BindView(R.id.activity_verifier_id_name_et)
    EditText mEt_Name;

    @BindView(R.id.activity_verifier_id_card_et)
    EditText mEt_IdCard;

    @BindView(R.id.activity_verifier_id_employ_id_et)
    EditText mEt_EmployId;

    @BindView(R.id.activity_verifier_id_confirm_btn)
    Button mBtn_VerifierConfirm;

    /**
     * Clear icons: each one is shown while its field holds text, and focus moving into a field
     * hides the other two.
     */
    @BindView(R.id.activity_verifier_id_name_clear_iv)
    ImageView mIv_NameClear;

    @BindView(R.id.activity_verifier_id_id_card_clear_iv)
    ImageView mIv_IdCardClear;

    @BindView(R.id.activity_verifier_id_employ_id_clear_iv)
    ImageView mIv_EmployIdClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifier_id);
        bindViews();

        setTitleText("身份核验");
        // A missing extra gives null, and TextView.setText treats null as empty text, so an absent
        // value just leaves the field blank.
        Intent intent = getIntent();
        String name = intent.getStringExtra("extra_name");
        String verifyIdCard = intent.getStringExtra("extra_verify_id_card");
        String verifyAgencyNumber = intent.getStringExtra("extra_verify_agency_number");
        mEt_Name.setText(name);
        mEt_IdCard.setText(verifyIdCard);
        mEt_EmployId.setText(verifyAgencyNumber);
        // Puts the cursor at the end of the prefilled name; TextUtils.isEmpty also covers a null
        // extra, in which case the cursor stays at 0.
        mEt_Name.setSelection(TextUtils.isEmpty(name) ? 0 : name.length());  //光标移动到最右侧
        //EditText监听
        mEt_Name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    mIv_NameClear.setVisibility(View.GONE);
                } else {
                    mIv_NameClear.setVisibility(View.VISIBLE);
                }
            }
        });
        mEt_IdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    mIv_IdCardClear.setVisibility(View.GONE);
                } else {
                    mIv_IdCardClear.setVisibility(View.VISIBLE);
                }
            }
        });
        mEt_EmployId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    mIv_EmployIdClear.setVisibility(View.GONE);
                } else {
                    mIv_EmployIdClear.setVisibility(View.VISIBLE);
                }
            }
        });
        //EditText焦点监听
        mEt_Name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the icon follows the trimmed text, so whitespace-only input leaves it
                // hidden. The other two icons are hidden so that at most the focused field shows
                // one, and losing focus always hides this icon.
                if (hasFocus) {
                    if (TextUtils.isEmpty(mEt_Name.getText().toString().trim())) {
                        mIv_NameClear.setVisibility(View.GONE);
                    } else {
                        mIv_NameClear.setVisibility(View.VISIBLE);
                    }
                    mIv_EmployIdClear.setVisibility(View.GONE);
                    mIv_IdCardClear.setVisibility(View.GONE);
                } else {
                    mIv_NameClear.setVisibility(View.GONE);
                }
            }
        });
        // Same focus rule as the name field, applied to the ID number field.
        mEt_IdCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (TextUtils.isEmpty(mEt_IdCard.getText().toString().trim())) {
                        mIv_IdCardClear.setVisibility(View.GONE);
                    } else {
                        mIv_IdCardClear.setVisibility(View.VISIBLE);
                    }
                    mIv_NameClear.setVisibility(View.GONE);
                    mIv_EmployIdClear.setVisibility(View.GONE);
                } else {
                    mIv_IdCardClear.setVisibility(View.GONE);
                }
            }
        });
        // Same focus rule as the name field, applied to the employee number field.
        mEt_EmployId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (TextUtils.isEmpty(mEt_EmployId.getText().toString().trim())) {
                        mIv_EmployIdClear.setVisibility(View.GONE);
                    } else {
                        mIv_EmployIdClear.setVisibility(View.VISIBLE);
                    }
                    mIv_NameClear.setVisibility(View.GONE);
                    mIv_IdCardClear.setVisibility(View.GONE);
                } else {
                    mIv_EmployIdClear.setVisibility(View.GONE);
                }
            }
        });

        // 姓名与身份证号都填写（身份证号至少15位）时才可点击确认按钮
        Observable.combineLatest(com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mEt_Name), com.jakewharton.rxbinding2.widget.RxTextView.textChanges(mEt_IdCard),
                new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence charSequence, CharSequence charSequence2) throws Exception {
                // The emitted values are ignored and both fields are read again and trimmed.
                // Example: a name "Li" with an 18-character ID gives true, while a 14-character ID
                // or an empty name gives false. The employee number takes no part, so it may stay
                // empty.
                boolean isCanName = !TextUtils.isEmpty(mEt_Name.getText().toString().trim());
                String idCardStr = mEt_IdCard.getText().toString().trim();
                boolean isCanIdCard = !TextUtils.isEmpty(idCardStr);
                boolean isCanIdCard2 = idCardStr.length() >= 15;
                return isCanName && isCanIdCard && isCanIdCard2;
            }
        }).subscribe(new Consumer() {
            // RxTextView.textChanges emits each field's current text on subscription, so this runs
            // once at once to set the button for the prefilled values, and again after every edit
            // of either field.
            @Override
            public void accept(Object result) throws Exception {
                Boolean inputValid = (Boolean) result;
                if (inputValid) {
                    mBtn_VerifierConfirm.setEnabled(true);
                    mBtn_VerifierConfirm.setBackground(getResources().getDrawable(R.drawable.selector_green_radius2));
                } else {
                    mBtn_VerifierConfirm.setEnabled(false);
                    mBtn_VerifierConfirm.setBackground(getResources().getDrawable(R.drawable.selector_gray_radius2));
                }
            }
        });
    }


    /**
     * Handles the confirm button and the three clear icons; VerifierIdActivity_ViewBinding routes
     * their clicks here through debounced listeners.
     */
    @OnClick({R.id.activity_verifier_id_confirm_btn, R.id.activity_verifier_id_name_clear_iv, R.id.activity_verifier_id_id_card_clear_iv, R.id.activity_verifier_id_employ_id_clear_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_verifier_id_confirm_btn:
                ViewHelper.hideKeyboard(VerifierIdActivity.this);
                String name = mEt_Name.getText().toString().trim();
                String idCard = mEt_IdCard.getText().toString().trim();
                String employId = mEt_EmployId.getText().toString().trim();
                // City and user id are read as ints from the locally stored UserInfo, not from the
                // form. The trimmed form values are sent as name, idNumber and licenceNumber.
                LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
                ParamUtils paramUtils = ParamUtils.getInstance()
                        .setURL("fcb/member/agencyVerify.do")    //验证经纪人身份
                        .setParam("city", localDataUtils.getInt(this, "city"))
                        .setParam("userId", localDataUtils.getInt(this, "userId"))
                        .setParam("name", name)
                        .setParam("idNumber", idCard)
                        .setParam("licenceNumber", employId);
                // The loading dialog is dismissed at the start of both callbacks, so it closes on
                // success and on failure alike.
                LoadingDialogHelper.getInstance().show(VerifierIdActivity.this, "正在核验...");
                ApiRequests.postParam(VerifierIdActivity.this, paramUtils, new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String result) {
                        LoadingDialogHelper.getInstance().dismiss();
                        BaseParser bp = JsonUtils.getBaseParser(result);
                        // A ret of 1 means the request was accepted, and any other value shows the
                        // server's message as a toast. If the data parses to null, nothing more is
                        // shown and the screen stays open.
                        if (bp.getRet() == 1) {
                            VerifierIdData verifierIdData = JsonUtils.getBean(bp.getData(), VerifierIdData.class);
                            if (verifierIdData != null) {
                                int verifierIdStatus = verifierIdData.getVerifyState();
                                VerifierIDStatusDialogFragment verifierIDStatusDialogFragment = new VerifierIDStatusDialogFragment();
                                Bundle bundle = new Bundle();
                                // The verify state reaches the dialog only through this argument
                                // key.
                                bundle.putInt("extra_verifier_id_status", verifierIdStatus);
                                verifierIDStatusDialogFragment.setArguments(bundle);
                                verifierIDStatusDialogFragment.show(getSupportFragmentManager(), "verifierIDStatusDialogFragment");
                                // The listener is attached after show. Confirming in the dialog
                                // finishes this activity, and that finish reports RESULT_OK.
                                verifierIDStatusDialogFragment.setOnStatusConfirmListener(new VerifierIDStatusDialogFragment.OnStatusConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        finish();
                                    }
                                });
                            }
                        } else {
                            Toast.makeText(VerifierIdActivity.this, bp.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable t) {
                        // A failed request shows a fixed retry toast. The form keeps its contents,
                        // so the user can submit again.
                        LoadingDialogHelper.getInstance().dismiss();
                        ToastUtils.showShort("服务器连接失败，请重试！");
                    }
                });
                break;
            case R.id.activity_verifier_id_name_clear_iv:
                // Clearing passes through the text watcher and the combined stream, so the icon
                // hides; clearing the name or the ID also disables the button.
                mEt_Name.setText("");
                break;
            case R.id.activity_verifier_id_id_card_clear_iv:
                mEt_IdCard.setText("");
                break;
            case R.id.activity_verifier_id_employ_id_clear_iv:
                mEt_EmployId.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        ViewHelper.hideKeyboard(VerifierIdActivity.this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The launching intent goes back unchanged as result data with RESULT_OK on every exit
        // that goes through finish, whatever the verification outcome.
        Intent data = getIntent();
        setResult(RESULT_OK, data);
        super.finish();
    }
}
