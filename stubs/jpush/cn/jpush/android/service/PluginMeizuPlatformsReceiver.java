// Stand-in for JPush PluginMeizuPlatformsReceiver: JPush's Meizu channel receiver; with no JPush
// server there is no push token to report, so its callbacks do nothing.
package cn.jpush.android.service;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;

public class PluginMeizuPlatformsReceiver extends MzPushMessageReceiver {
}
