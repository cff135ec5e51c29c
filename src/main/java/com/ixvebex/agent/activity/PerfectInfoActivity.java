/*
 * Collects the remaining registration details for a user whose UserInfo arrives as an intent
 * extra, then submits them and signs the user in. onCreate reads the extras and decides two things
 * from the profile: whether the phone and code row is shown (from mobileVerify) and whether the
 * city row can be tapped (from usersTypeCount). It also fetches a customer-service phone list in
 * the background. City, area and company are picked in child activities started with request codes
 * 100, 200 and 201, and onActivityResult writes each pick into the fields that the confirm handler
 * later checks and sends. On a successful submit it broadcasts so the login screens close, stores
 * the returned profile locally, fills UserSession and opens NavigateActivity.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.data.ValidateUtils;
import com.base.lib.util.DensityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.bean.CityInfo;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.view.SplitPhoneEditText;
import com.ixvebex.agent.widget.TimerButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class PerfectInfoActivity extends FCBBaseActivity {
    @BindView(R.id.llay_mobile)
    LinearLayout llayMobile;
    @BindView(R.id.perfect_title_tv)
    TextView mTvTitle;
    @BindView(R.id.rlay_city)
    RelativeLayout rlayCity;
    @BindView(R.id.edt_mobile)
    SplitPhoneEditText mEtSplitPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.btn_code)
    TimerButton btnCode;
    @BindView(R.id.edt_real_name)
    EditText edtRealName;
    @BindView(R.id.perfect_company_tv)
    TextView mTvCompany;
    @BindView(R.id.perfect_info_city_arrow_iv)
    ImageView mIvCityArrow;
    @BindView(R.id.txt_city)
    TextView txtCity;
    @BindView(R.id.txt_area)
    TextView txtArea;

    /**
     * Zero means no city is known yet; both the area row and the confirm button refuse to go on
     * while it is zero.
     */
    private int cityId = 0;
    /**
     * Passed to the area picker as an extra and replaced whenever a different city is chosen.
     */
    private float cityLevel = 0;
    /**
     * The selected city's site value, which the area picker needs to list areas for that city.
     */
    private String site = "";
    /**
     * An empty string means no business area is chosen; it is cleared whenever the city changes,
     * so an area from the old city is never submitted.
     */
    private String areaId = "";


    /**
     * The profile passed in by the caller; confirm reads its mobileVerify again, and on success
     * its password is what gets stored locally.
     */
    private UserInfo userInfo;
    // 验证手机号码
    private String phone;
    private int userId = 0;
    // 默认为0
    private int from = 0;
    // 选择公司返回的 agency_id
    private int agencyId;

    /**
     * Null until loadCustomServices succeeds; until then showServiceDialog shows nothing.
     */
    private List<String> customerServicePhones;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_info);
        bindViews();
        initViews();
        setTitleText("完善信息");

        // Everything below needs a non-null userInfo, so the screen closes at once if the extras
        // or the UserInfo entry are missing.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        userInfo = (UserInfo) extras.getSerializable("UserInfo");
        if (userInfo == null) {
            finish();
            return;
        }
        from = extras.getInt("from", 0);
        userId = userInfo.getUserId();

        // mobileVerify 为 0 表示手机号未验证
        if (userInfo.getMobileVerify() == 0) {
            // 未验证 验证码显示 手机号码输入框
            llayMobile.setVisibility(View.VISIBLE);
        } else {
            llayMobile.setVisibility(View.GONE);
        }
        // usersTypeCount 为 0 时可以选择城市
        if (userInfo.getUsersTypeCount() == 0) {
            mIvCityArrow.setVisibility(View.VISIBLE);
            rlayCity.setClickable(true);
        } else {
            mIvCityArrow.setVisibility(View.GONE);
            rlayCity.setClickable(false);
        }
        // Seeding the city from the profile lets a user whose city row is locked still pass the
        // cityId check on confirm.
        txtCity.setText(userInfo.getCityName());
        cityId = userInfo.getCity();
        site = userInfo.getSite();
        cityLevel = userInfo.getCityLevel();

        // Started after userInfo is known; the list is only needed later, when the restricted city
        // is picked or submitted.
        loadCustomServices();
    }

    @Override
    public void initViews() {
        super.initViews();
        // The callback receives the keyboard height; 0 means the keyboard is hidden, so the large
        // title shows again and the toolbar title is cleared.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int i) {
                if (i == 0) {
                    mTvTitle.setVisibility(View.VISIBLE);
                    setTitleText("");
                } else {
                    mTvTitle.setVisibility(View.GONE);
                    setTitleText("注册账号");
                }
            }
        });

        mEtSplitPhone.setSplitA(3);
        mEtSplitPhone.setSplitB(4);
        // Keeps the phone field in step with the text on every change, so later checks see what is
        // currently typed.
        mEtSplitPhone.setCurrentPhoneListener(new SplitPhoneEditText.PhoneChangeListener() {
            @Override
            public void onPhoneChanged(String mPhone) {
                phone = mPhone;
            }
        });
    }

    /**
     * Asks the server for customer-service numbers; a ret of 1 means success, and any other value
     * shows the server's message.
     */
    private void loadCustomServices() {
        ApiRequests.postParam(PerfectInfoActivity.this, ParamUtils.getInstance().setURL("fcb/deploy/getCustomService.do"),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String response) {
                        BaseParser result = JsonUtils.getBaseParser(response);
                        if (result.getRet() == 1) {
                            // A TypeToken is needed because List<String> loses its element type at
                            // runtime, so Gson could not otherwise build the list from the JSON
                            // array.
                            Type type = new TypeToken<List<String>>() {
                            }.getType();//转为集合类型
                            Gson gson = new Gson();
                            customerServicePhones = gson.fromJson(result.getData(), type);
                        } else {
                            ToastUtils.showShort(result.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable e) {
                        ToastUtils.showShort("服务器连接失败，请重试！");
                    }
                });
    }

    @OnClick({R.id.rlay_city, R.id.btn_confirm, R.id.rlay_area, R.id.btn_code, R.id.perfect_company_rl})
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rlay_city:
                Intent intent = new Intent(PerfectInfoActivity.this, ChooseCityActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.rlay_area:
                // The area picker needs the city's site and level, so it cannot be opened before a
                // city is known.
                if (cityId == 0) {
                    ToastUtils.showShort("请先选择您所在的城市！");
                    return;
                }
                Intent aIntent = new Intent(PerfectInfoActivity.this, ChoseAreaActivity.class);
                aIntent.putExtra("site", site);
                aIntent.putExtra("cityLevel", cityLevel);
                startActivityForResult(aIntent, 200);
                break;
            case R.id.btn_confirm:
                ParamUtils pUtils = ParamUtils.getInstance().setURL("appReg/perfectAgency.do");
                pUtils.setParam("userId", userId).setParam("appId", 3);

                // Phone and code are checked and sent only when the profile's mobile is
                // unverified, which is also the only case in which that row is visible.
                String code = edtCode.getText().toString().trim();
                String realName = edtRealName.getText().toString().trim();
                String company = mTvCompany.getText().toString().trim();
                if (userInfo.getMobileVerify() == 0) {
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showShort("请输入手机号码！");
                        return;
                    }
                    if (!ValidateUtils.isMobile(phone)) {
                        ToastUtils.showShort("请输入正确的手机号码！");
                        return;
                    }
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showShort("请输入验证码！");
                        return;
                    }
                    pUtils.setParam("mobile", phone).setParam("code", code);
                }
                if (TextUtils.isEmpty(realName)) {
                    ToastUtils.showShort("请输入您的真实姓名！");
                    return;
                }
                if (cityId == 0) {
                    ToastUtils.showShort("请先选择您所在的城市！");
                    return;
                }
                // City id 334 cannot register here; the customer-service dialog opens instead. If
                // the phone list has not loaded, the tap does nothing.
                if (cityId == 334) {
                    // 该城市需联系客服注册
                    showServiceDialog();
                    return;
                }
                if (TextUtils.isEmpty(areaId)) {
                    ToastUtils.showShort("请先选择业务范围！");
                    return;
                }
                if (TextUtils.isEmpty(company)) {
                    ToastUtils.showShort("请输入公司名称！");
                    return;
                }
                pUtils.setParam("name", realName)
                        .setParam("city", cityId).setParam("mobileVerify", userInfo.getMobileVerify())
                        .setParam("areaId", areaId).setParam("company", company);
                // Omitted when the company name was never picked from the search, leaving the
                // server without an agency id.
                if (agencyId > 0) {
                    pUtils.setParam("agencyId", agencyId);
                }
                // Dismissed in both callbacks, so a failed request does not leave the screen
                // blocked.
                showEmptyLoadingDialog();
                ApiRequests.postParam(PerfectInfoActivity.this, pUtils, new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String response) {
                        dismissLoadingDialog();
                        BaseParser result = JsonUtils.getBaseParser(response);
                        if (result.getRet() == 1) {
                            // This local shadows the field; the password stored below comes from
                            // the outer field through PerfectInfoActivity.this, not from the
                            // response.
                            UserInfo userInfo = JsonUtils.getBean(result.getData(), UserInfo.class);

                            // Sent before the new screen opens so that the login screens finish
                            // and back navigation does not return to them.
                            BroadcastHelper.sendBroadcast(PerfectInfoActivity.this, BroadcastHelper.ACTION_FINISH_LOGIN_ACTIVITY);
                            if (from == 1) {
                                BroadcastHelper.sendBroadcast(PerfectInfoActivity.this, BroadcastHelper.ACTION_FINISH_QUICK_LOGIN_ACTIVITY);
                            }

                            // Persists the response profile under fixed keys.
                            LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
                            localDataUtils.putInt(PerfectInfoActivity.this, "userId", userInfo.getUserId());
                            localDataUtils.putInt(PerfectInfoActivity.this, "userType", userInfo.getUserType());
                            localDataUtils.putInt(PerfectInfoActivity.this, "city", userInfo.getCity());
                            localDataUtils.putString(PerfectInfoActivity.this, "site", userInfo.getSite());
                            localDataUtils.putString(PerfectInfoActivity.this, "photo", userInfo.getPhoto());
                            localDataUtils.putString(PerfectInfoActivity.this, "houseCommendName", userInfo.getHouseCommendName());
                            localDataUtils.putString(PerfectInfoActivity.this, "wdUrl", userInfo.getWdUrl());
                            localDataUtils.putString(PerfectInfoActivity.this, "shareWdUrl", userInfo.getShareWdUrl());
                            localDataUtils.putInt(PerfectInfoActivity.this, "netShop", userInfo.getNetShop());
                            localDataUtils.putString(PerfectInfoActivity.this, "TITLE", userInfo.getTitle());
                            localDataUtils.putString(PerfectInfoActivity.this, "CONTENT", userInfo.getContent());

                            localDataUtils.putString(PerfectInfoActivity.this, "userName", userInfo.getUserName());
                            localDataUtils.putInt(PerfectInfoActivity.this, "status", userInfo.getStatus());
                            localDataUtils.putString(PerfectInfoActivity.this, "prompt", userInfo.getPrompt());

                            localDataUtils.putString(PerfectInfoActivity.this, "userPassword", PerfectInfoActivity.this.userInfo.getPassword());

                            UserSession.getInstance().setUserInfo(userInfo);
                            UserSession.getInstance().setCompanyId(userInfo.getCity());
                            UserSession.getInstance().setCityId(userInfo.getUserId());
                            UserSession.getInstance().setUserType(userInfo.getUserType());
                            UserSession.getInstance().setPhone(userInfo.getFccsAccessToken());
                            UserSession.getInstance().setNickname(userInfo.getFccsRefreshToken());
                            UserSession.getInstance().setAccessToken(userInfo.getShareWdUrl());

                            // Opened only after the local store and the session are filled.
                            launchActivity(PerfectInfoActivity.this, NavigateActivity.class, null);
                        } else {
                            ToastUtils.showShort(result.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable e) {
                        dismissLoadingDialog();
                        ToastUtils.showShort("服务器连接失败，请重试！");
                    }
                });
                break;
            case R.id.btn_code:
                // The same phone checks as on confirm, so a code is never requested for an empty
                // or malformed number.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号码！");
                    return;
                }
                if (!ValidateUtils.isMobile(phone)) {
                    ToastUtils.showShort("请输入正确的手机号码！");
                    return;
                }
                showEmptyLoadingDialog();
                ApiRequests.postParam(PerfectInfoActivity.this,
                        ParamUtils.getInstance().setURL("appReg/getMobileSms.do").setParam("mobile", phone).setParam("userId", userId),
                        new ResponseCallback() {
                            @Override
                            public void onSuccess(Context context, String response) {
                                dismissLoadingDialog();
                                BaseParser result = JsonUtils.getBaseParser(response);
                                if (result.getRet() == 1) {
                                    // mobileFlag picks which message key of the response to show;
                                    // the countdown starts in either case.
                                    if (JsonUtils.getInt(result.getData(), "mobileFlag") == 1) {
                                        ToastUtils.showShort(JsonUtils.getString(result.getData(), "msg"));
                                    } else {
                                        ToastUtils.showShort(JsonUtils.getString(result.getData(), "mobileMsg"));
                                    }
                                    // Starts the resend countdown; onDestroy cancels it.
                                    btnCode.startTimer();
                                } else {
                                    ToastUtils.showShort(result.getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Context context, Throwable e) {
                                dismissLoadingDialog();
                                ToastUtils.showShort("服务器连接失败，请重试！");
                            }
                        });
                break;
            case R.id.perfect_company_rl:
                startActivityForResult(new Intent(this, SearchCompanyActivity.class), 201);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing, because only RESULT_OK is handled.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                CityInfo cityInfo = (CityInfo) data.getSerializableExtra("cityInfo");
                // Picking the restricted city opens the service dialog and leaves the earlier
                // city, site and area untouched.
                if (cityInfo.getCity() == 334) {
                    showServiceDialog();
                } else {
                    // Picking the same city name again returns early, so the area already chosen
                    // is kept.
                    if (txtCity.getText().toString().equals(cityInfo.getCityName())) {
                        return;
                    }
                    txtCity.setText(cityInfo.getCityName());
                    cityId = cityInfo.getCity();
                    cityLevel = cityInfo.getCityLevel();

                    site = cityInfo.getSite();
                    // A new city means the old area no longer applies, so both its label and its
                    // id are reset.
                    txtArea.setText("");
                    areaId = "";
                }
            } else if (requestCode == 200) {
                CityInfo areaInfo = (CityInfo) data.getSerializableExtra("areaInfo");
                txtArea.setText(areaInfo.getArea());
                areaId = areaInfo.getAreaId();
            } else if (requestCode == 201) {
                // Only the company result guards against null data.
                if (data == null) {
                    return;
                }
                String companyName = data.getStringExtra("extra_name");
                mTvCompany.setText(companyName);
                agencyId = data.getIntExtra("agency_id", 0);
            }
        }
    }

    private void showServiceDialog() {
        // Does nothing when the phone list is null or empty, for example when loadCustomServices
        // failed.
        if (customerServicePhones == null || customerServicePhones.size() == 0) {
            return;
        }
        // Copied into an array because setItems takes a CharSequence array; the same final array
        // is read again in the click listener.
        final String[] cityNames = new String[customerServicePhones.size()];
        customerServicePhones.toArray(cityNames);
        new AlertDialog.Builder(this).setTitle("嘉兴站经纪人注册请联系客服").setItems(cityNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int pos) {
                // pos is the index of the tapped row, which matches the index in cityNames, the
                // array the rows were built from.
                callService(cityNames[pos]);
            }
        }).create().show();
    }

    /**
     * Asks for confirmation before calling the chosen number.
     */
    private void callService(final String servicePhone) {
        new AlertDialog.Builder(this)
                .setTitle("是否联系客服？").setMessage("拨打电话 " + servicePhone)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        DensityUtils.callPhone(PerfectInfoActivity.this, servicePhone, "call_phone");
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking after the activity is destroyed.
        btnCode.cancelTimer();
    }
}
