/*
 * Follows the desk's jobs after the bond, which setUp pays before each test: reporting a viewing,
 * reporting a deal and following it through the owner's confirmation to the brokerage payment,
 * rating after a viewing, and searching the house, perch and viewing lists. Direct posts to the
 * stub server set state up quickly, and the screens are driven where the behaviour under test
 * lives. The server is then queried to check what was saved. Intents that screens start are taken
 * off the shared queue with started, and each target screen is then opened by hand with those
 * extras. The network test changes the app-wide base URL in AppConfig and puts it back before it
 * moves on.
 */
package com.ixvebex.agent.checktrue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.AllHouseActivity;
import com.ixvebex.agent.activity.CheckTrueActivity;
import com.ixvebex.agent.activity.DealActivity;
import com.ixvebex.agent.activity.DealDetailActivity;
import com.ixvebex.agent.activity.EvaluateActivity;
import com.ixvebex.agent.activity.MyLookActivity;
import com.ixvebex.agent.activity.MyPerchActivity;
import com.ixvebex.agent.activity.PayBrokerageActivity;
import com.ixvebex.agent.activity.SearchActivity;
import com.ixvebex.agent.activity.TakeLookActivity;
import com.ixvebex.agent.activity.TakelookDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.beecloud.BCPay;
import cn.beecloud.entity.BCPayResult;
import stubs.server.CheckTrue;

/** The desk's jobs after the bond: a viewing, a deal followed to its brokerage, rating the agent. */
public class CheckTrueJobsTest extends AppTestSupport.AgentTest {

    @Before
    public void setUp() throws Exception {
        // Every test here needs an open desk, so the bond is paid on each test's fresh server
        // state.
        CheckTrueTestSupport.payBond(server, me);
    }

    private static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity the app starts (taken off the queue, which all activities share). */
    private Intent started(Activity a) throws InterruptedException {
        // Peeking lets the wait poll without taking the intent; the get then removes it, so the
        // next call sees only later starts.
        CheckTrueTestSupport.waitFor(server, () -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private JsonObject post(String path, String json) throws Exception {
        return AppTestSupport.post(server, me, path, json);
    }

    /**
     * Setting the text runs the field's TextWatchers, which is how the deal screen's brokerage
     * figures update below.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void viewingIsRecordedAndShownOnTheHouse() throws Exception {
        final TakeLookActivity a = open(TakeLookActivity.class, CheckTrueTestSupport.houseExtras(server, me, 1));
        // Saving before a date, name and phone are filled in must record nothing; the list query
        // right after it is empty.
        a.findViewById(R.id.btn_take_look).performClick();
        assertTrue(post("fcb/seller/sale/sellerSaleLookList.do", "{\"city\":1}")
                .getAsJsonObject("data").getAsJsonArray("sellerSaleLookList").size() == 0);
        a.findViewById(R.id.btn_bbxm).performClick();
        CheckTrueTestSupport.pickDate(2026, 12, 20);
        assertEquals("2026-12-20", ((TextView) a.findViewById(R.id.btn_bbxm)).getText().toString());
        type(a, R.id.edt_khxm, "刘先生");
        type(a, R.id.edt_sjhm, "13700000009");
        // With the form complete, saving starts the desk, and the server's viewing list then holds
        // the entered date and phone.
        a.findViewById(R.id.btn_take_look).performClick();
        assertEquals(CheckTrueActivity.class.getName(), started(a).getComponent().getClassName());
        JsonObject look = post("fcb/seller/sale/sellerSaleLookList.do", "{\"city\":1}")
                .getAsJsonObject("data").getAsJsonArray("sellerSaleLookList").get(0).getAsJsonObject();
        assertEquals("2026-12-20", look.get("lookDate").getAsString());
        assertEquals("13700000009", look.get("buyMobile").getAsString());

        Bundle b = new Bundle();
        b.putString("saleId", "1");
        // The viewing detail for house 1 adds a row to llay_dynamic for each viewing; the first
        // row shows the date and the buyer's name.
        final TakelookDetailActivity d = open(TakelookDetailActivity.class, b);
        final LinearLayout dynamic = d.findViewById(R.id.llay_dynamic);
        CheckTrueTestSupport.waitFor(server, () -> dynamic.getChildCount() > 0);
        assertEquals("2026-12-20", ((TextView) dynamic.getChildAt(0).findViewById(R.id.txt_lookDate)).getText().toString());
        assertTrue(((TextView) dynamic.getChildAt(0).findViewById(R.id.txt_lookInfo)).getText().toString().contains("刘先生"));
    }

    @Test
    public void dealIsReportedFollowedAndItsBrokeragePaid() throws Exception {
        final DealActivity a = open(DealActivity.class, CheckTrueTestSupport.houseExtras(server, me, 1));
        type(a, R.id.edt_khxm, "刘先生");
        type(a, R.id.edt_sjhm, "13700000009");
        // Focus moves to the price field before its text is set, as it would if a user typed
        // there.
        a.findViewById(R.id.edt_deal_money).requestFocus();
        type(a, R.id.edt_deal_money, "150");
        // Traced: a price of 150 is expected to show 15000.00 in txt_ysyj and edt_sjyj and 7500.00
        // in txt_xfyj, half of the other two; 7500.00 comes back later as the Brokerage extra.
        assertEquals("15000.00", ((TextView) a.findViewById(R.id.txt_ysyj)).getText().toString());
        assertEquals("15000.00", ((EditText) a.findViewById(R.id.edt_sjyj)).getText().toString());
        assertEquals("7500.00", ((TextView) a.findViewById(R.id.txt_xfyj)).getText().toString());
        a.findViewById(R.id.btn_bbxm).performClick();
        CheckTrueTestSupport.pickDate(2026, 12, 1);
        a.findViewById(R.id.btn_save).performClick();
        assertEquals(CheckTrueActivity.class.getName(), started(a).getComponent().getClassName());
        JsonObject deal = post("fcb/seller/sale/sellerSaleCloseList.do", "{\"page\":1}")
                .getAsJsonObject("data").getAsJsonArray("sellerSaleCloseList").get(0).getAsJsonObject();
        // operate reads 2 right after the report, 3 once the owner confirms (see the unpaid test),
        // and 0 after the brokerage is paid.
        int id = deal.get("saleCloseId").getAsInt();
        // The typed 150 comes back in buyPrice with a unit suffix added.
        assertEquals("150万", deal.get("buyPrice").getAsString());
        assertEquals(2, deal.get("operate").getAsInt());

        // Following it: the first step of the progress ticked and saved.
        Bundle b = new Bundle();
        b.putInt("saleCloseId", id);
        // type 0 opens the detail for following progress; chk_ht gets its text only after loading,
        // which is what the wait checks.
        b.putInt("type", 0);
        final DealDetailActivity f = open(DealDetailActivity.class, b);
        final TextView firstStep = f.findViewById(R.id.chk_ht);
        CheckTrueTestSupport.waitFor(server, () -> firstStep.getText().length() > 0);
        assertEquals("刘先生", ((TextView) f.findViewById(R.id.txt_name)).getText().toString());
        firstStep.performClick();
        f.findViewById(R.id.btn_update).performClick();
        assertEquals(CheckTrueActivity.class.getName(), started(f).getComponent().getClassName());
        JsonObject flow = post("fcb/seller/sale/sellerSaleCloseFlow.do", "{\"saleCloseId\":" + id + "}").getAsJsonObject("data");
        // The saved flow is the ticked step's text wrapped in dashes, so one tick gives "-" + text
        // + "-".
        assertEquals("-" + firstStep.getText() + "-", flow.get("transactionFlow").getAsString());

        // The owner confirms; the seller side's brokerage is then paid.
        CheckTrue.sellerConfirms(server, id);
        // The same bundle keeps saleCloseId; only type changes to 3, the payment mode, which needs
        // the owner's confirmation first.
        b.putInt("type", 3);
        final DealDetailActivity p = open(DealDetailActivity.class, b);
        // The label gets its currency suffix once the deal has loaded; clicking earlier would act
        // on an empty detail.
        CheckTrueTestSupport.waitFor(server, () -> ((TextView) p.findViewById(R.id.txt_sbrokerage)).getText().toString().endsWith("元"));
        p.findViewById(R.id.btn_update).performClick();
        Intent pay = started(p);
        assertEquals(PayBrokerageActivity.class.getName(), pay.getComponent().getClassName());
        // This matches txt_xfyj from the report above, with the suffix attached.
        assertEquals("7500.00元", pay.getStringExtra("Brokerage"));

        BCPay.setTestResult(BCPayResult.RESULT_SUCCESS);
        final PayBrokerageActivity pb = open(PayBrokerageActivity.class, pay.getExtras());
        pb.findViewById(R.id.btn_pay).performClick();
        // Finishing shows that the payment was handled; the deal then reads operate 0 and the coin
        // balance is 0.
        CheckTrueTestSupport.waitFor(server, pb::isFinishing);
        assertEquals(0, post("fcb/seller/sale/sellerSaleCloseList.do", "{\"page\":1}")
                .getAsJsonObject("data").getAsJsonArray("sellerSaleCloseList").get(0).getAsJsonObject().get("operate").getAsInt());
        assertEquals(0, CheckTrueTestSupport.coins(server, me));
    }

    @Test
    public void unpaidBrokerageLeavesTheDealOpen() throws Exception {
        post("fcb/seller/sale/sellerSaleCloseSave.do",
                "{\"saleId\":\"1\",\"pactDate\":\"2026-12-01\",\"buyName\":\"刘先生\",\"buyMobile\":\"13700000009\",\"price\":\"100\",\"brokerageSum\":\"20000\"}");
        int id = post("fcb/seller/sale/sellerSaleCloseList.do", "{\"page\":1}").getAsJsonObject("data")
                .getAsJsonArray("sellerSaleCloseList").get(0).getAsJsonObject().get("saleCloseId").getAsInt();
        CheckTrue.sellerConfirms(server, id);
        Bundle b = new Bundle();
        b.putInt("saleCloseId", id);
        // The amount is given in the same number-plus-suffix form that the detail screen passes.
        b.putString("Brokerage", "10000.00元");
        final PayBrokerageActivity pb = open(PayBrokerageActivity.class, b);
        pb.findViewById(R.id.btn_pay).performClick();
        // With no success result there is no event to wait for, so the looper is idled for about
        // half a second (50 rounds of 10 ms); the screen must still be open and the deal still at
        // operate 3.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertTrue(!pb.isFinishing());
        assertEquals(3, post("fcb/seller/sale/sellerSaleCloseList.do", "{\"page\":1}").getAsJsonObject("data")
                .getAsJsonArray("sellerSaleCloseList").get(0).getAsJsonObject().get("operate").getAsInt());
    }

    @Test
    public void brokerageWithCentsIsBilledInFull() throws Exception {
        Bundle b = new Bundle();
        // 0.29 with the suffix must be billed as 29, the amount in cents, so the fraction is
        // neither dropped nor rounded away.
        b.putString("Brokerage", "0.29元");
        final PayBrokerageActivity pb = open(PayBrokerageActivity.class, b);
        pb.findViewById(R.id.btn_pay).performClick();
        // Waiting for this exact toast makes sure the unpaid order exists before the paid=false
        // lookup reads its bill.
        CheckTrueTestSupport.waitFor(server, () -> "您已取消支付！".equals(AppTestSupport.toast()));
        assertEquals(Integer.valueOf(29), BCPay.billTotalFee(server.store().find("orders", "paid", false).get("orderId").getAsString()));
    }

    @Test
    public void dealToConfirmWithoutPriceShowsItsBrokerage() throws Exception {
        post("fcb/seller/sale/sellerSaleCloseSave.do",
                "{\"saleId\":\"1\",\"pactDate\":\"2026-12-01\",\"buyName\":\"刘先生\",\"buyMobile\":\"13700000009\",\"price\":\"100\",\"brokerageSum\":\"20000\"}");
        // Blanks buyPrice on the row the store query returns, so the screen gets a deal that has a
        // brokerage sum but no price.
        JsonObject deal = server.store().where("sellerCloses", "saleId", 1).get(0);
        deal.addProperty("buyPrice", "");
        Bundle b = CheckTrueTestSupport.houseExtras(server, me, 1);
        // type 1 with the SaleCloseId key, spelled as the report screen reads it, opens that
        // screen on an existing deal.
        b.putInt("type", 1);
        b.putInt("SaleCloseId", deal.get("saleCloseId").getAsInt());
        final DealActivity a = open(DealActivity.class, b);
        final EditText brokerage = a.findViewById(R.id.edt_sjyj);
        CheckTrueTestSupport.waitFor(server, () -> brokerage.getText().length() > 0);
        // brokerageSum 20000 is expected back as 20000.0, the way a double prints, while the price
        // field stays empty.
        assertEquals("20000.0", brokerage.getText().toString());
        assertEquals("", ((EditText) a.findViewById(R.id.edt_deal_money)).getText().toString());
    }

    @Test
    public void searchByAreaListsTheLargerHouses() throws Exception {
        final SearchActivity s = open(SearchActivity.class, null);
        // The area button shows this default text only after the filter options have arrived.
        CheckTrueTestSupport.waitFor(server, () -> ((TextView) s.findViewById(R.id.btn_area)).getText().toString().equals("不限"));
        type(s, R.id.edt_area1, "100");
        s.findViewById(R.id.btn_search).performClick();
        // The search passes its criteria as extras of the started intent, and the results screen
        // opens with them; with 100 in the first area field, two houses are expected.
        Intent found = started(s);
        assertEquals(AllHouseActivity.class.getName(), found.getComponent().getClassName());
        final AllHouseActivity a = open(AllHouseActivity.class, found.getExtras());
        final ListView list = ((PullToRefreshListView) a.findViewById(R.id.lv_all_house)).getRefreshableView();
        CheckTrueTestSupport.waitFor(server, () -> list.getAdapter() != null
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 0);
        assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void aFilterTapBeforeTheFiltersArriveDoesNothing() throws Exception {
        // Created only: the main looper has not turned, so the filter reply is not handled yet.
        final SearchActivity s = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).create().get();
        // This tap comes before the filter reply has been handled and must leave the button
        // unchanged; the wait then sees the default once the filters are in.
        s.findViewById(R.id.btn_area).performClick();
        CheckTrueTestSupport.waitFor(server, () -> ((TextView) s.findViewById(R.id.btn_area)).getText().toString().equals("不限"));
        s.findViewById(R.id.btn_area).performClick();
        // Once the filters are in, a tap opens the choices, and picking item 1 replaces the
        // default.
        CheckTrueTestSupport.pickListItem(1);
        assertNotEquals("不限", ((TextView) s.findViewById(R.id.btn_area)).getText().toString());
    }

    @Test
    public void searchAmongMyPerchesAndMyViewings() throws Exception {
        // The coins pay for the 3-day perch on house 1, and house 2 gets a viewing, so each list
        // has exactly one row.
        AppTestSupport.buyCoins(server, me, 30);
        post("fcb/seller/sale/sellerSaleAgencySave.do", "{\"saleId\":\"1\",\"seizeDay\":3}");
        post("fcb/seller/sale/sellerSaleLookSave.do",
                "{\"saleId\":\"2\",\"lookDate\":\"2026-12-20\",\"buyName\":\"刘先生\",\"buyMobile\":\"13700000009\"}");
        final SearchActivity s = open(SearchActivity.class, null);
        CheckTrueTestSupport.waitFor(server, () -> ((TextView) s.findViewById(R.id.btn_area)).getText().toString().equals("不限"));

        // The same search screen serves both lists: item 1 of btn_from leads to MyPerchActivity
        // and item 2 to MyLookActivity, and started takes each intent in turn.
        s.findViewById(R.id.btn_from).performClick();
        CheckTrueTestSupport.pickListItem(1);
        s.findViewById(R.id.btn_search).performClick();
        Intent perches = started(s);
        assertEquals(MyPerchActivity.class.getName(), perches.getComponent().getClassName());
        final MyPerchActivity p = open(MyPerchActivity.class, perches.getExtras());
        final ListView perchList = ((PullToRefreshListView) p.findViewById(R.id.lv_all_house)).getRefreshableView();
        CheckTrueTestSupport.waitFor(server, () -> perchList.getAdapter() != null
                && ((HeaderViewListAdapter) perchList.getAdapter()).getWrappedAdapter().getCount() > 0);
        assertEquals(1, ((HeaderViewListAdapter) perchList.getAdapter()).getWrappedAdapter().getCount());

        s.findViewById(R.id.btn_from).performClick();
        CheckTrueTestSupport.pickListItem(2);
        s.findViewById(R.id.btn_search).performClick();
        Intent looks = started(s);
        assertEquals(MyLookActivity.class.getName(), looks.getComponent().getClassName());
        final MyLookActivity l = open(MyLookActivity.class, looks.getExtras());
        final ListView lookList = ((PullToRefreshListView) l.findViewById(R.id.lv_take_look)).getRefreshableView();
        CheckTrueTestSupport.waitFor(server, () -> lookList.getAdapter() != null
                && ((HeaderViewListAdapter) lookList.getAdapter()).getWrappedAdapter().getCount() > 0);
        assertEquals(1, ((HeaderViewListAdapter) lookList.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void aLaterPageOfMyPerchesOrViewingsThatFailsOnTheNetworkKeepsTheRowsAndIsAskedAgain() throws Exception {
        // Eleven rows is one more than the ten a first load shows, so the eleventh needs a second
        // page.
        for (int i = 0; i < 11; i++) { // two pages of each
            post("fcb/seller/sale/sellerSaleLookSave.do",
                    "{\"saleId\":\"2\",\"lookDate\":\"2026-12-20\",\"buyName\":\"刘先生\",\"buyMobile\":\"13700000009\"}");
            // Perch rows go straight into the store, with a deadline far ahead so they stay
            // current.
            JsonObject seat = new JsonObject();
            seat.addProperty("saleId", 1);
            seat.addProperty("userId", 1001);
            seat.addProperty("deadline", "2099-12-31");
            server.store().insert("sellerSeizes", "seizeId", seat);
        }
        Bundle search = new Bundle();
        search.putString("keyword", "");
        // Both lists run the same check in turn and rely on pageAfterAFailure having restored the
        // base URL.
        pageAfterAFailure(open(MyPerchActivity.class, search).findViewById(R.id.lv_all_house));
        pageAfterAFailure(open(MyLookActivity.class, search).findViewById(R.id.lv_take_look));
    }

    private void pageAfterAFailure(PullToRefreshListView pull) throws Exception {
        ListView list = pull.getRefreshableView();
        CheckTrueTestSupport.waitFor(server, () -> list.getAdapter() != null
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 10);
        // AppConfig is shared by the whole app, so the next page request fails, and the URL must
        // be restored before this method ends or later requests fail too.
        com.ixvebex.agent.api.AppConfig.getInstance().setBaseUrl("http://127.0.0.1:1/"); // the network is gone
        AppTestSupport.pullUp(pull);
        // Waits for the failed refresh to end, then checks that the ten rows already loaded are
        // still there.
        CheckTrueTestSupport.waitFor(server, () -> !pull.isRefreshing());
        assertEquals(10, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        com.ixvebex.agent.api.AppConfig.getInstance().setBaseUrl(server.baseUrl());
        // With the server back, the same pull must fetch the page that failed and bring the count
        // to 11; if the failure had moved the page on, that row would never load.
        AppTestSupport.pullUp(pull);
        CheckTrueTestSupport.waitFor(server, () -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 11);
    }

    @Test
    public void agentRatesTheOwnerAfterAViewing() throws Exception {
        post("fcb/seller/sale/sellerSaleLookSave.do",
                "{\"saleId\":\"1\",\"lookDate\":\"2026-12-20\",\"buyName\":\"刘先生\",\"buyMobile\":\"13700000009\"}");
        JsonObject look = post("fcb/seller/sale/sellerSaleLookList.do", "{\"city\":1}")
                .getAsJsonObject("data").getAsJsonArray("sellerSaleLookList").get(0).getAsJsonObject();
        Bundle b = new Bundle();
        // The rate screen takes the owner's name, the community and the viewing's id from the
        // viewing list entry, and shows the name in txt_name.
        b.putString("Name", look.get("sName").getAsString());
        b.putString("Community", look.get("community").getAsString());
        b.putInt("LookId", look.get("lookId").getAsInt());
        final EvaluateActivity a = open(EvaluateActivity.class, b);
        assertEquals(look.get("sName").getAsString(), ((TextView) a.findViewById(R.id.txt_name)).getText().toString());
        ((RatingBar) a.findViewById(R.id.rtb_comment)).setRating(4);
        type(a, R.id.edt_pj, "业主很配合");
        a.findViewById(R.id.btn_pj).performClick();
        // Finishing means the rating was sent; the comment list with query 2 then returns it
        // first, with score 4 and the typed text.
        CheckTrueTestSupport.waitFor(server, a::isFinishing);
        JsonObject c = post("fcb/seller/sale/sellerSaleCommentList.do", "{\"query\":2}")
                .getAsJsonObject("data").getAsJsonArray("commentList").get(0).getAsJsonObject();
        assertEquals(4, c.get("commentScore").getAsInt());
        assertEquals("业主很配合", c.get("comments").getAsString());
    }
}
