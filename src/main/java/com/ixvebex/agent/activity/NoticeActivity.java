package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.base.BaseParser;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.PushMsgAdapter;
import com.ixvebex.agent.bean.PushList;
import com.ixvebex.agent.bean.PushMsg;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.net.ApiRequests;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paged list of pushed notices. A forward extra of 0 (the default) shows announcements; any other
 * value shows system reminders and stores a separate unread count.
 */
public class NoticeActivity extends FCBBaseActivity implements PullToRefreshBase.OnRefreshListener {
    @BindView(R.id.notice_msg_all_read_tv)
    TextView mTv_AllRead;
    private PullToRefreshListView pullToRefreshList;
    private ListView listView;
    private int page = 1;
    private List<PushMsg> pushMsgs = null;
    private PushMsgAdapter adapter = null;
    private int forwardType = 0;  //查询消息类型 0表示公告消息  1表示系统消息


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        bindViews();
        forwardType = getIntent().getIntExtra("forward", 0);
        if (forwardType == 0) {
            setTitleText("星禾经纪人公告");
        } else {
            setTitleText("系统提醒");
        }
        pullToRefreshList = (PullToRefreshListView) findViewById(R.id.ptr_msg);
        // Only pull-from-end is enabled. Loading is append-only, starting at page 1.
        pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView = pullToRefreshList.getRefreshableView();
        listView.setDivider(null);
        pullToRefreshList.setOnRefreshListener(this);
        // The adapter shares this list, so addAll or clear followed by notifyDataSetChanged
        // updates the rows.
        pushMsgs = new ArrayList<>();
        adapter = new PushMsgAdapter(this, pushMsgs);
        listView.setAdapter(adapter);
        loadNotices();
    }

    /**
     * Fetches page `page` with 10 items and appends it. page advances only on ret 1.
     */
    private void loadNotices() {
        LoadingDialogHelper.getInstance().show(this);
        LocalDataUtils mLocalDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        ApiRequests.postParam(this, ParamUtils.getInstance()
                                              .setURL("push/getAppPushList.do")
                                              .setParam("pushToId", mLocalDataUtils.getInt(this, "userId"))
                                              .setParam("appId", 3)
                                              .setParam("forward", forwardType)
                                              .setParam("site", mLocalDataUtils.getString(this, "site"))
                                              .setParam("page", page)
                                              .setParam("pageSize", 10), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String resultStr) {
                pullToRefreshList.onRefreshComplete();
                BaseParser baseParser = JsonUtils.getBaseParser(resultStr);
                // ret 1 means success; any other value shows the server's message and leaves page
                // unchanged.
                if (baseParser.getRet() == 1) {
                    PushList list = (PushList) JsonUtils.getBean(baseParser.getData(), PushList.class);
                    pushMsgs.addAll(list.getAppPushList());
                    saveUnreadCount(list.getAppPushList());
                    adapter.notifyDataSetChanged();
                    // With pageCount 3, pages 1, 2 and 3 load, then pulling is disabled and page
                    // becomes 4.
                    if (page == list.getPage().getPageCount()) {
                        pullToRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                    page++;
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable t) {
                pullToRefreshList.onRefreshComplete();
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    @OnClick({R.id.notice_msg_all_read_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.notice_msg_all_read_tv:
                MaterialDialogHelper.with(this)
                                .title(R.string.tip)
                                .content("是否全部标记为已读")
                                .onPositive(new MaterialDialogHelper.ButtonCallback() {
                                    @Override
                                    public void onClick(DialogInterface dialog) {
                                        markAllRead();
                                    }
                                })
                                .onNegative(new MaterialDialogHelper.ButtonCallback() {
                                    @Override
                                    public void onClick(DialogInterface dialog) {
                                    }
                                })
                                .build().show();

                break;
            default:
                break;
        }
    }

    /**
     * Marks every notice of this forward type read on the server. On flag 1 the list is rebuilt
     * from page 1 so read states come from the server.
     */
    private void markAllRead() {
        LocalDataUtils mLocalDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        ApiRequests.postParam(this, ParamUtils.getInstance()
                                              .setURL("push/setAppPushReadAll.do")
                                              .setParam("pushToId", mLocalDataUtils.getInt(this, "userId"))
                                              .setParam("appId", 3)
                                              .setParam("forward", forwardType), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String resultStr) {
                BaseParser baseParser = JsonUtils.getBaseParser(resultStr);
                if (baseParser.getRet() == 1) {
                    String data = baseParser.getData();
                    JSONObject jsObj;
                    try {
                        jsObj = new JSONObject(data);
                        // optInt yields 0 when flag is absent, so a missing flag leaves the list
                        // untouched.
                        int flag = jsObj.optInt("flag");
                        if (flag == 1) {
                            // Reset page before loadNotices(), which reads it when building the
                            // request.
                            page = 1;
                            pushMsgs.clear();
                            loadNotices();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable t) {
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraw and recount on each return, so the stored unread count follows the items' current
        // isRead values.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        saveUnreadCount(pushMsgs);
    }

    /**
     * Counts items whose isRead is 0 and stores the count under a key chosen by forwardType. With
     * 10 items and 3 unread on type 0, unread_notice_msg_count becomes 3. An empty list stores 0.
     */
    private void saveUnreadCount(List<PushMsg> pushMsgs) {
        int unreadCount = 0;
        int size = pushMsgs.size();
        for (int i = 0; i < size; i++) {
            if (pushMsgs.get(i).getIsRead() == 0) {
                unreadCount++;
            }
        }
        LocalDataUtils mLocalDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        if (forwardType == 0) {
            mLocalDataUtils.putInt(this, "unread_notice_msg_count", unreadCount);
        } else {
            mLocalDataUtils.putInt(this, "unread_sys_msg_count", unreadCount);
        }
    }

    /*---------------------------------------------------------------------------------
    ---- 事件
    ---------------------------------------------------------------------------------*/
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Pulling up loads the next page, since the previous success already advanced page.
        loadNotices();
    }

    @Override
    public void finish() {
        // Both notifications run on every path that closes through finish(), including back press.
        BroadcastHelper.sendBroadcast(this, BroadcastHelper.ACTION_IM_RONG_CLOUD_NEW_MSG);
        EventBus.getDefault().post(BroadcastHelper.ACTION_REFRESH_SYS_MESSAGE);
        super.finish();
    }

}
