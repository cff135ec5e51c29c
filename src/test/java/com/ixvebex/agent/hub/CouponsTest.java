/*
 * Tests the agent's coupon features against the test server's record for agent 1001. The daily
 * check-in must count one day and earn energy. A coupon must grab a customer. With no coupons, the
 * grab must lead to the page explaining how to get them. Coins must buy coupons, while an unpaid
 * WeChat payment buys none. setUp keeps the agent record, so tests can seed coupons and read
 * balances, and stores a coupon price of 10 in local user data for the ticket screen. The confirm
 * helper answers each confirmation dialog.
 */
package com.ixvebex.agent.hub;

import static com.ixvebex.agent.AppTestSupport.click;
import static com.ixvebex.agent.AppTestSupport.open;
import static com.ixvebex.agent.AppTestSupport.waitFor;
import static com.ixvebex.agent.AppTestSupport.waitStarted;
import static com.ixvebex.agent.hub.HubTestSupport.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.google.gson.JsonObject;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.DailyTaskActivity;
import com.ixvebex.agent.activity.RobHouseActivity;
import com.ixvebex.agent.activity.RobHouseStateActivity;
import com.ixvebex.agent.activity.RobHouseTicketActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The daily check-in, grabbing customers with coupons, and buying coupons with coins. */
public class CouponsTest extends AppTestSupport.AgentTest {
    private JsonObject agent;

    @Before
    public void setUp() throws Exception {
        agent = server.store().find("agents", "userId", 1001);
        // With a price of 10 per coupon, the ticket screen's total is the count times 10: one
        // coupon shows 10, two show 20.
        LocalDataUtils.getInstance(UserInfo.class).putInt(RuntimeEnvironment.getApplication(), "rob_coupon_price", 10);
    }

    /**
     * A missing robCoupons field counts as zero, so tests that never seeded coupons still get a
     * number.
     */
    private static int coupons(JsonObject agent) {
        return agent.has("robCoupons") ? agent.get("robCoupons").getAsInt() : 0;
    }

    @Test
    public void theDailyCheckInCountsOneDayAndEarnsEnergy() throws Exception {
        DailyTaskActivity a = open(DailyTaskActivity.class, new Intent());
        Button check = a.findViewById(R.id.activity_daily_task_check_btn);
        // The button shows the check-in label once the check-in state has loaded; the day count
        // then goes from 0 before the tap to 1 after it.
        waitFor(() -> "签到".equals(check.getText().toString()));
        assertEquals("0", ((TextView) a.findViewById(R.id.activity_daily_task_check_in_day_tv)).getText().toString());
        click(check);
        waitFor(() -> "1".equals(((TextView) a.findViewById(R.id.activity_daily_task_check_in_day_tv)).getText().toString()));
        assertEquals("已签到", check.getText().toString());
        assertFalse(check.isClickable());
        // The score shown must equal the energy now stored on the agent, and the check-in must
        // write exactly one energy log row.
        int energy = agent.get("energyScore").getAsInt();
        assertEquals(String.valueOf(energy), ((TextView) a.findViewById(R.id.activity_daily_task_score_tv)).getText().toString());
        assertEquals(1, server.store().where("energyLog", "userId", 1001).size());
    }

    /**
     * Rows are bound only during layout, so the list is measured and laid out at 1080 by 1920
     * after rows arrive, and position 0 then has a view holder.
     */
    private RecyclerView.ViewHolder firstCustomer(RobHouseActivity a) throws Exception {
        RecyclerView list = a.findViewById(R.id.activity_rob_house_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void aCouponGrabsACustomer() throws Exception {
        // One seeded coupon shows as one on the screen; grabbing stores one rob row and uses it
        // up, so 1 minus 1 leaves 0.
        agent.addProperty("robCoupons", 1);
        RobHouseActivity a = open(RobHouseActivity.class, new Intent());
        RecyclerView.ViewHolder row = firstCustomer(a);
        assertEquals("1张", ((TextView) a.findViewById(R.id.txt_number)).getText().toString());
        click(row.itemView.findViewById(R.id.btn_rob));
        // The confirmation dialog is awaited before confirm answers it, since it appears only
        // after the click is handled.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        confirm();
        waitFor(() -> server.store().where("robs", "userId", 1001).size() == 1);
        assertEquals(0, coupons(agent));
    }

    @Test
    public void withoutCouponsTheGrabLeadsToHowToGetThem() throws Exception {
        RobHouseActivity a = open(RobHouseActivity.class, new Intent());
        RecyclerView.ViewHolder row = firstCustomer(a);
        // With no coupons, the row still offers the grab label; confirming the dialog starts
        // RobHouseStateActivity instead of grabbing, and no rob row is stored.
        assertEquals("抢", ((TextView) row.itemView.findViewById(R.id.btn_rob)).getText().toString());
        click(row.itemView.findViewById(R.id.btn_rob));
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        confirm();
        assertEquals(RobHouseStateActivity.class.getName(), waitStarted(a).getComponent().getClassName());
        assertEquals(0, server.store().where("robs", "userId", 1001).size());
    }

    @Test
    public void coinsBuyCouponsAndTheServerKeepsThem() throws Exception {
        // After 30 coins are bought, the screen starts at one coupon for 10, and the plus button
        // makes it two for 20. Paying 20 of 30 leaves 10 and stores two coupons, and the screen
        // then starts the grab list.
        AppTestSupport.buyCoins(server, me, 30);
        RobHouseTicketActivity a = open(RobHouseTicketActivity.class, new Intent().putExtra("FcMoney", "30"));
        Button pay = a.findViewById(R.id.rob_house_ticket_pay_btn);
        assertEquals("1", ((TextView) a.findViewById(R.id.rob_house_ticket_num_tv)).getText().toString());
        assertEquals("10", pay.getText().toString());
        click(a.findViewById(R.id.rob_house_ticket_plus_num_iv));
        assertEquals("20", pay.getText().toString());
        click(pay);
        confirm();
        assertEquals(RobHouseActivity.class.getName(), waitStarted(a).getComponent().getClassName());
        assertEquals(2, coupons(agent));
        assertEquals(10, agent.get("fcMoney").getAsInt());
    }

    @Test
    public void anUnpaidWeChatPaymentBuysNothing() throws Exception {
        // The balance is 0 and the WeChat option is chosen; the payment must end with the
        // cancelled toast, and no coupons are added.
        RobHouseTicketActivity a = open(RobHouseTicketActivity.class, new Intent().putExtra("FcMoney", "0"));
        click(a.findViewById(R.id.rob_house_ticket_wx_pay_rl));
        click(a.findViewById(R.id.rob_house_ticket_pay_btn));
        waitFor(() -> "您已取消支付！".equals(AppTestSupport.toast()));
        assertEquals(0, coupons(agent));
    }
}
