/*
 * Runs the agent sign-up form. The phone number comes from the split-phone field's listener, while
 * city, business area and company come back from child screens started for a result and are kept
 * in fields set in onActivityResult. The area and company pickers refuse to open until a city is
 * set, because they need its id, level and site. The code and confirm buttons validate input
 * locally, post through ApiRequests, and a successful registration opens the login screen. A
 * customer-service number list is fetched at creation and is shown only when one specific city id
 * is picked.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.ValidateUtils;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.base.lib.util.DensityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.CityInfo;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.view.SplitPhoneEditText;
import com.ixvebex.agent.widget.TimerButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 注册账号
 *
 */
public class RegisterActivity extends FCBBaseActivity {

    @BindView(R.id.edt_mobile)
    SplitPhoneEditText mEtSplitPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.register_pwd_visible_status_iv)
    ImageView mIvPwdVisibleStatus;
    @BindView(R.id.btn_code)
    TimerButton btnCode;
    @BindView(R.id.edt_real_name)
    EditText edtRealName;
    @BindView(R.id.txt_city)
    TextView txtCity;
    @BindView(R.id.edt_referee_mobile)
    EditText edtRefereeMobile;
    @BindView(R.id.txt_area)
    TextView txtArea;

    @BindView(R.id.register_company_tv)
    TextView mTvCompany;
    @BindView(R.id.register_title_tv)
    TextView mTvTitle;

    /**
     * Zero means no city has been chosen yet; the area picker, the company picker and the final
     * submit all check for zero.
     */
    private int cityId = 0;
    /**
     * Copied from the chosen city and passed to the area picker as a float extra.
     */
    private float cityLevel = 0;
    /**
     * site goes to the area picker. areaId stays empty until an area is picked and is reset
     * whenever the city changes, so an area from an earlier city cannot be submitted.
     */
    private String site = "", areaId = "";

    /**
     * Set only from the company search result; it is sent with the registration only when above
     * zero, and it is passed back into the company search when that opens again.
     */
    private int agencyId; // 中介公司id

    /**
     * Holds the value reported by the split-phone field's listener rather than the field's raw
     * text; it stays null until the listener first reports, and both send paths check for empty
     * first.
     */
    private String phone;
    /**
     * Null until the fetch succeeds; the service dialog returns without showing while it is null
     * or empty.
     */
    private List<String> customerServices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Runs after setContentView because it registers listeners on views from that layout.
        bindViews();
        setTitleText("注册");
        // Fetched at creation so the list is normally ready by the time a city result arrives.
        loadCustomService();
    }

    /**
     * Posts to the custom-service endpoint and, when ret is 1, parses the data field as a JSON
     * array of strings into customerServices; any other ret shows the server message and leaves
     * the list as it was.
     */
    private void loadCustomService() {
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("fcb/deploy/getCustomService.do"), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String result) {
                BaseParser parser = JsonUtils.getBaseParser(result);
                if (parser.getRet() == 1) {
                    // The anonymous TypeToken subclass keeps the List<String> element type, which
                    // a plain List.class would lose for Gson.
                    Type type = new TypeToken<List<String>>() {
                    }.getType();
                    customerServices = new Gson().fromJson(parser.getData(), type);
                } else {
                    ToastUtils.showShort(parser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // 根据软键盘状态动态隐藏标题
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int keyboardHeight) {
                // A height of zero means the keyboard is hidden, so the large in-page title shows
                // and the toolbar title is cleared. While the keyboard is up, the page title is
                // hidden and its text moves to the toolbar.
                if (keyboardHeight == 0) {
                    mTvTitle.setVisibility(View.VISIBLE);
                    setTitleText("");
                } else {
                    mTvTitle.setVisibility(View.GONE);
                    setTitleText("注册账号");
                }
            }
        });
        // 设置输入的手机号
        mEtSplitPhone.setSplitA(3);
        mEtSplitPhone.setSplitB(4);
        // Keeps the phone field updated on every change, so clicks read the latest number without
        // parsing the formatted text.
        mEtSplitPhone.setCurrentPhoneListener(new SplitPhoneEditText.PhoneChangeListener() {
            @Override
            public void onPhoneChanged(String phone) {
                RegisterActivity.this.phone = phone;
            }
        });
    }

    /**
     * One handler for all six click targets wired in the binding class, branching on view id.
     * Request codes 100, 200 and 201 here must match the branches in onActivityResult.
     */
    @Override
    @OnClick({R.id.btn_code, R.id.btn_confirm, R.id.rlay_city, R.id.rlay_area, R.id.register_company_rl, R.id.register_pwd_visible_status_iv})
    public void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rlay_city:
                startActivityForResult(new Intent(this,
                        ChooseCityActivity.class), 100);
                break;
            case R.id.rlay_area:
                // The area list depends on the chosen city's site and level, so it cannot open
                // before a city is set.
                if (cityId == 0) {
                    ToastUtils.showShort("请先选择您所在的城市！");
                } else {
                    intent = new Intent(this, ChoseAreaActivity.class);
                    intent.putExtra("site", site);
                    intent.putExtra("cityLevel", cityLevel);
                    startActivityForResult(intent, 200);
                }
                break;
            case R.id.btn_code:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号码！");
                } else if (!ValidateUtils.isMobile(phone)) {
                    ToastUtils.showShort("请输入正确的手机号码！");
                } else {
                    // The loading dialog is shown before the code request is posted.
                    LoadingDialogHelper.getInstance().show(this);
                    ApiRequests.postParam(this, ParamUtils.getInstance()
                            .setURL("appReg/getMobileCode.do")
                            .setParam("mobile", phone)
                            .setParam("type", 1), new ResponseCallback() {
                        @Override
                        public void onSuccess(Context context, String result) {
                            BaseParser parser = JsonUtils.getBaseParser(result);
                            // On ret 1 the toast shows the msg field nested inside data, not the
                            // top-level msg, and only then does the button's countdown start. On
                            // any other ret or a network failure the countdown is not started.
                            if (parser.getRet() == 1) {
                                ToastUtils.showShort(JsonUtils.getString(parser.getData(), "msg"));
                                btnCode.startTimer();
                            } else {
                                ToastUtils.showShort(parser.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Context context, Throwable error) {
                            ToastUtils.showShort("服务器连接失败，请重试！");
                        }
                    });
                }
                break;
            case R.id.btn_confirm:
                String smsCode = edtCode.getText().toString().trim();
                String pwd = edtPwd.getText().toString().trim();
                String name = edtRealName.getText().toString().trim();
                String company = mTvCompany.getText().toString().trim();
                String refereeMobile = edtRefereeMobile.getText().toString().trim();

                // Checks run in this order and stop at the first failure, so only one toast
                // appears. For example, with a valid phone, code 1234 and password abc12, the
                // check fails at 5 < 6 before the name, city or area are looked at.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号码！");
                } else if (!ValidateUtils.isMobile(phone)) {
                    ToastUtils.showShort("请输入正确的手机号码！");
                } else if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.showShort("请输入验证码！");
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShort("请输入登录密码！");
                } else if (pwd.length() < 6) {
                    ToastUtils.showShort("登录密码长度不能小于6位！");
                } else if (ValidateUtils.isNumberLength7(pwd)) {
                    ToastUtils.showShort("登录密码不能是8位以下纯数字！");
                } else if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("请输入您的真实姓名！");
                } else if (cityId == 0) {
                    ToastUtils.showShort("请先选择您所在的城市！");
                } else if (TextUtils.isEmpty(areaId)) {
                    ToastUtils.showShort("请先选择业务范围！");
                } else if (TextUtils.isEmpty(company)) {
                    ToastUtils.showShort("请输入公司名称！");
                } else if (!TextUtils.isEmpty(refereeMobile) && !ValidateUtils.isMobile(refereeMobile)) {
                    ToastUtils.showShort("请输入正确的推荐人手机号码！");
                } else {
                    LoadingDialogHelper.getInstance().show(this);
                    // refereeMobile is sent even when empty. agencyId is added below only when it
                    // is above zero, that is, after a company result carried a positive id.
                    ParamUtils params = ParamUtils.getInstance().setURL("appReg/regAgency.do")
                            .setParam("mobile", phone)
                            .setParam("code", smsCode)
                            .setParam("password", pwd)
                            .setParam("name", name)
                            .setParam("city", cityId)
                            .setParam("areaId", areaId)
                            .setParam("company", company)
                            .setParam("refereeMobile", refereeMobile);
                    if (agencyId > 0) {
                        params.setParam("agencyId", agencyId);
                    }
                    ApiRequests.postParam(this, params, new ResponseCallback() {
                        @Override
                        public void onSuccess(Context context, String result) {
                            BaseParser parser = JsonUtils.getBaseParser(result);
                            if (parser.getRet() == 1) {
                                ToastUtils.showShort("注册成功！");
                                launchActivity(RegisterActivity.this, LoginActivity.class, null);
                            } else {
                                ToastUtils.showShort(parser.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Context context, Throwable error) {
                            ToastUtils.showShort("服务器连接失败，请重试！");
                        }
                    });
                }
                break;
            case R.id.register_company_rl:
                // The company search is scoped by the chosen city id, so it needs a city first.
                // The current text and agency id are passed along with it.
                if (cityId == 0) {
                    ToastUtils.showShort("请先选择城市");
                } else {
                    intent = new Intent(this, SearchCompanyActivity.class);
                    intent.putExtra("city", cityId);
                    intent.putExtra("keyword", mTvCompany.getText().toString().trim());
                    intent.putExtra("agency_id", agencyId);
                    startActivityForResult(intent, 201);
                }
                break;
            case R.id.register_pwd_visible_status_iv:
                // Compares against the shared singleton to detect the current mode. Plain text
                // switches to masked with the hide icon; anything else, including the layout's
                // initial mode, switches to plain text with the show icon.
                if (edtPwd.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvPwdVisibleStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_password_hide));
                } else {
                    edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvPwdVisibleStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_password_show));
                }
                // After the switch the cursor goes to the end of the trimmed text. The trimmed
                // length is never longer than the text, so setSelection stays in range.
                String pwdTemp = edtPwd.getText().toString().trim();
                if (!TextUtils.isEmpty(pwdTemp)) {
                    edtPwd.setSelection(pwdTemp.length());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Lists the fetched numbers; tapping one opens a confirm dialog for that number.
     */
    private void showCustomServiceDialog() {
        if (customerServices == null || customerServices.size() == 0) return;
        // setItems takes an array, so the list is copied into one, and the listener indexes that
        // same array by the tapped position.
        final String[] services = new String[customerServices.size()];
        customerServices.toArray(services);
        new AlertDialog.Builder(this)
                .setTitle("嘉兴站经纪人注册请联系客服")
                .setItems(services, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        callCustomService(services[i]);
                    }
                })
                .create()
                .show();
    }

    /**
     * Asks before dialing. The positive button hands the number to DensityUtils.callPhone with the
     * tag "call_phone", and the negative button only dismisses.
     */
    private void callCustomService(final String number) {
        new AlertDialog.Builder(this)
                .setTitle("是否联系客服？")
                .setMessage("拨打电话 " + number)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DensityUtils.callPhone(RegisterActivity.this, number, "call_phone");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled picker leaves every field unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            CityInfo cityInfo = (CityInfo) data.getSerializableExtra("cityInfo");
            // Picking city 334 does not set the city; it only offers the customer-service numbers,
            // so cityId keeps its previous value.
            if (cityInfo.getCity() == 334) {
                showCustomServiceDialog();
            } else {
                // Fields update only when the name differs, so picking the same city again keeps
                // the chosen area. A new city clears the area text and areaId, which forces a
                // fresh area pick before submit.
                if (!txtCity.getText().toString().equals(cityInfo.getCityName())) {
                    txtCity.setText(cityInfo.getCityName());
                    cityId = cityInfo.getCity();
                    cityLevel = cityInfo.getCityLevel();
                    site = cityInfo.getSite();
                    txtArea.setText("");
                    areaId = "";
                }
            }
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            // The area picker returns a CityInfo too, carrying the area name and id.
            CityInfo cityInfo = (CityInfo) data.getSerializableExtra("areaInfo");
            txtArea.setText(cityInfo.getArea());
            areaId = cityInfo.getAreaId();
        } else if (requestCode == 201 && resultCode == RESULT_OK) {
            // A null intent leaves the company and agencyId unchanged. A result without agency_id
            // sets agencyId to 0, which keeps it out of the registration request.
            if (data != null) {
                String companyName = data.getStringExtra("extra_name");
                mTvCompany.setText(companyName);
                agencyId = data.getIntExtra("agency_id", 0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the code button's timer, which a successful code request started.
        btnCode.cancelTimer();
    }
}
