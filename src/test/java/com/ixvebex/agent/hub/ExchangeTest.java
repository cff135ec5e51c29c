/*
 * Covers spending energy score: exchanging it for rob coupons, the stepper on the material screen,
 * and taps made before a material's info has arrived. It also covers replies that arrive after
 * their screen is destroyed, and the daily task screen's gate on the package flag. Several tests
 * slow the server by holding the monitor of server.store() while a screen starts or an exchange is
 * clicked. The request is sent but not answered until the block ends. After destroying the screen,
 * idling the main looper runs the delayed callback against a screen that is gone. The coupon price
 * and cost are set in local user data before the coupon screen opens. The agent's energy is set on
 * the live server record.
 */
package com.ixvebex.agent.hub;

import static com.ixvebex.agent.AppTestSupport.click;
import static com.ixvebex.agent.AppTestSupport.nextStarted;
import static com.ixvebex.agent.AppTestSupport.open;
import static com.ixvebex.agent.AppTestSupport.waitFor;
import static com.ixvebex.agent.hub.HubTestSupport.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.net.HttpClientManager;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.CounselorActionActivity;
import com.ixvebex.agent.activity.DailyTaskActivity;
import com.ixvebex.agent.activity.ExchangeMaterialInfoActivity;
import com.ixvebex.agent.activity.ExchangePowerScoreActivity;
import com.ixvebex.agent.activity.ExchangePublishCountActivity;
import com.ixvebex.agent.activity.PayDepositActionActivity;
import com.ixvebex.agent.activity.RobTicketActionActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Spending energy: rob coupons through the coupon screen, and the daily task's gate on an expired package. */
public class ExchangeTest extends AppTestSupport.AgentTest {
    /**
     * Agent 1001's stored record. Tests set its energy score on it directly and read coupons and
     * score back from it without fetching again.
     */
    private JsonObject agent;

    @Before
    public void setUp() throws Exception {
        agent = server.store().find("agents", "userId", 1001);
    }

    @Test
    public void energyIsSpentOnRobCouponsAndTheServerKeepsThem() throws Exception {
        // 120 energy with coupons at 50 each: one coupon costs 50, two cost 100, and a third would
        // need 150, more than the balance.
        agent.addProperty("energyScore", 120);
        LocalDataUtils d = LocalDataUtils.getInstance(UserInfo.class);
        d.putInt(RuntimeEnvironment.getApplication(), "rob_coupon_energy", 50);
        d.putInt(RuntimeEnvironment.getApplication(), "rob_coupon_price", 0);
        // The exchange tab is asked for as tab 1, as ExchangePowerScoreActivity asks; with no price the
        // buy tab is not built, so the exchange tab is the only one.
        RobTicketActionActivity a = open(RobTicketActionActivity.class, new Intent()
                .putExtra("extra_material_id", 3).putExtra("extra_current_tab", 1));
        ViewPager pager = a.findViewById(R.id.activity_rob_ticket_action_view_pager);
        // The pager was asked for tab 1 but sits on page 0, its only page.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(1, pager.getAdapter().getCount());
        Button exchange = a.findViewById(R.id.exchange_rob_ticket_exchange_action_btn);
        // The button shows the energy cost of the chosen count. It reads 50 for the starting count
        // of 1 once the material info has loaded.
        waitFor(() -> "50".equals(exchange.getText().toString()));
        assertEquals("120", ((TextView) a.findViewById(R.id.view_energy_info_score_tv)).getText().toString());
        // The plus tap raises the count to 2, so the cost is 2 × 50 = 100.
        click(a.findViewById(R.id.rob_house_ticket_plus_num_iv));
        assertEquals("100", exchange.getText().toString());
        // A third coupon would need 150 against 120, so the cost stays at 100.
        click(a.findViewById(R.id.rob_house_ticket_plus_num_iv));
        assertEquals("100", exchange.getText().toString());
        click(exchange);
        confirm();
        // The server record is polled because the exchange reply is asynchronous, and robCoupons
        // is absent until the first exchange.
        waitFor(() -> agent.has("robCoupons") && agent.get("robCoupons").getAsInt() == 2);
        // 120 − 100 leaves 20 energy, and the two coupons come from a single exchange record.
        assertEquals(20, agent.get("energyScore").getAsInt());
        assertEquals(1, server.store().where("exchanges", "userId", 1001).size());
    }

    @Test
    public void theCountOfAMaterialGoesUpAndDown() throws Exception {
        agent.addProperty("energyScore", 120);
        ExchangeMaterialInfoActivity a = open(ExchangeMaterialInfoActivity.class, new Intent().putExtra("extra_material_id", 1));
        TextView count = a.findViewById(R.id.exchange_material_info_exchange_count_tv);
        // The material's name appearing shows its info has loaded; the stepper is used only after
        // that.
        waitFor(() -> ((TextView) a.findViewById(R.id.exchange_material_info_name_tv)).getText().toString().equals("刷新次数"));
        click(a.findViewById(R.id.exchange_material_info_plus_num_iv));
        // From the starting count of 1, plus gives 2 and minus brings it back to 1.
        assertEquals("2", count.getText().toString());
        click(a.findViewById(R.id.exchange_material_info_remove_num_iv));
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void aMaterialTapBeforeTheMaterialArrivesDoesNothing() throws Exception {
        agent.addProperty("energyScore", 120);
        // Created only: the main looper has not turned, so the material info reply is not handled yet.
        ExchangeMaterialInfoActivity a = Robolectric.buildActivity(ExchangeMaterialInfoActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ExchangeMaterialInfoActivity.class).putExtra("extra_material_id", 1)).create().get();
        TextView count = a.findViewById(R.id.exchange_material_info_exchange_count_tv);
        // Both taps land while the material is still unknown. Neither may change the count or open
        // the confirm dialog.
        a.findViewById(R.id.exchange_material_info_plus_num_iv).performClick();
        a.findViewById(R.id.exchange_material_info_exchange_btn).performClick();
        assertEquals("1", count.getText().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Once the reply has been handled, the same stepper works normally.
        waitFor(() -> ((TextView) a.findViewById(R.id.exchange_material_info_name_tv)).getText().toString().equals("刷新次数"));
        click(a.findViewById(R.id.exchange_material_info_plus_num_iv));
        assertEquals("2", count.getText().toString());
    }

    @Test
    public void aPublishCountTapBeforeTheMaterialArrivesDoesNothing() throws Exception {
        agent.addProperty("energyScore", 120);
        // Created only: the main looper has not turned, so the material info reply is not handled yet.
        ExchangePublishCountActivity a = Robolectric.buildActivity(ExchangePublishCountActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ExchangePublishCountActivity.class).putExtra("extra_material_id", 2)).create().get();
        Button exchange = a.findViewById(R.id.exchange_publish_count_exchange_action_btn);
        // Tapped before the info loads, the exchange button must open no dialog. After load it
        // shows the cost of 20, and a tap does open one.
        exchange.performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        waitFor(() -> "20".equals(exchange.getText().toString()));
        click(exchange);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aRobCouponTapBeforeTheMaterialArrivesDoesNothing() throws Exception {
        agent.addProperty("energyScore", 120);
        LocalDataUtils.getInstance(UserInfo.class).putInt(RuntimeEnvironment.getApplication(), "rob_coupon_energy", 50);
        RobTicketActionActivity a;
        synchronized (server.store()) { // a slow server: the material info is not answered yet
            // Opening the screen, the plus tap and the exchange tap all happen while the server is
            // held, so the material info cannot have arrived yet.
            a = open(RobTicketActionActivity.class, new Intent().putExtra("extra_material_id", 3));
            click(a.findViewById(R.id.rob_house_ticket_plus_num_iv));
            click(a.findViewById(R.id.exchange_rob_ticket_exchange_action_btn));
        }
        TextView count = a.findViewById(R.id.rob_house_ticket_num_tv);
        // The plus tap was ignored, so the count is still 1.
        assertEquals("1", count.getText().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Button exchange = a.findViewById(R.id.exchange_rob_ticket_exchange_action_btn);
        waitFor(() -> "50".equals(exchange.getText().toString()));
        // After the info arrives (the button shows 50), plus works and gives 2.
        click(a.findViewById(R.id.rob_house_ticket_plus_num_iv));
        assertEquals("2", count.getText().toString());
    }

    @Test
    public void repliesThatArriveAfterTheScreenIsGoneAreDropped() throws Exception {
        agent.addProperty("energyScore", 120);
        // The counsellor buy screen is opened on its exchange tab for estate 1, with material 11.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CounselorActionActivity.class).putExtra("extra_material_id", 11)
                .putExtra("floorId", 1).putExtra("floor", "碧水花园").putExtra("extra_current_tab", 1);
        // OkHttp's dispatcher shows when no call is still in flight, which is how the test knows
        // the held reply has come back.
        okhttp3.Dispatcher calls = HttpClientManager.getInstance().getClient().dispatcher();
        ActivityController<CounselorActionActivity> c;
        synchronized (server.store()) { // a slow server: the material info is answered after the screen is up
            c = Robolectric.buildActivity(CounselorActionActivity.class, intent).setup();
        }
        waitFor(() -> calls.runningCallsCount() == 0, () -> { }); // the reply is posted, not yet run
        // The screen is destroyed before the looper idles, so the posted callback runs against a
        // destroyed screen. This part passes if nothing throws.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        // A second, unheld screen loads normally and shows the 100 energy the counsellor exchange
        // costs.
        ActivityController<CounselorActionActivity> again = Robolectric.buildActivity(CounselorActionActivity.class, intent).setup();
        Button exchange = again.get().findViewById(R.id.fragment_exchange_counselor_exchange_btn);
        waitFor(() -> "100".equals(exchange.getText().toString()));
        synchronized (server.store()) { // the exchange is answered after the screen is left
            click(exchange);
            confirm();
        }
        waitFor(() -> calls.runningCallsCount() == 0, () -> { });
        again.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // The exchange still reaches the store even though its reply was dropped: one apply record
        // for the agent.
        assertEquals(1, server.store().where("adviserApplies", "userId", 1001).size());

        ActivityController<ExchangeMaterialInfoActivity> material;
        synchronized (server.store()) { // the material screen's info likewise, after the screen is left
            material = Robolectric.buildActivity(ExchangeMaterialInfoActivity.class, new Intent(
                    RuntimeEnvironment.getApplication(), ExchangeMaterialInfoActivity.class).putExtra("extra_material_id", 1)).setup();
        }
        waitFor(() -> calls.runningCallsCount() == 0, () -> { });
        material.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        // Energy and the coupon cost are set again before the coupon part.
        agent.addProperty("energyScore", 120);
        LocalDataUtils.getInstance(UserInfo.class).putInt(RuntimeEnvironment.getApplication(), "rob_coupon_energy", 50);
        Intent rob = new Intent(RuntimeEnvironment.getApplication(), RobTicketActionActivity.class).putExtra("extra_material_id", 3);
        ActivityController<RobTicketActionActivity> coupons;
        synchronized (server.store()) { // the rob coupon tab's material info likewise
            coupons = Robolectric.buildActivity(RobTicketActionActivity.class, rob).setup();
        }
        waitFor(() -> calls.runningCallsCount() == 0, () -> { });
        coupons.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        // A fresh, unheld coupon screen loads and exchanges one coupon for 50.
        coupons = Robolectric.buildActivity(RobTicketActionActivity.class, rob).setup();
        Button robExchange = coupons.get().findViewById(R.id.exchange_rob_ticket_exchange_action_btn);
        waitFor(() -> "50".equals(robExchange.getText().toString()));
        synchronized (server.store()) { // and its exchange reply
            click(robExchange);
            confirm();
        }
        waitFor(() -> calls.runningCallsCount() == 0, () -> { });
        coupons.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one coupon reached the server even though the reply landed after the screen was
        // destroyed.
        assertEquals(1, agent.get("robCoupons").getAsInt());
    }

    @Test
    public void anExpiredPackageBlocksTheExchangeArea() throws Exception {
        // A false flag stands for an expired package. The tap must show the tips dialog and start
        // no activity.
        SPUtils.getInstance().put("sp_package_expire", false);
        DailyTaskActivity a = open(DailyTaskActivity.class, new Intent());
        click(a.findViewById(R.id.activity_daily_task_score_exchange_ll));
        // The dialog is found by its fragment tag.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("ExchangeTipsDialogFrag") != null);
        assertNull(nextStarted(a));
    }

    @Test
    public void aValidPackageOpensTheExchangeArea() throws Exception {
        SPUtils.getInstance().put("sp_package_expire", true);
        DailyTaskActivity a = open(DailyTaskActivity.class, new Intent());
        click(a.findViewById(R.id.activity_daily_task_score_exchange_ll));
        Intent next = nextStarted(a);
        assertNotNull(next);
        assertEquals(ExchangePowerScoreActivity.class.getName(), next.getComponent().getClassName());
        ExchangePowerScoreActivity grid = open(ExchangePowerScoreActivity.class, next);
        androidx.recyclerview.widget.RecyclerView functions = grid.findViewById(R.id.activity_exchange_function_rv);
        // Seven exchange functions are listed once the data has loaded. The layout call then gives
        // the RecyclerView child views, so getChildAt can return one.
        waitFor(() -> functions.getAdapter().getItemCount() == 7);
        functions.layout(0, 0, 1080, 1920);
        click(functions.getChildAt(5)); // the deposit (pMaterialId 7), whose payment opens the desk
        assertEquals(PayDepositActionActivity.class.getName(), nextStarted(grid).getComponent().getClassName());
    }
}
