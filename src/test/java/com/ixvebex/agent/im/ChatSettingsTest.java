/*
 * Opens the customer and colleague chat-settings screens directly with the target-id and title
 * extras, after setUp has run ImTestSupport.connect to start the IM session. Each change made on
 * screen is checked twice: once on the views, and once through link(), which asks the test
 * server's getChatUserLink endpoint for the stored link. Switch changes are saved asynchronously,
 * so their server state is polled with waitFor.
 */
package com.ixvebex.agent.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonObject;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.AddCustomerActivity;
import com.ixvebex.agent.chatmessager.activity.IMAgentSettingActivity;
import com.ixvebex.agent.chatmessager.activity.IMConversationActivity;
import com.ixvebex.agent.chatmessager.activity.IMCustomerSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A contact's chat settings, opened from the chat's menu button as IMConversationActivity opens them. */
public class ChatSettingsTest extends AppTestSupport.AgentTest {

    @Before
    public void setUp() throws Exception {
        ImTestSupport.connect(server, me);
    }

    /**
     * setup() takes the activity through create, start and resume, so the screen's initial load
     * has been requested by the time it returns.
     */
    private <T extends android.app.Activity> T open(Class<T> screen, String targetId, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("extra_im_target_id", targetId);
        intent.putExtra("extra_im_title", title);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * toUserId is written into the JSON unquoted, so the id must be numeric text. The returned
     * data object carries memoName, isBlack, mobile and name.
     */
    private JsonObject link(String toUserId) throws Exception {
        return AppTestSupport.post(server, me, "chat/getChatUserLink.do", "{\"toUserId\":" + toUserId + "}").getAsJsonObject("data");
    }

    @Test
    public void aCustomerGetsAMemoNameIsBlockedAndIsAddedAsACustomer() throws Exception {
        final IMCustomerSettingActivity a = open(IMCustomerSettingActivity.class, "5001", "张先生");
        final TextView name = a.findViewById(R.id.im_customer_setting_remark_name_tv);
        // The remark name is filled from the server after the screen opens. Waiting for it ensures
        // that load has finished before the edit begins.
        AppTestSupport.waitFor(() -> "张先生".equals(name.getText().toString()));

        a.findViewById(R.id.im_customer_setting_remark_tv).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText(" 张总 ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The entry has surrounding spaces, so " 张总 " must arrive trimmed as 张总 in the label, in
        // the title and in the server's memoName.
        AppTestSupport.waitFor(() -> "张总".equals(name.getText().toString()));
        assertEquals("张总", ((TextView) a.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("张总", link("5001").get("memoName").getAsString());
        // Saving the memo also sets RESULT_OK on the activity.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(a).getResultCode());

        ((SwitchCompat) a.findViewById(R.id.im_customer_setting_block_switch)).setChecked(true);
        // waitFor's lambda cannot throw checked exceptions, so link's Exception is rethrown as an
        // AssertionError.
        AppTestSupport.waitFor(() -> {
            try {
                return link("5001").get("isBlack").getAsInt() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // The add-customer intent must carry the memo name just saved, not the original title,
        // together with the contact's mobile and the from marker.
        a.findViewById(R.id.im_customer_setting_add_custom_manager_rl).performClick();
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(AddCustomerActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("customer_add_from_im", add.getStringExtra("from"));
        assertEquals("张总", add.getStringExtra("extra_im_memo_name"));
        assertEquals("13900005001", add.getStringExtra("extra_im_mobile"));
    }

    @Test
    public void aColleagueIsShownBlockedAndMessaged() throws Exception {
        final IMAgentSettingActivity a = open(IMAgentSettingActivity.class, "1002", "同事");
        final TextView mobile = a.findViewById(R.id.im_agent_setting_mobile_tv);
        // The colleague's expected mobile and name come from the server's record rather than from
        // constants.
        JsonObject colleague = link("1002");
        AppTestSupport.waitFor(() -> colleague.get("mobile").getAsString().equals(mobile.getText().toString()));
        assertEquals(colleague.get("name").getAsString(),
                ((TextView) a.findViewById(R.id.im_agent_setting_name_tv)).getText().toString());

        ((SwitchCompat) a.findViewById(R.id.im_agent_setting_block_switch)).setChecked(true);
        AppTestSupport.waitFor(() -> {
            try {
                return link("1002").get("isBlack").getAsInt() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // A fresh screen for the same contact must read the blocked state back from the server and
        // show the switch on.
        final IMAgentSettingActivity again = open(IMAgentSettingActivity.class, "1002", "同事");
        final TextView againMobile = again.findViewById(R.id.im_agent_setting_mobile_tv);
        AppTestSupport.waitFor(() -> colleague.get("mobile").getAsString().equals(againMobile.getText().toString()));
        assertTrue(((SwitchCompat) again.findViewById(R.id.im_agent_setting_block_switch)).isChecked());

        a.findViewById(R.id.im_agent_setting_send_message_ll).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        // The message intent is implicit, so it is resolved through the package manager. The
        // target id travels as the Uri's targetId query parameter.
        assertEquals(IMConversationActivity.class.getName(),
                a.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        assertEquals("1002", chat.getData().getQueryParameter("targetId"));
    }
}
