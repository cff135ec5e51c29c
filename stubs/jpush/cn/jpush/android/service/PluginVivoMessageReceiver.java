// Stand-in for JPush PluginVivoMessageReceiver: JPush's Vivo channel receiver; with no JPush
// server there is no push token to report, so its callbacks do nothing.
package cn.jpush.android.service;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.PushMessageReceiver;

public class PluginVivoMessageReceiver extends PushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
    }
}
