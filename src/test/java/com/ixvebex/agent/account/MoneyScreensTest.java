/*
 * Exercises agent 1001's coin and payment screens against the test server and BCPay's test hooks.
 * Tests put rows into the server's store, such as paid top-up orders and commission rows. They
 * then open screens, tap through buying and paying, and check what the server recorded and which
 * screens finished or started. Each test picks the client-side payment answer with
 * BCPay.setTestResult, and the base class clears it afterwards. server.billPaid has the provider
 * report a bill as paid.
 */
package com.ixvebex.agent.account;

import static com.ixvebex.agent.AppTestSupport.open;
import static com.ixvebex.agent.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.beecloud.BCPay;
import cn.beecloud.entity.BCPayResult;

import com.google.gson.JsonObject;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.ApplyInvoiceActivity;
import com.ixvebex.agent.activity.MyCommissionActivity;
import com.ixvebex.agent.activity.MyFbActivity;
import com.ixvebex.agent.activity.MyServiceActivity;
import com.ixvebex.agent.activity.TradeActivity;
import com.ixvebex.agent.activity.TradeInfoActivity;
import com.ixvebex.agent.adapter.MsgAdapter;
import com.ixvebex.agent.bean.PushMsg;
import com.ixvebex.agent.fragment.PackageDueDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.util.List;

/** Money jobs: buying a package with coins, topping coins up, records, invoices, commission, due reminder. */
public class MoneyScreensTest extends AppTestSupport.AgentTest {

    /**
     * The id must name a TextView, or the cast throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the live store row on every call, so later reads see whatever the server has changed
     * since.
     */
    private JsonObject agent() {
        return server.store().find("agents", "userId", 1001);
    }

    /** A top-up order of the agent's that the payment provider reports paid. */
    private void topUpPaid(String orderId, double money) {
        // seq is fixed at 1 and paid starts false; billPaid must then succeed for this order id.
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("seq", 1);
        order.addProperty("userId", 1001);
        order.addProperty("money", money);
        order.addProperty("paid", false);
        server.store().insert("orders", "seq", order);
        assertTrue(server.billPaid(orderId));
    }

    /** Waits on the server's side alone (the app's callbacks stay queued on the main looper). */
    private List<JsonObject> awaitRows(String table) throws InterruptedException {
        // Returns the whole table. Callers take row 0, which is the only order when the test
        // started with none.
        waitFor(() -> !server.store().rows(table).isEmpty(), () -> { });
        return server.store().rows(table);
    }

    @Test
    public void aShortBalanceSendsThePackageBuyerToTopUpAndThePaidTopUpBuysThePackage() throws Exception {
        // Picks the second service card and the duration option, then pays without ticking the
        // rules box. Nothing may be bought, so packageLives stays empty.
        MyServiceActivity service = open(MyServiceActivity.class, new Intent());
        waitFor(() -> ((android.view.ViewGroup) service.findViewById(R.id.llay_services)).getChildCount() > 0);
        AppTestSupport.click(((android.view.ViewGroup) service.findViewById(R.id.llay_services)).getChildAt(1));
        AppTestSupport.click(service.findViewById(R.id.txt_update)); // the durations of the package chosen
        service.findViewById(R.id.btn_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.store().rows("packageLives").isEmpty());

        ((CheckBox) service.findViewById(R.id.cb_rule)).setChecked(true);
        // With the rules box ticked and 0 coins, paying starts the top-up screen instead, with
        // myFb "0", Flag 1 and the package price.
        service.findViewById(R.id.btn_pay).performClick();
        // peek leaves the intent queued, so the next line can take it.
        waitFor(() -> shadowOf(service).peekNextStartedActivity() != null);
        Intent topUp = shadowOf(service).getNextStartedActivity();
        assertEquals(MyFbActivity.class.getName(), topUp.getComponent().getClassName());
        assertEquals("0", topUp.getStringExtra("myFb"));
        assertEquals(1, topUp.getIntExtra("Flag", 0));
        String price = topUp.getStringExtra("price");

        MyFbActivity fb = open(MyFbActivity.class, topUp);
        assertEquals("0", text(fb, R.id.txt_my_fb));
        // The top-up amount is prefilled with the package price; the two are compared as numbers,
        // within 0.001.
        assertEquals(Double.parseDouble(price), Double.parseDouble(text(fb, R.id.edt_num)), 0.001);
        // The success answer stands for the client-side payment result; the server still needs
        // billPaid for the order below.
        BCPay.setTestResult(BCPayResult.RESULT_SUCCESS);
        fb.findViewById(R.id.btn_pay).performClick();
        String orderId = awaitRows("orders").get(0).get("orderId").getAsString();
        assertTrue(server.billPaid(orderId));
        // The paid top-up finishes the coin screen and then the service screen, and buys the
        // package. packageName is set and the coins drop back to 0, because the top-up equalled
        // the price.
        waitFor(fb::isFinishing);
        waitFor(service::isFinishing);
        assertEquals("高级套餐", agent().get("packageName").getAsString());
        assertEquals(0, agent().get("fcMoney").getAsInt());
    }

    @Test
    public void theRecordsShowTheTopUpAndWhatTheCoinsWereSpentOn() throws Exception {
        // A paid top-up of 10000 coins is enough to buy without passing through the top-up screen.
        topUpPaid("FB-T2", 10000.0);
        MyServiceActivity service = open(MyServiceActivity.class, new Intent());
        waitFor(() -> ((android.view.ViewGroup) service.findViewById(R.id.llay_services)).getChildCount() > 0);
        ((CheckBox) service.findViewById(R.id.cb_rule)).setChecked(true);
        // With the default package choice and enough coins, paying buys at once and finishes the
        // screen.
        service.findViewById(R.id.btn_pay).performClick();
        waitFor(service::isFinishing);
        String name = agent().get("packageName").getAsString();

        TradeInfoActivity records = open(TradeInfoActivity.class, new Intent().putExtra("type", 1));
        // Waits for the fragment made with type 1 to have a view; its list must then hold the
        // single package purchase.
        waitFor(() -> tab(records, 1) != null);
        RecyclerView packages = tab(records, 1).getView().findViewById(R.id.fragment_trade_info_rv);
        waitFor(() -> packages.getAdapter().getItemCount() == 1);
        // This list is looked up on the activity, not inside a tab. It must show one spending row
        // whose text names the bought package.
        RecyclerView other = records.findViewById(R.id.fragment_trade_info_other_rv);
        waitFor(() -> other.getAdapter().getItemCount() == 1);
        // The list is measured and laid out by hand so that getChildAt(0) returns a row.
        other.measure(0, 0);
        other.layout(0, 0, 1080, 1920);
        assertTrue(((TextView) other.getChildAt(0).findViewById(R.id.txt_1)).getText().toString().contains(name));
    }

    @Test
    public void theRecordsMessageOpensTheTopUpRecords() throws Exception {
        topUpPaid("FB-T3", 50.0);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A push message with forward 8 is tapped through MsgAdapter's row view, built with no
        // parent. The test expects the tap to start the top-up records screen.
        PushMsg msg = new com.google.gson.Gson().fromJson("{\"forward\":8,\"isRead\":1}", PushMsg.class);
        new MsgAdapter(host, java.util.Collections.singletonList(msg)).getView(0, null, null).performClick();
        // The intent from the tap opens TradeActivity, and its rows must come to show the order id
        // FB-T3.
        TradeActivity records = open(TradeActivity.class, shadowOf(host).getNextStartedActivity());
        java.util.ArrayList<android.view.View> rows = new java.util.ArrayList<>();
        waitFor(() -> {
            // Every turn adds any matching views to rows, so the wait ends as soon as one view
            // shows the order id.
            records.getWindow().getDecorView().findViewsWithText(rows, "FB-T3", android.view.View.FIND_VIEWS_WITH_TEXT);
            return !rows.isEmpty();
        });
    }

    @Test
    public void anUnpaidTopUpLeavesTheCoinsAsTheyWere() throws Exception {
        // Starts with 0 coins and Flag 0 and sets no test result, so the payment does not answer
        // as paid.
        Bundle b = new Bundle();
        b.putString("myFb", "0");
        b.putInt("Flag", 0);
        MyFbActivity fb = open(MyFbActivity.class, new Intent().putExtras(b));
        ((EditText) fb.findViewById(R.id.edt_num)).setText("50");
        fb.findViewById(R.id.btn_pay).performClick();
        String orderId = awaitRows("orders").get(0).get("orderId").getAsString();
        // Idles so the unpaid answer is handled. The bill stays unpaid, the screen stays open and
        // the coins stay at 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BCPay.paidBills().contains(orderId));
        assertFalse(fb.isFinishing());
        assertEquals(0, agent().get("fcMoney").getAsInt());
    }

    @Test
    public void aTopUpWithCentsIsBilledInFull() throws Exception {
        MyFbActivity fb = open(MyFbActivity.class, new Intent().putExtra("myFb", "0"));
        ((EditText) fb.findViewById(R.id.edt_num)).setText("0.29");
        fb.findViewById(R.id.btn_pay).performClick();
        String orderId = awaitRows("orders").get(0).get("orderId").getAsString();
        waitFor(() -> BCPay.billTotalFee(orderId) != null);
        // An entry of 0.29 must reach the bill as a total fee of 29, the amount in hundredths, not
        // rounded down to 0.
        assertEquals(Integer.valueOf(29), BCPay.billTotalFee(orderId));
    }

    @Test
    public void aPaymentAnsweredAfterTheTopUpScreenWasDestroyedAndCollectedDoesNotCrash() throws Exception {
        // Built through a controller so the test can destroy the screen itself while the payment
        // is still outstanding.
        ActivityController<MyFbActivity> c = Robolectric.buildActivity(MyFbActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFbActivity.class).putExtra("myFb", "0")).setup();
        // Only a weak reference is kept, so nothing the test holds stops the screen from being
        // collected.
        WeakReference<MyFbActivity> screen = new WeakReference<>(c.get());
        ((EditText) c.get().findViewById(R.id.edt_num)).setText("50");
        BCPay.setTestResult(BCPayResult.RESULT_SUCCESS);
        c.get().findViewById(R.id.btn_pay).performClick();
        String orderId = awaitRows("orders").get(0).get("orderId").getAsString();
        // Runs the main looper one task at a time until the bill exists, so the payment's answer
        // is still queued when the screen is destroyed.
        waitFor(() -> BCPay.billTotalFee(orderId) != null, () -> shadowOf(Looper.getMainLooper()).runOneTask());
        c.pause().stop().destroy();
        // Dropping the controller drops the last strong reference the test owns to the screen.
        c = null;
        // queued behind the payment's answer and before the message that answer sends the screen's handler
        new Handler(Looper.getMainLooper()).post(() -> {
            ShadowDialog.reset(); // Robolectric keeps the last dialog (the loading one, on the screen); a device does not
            ShadowAlertDialog.reset();
            // Asks for collection up to 50 times; the screen must be gone before the queued answer
            // reaches its handler.
            for (int i = 0; i < 50 && screen.get() != null; i++) {
                System.gc();
            }
            assertNull(screen.get());
        });
        // Runs the queued answer and the check. The test passes only if nothing throws and the
        // bill ends up paid.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BCPay.paidBills().contains(orderId));
    }

    @Test
    public void theRechargeRecordShowsAndAnInvoiceIsAskedForIt() throws Exception {
        // A paid top-up of 80, the only recharge on record.
        topUpPaid("FB-T1", 80.0);

        TradeInfoActivity records = open(TradeInfoActivity.class, new Intent().putExtra("type", 3));
        // The test needs the tabs made with type 0 and type 2 to both have views: the first lists
        // the recharge, the second holds the invoice total.
        waitFor(() -> tab(records, 0) != null && tab(records, 2) != null);
        RecyclerView list = tab(records, 0).getView().findViewById(R.id.fragment_trade_info_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        android.view.View invoiceTab = tab(records, 2).getView();
        // The invoice tab's sum must read 80.0, the total of the paid top-ups.
        waitFor(() -> "80.0".equals(((TextView) invoiceTab.findViewById(R.id.txt_sumMoney)).getText().toString()));
        invoiceTab.findViewById(R.id.rlay_invoice).performClick();
        Intent ask = shadowOf(records).getNextStartedActivity();
        assertEquals(ApplyInvoiceActivity.class.getName(), ask.getComponent().getClassName());

        ApplyInvoiceActivity invoice = open(ApplyInvoiceActivity.class, ask);
        assertEquals("80.0元", text(invoice, R.id.txt_amount));
        // Chooses a paper invoice, then fills in the title, tax number, address, recipient and
        // phone.
        invoice.findViewById(R.id.txt_paper).performClick();
        ((EditText) invoice.findViewById(R.id.edt_title)).setText("安家房产");
        ((EditText) invoice.findViewById(R.id.edt_num1)).setText("91330500MA2B000000");
        ((EditText) invoice.findViewById(R.id.edt_address)).setText("湖州市人民路1号");
        ((EditText) invoice.findViewById(R.id.edt_post)).setText("王静");
        ((EditText) invoice.findViewById(R.id.edt_mobile)).setText("13800000001");
        invoice.findViewById(R.id.btn_confirm).performClick();
        waitFor(invoice::isFinishing);
        JsonObject receipt = server.store().rows("receipts").get(0);
        assertEquals("安家房产", receipt.get("receiptTitle").getAsString());
        // The stored receipt must keep the typed title and the full 80.0 as its money.
        assertEquals(80.0, Double.parseDouble(receipt.get("money").getAsString()), 0.001);
    }

    @Test
    public void commissionShowsTheSettledAndOpenTotals() throws Exception {
        // An unsettled commission row of 3000 for the agent: the open total must include it, and
        // the settled total stays 0.
        JsonObject deal = new JsonObject();
        deal.addProperty("userId", 1001);
        deal.addProperty("customerName", "赵先生");
        deal.addProperty("saleMoney", "3000");
        deal.addProperty("state", "未结算");
        deal.addProperty("floor", "南湖花园");
        deal.addProperty("time", "2024-05-01");
        server.store().insert("saleMoney", "saleId", deal);
        MyCommissionActivity a = open(MyCommissionActivity.class, new Intent());
        waitFor(() -> text(a, R.id.txt_unget).contains("3000"));
        assertEquals("0", text(a, R.id.txt_get));
    }

    @Test
    public void theDueReminderShowsTheBalanceAndRenews() throws Exception {
        // The reminder dialog is shown on a bare AppCompatActivity, with 5 days left, 12 coins and
        // a deadline.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PackageDueDialogFragment dialog = new PackageDueDialogFragment();
        Bundle args = new Bundle();
        args.putInt("leftDay", 5);
        args.putString("fcMoney", "12");
        args.putString("deadLine", "2030-01-05 10:00:00");
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "packageDueDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View root = dialog.getView();
        assertNotNull(root);
        assertEquals("5", ((TextView) root.findViewById(R.id.dialog_package_due_left_day_tv)).getText().toString());
        assertTrue(((TextView) root.findViewById(R.id.dialog_package_due_msg_tv)).getText().toString().contains("12元"));
        // Only the date part of deadLine is shown.
        assertEquals("2030-01-05", ((TextView) root.findViewById(R.id.dialog_package_due_day_tv)).getText().toString());
        // Renewing must start MyServiceActivity and store today's date as yyyyMMdd under a key
        // carrying agent id 1001.
        root.findViewById(R.id.dialog_package_renew_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyServiceActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        String today = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.CHINA).format(new java.util.Date());
        assertEquals(today, com.base.lib.helper.data.LocalDataUtils.getInstance(com.base.lib.helper.data.UserInfo.class)
                .getString(host, "package_due_notification_1001"));
    }

    /** The records tab whose fragment was made with the given type. */
    private static androidx.fragment.app.Fragment tab(TradeInfoActivity a, int type) {
        // Returns the first TradeInfoFragment that has a view and a matching type argument. It
        // returns null while no such fragment is made or its view is not yet created, and callers
        // wait on that.
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.ixvebex.agent.fragment.TradeInfoFragment && f.getView() != null
                    && f.getArguments().getInt("type") == type) {
                return f;
            }
        }
        return null;
    }
}
