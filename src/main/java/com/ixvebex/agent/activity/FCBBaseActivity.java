/*
 * Base activity that other screens extend to share lifecycle work and helper methods. On create it
 * sets up the status bar, works out the phone-state permission and subscribes to EventBus. Resume
 * and pause report to the analytics and push SDKs, and every stop posts how long the page was
 * shown. String events from EventBus drive an upload-status bar: the fields statusBarView,
 * uploadingVideo and fullscreenFlagSet are shared by onVideoUpload, refreshVideoBadge,
 * checkFailedVideoUploads and refreshVideoUploadStatus. The helpers cover the title bar, a loading
 * dialog that stays up for a minimum time, a location client, filling in a picked contact and
 * payment setup.
 */
package com.ixvebex.agent.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.beecloud.BCPay;
import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mobstat.StatService;
import com.base.lib.base.BaseActivity;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.util.DensityUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.VideoUploadInfo;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.database.GreenDaoManager;
import com.ixvebex.agent.fragment.LoadingDialogFragment;
import com.ixvebex.agent.greendao.VideoUploadInfoDao;
import com.ixvebex.agent.listener.FinishListener;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.net.NetworkEvent;
import com.ixvebex.agent.receiver.NetStateChangeReceiver;
import com.ixvebex.agent.task.VideoUploadTask;
import com.ixvebex.agent.upload.UploadQueue;
import com.ixvebex.agent.util.ImageHelper;
import com.ixvebex.agent.view.VideoStatusBarView;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import io.rong.imkit.RongIM;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses can override isNetworkReceiverEnabled and isImmersiveEnabled to turn off the network
 * observer or the status-bar padding.
 */
public class FCBBaseActivity extends BaseActivity implements FinishListener {
  /**
   * startTime is set in onCreate and onRestart and stopTime in onStop. Their difference in ms is
   * sent as stayTime, so a start at 10,000 and a stop at 25,000 report 15,000.
   */
  private long startTime;
  private long stopTime;
  protected RelativeLayout topBarLayout;

  /**
   * Set to true by onVideoUpload. When it is false, refreshVideoBadge detaches the bar instead of
   * showing a count.
   */
  private boolean uploadingVideo;
  /**
   * Makes sure the full-screen flag is added only once per upload run. It is reset when an upload
   * succeeds.
   */
  private boolean fullscreenFlagSet;
  /**
   * Read once in onCreate after super.onCreate, so a subclass must change it before this onCreate
   * body runs.
   */
  public boolean usePermissionRequest = true;
  /**
   * When the permission is requested, this is filled in later by a callback and stays false until
   * then. It decides whether analytics sends the device id or an empty token.
   */
  public boolean hasPhoneStatePermission = false;
  public VideoStatusBarView statusBarView;

  private MessageHandler messageHandler = new MessageHandler(this);

  private boolean started;
  /**
   * Main-thread handler, used only to delay dismissing the loading dialog.
   */
  private Handler handler = new Handler();
  // Requests handed to disposeOnDestroy: a reply that comes after the screen is gone is dropped.
  private final CompositeDisposable requests = new CompositeDisposable();
  /**
   * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
   * toast.
   */
  private long lastBackPressTime = 0;

  private LoadingDialogFragment loadingDialog;
  /**
   * When the current loading dialog was shown. dismissLoadingDialogThen uses it to keep the dialog
   * up for at least 500 ms.
   */
  private long loadingStartTime;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    startTime = System.currentTimeMillis();
    ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    if (usePermissionRequest) {
      // Prompts the user. The result arrives asynchronously through onGranted or onDenied.
      AndPermission.with(this).runtime().permission(Manifest.permission.READ_PHONE_STATE).onGranted(new Action<List<String>>() {
        @Override
        public void onAction(List<String> permissions) {
          hasPhoneStatePermission = true;
        }
      }).onDenied(new Action<List<String>>() {
        @Override
        public void onAction(List<String> permissions) {
          hasPhoneStatePermission = false;
        }
      }).start();
    } else {
      // Checks the permission without prompting.
      hasPhoneStatePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
    // Pairs with the unregister call in onDestroy. Events are delivered to onVideoUpload.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onStart() {
    super.onStart();
    started = true;
    // Runs in onStart, after the subclass's onCreate has set its content view, so view_top_bar can
    // be found.
    setStatusBarPadding();
  }

  public void setStatusBarPadding() {
    if (isImmersiveEnabled()) {
      // Falls back to 35 px when getIdentifier returns 0 because the system has no
      // status_bar_height dimen.
      int statusBarHeight = 35;
      int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
      if (id > 0) {
        statusBarHeight = getResources().getDimensionPixelSize(id);
      }

      topBarLayout = findViewById(R.id.view_top_bar);
      if (topBarLayout != null) {
        ViewGroup.LayoutParams params = topBarLayout.getLayoutParams();
        ViewGroup.MarginLayoutParams margin;
        // Reuses the margin params when the parent already supplies them, otherwise wraps the
        // existing params.
        if (params instanceof ViewGroup.MarginLayoutParams) {
          margin = (ViewGroup.MarginLayoutParams) params;
        } else {
          margin = new ViewGroup.MarginLayoutParams(params);
        }
        // The bar grows by the status-bar height, and the top padding pushes its content below the
        // status bar. For example, at density 3 with a 72 px status bar: 159 + 72 = 231 px tall.
        margin.height = ImageHelper.dpToPx(this, 53.0F) + statusBarHeight;
        topBarLayout.setLayoutParams(margin);
        topBarLayout.setGravity(Gravity.CENTER_VERTICAL);
        topBarLayout.setPadding(0, statusBarHeight, 0, 0);
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    StatService.onResume(this);
    MobclickAgent.onResume(this);
    JPushInterface.onResume(this);
    // The observer is registered on every onResume and unregistered in onStop.
    if (isNetworkReceiverEnabled()) {
      NetStateChangeReceiver.registerObserver(this);
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Restarting the timer means stayTime after a return measures only the time since coming back.
    startTime = System.currentTimeMillis();
  }

  @Override
  protected void onStop() {
    super.onStop();
    stopTime = System.currentTimeMillis();
    // Called after stopTime is recorded so the stay time is complete.
    logPageAnalytics();
    if (isNetworkReceiverEnabled()) {
      NetStateChangeReceiver.unregisterObserver(this);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    StatService.onPause(this);
    MobclickAgent.onPause(this);
    JPushInterface.onPause(this);
  }

  @Override
  protected void onDestroy() {
    requests.dispose();
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Each request added here is disposed in onDestroy. A CompositeDisposable that is already
   * disposed also disposes anything added to it afterwards at once.
   */
  protected void disposeOnDestroy(Disposable request) {
    requests.add(request);
  }

  private void logPageAnalytics() {
    LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
    // Sent on every stop with no retry, and a failure is ignored. stayTime is in ms.
    ApiRequests.postParam(this, ParamUtils.getInstance().setURL("system/siteanalytic/logAnalytic.do")
            .setParam("appId", 3)
            .setParam("token", hasPhoneStatePermission ? DensityUtils.getDeviceId(this) : "")
            .setParam("siteId", localDataUtils.getString(this, "site"))
            .setParam("pageId", -1)
            .setParam("className", getClass().getSimpleName())
            .setParam("versionName", DensityUtils.getVersionName(this))
            .setParam("stayTime", stopTime - startTime),
            new ResponseCallback() {
              @Override
              public void onSuccess(Context context, String jsonStr) {
                Log.e("onAnalysisPage", "页面统计成功！");
              }

              @Override
              public void onFailure(Context context, Throwable throwable) {
              }
            }, false);
  }

  /**
   * Delivered on the main thread because the handler changes window flags and views.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onVideoUpload(String action) {
    if (action.equals(BroadcastHelper.ACTION_REFRESH_VIDEO_UPLOAD_STATUS_VIEW)) {
      // Refresh events are ignored until onStart has run.
      if (started) {
        uploadingVideo = true;
        // The first event of an upload run adds the full-screen flag. Later events only update the
        // count.
        if (fullscreenFlagSet) {
          refreshVideoBadge();
        } else {
          addFullScreenFlag();
          refreshVideoBadge();
          fullscreenFlagSet = true;
        }
      }
    } else if (action.equals(BroadcastHelper.ACTION_VIDEO_UPLOAD_SUCCESS)) {
      if (statusBarView != null) {
        statusBarView.detach(this);
      }
      // Resets the upload state and drops the bar. refreshVideoUploadStatus may create a new bar
      // if stored records remain.
      fullscreenFlagSet = false;
      statusBarView = null;
      clearFullScreenFlag();
      refreshVideoUploadStatus();
    } else if (action.equals("im_account_kicked_offline_by_other_client")) {
      showKickedOfflineDialog();
    }
  }

  public void setDisplayCutoutMode() {
    // API 28 and later lets the window extend into the display cutout on the short edges. Earlier
    // versions are left unchanged.
    if (Build.VERSION.SDK_INT >= 28) {
      WindowManager.LayoutParams lp = getWindow().getAttributes();
      lp.layoutInDisplayCutoutMode =
              WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
      getWindow().setAttributes(lp);
    }
  }

  @Override
  public void onNetworkEvent(NetworkEvent networkEvent) {
  }

  public void addFullScreenFlag() {
    WindowManager.LayoutParams attrs = getWindow().getAttributes();
    // Sets FLAG_FULLSCREEN both through the attributes and through addFlags.
    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
    getWindow().setAttributes(attrs);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  public void clearFullScreenFlag() {
    WindowManager.LayoutParams attrs = getWindow().getAttributes();
    attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().setAttributes(attrs);
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  /**
   * With queued tasks it shows their count, creating the bar on demand, so 3 tasks give
   * showProcessingCount(3). With an empty map it switches to the failed-record check, and with a
   * null map it does nothing.
   */
  public void refreshVideoBadge() {
    if (uploadingVideo) {
      HashMap<Integer, VideoUploadTask> taskList = UploadQueue.getInstance().getTasks();
      if (taskList != null) {
        int tasksNum = taskList.size();
        if (tasksNum > 0) {
          if (statusBarView == null) {
            createStatusBarView();
          }
          statusBarView.showProcessingCount(tasksNum);
        } else {
          checkFailedVideoUploads();
        }
      }
    } else {
      if (statusBarView != null) {
        statusBarView.detach(this);
      }
      clearFullScreenFlag();
    }
  }

  /**
   * Counts the current user's stored upload records that are marked failed. For example, 5 records
   * with 2 failed give showUploadFailed(2). With no failures the bar is detached, and with no
   * records at all nothing changes.
   */
  public void checkFailedVideoUploads() {
    LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
    int userId=localDataUtils.getInt(this,"userId");
    List<VideoUploadInfo> infoList = GreenDaoManager.getInstance().getDaoSession(this).getVideoUploadInfoDao().queryBuilder().where(VideoUploadInfoDao.Properties.UserId.eq(userId)).list();
    if (infoList != null && infoList.size() > 0) {
      int filesNum = infoList.size();
      int failsNum = 0;
      for (int i = 0; i < filesNum; i++) {
        if (infoList.get(i).getIsFailed()) {
          failsNum++;
        }
      }
      if (failsNum > 0) {
        if (statusBarView == null) {
          createStatusBarView();
        }
        statusBarView.showUploadFailed(failsNum);
        // Padding is applied again after the bar is attached.
        setStatusBarPadding();
      } else {
        if (statusBarView != null) {
          statusBarView.detach(this);
        }
        clearFullScreenFlag();
      }
    }
  }

  /**
   * Acts only when the upload queue is empty. It counts every stored record for the user, failed
   * or not, and shows that number through showUploadFailed.
   */
  private void refreshVideoUploadStatus() {
    HashMap<Integer, VideoUploadTask> taskList = UploadQueue.getInstance().getTasks();
    if (taskList == null || taskList.size() == 0) {
      LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
      int userId=localDataUtils.getInt(this,"userId");
      List<VideoUploadInfo> infoList = GreenDaoManager.getInstance().getDaoSession(this).getVideoUploadInfoDao().
          queryBuilder().where(VideoUploadInfoDao.Properties.UserId.eq(userId)).list();
      if (infoList != null && infoList.size() > 0) {
        int filesNum = infoList.size();
        if (statusBarView == null) {
          createStatusBarView();
        }
        statusBarView.showUploadFailed(filesNum);
        addFullScreenFlag();
        setStatusBarPadding();
      } else {
        if (statusBarView != null) {
          statusBarView.detach(this);
        }
        statusBarView = null;
        clearFullScreenFlag();
      }
    }
  }

  public void createStatusBarView() {
    // The fallback here is 50 px, while setStatusBarPadding uses 35 px. Both are replaced by the
    // system dimen when it exists.
    int statusBarHeight = 50;
    int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (id > 0) {
      statusBarHeight = getResources().getDimensionPixelSize(id);
    }
    statusBarView = new VideoStatusBarView(this);
    statusBarView.attach(this, statusBarHeight);
  }

  /**
   * Clears user data before the dialog appears. The dialog cannot be cancelled, so only its button
   * goes on to log out of RongIM, clear the rongCloudCache preferences, reset the push alias and
   * tags to empty, stop push and call ApiRequests.logout.
   */
  private void showKickedOfflineDialog() {
    ApiRequests.clearUserData(this);
    MaterialDialogHelper.with(this)
            .title("提示")
            .content("该帐号在其他设备登录，已登出当前账号")
            .cancelable(false)
            .callback(new MaterialDialogHelper.ButtonCallback() {
              @Override
              public void onClick(DialogInterface dialog) {
                RongIM.getInstance().logout();
                SharedPreferences sp =FCBBaseActivity.this.getSharedPreferences(
                        "rongCloudCache", MODE_PRIVATE);
                SharedPreferences.Editor editor=sp.edit();
                editor.clear();
                editor.apply();
                HashSet<String> set = new HashSet<>();
                JPushInterface.setAliasAndTags(FCBBaseActivity.this, "", set,null);
                // stopPush is called only while push is still running.
                if(!JPushInterface.isPushStopped(FCBBaseActivity.this))
                {
                  JPushInterface.stopPush(FCBBaseActivity.this);
                }
                ApiRequests.logout(FCBBaseActivity.this);
              }
            })
            .build().show();
  }

  /**
   * Holds the activity through a WeakReference so that a queued message does not keep it alive.
   * Each of the three codes shows its own toast, and any other code is ignored.
   */
  private static class MessageHandler extends Handler {
    WeakReference<FCBBaseActivity> activityRef;

    private MessageHandler(FCBBaseActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      FCBBaseActivity activity = activityRef.get();
      switch (msg.what) {
        case 20000:
          ToastUtils.showShort("请先安装QQ客户端！");
          break;
        case 10000:
          ToastUtils.showShort("请先安装微信客户端！");
          break;
        case 30000:
          ToastUtils.showShort("分享失败，请联系客服！");
          break;
      }
    }
  }

  public void sendHandlerMessage(Handler handler, int msg) {
    // obtainMessage reuses a pooled Message with what set to msg.
    handler.sendMessage(handler.obtainMessage(msg));
  }

  /**
   * Builds a new client on the application context, so it does not hold this activity. The caller
   * owns the returned client and is responsible for stopping it. scanSpan is passed through
   * unchanged.
   */
  public LocationClient startLocation(BDLocationListener listener, int scanSpan) {

    LocationClient locationClient = new LocationClient(getApplicationContext());
    //声明LocationClient类
    locationClient.registerLocationListener(listener);
    //注册监听函数
    LocationClientOption option = new LocationClientOption();

    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

    // Coordinates come back in the bd09ll coordinate system.
    option.setCoorType("bd09ll");

    option.setScanSpan(scanSpan);

    option.setIsNeedAddress(true);

    option.setOpenGps(true);

    option.setLocationNotify(false);

    option.setIsNeedLocationDescribe(true);

    option.setIsNeedLocationPoiList(true);

    option.setIgnoreKillProcess(false);

    option.SetIgnoreCacheException(false);

    option.setEnableSimulateGps(true);

    locationClient.setLocOption(option);

    if (!locationClient.isStarted()) {
      locationClient.start();
    }

    return locationClient;
  }

  /**
   * Reads the contact picked in an activity result. For each row it looks up that contact's phone
   * rows and fills in the name and the first number, so with several rows the last one wins. Each
   * failure case shows a toast instead, and both cursors are closed.
   */
  public void fillContactInfo(Intent data, EditText edtName, EditText edtPhone) {
    ContentResolver contentResolver = getContentResolver();
    //判断是否选中
    if (data != null && data.getData() != null) {
      Cursor cursor = contentResolver.query(data.getData(), null, null, null, null);
      if (cursor != null && cursor.getCount() != 0) {
        while (cursor.moveToNext()) {
          String contactId = cursor.getString(cursor.getColumnIndex("_id"));
          Cursor cursorPhone = contentResolver.query(
                  ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                  "contact_id=" + contactId, null, null);
          if (cursorPhone != null && cursorPhone.getCount() != 0) {
            if (cursorPhone.moveToFirst()) {
              edtName.setText(cursor.getString(cursor.getColumnIndex("display_name")));
              // Spaces are removed, so "12 34 56" becomes "123456".
              String number = cursorPhone.getString(cursorPhone.getColumnIndex("data1")).replace(" ", "");
              edtPhone.setText(number);
            }
          } else {
            ToastUtils.showShort("该联系人没有相关联系号码！");
          }
          if (cursorPhone != null) {
            cursorPhone.close();
          }
        }
      } else {
        ToastUtils.showShort("请允许应用获取通讯录号码！");
      }
      if (cursor != null) {
        cursor.close();
      }
    } else {
      ToastUtils.showShort("您没有选择通讯录联系人！");
    }
  }

  /**
   * A missing title view is tolerated, but initBackButton needs R.id.btn_left to be in the layout.
   */
  public void setTitleText(String titleText) {
    TextView tvTitle = (TextView) findViewById(R.id.txt_title);
    if(tvTitle != null) {
      tvTitle.setText(titleText);
    }

    initBackButton();
  }

  public void initBackButton() {
    Button btnBack = findViewById(R.id.btn_left);
    btnBack.setVisibility(View.VISIBLE);
    btnBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_back, 0, 0, 0);
    btnBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  public void setRightButton(int resId, View.OnClickListener listener) {
    Button btnRight = (Button) findViewById(R.id.btn_right_r);
    btnRight.setVisibility(View.VISIBLE);
    btnRight.setBackgroundResource(resId);
    // The same resource serves as both the background and the right-hand drawable.
    btnRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    btnRight.setOnClickListener(listener);
  }

  public void setRightLButton(int resId, View.OnClickListener listener) {
    Button btnRight = (Button) findViewById(R.id.btn_right_l);
    btnRight.setVisibility(View.VISIBLE);
    btnRight.setBackgroundResource(resId);
    btnRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    btnRight.setOnClickListener(listener);
  }

  public void exitOnBackPressed() {
    // Two presses within 2000 ms exit the app. A press at 10,000 shows the toast, and one at
    // 11,500 is 1,500 ms later, so the activity finishes and the process ends.
    if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
      ToastUtils.showShort("再按一次返回键退出程序");
      lastBackPressTime = System.currentTimeMillis();
    } else {
      finish();
      // Analytics is told about the process kill before System.exit ends it.
      MobclickAgent.onKillProcess(FCBBaseActivity.this);
      System.exit(0);
    }
  }

  @Override
  public void onViewClick(View view) {
    // Only txt_back is handled here. Other ids do nothing unless a subclass overrides this method.
    switch(view.getId()) {
      case R.id.txt_back:
        finish();
        break;
    }
  }

  public void bindViews() {
    ButterKnife.bind(this);
  }

  /**
   * Screens that keep no view setup of their own get their bound views here.
   */
  @Override
  public void initViews() {
    bindViews();
  }

  @Override
  public void onFinish() {
    // Cancels every task in the shared upload queue, not only those started from this screen.
    UploadQueue.getInstance().cancelAll();
  }

  public String initWechatPayment() {
    LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
    String result = BCPay.initWechatPay(this,localDataUtils.getString(this,"beecloud_wxappid"));
    // A toast is shown only when the result matches the unsupported-version error text. The result
    // is returned in every case.
    if ("Error: 安装的微信版本不支持支付.".equals(result)) {
      ToastUtils.showShort("请确认您是否安装了微信5.0及以上版本！");
    }
    return result;
  }

  public void showLoadingDialog(String message) {
    // A new dialog is created only when none is tracked or the tracked one has a dialog that is
    // not showing. The dismiss listener clears the field again.
    if (loadingDialog == null || (loadingDialog != null && loadingDialog.getDialog() != null && !loadingDialog.getDialog().isShowing())) {
      loadingStartTime = System.currentTimeMillis();
      loadingDialog = new LoadingDialogFragment();
      loadingDialog.setMessage(message);
      loadingDialog.show(getSupportFragmentManager(), "loading_dialog");
      loadingDialog.setDismissListener(new LoadingDialogFragment.LoadingDismissListener() {
        @Override
        public void onDismissed() {
          loadingDialog = null;
        }
      });
    }
  }

  public void showEmptyLoadingDialog() {
    if (loadingDialog == null || (loadingDialog != null && loadingDialog.getDialog() != null && !loadingDialog.getDialog().isShowing())) {
      loadingStartTime = System.currentTimeMillis();
      loadingDialog = new LoadingDialogFragment();
      loadingDialog.setMessage("");
      loadingDialog.show(getSupportFragmentManager(), "loading_dialog");
      loadingDialog.setDismissListener(new LoadingDialogFragment.LoadingDismissListener() {
        @Override
        public void onDismissed() {
          loadingDialog = null;
        }
      });
    }
  }

  public void dismissLoadingDialog() {
    dismissLoadingDialogThen(null);
  }

  /**
   * Does nothing, and never runs action, when no dialog is showing. If the dialog has been up for
   * less than 500 ms, the full 500 ms is waited and action runs before the dismiss. For example,
   * shown at 1,000 and dismissed at 1,200 gives 200 < 500, so it closes at about 1,700. Otherwise
   * the dialog closes first and then action runs.
   */
  public void dismissLoadingDialogThen(Runnable action) {
    if (loadingDialog != null && loadingDialog.getDialog() != null && loadingDialog.getDialog().isShowing()) {
      if ((System.currentTimeMillis() - loadingStartTime) < 500) {
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            if (action != null) {
              action.run();
            }
            try {
              // getActivity() being null means the fragment is detached, so no dismiss is tried.
              // Any exception from dismiss is swallowed.
              if (loadingDialog != null && loadingDialog.getActivity() != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
              }
            } catch (Exception e) {

            }
          }
        }, 500);
      } else {
        loadingDialog.dismiss();
        loadingDialog = null;
        if (action != null) {
          action.run();
        }
      }
    }
  }

  /**
   * Subclasses return false to skip the network observer in onResume and onStop.
   */
  protected boolean isNetworkReceiverEnabled() {
    return true;
  }

  protected boolean isImmersiveEnabled() {
    return true;
  }
}
