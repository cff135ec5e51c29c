/*
 * Checks the app's start. WelcomeActivity routes to LoginActivity or NavigateActivity depending on
 * whether a user id is stored locally. A password login saves the id and opens NavigateActivity,
 * whose bottom bar switches among five fragments in one container. A wrong password leaves the
 * login screen up with nothing stored. Another test destroys NavigateActivity while a user info
 * reply is still queued, so idling the looper runs that reply against views that are gone.
 */
package com.ixvebex.agent.hub;

import static com.ixvebex.agent.AppTestSupport.click;
import static com.ixvebex.agent.AppTestSupport.nextStarted;
import static com.ixvebex.agent.AppTestSupport.open;
import static com.ixvebex.agent.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.net.HttpClientManager;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.LoginActivity;
import com.ixvebex.agent.activity.NavigateActivity;
import com.ixvebex.agent.activity.WelcomeActivity;
import com.ixvebex.agent.fragment.IndexFragment;
import com.ixvebex.agent.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The start: Welcome chooses Login or Navigate; a password login reaches Navigate and its five tabs. */
public class StartTest extends AppTestSupport.AgentTest {
    /**
     * Returns 0 instead of a real agent, so each test starts with no user id stored, as the first
     * test needs. The test that needs a session logs in itself.
     */
    @Override
    protected int agentId() {
        return 0;
    }

    /**
     * Opens Welcome and polls until it starts an activity, moving the main looper clock 100 ms
     * each poll so Welcome's delay can pass. The intent is kept in a one-element array because a
     * lambda cannot assign a local variable.
     */
    private String welcomeGoesTo() throws InterruptedException {
        WelcomeActivity welcome = open(WelcomeActivity.class, new Intent());
        // AndPermission checks the permissions off the main thread, then Welcome waits 1.5 s.
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Once an intent is held, the check short-circuits and nextStarted is not called
            // again.
            return next[0] != null || (next[0] = nextStarted(welcome)) != null;
        });
        assertNotNull("Welcome opened nothing", next[0]);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void welcomeOpensLoginWhenNoUserIsStored() throws Exception {
        assertEquals(LoginActivity.class.getName(), welcomeGoesTo());
    }

    @Test
    public void welcomeOpensNavigateWhenAUserIdIsStored() throws Exception {
        // A stored user id alone is enough for Welcome to skip the login screen.
        LocalDataUtils.getInstance(UserInfo.class).putInt(RuntimeEnvironment.getApplication(), "userId", 1001);
        assertEquals(NavigateActivity.class.getName(), welcomeGoesTo());
    }

    @Test
    public void passwordLoginReachesNavigateAndItsFiveTabs() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.login_user_et)).setText("agent1001");
        ((EditText) login.findViewById(R.id.login_pwd_et)).setText("pass1001");
        click(login.findViewById(R.id.login_login_btn));
        // Login finishes itself on success, so the started intent is read only after that.
        waitFor(login::isFinishing);
        Intent next = nextStarted(login);
        assertEquals(NavigateActivity.class.getName(), next.getComponent().getClassName());
        // The user id returned by the login is saved in local user data.
        assertEquals(1001, LocalDataUtils.getInstance(UserInfo.class).getInt(login, "userId"));

        NavigateActivity nav = open(NavigateActivity.class, next);
        // The home fragment is the one shown first.
        assertTrue(visible(nav) instanceof IndexFragment);
        click(nav.findViewById(R.id.main_bottom_nav_my_layout));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visible(nav) instanceof MyFragment);
        // The selected tab's title turns green and the home title no longer is.
        int green = nav.getResources().getColor(R.color.green);
        assertEquals(green, ((TextView) nav.findViewById(R.id.main_bottom_nav_my_title_tv)).getCurrentTextColor());
        assertFalse(green == ((TextView) nav.findViewById(R.id.main_bottom_nav_index_title_tv)).getCurrentTextColor());
        // Visiting the other four tabs and ending on home builds each tab's fragment. Afterwards
        // home must be the visible fragment again.
        for (int id : new int[]{R.id.main_bottom_nav_second_layout, R.id.main_bottom_nav_rent_layout,
                R.id.main_bottom_nav_discover_layout, R.id.main_bottom_nav_index_layout}) {
            click(nav.findViewById(id));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(visible(nav) instanceof IndexFragment);
        // Tabs are hidden rather than replaced, so all five fragments stay in the container.
        assertEquals(5, nav.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.rlay_container).count());
    }

    @Test
    public void aUserInfoReplyThatArrivesAfterTheMyTabsViewsAreGoneIsDropped() throws Exception {
        // Logs agent 1001 in directly, because this class starts logged out.
        AppTestSupport.login(server, 1001);
        ActivityController<NavigateActivity> c = Robolectric.buildActivity(NavigateActivity.class).setup();
        click(c.get().findViewById(R.id.main_bottom_nav_my_layout));
        waitFor(() -> c.get().findViewById(R.id.my_sv).isShown());
        // The My tab must be showing first so its views exist when the reload is requested.
        click(c.get().findViewById(R.id.my_rzxx_ll));
        shadowOf(c.get()).receiveResult(nextStarted(c.get()), android.app.Activity.RESULT_OK, new Intent()); // reloads the user info
        okhttp3.Dispatcher calls = HttpClientManager.getInstance().getClient().dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0, () -> { }); // the reply is posted, not yet run
        // The activity is destroyed with the reply still queued. Idling then runs the reply, and
        // the test passes if handling it does not throw.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.login_user_et)).setText("agent1001");
        ((EditText) login.findViewById(R.id.login_pwd_et)).setText("wrong");
        click(login.findViewById(R.id.login_login_btn));
        waitFor(() -> AppTestSupport.toast() != null); // the server's refusal has come back
        assertFalse(login.isFinishing());
        // Nothing is stored, so the user id reads 0.
        assertEquals(0, LocalDataUtils.getInstance(UserInfo.class).getInt(login, "userId"));
    }

    /**
     * Returns the fragment in the container that is not hidden, or null if every one is hidden.
     */
    private static Fragment visible(NavigateActivity nav) {
        for (Fragment f : nav.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.rlay_container && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }
}
