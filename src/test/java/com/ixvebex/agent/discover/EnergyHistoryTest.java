/*
 * Exercises the daily check-in through the stub server and the screens that show it. Check-ins are
 * posted directly as DailyTaskActivity would send them. The history screen, the calendar's day
 * list and the chore summary are then read back. The last test opens the real task screen and
 * closes the calendar dialog before its data can arrive, then checks that the late reply leaves
 * the activity open.
 */
package com.ixvebex.agent.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.DailyTaskActivity;
import com.ixvebex.agent.activity.PowerScoreHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Energy: the daily check-in, the check-in calendar's days and the energy history. */
public class EnergyHistoryTest extends AppTestSupport.AgentTest {

    @Test
    public void theHistoryShowsTodaysCheckIn() throws Exception {
        // DailyTaskActivity's check-in, as it sends it
        AppTestSupport.post(server, me, "fcb/discover/signUp.do", "{\"city\":1,\"score\":3,\"signUpCount\":0,\"userId\":1001}");
        PowerScoreHistoryActivity a = Robolectric.buildActivity(PowerScoreHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PowerScoreHistoryActivity.class)).setup().get();
        TextView sum = a.findViewById(R.id.activity_power_score_energy_score_sum_tv);
        // The sum loads asynchronously, so the test waits for it before reading today's value and
        // the history rows.
        AppTestSupport.waitFor(() -> "3分".equals(sum.getText().toString()));
        assertEquals("3分", ((TextView) a.findViewById(R.id.activity_power_score_today_energy_tv)).getText().toString());
        RecyclerView list = a.findViewById(R.id.activity_power_score_history_rv);
        // The single check-in gives one history row.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void oneCheckInADayAndTheCalendarGetsItsDay() throws Exception {
        JsonObject first = AppTestSupport.post(server, me, "fcb/discover/signUp.do", "{\"city\":1,\"score\":9,\"userId\":1001}");
        // The first check-in of the day returns flag 1, and a second one on the same day returns
        // flag 0.
        assertEquals(1, first.getAsJsonObject("data").get("flag").getAsInt());
        JsonObject second = AppTestSupport.post(server, me, "fcb/discover/signUp.do", "{\"city\":1,\"score\":1,\"userId\":1001}");
        assertEquals(0, second.getAsJsonObject("data").get("flag").getAsInt());
        // a check-in earns at most 5, whatever the app asks
        assertEquals(5, server.store().find("agents", "userId", 1001).get("energyScore").getAsInt());
        // Start and end are both today, so only this day is asked for, and the one day returned
        // must be today in the same yyyy-MM-dd form.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        JsonArray days = AppTestSupport.post(server, me, "fcb/discover/signList.do",
                "{\"startDate\":\"" + today + "\",\"endDate\":\"" + today + "\",\"userId\":1001}").getAsJsonArray("data");
        assertEquals(1, days.size());
        assertEquals(today, days.get(0).getAsString());
        JsonObject chore = AppTestSupport.post(server, me, "fcb/discover/chore.do", "{\"city\":1,\"userId\":1001}").getAsJsonObject("data");
        assertEquals(1, chore.get("signUpFlag").getAsInt());
        assertEquals(0, chore.get("signUpCount").getAsInt()); // days before today; DailyTaskActivity adds today when signUpFlag is set
    }

    @Test
    public void theCalendarClosedBeforeItsDaysArriveLeavesTheTaskScreen() throws Exception {
        AppTestSupport.post(server, me, "fcb/discover/signUp.do", "{\"city\":1,\"score\":3,\"signUpCount\":0,\"userId\":1001}");
        DailyTaskActivity a = AppTestSupport.open(DailyTaskActivity.class, new Intent());
        // Runs the main looper's pending work so the screen's first load is done before the
        // calendar is opened.
        shadowOf(Looper.getMainLooper()).idle();
        // the calendar opens and asks for this month's days; its close is tapped before they arrive
        a.findViewById(R.id.activity_daily_task_check_in_history_tv).performClick();
        // Posted to the main looper so the close click runs after the dialog fragment has been
        // added; findFragmentByTag returns null before that transaction executes.
        new Handler(Looper.getMainLooper()).post(() -> {
            DialogFragment calendar = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("DailyTaskCheckHistoryFrag");
            calendar.getDialog().findViewById(R.id.dialog_check_in_history_close_iv).performClick();
            a.getSupportFragmentManager().executePendingTransactions();
        });
        // Runs pending transactions so the dialog is shown, which the posted close depends on.
        a.getSupportFragmentManager().executePendingTransactions();
        // Gives the calendar's request time to come back after the dialog is gone; the idle that
        // follows delivers any reply posted to the main thread.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog must be removed, and the late reply must not finish the activity.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("DailyTaskCheckHistoryFrag"));
        assertFalse(a.isFinishing());
    }
}
