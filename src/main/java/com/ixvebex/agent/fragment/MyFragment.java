/*
 * Shows the signed-in agent's profile page. On view creation it hides the scroll content and
 * requests the user record from fcb/member/userInfo.do. On success it caches two fields locally,
 * fills the rows and reveals the content. Pull-to-refresh, a refresh broadcast received while
 * resumed, and successful returns from the mobile, auth and ID screens all rerun the same
 * loadUserInfo path. Row clicks open other screens, some for a result handled in onActivityResult,
 * and several click cases read fields of the last loaded mInfo. Logout clears push and chat state,
 * tells the server, removes stored keys and returns to the login screen.
 */
package com.ixvebex.agent.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.jpush.android.api.JPushInterface;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.base.lib.util.DensityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.BankActivity;
import com.ixvebex.agent.activity.LoginActivity;
import com.ixvebex.agent.activity.ModifyMobileActivity;
import com.ixvebex.agent.activity.MyAuthActivity;
import com.ixvebex.agent.activity.MyCommissionActivity;
import com.ixvebex.agent.activity.MyFbActivity;
import com.ixvebex.agent.activity.MyServiceActivity;
import com.ixvebex.agent.activity.ResetPasswordActivity;
import com.ixvebex.agent.activity.TradeInfoActivity;
import com.ixvebex.agent.activity.VerifierIdActivity;
import com.ixvebex.agent.bean.Share;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.GlideImageEngine;
import com.ixvebex.agent.util.ImageHelper;
import com.ixvebex.agent.util.ShareHelper;
import com.ixvebex.agent.util.ViewHelper;
import com.ixvebex.agent.widget.roundedimageview.RoundedImageView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.rong.imkit.RongIM;

import java.util.HashSet;
import java.util.List;

/**
 * Profile fragment whose views are injected by ButterKnife in onCreateView and released in
 * onDestroyView, so code that runs later, such as network callbacks, checks a bound field for null
 * first.
 */
public class MyFragment extends BaseFragment {
    @BindView(R.id.my_refresh_srll)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.my_sv)
    ScrollView mScrollView;

    @BindView(R.id.my_main_layout_ll)
    LinearLayout mLL_Main;

    @BindView(R.id.my_photo_riv)
    RoundedImageView mRoundIv_Photo;
    @BindView(R.id.my_name_tv)
    TextView mTv_Name;
    @BindView(R.id.my_fp_tv)
    TextView mTv_Invoice;
    @BindView(R.id.my_level_ll)
    LinearLayout mLL_Level;
    @BindView(R.id.my_score_tv)
    TextView mTv_Score;
    @BindView(R.id.my_commission_tv)
    TextView mTv_MyCommission;
    @BindView(R.id.my_member_service_tv)
    TextView mTv_MemberService;
    @BindView(R.id.my_member_deadline_tv)
    TextView mTv_MemberDeadline;
    @BindView(R.id.my_belong_agent_tv)
    TextView mTv_BelongAgent;
    @BindView(R.id.my_service_area_tv)
    TextView mTv_ServiceArea;
    @BindView(R.id.my_mobile_tv)
    TextView mTv_Mobile;
    @BindView(R.id.my_main_mobile_rl)
    RelativeLayout mRL_MainMobile;
    @BindView(R.id.img_main_mobile)
    ImageView mIvMainMobileArrow;
    @BindView(R.id.my_main_mobile_tv)
    TextView mTv_MainMobile;
    @BindView(R.id.my_fb_tv)
    TextView mTv_MyFb;
    @BindView(R.id.my_mail_tv)
    TextView mTv_Mail;
    @BindView(R.id.my_qrcode_status_tv)
    TextView mTv_QRCodeStatus;
    @BindView(R.id.my_verifier_id_status_tv)
    TextView mTv_VerifierIdStatus;

    @BindView(R.id.my_bank_rl)
    RelativeLayout mRL_Bank;
    @BindView(R.id.my_fp_rl)
    RelativeLayout mRL_Invoice;
    @BindView(R.id.my_commission_rl)
    RelativeLayout mRL_MyCommission;
    @BindView(R.id.my_tc_rl)
    RelativeLayout mRL_MyTc;
    @BindView(R.id.my_tc_iv)
    ImageView mIv_MyTC;
    @BindView(R.id.my_fb_rl)
    RelativeLayout mRL_MyFb;
    @BindView(R.id.my_qrcode_wx_rl)
    RelativeLayout mRL_QRCodeWx;
    @BindView(R.id.my_verifier_id_rl)
    RelativeLayout mRl_VerifierId;


    @BindView(R.id.my_rzxx_ll)
    LinearLayout mLL_RZXX;
    @BindView(R.id.my_rzxx_rl)
    RelativeLayout mRL_RZXX;
    @BindView(R.id.my_reset_password_rl)
    RelativeLayout mRl_ResetPassword;
    @BindView(R.id.my_share_tv)
    TextView mTv_Share;
    @BindView(R.id.my_logout_btn)
    Button mBtn_Logout;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    private PopupWindow popupWindow = null;
    /**
     * Latest user record from a successful load; it stays null until one arrives and is replaced
     * on each successful reload.
     */
    private UserInfo mInfo = null;

    /**
     * Context captured in onAttach and used for requests, Glide and the star views; loadUserInfo
     * does nothing while it is null.
     */
    private Context mContext = null;

    /**
     * Keeps the ButterKnife binding so onDestroyView can release the views.
     */
    private Unbinder unbinder;
    @BindView(R.id.view_top_bar)
    RelativeLayout topBarView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, null);
        // Binding must come before any bound field is touched below, including the top bar and the
        // refresh layout.
        unbinder = ButterKnife.bind(this, view);
        txtTitle.setText("");
        adjustTopBarPadding();

        LocalDataUtils config = LocalDataUtils.getInstance(UserInfo.class);
        // The stored site value decides whether the service-area row is shown; only an exact match
        // with the literal hides it.
        String site = config.getString(getActivity(), "site");
        if ("3.3.2.".equals(site)) {
            view.findViewById(R.id.my_area_rl).setVisibility(View.GONE);
        }

        // Any stored value other than 1 hides the ID verification row.
        int isVerifyAgencyNumber = config.getInt(getActivity(), "is_verify_agency_number");
        if (isVerifyAgencyNumber == 1) {
            mRl_VerifierId.setVisibility(View.VISIBLE);
        } else {
            mRl_VerifierId.setVisibility(View.GONE);
        }

        // 初始隐藏
        mScrollView.setVisibility(View.GONE);
        // Sized here, after binding, because adjustTopBarHeight needs topBarView; the content
        // stays hidden until bindUserInfo reveals it after the first successful load.
        adjustTopBarHeight();
        loadUserInfo();
        return view;
    }

    /**
     * Despite its name, this sets the pull-to-refresh spinner colour and makes a pull rerun
     * loadUserInfo. The spinner is stopped in both callbacks of that request.
     */
    private void adjustTopBarPadding() {
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.green));
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUserInfo();
            }
        });
    }

    // 获取用户信息
    private void loadUserInfo() {
        if (mContext != null) {
            LocalDataUtils config = LocalDataUtils.getInstance(UserInfo.class);
            // Posts the stored userId. Both callbacks stop the refresh spinner whichever path
            // started the load.
            ParamUtils param = ParamUtils.getInstance().setURL("fcb/member/userInfo.do").setParam("userId", config.getInt(mContext, "userId"));
            ApiRequests.postParam(mContext, param, new ResponseCallback() {
                @Override
                public void onSuccess(Context context, String resultJson) {
                    if (mSwipeRefresh == null) {    // the reply came after onDestroyView unbound the views
                        return;
                    }
                    mSwipeRefresh.setRefreshing(false);
                    BaseParser parser = JsonUtils.getBaseParser(resultJson);
                    // A ret of 1 is success: data is parsed into mInfo and, if non-null,
                    // trueUsername and agencyReceipt are cached before the views are filled and
                    // the chat profile is refreshed. Any other ret shows the server message and
                    // leaves the previous mInfo and views as they were.
                    if (parser.getRet() == 1) {
                        mInfo = JsonUtils.getBean(parser.getData(), UserInfo.class);
                        if (mInfo != null) {
                            LocalDataUtils config = LocalDataUtils.getInstance(UserInfo.class);
                            config.putString(getActivity(), "trueUsername", mInfo.getTrueUsername());
                            config.putInt(getActivity(), "agencyReceipt", mInfo.getAgencyReceipt());
                            bindUserInfo();
                            refreshRongUserInfo();
                        }
                    } else {
                        ToastUtils.showShort(parser.getMsg());
                    }
                }

                @Override
                public void onFailure(Context context, Throwable ex) {
                    if (mSwipeRefresh == null) {
                        return;
                    }
                    mSwipeRefresh.setRefreshing(false);
                    ToastUtils.showShort("");
                }
            });
        }
    }

    // 绑定用户个人信息
    private void bindUserInfo() {
        // Glide shows the default image while loading and on failure.
        Glide.with(mContext).load(mInfo.getPhoto())
                .error(R.drawable.phone_defaut)
                .placeholder(R.drawable.phone_defaut).dontAnimate().into(mRoundIv_Photo);
        mTv_Name.setText(mInfo.getUserName());
        mTv_Invoice.setText("未开票的金额" + mInfo.getReceiptMoney() + "");

        //User级别
        int level;
        // The stars are rebuilt on every bind, so clearing first stops repeated loads from
        // stacking more than five.
        mLL_Level.removeAllViews();

        // The grade maps to a tier (image set) and a count of lit stars out of five. Grade 7 gives
        // tier index 1 with 2 lit. A multiple of five borrows from the tier, so 10 gives tier 1
        // with all 5 lit. Grade 0 gives tier 0 with none lit.
        int starCount = mInfo.getServiceGrade() % 5;
        level = mInfo.getServiceGrade() / 5;
        if (starCount == 0 && level != 0) {
            level -= 1;
            starCount = 5;
        }
        // Tiers cap at the fourth image set with all stars lit. 20 already lands on tier 3 with 5
        // lit after the borrow, while 21 (tier 4, 1 star) is clamped to tier 3 with 5 lit.
        if (level >= 4) {
            level = 3;
            starCount = 5;
        }

        int[] resLevel = new int[]{R.drawable.level_1, R.drawable.level_2, R.drawable.level_3, R.drawable.level_4};
        int[] resLevelGray = new int[]{R.drawable.level_1_gray, R.drawable.level_2_gray, R.drawable.level_3_gray, R.drawable.level_4_gray};
        // There are always five stars. Lit ones use the tier's colour image and the rest use its
        // gray image, so the tier still shows with none lit. Sizes are raw pixels: 36 by 32 with a
        // 6 px right margin.
        for (int i = 0; i < 5; i++) {
            ImageView iv = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(36, 32);
            params.setMargins(0, 0, 6, 0);
            iv.setLayoutParams(params);
            if (i < starCount) {
                iv.setBackgroundResource(resLevel[level]);
            } else {
                iv.setBackgroundResource(resLevelGray[level]);
            }
            mLL_Level.addView(iv);
        }
        mTv_Score.setText(mInfo.getCommonPoints() + "");
        mTv_MyCommission.setText(mInfo.getMyMoney() + "");
        mTv_MemberService.setText(mInfo.getPackageName());

        String tmp = mInfo.getLiftDay() + "";
        // The end index of the coloured span adds the digit count of getLiftDay, so 30 days adds 2
        // and 365 adds 3.
        ViewHelper.setTextWithColor(mTv_MemberDeadline, "".length(), "".length() + String.valueOf(mInfo.getLiftDay()).length(), androidx.core.content.ContextCompat.getColor(getActivity(), R.color.text_primary), tmp);

        mTv_BelongAgent.setText(mInfo.getCompanyName());
        // An empty area name shows the city alone; otherwise the city and area are joined with a
        // dash.
        if (TextUtils.isEmpty(mInfo.getAreaName())) {
            mTv_ServiceArea.setText(mInfo.getCityName());
        } else {
            mTv_ServiceArea.setText(mInfo.getCityName() + "-" + mInfo.getAreaName());
        }
        mTv_Mobile.setText(mInfo.getMobile());
        mTv_MainMobile.setText(mInfo.getAgencyMobile());
        mTv_MyFb.setText(mInfo.getFcMoney());
        mTv_Mail.setText(mInfo.getEmail());

        // The first successful bind reveals the content hidden in onCreateView.
        mScrollView.setVisibility(View.VISIBLE);

        // brokerPayModel 不为 1 时禁用服务入口并隐藏房币入口
        if (mInfo.getBrokerPayModel() != 1) {
            // The service row stops reacting although its click binding stays. Its arrow image is
            // cleared and replaced by 15 dp of right padding, scaled by screen density, so the
            // text keeps its inset.
            mRL_MyTc.setClickable(false);
            mIv_MyTC.setBackgroundResource(0);
            mIv_MyTC.setPadding(0, 0, (int) (15 * DensityUtils.getDensity(mContext)), 0);
            mRL_MyFb.setVisibility(View.GONE);
        }
        // 二维码状态
        if (TextUtils.isEmpty(mInfo.getWeChatImg())) {
            mTv_QRCodeStatus.setText("");
        } else {
            mTv_QRCodeStatus.setText("");
        }
        // 身份验证状态
        int verifyState = mInfo.getVerifyState();
        if (verifyState == 1) {
            mTv_VerifierIdStatus.setText("");
        } else if (verifyState == -1) {
            mTv_VerifierIdStatus.setText("");
        } else {
            mTv_VerifierIdStatus.setText("");
        }

        // 是否有开票
        if (mInfo.getAgencyReceipt() == 1) {
            mRL_Invoice.setVisibility(View.VISIBLE);
        } else {
            mRL_Invoice.setVisibility(View.GONE);
        }

        // 主手机 权限控制
        if (mInfo.getLimitModifyMobile() == 1) {
            // When mobile changes are locked, the row stops reacting, its arrow is hidden, and the
            // number moves to the right edge with a 16 dp margin to fill the arrow's place.
            mRL_MainMobile.setClickable(false);
            mIvMainMobileArrow.setVisibility(View.GONE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTv_MainMobile.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = ViewHelper.dpToPx(getActivity(), 16.0F);
            mTv_MainMobile.setLayoutParams(params);
        }
    }


    @OnClick({R.id.my_bank_rl, R.id.my_fb_rl, R.id.my_tc_rl, R.id.my_fp_rl, R.id.my_qrcode_wx_rl, R.id.my_commission_rl,
            R.id.my_rzxx_ll, R.id.my_rzxx_rl, R.id.my_reset_password_rl, R.id.my_logout_btn, R.id.my_share_tv, R.id.my_main_mobile_rl, R.id.my_verifier_id_rl})
    @Override
    public void onClick(View view) {
        // One handler serves every listed row. The ID, fb, main-mobile and reset-password cases
        // read fields of the last loaded mInfo.
        switch (view.getId()) {
            case R.id.my_commission_rl: // 我的佣金
                startActivity(new Intent(getActivity(), MyCommissionActivity.class));
                break;
            case R.id.my_bank_rl: // 银行卡
                startActivity(new Intent(getActivity(), BankActivity.class));
                break;
            case R.id.my_tc_rl: // 我的服务
                startActivity(new Intent(getActivity(), MyServiceActivity.class));
                break;
            case R.id.my_fp_rl: // 我的发票
                // The invoice row opens the trade-info screen with type 3 in its extras.
                Intent intent = new Intent(getActivity(), TradeInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.my_verifier_id_rl: // 绑定验证身份证
                // Passes the current verification data and name. Request code 102 makes a
                // RESULT_OK return reload the profile.
                Intent intentId = new Intent(getActivity(), VerifierIdActivity.class);
                intentId.putExtra("extra_verify_agency_number", mInfo.getVerifyAgencyNumber());
                intentId.putExtra("extra_verify_id_card", mInfo.getVerifyIdCard());
                intentId.putExtra("extra_name", mInfo.getUserName());
                startActivityForResult(intentId, 102);
                break;
            case R.id.my_qrcode_wx_rl: // 上传二维码名片
                // Opens the Matisse image picker under request code 2; onActivityResult decodes a
                // QR code from the first chosen image.
                Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .imageEngine(new GlideImageEngine())
                        .forResult(2);
                break;
            case R.id.my_fb_rl: // 我的房币
                Intent fbIntent = new Intent(getActivity(), MyFbActivity.class);
                Bundle fbBundle = new Bundle();
                fbBundle.putString("myFb", mInfo.getFcMoney());
                fbBundle.putInt("Flag", 0);
                fbIntent.putExtras(fbBundle);
                startActivity(fbIntent);
                break;
            case R.id.my_main_mobile_rl: // 修改主手机
                Intent modifyMobileIntent = new Intent(getActivity(), ModifyMobileActivity.class);
                // Request code 100; onActivityResult expects result code 200 with a mobile extra.
                modifyMobileIntent.putExtra("extra_mobile", mInfo.getAgencyMobile());
                startActivityForResult(modifyMobileIntent, 100);
                break;
            case R.id.my_rzxx_ll: // 我的认证信息 个人头像部分
                // The header area uses request code 101 so a RESULT_OK return reloads the profile,
                // while the row below opens the same screen without waiting for a result.
                startActivityForResult(new Intent(getActivity(), MyAuthActivity.class), 101);
                break;
            case R.id.my_rzxx_rl: // 我的认证信息
                startActivity(new Intent(getActivity(), MyAuthActivity.class));
                break;
            case R.id.my_reset_password_rl: // 修改密码
                Intent resetPasswordIntent = new Intent(getActivity(), ResetPasswordActivity.class);
                // The mobile number is passed only when mobileVerify is positive; otherwise the
                // reset screen gets no extra_mobile.
                if (mInfo.getMobileVerify() > 0) {
                    resetPasswordIntent.putExtra("extra_mobile", mInfo.getMobile());
                }
                startActivity(resetPasswordIntent);
                break;
            case R.id.my_logout_btn: // 退出
                MaterialDialogHelper.with(getActivity()).content("\u662F\u5426\u9000\u51FA\u5F53\u524D\u8D26\u53F7\uFF1F").onPositive(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        // Sign-out runs in this order: leave chat, clear the push alias and tags
                        // with an empty set, stop push if it is running, then call the server.
                        // logoutServer reads userId while building its request, before
                        // clearLocalData removes that key, so swapping those two calls would leave
                        // it without the stored userId.
                        RongIM.getInstance().logout();
                        HashSet<String> set = new HashSet<>();
                        JPushInterface.setAliasAndTags(getActivity(), "", set, null);
                        if (!JPushInterface.isPushStopped(getActivity())) {
                            JPushInterface.stopPush(getActivity());
                        }
                        logoutServer();
                        clearLocalData();
                        // Starts the login screen, then finishes the hosting activity so back does
                        // not return to this profile.
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    }
                }).onNegative(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        //cancel
                    }
                }).build().show();
                break;
            case R.id.my_share_tv: // 分享
                // Builds the share bean and hands it to ShareHelper.shareWebPage with the attached
                // context.
                Share share = new Share();
                share.setContent("");
                share.setUrl("");
                share.setTitle("");
                share.setPicUrl("http://m.housing-portal.example/images/app/agent_logo.png");
                ShareHelper.shareWebPage(mContext, share, false, null, null);
                break;
            default:
                break;
        }
    }


    // 退出 服务器
    private void logoutServer() {
        // The request is fire-and-forget. Both callbacks are empty, so a failed server logout goes
        // unreported and local sign-out proceeds regardless.
        LocalDataUtils config = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils param = ParamUtils.getInstance().setURL("appLogin/agentLogout.do").setParam("userId", config.getInt(getActivity(), "userId"));
        ApiRequests.postParam(mContext, param, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String resultJson) {
            }

            @Override
            public void onFailure(Context context, Throwable ex) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a main-mobile result, the returned number is shown at once, then a reload syncs the
        // rest of the profile.
        if (requestCode == 100 && resultCode == 200) {
            String mobile = data.getStringExtra("mobile");
            mTv_MainMobile.setText(mobile);
            loadUserInfo();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            // Only the first picked path is decoded. An empty or undecodable result shows a toast
            // instead of the confirm dialog.
            final List<String> paths = Matisse.obtainPathResult(data);
            String result = QRCodeDecoder.syncDecodeQRCode(paths.get(0));
            if (!TextUtils.isEmpty(result)) {
                MaterialDialogHelper.with(getActivity()).title(R.string.tip).content("").onPositive(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        // On confirm, the image is decoded again rather than reusing result, and
                        // that text is sent by saveWxQrCode.
                        saveWxQrCode(QRCodeDecoder.syncDecodeQRCode(paths.get(0)));
                    }
                }).onNegative(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        //取消
                    }
                }).build().show();
            } else {
                ToastUtils.showShort("未识别到二维码");
            }
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            loadUserInfo();
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            loadUserInfo();
        }
    }

    private void saveWxQrCode(String result) {
        // A loading dialog covers the request and is dismissed in both callbacks.
        LoadingDialogHelper.getInstance().show(mContext, "");
        LocalDataUtils config = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils param = ParamUtils.getInstance().setURL("fcb/member/saveWxQrCode.do").setParam("userId", config.getInt(getActivity(), "userId"))
                .setParam("wxCode", result);
        ApiRequests.postParam(mContext, param, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String resultJson) {
                LoadingDialogHelper.getInstance().dismiss();
                BaseParser parser = JsonUtils.getBaseParser(resultJson);
                // On ret 1 the QR status text is updated in place without reloading the profile;
                // otherwise the server message is shown.
                if (parser.getRet() == 1) {
                    ToastUtils.showShort("");
                    mTv_QRCodeStatus.setText("");
                } else {
                    ToastUtils.showShort(parser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable ex) {
                LoadingDialogHelper.getInstance().dismiss();
                // On a network failure the toast shows the exception's own message.
                ToastUtils.showShort(ex.getMessage());
            }
        });
    }

    // 刷新融云用户信息
    private void refreshRongUserInfo() {
        LocalDataUtils config = LocalDataUtils.getInstance(UserInfo.class);
        // The chat user id is the stored numeric userId as text, so 42 becomes "42".
        int userId = config.getInt(getActivity(), "userId");

        if (mInfo != null) {
            String portrait = mInfo.getPhoto();
            // Uri.parse needs a non-null string, so a missing photo is replaced before parsing.
            if (mInfo.getPhoto() == null) {
                portrait = "";
            }
            // The same id, name and portrait go into the chat cache and into the current-user
            // record, so chat screens show the fresh profile.
            RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(String.valueOf(userId), mInfo.getUserName(), Uri.parse(portrait)));
            RongIM.getInstance().setCurrentUserInfo(new io.rong.imlib.model.UserInfo(String.valueOf(userId), mInfo.getUserName(), Uri.parse(portrait)));
        }
    }


    // 适当增加TopBar高度
    private void adjustTopBarHeight() {
        // 获取状态栏高度
        int result;
        // Reads the platform status_bar_height dimension; if the lookup finds nothing, it falls
        // back to 35 raw pixels.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        } else {
            result = 35;
        }

        if (topBarView != null) {
            ViewGroup.LayoutParams lp = topBarView.getLayoutParams();
            ViewGroup.MarginLayoutParams mlp;
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                mlp = (ViewGroup.MarginLayoutParams) lp;
            } else {
                // Params that are not margin params are wrapped into new margin params built from
                // them.
                mlp = new ViewGroup.MarginLayoutParams(lp);
            }
            // The bar height is 53 dp plus the status bar, and the status bar height becomes top
            // padding so the content sits below it. At density 3 with a 72 px status bar, that
            // gives 159 + 72 = 231 px.
            mlp.height = ImageHelper.dpToPx(getActivity(), 53.0F) + result;
            topBarView.setLayoutParams(mlp);
            topBarView.setGravity(Gravity.CENTER_VERTICAL);
            topBarView.setPadding(0, result, 0, 0);
        }
    }

    // 清除本地存储
    private void clearLocalData() {
        // 清除 Rong 缓存
        SharedPreferences spRong = getActivity().getSharedPreferences("rongCloudCache", Activity.MODE_PRIVATE);
        // Empties the chat cache preferences file with an asynchronous apply.
        SharedPreferences.Editor editor = spRong.edit();
        editor.clear();
        editor.apply();

        LocalDataUtils config = LocalDataUtils.getInstance(UserInfo.class);
        // Removes the session keys one by one; agencyReceipt, which loadUserInfo stores, is not in
        // this list.
        config.remove(getActivity(), "userId");
        config.remove(getActivity(), "userType");
        config.remove(getActivity(), "city");
        config.remove(getActivity(), "site");
        config.remove(getActivity(), "houseCommendName");
        config.remove(getActivity(), "wdUrl");
        config.remove(getActivity(), "netShop");
        config.remove(getActivity(), "TITLE");
        config.remove(getActivity(), "CONTENT");
        config.remove(getActivity(), "userName");
        config.remove(getActivity(), "status");
        config.remove(getActivity(), "prompt");
        config.remove(getActivity(), "agencyId");
        config.remove(getActivity(), "sortId");
        config.remove(getActivity(), "trueUsername");
    }


    @Override
    protected boolean shouldAdjustStatusBar() {
        // Returns false; this fragment handles its own top-bar offset in adjustTopBarHeight.
        return false;
    }

    /**
     * Reloads the profile on the refresh action. It is registered only between onResume and
     * onPause, so broadcasts sent while paused are not received.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BroadcastHelper.ACTION_FB_REFRESH.equals(intent.getAction())) {
                loadUserInfo();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        BroadcastHelper.registerReceiver(getActivity(), refreshReceiver, BroadcastHelper.ACTION_FB_REFRESH);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Unregistering is wrapped so that any exception it throws is swallowed.
            BroadcastHelper.unregisterReceiver(getActivity(), refreshReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding nulls the bound fields, which is what pending request callbacks test
            // through mSwipeRefresh.
            unbinder.unbind();
        }
    }
}
