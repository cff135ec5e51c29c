/*
 * Shows a chat partner's profile settings. On creation it reads the target user id and title from
 * the intent, then posts to chat/getChatUserLink.do with the stored chat token. It fills the
 * avatar, name, mobile and block switch from the returned ChatUserLinkData. Toggling the switch
 * posts the new block state to chat/updateChatUserLink.do and mirrors it in the RongIM blacklist.
 * The loaded userLink is shared state: the history and send-message taps use it and do nothing
 * until a load has succeeded.
 */
package com.ixvebex.agent.chatmessager.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.FCBBaseActivity;
import com.ixvebex.agent.chatmessager.bean.ChatUserLinkData;
import com.ixvebex.agent.net.ApiRequests;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.AsyncImageView;

public class IMAgentSettingActivity extends FCBBaseActivity {

    @BindView(R.id.im_agent_setting_avatar)
    AsyncImageView mIv_Avatar;
    @BindView(R.id.im_agent_setting_name_tv)
    TextView mTv_Name;
    @BindView(R.id.im_agent_setting_company_tv)
    TextView mTv_Company;
    @BindView(R.id.im_agent_setting_mobile_tv)
    TextView mTv_Mobile;
    @BindView(R.id.im_agent_setting_history_rl)
    RelativeLayout mRL_CheckChatHistory;
    @BindView(R.id.im_agent_setting_block_switch)
    SwitchCompat mSwitch_Block;
    @BindView(R.id.im_agent_setting_send_message_ll)
    LinearLayout mLL_SendMessage;

    private String targetId;
    private String title;
    private LocalDataUtils localData;

    /**
     * Set only by a successful load. It stays null if the request fails or returns a ret other
     * than 1, which turns both click actions into no-ops.
     */
    private ChatUserLinkData userLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_activity_im_agent_setting);
        bindViews();

        // Must run before loadChatUserLink, which reads the chattoken from this store.
        localData = LocalDataUtils.getInstance(UserInfo.class);

        // readIntent must come before initTitle and loadChatUserLink, because both use the title
        // and targetId it fills.
        readIntent();
        initTitle();

        loadChatUserLink();
    }

    private void readIntent() {
        Intent intent = getIntent();
        targetId = intent.getStringExtra("extra_im_target_id");
        title = intent.getStringExtra("extra_im_title");
    }

    private void initTitle() {
        setTitleText(title);
    }

    private void loadChatUserLink() {
        ApiRequests.postParam(IMAgentSettingActivity.this, ParamUtils.getInstance()
                .setURL("chat/getChatUserLink.do")
                .setParam("toUserId", targetId)
                .setParam("chatToken", localData.getString(IMAgentSettingActivity.this, "chattoken")), new ResponseCallback() {
            @Override
            public void onSuccess(Context mContext, String data) {
                // A response counts as success only when it parses and ret is 1. An unparsable
                // body (null parser) shows nothing, and any other ret shows the server's message.
                BaseParser baseParser = JsonUtils.getBaseParser(data);
                if (baseParser != null && baseParser.getRet() == 1) {
                    // A null bean leaves the views at their layout defaults.
                    userLink = JsonUtils.getBean(baseParser.getData(), ChatUserLinkData.class);
                    if (userLink != null) {
                        bindUserLink(userLink);
                    }
                } else if (baseParser != null) {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context mContext, Throwable error) {
                ToastUtils.showShort("");
            }
        });
    }

    private void bindUserLink(ChatUserLinkData user) {
        mIv_Avatar.setAvatar(user.getMyFace(), R.drawable.rc_default_portrait);
        mTv_Mobile.setText(user.getMobile());
        // The memo name wins when it is non-empty; for example, a user with no memo name shows the
        // plain name.
        if (TextUtils.isEmpty(user.getMemoName())) {
            mTv_Name.setText(user.getName());
        } else {
            mTv_Name.setText(user.getMemoName());
        }
        // The checked state is set before the listener is attached, so restoring the server value
        // does not fire updateBlacklist and post it straight back; only user toggles reach it.
        mSwitch_Block.setChecked(user.getIsBlack() == 1);
        mSwitch_Block.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateBlacklist(isChecked);
            }
        });
    }

    /**
     * Runs on every switch change and sends isBlack as 1 when blocked and 0 otherwise; the request
     * result only drives the toasts.
     */
    private void updateBlacklist(final boolean blocked) {
        ApiRequests.postParam(this, ParamUtils.getInstance()
                .setURL("chat/updateChatUserLink.do")
                .setParam("toUserId", targetId)
                .setParam("isBlack", blocked ? 1 : 0)
                .setParam("chatToken", localData.getString(IMAgentSettingActivity.this, "chattoken")), new ResponseCallback() {
            @Override
            public void onSuccess(Context mContext, String data) {
                BaseParser baseParser = JsonUtils.getBaseParser(data);
                if (baseParser != null && baseParser.getRet() == 1) {
                    if ((blocked ? 1 : 0) == 1) {
                        ToastUtils.showShort("");
                    } else {
                        ToastUtils.showShort("");
                    }
                } else if (baseParser != null) {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context mContext, Throwable error) {
                ToastUtils.showShort("");
            }
        });

        // The local IM blacklist is updated regardless of the server result
        if (blocked) {
            // Passing null as the callback means the outcome of the RongIM blacklist change is not
            // reported back to this screen.
            RongIM.getInstance().addToBlacklist(targetId, null);
        } else {
            RongIM.getInstance().removeFromBlacklist(targetId, null);
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
    }

    /**
     * Both actions need userLink, so taps made before the load completes are ignored.
     */
    @OnClick({R.id.im_agent_setting_history_rl, R.id.im_agent_setting_send_message_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_agent_setting_history_rl:
                if (userLink != null) {
                    Intent intent = new Intent(this, IMSearchActivity.class);
                    String userName;
                    if (TextUtils.isEmpty(userLink.getMemoName())) {
                        userName = userLink.getName();
                    } else {
                        userName = userLink.getMemoName();
                    }
                    // The search screen gets a RongIM UserInfo built from the server's numeric
                    // userId as a string, the memo-name-first display name and the avatar parsed
                    // to a Uri (null when there is no avatar), and the search mode limits it to
                    // history results.
                    intent.putExtra("im_user_info_item", new io.rong.imlib.model.UserInfo(String.valueOf(userLink.getUserId()), userName, userLink.getMyFace() == null ? null : Uri.parse(userLink.getMyFace())));
                    intent.putExtra("im_search_mode", "im_search_mode_only_history");
                    startActivity(intent);
                }
                break;
            case R.id.im_agent_setting_send_message_ll:
                if (userLink != null) {
                    // Opens the private chat with the intent's targetId rather than userLink's
                    // userId, titled by the same memo-name-first rule.
                    RongIM.getInstance().startPrivateChat(this, targetId, TextUtils.isEmpty(userLink.getMemoName()) ? userLink.getName() : userLink.getMemoName());
                }
                break;
        }
    }
}
