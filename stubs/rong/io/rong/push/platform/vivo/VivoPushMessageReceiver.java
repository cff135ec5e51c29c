// Stand-in for RongCloud Push VivoPushMessageReceiver: the IM's Vivo push receiver; with no IM
// cloud there is no push token to report, so its callbacks do nothing.
package io.rong.push.platform.vivo;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.PushMessageReceiver;

public class VivoPushMessageReceiver extends PushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
    }
}
