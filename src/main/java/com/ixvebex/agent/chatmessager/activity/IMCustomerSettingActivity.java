/*
 * Shows the profile settings for one chat contact, whose id comes in the intent, and lets the
 * agent edit the memo name, toggle blacklisting, add the contact as a customer, search its chat
 * history or open a private chat. onCreate reads the extras, then loadChatUserLink fetches the
 * contact record. On success the record is stored in chatUserLink, bound to the views, pushed into
 * the RongIM user cache, and its user type is saved to shared preferences. The click cases that
 * need the record return early until it has loaded. Memo-name and block changes both post to
 * updateChatUserLink.do, and a memo change reloads the record afterwards.
 */
package com.ixvebex.agent.chatmessager.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.AddCustomerActivity;
import com.ixvebex.agent.activity.FCBBaseActivity;
import com.ixvebex.agent.chatmessager.bean.ChatUserLinkData;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.ViewHelper;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.AsyncImageView;

public class IMCustomerSettingActivity extends FCBBaseActivity {

    /**
     * Shown in the title bar; it starts as the intent extra and is replaced by the contact's
     * display name once the record loads.
     */
    private String title;
    /**
     * The contact's IM id: sent as toUserId on every request, used as the RongIM user id, and used
     * as the preference key for the cached user type.
     */
    private String targetId;
    /**
     * Source of the "chattoken" value attached to every request.
     */
    private LocalDataUtils localData;
    /**
     * Null until the first successful load; the click handlers use it as their ready check.
     */
    private ChatUserLinkData chatUserLink;

    @BindView(R.id.im_customer_setting_avatar)
    AsyncImageView mIv_Avatar;
    @BindView(R.id.im_customer_setting_remark_name_tv)
    TextView mTv_ReMarkName;
    @BindView(R.id.im_customer_setting_name_tv)
    TextView mTv_Name;
    @BindView(R.id.im_customer_setting_remark_tv)
    TextView mTv_ReMark;
    @BindView(R.id.im_customer_setting_interest_rl)
    RelativeLayout mRL_Interest;
    @BindView(R.id.im_customer_setting_add_custom_manager_rl)
    RelativeLayout mRL_AddCustomerManager;
    @BindView(R.id.im_customer_setting_history_rl)
    RelativeLayout mRL_ChatHistory;
    @BindView(R.id.im_customer_setting_block_switch)
    SwitchCompat mSwitch_Block;
    @BindView(R.id.im_customer_setting_send_message_ll)
    LinearLayout mLL_SendMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_activity_im_customer_setting);
        bindViews();
        readIntentExtras();
        initTitle();
        // This must run before loadChatUserLink, which reads the chat token through localData.
        localData = LocalDataUtils.getInstance(UserInfo.class);
        loadChatUserLink();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // If an extra is missing, the field is null, and that null is sent as toUserId and shown
        // as the title.
        targetId = intent.getStringExtra("extra_im_target_id");
        title = intent.getStringExtra("extra_im_title");
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
    }

    private void initTitle() {
        setTitleText(title);
    }

    /**
     * 获取客户资料
     */
    private void loadChatUserLink() {
        // Posts toUserId and chatToken; the callback below runs asynchronously, after onCreate has
        // returned.
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("chat/getChatUserLink.do")
                .setParam("toUserId", targetId)
                .setParam("chatToken", localData.getString(this, "chattoken")), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String ret) {
                BaseParser baseParser = JsonUtils.getBaseParser(ret);
                // A ret of 1 means success; any other parsed result shows the server's message as
                // a toast.
                if (baseParser != null && baseParser.getRet() == 1) {
                    chatUserLink = JsonUtils.getBean(baseParser.getData(), ChatUserLinkData.class);
                    if (chatUserLink != null) {
                        bindChatUserLink(chatUserLink);

                        String targetId = IMCustomerSettingActivity.this.targetId;
                        // The display name prefers the memo name and falls back to the real name.
                        // For example, memo "" and name "Li" give "Li".
                        String name = TextUtils.isEmpty(chatUserLink.getMemoName()) ? chatUserLink.getName()
                                : chatUserLink.getMemoName();
                        String portrait = chatUserLink.getMyFace();
                        // Refreshes RongIM's cached profile so conversation screens show the same
                        // name and avatar; a null face URL becomes a null Uri rather than being
                        // parsed.
                        RongIM.getInstance().refreshUserInfoCache(
                                new io.rong.imlib.model.UserInfo(targetId, name, portrait == null ? null : Uri.parse(portrait)));

                        // 缓存该用户的用户类型
                        SharedPreferences sp = getSharedPreferences("rongCloudCache", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sp.edit();
                        // Stores the user type under the contact id; apply writes the value
                        // asynchronously.
                        edit.putInt(targetId, chatUserLink.getUserType()).apply();

                        // The title switches from the intent extra to the resolved display name.
                        title = name;
                        setTitleText(title);
                    }
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    /**
     * The remark row shows the display name, while the name row always shows the real name.
     */
    private void bindChatUserLink(ChatUserLinkData chatUserLink) {
        mIv_Avatar.setAvatar(chatUserLink.getMyFace(), R.drawable.rc_default_portrait);
        if (TextUtils.isEmpty(chatUserLink.getMemoName())) {
            mTv_ReMarkName.setText(chatUserLink.getName());
        } else {
            mTv_ReMarkName.setText(chatUserLink.getMemoName());
        }
        mTv_Name.setText(chatUserLink.getName());

        // Only an isBlack of 1 means blocked; any other value leaves the switch off.
        if (chatUserLink.getIsBlack() == 1) {
            mSwitch_Block.setChecked(true);
        } else {
            mSwitch_Block.setChecked(false);
        }
        // The listener is attached only after the checked state is set, so applying the server
        // state on the first load does not send an update.
        mSwitch_Block.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateBlacklist(isChecked);
            }
        });
    }

    /**
     * 修改备注名
     * @param memoName
     */
    private void updateMemoName(String memoName) {
        // Sends only the memo name for this contact. On success, RESULT_OK tells the caller
        // something changed, and the record is reloaded so the views and the RongIM cache pick up
        // the new name.
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("chat/updateChatUserLink.do")
                .setParam("toUserId", targetId)
                .setParam("memoName", memoName)
                .setParam("chatToken", localData.getString(this, "chattoken")), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String ret) {
                BaseParser baseParser = JsonUtils.getBaseParser(ret);
                if (baseParser != null && baseParser.getRet() == 1) {
                    setResult(RESULT_OK);
                    loadChatUserLink();
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    private void updateBlacklist(boolean isBlack) {
        // The flag is sent as 1 or 0 to the same update endpoint used for memo names.
        ApiRequests.postParam(this, ParamUtils.getInstance().setURL("chat/updateChatUserLink.do")
                .setParam("toUserId", targetId)
                .setParam("isBlack", isBlack ? 1 : 0)
                .setParam("chatToken", localData.getString(this, "chattoken")), new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String ret) {
                BaseParser baseParser = JsonUtils.getBaseParser(ret);
                if (baseParser != null && baseParser.getRet() == 1) {
                    if (isBlack) {
                        ToastUtils.showShort("拉黑成功");
                    } else {
                        ToastUtils.showShort("取消拉黑");
                    }
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
        // The RongIM blacklist is changed right after the request is queued, without waiting for
        // the server's answer.
        if (isBlack) {
            RongIM.getInstance().addToBlacklist(targetId, null);
        } else {
            RongIM.getInstance().removeFromBlacklist(targetId, null);
        }
    }

    @OnClick({R.id.im_customer_setting_remark_tv,
            R.id.im_customer_setting_interest_rl,
            R.id.im_customer_setting_add_custom_manager_rl,
            R.id.im_customer_setting_history_rl,
            R.id.im_customer_setting_send_message_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_customer_setting_remark_tv:
                if (chatUserLink == null) {
                    return;
                }
                // The dialog's edit field is prefilled with the current display name, and the
                // cursor is placed at its end.
                View view1 = getLayoutInflater().inflate(R.layout.view_editview, null);
                final EditText editText = view1.findViewById(R.id.dialog_edit);
                String name = TextUtils.isEmpty(chatUserLink.getMemoName()) ? chatUserLink.getName() : chatUserLink.getMemoName();
                editText.setText(name);
                editText.setSelection(name.length());
                MaterialDialogHelper.builder(this)
                        .title("备注名")
                        .customView(view1)
                        .onPositive(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                                // Input is trimmed, so a name of only spaces is rejected with a
                                // prompt instead of being sent.
                                String pwd = editText.getText().toString().trim();
                                if (!TextUtils.isEmpty(pwd)) {
                                    updateMemoName(pwd);
                                } else {
                                    ToastUtils.showShort("请输入备注名");
                                }
                            }
                        })
                        .onNegative(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                            }
                        })
                        .build()
                        .show();
                // Opens the soft keyboard on the field as soon as the dialog is shown.
                ViewHelper.showKeyboardFor(this, editText);
                break;
            case R.id.im_customer_setting_add_custom_manager_rl:
                if (chatUserLink == null) {
                    return;
                }
                // The "from" tag, the display name and the mobile number are passed so
                // AddCustomerActivity can prefill the new customer.
                Intent intent = new Intent(this, AddCustomerActivity.class);
                String memoName = TextUtils.isEmpty(chatUserLink.getMemoName()) ? chatUserLink.getName()
                        : chatUserLink.getMemoName();
                Bundle bundle = new Bundle();
                bundle.putString("from", "customer_add_from_im");
                bundle.putString("extra_im_memo_name", memoName);
                bundle.putString("extra_im_mobile", chatUserLink.getMobile());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.im_customer_setting_history_rl:
                if (chatUserLink == null) {
                    return;
                }
                Intent intent1 = new Intent(this, IMSearchActivity.class);
                String name1 = TextUtils.isEmpty(chatUserLink.getMemoName())
                        ? chatUserLink.getName() : chatUserLink.getMemoName();
                // The search target is built from the record's userId rather than targetId,
                // together with the display name and avatar.
                intent1.putExtra("im_user_info_item", new io.rong.imlib.model.UserInfo(String.valueOf(chatUserLink
                        .getUserId()), name1, chatUserLink.getMyFace() == null ? null : Uri.parse(chatUserLink.getMyFace())));
                // Restricts IMSearchActivity to searching this contact's message history.
                intent1.putExtra("im_search_mode", "im_search_mode_only_history");
                startActivity(intent1);
                break;
            case R.id.im_customer_setting_send_message_ll:
                if (chatUserLink == null) {
                    return;
                }
                // Opens a private RongIM conversation with the contact, titled with the display
                // name.
                RongIM.getInstance().startPrivateChat(this, targetId, TextUtils.isEmpty(chatUserLink.getMemoName())
                        ? chatUserLink.getName() : chatUserLink.getMemoName());
                break;
        }
    }
}
