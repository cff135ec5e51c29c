/*
 * Splash screen that sets up the statistics SDK with the install channel and requests phone-state
 * and fine-location permissions. It then opens NavigateActivity when the stored userId is
 * positive, or LoginActivity otherwise. The next screen opens 1500 ms after the permissions are
 * granted, or at once when they are denied, and the result is recorded in the inherited
 * hasPhoneStatePermission. Back presses are ignored while the splash is shown.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.ixvebex.agent.R;
import com.meituan.android.walle.WalleChannelReader;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * 功能描述：启动页
 */

public class WelcomeActivity extends FCBBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it is in place before the layout is
        // inflated.
        setTheme(R.style.NPTheme_Light);
        // This inherited flag is assigned before the base class's onCreate runs.
        usePermissionRequest = false;
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        setDisplayCutoutMode();

        // The channel is read from the installed package by the Walle reader and passed to the
        // statistics SDK.
        StatService.setAppChannel(this, WalleChannelReader.getChannel(getApplicationContext()), true);
        StatService.setSessionTimeOut(30);
        // 延迟发送日志
        StatService.setLogSenderDelayed(10);
        StatService.setSendLogStrategy(this, SendStrategyEnum.SET_TIME_INTERVAL, 2, false);
        // 关闭百度统计SDK的调试日志
        StatService.setDebugOn(false);

        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION")
                .onGranted(new Action<List<String>>() {

                    @Override
                    public void onAction(List<String> permissions) {
                        hasPhoneStatePermission = true;
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                navigateToNext();
                            }
                        }, 1500);
                    }
                })
                .onDenied(new Action<List<String>>() {

                    @Override
                    public void onAction(List<String> permissions) {
                        hasPhoneStatePermission = false;
                        navigateToNext();
                    }
                })
                .start();
    }

    private void navigateToNext() {
        if (LocalDataUtils.getInstance(UserInfo.class)
                .getInt(this, "userId") > 0) {
            // Passes this activity's intent extras on to NavigateActivity; the login screen gets
            // none.
            launchActivity(this, NavigateActivity.class, getIntent().getExtras());
        } else {
            launchActivity(this, LoginActivity.class, null);
        }
    }

    /**
     * Left empty so the back key cannot leave the splash screen before it navigates.
     */
    @Override
    public void onBackPressed() {
    }
}
