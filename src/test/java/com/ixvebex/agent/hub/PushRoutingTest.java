/*
 * Checks how a tapped or received push reaches EntrustActivity through its forward code 2. Opened
 * from a notification, OpenPushMessageActivity hands the payload to WelcomeActivity and finishes.
 * NavigateActivity started with that payload opens EntrustActivity.
 * JPushReceiver.handleNotification starts WelcomeActivity with the payload under the JPush extra
 * key. Whether the app counts as running is faked through the ActivityManager shadow's task list.
 */
package com.ixvebex.agent.hub;

import static com.ixvebex.agent.AppTestSupport.open;
import static com.ixvebex.agent.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.activity.EntrustActivity;
import com.ixvebex.agent.activity.NavigateActivity;
import com.ixvebex.agent.activity.OpenPushMessageActivity;
import com.ixvebex.agent.activity.WelcomeActivity;
import com.ixvebex.agent.receiver.JPushReceiver;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Push routing: a tapped notification reaches the screen its forward code names, through Welcome when the app is closed. */
public class PushRoutingTest extends AppTestSupport.AgentTest {
    /**
     * A payload whose forward code is 2, which every test here expects to lead to the entrust
     * screen.
     */
    private static final String ENTRUST_PUSH = "{\"forward\":2,\"title\":\"新的委托\"}";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    private void appIsRunning() {
        // A task whose base activity is NavigateActivity is how the app is shown as running to
        // code that reads the running tasks.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, NavigateActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @Test
    public void aNotificationTappedWhileTheAppIsClosedStartsWelcomeWithItsPayload() {
        // The notification wraps the payload under n_extras, together with a message id and a ROM
        // type.
        String notice = "{\"msg_id\":\"77\",\"rom_type\":0,\"n_extras\":" + ENTRUST_PUSH + "}";
        OpenPushMessageActivity a = open(OpenPushMessageActivity.class, new Intent().putExtra("JMessageExtra", notice));
        Intent next = AppTestSupport.nextStarted(a);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("push_hw_action", false));
        // Spaces are stripped before comparing, because the handed-on content may be serialized
        // with spacing that differs from ENTRUST_PUSH.
        assertEquals(ENTRUST_PUSH, next.getStringExtra("push_hw_content").replace(" ", ""));
        // The forwarding activity must finish once it has handed the push on.
        assertTrue(a.isFinishing());
    }

    @Test
    public void navigateOpensTheScreenOfThePushItWasStartedWith() throws Exception {
        appIsRunning();
        NavigateActivity nav = open(NavigateActivity.class, new Intent()
                .putExtra("push_hw_action", true).putExtra("push_hw_content", ENTRUST_PUSH));
        // A one-element array holds the result because the lambda can only capture an effectively
        // final variable.
        String[] seen = new String[1];
        waitFor(() -> {
            // Every started intent is drained on each poll, since NavigateActivity may start other
            // screens before or after EntrustActivity.
            for (Intent i; (i = shadowOf(nav).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && EntrustActivity.class.getName().equals(i.getComponent().getClassName())) {
                    seen[0] = i.getComponent().getClassName();
                }
            }
            return seen[0] != null;
        });
    }

    @Test
    public void aPushWhileTheAppIsInTheBackgroundStartsTheAppWithThePayload() {
        // The payload is handed straight to the receiver's handler, with no broadcast involved.
        new JPushReceiver().handleNotification(app, ENTRUST_PUSH);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // The raw payload must come through unchanged under the JPush extra key.
        assertEquals(ENTRUST_PUSH, next.getStringExtra("cn.jpush.android.EXTRA"));
    }
}
