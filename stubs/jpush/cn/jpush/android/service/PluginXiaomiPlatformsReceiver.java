// Stand-in for JPush PluginXiaomiPlatformsReceiver: JPush's Xiaomi channel receiver; with no
// JPush server there is no push token to report, so its callbacks do nothing.
package cn.jpush.android.service;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class PluginXiaomiPlatformsReceiver extends PushMessageReceiver {
}
