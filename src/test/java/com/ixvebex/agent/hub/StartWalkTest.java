/*
 * Walks the entry path under Robolectric: Welcome, the login screen it starts, a login by touch on
 * the button, then the navigation screen and each of its five bottom tabs. After the login screen
 * and after each tab, the control faults LayoutCheck finds are gathered into one list, each
 * prefixed by the screen's name. The test stops at the first tab a touch can't reach; otherwise it
 * fails once at the end and lists every fault.
 */
package com.ixvebex.agent.hub;

import static com.ixvebex.agent.AppTestSupport.nextStarted;
import static com.ixvebex.agent.AppTestSupport.waitFor;
import static com.ixvebex.agent.AppTestSupport.waitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.LoginActivity;
import com.ixvebex.agent.activity.NavigateActivity;
import com.ixvebex.agent.activity.WelcomeActivity;
import com.ixvebex.agent.start.LayoutCheck;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The way in by touch on a phone of 360 by 740 dp, drawn with native graphics: Welcome, the login screen, and each of
 * the five tabs. On each screen every control the code uses has a size, lies on the screen and takes a touch.
 */
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartWalkTest extends AppTestSupport.AgentTest {
    @Override
    protected int agentId() {
        return 0;
    }

    @Test
    public void everyControlFromTheStartToTheTabsTakesATouch() throws Exception {
        List<String> faults = new ArrayList<>();
        WelcomeActivity welcome = show(WelcomeActivity.class, new Intent());
        // A one-element array, so the lambda below can store the intent it finds.
        Intent[] next = new Intent[1];
        // Once next[0] is set the condition short-circuits and nextStarted is not asked again; the
        // second lambda advances the main looper 100 ms between checks.
        waitFor(() -> next[0] != null || (next[0] = nextStarted(welcome)) != null,
                () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)));
        LoginActivity login = show(LoginActivity.class, next[0]);
        check("login", login, faults);
        ((EditText) login.findViewById(R.id.login_user_et)).setText("agent1001");
        ((EditText) login.findViewById(R.id.login_pwd_et)).setText("pass1001");
        // With tap true the finger lifts, so the button is clicked and the login screen can start
        // the next one.
        assertTrue(LayoutCheck.touch(login.findViewById(R.id.login_login_btn), true));
        NavigateActivity nav = show(NavigateActivity.class, waitStarted(login));
        String[] tabs = {"index", "second", "rent", "discover", "my"};
        // Ids in the same order as the names in tabs; index i of each belongs together.
        int[] tabIds = {R.id.main_bottom_nav_index_layout, R.id.main_bottom_nav_second_layout,
                R.id.main_bottom_nav_rent_layout, R.id.main_bottom_nav_discover_layout, R.id.main_bottom_nav_my_layout};
        for (int i = 0; i < tabs.length; i++) {
            assertTrue(tabs[i] + " tab not reached by a touch", LayoutCheck.touch(nav.findViewById(tabIds[i]), true));
            // One second of looper time for the tab's content to show before it is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            check(tabs[i], nav, faults);
        }
        // The message is every fault, one per line, so a failure shows them all at once.
        assertEquals(String.join("\n", faults), 0, faults.size());
    }

    private <T extends Activity> T show(Class<T> cls, Intent intent) {
        // Sets the component on the given intent, so a started intent keeps its extras while the
        // class is set to cls.
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().visible().get();
    }

    private static void check(String screen, Activity a, List<String> faults) {
        for (String fault : LayoutCheck.controlFaults(a.getWindow().getDecorView())) {
            faults.add(screen + ": " + fault);
        }
    }
}
