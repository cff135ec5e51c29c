/*
 * Exercises the wanted ads, grabbed customers, reports and the price map through their screens,
 * and calls the server's paid endpoints directly with `call`. `call` posts a JSON `param` form
 * field with the agent's id and token headers from `me`, and returns the parsed JSON reply. Some
 * tests change the agent row returned by `agent()` in place, so the server sees the new coupon or
 * coin balance on its next call. Screens are opened with `open` and checked once `waitFor` sees
 * their lists filled, laying out RecyclerViews by hand so their row views exist.
 */
package com.ixvebex.agent.customers;

import static com.ixvebex.agent.AppTestSupport.open;
import static com.ixvebex.agent.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.ixvebex.agent.activity.HousePriceMapActivity;
import com.ixvebex.agent.activity.HouseWorkReportActivity;
import com.ixvebex.agent.activity.LinkageWorkIndexActivity;
import com.ixvebex.agent.bean.LinkageReport;
import com.ixvebex.agent.activity.MyRobCustomerActivity;
import com.ixvebex.agent.activity.SeekBuyRentActivity;
import com.ixvebex.agent.activity.SeekBuyRentDetailActivity;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Wanted ads, grabbed customers and reports through their screens; the paid rules behind them. */
public class CustomerToolsTest extends AppTestSupport.AgentTest {

    /** Posts the `param` form field as ParamUtils does, with the agent's me headers. */
    private JsonObject call(String path, JsonObject param) throws Exception {
        // Builds the url from the server's base address plus the endpoint path, so `path` carries
        // no leading slash.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token-userId", me.get("userId").getAsString());
        c.setRequestProperty("fccsAccessToken", me.get("fccsAccessToken").getAsString());
        try (OutputStream out = c.getOutputStream()) {
            // The JSON is URL-encoded as the value of one form field named `param`; for example
            // {"city":"1"} is sent as `param=%7B%22city%22%3A%221%22%7D`.
            out.write(("param=" + URLEncoder.encode(param.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // `HttpURLConnection` throws an IOException here for an error status, so a refused call
        // still has to come back with a normal status and `ret` 0.
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        return new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
    }

    /**
     * Takes keys and values in alternating pairs and stores every value as a string, so
     * `param("city", 1)` gives {"city":"1"}. Keys must be Strings, and an odd count fails on the
     * missing last value.
     */
    private static JsonObject param(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return o;
    }

    /**
     * Returns the stored row of agent 1001, which the tests change in place to set coupons or
     * coins.
     */
    private JsonObject agent() {
        return server.store().find("agents", "userId", 1001);
    }

    @Test
    public void openedBuyersAdIsMarkedRead() throws Exception {
        SeekBuyRentActivity seek = open(SeekBuyRentActivity.class, new Intent());
        waitFor(() -> {
            RecyclerView list = seek.findViewById(R.id.seek_buy_rent_list_rv);
            // The list has two ads once loaded, and its first row is the buyer's ad with `buyId`
            // 1.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
        RecyclerView list = seek.findViewById(R.id.seek_buy_rent_list_rv);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        android.view.View first = list.getChildAt(0);
        // The read-state label is shown while the ad is unread.
        assertEquals(android.view.View.VISIBLE, first.findViewById(R.id.item_seek_buy_rent_read_state_tv).getVisibility());
        first.performClick();
        Intent next = shadowOf(seek).getNextStartedActivity();
        assertEquals(SeekBuyRentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("buyId", 0));

        // Rebinding and a new layout redraw the row from the data the click changed, so the
        // label's visibility reflects the read state.
        list.getAdapter().notifyDataSetChanged();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(android.view.View.GONE, list.getChildAt(0).findViewById(R.id.item_seek_buy_rent_read_state_tv).getVisibility());
    }

    /** A finger drawn from fromY to toY over the refresh layout (down: refresh; up: the next page). */
    private static void pull(android.view.View layout, float fromY, float toY) {
        // Both events use the same down time and are sent straight to the layout's `onTouchEvent`,
        // 30 ms apart, with x fixed at 10 and no move events in between.
        long t = android.os.SystemClock.uptimeMillis();
        layout.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, fromY, 0));
        layout.onTouchEvent(android.view.MotionEvent.obtain(t, t + 30, android.view.MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void wantedAdsPageUpAndRefreshDownOneAfterTheOther() throws Exception {
        for (String[] table : new String[][]{{"seekBuys", "buyId"}, {"seekRents", "seekId"}}) {
            // The first city-1 ad is copied, and removing its id key lets `insert` give each copy
            // a fresh one.
            JsonObject ad = server.store().where(table[0], "city", 1).get(0);
            for (int i = 0; i < 10; i++) { // 12 ads of the city: a second page of 2
                JsonObject copy = ad.deepCopy();
                copy.remove(table[1]);
                server.store().insert(table[0], table[1], copy);
            }
        }
        SeekBuyRentActivity seek = open(SeekBuyRentActivity.class, new Intent());
        androidx.fragment.app.FragmentPagerAdapter tabs = (androidx.fragment.app.FragmentPagerAdapter)
                ((androidx.viewpager.widget.ViewPager) seek.findViewById(R.id.seek_buy_rent_viewpager)).getAdapter();
        for (int i = 0; i < 2; i++) { // the buy tab, then the rent tab
            android.view.View layout = tabs.getItem(i).getView().findViewById(R.id.seek_buy_rent_smart_refresh_ll);
            RecyclerView list = tabs.getItem(i).getView().findViewById(R.id.seek_buy_rent_list_rv);
            // A page holds 10 ads, so the first load shows 10 of the 12.
            waitFor(() -> list.getAdapter().getItemCount() == 10);
            // Dragging up loads the second page, adding the last 2 for 12 rows in all.
            pull(layout, 400, 10);
            waitFor(() -> list.getAdapter().getItemCount() == 12);
            // Dragging down refreshes from the first page, so the list drops back to 10.
            pull(layout, 10, 400);
            waitFor(() -> list.getAdapter().getItemCount() == 10);
            // Paging again after the refresh must again reach 12, so the refresh has to reset the
            // page counter.
            pull(layout, 400, 10);
            waitFor(() -> list.getAdapter().getItemCount() == 12);
        }
    }

    @Test
    public void grabbingNeedsACouponAndTheGrabbedCustomerIsListed() throws Exception {
        // With no coupons the grab is refused, with `ret` 0 and the coupon message.
        JsonObject refused = call("fcb/rob/robCustomer.do", param("city", 1, "userId", 1001, "sourceTypeId", 1, "buyId", 1));
        assertEquals(0, refused.get("ret").getAsInt());
        assertEquals("抢客券不足，请先购买抢客券", refused.get("msg").getAsString());

        agent().addProperty("robCoupons", 1);
        // One coupon lets the grab succeed and is used up, leaving 0.
        assertEquals(1, call("fcb/rob/robCustomer.do", param("city", 1, "userId", 1001, "sourceTypeId", 1, "buyId", 1)).get("ret").getAsInt());
        assertEquals(0, agent().get("robCoupons").getAsInt());
        // The third attempt is refused again, since the coupon is spent.
        assertEquals(0, call("fcb/rob/robCustomer.do", param("city", 1, "userId", 1001, "sourceTypeId", 1, "buyId", 1)).get("ret").getAsInt());

        MyRobCustomerActivity mine = open(MyRobCustomerActivity.class, new Intent());
        PullToRefreshListView ptr = mine.findViewById(R.id.ptr_my_customer);
        ListView list = ptr.getRefreshableView();
        // Headers and footers are subtracted so only the one grabbed customer is counted.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
    }

    @Test
    public void adviserDaysCostCoins() throws Exception {
        // 30 adviser days at a price of 60 cost more than the agent's balance holds at this point,
        // so the call is refused.
        JsonObject poor = call("fcb/floorAdviser/applyFloorAdviser.do", param("city", 1, "userId", 1001, "floorId", 1, "days", 30, "price", 60));
        assertEquals(0, poor.get("ret").getAsInt());
        assertEquals("房币余额不足，请先充值", poor.get("msg").getAsString());

        agent().addProperty("fcMoney", 100);
        JsonObject done = call("fcb/floorAdviser/applyFloorAdviser.do", param("city", 1, "userId", 1001, "floorId", 1, "days", 30, "price", 60));
        assertEquals(1, done.getAsJsonObject("data").get("flag").getAsInt());
        // With 100 coins, paying 60 leaves 40.
        assertEquals(40, agent().get("fcMoney").getAsInt());
        JsonObject floors = call("fcb/floorAdviser/getMyApplyFloorList.do", param("city", 1, "userId", 1001, "page", 1));
        // The applied floor shows its days left, 30 right after applying.
        assertEquals("剩余30天", floors.getAsJsonObject("data").getAsJsonArray("myApplyfloorList").get(0).getAsJsonObject().get("lastDays").getAsString());
    }

    @Test
    public void sameCustomerIsNotAddedTwice() throws Exception {
        // Status -2 is sent as part of the customer payload; the second add sends the very same
        // payload.
        JsonObject c = param("userId", 1001, "city", 1, "sort", 1, "name", "李先生", "mobile", "13912345678", "status", -2);
        assertEquals(1, call("fcb/customer/addCustomer.do", c).get("ret").getAsInt());
        JsonObject again = call("fcb/customer/addCustomer.do", c);
        // The second add is refused with the duplicate message, so the same customer is not stored
        // twice.
        assertEquals("该客户已存在", again.get("msg").getAsString());
    }

    @Test
    public void storeReportCountsTheAgentsListings() throws Exception {
        JsonObject house = new JsonObject();
        house.addProperty("userId", 1001);
        house.addProperty("saleId", 1);
        // One second-hand listing owned by agent 1001; `insert` gives it a `saleId` under that
        // key.
        server.store().insert("secondHouses", "saleId", house);

        HouseWorkReportActivity report = open(HouseWorkReportActivity.class, new Intent());
        RecyclerView rows = report.findViewById(R.id.activity_house_work_report_rv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // The count column of the first report row must show that one listing.
        android.widget.TextView count = rows.getChildAt(0).findViewById(R.id.txt_house_count);
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void linkageReportCountsTodaysSignUps() throws Exception {
        // `projectIds` registers the customer to project 11 under agent 1001, as a sign-up made
        // today.
        assertEquals(1, call("fcb/customer/saveCustomerSign.do",
                param("userId", 1001, "city", 1, "projectIds", 11, "name", "王女士", "mobile", "13811112222")).get("ret").getAsInt());

        LinkageWorkIndexActivity index = open(LinkageWorkIndexActivity.class, new Intent());
        waitFor(() -> {
            PullToRefreshListView ptr = index.findViewById(R.id.ptr_lv_report);
            ListView list = ptr == null ? null : ptr.getRefreshableView();
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount();
        });
        ListView list = ((PullToRefreshListView) index.findViewById(R.id.ptr_lv_report)).getRefreshableView();
        // The first item after the headers is taken from the adapter as a `LinkageReport`, so its
        // fields are checked without going through views.
        LinkageReport row = (LinkageReport) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("安家房产", row.getShopName());
        // The single sign-up made above gives a report count of 1.
        assertEquals(1, row.getReport());
    }

    /**
     * Scans the map's overlays for the first Marker whose extra info holds the given `Flag` value,
     * returning null if none does or no overlay is a Marker.
     */
    private static Marker marker(BaiduMap map, int flag) {
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker && ((Marker) o).getExtraInfo().getInt("Flag") == flag) {
                return (Marker) o;
            }
        }
        return null;
    }

    @Test
    public void priceMapOpensAnEstatesPriceCard() throws Exception {
        HousePriceMapActivity map = open(HousePriceMapActivity.class, new Intent());
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.bmapView)).getMap();
        // Markers flagged 1 appear only after a flag-0 marker has been clicked, so the clicks must
        // come in this order.
        waitFor(() -> marker(baiduMap, 0) != null);
        baiduMap.clickMarker(marker(baiduMap, 0));
        waitFor(() -> marker(baiduMap, 1) != null);
        baiduMap.clickMarker(marker(baiduMap, 1));
        android.widget.LinearLayout card = map.findViewById(R.id.llay_bottom);
        // The card is filled once the second click's reply arrives; waiting for `txt_name` makes
        // sure the card's first child is the price card.
        waitFor(() -> card.getChildCount() > 0 && card.getChildAt(0).findViewById(R.id.txt_name) != null);
        String name = ((android.widget.TextView) card.getChildAt(0).findViewById(R.id.txt_name)).getText().toString();
        // The name on the card must match exactly one stored community.
        assertEquals(true, server.store().where("communities", "floor", name).size() == 1);
    }
}
