/*
 * Runs the chat location flow under Robolectric. A GPS fix is set as the last known location, and
 * the conversation screen's plugin bar opens the option dialog, which starts the pick screen. That
 * screen's result is handed back to the chat, and a tapped message row opens the detail screen.
 * The second test builds the detail screen straight from a message that has no extra. setUp
 * connects chat first because the conversation screen needs the stored token.
 */
package com.ixvebex.agent.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.chatmessager.activity.IMConversationActivity;
import com.ixvebex.agent.chatmessager.activity.IMLocationDetailActivity;
import com.ixvebex.agent.chatmessager.activity.IMSendLocationActivity;
import com.ixvebex.agent.chatmessager.view.LocationOptionDialog;

import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Locations: the chat's location plugin opens the pick screen, sends the place, and a tap shows it. */
public class LocationTest extends AppTestSupport.AgentTest {
    /**
     * Used both as targetId in the routed URI and as the key for reading stored messages back, so
     * the two always match.
     */
    private static final String CUSTOMER = "5001";

    @Before
    public void setUp() throws Exception {
        ImTestSupport.connect(server, me);
    }

    @Test
    public void aPlaceIsPickedSentAndShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any screen is built, so the pick screen can read the last known location
        // rather than stopping at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The pick screen is expected to format these coordinates to six decimals, so 30.8703 and
        // 120.0933 become "30.870300,120.093300" in the sent POI.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.8703);
        fix.setLongitude(120.0933);
        fix.setAccuracy(15);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        Intent routed = new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("rong://com.ixvebex.agent/conversation/private?targetId=" + CUSTOMER + "&title=x"));
        routed.setClass(app, IMConversationActivity.class);
        final IMConversationActivity chat = Robolectric.buildActivity(IMConversationActivity.class, routed).setup().get();
        RongExtension bar = ConversationTest.find(chat.getWindow().getDecorView(), RongExtension.class);
        // "+" opens the extension panel, and only then does the location plugin button exist to be
        // clicked.
        ConversationTest.button(bar, "+").performClick();
        ConversationTest.button(bar, "位置").performClick();
        // Idles the main looper so the dialog fragment's pending commit runs before it is looked
        // up by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ConversationFragment fragment = (ConversationFragment) chat.getSupportFragmentManager()
                .findFragmentById(R.id.im_conversation_container);
        DialogFragment option = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("optionDialog");
        assertTrue(option instanceof LocationOptionDialog);
        // The send option starts the pick screen for a result from the chat activity, which is why
        // that request is read from chat's shadow.
        option.getDialog().findViewById(R.id.location_option_send).performClick();

        // the pick screen opens for a result and shows the agent's own position
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(IMSendLocationActivity.class.getName(), pick.getComponent().getClassName());
        IMSendLocationActivity picker = Robolectric.buildActivity(IMSendLocationActivity.class, pick).setup().get();
        // The loading layout hides once the position lookup is done. Waiting for it keeps the send
        // click from racing that lookup.
        AppTestSupport.waitFor(() -> picker.findViewById(R.id.im_send_location_ll).getVisibility() == View.GONE);
        assertEquals("发送位置", ((TextView) picker.findViewById(R.id.txt_title)).getText().toString());

        // the place the pick screen found at the agent's position goes out as a location message
        AppTestSupport.click(picker.findViewById(R.id.im_send_location_send_btn));
        // Robolectric does not pass results between separately built activities, so the picker's
        // result intent is delivered to the chat by hand, and this is what sends the message.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        List<Message> kept = RongIMClient.getInstance().messagesOf(Conversation.ConversationType.PRIVATE, CUSTOMER);
        // The newest stored message is the one just sent. With no address found, its POI holds the
        // formatted coordinates.
        LocationMessage sent = (LocationMessage) kept.get(kept.size() - 1).getContent();
        assertEquals("30.870300,120.093300", sent.getPoi());
        assertEquals(30.8703, sent.getLat(), 1e-9);

        // a tap on it shows the place with its address
        AppTestSupport.waitFor(() -> ConversationTest.find(chat.getWindow().getDecorView(), ListView.class).getCount() == kept.size());
        ListView list = ConversationTest.find(chat.getWindow().getDecorView(), ListView.class);
        // The row is taken from the adapter without layout. Its first child carries the click
        // handler that opens the detail screen.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list);
        row.getChildAt(0).performClick();
        Intent show = shadowOf(app).getNextStartedActivity();
        assertEquals(IMLocationDetailActivity.class.getName(), show.getComponent().getClassName());
        IMLocationDetailActivity detail = Robolectric.buildActivity(IMLocationDetailActivity.class, show).setup().get();
        // The site text is expected to match the sent message's POI.
        assertEquals(sent.getPoi(), ((TextView) detail.findViewById(R.id.im_location_detail_site_tv)).getText().toString());
    }

    @Test
    public void aPlaceWithoutAnAddressIsShown() throws Exception {
        // a location message as the chat history search rebuilds it: no extra, so no address
        LocationMessage place = LocationMessage.obtain(30.8703, 120.0933, "30.870300,120.093300", null);
        Intent show = new Intent(RuntimeEnvironment.getApplication(), IMLocationDetailActivity.class).putExtra("location", place);
        IMLocationDetailActivity detail = Robolectric.buildActivity(IMLocationDetailActivity.class, show).setup().get();
        assertEquals("30.870300,120.093300", ((TextView) detail.findViewById(R.id.im_location_detail_site_tv)).getText().toString());
    }
}
