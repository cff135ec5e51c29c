/*
 * Sends a text to contact 5001 so a conversation exists, then builds IMConversationListActivity
 * and waits until its header shows the notice title. The header carries the notice and
 * system-message entries with a notice unread count of 1. findList locates the ListView under the
 * container, where position 0 is the header and position 1 the chat with 5001. The activity is
 * driven through its controller so it can be torn down at the end.
 */
package com.ixvebex.agent.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.chatmessager.activity.IMConversationListActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The message list that IndexFragment opens: the notice and system-message header over the chats. */
public class ConversationListTest extends AppTestSupport.AgentTest {

    @Before
    public void setUp() throws Exception {
        ImTestSupport.connect(server, me);
    }

    @Test
    public void showsTheLatestNoticeAndSystemMessageAboveTheChats() throws Exception {
        // The message creates the conversation with 5001, giving the list one chat row below the
        // header.
        RongIM.getInstance().sendMessage(Message.obtain("5001", Conversation.ConversationType.PRIVATE,
                TextMessage.obtain("周六上午十点见")), null, null, null);
        ActivityController<IMConversationListActivity> c = Robolectric.buildActivity(IMConversationListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IMConversationListActivity.class)).setup();
        final IMConversationListActivity activity = c.get();
        AppTestSupport.waitFor(() -> {
            TextView t = activity.findViewById(R.id.im_header_notice_title_tv);
            return t != null && "平台公告".equals(t.getText().toString());
        });
        assertEquals("系统消息", ((TextView) activity.findViewById(R.id.im_header_sys_msg_title_tv)).getText().toString());
        TextView unread = activity.findViewById(R.id.im_header_notice_count_tv);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("1", unread.getText().toString());

        ListView list = findList(activity.findViewById(R.id.im_conversation_list_container));
        // At least two entries: the header plus that chat.
        assertTrue(list.getCount() >= 2);
        assertFalse("the header is not a conversation", list.getAdapter().isEnabled(0));
        // The chat's title is filled in asynchronously, so position 1 is polled until it reads
        // 张先生.
        AppTestSupport.waitFor(() -> "张先生".equals(((UIConversation) list.getAdapter().getItem(1)).getUIConversationTitle()));
        // Pausing, stopping and destroying ends the activity's lifecycle within this test.
        c.pause().stop().destroy();
    }

    /**
     * Searches the view tree depth-first and returns the first ListView, or null when there is
     * none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findList(g.getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
