/*
 * Renders push messages as list rows showing the title, an indented description, the push time and
 * an unread marker, and turns a tap on a row into navigation. On a tap, an unread message is
 * reported to the server as read with a request whose outcome is ignored, and the PushMsg object
 * in the shared list is flagged as read. The message's forward code then picks the screen to open.
 * Most screens get the whole message as JSON under the push SDK's extra key. For several codes the
 * message content is a comma-separated string whose fields become bundle extras.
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

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.base.lib.callback.RequestCallback;
import com.base.lib.helper.net.RequestHelper;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.data.PreferenceHelper;
import com.base.lib.helper.data.RequestBuilder;
import com.base.lib.helper.notice.NoticeHelper;
import com.ixvebex.agent.R;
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
import com.ixvebex.agent.activity.ShopManageActivity;
import com.ixvebex.agent.activity.TradeActivity;
import com.ixvebex.agent.bean.PushMsg;

import java.util.List;

/**
 * 消息中心适配器
 *
 */
public class MsgAdapter extends BaseAdapter {

	private Context context = null;
	/**
	 * Held by reference and read by position in getCount, getItem and getView, so the caller must
	 * call notifyDataSetChanged after changing it.
	 */
	private List<PushMsg> list = null;

	public MsgAdapter(Context context, List<PushMsg> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not stay stable when items are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgViewHolder viewHolder;
		// A fresh row inflates the layout once and caches its four TextViews in a holder stored as
		// the tag. Recycled rows reuse that holder instead of calling findViewById again.
		if (convertView == null) {
			viewHolder = new MsgViewHolder();
			convertView = View.inflate(context, R.layout.item_msg_layout, null);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.txt_msg_content);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.txt_msg_time);
			viewHolder.readStateView = (TextView) convertView.findViewById(R.id.txt_msg_read_state);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MsgViewHolder) convertView.getTag();
		}

		final PushMsg info = list.get(position);
		viewHolder.titleView.setText(info.getTitle());
		// Both views are made visible on every bind, whatever state the recycled row was in.
		viewHolder.contentView.setVisibility(View.VISIBLE);
		viewHolder.timeView.setVisibility(View.VISIBLE);
		// Eight leading spaces act as a first-line indent for the description.
		viewHolder.contentView.setText("        " + info.getDescription());
		viewHolder.timeView.setText(info.getPushTime());
		// 是否已读
		if (info.getIsRead() == 1) {
			viewHolder.readStateView.setVisibility(View.GONE);
		} else {
			viewHolder.readStateView.setVisibility(View.VISIBLE);
			viewHolder.readStateView.setText("[未读]");
		}

		// The listener is attached again on every bind so that a recycled row always captures the
		// message at its current position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The message is serialized before setIsRead(1) below, so the JSON passed to the
				// next screen still carries the isRead value it had when tapped.
				final String msg = JSONObject.toJSONString(info);
				// 执行接口
				if (info.getIsRead() == 0) {
					RequestBuilder requestBuilder = RequestBuilder.create().setUrl("push/setAppPushRead.do").addParam("pushToId", info.getPushToId()).addParam("msgId", info.getMsgId()).addParam("appId", 3);
					// Both callbacks are empty, so a failed request is not retried and does not
					// undo the local read flag.
					RequestHelper.sendRequest(context, requestBuilder, new RequestCallback() {
						@Override
						public void onSuccess(Context context, String responseString) {
						}

						@Override
						public void onFailure(Context context, Throwable error) {}
					});
				}
				// This changes the object held in the list. The unread marker goes away only the
				// next time this row is bound.
				info.setIsRead(1);
				// 转发
				if (info.getForward() == 0) {
					Intent intent = new Intent(context, MessageDetailActivity.class);
					intent.putExtra(JPushInterface.EXTRA_EXTRA, msg);
					context.startActivity(intent);
				} else if (info.getForward() == 1) {
					Intent intent = new Intent(context, MyServiceActivity.class);
					intent.putExtra(JPushInterface.EXTRA_EXTRA, msg);
					context.startActivity(intent);
				} else if (info.getForward() == 2) {
					Intent intent = new Intent(context, EntrustActivity.class);
					intent.putExtra(JPushInterface.EXTRA_EXTRA, msg);
					context.startActivity(intent);
				} else if (info.getForward() == 3) {
					Intent intent = new Intent(context, NavigateActivity.class);
					intent.putExtra(JPushInterface.EXTRA_EXTRA, msg);
					intent.putExtra("message", 1);
					context.startActivity(intent);
				} else if (info.getForward() == 4) {
					// Code 4 opens shop management only when the netShop preference stored for
					// UserInfo is 1, and sends no message extra. Any other value shows a notice
					// instead.
					if (PreferenceHelper.getInstance(UserInfo.class).getInt(context, "netShop") == 1) {
						Intent intent = new Intent(context, ShopManageActivity.class);
						context.startActivity(intent);
					} else {
						NoticeHelper.showNotice(context, "您暂未开通经纪人微店！");
					}
				} else if (info.getForward() == 5) {
					Intent intent = new Intent(context, CustomerManageActivity.class);
					intent.putExtra(JPushInterface.EXTRA_EXTRA, msg);
					context.startActivity(intent);
				} else if (info.getForward() == 6 || info.getForward() == 7) {
					String content = info.getContent();
					if (!TextUtils.isEmpty(content)) {
						Intent intent = new Intent(context, ShareHouseActivity.class);
						intent.putExtra("saleId", content);
						intent.putExtra(JPushInterface.EXTRA_EXTRA, msg);
						context.startActivity(intent);
					}
				} else if (info.getForward() == 8) {
					Bundle bundle = new Bundle();
					bundle.putInt("type", 0);
					Intent intent = new Intent(context, TradeActivity.class);
					intent.putExtras(bundle);
					intent.putExtra(JPushInterface.EXTRA_EXTRA, msg);
					context.startActivity(intent);
				} else if (info.getForward() == 9) {
					String content = info.getContent();
					if (!TextUtils.isEmpty(content)) {
						// Content is "id,houseSort,title". For example, "101,2,Flat A" gives
						// saleId 101 and houseSort 2. A title containing a comma changes the field
						// count, so nothing opens. Unlike code 16, a non-numeric id or sort is not
						// caught here.
						String[] arr = content.split(",");
						if(arr.length == 3){
							Bundle bundle = new Bundle();
							// 房源类型
							bundle.putInt("houseSort", Integer.parseInt(arr[1]));
							// id
							bundle.putInt("saleId", Integer.parseInt(arr[0]));
							// title
							bundle.putString("title", arr[2]);
							// For this code, state is always 4.
							bundle.putInt("state", 4);
							Intent intent = new Intent(context, SecondDetailActivity.class);
							intent.putExtras(bundle);
							intent.putExtra(JPushInterface.EXTRA_EXTRA, msg);
							context.startActivity(intent);
						}
					}
				} else if (info.getForward() == 10) {
					String content = info.getContent();
					if (!TextUtils.isEmpty(content)) {
						// Same "id,houseSort,title" format as code 9, but the id goes out as
						// leaseId to the rental detail screen.
						String[] arr = content.split(",");
						if(arr.length == 3){
							Bundle bundle = new Bundle();
							// 房源类型
							bundle.putInt("houseSort", Integer.parseInt(arr[1]));
							// 房源ID
							bundle.putInt("leaseId", Integer.parseInt(arr[0]));
							// 房源标题
							bundle.putString("title", arr[2]);
							bundle.putInt("state", 4);
							Intent intent = new Intent(context, RentDetailActivity.class);
							intent.putExtras(bundle);
							intent.putExtra(JPushInterface.EXTRA_EXTRA, msg);
							context.startActivity(intent);
						}
					}
				} else if (info.getForward() == 11) {
					String content = info.getContent();
					if (!TextUtils.isEmpty(content)) {
						String[] arr = content.split(",");
						// Content is "id,houseSort,state,title". For example, "101,2,5,Flat A"
						// passes state 5 and title "Flat A", along with validateState 1 and
						// sellerValidate 1.
						if(arr.length == 4){
							Bundle bundle = new Bundle();
							// 房源类型
							bundle.putInt("houseSort", Integer.parseInt(arr[1]));
							// id
							bundle.putInt("saleId", Integer.parseInt(arr[0]));
							bundle.putInt("state", Integer.parseInt(arr[2]));
							// title
							bundle.putString("title", arr[3]);
							bundle.putInt("validateState", 1);
							bundle.putInt("sellerValidate", 1);
							Intent intent = new Intent(context, SecondDetailActivity.class);
							intent.putExtras(bundle);
							intent.putExtra(JPushInterface.EXTRA_EXTRA, msg);
							context.startActivity(intent);
						}
					}
				} else if (info.getForward() == 12) {
					String content = info.getContent();
					if (!TextUtils.isEmpty(content)) {
						String[] arr = content.split(",");
						if(arr.length == 4){
							Bundle bundle = new Bundle();
							// 房源类型
							bundle.putInt("houseSort", Integer.parseInt(arr[1]));
							// id
							bundle.putInt("saleId", Integer.parseInt(arr[0]));
							bundle.putInt("state", Integer.parseInt(arr[2]));
							// title
							bundle.putString("title", arr[3]);
							// Identical to code 11 except that validateState is -3.
							bundle.putInt("validateState", -3);
							bundle.putInt("sellerValidate", 1);
							Intent intent = new Intent(context, SecondDetailActivity.class);
							intent.putExtras(bundle);
							intent.putExtra(JPushInterface.EXTRA_EXTRA, msg);
							context.startActivity(intent);
						}
					}
				} else if (info.getForward() == 13) {
					String content = info.getContent();
					if (!TextUtils.isEmpty(content)) {
						String[] arr = content.split(",");
						// Four fields are required, but only the first three are read: "101,2,Flat
						// A,x" gives title "Flat A", and state is fixed at 4.
						if(arr.length == 4){
							Bundle bundle = new Bundle();
							// 房源类型
							bundle.putInt("houseSort", Integer.parseInt(arr[1]));
							// id
							bundle.putInt("saleId", Integer.parseInt(arr[0]));
							// title
							bundle.putString("title", arr[2]);
							bundle.putInt("state", 4);
							Intent intent = new Intent(context, SecondDetailActivity.class);
							intent.putExtras(bundle);
							intent.putExtra(JPushInterface.EXTRA_EXTRA, msg);
							context.startActivity(intent);
						}
					}
				} else if (info.getForward() == 14) {
					String content = info.getContent();
					if (!TextUtils.isEmpty(content)) {
						String[] arr = content.split(",");
						// Same four-field check as code 13, reading id, sort and title for the
						// rental detail screen.
						if(arr.length == 4){
							Bundle bundle = new Bundle();
							// 房源类型
							bundle.putInt("houseSort", Integer.parseInt(arr[1]));
							// 房源ID
							bundle.putInt("leaseId", Integer.parseInt(arr[0]));
							// 房源标题
							bundle.putString("title", arr[2]);
							bundle.putInt("state", 4);
							Intent intent = new Intent(context, RentDetailActivity.class);
							intent.putExtras(bundle);
							intent.putExtra(JPushInterface.EXTRA_EXTRA, msg);
							context.startActivity(intent);
						}
					}
				} else if (info.getForward() == 15) {
					String content = info.getContent();
					if (!TextUtils.isEmpty(content)) {
						String[] arr = content.split(",");
						// 房源id、房源类型
						if(arr.length == 2){
							Bundle bundle = new Bundle();
							// id
							bundle.putInt("saleId", Integer.parseInt(arr[0]));
							bundle.putInt("sourceType", Integer.parseInt(arr[1]));
							Intent intent = new Intent(context, PersonalDetailActivity.class);
							intent.putExtras(bundle);
							intent.putExtra(JPushInterface.EXTRA_EXTRA, msg);
							context.startActivity(intent);
						}
					}
				} else if (info.getForward() == 16) {
					String content = info.getContent();
					if (!TextUtils.isEmpty(content)) {
						// The whole content must parse as one integer type. If it does not, the
						// exception is swallowed and nothing opens.
						try {
							int type = Integer.parseInt(content);
							Bundle bundle = new Bundle();
							bundle.putInt("type", type);
							Intent intent = new Intent(context, RobHouseActivity.class);
							intent.putExtras(bundle);
							// Code 16 is the only branch that starts its activity with
							// FLAG_ACTIVITY_NEW_TASK.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra(JPushInterface.EXTRA_EXTRA, msg);
							context.startActivity(intent);
						} catch (NumberFormatException e) {
							
						}
					}
				}
			}
		});

		return convertView;
	}

	/**
	 * Caches one row's views. It is created once per inflated row and read back from the view tag.
	 */
	public class MsgViewHolder {
		public TextView titleView;
		public TextView contentView;
		public TextView timeView;
		public TextView readStateView;
	}
}
