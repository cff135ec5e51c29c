/*
 * Sets up app-wide libraries when a process starts and keeps the one Application object in a
 * static field, for code that has no Context at hand. onCreate first runs the general utilities in
 * every process. It then compares the name from getCurProcessName with the package name. Only when
 * they match does it start the chat library, register the custom house and emoticon message types
 * with their providers, swap the input extension module, and start push, maps and the connectivity
 * receiver.
 */
package com.ixvebex.agent.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.Utils;
import com.ixvebex.agent.chatmessager.ChatEventHandler;
import com.ixvebex.agent.chatmessager.emoticon2.EmoticonExtensionModule;
import com.ixvebex.agent.chatmessager.message.FccsEmoticonMessage;
import com.ixvebex.agent.chatmessager.message.HouseMessage;
import com.ixvebex.agent.chatmessager.provider.EmoticonProvider;
import com.ixvebex.agent.chatmessager.provider.HouseProvider;
import com.ixvebex.agent.receiver.NetStateChangeReceiver;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * The application named in the manifest. It sets up the libraries that nothing else sets up.
 */
public class FCBApplication extends Application {

    /**
     * Set first thing in onCreate, so getInstance returns null only before the Application has
     * been created.
     */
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
        // Assigned before any library call below, so code those calls reach through getInstance or
        // getContext already sees this object.
        instance = this;
        Utils.init(this);
        x.Ext.init(this);
        // The IM and push services run in processes of their own; the rest is for the main one.
        if (getPackageName().equals(getCurProcessName(this))) {
            // init comes before the registrations; each custom message class is paired with the
            // provider registered after it.
            RongIM.init(this);
            RongIM.registerMessageType(HouseMessage.class);
            RongIM.registerMessageType(FccsEmoticonMessage.class);
            RongIM.registerMessageTemplate(new HouseProvider());
            RongIM.registerMessageTemplate(new EmoticonProvider());
            setEmoticonExtensionModule();
            ChatEventHandler.initialize(this);
            JPushInterface.init(this);
            SDKInitializer.initialize(this);
            NetStateChangeReceiver.registerReceiver(this);
        }
    }

    /**
     * The chat input bar gets the app's own module (its plugins and the GIF emoticon tab) in place
     * of the default one.
     */
    private void setEmoticonExtensionModule() {
        RongExtensionManager manager = RongExtensionManager.getInstance();
        // Walks a copy, so that unregistering does not change the list being iterated.
        for (IExtensionModule module : new ArrayList<>(manager.getExtensionModules())) {
            // The exact-class check removes only plain DefaultExtensionModule instances; any
            // subclass of it stays registered.
            if (module.getClass() == DefaultExtensionModule.class) {
                manager.unregisterExtensionModule(module);
            }
        }
        manager.registerExtensionModule(new EmoticonExtensionModule());
    }

    /**
     * The name of the process this code runs in, or null if the system does not list it.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or an unlisted pid ends in null, which fails the package-name
        // comparison in onCreate, so the main-process setup is skipped.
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
