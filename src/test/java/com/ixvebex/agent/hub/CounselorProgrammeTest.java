/*
 * Drives the counsellor screens in Robolectric against the test server. The main test applies for
 * an estate from the apply tab and pays from the coin balance. It then reads the result back from
 * the store and from the my-applications tab. Two more tests check that a cancelled WeChat payment
 * and a short balance both leave no application and keep the buy screen open. The last two tests
 * use a hand-built price bundle to check the older CounselorActivity's billed fee and both buy
 * screens' price text under a comma locale.
 */
package com.ixvebex.agent.hub;

import static com.ixvebex.agent.AppTestSupport.click;
import static com.ixvebex.agent.AppTestSupport.open;
import static com.ixvebex.agent.AppTestSupport.waitFor;
import static com.ixvebex.agent.AppTestSupport.waitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.CommunityCounselorActivity;
import com.ixvebex.agent.activity.CounselorActionActivity;
import com.ixvebex.agent.activity.CounselorActivity;
import com.ixvebex.agent.bean.CounselorInfo;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import cn.beecloud.BCPay;

/** The counsellor programme: apply for an estate, pay its days from the balance, and see it under my applications. */
public class CounselorProgrammeTest extends AppTestSupport.AgentTest {
    /**
     * The stored record of agent 1001, fetched again before each test. Later assertions read it
     * without fetching again, so they rely on it being the record the server changes.
     */
    private JsonObject agent;

    @Before
    public void setUp() throws Exception {
        agent = server.store().find("agents", "userId", 1001);
    }

    /**
     * Waits for the adapter to hold at least one item, then measures and lays the list out on a
     * 1080x1920 frame. A RecyclerView that has never been laid out binds no view holders, so
     * findViewHolderForAdapterPosition would return null.
     */
    private static RecyclerView.ViewHolder firstRow(RecyclerView list) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0);
    }

    /** The apply tab's first estate, tapped as the agent would: the buy screen it opens. */
    private Intent applyForFirstEstate() throws Exception {
        CommunityCounselorActivity a = open(CommunityCounselorActivity.class, new Intent());
        RecyclerView.ViewHolder row = firstRow(a.findViewById(R.id.fragment_counselor_recycler_view));
        // The row must still offer applying. The label is checked before the tap so that an estate
        // already applied for fails here, not at a later step.
        assertEquals("我要申请", ((TextView) row.itemView.findViewById(R.id.txt_apply)).getText().toString());
        click(row.itemView.findViewById(R.id.llay_apply));
        // Returns the Intent the list screen started without opening it, so callers can check its
        // extras or open it themselves.
        return waitStarted(a);
    }

    @Test
    public void anEstateIsAppliedForPaidFromTheBalanceAndListedAsMine() throws Exception {
        // Gives the agent exactly the 60 coins the first estate costs, so paying from the balance
        // should end at zero.
        AppTestSupport.buyCoins(server, me, 60);
        Intent buy = applyForFirstEstate();
        assertEquals(CounselorActionActivity.class.getName(), buy.getComponent().getClassName());
        // The price travels as a string extra, and the pay button must show the same text.
        assertEquals("60", buy.getStringExtra("FcMoney"));
        CounselorActionActivity action = open(CounselorActionActivity.class, buy);
        TextView pay = action.findViewById(R.id.btn_pay);
        assertEquals("60", pay.getText().toString());
        click(pay);
        // The buy screen finishing is taken as the sign that the payment went through, so the
        // store is read only after it.
        waitFor(action::isFinishing);
        JsonObject apply = server.store().find("adviserApplies", "userId", 1001);
        assertEquals(buy.getIntExtra("floorId", 0), apply.get("floorId").getAsInt());
        // The day count comes from the stored apply record, not from the intent; here 60 coins
        // bought 30 days.
        assertEquals(30, apply.get("days").getAsInt());
        // 60 coins bought minus 60 paid leaves 0 on the agent record.
        assertEquals(0, agent.get("fcMoney").getAsInt());

        // A new list screen is opened so the my-applications tab loads after the payment.
        CommunityCounselorActivity again = open(CommunityCounselorActivity.class, new Intent());
        click(again.findViewById(R.id.llay_my_apply));
        RecyclerView mine = null;
        // The list is found through its fragment because the apply tab's list uses the same view
        // id, so a plain findViewById could return the wrong list.
        for (androidx.fragment.app.Fragment f : again.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.ixvebex.agent.fragment.CounselorMyApplyFragment) {
                mine = f.getView().findViewById(R.id.fragment_counselor_recycler_view);
            }
        }
        RecyclerView.ViewHolder row = firstRow(mine);
        // The row must name the estate the buy intent carried, show it as active, and show all 30
        // days left.
        assertEquals(buy.getStringExtra("floor"), ((TextView) row.itemView.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("推广中", ((TextView) row.itemView.findViewById(R.id.txt_state)).getText().toString());
        assertEquals("剩余30天", ((TextView) row.itemView.findViewById(R.id.txt_lastdays)).getText().toString());
    }

    @Test
    public void anUnpaidWeChatPaymentBuysNoCounsellorDays() throws Exception {
        CounselorActionActivity action = open(CounselorActionActivity.class, applyForFirstEstate());
        // Picks WeChat instead of the balance. The payment is cancelled, so no apply record may be
        // written.
        click(action.findViewById(R.id.rlay_wx));
        click(action.findViewById(R.id.btn_pay));
        waitFor(() -> "您已取消支付！".equals(AppTestSupport.toast()));
        assertFalse(action.isFinishing());
        assertEquals(0, server.store().where("adviserApplies", "userId", 1001).size());
    }

    @Test
    public void withoutEnoughCoinsTheBalancePaymentIsRefusedAndTheScreenStays() throws Exception {
        // No coins are bought first, so the balance is below the 60 the estate costs.
        CounselorActionActivity action = open(CounselorActionActivity.class, applyForFirstEstate());
        click(action.findViewById(R.id.btn_pay));
        waitFor(() -> "房币余额不足，请先充值".equals(AppTestSupport.toast()));
        assertFalse(action.isFinishing());
        assertEquals(0, server.store().where("adviserApplies", "userId", 1001).size());
    }

    /** The buy screens' extras for one day at 0.29 coins. */
    private static Bundle oneDayAt029() {
        // Builds one price entry through Gson from JSON, as the server's data would arrive, with
        // the price held as the string 0.29. The entry is wrapped in an ArrayList for
        // putSerializable.
        Bundle b = new Bundle();
        b.putSerializable("priceInfo", new ArrayList<>(Collections.singletonList(new Gson().fromJson(
                "{\"days\":1,\"discount\":1,\"price\":\"0.29\"}", CounselorInfo.PriceListBean.class))));
        return b;
    }

    @Test
    public void theOlderBuyScreenBillsAPriceWithCentsInFull() throws Exception {
        CounselorActivity a = open(CounselorActivity.class, oneDayAt029());
        click(a.findViewById(R.id.rlay_wx));
        click(a.findViewById(R.id.btn_pay));
        waitFor(() -> "您已取消支付！".equals(AppTestSupport.toast()));
        // A price of 0.29 must be billed in full as 29 cents (0.29 × 100). The unpaid order is the
        // one the cancelled payment left.
        assertEquals(Integer.valueOf(29), BCPay.billTotalFee(server.store().find("orders", "paid", false).get("orderId").getAsString()));
    }

    @Test
    public void bothBuyScreensShowAPriceWithCentsUnderACommaLocale() throws Exception {
        Bundle b = oneDayAt029();
        // The JVM-wide default locale is saved so the finally block can restore it even if an
        // assertion fails; otherwise later tests would run with the comma separator.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // a device whose decimal separator is a comma
        try {
            // Under a German locale, formatting with the default locale would print 0,29. Both
            // screens must still show the dot.
            assertEquals("0.29", ((TextView) open(CounselorActivity.class, b).findViewById(R.id.btn_pay)).getText().toString());
            assertEquals("0.29", ((TextView) open(CounselorActionActivity.class, b).findViewById(R.id.btn_pay)).getText().toString());
        } finally {
            Locale.setDefault(before);
        }
    }
}
