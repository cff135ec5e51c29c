/*
 * Hosts a RongIM ConversationFragment for one chat partner, identified by the targetId and title
 * query parameters of the launching data URI. The partner's type is first read from the
 * rongCloudCache preferences and then refreshed from chat/getChatUserLink.do. That load also
 * updates the title and the RongIM user-info cache, and it writes the type back to the preferences
 * for the next visit. The header icon opens the customer or agent settings screen according to
 * that type, and an OK return from the customer screen reloads the data. On resume, a disconnected
 * RongIM client is reconnected with the cached token.
 */
package com.ixvebex.agent.chatmessager.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.FCBBaseActivity;
import com.ixvebex.agent.chatmessager.bean.ChatUserLinkData;
import com.ixvebex.agent.core.FCBApplication;
import com.ixvebex.agent.net.ApiRequests;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;

public class IMConversationActivity extends FCBBaseActivity {

    @BindView(R.id.img_right_r)
    ImageView mIv_User;

    private ConversationFragment conversationFragment;

    private String targetId;
    private String title;
    // 1: customer, 2: agent
    private int conversationType;
    private boolean needScroll;

    private int currentUserId;

    private LocalDataUtils localData;

    @Override
    protected void onResume() {
        super.onResume();
        // Reconnects only from the DISCONNECTED state, and only when a token was cached under
        // rongToken; a missing or empty token leaves the client disconnected.
        if (RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED) {
            SharedPreferences sp = getSharedPreferences("rongCloudCache", Context.MODE_PRIVATE);
            String token = sp.getString("rongToken", "");
            if (!TextUtils.isEmpty(token)) {
                connectRong(token);
            }
        }
    }

    protected boolean isNeedTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_activity_im_conversation);
        bindViews();

        localData = LocalDataUtils.getInstance(UserInfo.class);
        currentUserId = localData.getInt(this, "userId");

        conversationFragment = new ConversationFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.im_conversation_container, conversationFragment).commit();

        readIntent();
        initTitle();
        loadChatUserLink();
    }

    private void readIntent() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // The launching intent must carry a data URI; targetId and title come from its query
        // string.
        targetId = uri.getQueryParameter("targetId");
        title = uri.getQueryParameter("title");
        needScroll = getIntent().getBooleanExtra("isNeedScroll", false);
        SharedPreferences sp = getSharedPreferences("rongCloudCache", Context.MODE_PRIVATE);
        // The type cached by loadChatUserLink under the targetId key; it defaults to 1 until the
        // first successful load for this user.
        conversationType = sp.getInt(targetId, 1);
    }

    private void initTitle() {
        setTitleText(title);
    }

    @OnClick({R.id.img_right_r})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_right_r:
                // Any type other than 1 or 2 makes the tap do nothing.
                if (conversationType == 1) {
                    Intent intent = new Intent(this, IMCustomerSettingActivity.class);
                    intent.putExtra("extra_im_target_id", targetId);
                    intent.putExtra("extra_im_title", title);
                    startActivityForResult(intent, 101);
                } else if (conversationType == 2) {
                    Intent intent = new Intent(this, IMAgentSettingActivity.class);
                    intent.putExtra("extra_im_target_id", targetId);
                    intent.putExtra("extra_im_title", title);
                    startActivityForResult(intent, 102);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the customer settings screen (request 101) triggers a reload;
        // results from the agent screen (102) are ignored.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            loadChatUserLink();
        }
    }

    private void loadChatUserLink() {
        ApiRequests.postParam(IMConversationActivity.this, ParamUtils.getInstance()
                .setURL("chat/getChatUserLink.do")
                .setParam("chatToken", localData.getString(IMConversationActivity.this, "chattoken"))
                .setParam("toUserId", targetId), new ResponseCallback() {
            @Override
            public void onSuccess(Context mContext, String data) {
                BaseParser baseParser = JsonUtils.getBaseParser(data);
                // Failures and any ret other than 1 are ignored, leaving the intent's title and
                // the cached type in place.
                if (baseParser != null && baseParser.getRet() == 1) {
                    ChatUserLinkData userLink = JsonUtils.getBean(baseParser.getData(), ChatUserLinkData.class);
                    if (userLink != null) {
                        // The memo name takes precedence when non-empty, the same rule the
                        // settings screens use.
                        title = TextUtils.isEmpty(userLink.getMemoName()) ? userLink.getName() : userLink.getMemoName();
                        conversationType = userLink.getUserType();
                        setTitleText(title);
                        // Refreshing the RongIM cache lets the conversation show the new name and
                        // avatar for targetId; a null face gives a null portrait Uri.
                        RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(targetId, title, userLink.getMyFace() == null ? null : Uri.parse(userLink.getMyFace())));
                        SharedPreferences sp = getSharedPreferences("rongCloudCache", Context.MODE_PRIVATE);
                        // Persisted so the next readIntent for this target can route the settings
                        // tap before the network answers.
                        sp.edit().putInt(targetId, userLink.getUserType()).apply();
                    }
                }
            }

            @Override
            public void onFailure(Context mContext, Throwable error) {

            }
        });
    }

    private void connectRong(String token) {
        // Only connect from the main process
        if (getApplicationInfo().packageName.equals(FCBApplication.getCurProcessName(getApplicationContext()))) {
            // None of the callbacks takes any action, so a failed or rejected connect is not
            // retried here; onResume tries again only while the client is still DISCONNECTED.
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onSuccess(Object o) {
                    // The success value is cast to String as the connected user id, and
                    // handleConnected does nothing with it.
                    handleConnected((String) o);
                }

                public void handleConnected(String userId) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }

                @Override
                public void onTokenIncorrect() {

                }
            });
        }
    }
}
