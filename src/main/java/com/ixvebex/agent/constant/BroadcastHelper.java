/*
 * Holds the action strings the app's screens use to signal each other, and wraps registering,
 * unregistering and sending broadcasts for them. A receiver registered through registerReceiver
 * for an action runs when sendBroadcast is called with the same string, until unregisterReceiver
 * is called with that receiver.
 */
package com.ixvebex.agent.constant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BroadcastHelper {
    /**
     * Receivers and senders match on the exact string, so each value must stay distinct from the
     * others here.
     */
    public static String ACTION_SECOND_LIST_REFRESH = "second_list_refresh";
    public static String ACTION_RENT_LIST_REFRESH = "rent_list_refresh";
    //消息未读的广播
    public static String ACTION_MSG_UNREAD = "msg_unread";
    public static String ACTION_FB_REFRESH = "fb_refresh";
    public static String ACTION_TC_REFRESH = "tc_refresh";
    public static String ACTION_EV_REFRESH = "ev_refresh";
    public static String ACTION_SHARE_HOUSE = "share_house";
    public static String ACTION_SHARE_LOOK = "share_look";
    public static String ACTION_SHARE_LIST_REFRESH = "share_list_refresh";
    public static String ACTION_REFRESH_CHECK_TRUE = "refresh_check_true";

    public static String ACTION_ROB_CUSTOMER = "rob_customer";

    public static String ACTION_PERSONAL_LIST_REFRESH = "personal_list_refresh";
    public static String ACTION_PERSONAL_DETAIL_REFRESH = "personal_detail_refresh";
    public static String ACTION_APPLY_LIST_REFRESH = "apply_list_refresh";
    public static String ACTION_MYAPPLY_LIST_REFRESH = "myapply_list_refresh";

    public static String ACTION_FINISH_LOGIN_ACTIVITY = "finish_login_activity";
    public static String ACTION_FINISH_QUICK_LOGIN_ACTIVITY = "finish_quick_login_activity";

    public static String ACTION_IM_RONG_CLOUD_NEW_MSG = "im_rong_cloud_new_msg";

    public static String ACTION_REFRESH_SYS_MESSAGE = "refresh_sys_message";

    public static String ACTION_HOUSE_DETAIL_BANNER_SET_DEFAULT = "house_detail_banner_set_default";

    public static String ACTION_REFRESH_SECOND_HOUSE_DETAIL = "refresh_second_house_detail";
    public static String ACTION_REFRESH_RENT_HOUSE_DETAIL = "refresh_rent_house_detail";

    public static String ACTION_REFRESH_VIDEO_UPLOAD_STATUS_VIEW = "refresh_video_upload_status_view";
    public static String ACTION_VIDEO_UPLOAD_SUCCESS = "video_upload_success";

    /**
     * 注册广播接收器
     * 不要忘记在合适的位置调用{@code unregisterReceiver}
     */
    public static void registerReceiver(Context context,
                                        BroadcastReceiver receiver, String action) {
        // Each call builds a filter for a single action.
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        // Integer.MAX_VALUE is the highest priority a filter can carry.
        filter.setPriority(Integer.MAX_VALUE);
        // Until unregistered, the receiver gets each broadcast intent whose action equals the
        // given string.
        context.registerReceiver(receiver, filter);
    }

    /**
     * 在合适的位置，释放广播资源
     */
    public static void unregisterReceiver(Context context,
                                          BroadcastReceiver receiver) {
        // A null receiver is skipped; a non-null one never registered on this context makes
        // Context.unregisterReceiver throw IllegalArgumentException.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * 发送广播，注意在对应的广播接收器上，处理对应的数据的刷新
     */
    public static void sendBroadcast(Context context, String action) {
        // The intent carries only the action and no extras, so receivers must fetch whatever data
        // they refresh themselves.
        Intent intent = new Intent(action);
        context.sendBroadcast(intent);
    }

}
