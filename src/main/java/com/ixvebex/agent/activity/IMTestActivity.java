package com.ixvebex.agent.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.im.IMUserInfoData;
import com.ixvebex.agent.chatmessager.activity.IMConversationListActivity;
import com.ixvebex.agent.core.FCBApplication;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class IMTestActivity extends FCBBaseActivity implements RongIM.UserInfoProvider {

    @BindView(R.id.im_connect_user_111_btn)
    Button mBtn_ConnectUser111;
    @BindView(R.id.im_connect_user_112_btn)
    Button mBtn_ConnectUser112;
    @BindView(R.id.im_conversation_list_btn)
    Button mBtn_ConversationList;
    @BindView(R.id.im_conversation_list_send_user_btn)
    Button mBtn_SendUser;
    @BindView(R.id.im_connect_user_id_et)
    EditText mEt_SendUserID;

    private String NAME_USER111 = ""; // im的用户名
    private String ID_USER111 = "111";
    private String TOKEN_USER111 = "";
    private String PORTRAITURI_USER111 = "";

    private String NAME_USER112 = ""; // im的用户名
    private String ID_USER112 = "112";
    private String TOKEN_USER112 = "";
    private String PORTRAITURI_USER112 = "";

    private List<IMUserInfoData> userInfoDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_test);
        initBaseView();
        butterknife.ButterKnife.bind(this);

        RongIM.setUserInfoProvider(this, true);
        userInfoDataList = new ArrayList();
        IMUserInfoData imUserInfoData1 = new IMUserInfoData(ID_USER111, NAME_USER111,PORTRAITURI_USER111);
        IMUserInfoData imUserInfoData2 = new IMUserInfoData(ID_USER112, NAME_USER112,PORTRAITURI_USER112);
        userInfoDataList.add(imUserInfoData1);
        userInfoDataList.add(imUserInfoData2);

        mBtn_ConnectUser111.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connect(TOKEN_USER111);
            }
        });

        mBtn_ConnectUser112.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connect(TOKEN_USER112);
            }
        });

        //会话列表
        mBtn_ConversationList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到自定义的会话列表
                Intent intent = new Intent(IMTestActivity.this, IMConversationListActivity.class);
                startActivity(intent);
            }
        });

        mBtn_SendUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = mEt_SendUserID.getText().toString();
                TextMessage textMessage = TextMessage.obtain("");
                Message message = Message.obtain(userId, Conversation.ConversationType.PRIVATE, textMessage);
                sendTextMessage(message);
            }
        });
    }

    /**
     * 连接 im
     * @param token
     */
    private void connect(String token) {
        if (getApplicationInfo().packageName.equals(FCBApplication.getCurProcessName(getApplicationContext())))
        {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {
                    Toast.makeText(IMTestActivity.this, "onTokenIncorrect --- " , Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(Object userId) {
                    showLoginSuccess((String) userId);
                }

                public void showLoginSuccess(String userlogin) {
                    Toast.makeText(IMTestActivity.this, "success login userId --- " + userlogin, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Toast.makeText(IMTestActivity.this, "errorCode --- " + errorCode.toString(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        UserInfo userInfo = null;
        for (IMUserInfoData data : userInfoDataList) {
            if (data.getUserId().equals(userId)) {
                userInfo = new UserInfo(data.getUserId(), data.getName(), Uri.parse(data.getPortraitUri()));
                break;
            }
        }
        return userInfo;
    }

    /**
     * 发送文本消息
     */
    private void sendTextMessage(Message myMessage) {
        RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {
                Toast.makeText(IMTestActivity.this, "onAttached", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Message message) {
                Toast.makeText(IMTestActivity.this, "onSuccess", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode e) {
                Toast.makeText(IMTestActivity.this, "onError --- " + e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
