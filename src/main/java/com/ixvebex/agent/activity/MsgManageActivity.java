package com.ixvebex.agent.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.RequestCallback;
import com.base.lib.helper.net.RequestHelper;
import com.base.lib.helper.data.JsonParser;
import com.base.lib.helper.data.PreferenceHelper;
import com.base.lib.helper.data.RequestBuilder;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.NoticeHelper;
import com.ixvebex.agent.R;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.adapter.MsgAdapter;
import com.ixvebex.agent.bean.PushList;
import com.ixvebex.agent.bean.PushMsg;
import com.ixvebex.agent.utils.IMHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class MsgManageActivity extends FCBBaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

	private int currentPage = 1;
	private List<PushMsg> list = null;
	private PullToRefreshListView ptrMsg;

	private List<PushMsg> msgList = null;
	private MsgAdapter adapter = null;
	private ListView lv;

	private TextView mTv_Warn, mTv_Notice;
	private Button mTv_MessageBadge, mTv_NoticeBadge, mTv_SysMessageBadge;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_manage);
		setTitleText("");
		initView();

		IntentFilter filter = new IntentFilter();
		filter.addAction(BroadcastHelper.ACTION_MSG_UNREAD);
		registerReceiver(receiver, filter);
		getData();


		findViewById(R.id.new_im_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MsgManageActivity.this, IMTestActivity.class);
				startActivity(intent);
			}
		});
	}

	private void initView() {

		mTv_MessageBadge = (Button) findViewById(R.id.txt_message_badge);
		mTv_MessageBadge.setVisibility(View.GONE);

		mTv_Warn = (TextView) findViewById(R.id.txt_warn);
		mTv_Notice = (TextView) findViewById(R.id.txt_notice);
		mTv_NoticeBadge = (Button) findViewById(R.id.txt_notice_badge);
		mTv_SysMessageBadge = (Button) findViewById(R.id.txt_sys_msg_badge);
	}

	private void getData() {
		NoticeHelper.getInstance().attach(this);
		PreferenceHelper preference = PreferenceHelper.getInstance(UserInfo.class);
		RequestHelper.request(this, RequestBuilder.getInstance()
				.url("push/getAppMsgList.do")
				.addParam("", preference.getInt(this, "userId"))
				.addParam("appId", 3), new RequestCallback() {

					@Override
					public void onSuccess(Context context, String value) {
						BaseParser parse = JsonParser.parse(value);
						if (parse.getRet() == 1) {
							PushList pushList = JsonParser.parseObject(parse.getData(), PushList.class);
							if (pushList != null) {
								if (pushList.getNotice() != null) {
									mTv_Notice.setText(pushList.getNotice().getTitle());
								}
								if (pushList.getSysMsg() != null) {
									mTv_Warn.setText(pushList.getSysMsg().getTitle());
								}

								int unreadSysCount = pushList.getNoticeCount();
								setNoticeBadge(unreadSysCount);
								int unreadCount = pushList.getSysMsgCount();
								setSysMsgCount(unreadCount);
							}
						} else {
							NoticeHelper.showMessage(context, parse.getMsg());
						}
					}

					@Override
					public void onFailure(Context context, Throwable t) {
						NoticeHelper.showMessage(context, "");
					}
				});
	}



	private void setSysMsgCount(int msgCount) {
		if (msgCount > 0 && msgCount < 100) {
			mTv_SysMessageBadge.setVisibility(View.VISIBLE);
			mTv_SysMessageBadge.setText(msgCount + "");
		} else if (msgCount > 99) {
			mTv_SysMessageBadge.setVisibility(View.VISIBLE);
			mTv_SysMessageBadge.setText("99+");
		} else {
			mTv_SysMessageBadge.setVisibility(View.GONE);
		}
		PreferenceHelper preference = PreferenceHelper.getInstance(UserInfo.class);
		preference.putInt(this,"unread_sys_msg_count", msgCount);
	}

	private void setNoticeBadge(int msgCount) {
		if (msgCount > 0 && msgCount < 100) {
			mTv_NoticeBadge.setVisibility(View.VISIBLE);
			mTv_NoticeBadge.setText(msgCount + "");
		} else if (msgCount > 99) {
			mTv_NoticeBadge.setVisibility(View.VISIBLE);
			mTv_NoticeBadge.setText("99+");
		} else {
			mTv_NoticeBadge.setVisibility(View.GONE);
		}
		PreferenceHelper preference = PreferenceHelper.getInstance(UserInfo.class);
		preference.putInt(this,"unread_notice_msg_count", msgCount);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		getData();
	}

	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);
		Intent intent = new Intent(MsgManageActivity.this, NoticeActivity.class);
		switch (v.getId()) {
			case R.id.rlay_im:
				IMHelper.openIM(this);
				break;
			case R.id.rlay_notice:
				intent.putExtra("forward",0);
				startActivity(intent);
				break;
			case R.id.rlay_wram:
				intent.putExtra("forward",1);
				startActivity(intent);
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		PreferenceHelper preference = PreferenceHelper.getInstance(UserInfo.class);
		int unread = preference.getInt(this, "un_read");
		if (unread == 0) {
			mTv_MessageBadge.setVisibility(View.GONE);
		} else {
			mTv_MessageBadge.setVisibility(View.VISIBLE);
			mTv_MessageBadge.setText(unread + "");
		}


		int unNoticeReadCount = preference.getInt(this, "unread_notice_msg_count");
		setNoticeBadge(unNoticeReadCount);
		int unSysMsgCount = preference.getInt(this, "unread_sys_msg_count");
		setSysMsgCount(unSysMsgCount);
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (BroadcastHelper.ACTION_MSG_UNREAD.equals(intent.getAction())) {
				if (intent.getIntExtra("unread", 0) == 0) {
					mTv_MessageBadge.setVisibility(View.GONE);
				} else {
					mTv_MessageBadge.setVisibility(View.VISIBLE);
					mTv_MessageBadge.setText(intent.getIntExtra("unread", 0) + "");
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	@Override
	public void finish() {
		setResult(RESULT_OK);
		super.finish();
	}

}
