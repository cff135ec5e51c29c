/*
 * Extends the Rong IM conversation list so its adapter also carries notice and system-message rows
 * fed from the app's own server. When the view is created, the fragment subscribes to EventBus,
 * loads the user preference store and requests the message summary. A successful reply passes
 * counts and titles to the adapter and saves both unread counts to preferences. A string event
 * equal to the refresh-system-message action repeats the request.
 */
package com.ixvebex.agent.chatmessager.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.RequestCallback;
import com.base.lib.helper.net.RequestHelper;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.data.JsonParser;
import com.base.lib.helper.data.PreferenceHelper;
import com.base.lib.helper.data.RequestBuilder;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.bean.PushList;
import com.ixvebex.agent.chatmessager.activity.IMConversationListActivity;
import com.ixvebex.agent.chatmessager.adapter.IMCustomConversationListAdapter;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义会话列表
 */
public class IMCustomConversationListFragment extends ConversationListFragment {

    /**
     * Cast from the attaching activity, so this fragment can only be hosted by
     * IMConversationListActivity; used as the context for the preference writes.
     */
    private IMConversationListActivity activity;
    private PreferenceHelper userPrefs;
    /**
     * Set only in onResolveAdapter, which is why the success callback checks it for null before
     * pushing titles.
     */
    private IMCustomConversationListAdapter mAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (IMConversationListActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registration happens per view creation but unregistration only in onDestroy, so the two
        // must stay paired to the same lifetime.
        EventBus.getDefault().register(this);
        // Must be set before getSysMsg, which reads the user id from it.
        userPrefs = PreferenceHelper.getInstance(UserInfo.class);
        getSysMsg();
        return view;
    }

    /**
     * 获取系统消息
     */
    private void getSysMsg() {
        RequestBuilder requestBuilder = RequestBuilder.create().setUrl("push/getAppMsgList.do").addParam("", userPrefs.getInt(getActivity(), "userId")).addParam("appId", 3);
        RequestHelper.request(getActivity(), requestBuilder, new RequestCallback() {
            @Override
            public void onSuccess(Context context, String result) {
                BaseParser baseParser = JsonParser.toBaseParser(result);
                // Only a parsed reply with ret equal to 1 is used; any other reply and every
                // failure leave the adapter and stored counts unchanged.
                if (baseParser != null && baseParser.getRet() == 1) {
                    PushList sysMsg = JsonParser.fromJson(baseParser.getData(),
                            PushList.class);
                    if (sysMsg != null) {
                        int noticeCount = sysMsg.getNoticeCount();
                        String noticeTitle = sysMsg.getNotice().getTitle();
                        int sysMsgCount = sysMsg.getSysMsgCount();
                        String sysMsgTitle = sysMsg.getSysMsg().getTitle();
                        if (mAdapter != null) {
                            mAdapter.setNoticeMsg(noticeCount, noticeTitle);
                            mAdapter.setSysMsg(sysMsgCount, sysMsgTitle);
                        }
                        //更新未读数量
                        userPrefs.putInt(activity, "unread_notice_msg_count", noticeCount);
                        userPrefs.putInt(activity, "unread_sys_msg_count", sysMsgCount);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Context context, Throwable t) {
            }
        });
    }

    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        mAdapter = new IMCustomConversationListAdapter(context);
        return mAdapter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        // Other string events on the bus are ignored.
        if (BroadcastHelper.ACTION_REFRESH_SYS_MESSAGE.equals(msg)) {
            getSysMsg();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
