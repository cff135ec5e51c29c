/*
 * Drives the shared-listing screens end to end under Robolectric against the test server, with
 * `server` and the logged-in agent `me` supplied by the inherited base class. Each test either
 * reads the server's listings through `mine` or opens a screen through `open`, clicks a control,
 * and then catches the activity that screen starts with `started`. The intent caught there is fed
 * into the next `open`, so one screen hands its extras to the next much as the app would. The fee
 * tests seed a coin balance first, pay, and then check the balance left on the server and which
 * listings are held.
 */
package com.ixvebex.agent.checktrue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.PayShareLookActivity;
import com.ixvebex.agent.activity.ShareHouseActivity;
import com.ixvebex.agent.activity.ShareHouseDetailActivity;
import com.ixvebex.agent.activity.ShareHousePerchActionActivity;
import com.ixvebex.agent.activity.ShareSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.beecloud.BCPay;

/** The shared listings: list, detail, search, the perch fee and the look fee, paid from coins. */
public class CheckTrueShareTest extends AppTestSupport.AgentTest {

    /**
     * Builds a fresh intent aimed at cls and copies over only the extras of `from`, since the
     * action and component of an intent caught from another screen would point elsewhere; a null
     * `from`, or one without extras, opens the screen bare. `setup()` runs the activity through
     * its creation and resume steps, so its views exist on return.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (from != null && from.getExtras() != null) {
            intent.putExtras(from.getExtras());
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Waits until `a` has started some activity and then takes that intent;
     * `getNextStartedActivity` consumes it, so a second call waits for the activity started after
     * it.
     */
    private Intent started(Activity a) throws InterruptedException {
        CheckTrueTestSupport.waitFor(server, () -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Asks the server, as `me`, for the sale list of city 1 with the given type. The tests read
     * type 0 as the listings on offer and type 1 as the ones held after a perch fee, since
     * `perchFeePaidFromCoinsHoldsTheListing` expects exactly one type-1 entry after paying.
     */
    private JsonArray mine(int type) throws Exception {
        return AppTestSupport.post(server, me, "fcb/fjl/sale/fjlSaleList.do", "{\"city\":1,\"type\":" + type + "}")
                .getAsJsonObject("data").getAsJsonArray("fjlSaleList");
    }

    /**
     * Counts the rows of the wrapped adapter, so header and footer views added by the
     * pull-to-refresh list are left out.
     */
    private static int rows(ListView list) {
        return ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /**
     * The perch and detail screens both read the listing from these two extras.
     */
    private static Intent perchIntent(int saleId, int floorId) {
        Intent i = new Intent();
        i.putExtra("saleId", saleId);
        i.putExtra("floorId", floorId);
        return i;
    }

    @Test
    public void listOpensTheDetailWhichOpensThePerch() throws Exception {
        // No extras, so the list screen loads its default listings from the server.
        final ShareHouseActivity a = open(ShareHouseActivity.class, null);
        final ListView list = ((PullToRefreshListView) a.findViewById(R.id.ptr_share)).getRefreshableView();
        // Header views sit before the data rows in the adapter, so at least three data rows means
        // the count reaches 3 plus the number of headers.
        CheckTrueTestSupport.waitFor(server, () -> list.getAdapter() != null && list.getAdapter().getCount() >= 3 + list.getHeaderViewsCount());
        // Builds the view of the first data row and clicks it directly, which fires the row's own
        // click listener rather than the list's item click.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        Intent detail = started(a);
        assertEquals(ShareHouseDetailActivity.class.getName(), detail.getComponent().getClassName());

        final ShareHouseDetailActivity d = open(ShareHouseDetailActivity.class, detail);
        final TextView title = d.findViewById(R.id.txt_house_title);
        // The first row of the screen is expected to be the first type-0 listing, so its floor
        // name must appear in the detail title.
        JsonObject first = mine(0).get(0).getAsJsonObject();
        CheckTrueTestSupport.waitFor(server, () -> title.getText().toString().contains(first.get("floor").getAsString()));
        d.findViewById(R.id.btn_perch).performClick();
        Intent perch = started(d);
        assertEquals(ShareHousePerchActionActivity.class.getName(), perch.getComponent().getClassName());
        assertEquals(first.get("saleId").getAsInt(), perch.getIntExtra("saleId", 0));
    }

    @Test
    public void searchFindsTheListingByName() throws Exception {
        JsonObject second = mine(0).get(1).getAsJsonObject();
        final ShareSearchActivity a = open(ShareSearchActivity.class, null);
        EditText search = a.findViewById(R.id.edt_search);
        search.setText(second.get("floor").getAsString());
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final ListView list = ((PullToRefreshListView) a.findViewById(R.id.ptr_share)).getRefreshableView();
        CheckTrueTestSupport.waitFor(server, () -> list.getAdapter() != null && rows(list) > 0);
        assertEquals(1, rows(list));
    }

    @Test
    public void perchFeePaidFromCoinsHoldsTheListing() throws Exception {
        JsonObject first = mine(0).get(0).getAsJsonObject();
        AppTestSupport.buyCoins(server, me, 60);
        // The listing's ids go in through extras, as the detail screen would pass them.
        final ShareHousePerchActionActivity a = open(ShareHousePerchActionActivity.class,
                perchIntent(first.get("saleId").getAsInt(), first.get("floorId").getAsInt()));
        final TextView money = a.findViewById(R.id.text_Fb);
        // The balance line shows text only once the wallet reply has arrived, so paying before
        // that would act on an empty balance.
        CheckTrueTestSupport.waitFor(server, () -> money.getText().toString().contains("房币"));
        a.findViewById(R.id.btn_pay).performClick();
        assertEquals(ShareHouseActivity.class.getName(), started(a).getComponent().getClassName());
        // Paying 60 coins leaves 0, so the perch fee here is 60; the paid listing moves into the
        // type-1 list.
        assertEquals(1, mine(1).size());
        assertEquals(0, CheckTrueTestSupport.coins(server, me));
    }

    @Test
    public void perchFeeWithoutCoinsIsRefused() throws Exception {
        JsonObject first = mine(0).get(0).getAsJsonObject();
        // No coins were bought, so the balance is 0 when pay is pressed.
        final ShareHousePerchActionActivity a = open(ShareHousePerchActionActivity.class,
                perchIntent(first.get("saleId").getAsInt(), first.get("floorId").getAsInt()));
        final TextView money = a.findViewById(R.id.text_Fb);
        CheckTrueTestSupport.waitFor(server, () -> money.getText().toString().contains("房币"));
        a.findViewById(R.id.btn_pay).performClick();
        // There is no success state to wait for, so the test runs the main looper about 50 times,
        // 10 ms apart, to let any server reply be handled before checking that nothing changed.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertFalse(a.isFinishing());
        assertEquals(0, mine(1).size());
    }

    @Test
    public void lookFeePaidFromCoins() throws Exception {
        JsonObject first = mine(0).get(0).getAsJsonObject();
        AppTestSupport.buyCoins(server, me, 5);
        final ShareHouseDetailActivity d = open(ShareHouseDetailActivity.class,
                perchIntent(first.get("saleId").getAsInt(), first.get("floorId").getAsInt()));
        CheckTrueTestSupport.waitFor(server, () -> ((TextView) d.findViewById(R.id.txt_house_title)).length() > 0);
        d.findViewById(R.id.btn_look).performClick();
        // The pay screen is opened from the intent that the look button started, so it gets the
        // fee through the detail screen's extras.
        final PayShareLookActivity a = open(PayShareLookActivity.class, started(d));
        // With 5 coins bought and a look fee of 5, the fee shows as "5" and the balance line ends
        // in 5; paying then leaves 0.
        assertEquals("5", ((TextView) a.findViewById(R.id.txt_pay_money)).getText().toString());
        assertEquals("当前剩余房币金额5", ((TextView) a.findViewById(R.id.text_Fb)).getText().toString());
        a.findViewById(R.id.btn_pay).performClick();
        CheckTrueTestSupport.waitFor(server, a::isFinishing);
        assertEquals(0, CheckTrueTestSupport.coins(server, me));
    }

    @Test
    public void lookFeeWithCentsIsBilledInFullByWeChat() throws Exception {
        // The fee arrives as the string "0.29" in the `seeMobile` extra, with no listing ids.
        final PayShareLookActivity a = open(PayShareLookActivity.class, new Intent().putExtra("seeMobile", "0.29"));
        a.findViewById(R.id.rlay_wx).performClick();
        a.findViewById(R.id.btn_pay).performClick();
        // The WeChat payment ends on the cancel toast, which leaves its order unpaid on the
        // server.
        CheckTrueTestSupport.waitFor(server, () -> "您已取消支付！".equals(AppTestSupport.toast()));
        // The unpaid order's bill must carry 29 as its total, so "0.29" is billed as 29 hundredths
        // with no cents lost in rounding.
        assertEquals(Integer.valueOf(29), BCPay.billTotalFee(server.store().find("orders", "paid", false).get("orderId").getAsString()));
    }
}
