// Stand-in for RongCloud Push MeiZuReceiver: the IM's Meizu push receiver; with no IM cloud there
// is no push token to report, so its callbacks do nothing.
package io.rong.push.platform.meizu;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;

public class MeiZuReceiver extends MzPushMessageReceiver {
}
