/*
 * Receives Meizu push SDK callbacks and forwards each one unchanged to two receivers it creates:
 * JPush's Meizu plugin receiver and the io.rong MeiZuReceiver. Every override calls the JPush
 * plugin first and the MeiZuReceiver second, passing the same context and argument, and does
 * nothing else. If the first call throws, the second receiver does not get that callback.
 */
package com.ixvebex.agent.receiver;

import android.content.Context;

import cn.jpush.android.service.PluginMeizuPlatformsReceiver;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import io.rong.push.platform.meizu.MeiZuReceiver;

public class MyMZPushReceiver extends MzPushMessageReceiver {

	/**
	 * Both delegates are created once per instance of this receiver and kept in final fields, so
	 * every callback on the same instance reaches the same two objects.
	 */
	final PluginMeizuPlatformsReceiver pluginReceiver = new PluginMeizuPlatformsReceiver();
	final MeiZuReceiver meiZuReceiver = new MeiZuReceiver();

	@Override
	public void onRegister(Context context, String registerId) {
		pluginReceiver.onRegister(context, registerId);
		meiZuReceiver.onRegister(context, registerId);
	}

	@Override
	public void onUnRegister(Context context, boolean b) {
		// The boolean result is passed through unchanged to both delegates.
		pluginReceiver.onUnRegister(context, b);
		meiZuReceiver.onUnRegister(context, b);
	}

	@Override
	public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
		pluginReceiver.onPushStatus(context, pushSwitchStatus);
		meiZuReceiver.onPushStatus(context, pushSwitchStatus);
	}

	@Override
	public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
		pluginReceiver.onRegisterStatus(context, registerStatus);
		meiZuReceiver.onRegisterStatus(context, registerStatus);
	}

	@Override
	public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
		pluginReceiver.onUnRegisterStatus(context, unRegisterStatus);
		meiZuReceiver.onUnRegisterStatus(context, unRegisterStatus);
	}

	@Override
	public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
		pluginReceiver.onSubTagsStatus(context, subTagsStatus);
		meiZuReceiver.onSubTagsStatus(context, subTagsStatus);
	}

	@Override
	public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
		pluginReceiver.onSubAliasStatus(context, subAliasStatus);
		meiZuReceiver.onSubAliasStatus(context, subAliasStatus);
	}
}
