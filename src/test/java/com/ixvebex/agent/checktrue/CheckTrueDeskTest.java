/*
 * Drives the bond payment, the desk and a perch purchase through real activities under
 * Robolectric. Payments are answered by BCPay's test result, and results are checked against the
 * stub server that the AgentTest base provides as server and me. Each test opens a screen, waits
 * for server data to appear on it, clicks, and then reads the started intent through next and the
 * server state through bond, coins or list calls. Tests that need the desk pay the bond through
 * CheckTrueTestSupport.payBond instead of going through the screens.
 */
package com.ixvebex.agent.checktrue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.CheckTrueActivity;
import com.ixvebex.agent.activity.DealDetailActivity;
import com.ixvebex.agent.activity.EvaluateActivity;
import com.ixvebex.agent.activity.MyPerchActivity;
import com.ixvebex.agent.activity.PayDepositActionActivity;
import com.ixvebex.agent.activity.PayDesportActivity;
import com.ixvebex.agent.activity.PerchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.beecloud.BCPay;
import cn.beecloud.entity.BCPayResult;

/** The bond, the desk and a perch, through the screens as the app opens them. */
public class CheckTrueDeskTest extends AppTestSupport.AgentTest {

    /**
     * setup() runs create, start and resume before returning, so the views are ready to use; with
     * null extras the intent carries no bundle.
     */
    private static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Peeks without removing the intent, so two calls in a row, as after the waits below, return
     * the same intent.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).peekNextStartedActivity();
    }

    /**
     * Reads the test user's bond record; agencyBond reads 1 once paid and 0 while unpaid, as the
     * tests below assert.
     */
    private JsonObject bond() throws Exception {
        return AppTestSupport.post(server, me, "fcb/seller/sale/getAgencyBond.do", "{}").getAsJsonObject("data");
    }

    @Test
    public void paidBondOpensTheDesk() throws Exception {
        BCPay.setTestResult(BCPayResult.RESULT_SUCCESS);
        final PayDesportActivity a = open(PayDesportActivity.class, null);
        // The label shows 500 only after the bond reply has reached the screen; clicking before
        // that would act on a screen with no data.
        CheckTrueTestSupport.waitFor(server, () -> ((TextView) a.findViewById(R.id.txt_my_fb)).getText().toString().contains("500"));
        ((CheckBox) a.findViewById(R.id.cb_rule)).setChecked(true);
        a.findViewById(R.id.btn_pay).performClick();
        CheckTrueTestSupport.waitFor(server, () -> next(a) != null);
        assertEquals(CheckTrueActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals(1, bond().get("agencyBond").getAsInt());
        // The balance shown as 500 ends at 0 here, while the closed-screen test below keeps 500
        // because its screen is gone before the answer arrives.
        assertEquals(0, CheckTrueTestSupport.coins(server, me));
        // The buyer side's ratio is kept for DealActivity's expected brokerage.
        assertEquals(bond().get("saleBuyRatio").getAsString(), com.base.lib.helper.data.LocalDataUtils
                .getInstance(com.base.lib.helper.data.UserInfo.class).getString(a, "saleBuyRatio"));
    }

    @Test
    public void bondPaidOnTheDepositTabsOpensTheDesk() throws Exception {
        BCPay.setTestResult(BCPayResult.RESULT_SUCCESS);
        final PayDepositActionActivity a = open(PayDepositActionActivity.class, null);
        // The null check guards the cast while the label on this tabbed screen cannot yet be
        // found.
        CheckTrueTestSupport.waitFor(server, () -> a.findViewById(R.id.txt_my_fb) != null
                && ((TextView) a.findViewById(R.id.txt_my_fb)).getText().toString().contains("500"));
        ((CheckBox) a.findViewById(R.id.cb_rule)).setChecked(true);
        a.findViewById(R.id.btn_pay).performClick();
        CheckTrueTestSupport.waitFor(server, () -> next(a) != null);
        assertEquals(CheckTrueActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals(1, bond().get("agencyBond").getAsInt());
    }

    @Test
    public void bondPaidAfterTheDepositTabsClosedKeepsTheCoinsWithoutCrashing() throws Exception {
        BCPay.setTestResult(BCPayResult.RESULT_SUCCESS);
        // Keeps the controller so the test can drive the lifecycle down to destroy later.
        ActivityController<PayDepositActionActivity> c = Robolectric.buildActivity(PayDepositActionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayDepositActionActivity.class)).setup();
        CheckTrueTestSupport.waitFor(server, () -> c.get().findViewById(R.id.txt_my_fb) != null
                && ((TextView) c.get().findViewById(R.id.txt_my_fb)).getText().toString().contains("500"));
        ((CheckBox) c.get().findViewById(R.id.cb_rule)).setChecked(true);
        c.get().findViewById(R.id.btn_pay).performClick();
        // An order row plus a total fee held by BCPay for its orderId means the payment answer is
        // queued but has not yet reached the screen.
        CheckTrueTestSupport.waitFor(server, () -> !server.store().rows("orders").isEmpty() && BCPay.billTotalFee(
                server.store().rows("orders").get(0).get("orderId").getAsString()) != null); // its answer is queued
        // The screen is destroyed before the queued answer runs; idling the main looper then
        // delivers it, and the test must not crash and the 500 coins must stay.
        c.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(500, CheckTrueTestSupport.coins(server, me));
    }

    @Test
    public void unpaidBondLeavesTheDeskShut() throws Exception {
        // No BCPay test result is set, so the click is not expected to pay.
        final PayDesportActivity a = open(PayDesportActivity.class, null);
        CheckTrueTestSupport.waitFor(server, () -> ((TextView) a.findViewById(R.id.txt_my_fb)).getText().toString().contains("500"));
        ((CheckBox) a.findViewById(R.id.cb_rule)).setChecked(true);
        a.findViewById(R.id.btn_pay).performClick();
        // There is no event to wait for when nothing should happen, so the looper is idled for
        // about a second (100 rounds of 10 ms) before checking that no screen was started.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(null, next(a));
        assertEquals(0, bond().get("agencyBond").getAsInt());
        // The house list still answers with ret 0 while the bond is unpaid.
        JsonObject list = AppTestSupport.post(server, me, "fcb/seller/sale/sellerSaleList.do", "{\"city\":1}");
        assertEquals(0, list.get("ret").getAsInt());
    }

    @Test
    public void deskListsTheVerifiedHouses() throws Exception {
        CheckTrueTestSupport.payBond(server, me);
        final CheckTrueActivity a = open(CheckTrueActivity.class, null);
        final ListView list = ((PullToRefreshListView) a.findViewById(R.id.lv_all_house)).getRefreshableView();
        // The header-wrapping adapter counts header rows too, so three houses means 3 plus the
        // header count.
        CheckTrueTestSupport.waitFor(server, () -> list.getAdapter() != null && list.getAdapter().getCount() >= 3 + list.getHeaderViewsCount());
        assertEquals(5, ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.vp_check_true)).getAdapter().getCount());
    }

    @Test
    public void deskTabsLeadToRatingAndToTheBrokerage() throws Exception {
        CheckTrueTestSupport.payBond(server, me);
        // These posts set up one viewing and one deal for house 1, and sellerConfirms then
        // confirms deal 1, so both the viewing tab and the deal tab have a row.
        AppTestSupport.post(server, me, "fcb/seller/sale/sellerSaleLookSave.do",
                "{\"saleId\":\"1\",\"lookDate\":\"2026-12-20\",\"buyName\":\"刘先生\",\"buyMobile\":\"13700000009\"}");
        AppTestSupport.post(server, me, "fcb/seller/sale/sellerSaleCloseSave.do",
                "{\"saleId\":\"1\",\"pactDate\":\"2026-12-01\",\"buyName\":\"刘先生\",\"buyMobile\":\"13700000009\",\"price\":\"100\",\"brokerageSum\":\"20000\"}");
        stubs.server.CheckTrue.sellerConfirms(server, 1);
        final CheckTrueActivity a = open(CheckTrueActivity.class, null);
        final ListView looks = ((PullToRefreshListView) a.findViewById(R.id.lv_take_look)).getRefreshableView();
        final ListView deals = ((PullToRefreshListView) a.findViewById(R.id.lv_deal)).getRefreshableView();
        CheckTrueTestSupport.waitFor(server, () -> rows(looks) > 0 && rows(deals) > 0);

        // Position getHeaderViewsCount() is the first data row; its rate button must start
        // EvaluateActivity with a positive LookId.
        looks.getAdapter().getView(looks.getHeaderViewsCount(), null, looks).findViewById(R.id.txt_pj).performClick();
        // getNextStartedActivity removes the intent, so the later call returns the deal's intent
        // and not this one.
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), rate.getComponent().getClassName());
        assertTrue(rate.getExtras().getInt("LookId") > 0);

        deals.getAdapter().getView(deals.getHeaderViewsCount(), null, deals).findViewById(R.id.txt_deal).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(DealDetailActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(3, pay.getExtras().getInt("type"));
    }

    /**
     * Counts data rows only, by unwrapping the header adapter; it returns 0 until an adapter is
     * set, so waits can poll it before the first load.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void perchPaidWithCoinsHoldsTheHouse() throws Exception {
        CheckTrueTestSupport.payBond(server, me);
        // Coins are bought so the perch is paid from them; the label reads 100 once the balance
        // has loaded.
        AppTestSupport.buyCoins(server, me, 100);
        Bundle b = new Bundle();
        b.putString("saleId", "1");
        final PerchActivity a = open(PerchActivity.class, b);
        CheckTrueTestSupport.waitFor(server, () -> ((TextView) a.findViewById(R.id.text_Fb)).getText().toString().contains("100"));
        a.findViewById(R.id.btn_pay).performClick();
        CheckTrueTestSupport.waitFor(server, () -> next(a) != null);
        assertEquals(CheckTrueActivity.class.getName(), next(a).getComponent().getClassName());
        // A fresh perch list reads the server's state; exactly one row is expected, and its
        // remaining-days text is compared as it stands.
        ListView mine = ((PullToRefreshListView) open(MyPerchActivity.class, new Bundle()).findViewById(R.id.lv_all_house)).getRefreshableView();
        CheckTrueTestSupport.waitFor(server, () -> rows(mine) == 1);
        assertEquals("占位剩余3天", ((TextView) mine.getAdapter().getView(mine.getHeaderViewsCount(), null, mine)
                .findViewById(R.id.txt_perch_count)).getText().toString());
        // Only a drop below 100 is asserted, not the exact price.
        assertTrue(CheckTrueTestSupport.coins(server, me) < 100);
    }
}
