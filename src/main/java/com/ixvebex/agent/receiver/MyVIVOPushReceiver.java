/*
 * Receives vivo push SDK callbacks and passes both of its overrides to two delegates it creates,
 * the io.rong VivoPushMessageReceiver first and JPush's PluginVivoMessageReceiver second, with the
 * same arguments. The order is the reverse of the Meizu and Xiaomi receivers, which call the JPush
 * plugin first.
 */
package com.ixvebex.agent.receiver;

import android.content.Context;

import cn.jpush.android.service.PluginVivoMessageReceiver;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.PushMessageReceiver;

import io.rong.push.platform.vivo.VivoPushMessageReceiver;

public class MyVIVOPushReceiver extends PushMessageReceiver {
	private final VivoPushMessageReceiver vivoReceiver = new VivoPushMessageReceiver();
	private final PluginVivoMessageReceiver pluginVivoReceiver = new PluginVivoMessageReceiver();

	@Override
	public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
		vivoReceiver.onNotificationMessageClicked(context, upsNotificationMessage);
		pluginVivoReceiver.onNotificationMessageClicked(context, upsNotificationMessage);

	}

	@Override
	public void onReceiveRegId(Context context, String regId) {
		vivoReceiver.onReceiveRegId(context, regId);
		pluginVivoReceiver.onReceiveRegId(context, regId);

	}
}
