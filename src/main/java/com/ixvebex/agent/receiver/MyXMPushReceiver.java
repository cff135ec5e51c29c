/*
 * Receives Xiaomi push SDK callbacks and fans each of its five overrides out to two delegates:
 * JPush's Xiaomi plugin receiver first, then the io.rong MiMessageReceiver, both given the same
 * context and message. Pass-through messages, notification arrival and clicks, command results and
 * registration results all follow this pattern, so both delegates see every callback this class
 * handles.
 */
package com.ixvebex.agent.receiver;

import android.content.Context;

import cn.jpush.android.service.PluginXiaomiPlatformsReceiver;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import io.rong.push.platform.mi.MiMessageReceiver;

public class MyXMPushReceiver extends PushMessageReceiver {

	/**
	 * The delegates are created with this receiver instance. If the plugin call throws, the
	 * MiMessageReceiver call for that callback is skipped.
	 */
	final PluginXiaomiPlatformsReceiver pluginXiaomiReceiver = new PluginXiaomiPlatformsReceiver();
	final MiMessageReceiver miReceiver = new MiMessageReceiver();

	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
		pluginXiaomiReceiver.onReceivePassThroughMessage(context, miPushMessage);
		miReceiver.onReceivePassThroughMessage(context, miPushMessage);
	}

	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
		pluginXiaomiReceiver.onNotificationMessageClicked(context, miPushMessage);
		miReceiver.onNotificationMessageClicked(context, miPushMessage);
	}

	@Override
	public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
		pluginXiaomiReceiver.onNotificationMessageArrived(context, miPushMessage);
		miReceiver.onNotificationMessageArrived(context, miPushMessage);
	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
		pluginXiaomiReceiver.onCommandResult(context, miPushCommandMessage);
		miReceiver.onCommandResult(context, miPushCommandMessage);
	}


	@Override

	public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
		pluginXiaomiReceiver.onReceiveRegisterResult(context, miPushCommandMessage);
		miReceiver.onReceiveRegisterResult(context, miPushCommandMessage);
	}

}
