package com.ixvebex.agent.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.Utils;
import com.ixvebex.agent.receiver.NetStateChangeReceiver;

import io.rong.imkit.RongIM;

import org.xutils.x;

import java.util.List;

/**
 * The application named in the manifest. It sets up the libraries that nothing else sets up.
 */
public class FCBApplication extends Application {

    private static FCBApplication instance;

    public static FCBApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        x.Ext.init(this);
        // The IM and push services run in processes of their own; the rest is for the main one.
        if (getPackageName().equals(getCurProcessName(this))) {
            RongIM.init(this);
            JPushInterface.init(this);
            SDKInitializer.initialize(this);
            NetStateChangeReceiver.registerReceiver(this);
        }
    }

    /**
     * The name of the process this code runs in, or null if the system does not list it.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }
}
