/*
 * Runs the app's main screen: a five-tab bottom bar whose taps swap fragments inside one
 * container, plus a round of start-up work in onCreate. Tab switching flows from onViewClick to
 * showFragment to updateNavIcons, sharing selectedTab, currentPosition and five lazily created
 * fragment fields. Start-up posts independent ApiRequests calls for account refresh, chat token,
 * package expiry, payment config and throttled analytics, whose callbacks write into
 * LocalDataUtils, SPUtils, UserSession and SDK state. Incoming intents are routed at creation and
 * in onNewIntent. A tip above the bar is positioned once the window first gains focus, and
 * hideSpreadTips dismisses it when the discover tab is opened.
 */
package com.ixvebex.agent.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beecloud.BeeCloud;
import cn.jpush.android.api.JPushInterface;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.util.DensityUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.bean.BeeCloudPayInfo;
import com.ixvebex.agent.bean.VideoUploadInfo;
import com.ixvebex.agent.core.FCBApplication;
import com.ixvebex.agent.database.GreenDaoManager;
import com.ixvebex.agent.fragment.BaseFragment;
import com.ixvebex.agent.fragment.DiscoverFragment;
import com.ixvebex.agent.fragment.IndexFragment;
import com.ixvebex.agent.fragment.MyFragment;
import com.ixvebex.agent.fragment.PackageDueDialogFragment;
import com.ixvebex.agent.fragment.RentFragment;
import com.ixvebex.agent.fragment.SecondFragment;
import com.ixvebex.agent.greendao.VideoUploadInfoDao;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.net.UpdateManager;
import com.ixvebex.agent.receiver.JPushReceiver;
import com.ixvebex.agent.task.VideoUploadTask;
import com.ixvebex.agent.upload.UploadQueue;
import com.ixvebex.agent.util.NotificationUtils;
import com.meituan.android.walle.WalleChannelReader;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on FCBBaseActivity for statusBarView, createStatusBarView, addFullScreenFlag,
 * hasPhoneStatePermission and bindViews, and overrides its onViewClick hook for the bar's click
 * handling.
 */
public class NavigateActivity extends FCBBaseActivity {
    /**
     * The bottom bar container; its measured height sets the tip's bottom margin in
     * updateSpreadTips.
     */
    @BindView(R.id.main_bottom_nav_layout_ll)
    LinearLayout mLLNaviMain;
    /**
     * Index of the highlighted tab: 0 index, 1 second, 2 rent, 3 discover, 4 my. Only onViewClick
     * changes it, and only after showFragment returns, so updateNavIcons reads the tab being left.
     */
    private int selectedTab;//当前选中的 tab
    @BindView(R.id.main_bottom_nav_second_layout)
    FrameLayout mLayout_Second;// 二手房
    @BindView(R.id.main_bottom_nav_index_layout)
    FrameLayout mLayout_Index;// 首页
    @BindView(R.id.main_bottom_nav_discover_layout)
    FrameLayout mLayout_Discover;// 发现
    @BindView(R.id.main_bottom_nav_rent_layout)
    FrameLayout mLayout_Rent;// 租房
    @BindView(R.id.main_bottom_nav_my_layout)
    FrameLayout mLayout_My;// 我的
    /**
     * Tip view above the bar; updateSpreadTips decides whether it is visible and hideSpreadTips
     * animates it away.
     */
    @BindView(R.id.nave_spread_tips_rl)
    RelativeLayout mRLSpreadTips;
    @BindView(R.id.main_bottom_nav_second_iv)
    ImageView mIv_NavSecond;
    @BindView(R.id.main_bottom_nav_index_iv)
    ImageView mIv_NavIndex;
    @BindView(R.id.main_bottom_nav_discover_iv)
    ImageView mIv_NavDiscover;
    @BindView(R.id.main_bottom_nav_rent_iv)
    ImageView mIv_NavRentCustomer;
    @BindView(R.id.main_bottom_nav_my_iv)
    ImageView mIv_NavMy;
    @BindView(R.id.main_bottom_nav_second_title_tv)
    TextView mTv_NavSecondTitle;
    @BindView(R.id.main_bottom_nav_index_title_tv)
    TextView mTv_NavIndexTitle;
    @BindView(R.id.main_bottom_nav_discover_title_tv)
    TextView mTv_NavDiscoverTitle;
    @BindView(R.id.main_bottom_nav_rent_title_tv)
    TextView mTv_NavRentTitle;
    @BindView(R.id.main_bottom_nav_my_title_tv)
    TextView mTv_NavMyTitle;

    // fragment事务管理器
    private FragmentTransaction fragmentTransaction;

    private BaseFragment cachedFragment = null;

    /**
     * Each tab fragment stays null until its first visit and is then kept for the activity's life;
     * showFragment hides and shows these instances rather than replacing them.
     */
    private SecondFragment secondFragment = null;  // 二手房
    private RentFragment rentFragment = null; // 租房
    private MyFragment myFragment = null;     // 我的
    private IndexFragment indexFragment = null; //首页
    private DiscoverFragment discoverFragment = null; //发现


    //切换后展示的fragment
    private Fragment currentFragment;
    /**
     * Assigned in onCreate before fetchChatToken, checkPackageDue and loadBeeCloudConfig run, all
     * of which read it, as do their network callbacks.
     */
    private LocalDataUtils localData;
    /**
     * Written by both the refreshRongUserInfo and the checkPackageDue callbacks, so it holds
     * whichever userInfo.do response was parsed last.
     */
    private UserInfo userInfo;

    /**
     * Last tab chosen by a click, and the only value put into the saved-state bundle.
     */
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigate);
        // bindViews precedes showFragment(0), which reaches updateNavIcons and the @BindView
        // fields it changes.
        bindViews();
        UpdateManager.getInstance().checkUpdate(this, 3, 1, WalleChannelReader.getChannel(getApplicationContext()));
        initPushAndAnalytics();
        updateAccountInfo();
        // selectedTab still has its default 0 here, so updateNavIcons greys and then highlights
        // the same index tab.
        showFragment(0);

        // The grant and denial callbacks are empty, so the outcome of this storage permission
        // request changes nothing in this activity.
        AndPermission.with(this).runtime().permission("android.permission.WRITE_EXTERNAL_STORAGE").onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> grantedPermissions) {
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> deniedPermissions) {
            }
        }).start();

        //获取用户信息
        localData = LocalDataUtils.getInstance(UserInfo.class);
        UserSession.getInstance().setCityId(localData.getInt(NavigateActivity.this, "userId"));
        UserSession.getInstance().setUserType(localData.getInt(NavigateActivity.this, "userType"));
        UserSession.getInstance().setCompanyId(localData.getInt(NavigateActivity.this, "city"));
        UserSession.getInstance().setProjectId(localData.getInt(NavigateActivity.this, "newsFlag"));

        // fetchChatToken, checkPackageDue and loadBeeCloudConfig read localData, so they must stay
        // after its assignment above; updateAccountInfo and initPushAndAnalytics each fetch their
        // own LocalDataUtils instance and can run earlier.
        fetchChatToken();

        checkPackageDue();

        refreshPendingUploads();

        // Two notification paths are checked independently, a push_hw_action flag here and the
        // JPush extra payload at the end; each passes its content to
        // JPushReceiver.handleNotification.
        handlePushHwIntent();

        showNotificationDialog();

        loadBeeCloudConfig();

        initVrDayCount();

        handleJPushExtra();

    }

    /**
     * A bundle carrying the boolean push_hw_action set to true has its push_hw_content string
     * handed to a new JPushReceiver by direct call; missing extras or a false flag do nothing.
     */
    private void handlePushHwIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getBoolean("push_hw_action")) {
            String content = extras.getString("push_hw_content");
            JPushReceiver receiver = new JPushReceiver();
            receiver.handleNotification(this, content);
        }
    }

    /**
     * 点击通知携带数据
     */
    private void handleJPushExtra() {
        // A missing or empty JPush extra payload is ignored; otherwise it takes the same
        // handleNotification path as the push_hw_action case.
        String content = getIntent().getStringExtra(JPushInterface.EXTRA_EXTRA);
        if (!TextUtils.isEmpty(content)) {
            JPushReceiver receiver = new JPushReceiver();
            receiver.handleNotification(this, content);
        }
    }

    private void initVrDayCount() {
        // The boolean flag makes this a one-time write: the first launch stores today as
        // yyyy/MM/dd under sp_vr_day_count_down, and every later launch returns here and leaves
        // that date as it is.
        if (SPUtils.getInstance().getBoolean("sp_vr_is_set_day_count")) {
            return;
        }
        String date = TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()));
        SPUtils.getInstance().put("sp_vr_day_count_down", date);
        SPUtils.getInstance().put("sp_vr_is_set_day_count", true);
    }

    /**
     * Fetches payment SDK credentials for the stored city; only ret 1 with a parsed bean applies
     * them to BeeCloud and persists the app id, secret and WeChat app id in localData. Other ret
     * values and network failures leave earlier stored values untouched and show nothing.
     */
    private void loadBeeCloudConfig() {
        ParamUtils param = ParamUtils.getInstance();
        param.setURL("beeCloud/getConfig.do");
        param.setParam("city", localData.getInt(this, "city"));
        ApiRequests.postParam(this, param, new ResponseCallback() {
            @Override
            public void onSuccess(Context mContext, String response) {
                BaseParser parser = JsonUtils.getBaseParser(response);
                if (parser.getRet() == 1) {
                    BeeCloudPayInfo info = JsonUtils.getBean(parser.getData(), BeeCloudPayInfo.class);
                    if (info != null) {
                        BeeCloud.setAppIdAndSecret(info.getBc_appId(), info.getBc_appSecret());
                        localData.putString(NavigateActivity.this, "beecloud_id", info.getBc_appId());
                        localData.putString(NavigateActivity.this, "beecloud_app_secret", info.getBc_appSecret());
                        localData.putString(NavigateActivity.this, "beecloud_wxappid", info.getBc_wxappId());
                    }
                }
            }

            @Override
            public void onAnyResponse(Context mContext, Throwable e) {

            }
        });
    }

    private void showNotificationDialog() {
        final SharedPreferences sp = getSharedPreferences("sp_notification_setting", Context.MODE_PRIVATE);
        boolean isShowed = sp.getBoolean("sp_checked_notification", false);
        // Returns when notifications are already enabled or the prompt was seen before, so once
        // the dialog has been closed it does not come back unless the sp_notification_setting
        // preferences are cleared.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled() || isShowed) {
            //通知栏打开或者已经提示过
            return;
        }
        MaterialDialogHelper.create(this).title("消息推送设置")
                .content("因为 Android (安卓)系统的特殊性，请前往系统设置页面开启本应用的通知权限，提高消息接收能力（不同系统可能存在部分设置差异）。")
                .onPositive(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        // Both this handler and the dismiss listener set the same flag, so closing
                        // the dialog by any route marks the prompt as shown.
                        sp.edit().putBoolean("sp_checked_notification", true).apply();
                        // Opening the settings screen is limited to API 21 and above; on older
                        // devices the button only records the flag.
                        if (Build.VERSION.SDK_INT >= 21) {
                            NotificationUtils.openNotificationSettings(NavigateActivity.this);
                        }
                    }
                }).dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        sp.edit().putBoolean("sp_checked_notification", true).apply();
                    }
                })
                .build().show();
    }

    /**
     * Restores the upload indicator when the in-memory UploadQueue has no tasks, as a null or
     * empty map, but the database still holds VideoUploadInfo rows for the stored userId. For
     * example, three stored rows make the status bar view show a processing count of 3. When the
     * queue already holds tasks, the database is not queried.
     */
    private void refreshPendingUploads() {
        HashMap<Integer, VideoUploadTask> uploadTasks = UploadQueue.getInstance().getTasks();
        boolean isRefresh = uploadTasks == null || uploadTasks.size() == 0;
        if (isRefresh) {
            int userId = LocalDataUtils.getInstance(UserInfo.class).getInt(this, "userId");
            List<VideoUploadInfo> taskInfoList = GreenDaoManager.getInstance().getDaoSession(this).getVideoUploadInfoDao().queryBuilder()
                    .where(VideoUploadInfoDao.Properties.UserId.eq(userId))
                    .list();
            if (taskInfoList != null && taskInfoList.size() > 0) {
                int taskNum = taskInfoList.size();
                // statusBarView is created on demand so that showProcessingCount is called on a
                // non-null view.
                if (statusBarView == null) {
                    createStatusBarView();
                }
                statusBarView.showProcessingCount(taskNum);
                addFullScreenFlag();
            }
        }
    }

    /**
     * 获取融云聊天token
     */
    private void fetchChatToken() {
        // Requests the chat token with userType fixed at 2. On ret 1 the raw token goes to
        // connectRongIM first and is only then URL-encoded as UTF-8 and stored under chattoken, so
        // an encoding exception cannot stop the connection, while a JSONException from malformed
        // data skips both. Other ret values show the server message; network failures are silent.
        ParamUtils paramUtils = ParamUtils.getInstance();
        paramUtils.setURL("chat/getChatToken.do");
        paramUtils.setParam("userId", localData.getInt(this, "userId"));
        paramUtils.setParam("userType", 2);
        ApiRequests.postParam(this, paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context mContext, String response) {
                BaseParser parser = JsonUtils.getBaseParser(response);
                int retCode = parser.getRet();
                if (retCode == 1) {
                    String data = parser.getData();
                    try {
                        JSONObject jData = new JSONObject(data);
                        // optString does not throw on a missing key, so an absent chatToken still
                        // reaches connectRongIM.
                        String chatToken = jData.optString("chatToken");
                        connectRongIM(chatToken);
                        //对token进行UTF-8编码
                        String chatToken2UTF8 = URLEncoder.encode(chatToken, "utf-8");
                        localData.putString(NavigateActivity.this, "chattoken", chatToken2UTF8);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showShort(parser.getMsg());
                }
            }

            @Override
            public void onAnyResponse(Context mContext, Throwable e) {

            }
        });

    }

    /**
     * 连接融云IM
     *
     * @param token
     */
    private void connectRongIM(final String token) {
        // Connects only when the current process name equals the package name, that is, in the
        // app's main process; in any other process of the app no connection is attempted and no
        // callback runs.
        if (getApplicationInfo().packageName.equals(FCBApplication.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onSuccess(Object o) {
                    // The success payload is cast to String and passed as the user id, but
                    // onConnected reads userId from localData instead of using it.
                    onConnected((String) o);
                }

                /**
                 * 连接成功
                 */
                public void onConnected(String userId) {
                    // The stored userId drives everything here: it keys the profile request and
                    // the login marker below.
                    int userId2 = localData.getInt(NavigateActivity.this, "userId");
                    //调用融云接口获取用户信息
                    refreshRongUserInfo(userId2);
                    //缓存融云是否登陆过
                    SharedPreferences sp = getSharedPreferences("rongCloudCache", Context.MODE_PRIVATE);
                    // Marks this user as logged in to chat, value 1 under the id as a string, and
                    // keeps the token under rongToken in rongCloudCache; the two edits are applied
                    // separately.
                    sp.edit().putInt(String.valueOf(userId2), 1).apply();
                    sp.edit().putString("rongToken", token).apply();
                    //跳转到 IM 聊天界面
                    Bundle extras = getIntent().getExtras();
                    // getIntent returns whatever intent is current when the connection completes;
                    // onNewIntent replaces it with setIntent, so a later intent's targetId is used
                    // if it arrived first.
                    if (extras != null) {
                        String targeId = extras.getString("targetId");
                        String title = extras.getString("title");
                        // A private chat opens only for a non-empty targetId; title may be null
                        // and is passed as is.
                        if (!TextUtils.isEmpty(targeId)) {
                            RongIM.getInstance().startPrivateChat(NavigateActivity.this, targeId, title);
                        }
                    }
                }

                // Connection errors and a rejected token are ignored, so the cache flag and token
                // are written only after a successful connect.
                @Override
                public void onError(RongIMClient.ErrorCode e) {

                }

                @Override
                public void onTokenIncorrect() {

                }
            });
        }

    }

    /**
     * 调用融云接口获取用户信息
     *
     * @param fcbUserId
     */
    private void refreshRongUserInfo(final int fcbUserId) {
        // Loads the profile and pushes name and photo into the chat SDK's user cache and
        // current-user info, both keyed by the id as a string. Other ret values show the server
        // message, and a network failure shows a retry toast.
        ParamUtils param = ParamUtils.getInstance();
        param.setURL("fcb/member/userInfo.do");
        param.setParam("userId", fcbUserId);
        ApiRequests.postParam(this, param, new ResponseCallback() {
            @Override
            public void onSuccess(Context mContext, String response) {
                BaseParser parser = JsonUtils.getBaseParser(response);
                int retCode = parser.getRet();
                if (retCode == 1) {
                    userInfo = JsonUtils.getBean(parser.getData(), UserInfo.class);
                    if (userInfo != null) {

                        // A null photo becomes an empty string because Uri.parse throws on null
                        // input.
                        String str_uri = userInfo.getPhoto() == null ? "" : userInfo.getPhoto();
                        //更新融云用户信息
                        RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(String.valueOf(fcbUserId), userInfo.getUserName(), Uri.parse(str_uri)));
                        //刷新用户缓存数据
                        RongIM.getInstance().setCurrentUserInfo(new io.rong.imlib.model.UserInfo(String.valueOf(fcbUserId), userInfo.getUserName(), Uri.parse(str_uri)));
                    }

                } else {
                    ToastUtils.showShort(parser.getMsg());
                }
            }

            @Override
            public void onAnyResponse(Context mContext, Throwable e) {
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    /**
     * On ret 1, copies photo, wdUrl, shareWdUrl, netShop, TITLE, CONTENT, status and prompt into
     * the UserInfo-backed store and passes shareWdUrl to UserSession.setAccessToken. Other ret
     * values and network failures are ignored.
     */
    private void updateAccountInfo() {
        final LocalDataUtils userData = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils paramUtils = ParamUtils.getInstance();
        paramUtils.setURL("fcb/public/updateAccount.do");
        paramUtils.setParam("userId", userData.getInt(this, "userId"));
        ApiRequests.postParam(this, paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context mContext, String response) {
                BaseParser parser = JsonUtils.getBaseParser(response);
                int retCode = parser.getRet();
                if (retCode == 1) {
                    UserInfo userInfo = JsonUtils.getBean(parser.getData(), UserInfo.class);
                    userData.putString(NavigateActivity.this, "photo", userInfo.getPhoto());
                    userData.putString(NavigateActivity.this, "wdUrl", userInfo.getWdUrl());
                    userData.putString(NavigateActivity.this, "shareWdUrl", userInfo.getShareWdUrl());
                    userData.putInt(NavigateActivity.this, "netShop", userInfo.getNetShop());
                    userData.putString(NavigateActivity.this, "TITLE", userInfo.getTitle());
                    userData.putString(NavigateActivity.this, "CONTENT", userInfo.getContent());
                    userData.putInt(NavigateActivity.this, "status", userInfo.getStatus());
                    userData.putString(NavigateActivity.this, "prompt", userInfo.getPrompt());
                    UserSession.getInstance().setAccessToken(userInfo.getShareWdUrl());
                }
            }

            @Override
            public void onAnyResponse(Context mContext, Throwable e) {
            }
        });
    }

    /**
     * 开启（启动）推送以及数据统计分析
     */
    private void initPushAndAnalytics() {
        LocalDataUtils userData = LocalDataUtils.getInstance(UserInfo.class);
        // 数据统计时间戳
        String strSysTime = userData.getString(this, "sysTime");
        //推送启动
        JPushInterface.resumePush(getApplicationContext());
        //判断推送是否被停止
        boolean jPushStop = JPushInterface.isPushStopped(NavigateActivity.this);
        //如果推送没有被停止，则为指定用户（userId）推送消息
        if (!jPushStop) {
            // With push active, the device is registered with an alias equal to the decimal userId
            // (userId 42 gives alias 42) and one tag, the stored site value; the null callback
            // means the result is not observed.
            int userId = userData.getInt(NavigateActivity.this, "userId");
            String site = userData.getString(NavigateActivity.this, "site");
            Set<String> set = new HashSet<>();
            set.add(site);
            JPushInterface.setAliasAndTags(NavigateActivity.this, "" + userId, set, null);
        }
        // 数据统计保存用户行为数据
        long sysTime = Long.parseLong(TextUtils.isEmpty(strSysTime) ? "0" : strSysTime);
        // 统计周期设置为两小时
        if (System.currentTimeMillis() - sysTime >= (2 * 60 * 60 * 1000L)) {
            // Reached at most once per two hours, 2*60*60*1000 = 7,200,000 ms, since the last
            // success. An empty sysTime parses as 0, so a first launch always sends; a value
            // stored 1.5 hours ago skips the request.
            ParamUtils param = ParamUtils.getInstance();
            param.setURL("system/siteanalytic/getToken.do");
            param.setParam("appId", 3);
            param.setParam("token", hasPhoneStatePermission ? DensityUtils.getDeviceToken(NavigateActivity.this) : "");//无权限时传递空字符串
            param.setParam("siteId", userData.getString(NavigateActivity.this, "site"));
            param.setParam("userId", userData.getInt(NavigateActivity.this, "userId"));
            param.setParam("appVersion", DensityUtils.getAppVersion(NavigateActivity.this));
            param.setParam("clientType", DensityUtils.getClientType());
            param.setParam("osVersion", DensityUtils.getOsVersion());
            param.setParam("channel", WalleChannelReader.getChannel(getApplicationContext()));
            param.setParam("addStr", "");
            param.setParam("longitude", "");
            param.setParam("latitude", "");
            ApiRequests.postParam(this, param, new ResponseCallback() {
                @Override
                public void onSuccess(Context mContext, String response) {
                    //更新同步时间
                    userData.putString(NavigateActivity.this, "sysTime", "" + System.currentTimeMillis());
                }

                @Override
                public void onAnyResponse(Context mContext, Throwable e) {
                    ToastUtils.showShort("服务器连接失败，请重试！");
                }
            }, false);
        }
    }

    /**
     * 检查套餐是否到期，剩余天数小于等于15天时弹出提示
     */
    private void checkPackageDue() {
        // The final userId is captured by the callback to build the per-user reminder key
        // package_due_notification_ followed by the id.
        final int userId = localData.getInt(NavigateActivity.this, "userId");
        ParamUtils param = ParamUtils.getInstance();
        param.setURL("fcb/member/userInfo.do");
        param.setParam("userId", userId);
        ApiRequests.postParam(this, param, new ResponseCallback() {
            @Override
            public void onSuccess(Context mContext, String response) {
                BaseParser parser = JsonUtils.getBaseParser(response);
                int retCode = parser.getRet();
                if (retCode == 1) {
                    userInfo = JsonUtils.getBean(parser.getData(), UserInfo.class);
                    if (userInfo != null) {
                        // liftDay, the remaining package days from the server, drives both the
                        // expiry flag and the dialog check below.
                        int liftDay = userInfo.getLiftDay();
                        String fcMoney = userInfo.getFcMoney();

                        //当前日期
                        String dateStr = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(System.currentTimeMillis()));
                        //上次提醒的日期
                        String date = localData.getString(NavigateActivity.this, "package_due_notification_" + userId);

                        // sp_package_expire is true when at least one day remains and false at 0
                        // or below; it is written on every successful parse, before and apart from
                        // the dialog check.
                        SPUtils.getInstance().put("sp_package_expire", !(liftDay < 1));

                        //当天未提醒过且剩余天数不超过15天
                        if (!dateStr.equals(date) && liftDay <= 15) {
                            // 套餐到期服务提示
                            PackageDueDialogFragment dialogFragment = new PackageDueDialogFragment();
                            // Example: liftDay 10 with a stored reminder date other than today's
                            // yyyyMMdd shows the dialog; liftDay 20 never does; liftDay 0 or a
                            // negative value also shows it, since only the upper bound of 15 is
                            // tested. The dialog gets leftDay, fcMoney and deadLine as arguments.
                            Bundle bundle = new Bundle();
                            bundle.putInt("leftDay", liftDay);
                            bundle.putString("fcMoney", fcMoney);
                            bundle.putString("deadLine", userInfo.getDeadLine());
                            dialogFragment.setArguments(bundle);
                            dialogFragment.show(getSupportFragmentManager(), "packageDueDialogFragment");
                        }
                    }
                } else {
                    ToastUtils.showShort(parser.getMsg());
                }
            }

            @Override
            public void onAnyResponse(Context mContext, Throwable e) {
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    /**
     * 显示fragment
     */
    private void showFragment(int position) {
        //获取事务管理器
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Hiding the previous fragment instead of replacing it keeps each visited tab's fragment
        // alive in the container, so its state survives tab switches.
        if(currentFragment!=null){
            fragmentTransaction.hide(currentFragment);
        }

        // A position outside 0 to 4 matches no case: the current fragment is hidden,
        // currentFragment stays as before and the icons are not updated.
        switch (position) {
            // 首页
            case 0:
                // Each case follows the same pattern: a null field means the first visit, so the
                // fragment is created and added to rlay_container; later visits only show the
                // existing instance.
                if (indexFragment == null) {
                    indexFragment = new IndexFragment();
                    fragmentTransaction.add(R.id.rlay_container, indexFragment);
                } else {
                    //存在则直接显示
                    fragmentTransaction.show(indexFragment);
                }
                currentFragment = indexFragment;
                updateNavIcons(0);
                break;
            //二手房
            case 1:
                if (secondFragment == null) {
                    secondFragment = new SecondFragment();
                    fragmentTransaction.add(R.id.rlay_container, secondFragment);
                } else {
                    fragmentTransaction.show(secondFragment);
                }
                currentFragment = secondFragment;
                updateNavIcons(1);
                break;
            // 出租
            case 2:
                if (rentFragment == null) {
                    rentFragment = new RentFragment();
                    fragmentTransaction.add(R.id.rlay_container, rentFragment);
                } else {
                    fragmentTransaction.show(rentFragment);
                }
                currentFragment = rentFragment;
                updateNavIcons(2);
                break;
            // 发现
            case 3:
                if (discoverFragment == null) {
                    discoverFragment = DiscoverFragment.newInstance();
                    fragmentTransaction.add(R.id.rlay_container, discoverFragment);
                } else {
                    fragmentTransaction.show(discoverFragment);
                }
                currentFragment = discoverFragment;
                updateNavIcons(3);
                break;
            // 我的
            case 4:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    fragmentTransaction.add(R.id.rlay_container, myFragment);
                } else {
                    fragmentTransaction.show(myFragment);
                }
                currentFragment = myFragment;
                updateNavIcons(4);
                break;
        }
        // 提交事务
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * 更新导航栏图标
     *
     * @param position
     */
    private void updateNavIcons(int position) {
        // The first switch greys the tab recorded in selectedTab, which at this point still names
        // the tab being left, because onViewClick assigns it after showFragment returns.
        switch (selectedTab) {
            case 0:
                mIv_NavIndex.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_index_normal));
                mTv_NavIndexTitle.setTextColor(getResources().getColor(R.color.mid_grey));
                break;
            case 1:
                mIv_NavSecond.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_second_normal));
                mTv_NavSecondTitle.setTextColor(getResources().getColor(R.color.mid_grey));
                break;
            case 2:
                mIv_NavRentCustomer.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_rent_normal));
                mTv_NavRentTitle.setTextColor(getResources().getColor(R.color.mid_grey));
                break;
            case 3:
                mIv_NavDiscover.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_discover_normal));
                mTv_NavDiscoverTitle.setTextColor(getResources().getColor(R.color.mid_grey));
                break;
            case 4:
                mIv_NavMy.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_my_normal));
                mTv_NavMyTitle.setTextColor(getResources().getColor(R.color.mid_grey));
                break;
            default:
                break;
        }

        // Each case then sets all five tabs explicitly, one to its press drawable with a green
        // title and the other four to normal drawables with mid_grey titles. Positions outside 0
        // to 4 reach default and change nothing here.
        switch (position) {
            case 0:
                mIv_NavIndex.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_index_press));
                mTv_NavIndexTitle.setTextColor(getResources().getColor(R.color.green));
                mIv_NavSecond.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_second_normal));
                mTv_NavSecondTitle.setTextColor(getResources().getColor(R.color.mid_grey));
                mIv_NavRentCustomer.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_rent_normal));
                mTv_NavRentTitle.setTextColor(getResources().getColor(R.color.mid_grey));
                mIv_NavDiscover.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_discover_normal));
                mTv_NavDiscoverTitle.setTextColor(getResources().getColor(R.color.mid_grey));
                mIv_NavMy.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_my_normal));
                mTv_NavMyTitle.setTextColor(getResources().getColor(R.color.mid_grey));
                break;
            case 1:
                mIv_NavIndex.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_index_normal));
                mTv_NavIndexTitle.setTextColor(getResources().getColor(R.color.mid_grey));
                mIv_NavSecond.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_second_press));
                mTv_NavSecondTitle.setTextColor(getResources().getColor(R.color.green));
                mIv_NavRentCustomer.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_rent_normal));
                mTv_NavRentTitle.setTextColor(getResources().getColor(R.color.mid_grey));
                mIv_NavDiscover.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_discover_normal));
                mTv_NavDiscoverTitle.setTextColor(getResources().getColor(R.color.mid_grey));
                mIv_NavMy.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_my_normal));
                mTv_NavMyTitle.setTextColor(getResources().getColor(R.color.mid_grey));
                break;
            case 2:
                mIv_NavIndex.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_index_normal));
                mTv_NavIndexTitle.setTextColor(getResources().getColor(R.color.mid_grey));
                mIv_NavSecond.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_second_normal));
                mTv_NavSecondTitle.setTextColor(getResources().getColor(R.color.mid_grey));
                mIv_NavRentCustomer.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_rent_press));
                mTv_NavRentTitle.setTextColor(getResources().getColor(R.color.green));
                mIv_NavDiscover.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_discover_normal));
                mTv_NavDiscoverTitle.setTextColor(getResources().getColor(R.color.mid_grey));
                mIv_NavMy.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_my_normal));
                mTv_NavMyTitle.setTextColor(getResources().getColor(R.color.mid_grey));
                break;
            case 3:
                mIv_NavIndex.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_index_normal));
                mTv_NavIndexTitle.setTextColor(getResources().getColor(R.color.mid_grey));
                mIv_NavSecond.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_second_normal));
                mTv_NavSecondTitle.setTextColor(getResources().getColor(R.color.mid_grey));
                mIv_NavRentCustomer.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_rent_normal));
                mTv_NavRentTitle.setTextColor(getResources().getColor(R.color.mid_grey));
                mIv_NavDiscover.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_discover_press));
                mTv_NavDiscoverTitle.setTextColor(getResources().getColor(R.color.green));
                mIv_NavMy.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_my_normal));
                mTv_NavMyTitle.setTextColor(getResources().getColor(R.color.mid_grey));
                break;
            case 4:
                mIv_NavIndex.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_index_normal));
                mTv_NavIndexTitle.setTextColor(getResources().getColor(R.color.mid_grey));
                mIv_NavSecond.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_second_normal));
                mTv_NavSecondTitle.setTextColor(getResources().getColor(R.color.mid_grey));
                mIv_NavRentCustomer.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_rent_normal));
                mTv_NavRentTitle.setTextColor(getResources().getColor(R.color.mid_grey));
                mIv_NavDiscover.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_discover_normal));
                mTv_NavDiscoverTitle.setTextColor(getResources().getColor(R.color.mid_grey));
                mIv_NavMy.setImageDrawable(getResources().getDrawable(R.drawable.ic_navi_my_press));
                mTv_NavMyTitle.setTextColor(getResources().getColor(R.color.green));
                break;
            default:
                break;
        }
    }

    /**
     * 主页底部导航被点击
     *
     * @param view
     */
    @OnClick({R.id.main_bottom_nav_second_layout, R.id.main_bottom_nav_index_layout, R.id.main_bottom_nav_discover_layout, R.id.main_bottom_nav_rent_layout, R.id.main_bottom_nav_my_layout})
    @Override
    public void onViewClick(View view) {
        // currentPosition records the tab for onSaveInstanceState. Tab ids map to positions 0
        // index, 1 second, 2 rent, 3 discover and 4 my, and this mapping must match the cases in
        // showFragment and updateNavIcons.
        switch (view.getId()) {
            case R.id.main_bottom_nav_second_layout:
                currentPosition = 1;
                showFragment(1);
                selectedTab = 1;
                break;
            case R.id.main_bottom_nav_index_layout:
                currentPosition = 0;
                showFragment(0);
                selectedTab = 0;
                break;
            case R.id.main_bottom_nav_discover_layout:
                // Opening the discover tab first dismisses the tip, which also records that
                // discover was opened today.
                hideSpreadTips();
                currentPosition = 3;
                showFragment(3);
                selectedTab = 3;
                break;
            case R.id.main_bottom_nav_rent_layout:
                currentPosition = 2;
                showFragment(2);
                selectedTab = 2;
                break;
            case R.id.main_bottom_nav_my_layout:
                currentPosition = 4;
                showFragment(4);
                selectedTab = 4;
                break;
            default:
                break;
        }
    }

    private void hideSpreadTips() {
        // Runs only while the tip is visible: it shrinks to 0.3 horizontal and 0.4 vertical scale
        // and fades out together over 600 ms, then becomes GONE when the animation ends.
        if (mRLSpreadTips.getVisibility() == View.VISIBLE) {
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(mRLSpreadTips, "scaleX", 1.0F, 0.3F);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(mRLSpreadTips, "scaleY", 1.0F, 0.4F);
            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(mRLSpreadTips, "alpha", 1.0F, 0.0F);

            AnimatorSet mAnimatorSet = new AnimatorSet();
            mAnimatorSet.play(animatorX).with(animatorY).with(animatorAlpha);
            mAnimatorSet.setDuration(600);
            mAnimatorSet.start();
            mAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mRLSpreadTips.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // The opened flag is stored right away, not after the animation; updateSpreadTips
            // reads it to keep the tip hidden for the rest of the same day.
            SPUtils.getInstance().put("SP_IS_DISCOVER_OPENED", true);
        }
    }


    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the tab position goes into the bundle, under the key position;
        // onRestoreInstanceState reads it back with 0 as the default.
        outState.putInt("position", currentPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // On a recreated activity the fragment fields start null, so showFragment creates and adds
        // the restored tab's fragment again.
        currentPosition = savedInstanceState.getInt("position", 0);
        showFragment(currentPosition);
    }

    @Override
    public void onBackPressed() {
        // Back launches the home screen with ACTION_MAIN and CATEGORY_HOME instead of calling
        // super, so this activity is not finished and stays in its task.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //替换当前意图项目作为拿到的意图
        setIntent(intent);
        // The message extra selects a tab: 1 discover, 2 second, 3 rent; 0, which is also the
        // default when the extra is missing, or any other value keeps the current tab.
        int intExtra = intent.getIntExtra("message", 0);
        if (intExtra == 1) {
            // 发现
            showFragment(3);
        } else if (intExtra == 2) {
            // 二手房
            showFragment(1);
        } else if (intExtra == 3) {
            // 租房
            showFragment(2);
        }
    }

    /**
     * 小提示是否已初始化
     */
    private boolean spreadTipsShown = false;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The tip layout needs the measured sizes of the tip and the bar, which are set once the
        // window has focus; spreadTipsShown keeps later focus changes from redoing it.
        if (hasFocus) {
            updateSpreadTips();
        }
    }

    private void updateSpreadTips() {
        if (spreadTipsShown) {
            return;
        }
        // The flag is set before any work, so both the margin setup and the visibility decision
        // run once per activity instance.
        spreadTipsShown = true;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        int screenWidth = ScreenUtils.getScreenWidth();
        // Worked example: a 1080 px screen gives itemWidth 216, and a tip 100 px wide gets a
        // margin of 216 + 108 - 50 = 274, which measured from the right edge puts the tip's centre
        // in the middle of the second of five equal slots.
        int itemWidth = screenWidth / 5;
        RelativeLayout.LayoutParams mSpreadTipRLP = (RelativeLayout.LayoutParams) mRLSpreadTips.getLayoutParams();
        int tipWidth = mRLSpreadTips.getWidth();
        int leftMargin = itemWidth + itemWidth / 2 - tipWidth / 2;
        mSpreadTipRLP.rightMargin = leftMargin;
        // The tip's bottom edge sits that much lower than the top of the nav bar, as set by
        // ConvertUtils.dp2px(6.0F).
        mSpreadTipRLP.bottomMargin = mLLNaviMain.getHeight() - ConvertUtils.dp2px(6.0F);
        mRLSpreadTips.setLayoutParams(mSpreadTipRLP);
        // sp_discover_tips_start_date holds the first day the tip was shown, sp_date the last day
        // this method ran, read into yesterday, and SP_IS_DISCOVER_OPENED whether hideSpreadTips
        // has run since the last reset.
        String date = SPUtils.getInstance().getString("sp_discover_tips_start_date");
        boolean isOpened = SPUtils.getInstance().getBoolean("SP_IS_DISCOVER_OPENED");
        String yesterday = SPUtils.getInstance().getString("sp_date");
        String today = TimeUtils.millis2String(System.currentTimeMillis(), format);
        if (TextUtils.isEmpty(date)) {
            //如果是第一次，显示小圆点
            mRLSpreadTips.setVisibility(View.VISIBLE);
            //存储当前时间
            SPUtils.getInstance().put("sp_discover_tips_start_date", today);
            //存储 SP_DATE
            SPUtils.getInstance().put("sp_date", today);
        } else {
            //如果不是第一次，则要判断当前时间与首次展示时间的差是否超出期限，
            // 超出则不展示小圆点
            long saveTime = TimeUtils.string2Millis(date, format);
            long currentTime = System.currentTimeMillis();
            // Dates are stored as yyyy-MM-dd, so saveTime is midnight of the first day and elapsed
            // time is counted from then; once it exceeds 889032704 ms the tip stays hidden,
            // because the start date is not rewritten here.
            if (currentTime - saveTime > 889032704L) {
                //超出期限，不做展示
                mRLSpreadTips.setVisibility(View.GONE);
            } else {
                //未超出期限，判断当天是否已经去过发现页
                if(!today.equals(yesterday) || !isOpened){
                    // Within the window, each new day resets the opened flag and shows the tip
                    // again; on the same day it stays visible until hideSpreadTips sets the flag,
                    // and after that it remains hidden.
                    SPUtils.getInstance().put("SP_IS_DISCOVER_OPENED", false);
                    SPUtils.getInstance().put("sp_date", today);
                    mRLSpreadTips.setVisibility(View.VISIBLE);
                } else {
                    mRLSpreadTips.setVisibility(View.GONE);
                }
            }
            // 更新 SP_DATE
            SPUtils.getInstance().put("sp_date", today);
        }
    }

    /**
     * Returns the phone-state permission flag held by the parent activity, the same flag that
     * decides whether the analytics request carries a device token.
     */
    public boolean isVerified() {
        return hasPhoneStatePermission;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
