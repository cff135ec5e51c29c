/*
 * Lists push messages and opens a screen for the message the user taps. Each row shows the title,
 * the description indented by spaces, the push time, an unread marker and a hint that the message
 * can be opened. A tap on an unread message reports it as read to the server, without waiting for
 * the reply. The tap then flags the message read locally and picks a target activity from the
 * numeric forward code, often parsing comma-separated ids from the content field. Most targets
 * receive the message serialized as JSON under a shared extra key, and the list is refreshed
 * afterwards so the unread marker disappears.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.BrowserUserActivity;
import com.ixvebex.agent.activity.CustomerManageActivity;
import com.ixvebex.agent.activity.EntrustActivity;
import com.ixvebex.agent.activity.ExchangePowerScoreActivity;
import com.ixvebex.agent.activity.MessageDetailActivity;
import com.ixvebex.agent.activity.MyServiceActivity;
import com.ixvebex.agent.activity.NavigateActivity;
import com.ixvebex.agent.activity.PersonalDetailActivity;
import com.ixvebex.agent.activity.QAMainActivity;
import com.ixvebex.agent.activity.RentDetailActivity;
import com.ixvebex.agent.activity.RobHouseActivity;
import com.ixvebex.agent.activity.SecondDetailActivity;
import com.ixvebex.agent.activity.ShareHouseActivity;
import com.ixvebex.agent.activity.ShopManageActivity;
import com.ixvebex.agent.activity.TradeInfoActivity;
import com.ixvebex.agent.activity.floorcomment.FloorCommentMainActivity;
import com.ixvebex.agent.bean.PushMsg;
import com.ixvebex.agent.net.ApiRequests;

import java.util.List;

public class PushMsgAdapter extends BaseAdapter {

	private Context context = null;
	/**
	 * Held by reference, so setIsRead in the click handler changes the same objects the list draws
	 * from.
	 */
	private List<PushMsg> messages;
	
	public PushMsgAdapter(Context context ,List<PushMsg> messages){
		this.context = context;
		this.messages = messages;
	}
	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates and caches the row's views only when no recycled view is given. Otherwise it
		// reuses the holder stored in the tag, so every field set below must be set on each call.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_msg_layout, null);
			holder.title = (TextView) convertView.findViewById(R.id.txt_title);
			holder.content = (TextView) convertView.findViewById(R.id.txt_msg_content);
			holder.time = (TextView) convertView.findViewById(R.id.txt_msg_time);
			holder.readState = (TextView) convertView.findViewById(R.id.txt_msg_read_state);
			holder.check = (TextView) convertView.findViewById(R.id.item_check_tv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final PushMsg msg = messages.get(position);
		
		holder.title.setText(msg.getTitle());
		holder.content.setVisibility(View.VISIBLE);
		holder.time.setVisibility(View.VISIBLE);
		holder.content.setText("        " + msg.getDescription());
		holder.time.setText(msg.getPushTime());
		// Only isRead equal to 1 hides the marker; any other value shows "[未读]".
		if (msg.getIsRead() == 1) {
			holder.readState.setVisibility(View.GONE);
		} else {
			holder.readState.setVisibility(View.VISIBLE);
			holder.readState.setText("[未读]");
		}
		// The hint is hidden only for forward 0 with empty content, the one case where a tap with
		// a valid code opens nothing.
		if (msg.getForward() == 0 && (TextUtils.isEmpty(msg.getContent()))) {
			holder.check.setVisibility(View.GONE);
		} else {
			holder.check.setVisibility(View.VISIBLE);
		}
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String content = "";
				String[] split = null;
				Bundle bundle = null;
				int id = -1;
				// Serialized before setIsRead(1) runs, so the JSON passed on still carries the
				// read state from the moment of the tap.
				String json = JSONObject.toJSONString(msg);
				// The read report is sent only for unread messages, with appId 3. Both callbacks
				// are empty, so a failed request leaves no trace and the local flag below is set
				// anyway.
				if (msg.getIsRead() == 0) {
					ParamUtils param = ParamUtils.getInstance().setURL("push/setAppPushRead.do").setParam("pushToId", msg.getPushToId())
							.setParam("msgId", msg.getMsgId()).setParam("appId", 3);
					ApiRequests.postParam(context, param, new ResponseCallback() {
						@Override
						public void onFailure(Context context, Throwable th) {}
						@Override
						public void onSuccess(Context context, String str) {}
					});
				}
				// Set locally at once so the refresh at the end hides the marker, whatever the
				// server replies.
				msg.setIsRead(1);
				// Forward 0 opens the plain detail screen, but only when there is content to show.
				if (msg.getForward() == 0 && !(TextUtils.isEmpty(msg.getContent()))) {
					Intent intent = new Intent(context, MessageDetailActivity.class);
					intent.putExtra("cn.jpush.android.EXTRA", json);
					context.startActivity(intent);
				} else if (msg.getForward() == 1) {
					Intent intent = new Intent(context, MyServiceActivity.class);
					intent.putExtra("cn.jpush.android.EXTRA", json);
					context.startActivity(intent);
				} else if (msg.getForward() == 2) {
					Intent intent = new Intent(context, EntrustActivity.class);
					intent.putExtra("cn.jpush.android.EXTRA", json);
					context.startActivity(intent);
				} else if (msg.getForward() == 3) {
					Intent intent = new Intent(context, NavigateActivity.class);
					intent.putExtra("cn.jpush.android.EXTRA", json);
					intent.putExtra("message", 1);
					context.startActivity(intent);
				} else if (msg.getForward() == 4) {
					// Forward 4 checks the locally stored "netShop" value of the user info. Only 1
					// opens shop management; anything else shows a toast.
					if (LocalDataUtils.getInstance(UserInfo.class).getInt(
							context, "netShop") == 1) {
						Intent intent = new Intent(context,
								ShopManageActivity.class);
						context.startActivity(intent);
					} else {
						com.blankj.utilcode.util.ToastUtils.showShort("您暂未开通经纪人微店！");
					}
				} else if (msg.getForward() == 5) {
					Intent intent = new Intent(context,
							CustomerManageActivity.class);
					intent.putExtra("cn.jpush.android.EXTRA", json);
					context.startActivity(intent);
				} else if (msg.getForward() == 6 || msg.getForward() == 7) {
					// Forwards 6 and 7 share one screen and pass the whole content string as
					// saleId.
					content = msg.getContent();
					if (!TextUtils.isEmpty(content)) {
						Intent intent = new Intent(context,
								ShareHouseActivity.class);
						intent.putExtra("saleId", content);
						intent.putExtra("cn.jpush.android.EXTRA", json);
						context.startActivity(intent);
					}
				} else if (msg.getForward() == 8) {
					// Forward 8 opens trade info with type 0.
					bundle = new Bundle();
					bundle.putInt("type", 0);
					Intent intent = new Intent(context,
							TradeInfoActivity.class);
					intent.putExtras(bundle);
					intent.putExtra("cn.jpush.android.EXTRA", json);
					context.startActivity(intent);
				} else if (msg.getForward() == 9) {
					content = msg.getContent();
					if (!TextUtils.isEmpty(content)) {
						// Forward 9 expects "saleId,houseSort,title". For example, "120,2,Flat"
						// gives saleId 120, houseSort 2, title "Flat" and state 4. A title
						// containing a comma changes the part count, and then nothing opens.
						split = content.split(",");
						if (split.length == 3) {
							bundle = new Bundle();
							bundle.putInt("houseSort", Integer.parseInt(split[1]));
							bundle.putInt("saleId", Integer.parseInt(split[0]));
							bundle.putString("title", split[2]);
							bundle.putInt("state", 4);
							Intent intent = new Intent(context,
									SecondDetailActivity.class);
							intent.putExtras(bundle);
							intent.putExtra("cn.jpush.android.EXTRA", json);
							context.startActivity(intent);
						}
					}
				} else if (msg.getForward() == 10) {
					content = msg.getContent();
					if (!TextUtils.isEmpty(content)) {
						// Same layout as forward 9, but the first part is a lease id and the rent
						// detail screen opens.
						split = content.split(",");
						if (split.length == 3) {
							bundle = new Bundle();
							bundle.putInt("houseSort", Integer.parseInt(split[1]));
							bundle.putInt("leaseId", Integer.parseInt(split[0]));
							bundle.putString("title", split[2]);
							bundle.putInt("state", 4);
							Intent intent = new Intent(context,
									RentDetailActivity.class);
							intent.putExtras(bundle);
							intent.putExtra("cn.jpush.android.EXTRA", json);
							context.startActivity(intent);
						}
					}
				} else if (msg.getForward() == 11) {
					content = msg.getContent();
					if (!TextUtils.isEmpty(content)) {
						split = content.split(",");
						// Forward 11 expects four parts, "saleId,houseSort,state,title", so
						// "120,2,3,Flat" gives state 3. It also sets validateState 1 and
						// sellerValidate 1.
						if (split.length == 4) {
							bundle = new Bundle();
							bundle.putInt("houseSort", Integer.parseInt(split[1]));
							bundle.putInt("saleId", Integer.parseInt(split[0]));
							bundle.putString("title", split[3]);
							bundle.putInt("state", Integer.parseInt(split[2]));
							bundle.putInt("validateState", 1);
							bundle.putInt("sellerValidate", 1);
							Intent intent = new Intent(context,
									SecondDetailActivity.class);
							intent.putExtras(bundle);
							intent.putExtra("cn.jpush.android.EXTRA", json);
							context.startActivity(intent);
						}
					}
				} else if (msg.getForward() == 12) {
					content = msg.getContent();
					if (!TextUtils.isEmpty(content)) {
						split = content.split(",");
						// Same as forward 11 except validateState is -3.
						if (split.length == 4) {
							bundle = new Bundle();
							bundle.putInt("houseSort", Integer.parseInt(split[1]));
							bundle.putInt("saleId", Integer.parseInt(split[0]));
							bundle.putString("title", split[3]);
							bundle.putInt("state", Integer.parseInt(split[2]));
							bundle.putInt("validateState", -3);
							bundle.putInt("sellerValidate", 1);
							Intent intent = new Intent(context,
									SecondDetailActivity.class);
							intent.putExtras(bundle);
							intent.putExtra("cn.jpush.android.EXTRA", json);
							context.startActivity(intent);
						}
					}
				} else if (msg.getForward() == 13) {
					content = msg.getContent();
					if (!TextUtils.isEmpty(content)) {
						split = content.split(",");
						// Forward 13 requires four parts but takes the title from the third part
						// and fixes state at 4.
						if (split.length == 4) {
							bundle = new Bundle();
							bundle.putInt("houseSort", Integer.parseInt(split[1]));
							bundle.putInt("saleId", Integer.parseInt(split[0]));
							bundle.putString("title", split[2]);
							bundle.putInt("state", 4);
							Intent intent = new Intent(context,
									SecondDetailActivity.class);
							intent.putExtras(bundle);
							intent.putExtra("cn.jpush.android.EXTRA", json);
							context.startActivity(intent);
						}
					}
				} else if (msg.getForward() == 14) {
					content = msg.getContent();
					if (!TextUtils.isEmpty(content)) {
						split = content.split(",");
						// Rent counterpart of forward 13: lease id first, title from the third of
						// four parts, state 4.
						if (split.length == 4) {
							bundle = new Bundle();
							bundle.putInt("houseSort", Integer.parseInt(split[1]));
							bundle.putInt("leaseId", Integer.parseInt(split[0]));
							bundle.putString("title", split[2]);
							bundle.putInt("state", 4);
							Intent intent = new Intent(context,
									RentDetailActivity.class);
							intent.putExtras(bundle);
							intent.putExtra("cn.jpush.android.EXTRA", json);
							context.startActivity(intent);
						}
					}
				} else if (msg.getForward() == 15) {
					content = msg.getContent();
					if (!TextUtils.isEmpty(content)) {
						split = content.split(",");
						// Forward 15 expects "saleId,sourceType", e.g. "55,1", and opens the
						// personal detail screen.
						if (split.length == 2) {
							bundle = new Bundle();
							bundle.putInt("saleId", Integer.parseInt(split[0]));
							bundle.putInt("sourceType", Integer.parseInt(split[1]));
							Intent intent = new Intent(context,
									PersonalDetailActivity.class);
							intent.putExtras(bundle);
							intent.putExtra("cn.jpush.android.EXTRA", json);
							context.startActivity(intent);
						}
					}
				} else if (msg.getForward() == 16) {
					content = msg.getContent();
					if (!TextUtils.isEmpty(content)) {
						// Forward 16 reads the whole content as the type number. Non-numeric
						// content is caught and nothing opens, though the message stays marked
						// read.
						try {
							id = Integer.parseInt(content);
							bundle = new Bundle();
							bundle.putInt("type", id);
							Intent intent = new Intent(context,
									RobHouseActivity.class);
							intent.putExtras(bundle);
							// The activity is started in a new task.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("cn.jpush.android.EXTRA", json);
							context.startActivity(intent);
						} catch (NumberFormatException e) {
						}
					}
				} else if (msg.getForward() == 17) {
					// Forwards 17 and 18 open their screens without the message JSON.
					Intent intent = new Intent(context,
							ExchangePowerScoreActivity.class);
					context.startActivity(intent);
				} else if (msg.getForward() == 18) {
					Intent intent = new Intent(context,
							BrowserUserActivity.class);
					context.startActivity(intent);
				} else if (msg.getForward() == 20) {
					Intent intent = new Intent(context,
							QAMainActivity.class);
					// Forwards 20 and 21 open their screens on a fixed tab, 2 and 3 respectively.
					// Codes with no branch, such as 19, open nothing but are still marked read.
					intent.putExtra("extra_current_tab", 2);
					context.startActivity(intent);
				} else if (msg.getForward() == 21) {
					Intent intent = new Intent(context,
							FloorCommentMainActivity.class);
					intent.putExtra("extra_current_tab", 3);
					context.startActivity(intent);
				}
				// Redraws every row so this message's unread marker is removed.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	/**
	 * Caches the row's five text views in the row's tag so recycled rows skip the findViewById
	 * lookups.
	 */
	public class ViewHolder {
		public TextView title;
		public TextView content;
		public TextView time;
		public TextView readState;
		public TextView check;
	}

}
