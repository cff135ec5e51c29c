/*
 * Acts as one handler that the RongIM SDK calls for user-info lookups, incoming and outgoing
 * messages, message clicks and connection changes. initialize builds it once, and the constructor
 * registers it for all of these roles. User info is resolved asynchronously: getUserInfo returns
 * null, asks the server, then pushes the result into the SDK cache and stores the user type in the
 * "rongCloudCache" preferences keyed by user id. onReceived starts that lookup for senders that
 * are not cached. onSend stamps device and app details into each message's extra, and
 * onMessageClick opens location or house screens.
 */
package com.ixvebex.agent.chatmessager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.util.DensityUtils;
import com.ixvebex.agent.activity.RentDetailActivity;
import com.ixvebex.agent.activity.SecondDetailActivity;
import com.ixvebex.agent.chatmessager.activity.IMLocationDetailActivity;
import com.ixvebex.agent.chatmessager.bean.ChatUserInfoData;
import com.ixvebex.agent.chatmessager.bean.ChatUserLinkData;
import com.ixvebex.agent.chatmessager.message.FccsEmoticonMessage;
import com.ixvebex.agent.chatmessager.message.HouseMessage;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.net.ApiRequests;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天事件处理器
 */
public class ChatEventHandler implements RongIM.ConversationClickListener,
        RongIM.OnSendMessageListener, RongIM.UserInfoProvider,
        RongIMClient.ConnectionStatusListener, RongIMClient.OnReceiveMessageListener {

    /**
     * Read only inside initialize, so its role is to turn repeat initialize calls into no-ops and
     * keep the listeners registered once.
     */
    private static ChatEventHandler instance;
    /**
     * Kept for the handler's lifetime and used for requests and for the SharedPreferences writes
     * in the callbacks.
     */
    private final Context context;


    /**
     * The inner null check under the lock keeps two racing callers from building two handlers and
     * registering the listeners twice.
     */
    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (ChatEventHandler.class) {
                if (instance == null)
                    instance = new ChatEventHandler(context);
            }
        }
    }

    private ChatEventHandler(Context context) {
        this.context = context;
        registerRongListeners();
    }

    /**
     * Registration runs in the constructor, so it happens exactly once, when initialize first
     * succeeds.
     */
    private void registerRongListeners() {
        // 设置用户信息提供者。
        RongIM.setUserInfoProvider(this, true);
        // 设置接收消息的监听器。
        RongIM.setOnReceiveMessageListener(this);
        // 设置发送消息监听器
        RongIM.getInstance().setSendMessageListener(this);
        //设置会话界面操作的监听器。
        RongIM.setConversationClickListener(this);
        // onChanged acts only on the kicked-offline status.
        RongIM.setConnectionStatusListener(this);
    }

    @Override
    public UserInfo getUserInfo(final String userId) {

        // Reads the logged-in user id from local storage so it can be compared with the requested
        // id.
        LocalDataUtils dataUtils = LocalDataUtils.getInstance(com.base.lib.helper.data.UserInfo.class);
        int localUserId = dataUtils.getInt(context, "userId");
        // The SDK id must be a numeric string, because Integer.valueOf throws
        // NumberFormatException otherwise.
        int targetUserId = Integer.valueOf(userId);

        // Your own id is looked up through getChatUserInfo.do with userId. Any other id goes to
        // getChatUserLink.do with the stored chat token and toUserId.
        if (localUserId == targetUserId) {

            ParamUtils paramUtils = ParamUtils.getInstance()
                    .setURL("chat/getChatUserInfo.do")
                    .setParam("userId", userId);

            ApiRequests.postParam(context, paramUtils, new ResponseCallback() {
                @Override
                public void onSuccess(Context context, String json) {
                    BaseParser parser = JsonUtils.getBaseParser(json);
                    // Only ret 1 counts as success. Unparsable JSON or any other ret leaves the
                    // cache untouched.
                    if (parser != null && parser.getRet() == 1) {
                        ChatUserInfoData data =
                                JsonUtils.getBean(parser.getData(), ChatUserInfoData.class);
                        if (data != null) {
                            // 用户昵称：优先显示 name,其次username
                            String nickName = TextUtils.isEmpty(data.getName())
                                    ? data.getUsername() : data.getName();
                            // Refreshing the SDK cache is how the asynchronous result reaches the
                            // UI. The avatar is null when there is no face URL. For example, an
                            // empty name with username "u1" caches "u1". The user type is then
                            // saved under the plain userId key.
                            RongIM.getInstance().refreshUserInfoCache(
                                    new UserInfo(userId, nickName, data.getMyFace() == null ? null : Uri.parse(data.getMyFace())));
                            // 用户类型
                            ChatEventHandler.this.context.getSharedPreferences("rongCloudCache",
                                    Context.MODE_PRIVATE).edit().putInt(userId, data.getUserType()).apply();
                        }
                    }
                }

                // Failures are dropped and nothing is cached, so the next received message from
                // this user triggers the lookup again.
                @Override
                public void onFailure(Context context, Throwable error) {

                }
            });
        } else {
            // The peer lookup authenticates with the locally stored chat token.
            ParamUtils paramUtils = ParamUtils.getInstance().setURL("chat/getChatUserLink.do")
                    .setParam("chatToken", dataUtils.getString(context, "chattoken"))
                    .setParam("toUserId", userId);
            ApiRequests.postParam(context, paramUtils, new ResponseCallback() {
                @Override
                public void onSuccess(Context context, String json) {
                    BaseParser parser = JsonUtils.getBaseParser(json);
                    if (parser != null && parser.getRet() == 1) {
                        ChatUserLinkData data = JsonUtils.getBean(parser.getData(), ChatUserLinkData.class);
                        if (data != null) {
                            // 用户昵称：优先显示备注,其次姓名
                            String nickName = TextUtils.isEmpty(data.getMemoName())
                                    ? data.getName() : data.getMemoName();
                            RongIM.getInstance().refreshUserInfoCache(
                                    new UserInfo(userId, nickName, data.getMyFace() == null ? null : Uri.parse(data.getMyFace())));
                            // For user "42" this writes the int type under key "42" and the type
                            // description under "42sp_user_type_str".
                            SharedPreferences sP = ChatEventHandler.this.context.getSharedPreferences("rongCloudCache", Context.MODE_PRIVATE);
                            // 用户类型
                            sP.edit().putInt(userId, data.getUserType()).apply();
                            // 用户类型描述
                            sP.edit().putString(userId + "sp_user_type_str", data.getUserTypeStr()).apply();
                        }
                    }
                }

                @Override
                public void onFailure(Context context, Throwable error) {

                }
            });
        }
        // Returning null tells the SDK that no info is available yet; the real value arrives later
        // through refreshUserInfoCache.
        return null;
    }


    /**
     * 会话界面中的头像点击回调。
     *
     * @param context          上下文。
     * @param conversationType 会话类型。
     * @param user             被点击的用户的信息。
     * @return if true, 作为对事件的完全处理的指示，并且没有其他侦听器被调用;
     * false, 没有完全处理并期望其他侦听器被调用。
     */
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId) {
        return false;
    }

    /**
     * 会话界面中的头像长按回调。
     *
     * @param context          上下文
     * @param conversationType 会话类型。
     * @param user             被长按的用户的信息。
     * @return if true, 作为对事件的完全处理的指示，并且没有其他侦听器被调用;
     * false, 没有完全处理并期望其他侦听器被调用。
     */
    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId) {
        return false;
    }

    /**
     * 消息被点击时执行的操作
     *
     * @param context view 的上下文
     * @param view    消息的 view
     * @param message 被点击的消息的实体信息
     * @return true，不再执行消息点击事件 其他事件等
     */
    @Override
    public boolean onMessageClick(final Context context, View view, Message message) {
        // 处理点击地理位置消息
        if (message.getContent() instanceof LocationMessage) {
            // The location content itself is passed as the extra. FLAG_ACTIVITY_NEW_TASK is
            // required when the given context is not an Activity.
            Intent intent = new Intent(context, IMLocationDetailActivity.class);
            intent.putExtra("location", message.getContent());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (message.getContent() instanceof HouseMessage) {// 房源消息的点击
            HouseMessage houseMessage = (HouseMessage) message.getContent();
            // House type 1 opens the second-hand detail screen with saleId, and type 2 opens the
            // rental screen with leaseId. Any other type opens nothing. The house id is a string
            // parsed to int here.
            if (1 == houseMessage.getHouseType()) {
                Intent intent = new Intent(context, SecondDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putInt("saleId", Integer.valueOf(houseMessage.getHouseId()));
                bundle.putString("title", houseMessage.getFloor());
                bundle.putInt("houseSort", houseMessage.getHouseSort());
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (2 == houseMessage.getHouseType()) {
                Intent intent = new Intent(context, RentDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putInt("leaseId", Integer.valueOf(houseMessage.getHouseId()));
                bundle.putString("title", houseMessage.getFloor());
                bundle.putInt("houseSort", houseMessage.getHouseSort());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
        // Returns false even after starting a screen, so the SDK's default click handling still
        // runs.
        return false;
    }

    /**
     * 接收到的消息
     *
     * @param message 接收到的消息的实体信息
     * @param left    剩余未拉取消息数目
     * @return 收到消息是否处理完成，true 表示自己处理铃声和后台通知，false 走融云默认处理方式。
     */
    @Override
    public boolean onReceived(Message message, int left) {
        // The broadcast goes out for every incoming message, before the cache check.
        BroadcastHelper.sendBroadcast(context, BroadcastHelper.ACTION_IM_RONG_CLOUD_NEW_MSG);
        // 本地没有该用户信息缓存时主动获取
        if (RongUserInfoManager.getInstance().getUserInfo(message.getTargetId()) == null) {
            getUserInfo(message.getTargetId());
        }
        // false leaves ringtone and background notification to the SDK.
        return false;
    }

    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        // Only KICKED_OFFLINE_BY_OTHER_CLIENT is handled; every other status is ignored.
        switch (status){
            case KICKED_OFFLINE_BY_OTHER_CLIENT:
                // Subscribers must listen for this exact string event on the default EventBus.
                EventBus.getDefault().post("im_account_kicked_offline_by_other_client");
                break;

        }
    }

    /**
     * 当点击消息内容中的链接时执行。
     *
     * @param context view 的上下文.
     * @param link    消息内容中在界面以某种状态表示的内容，如用户的姓名、电话、网址、email等.
     * @param message 获取连接的消息对象。
     * @return true，不再执行消息点击事件 其他事件等; false会走消息点击事件和其他事件等。
     */
    @Override
    public boolean onMessageLinkClick(Context context, String link, Message message) {
        return false;
    }

    /**
     * 外部拦截会话窗口长按消息事件
     *
     * @param context view 的上下文。
     * @param view    消息事件被点击的消息的view.
     * @param message 长按消息的实体信息。
     * @return true，表示走自己的处理方式，false走融云默认处理方式。
     */
    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    /**
     * 消息发送后回调
     *
     * @param message             发送消息的实体信息。
     * @param sentMessageErrorCode 发送消息失败的状态码，消息发送成功 sentMessageErrorCode 为 null。
     * @return 是否已处理
     */
    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        return false;
    }

    /**
     * 发送消息拦截
     * 说明：消息发送到服务器之前回调。
     *
     * @param message 发送消息的实体信息。
     * @return 发送消息的实体信息。
     */
    @Override
    public Message onSend(Message message) {
        // 发送消息时在 extra 中附加系统，设备型号，应用程序版本号信息
        MessageContent content = message.getContent();
        // The shared extra is built once, in the form {"source":"<system version> <device
        // model>,<app version name>"}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source", DensityUtils.getSystemVersion() + " " + DensityUtils.getDeviceModel() + "," + DensityUtils.getAppVersionName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This string is captured before the location branch adds an address, so other message
        // types carry only source.
        String extraStr = jsonObject.toString();
        if (content instanceof TextMessage) {
            ((TextMessage) content).setExtra(extraStr);
        } else if (content instanceof ImageMessage) {
            ((ImageMessage) content).setExtra(extraStr);
        } else if (content instanceof VoiceMessage) {
            ((VoiceMessage) content).setExtra(extraStr);
        } else if (content instanceof LocationMessage) {
            // A location message keeps the address from its existing extra, merged into the same
            // JSON object as source. If the old extra is not JSON or has no address, the
            // JSONException is caught and the original extra is left unchanged.
            LocationMessage locationMessage = (LocationMessage) content;
            String extra = locationMessage.getExtra();
            try {
                jsonObject.put("address", new JSONObject(extra).getString("address"));
                locationMessage.setExtra(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (content instanceof HouseMessage) {
            ((HouseMessage) content).setExtra(extraStr);
        } else if (content instanceof FccsEmoticonMessage) {
            ((FccsEmoticonMessage) content).setExtra(extraStr);
        }
        // The same message object is returned, mutated in place. Content types not listed above
        // pass through untouched.
        return message;
    }
}
