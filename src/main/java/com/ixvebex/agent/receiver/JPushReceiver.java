/*
 * Turns a tapped JPush notification into a screen change. onReceive hands the notification-opened
 * extra, a JSON string, to handleNotification, which switches on its integer "forward" code. For
 * most codes, a target Intent is built and started when isAppInForeground finds a task of this
 * app, with bundle extras parsed from a comma-separated "content" field; otherwise launchMainApp
 * starts the launcher activity carrying the raw JSON. Codes 12 and 13 go through
 * openHouseIfAvailable instead, which posts a houseAvailable.do request and opens a detail page
 * only from its success callback. Code 4 only stores fields in LocalDataUtils.
 */
package com.ixvebex.agent.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.ixvebex.agent.activity.CustomerManageActivity;
import com.ixvebex.agent.activity.EntrustActivity;
import com.ixvebex.agent.activity.MessageDetailActivity;
import com.ixvebex.agent.activity.MyServiceActivity;
import com.ixvebex.agent.activity.NavigateActivity;
import com.ixvebex.agent.activity.PersonalDetailActivity;
import com.ixvebex.agent.activity.RentDetailActivity;
import com.ixvebex.agent.activity.RobHouseActivity;
import com.ixvebex.agent.activity.SecondDetailActivity;
import com.ixvebex.agent.activity.ShareHouseActivity;
import com.ixvebex.agent.activity.TradeInfoActivity;
import com.ixvebex.agent.net.ApiRequests;

import java.util.List;

public class JPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Bundle bundle = intent.getExtras();
		// 只处理通知被点击打开的情况，其它广播忽略
		if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action)) {
		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {
		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
			// Without extras nothing is handled; a missing EXTRA key yields the "" default, which
			// handleNotification treats as empty and ignores.
			if (bundle != null)
				handleNotification(context, bundle.getString("cn.jpush.android.EXTRA",""));
		} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(action)) {
		} else if("cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION".equals(action)){
		}else if("cn.jpush.android.intent.NOTIFICATION_RECEIVED_PROXY".equals(action)){
		}else if("cn.jpush.android.intent.CONNECTION".equals(action)){
		}else if("cn.jpush.android.intent.REGISTRATION".equals(action)){
		}
	}

	/**
	 * Most cases either set intent or call launchMainApp, and the single startActivity after the
	 * switch runs only if intent was set. A non-numeric id field makes Integer.parseInt throw
	 * NumberFormatException, which nothing here catches.
	 */
	public void handleNotification(Context context,String extra) {
		if(!TextUtils.isEmpty(extra)){
			JSONObject jsonObject = JSON.parseObject(extra);
			// Checked once before the switch; codes 4, 12 and 13 ignore it, while every other case
			// is gated on it.
			boolean isForeground = isAppInForeground(context);
			if (jsonObject != null) {
				// Collects extras for whichever case sets intent; they are merged into that intent
				// after the switch.
				Bundle bundle = new Bundle();
				Intent intent = null;
				String content = null;
				int type = 0;
				int forward = jsonObject.getIntValue("forward");
				switch (forward) {
					case 14:
						content = jsonObject.getString("content");
						if (!TextUtils.isEmpty(content)) {
							String[] arr = content.split(",");
							// Exactly four fields are required, e.g. "55,2,Title,0" gives leaseId
							// 55, houseSort 2 and title "Title"; the fourth is not read here. A
							// title containing a comma changes the count, and then neither the
							// detail page nor the launcher opens.
							if (arr.length == 4) {
								if(isForeground){
									bundle.putInt("houseSort", Integer.parseInt(arr[1]));
									bundle.putInt("leaseId", Integer.parseInt(arr[0]));
									bundle.putString("title", arr[2]);
									bundle.putInt("state", 4);
									intent = new Intent(context, RentDetailActivity.class);
								}else{
									launchMainApp(context,extra);
								}
							}
						} else {
							return;
						}
						break;
					case 13:
						content = jsonObject.getString("content");
						if (!TextUtils.isEmpty(content)) {
							String[] arr = content.split(",");
							if (arr.length == 4) {
								// The detail page opens from the availability query's answer,
								// only when the house is still available, whether or not the app
								// is in the foreground.
								openHouseIfAvailable(context, 1, Integer.parseInt(arr[0]),content,13,extra);
							}
						} else {
							return;
						}
						break;
					case 12:
						content = jsonObject.getString("content");
						if (!TextUtils.isEmpty(content)) {
							String[] arr = content.split(",");
							if (arr.length == 4) {
								// For codes 11 and 12, the third field is the numeric state and
								// the fourth is the title, for example "123,2,1,Title"; 12 opens
								// from the availability query's answer.
								openHouseIfAvailable(context, 1, Integer.parseInt(arr[0]),content,12,extra);
							}
						} else {
							return;
						}
						break;
					case 11:
						content = jsonObject.getString("content");
						if (!TextUtils.isEmpty(content)) {
							String[] arr = content.split(",");
							if (arr.length == 4) {
								if(isForeground){
									bundle.putInt("houseSort", Integer.parseInt(arr[1]));
									bundle.putInt("saleId", Integer.parseInt(arr[0]));
									bundle.putString("title", arr[3]);
									bundle.putInt("state", Integer.parseInt(arr[2]));
									// validateState and sellerValidate are fixed at 1 for this
									// code rather than taken from the content.
									bundle.putInt("validateState", 1);
									bundle.putInt("sellerValidate", 1);
									intent = new Intent(context, SecondDetailActivity.class);
								}else{
									launchMainApp(context,extra);
								}
							}
						} else {
							return;
						}
						break;
					case 10:
						content = jsonObject.getString("content");
						if (!TextUtils.isEmpty(content)) {
							String[] arr = content.split(",");
							// Three fields: id, houseSort, title; e.g. "7,1,Flat" opens
							// RentDetailActivity with leaseId 7, houseSort 1 and the fixed state
							// 4.
							if (arr.length == 3) {
								if(isForeground){
									bundle.putInt("houseSort", Integer.parseInt(arr[1]));
									bundle.putInt("leaseId", Integer.parseInt(arr[0]));
									bundle.putString("title", arr[2]);
									bundle.putInt("state", 4);
									intent = new Intent(context, RentDetailActivity.class);
								}else{
									launchMainApp(context,extra);
								}
							}
						} else {
							return;
						}
						break;
					case 9:
						content = jsonObject.getString("content");
						if (!TextUtils.isEmpty(content)) {
							String[] arr = content.split(",");
							// Same three-field layout as code 10, but the id is stored as saleId
							// and SecondDetailActivity opens.
							if (arr.length == 3) {
								if(isForeground){
									bundle.putInt("houseSort", Integer.parseInt(arr[1]));
									bundle.putInt("saleId", Integer.parseInt(arr[0]));
									bundle.putString("title", arr[2]);
									bundle.putInt("state", 4);
									intent = new Intent(context, SecondDetailActivity.class);
								}else{
									launchMainApp(context,extra);
								}
							}
						} else {
							return;
						}
						break;
					case 8:
						// Needs no content; the target always gets type 0.
						if(isForeground){
							bundle.putInt("type", 0);
							intent = new Intent(context, TradeInfoActivity.class);
						}else{
							launchMainApp(context,extra);
						}

						break;
					case 16:
						content = jsonObject.getString("content");
						if (!TextUtils.isEmpty(content)) {
							// Content must be a single integer, passed on as type. Empty content
							// just breaks with no intent here, which ends the same way as the
							// early return in other cases.
							if (isForeground) {
								type = Integer.parseInt(content);
								bundle.putInt("type", type);
								intent = new Intent(context, RobHouseActivity.class);
							}else{
								launchMainApp(context,extra);
							}
						}
						break;
					case 15:
						content = jsonObject.getString("content");
						if (!TextUtils.isEmpty(content)) {
							String[] arr = content.split(",");
							// Exactly two fields, saleId then sourceType; e.g. "88,3" opens
							// PersonalDetailActivity with saleId 88 and sourceType 3.
							if (arr.length == 2) {
								if(isForeground){
									bundle.putInt("saleId", Integer.parseInt(arr[0]));
									bundle.putInt("sourceType", Integer.parseInt(arr[1]));
									intent = new Intent(context, PersonalDetailActivity.class);
								}else{
									launchMainApp(context,extra);
								}
							}
						} else {
							return;
						}
						break;
					case 7:
						content = jsonObject.getString("content");
						if (!TextUtils.isEmpty(content)) {
							if(isForeground){
								intent = new Intent(context, ShareHouseActivity.class);
								// saleId is put on the intent itself as a String, unlike the int
								// saleId of codes 9, 11 and 15; the bundle merged later is empty
								// for this code.
								intent.putExtra("saleId", content);
							}else{
								launchMainApp(context,extra);
							}
						} else {
							return;
						}
						break;
					// Handled identically to code 7.
					case 6:
						content = jsonObject.getString("content");
						if (!TextUtils.isEmpty(content)) {
							if(isForeground){
								intent = new Intent(context, ShareHouseActivity.class);
								intent.putExtra("saleId", content);
							}else{
								launchMainApp(context,extra);
							}
						} else {
							return;
						}
						break;
					case 5:
						if(isForeground){
							intent = new Intent(context, CustomerManageActivity.class);
						}else{
							launchMainApp(context,extra);
						}
						break;
					case 4:
						// Ignores foreground state and never sets intent, so tapping this
						// notification opens nothing.
						LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
						// The "content" field here is itself a JSON object string, whose content,
						// wdUrl, title, userName and netShop fields are saved; userName is stored
						// under its own key although read into msgTitle.
						JSONObject tempJSON = JSON.parseObject(jsonObject.getString("content"));
						content = tempJSON.getString("content");
						String wdUrl = tempJSON.getString("wdUrl");
						String title = tempJSON.getString("title");
						String msgTitle = tempJSON.getString("userName");
						int netShop = tempJSON.getIntValue("netShop");
						localDataUtils.putString(context,"CONTENT",content);
						localDataUtils.putString(context,"wdUrl",wdUrl);
						localDataUtils.putInt(context,"netShop",netShop);
						localDataUtils.putString(context,"TITLE",title);
						localDataUtils.putString(context,"userName",msgTitle);
						break;
					case 3:
						if(isForeground){
							bundle.putInt("message", 1);
							intent = new Intent(context, NavigateActivity.class);
						}else{
							launchMainApp(context,extra);
						}
						break;
					case 2:
						if(isForeground){
							intent = new Intent(context, EntrustActivity.class);
						}else{
							launchMainApp(context,extra);
						}
						break;
					case 1:
						if(isForeground){
							intent = new Intent(context, MyServiceActivity.class);
						}else{
							launchMainApp(context,extra);
						}
						break;
					// Also reached when "forward" is absent, because getIntValue returns 0 for a
					// missing key.
					case 0:
						if(isForeground){
							intent = new Intent(context, MessageDetailActivity.class);	
						}else{
							launchMainApp(context,extra);
						}
						break;
					// Handled exactly like code 16.
					case 19:
						content = jsonObject.getString("content");
						if (!TextUtils.isEmpty(content)) {
							if(isForeground){
								type = Integer.parseInt(content);
								bundle.putInt("type", type);
								intent = new Intent(context, RobHouseActivity.class);
							}else{
								launchMainApp(context,extra);
							}
						}
						break;
					// Codes outside 0 to 16 and 19, such as 17 or 20, return without opening
					// anything, not even the launcher.
					default:
						return;
				}
				// 没有要打开的页面（后台启动或数据不完整）时不再跳转
				if (intent != null) {
					intent.putExtras(bundle);
					// NEW_TASK is required when starting an activity from a non-activity context
					// such as a receiver's; CLEAR_TOP removes activities above an existing
					// instance of the target in its task.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The whole push JSON travels along, so the target can read fields no case
					// copied into the bundle.
					intent.putExtra("cn.jpush.android.EXTRA", extra);
					context.startActivity(intent);
				}
			}
		}
	}

	/**
	 * Starts this package's launcher activity with the raw push JSON under the same EXTRA key used
	 * for direct opens; if the package has no launch intent, the notification is dropped.
	 */
	private void launchMainApp(Context context,String extra){
		PackageManager packageManager = context.getPackageManager();
		Intent tempIntent = packageManager.getLaunchIntentForPackage(context.getPackageName());
		if(tempIntent != null){
			tempIntent.putExtra("cn.jpush.android.EXTRA", extra);
			context.startActivity(tempIntent);
		}
	}

	/**
	 * 查询房源是否可用，可用时打开对应的详情页
	 */
	private void openHouseIfAvailable(final Context context, int saleOrLease,int houseId,final String content,final int forward,final String extra){
		// saleOrLease goes out as the request's type, and city comes from stored UserInfo data;
		// both callers pass 1. The parameters are final so the callback, which runs after
		// handleNotification has returned, can rebuild the intent from them.
		LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
		ApiRequests.postParam(context, ParamUtils.getInstance().setURL("fcb/public/houseAvailable.do")
				.setParam("city", localDataUtils.getInt(context, "city"))
				.setParam("houseId", houseId)
				.setParam("type", saleOrLease), new ResponseCallback() {
			// A failed request drops the notification without retry or message.
			@Override
			public void onFailure(Context context, Throwable throwable) {

			}

			@Override
			public void onSuccess(Context c, String response) {
				BaseParser baseParser = JsonUtils.getBaseParser(response);
				// Anything but ret 1 with available 1 drops the notification; nothing is shown
				// either way.
				if(baseParser.getRet() == 1){
					int available = JsonUtils.getInt(baseParser.getData(),"available");
					if(available == 1){
						if(!TextUtils.isEmpty(content)){
							Bundle bundle = new Bundle();
							String[] arr = content.split(",");
							Intent intent1 = null;
							// Foreground state is not rechecked here, so the page opens even if
							// the app went to the background while the request ran.
							switch (forward){
								case 9://二手房详情
									if (arr.length == 3) {
										bundle.putInt("houseSort", Integer.parseInt(arr[1]));
										bundle.putInt("saleId", Integer.parseInt(arr[0]));
										bundle.putString("title", arr[2]);
										bundle.putInt("state", 4);
										intent1 = new Intent(c, SecondDetailActivity.class);
									}
									break;
								case 10://租房详情
									if (arr.length == 3) {
										bundle.putInt("houseSort", Integer.parseInt(arr[1]));
										bundle.putInt("leaseId", Integer.parseInt(arr[0]));
										bundle.putString("title", arr[2]);
										bundle.putInt("state", 4);
										intent1 = new Intent(c, RentDetailActivity.class);
									}
									break;
								case 11:
									if (arr.length == 4) {
										bundle.putInt("houseSort", Integer.parseInt(arr[1]));
										bundle.putInt("saleId", Integer.parseInt(arr[0]));
										bundle.putString("title", arr[3]);
										bundle.putInt("state", Integer.parseInt(arr[2]));
										bundle.putInt("validateState", 1);
										bundle.putInt("sellerValidate", 1);
										intent1 = new Intent(c, SecondDetailActivity.class);
									}
									break;
								case 12:
									if (arr.length == 4) {
										bundle.putInt("houseSort", Integer.parseInt(arr[1]));
										bundle.putInt("saleId", Integer.parseInt(arr[0]));
										bundle.putString("title", arr[3]);
										bundle.putInt("state", Integer.parseInt(arr[2]));
										// Same layout as code 11 at the direct branch, but
										// validateState is -3 instead of 1.
										bundle.putInt("validateState", -3);
										bundle.putInt("sellerValidate", 1);
										intent1 = new Intent(c, SecondDetailActivity.class);
									}
									break;
								case 13:
									// Requires a fourth field parsing to 0, with the title taken
									// from the third: "42,1,Title,0" opens saleId 42 with
									// houseSort 1, while "42,1,Title,1" opens nothing.
									if (arr.length == 4 && Integer.parseInt(arr[3]) == 0) {
										bundle.putInt("houseSort", Integer.parseInt(arr[1]));
										bundle.putInt("saleId", Integer.parseInt(arr[0]));
										bundle.putString("title", arr[2]);
										bundle.putInt("state", 4);
										intent1 = new Intent(c, SecondDetailActivity.class);
									}
									break;
								case 14:
									if (arr.length == 4 && Integer.parseInt(arr[3]) == 0) {
										bundle.putInt("houseSort", Integer.parseInt(arr[1]));
										bundle.putInt("leaseId", Integer.parseInt(arr[0]));
										bundle.putString("title", arr[2]);
										bundle.putInt("state", 4);
										intent1 = new Intent(c, RentDetailActivity.class);
									}
									break;

								default:
									break;
							}
							if(intent1!=null){
								intent1.putExtras(bundle);
								intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent1.putExtra("cn.jpush.android.EXTRA", extra);
								// Started from the callback's own context c, with the same flags
								// and raw extra as direct opens.
								c.startActivity(intent1);
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Counts the app as foreground when any of up to 100 returned tasks has a base activity from
	 * this package. The loop checks every task, not only the first, so a task of this app listed
	 * behind another app's task still returns true.
	 */
	private boolean isAppInForeground(Context context){
		ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(100);
		if (taskList.size() <= 0) {
			return false;
		}
		for (ActivityManager.RunningTaskInfo info : taskList) {
			if (info.baseActivity.getPackageName().equals(context.getPackageName())){
				return true;
			}
		}
		return false;
	}
}
