/*
 * Opens IMQuickReplyEditActivity with a mode extra and an optional item, saves, waits for the
 * screen to finish, then reads the agent's replies back from the server's list endpoint. The third
 * test uses only server endpoints. An empty reply is refused, and a second logged-in agent can
 * neither delete nor see the first agent's reply.
 */
package com.ixvebex.agent.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.chatmessager.activity.IMQuickReplyEditActivity;
import com.ixvebex.agent.chatmessager.bean.QuickReplyData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Quick replies: added and edited through the edit screen as the list screen opens it. */
public class QuickReplyTest extends AppTestSupport.AgentTest {

    @Before
    public void setUp() throws Exception {
        ImTestSupport.connect(server, me);
    }

    private JsonArray replies() throws Exception {
        // Each entry has a reply text and a replyId, and the list holds only the calling user's
        // replies.
        return AppTestSupport.post(server, me, "chat/getAutoReplyList.do", "{}").getAsJsonArray("data");
    }

    /**
     * mode is "add" or "edit". An item is passed only for edit, and the screen fills its text
     * field from it.
     */
    private IMQuickReplyEditActivity open(String mode, QuickReplyData item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMQuickReplyEditActivity.class);
        intent.putExtra("extra_im_quick_reply_mode", mode);
        if (item != null) {
            intent.putExtra("extra_im_quick_reply_item", item);
        }
        return Robolectric.buildActivity(IMQuickReplyEditActivity.class, intent).setup().get();
    }

    @Test
    public void addedReplyIsStored() throws Exception {
        final IMQuickReplyEditActivity a = open("add", null);
        ((EditText) a.findViewById(R.id.im_quick_reply_edit_et)).setText("  您好，房子还在  ");
        // The typed text has spaces at both ends, and the stored reply is expected to be trimmed.
        a.findViewById(R.id.im_quick_reply_edit_save_btn).performClick();
        // Saving goes through the server, and the screen finishes only afterwards, so the list is
        // read once isFinishing is true.
        AppTestSupport.waitFor(a::isFinishing);
        JsonArray l = replies();
        assertEquals(1, l.size());
        assertEquals("您好，房子还在", l.get(0).getAsJsonObject().get("reply").getAsString());
    }

    @Test
    public void editedReplyReplacesTheOldOne() throws Exception {
        // Seeded through the endpoint so the item carries a real replyId, which Gson maps onto
        // QuickReplyData.
        AppTestSupport.post(server, me, "chat/addAutoReply.do", "{\"reply\":\"稍等\"}");
        JsonObject old = replies().get(0).getAsJsonObject();
        QuickReplyData item = new Gson().fromJson(old, QuickReplyData.class);
        final IMQuickReplyEditActivity a = open("edit", item);
        EditText edit = a.findViewById(R.id.im_quick_reply_edit_et);
        assertEquals("稍等", edit.getText().toString());
        edit.setText("马上回复您");
        a.findViewById(R.id.im_quick_reply_edit_save_btn).performClick();
        AppTestSupport.waitFor(a::isFinishing);
        JsonArray l = replies();
        // A single entry shows the edit replaced the reply instead of adding a second one.
        assertEquals(1, l.size());
        assertEquals("马上回复您", l.get(0).getAsJsonObject().get("reply").getAsString());
    }

    @Test
    public void emptyReplyIsRefusedAndAnotherAgentsReplyCannotBeDeleted() throws Exception {
        // A ret of 0 is the server's refusal here: an empty reply is not stored.
        assertEquals(0, AppTestSupport.post(server, me, "chat/addAutoReply.do", "{\"reply\":\"\"}").get("ret").getAsInt());
        AppTestSupport.post(server, me, "chat/addAutoReply.do", "{\"reply\":\"稍等\"}");
        int id = replies().get(0).getAsJsonObject().get("replyId").getAsInt();
        // Logs in agent 1002. Its delete with agent 1001's replyId is refused, its own list stays
        // empty and the first agent keeps one reply.
        JsonObject other = server.loginAs(1002);
        JsonObject refused = AppTestSupport.post(server, other, "chat/deleteAutoReply.do", "{\"replyId\":" + id + "}");
        assertEquals(0, refused.get("ret").getAsInt());
        assertTrue(AppTestSupport.post(server, other, "chat/getAutoReplyList.do", "{}").getAsJsonArray("data").size() == 0);
        assertEquals(1, replies().size());
    }
}
