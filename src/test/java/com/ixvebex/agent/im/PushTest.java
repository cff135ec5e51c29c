/*
 * Sends the broadcasts that JPush and RongIM push send when a notification is tapped, addressed to
 * the app package so the manifest receiver handles them. The test then reads which activity was
 * started and with which extras. inForeground sets the running task list, which switches the
 * receiver between opening a screen directly and launching through WelcomeActivity. tearDown
 * clears the list so later tests start in the background. The house test stores a listing first,
 * so a link only opens for a sale the server still has.
 */
package com.ixvebex.agent.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.activity.MessageDetailActivity;
import com.ixvebex.agent.activity.SecondDetailActivity;
import com.ixvebex.agent.activity.WelcomeActivity;

import cn.jpush.android.api.JPushInterface;

import io.rong.push.notification.PushNotificationMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** A tapped JPush notification, broadcast to the receiver the manifest names, opens the screen its forward code names. */
public class PushTest extends AppTestSupport.AgentTest {
    /**
     * Set in setUp, after the chat connection is made.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        ImTestSupport.connect(server, me);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        inForeground(false);
    }

    private void tap(String payload) {
        // Action string JPush uses for a tapped notification. setPackage keeps the broadcast
        // inside this app.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.setPackage(app.getPackageName());
        opened.putExtra(JPushInterface.EXTRA_EXTRA, payload);
        app.sendBroadcast(opened);
        // Idles so onReceive and any work it posts run before the started-activity queue is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * When true, a single task with WelcomeActivity as base activity is reported; when false, no
     * tasks are reported.
     */
    private void inForeground(boolean foreground) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(foreground ? Collections.singletonList(task) : Collections.<ActivityManager.RunningTaskInfo>emptyList());
    }

    @Test
    public void aMessageOpensItsPageInTheAppOrStartsTheAppWithIt() {
        String payload = "{\"forward\":0,\"type\":0,\"content\":\"春节放假通知\"}";
        inForeground(true);
        tap(payload);
        // In the foreground the payload goes straight to MessageDetailActivity. In the background,
        // WelcomeActivity receives the same payload so it can be passed on after startup.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(payload, page.getStringExtra(JPushInterface.EXTRA_EXTRA));

        inForeground(false);
        tap(payload);
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(payload, launch.getStringExtra(JPushInterface.EXTRA_EXTRA));
    }

    @Test
    public void aTappedChatNotificationStartsTheAppWithTheChatToOpen() {
        Intent clicked = new Intent("io.rong.push.intent.MESSAGE_CLICKED");
        clicked.setPackage(app.getPackageName());
        clicked.putExtra("pushType", "RONG");
        // The push message's target id and sender name come out as the targetId and title extras
        // on the launch intent.
        clicked.putExtra("message", new PushNotificationMessage("5001", "张先生", "周六上午十点见"));
        app.sendBroadcast(clicked);
        shadowOf(Looper.getMainLooper()).idle();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("5001", launch.getStringExtra("targetId"));
        assertEquals("张先生", launch.getStringExtra("title"));
    }

    @Test
    public void aPushedHouseOpensOnlyWhileItStillStands() throws Exception {
        JsonObject house = new JsonObject();
        house.addProperty("saleId", 7);
        house.addProperty("userId", 1001);
        house.addProperty("city", 1);
        // Only saleId 7 is stored. The first field of each content string is the sale id, so the
        // tap carrying 8 names a house the server lacks.
        server.store().insert("secondHouses", "saleId", house);
        tap("{\"forward\":13,\"content\":\"8,1,已售房源,0\"}");
        tap("{\"forward\":13,\"content\":\"7,1,碧水花园,0\"}");
        // The house is looked up on the server before anything starts, so this waits for the first
        // start. The assertNull afterwards shows the tap for 8 started nothing.
        AppTestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(SecondDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7, detail.getIntExtra("saleId", 0));
        // The title comes from the third comma-separated field of the content.
        assertEquals("碧水花园", detail.getStringExtra("title"));
        assertEquals(4, detail.getIntExtra("state", 0));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNotNull(detail.getStringExtra(JPushInterface.EXTRA_EXTRA));
    }
}
