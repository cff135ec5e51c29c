/*
 * Shows the message screen: it sets the layout and the title, then places the conversation list
 * fragment into the layout's container.
 */
package com.ixvebex.agent.chatmessager.activity;

import android.os.Bundle;

import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.FCBBaseActivity;
import com.ixvebex.agent.chatmessager.fragment.IMCustomConversationListFragment;

/**
 * 消息：系统消息、通知与会话列表
 */
public class IMConversationListActivity extends FCBBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_activity_im_conversation_list);
        setTitleText("消息");
        // On recreation the fragment manager restores the fragment already added, so adding it
        // only on a fresh start avoids two stacked lists.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.im_conversation_list_container, new IMCustomConversationListFragment()).commit();
        }
    }
}
