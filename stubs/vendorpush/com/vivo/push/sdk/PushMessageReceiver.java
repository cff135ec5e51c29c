// Stand-in for Vivo push PushMessageReceiver: no Vivo push service runs here, so no broadcast
// arrives.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    /**
     * Empty: unlike the library, it dispatches to no callback.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage message);

    public abstract void onReceiveRegId(Context context, String regId);
}
