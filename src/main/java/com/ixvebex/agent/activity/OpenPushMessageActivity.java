/*
 * Lightweight activity that opens when the user taps a push notification. It reads the JPush
 * payload from the intent and reports the open back to JPush. If NavigateActivity is already
 * running, it hands the notification's extras straight to JPushReceiver; otherwise it launches
 * WelcomeActivity so the app starts up first. It sets no layout and finishes itself on every path.
 */
package com.ixvebex.agent.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.ixvebex.agent.receiver.JPushReceiver;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenPushMessageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleNotificationIntent();
    }

    private void handleNotificationIntent() {
        Log.d("fsy", "用户点击打开了通知");
        String notice = null;

        // The payload comes from the intent's data URI string. The JMessageExtra extra is read
        // only when the URI yields nothing.
        if (getIntent().getData() != null) {
            notice = getIntent().getData().toString();
        }

        if (TextUtils.isEmpty(notice) && getIntent().getExtras() != null) {
            notice = getIntent().getExtras().getString("JMessageExtra");
        }

        Log.d("fsy", "msg content is " + notice);

        if (TextUtils.isEmpty(notice)) {
            finish();
            return;
        }
        try {
            JSONObject json = new JSONObject(notice);
            final String msg_id = json.optString("msg_id");
            // optInt yields 0 when rom_type is absent, and the cast to byte matches the parameter
            // type of reportNotificationOpened.
            final byte rom_type = (byte) json.optInt("rom_type");
            final String extras = json.optString("n_extras");

            JPushInterface.reportNotificationOpened(this, msg_id, rom_type);
            Bundle bundle = new Bundle();
            // While the main screen is up, the extras are handled in place. Otherwise the
            // push_hw_action flag tells WelcomeActivity to pass push_hw_content on after startup.
            if (isActivityRunning(NavigateActivity.class)) {
                new JPushReceiver().handleNotification(this, extras);
            } else {
                Intent moreIntent = new Intent(this, WelcomeActivity.class);
                bundle.putBoolean("push_hw_action", true);
                bundle.putString("push_hw_content", extras);
                moreIntent.putExtras(bundle);
                startActivity(moreIntent);
            }
            finish();
        } catch (JSONException e) {
            Log.d("fsy", "parse notification error");
            finish();
        }
    }

    private boolean isActivityRunning(Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        // resolveActivity returns null when no installed component matches the intent; the method
        // then returns false without querying any tasks.
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);  //获取从栈顶开始往下查找的10个activity
                for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                    // Only each task's base activity is compared, so the result is true only when
                    // NavigateActivity is the root of one of the listed tasks, not when it sits
                    // higher in a task.
                    if (taskInfo.baseActivity.equals(cmpName)) {//说明它已经启动了 
                        flag = true;
                        break;
                    }
                }

            }
        }
        return flag;
    }
}
