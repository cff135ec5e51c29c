/*
 * Runs IMConversationActivity on intents shaped like the IM kit's routing and inspects both the
 * screen and the kit's stored message list for CUSTOMER. Server data posted beforehand (a memo
 * name, a quick reply) and edits to the store decide what the screen shows. Sent messages are
 * counted against a baseline taken before sending, so checks hold whatever the list already
 * contained. The static helpers button and find walk the view tree depth-first, reaching the kit's
 * input-bar controls by label or by class. Being kicked offline is followed from the dialog
 * through the cleared user data to the login action and the disconnected client.
 */
package com.ixvebex.agent.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;

import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.SecondDetailActivity;
import com.ixvebex.agent.chatmessager.activity.IMConversationActivity;
import com.ixvebex.agent.chatmessager.message.FccsEmoticonMessage;
import com.ixvebex.agent.chatmessager.message.HouseMessage;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** A private chat as the IM kit's routing opens it: titled from the server, text and quick replies sent, a house card opened. */
public class ConversationTest extends AppTestSupport.AgentTest {
    private static final String CUSTOMER = "5002";

    @Before
    public void setUp() throws Exception {
        ImTestSupport.connect(server, me);
    }

    @Test
    public void aChatOpenedByTheKitSendsTextAndQuickRepliesAndOpensAHouseCard() throws Exception {
        // Both posts run before the screen opens, so its first load already sees the memo name and
        // the single quick reply.
        AppTestSupport.post(server, me, "chat/updateChatUserLink.do", "{\"toUserId\":" + CUSTOMER + ",\"memoName\":\"陈姐\"}");
        AppTestSupport.post(server, me, "chat/addAutoReply.do", "{\"reply\":\"稍等，马上发您房源\"}");
        Application app = RuntimeEnvironment.getApplication();

        // the kit routes a private chat by its Uri; the manifest sends it to IMConversationActivity
        RongIM.getInstance().startPrivateChat(app, CUSTOMER, "陈女士");
        // startPrivateChat starts an implicit intent. The manifest's match is checked and then set
        // as the component, so Robolectric can build that activity from the same intent.
        Intent routed = shadowOf(app).getNextStartedActivity();
        ResolveInfo target = app.getPackageManager().resolveActivity(routed, 0);
        assertEquals(IMConversationActivity.class.getName(), target.activityInfo.name);
        routed.setClassName(app, target.activityInfo.name);
        final IMConversationActivity a = Robolectric.buildActivity(IMConversationActivity.class, routed).setup().get();
        final TextView title = a.findViewById(R.id.txt_title);
        // The title must become the server memo 陈姐, replacing the 陈女士 passed to startPrivateChat.
        AppTestSupport.waitFor(() -> "陈姐".equals(title.getText().toString()));

        final RongExtension bar = find(a.getWindow().getDecorView(), RongExtension.class);
        // This baseline makes the later counts relative, with each sent message adding one entry.
        int before = RongIMClient.getInstance().messagesOf(Conversation.ConversationType.PRIVATE, CUSTOMER).size();
        bar.getInputEditText().setText("您好，周六可以看房");
        button(bar, "\u27A4").performClick();

        // the quick reply plugin lists the agent's replies; a tap fills the input
        button(bar, "+").performClick();
        button(bar, "快捷回复").performClick();
        final RecyclerView replies = a.findViewById(R.id.im_quick_reply_list_rv);
        // The reply list loads asynchronously and must hold just the one reply posted above.
        AppTestSupport.waitFor(() -> replies.getAdapter().getItemCount() == 1);
        // Without measure and layout the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition(0) would return null.
        replies.measure(0, 0);
        replies.layout(0, 0, 1000, 1000);
        replies.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("稍等，马上发您房源", bar.getInputEditText().getText().toString());
        button(bar, "\u27A4").performClick();

        List<Message> kept = RongIMClient.getInstance().messagesOf(Conversation.ConversationType.PRIVATE, CUSTOMER);
        // Two messages were sent, the typed text and the quick reply, and the last one carries the
        // reply text.
        assertEquals(before + 2, kept.size());
        TextMessage last = (TextMessage) kept.get(kept.size() - 1).getContent();
        assertEquals("稍等，马上发您房源", last.getContent());
        assertTrue("the handler marks each sent message with its source", last.getExtra().contains("source"));

        // a GIF of the app's own emoticon tab goes out as its own message
        button(bar, "\u263A").performClick();
        // The emoticon panel appears asynchronously. Its first grid cell must go out as an
        // FccsEmoticonMessage naming tab file 1.gif with content "[]".
        AppTestSupport.waitFor(() -> find(bar, GridView.class) != null);
        GridView gifs = find(bar, GridView.class);
        gifs.performItemClick(gifs.getChildAt(0), 0, 0);
        kept = RongIMClient.getInstance().messagesOf(Conversation.ConversationType.PRIVATE, CUSTOMER);
        assertEquals(before + 3, kept.size());
        FccsEmoticonMessage gif = (FccsEmoticonMessage) kept.get(kept.size() - 1).getContent();
        assertEquals("1.gif", gif.getEmoticonTab());
        assertEquals("[]", gif.getContent());

        // the customer sends a house card; tapping it opens the sale listing
        String card = "{\"houseId\":\"1\",\"houseType\":1,\"houseSort\":1,\"houseTypeText\":\"二手房\",\"floor\":\"碧水花园\","
                + "\"areaName\":\"吴兴区\",\"buildArea\":\"98㎡\",\"houseFrame\":\"3室2厅\",\"price\":\"135万\"}";
        // The card's UTF-8 JSON bytes become a HouseMessage inserted as received from CUSTOMER.
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, CUSTOMER, CUSTOMER,
                new Message.ReceivedStatus(0), new HouseMessage(card.getBytes(StandardCharsets.UTF_8)), System.currentTimeMillis(), null);
        // before + 4 counts the three sent messages plus the incoming card, so the card is the
        // list's last row.
        AppTestSupport.waitFor(() -> find(a.getWindow().getDecorView(), ListView.class).getCount() == before + 4);
        ListView list = find(a.getWindow().getDecorView(), ListView.class);
        // getView builds the last row without any layout, and a click on its first child must
        // start SecondDetailActivity.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list);
        row.getChildAt(0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(SecondDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The card's houseId is the string "1", yet the detail screen must receive an int saleId
        // extra of 1.
        assertEquals(1, detail.getIntExtra("saleId", 0));
    }

    @Test
    public void aPictureChosenInTheGalleryIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permission is granted up front, and the test then expects the picture plugin to
        // start the gallery for a result.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent routed = new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("rong://com.ixvebex.agent/conversation/private?targetId=" + CUSTOMER + "&title=x"));
        routed.setClass(app, IMConversationActivity.class);
        IMConversationActivity a = Robolectric.buildActivity(IMConversationActivity.class, routed).setup().get();
        RongExtension bar = find(a.getWindow().getDecorView(), RongExtension.class);
        button(bar, "+").performClick();
        button(bar, "发送图片").performClick();
        // The gallery may be started after the click returns, so the test polls for it.
        AppTestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), gallery.getComponent().getClassName());

        Intent chosen = new Intent();
        chosen.putStringArrayListExtra("select_result", new java.util.ArrayList<>(java.util.Arrays.asList("/sdcard/DCIM/house.jpg")));
        shadowOf(a).receiveResult(gallery, android.app.Activity.RESULT_OK, chosen);
        List<Message> kept = RongIMClient.getInstance().messagesOf(Conversation.ConversationType.PRIVATE, CUSTOMER);
        ImageMessage sent = (ImageMessage) kept.get(kept.size() - 1).getContent();
        assertEquals("file:///sdcard/DCIM/house.jpg", sent.getLocalUri().toString());
    }

    @Test
    public void aContactWithoutAnAvatarIsTitledFromTheServer() throws Exception {
        // With myFace removed the contact has no avatar, yet the title must still come from the
        // server as 张先生, not from the Uri's x.
        server.store().find("chatUsers", "userId", 5001).remove("myFace");
        Intent routed = new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("rong://com.ixvebex.agent/conversation/private?targetId=5001&title=x"));
        IMConversationActivity a = launch(IMConversationActivity.class, routed.setClass(RuntimeEnvironment.getApplication(), IMConversationActivity.class));
        final TextView title = a.findViewById(R.id.txt_title);
        AppTestSupport.waitFor(() -> "张先生".equals(title.getText().toString()));
    }

    @Test
    public void beingKickedOfflineLogsTheAgentOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Connects the IM client as the agent so that there is a connection to be kicked from.
        RongIMClient.connect(me.get("userId").getAsString(), null);
        Intent routed = new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("rong://com.ixvebex.agent/conversation/private?targetId=" + CUSTOMER + "&title=x"));
        routed.setClass(app, IMConversationActivity.class);
        Robolectric.buildActivity(IMConversationActivity.class, routed).setup();

        // Being kicked shows a dialog and clears the stored userId to 0 before any button is
        // tapped.
        RongIMClient.getInstance().kickedOfflineByOtherClient();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("该帐号在其他设备登录，已登出当前账号", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, LocalDataUtils.getInstance(UserInfo.class).getInt(app, "userId"));
        // Draining the queue of started intents means the next one seen is the one the dialog
        // button starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what earlier screens started is not this test's
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Confirming must start the login action and leave the client DISCONNECTED.
        assertEquals("com.ixvebex.login", shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED,
                RongIMClient.getInstance().getCurrentConnectionStatus());
    }

    /**
     * A depth-first pre-order search visits the root first, then its children in index order, and
     * returns the first Button whose label equals text, or null if none does. contentEquals
     * compares against the CharSequence label without converting it.
     */
    static Button button(View root, String text) {
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                Button b = button(g.getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * The same search, but by class. The root itself is returned when it matches, and among
     * several matches the first in pre-order wins, such as the first ListView in the window.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T v = find(g.getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
