/*
 * Checks behaviour of NavigateActivity's tabs that depends on the server's record for agent 1001.
 * setUp looks that record up in the store, and tests add properties to it before any screen opens.
 * navigateTo opens Navigate, taps a bottom-bar tab and idles so the tab is shown. The My tab test
 * checks the grade row and the logout path. The rent tab tests tap the add button, which refreshes
 * the publish right from the server before deciding whether to show the publish menu.
 */
package com.ixvebex.agent.hub;

import static com.ixvebex.agent.AppTestSupport.click;
import static com.ixvebex.agent.AppTestSupport.nextStarted;
import static com.ixvebex.agent.AppTestSupport.open;
import static com.ixvebex.agent.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.google.gson.JsonObject;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.LoginActivity;
import com.ixvebex.agent.activity.NavigateActivity;
import com.ixvebex.agent.activity.RentHouseActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The tabs of NavigateActivity: the My tab with its grade and logout, and the publish menu of the rent tab. */
public class TabsTest extends AppTestSupport.AgentTest {
    /**
     * The store's record for userId 1001, fetched again before each test.
     */
    private JsonObject agent;

    @Before
    public void setUp() throws Exception {
        agent = server.store().find("agents", "userId", 1001);
    }

    private NavigateActivity navigateTo(int tabLayoutId) {
        NavigateActivity nav = open(NavigateActivity.class, new Intent());
        click(nav.findViewById(tabLayoutId));
        shadowOf(Looper.getMainLooper()).idle();
        return nav;
    }

    @Test
    public void myTabShowsTheAgentWithATopGradeAndLogsOut() throws Exception {
        // With serviceGrade 23 the test expects the level row to hold five children.
        agent.addProperty("serviceGrade", 23);
        NavigateActivity nav = navigateTo(R.id.main_bottom_nav_my_layout);
        TextView name = nav.findViewById(R.id.my_name_tv);
        // The name arrives from the server after the tab opens, so it is polled for.
        waitFor(() -> "agent1001".equals(name.getText().toString()));
        assertEquals(5, ((LinearLayout) nav.findViewById(R.id.my_level_ll)).getChildCount());
        assertEquals(android.view.View.VISIBLE, nav.findViewById(R.id.my_fb_rl).getVisibility()); // brokerPayModel 1
        click(nav.findViewById(R.id.my_logout_btn));
        // Logout asks for confirmation first. Only after it is confirmed does Navigate start Login
        // and clear the stored userId.
        HubTestSupport.confirm();
        Intent next = nextStarted(nav);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, LocalDataUtils.getInstance(UserInfo.class).getInt(nav, "userId"));
    }

    @Test
    public void thePublishMenuOpensTheRentListingForm() throws Exception {
        NavigateActivity nav = navigateTo(R.id.main_bottom_nav_rent_layout);
        click(nav.findViewById(R.id.txt_add));
        // The first tap refreshes the account's publish right from the server, then opens the menu.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The residence entry of the menu opens the rent listing form.
        click(menu.getContentView().findViewById(R.id.btn_residence));
        Intent next = nextStarted(nav);
        assertEquals(RentHouseActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anAccountThatMayNotPublishGetsNoMenu() throws Exception {
        // Status 0 is set both on the server and in local storage, so neither the stored value nor
        // the refreshed one allows publishing.
        agent.addProperty("status", 0);
        LocalDataUtils.getInstance(UserInfo.class).putInt(RuntimeEnvironment.getApplication(), "status", 0);
        NavigateActivity nav = navigateTo(R.id.main_bottom_nav_rent_layout);
        click(nav.findViewById(R.id.txt_add));
        // The tap's refresh writes FirstTime. A non-empty value shows the server round trip has
        // finished.
        waitFor(() -> LocalDataUtils.getInstance(UserInfo.class).getString(nav, "FirstTime").length() > 0);
        // Keeps idling for a short while after the refresh, so a popup or screen start posted late
        // would already be visible when the absence of both is asserted.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(nextStarted(nav));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(null, menu);
    }
}
