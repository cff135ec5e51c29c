/*
 * Handles clicks on vendor push notifications delivered through the Rong push library. Arriving
 * notifications are left to the base receiver. A click is handled here only when none of the app's
 * tasks is found among the running tasks. In that case it launches the app with the target id and
 * target user name as extras.
 */
package com.ixvebex.agent.chatmessager.receiver;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import java.util.List;

/**
 * 融云第三方厂商推送消息接收器
 */
public class IMPushMessageReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // Returning false leaves arrival handling to the PushMessageReceiver base behaviour; no
        // notification is built here.
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        if (isAppRunning(context, context.getPackageName())) {
            // While a task of this app exists, false hands the click back to the base receiver
            // instead of relaunching.
            return false;
        }
        // If the named package has no launchable activity, the intent is null and nothing starts,
        // yet true is still returned.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.ixvebex.agent");
        if (intent != null) {
            // NEW_TASK is required to start an activity from a receiver context;
            // RESET_TASK_IF_NEEDED brings the app's task forward in its launch state.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            //封装信息
            Bundle bundle = new Bundle();
            bundle.putString("targetId", pushNotificationMessage.getTargetId());
            bundle.putString("title", pushNotificationMessage.getTargetUserName());
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
        return true;
    }

    /**
     * 判断前台是否运行，返回true说明正在运行
     */

    private boolean isAppRunning(Context context, final String packageName) {

        /**获取ActivityManager**/

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        /**获得当前运行的task(任务)**/

        List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(100);

            if (taskInfoList.size() <= 0) {

                return false;  //判断规则:数量为0,该项目处于后台运行
            }

        for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {

            //找到任务栈属于该项目的包名,进行对比
            if (taskInfo.baseActivity.getPackageName().equals(packageName)) {

                return true;

            }
        }
        return false;
    }

    /**判断应用进程是否存活**/
    public boolean isAppRun(Context context, String PackageName){
        /**获取ActivityManager**/
        ActivityManager am=(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        /**获得系统运行的应用程序**/
        List<ActivityManager.RunningAppProcessInfo> processInfos=am.getRunningAppProcesses();
        if(processInfos!=null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                // The name must match exactly, so a process such as "pkg:push" does not count for
                // "pkg".
                if (processInfo.processName.equals(PackageName)) {
                    return true;
                }

            }
        }
        return false;

    }

}
