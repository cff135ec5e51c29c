// Stand-in for RongCloud Push MiMessageReceiver: the IM's Xiaomi push receiver; with no IM cloud
// there is no push token to report, so its callbacks do nothing.
package io.rong.push.platform.mi;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiMessageReceiver extends PushMessageReceiver {
}
