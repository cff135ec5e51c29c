/*
 * Checks what NavigateActivity does when it starts. It offers an update when the server's
 * latestVersion is raised, it shows the package-due dialog only when the package is close to its
 * end and only once a day, and it fills the home module grid according to the server's deploy
 * flags. Each check edits agent 1001's record or a server setting before opening the activity.
 * Each open goes through openNavigate, which waits for the package check so the dialogs and the
 * grid can be inspected in a settled state.
 */
package com.ixvebex.agent.hub;

import static com.ixvebex.agent.AppTestSupport.click;
import static com.ixvebex.agent.AppTestSupport.open;
import static com.ixvebex.agent.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.EntrustActivity;
import com.ixvebex.agent.activity.NavigateActivity;
import com.ixvebex.agent.activity.ShareHouseActivity;
import com.ixvebex.agent.bean.module.MediaModule;
import com.ixvebex.agent.widget.ScrollWithGridView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** NavigateActivity's start checks (update, package due) and the home tab's module grid switched by the deploy flags. */
public class NavigateChecksTest extends AppTestSupport.AgentTest {
    /**
     * The store's live record for agent 1001. The helpers change its deadLine before
     * NavigateActivity asks the server.
     */
    private JsonObject agent;

    @Before
    public void setUp() throws Exception {
        agent = server.store().find("agents", "userId", 1001);
    }

    private void packageEndsIn(int days) {
        // For example, packageEndsIn(10) sets deadLine to 23:59:59 on the date ten days from
        // today, and the dialog must then show "10" days left.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        agent.addProperty("deadLine", new SimpleDateFormat("yyyy-MM-dd 23:59:59", Locale.CHINA).format(c.getTime()));
    }

    private static DialogFragment packageDue(NavigateActivity nav) {
        // Returns null when the dialog was not shown, which the tests use to assert that there is
        // no reminder.
        return (DialogFragment) nav.getSupportFragmentManager().findFragmentByTag("packageDueDialogFragment");
    }

    /** Opens the tabs and waits until the package check has been answered. */
    private static NavigateActivity openNavigate() throws Exception {
        // The flag is removed first so that the waitFor below can only pass once this open has
        // answered. Otherwise a flag left by an earlier open would let it pass at once.
        SPUtils.getInstance().remove("sp_package_expire");
        NavigateActivity nav = open(NavigateActivity.class, new Intent());
        waitFor(() -> SPUtils.getInstance().contains("sp_package_expire"));
        return nav;
    }

    private static AlertDialog alertSaying(String message) {
        // Only dialogs still showing count, so an alert from an earlier open that has been
        // dismissed does not match.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                TextView m = d.findViewById(android.R.id.message);
                if (m != null && message.equals(m.getText().toString())) {
                    return (AlertDialog) d;
                }
            }
        }
        // null means no showing alert has that message.
        return null;
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedAsAnUpdate() throws Exception {
        packageEndsIn(60);
        openNavigate();
        // With the server's version unchanged, no update alert may appear.
        assertNull(alertSaying("修复了已知问题"));
        JsonObject latest = HubTestSupport.setting(server, "latestVersion");
        // versionCode 2 is changed on the server's live setting, so the next open sees a newer
        // version.
        latest.addProperty("versionCode", 2);
        latest.addProperty("message", "修复了已知问题");
        openNavigate();
        waitFor(() -> alertSaying("修复了已知问题") != null);
        // The update alert's positive button must carry the update label.
        assertEquals("更新", alertSaying("修复了已知问题").getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void aPackageNearItsEndIsRemindedOnceADay() throws Exception {
        packageEndsIn(10);
        NavigateActivity nav = openNavigate();
        // The dialog fragment's view is created after the fragment is added, so the wait covers
        // both steps.
        waitFor(() -> packageDue(nav) != null && packageDue(nav).getView() != null);
        View due = packageDue(nav).getView();
        assertEquals("10", ((TextView) due.findViewById(R.id.dialog_package_due_left_day_tv)).getText().toString());
        // Closing the dialog is what must hold back the reminder on the same day.
        click(due.findViewById(R.id.dialog_package_due_close_iv));
        NavigateActivity again = openNavigate();
        // Reopened on the same day, no reminder is shown again.
        assertNull(packageDue(again));
    }

    @Test
    public void withoutAPackageTheReminderEndsToday() throws Exception {
        // No deadLine is set here, and the reminder's end date must then be today's date,
        // formatted yyyy-MM-dd.
        NavigateActivity nav = openNavigate();
        waitFor(() -> packageDue(nav) != null && packageDue(nav).getView() != null);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().getTime()),
                ((TextView) packageDue(nav).getView().findViewById(R.id.dialog_package_due_day_tv)).getText().toString());
    }

    @Test
    public void aPackageFarFromItsEndIsNotReminded() throws Exception {
        // At 40 days away no reminder is shown, while 10 days away (above) gives one.
        packageEndsIn(40);
        NavigateActivity nav = openNavigate();
        assertNull(packageDue(nav));
    }

    private static ScrollWithGridView grid(NavigateActivity nav) {
        return nav.findViewById(R.id.gv_module);
    }

    private static int module(NavigateActivity nav, String url) {
        // Returns the position of the module with that url, or −1. A grid with no adapter yet also
        // gives −1.
        ListAdapter a = grid(nav).getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (url.equals(((MediaModule) a.getItem(i)).getUrl())) {
                return i;
            }
        }
        return -1;
    }

    private static String tap(NavigateActivity nav, int position) throws Exception {
        ScrollWithGridView g = grid(nav);
        // The item view is built fresh from the adapter and its position doubles as the id. The
        // method returns the class of the screen the click started.
        g.performItemClick(g.getAdapter().getView(position, null, g), position, position);
        return AppTestSupport.waitStarted(nav).getComponent().getClassName();
    }

    @Test
    public void theDeployFlagsSwitchTheModulesAndEachOpensItsScreen() throws Exception {
        packageEndsIn(60);
        NavigateActivity nav = openNavigate();
        // The modules come from the server, so the check waits until the checktrue module shows
        // up.
        waitFor(() -> module(nav, "checktrue") >= 0);
        assertEquals(-1, module(nav, "entrust"));
        assertEquals(ShareHouseActivity.class.getName(), tap(nav, module(nav, "checktrue")));

        // Setting deploy's fjl to 0 on the server must swap checktrue for the entrust module on
        // the next open.
        HubTestSupport.setting(server, "deploy").addProperty("fjl", 0);
        NavigateActivity other = openNavigate();
        waitFor(() -> module(other, "entrust") >= 0);
        assertEquals(-1, module(other, "checktrue"));
        assertEquals(EntrustActivity.class.getName(), tap(other, module(other, "entrust")));
    }
}
