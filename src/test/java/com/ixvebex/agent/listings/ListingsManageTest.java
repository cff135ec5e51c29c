/*
 * Drives the listing detail, viewing-record and owner-listing screens under Robolectric against
 * the stub server from AppTestSupport.AgentTest. Data is seeded through the server's endpoints
 * (publishSale, saveSeeHouse.do) or by editing its store directly. Each test opens an activity
 * with a Bundle of extras and waits on the main looper until the server's reply fills a view, then
 * checks the view, the started intent or the store. The viewing tests count data rows as the
 * adapter count minus header and footer views, because a ListView's adapter count includes those
 * rows. They rely on the viewing list paging by ten.
 */
package com.ixvebex.agent.listings;

import static org.junit.Assert.assertEquals;
import com.ixvebex.agent.AppTestSupport;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.helper.data.LocalDataUtils;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvebex.agent.R;
import com.ixvebex.agent.api.AgentMarkerThree;
import com.ixvebex.agent.activity.AddVisitRecordActivity;
import com.ixvebex.agent.activity.HouseVisitRecordActivity;
import com.ixvebex.agent.activity.PersonalDetailActivity;
import com.ixvebex.agent.activity.PersonalHouseActivity;
import com.ixvebex.agent.activity.PersonalUpdateActivity;
import com.ixvebex.agent.activity.SecondDetailActivity;
import com.ixvebex.agent.activity.ShareWeChatFriendActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** A listing's detail, its viewings, and the owners' listings, through the screens. */
public class ListingsManageTest extends AppTestSupport.AgentTest {

    @Test
    public void detailShowsThePublishedListing() throws Exception {
        // The listing is created through the endpoint, so the detail screen loads it from the
        // store like any other listing.
        int saleId = ListingsTestSupport.publishSale(server, me, "碧水花园", "120");
        // openSaleDetail waits for the title "碧水花园好房", which is the floor name plus the suffix
        // that publishSale appends when it builds the title.
        final SecondDetailActivity a = ListingsTestSupport.openSaleDetail(saleId, "碧水花园好房");
        assertEquals("120", ((TextView) a.findViewById(R.id.txt_total_price)).getText().toString());
        // The room text comes from room 3, hall 2 and toilet 1 in publishSale's payload, rendered
        // as "3室2厅1卫".
        assertEquals("3室2厅1卫", ((TextView) a.findViewById(R.id.txt_room_type)).getText().toString());
        AppTestSupport.click(a.findViewById(R.id.txt_share));
        // The share sheet is found by its fragment tag. Tapping its WeChat entry is what starts
        // the friend-share screen.
        AppTestSupport.click(a.getSupportFragmentManager().findFragmentByTag("ShareBottomSheetFrag").getView().findViewById(R.id.dialog_share_wechat_ll));
        // nextStarted returns the intent the detail screen just started, so the share screen opens
        // with the same extras.
        ShareWeChatFriendActivity share = AppTestSupport.open(ShareWeChatFriendActivity.class, AppTestSupport.nextStarted(a));
        AppTestSupport.click(share.findViewById(R.id.view_share_action_share_btn));
        // The test expects the share attempt in this environment to end in the failure toast, not
        // in a share.
        assertEquals("分享失败", AppTestSupport.toast());
    }

    @Test
    public void viewingRecordedAndListed() throws Exception {
        int saleId = ListingsTestSupport.publishSale(server, me, "碧水花园", "120");
        // These are the extras the add-viewing screen reads: listing type 1, house id, price and
        // the community's id and name.
        Bundle b = new Bundle();
        b.putInt("type", 1);
        b.putInt("houseId", saleId);
        b.putDouble("salePrice", 120);
        b.putInt("floorId", 1);
        b.putString("floorName", "碧水花园");
        // The GPS fix is set before the screen opens, so a location is already available when it
        // starts.
        ListingsTestSupport.placeDevice();
        final AddVisitRecordActivity add = AppTestSupport.open(AddVisitRecordActivity.class, b);
        ((EditText) add.findViewById(R.id.edt_customer)).setText("赵先生");
        ((EditText) add.findViewById(R.id.edt_phone)).setText("13912345678");
        ((EditText) add.findViewById(R.id.edt_description)).setText("满意，考虑中");
        add.findViewById(R.id.btn_add).performClick();
        // The screen finishing is the sign that the save request returned. The store is checked
        // only after that.
        AppTestSupport.waitFor(add::isFinishing);
        // The save lands in the store's "seeHouses" collection, keyed by the listing's houseId.
        List<JsonObject> visits = server.store().where("seeHouses", "houseId", saleId);
        assertEquals(1, visits.size());
        assertEquals("赵先生", visits.get(0).get("name").getAsString());

        Bundle l = new Bundle();
        l.putInt("type", 1);
        l.putInt("houseId", saleId);
        HouseVisitRecordActivity list = AppTestSupport.open(HouseVisitRecordActivity.class, l);
        final ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lv_record)).getRefreshableView();
        // Exactly one data row is expected: the viewing just saved.
        AppTestSupport.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 1);
    }

    @Test
    public void viewingsAddedAfterTheLastPageCanBePagedOnReturn() throws Exception {
        int saleId = ListingsTestSupport.publishSale(server, me, "碧水花园", "120");
        // One viewing payload is reused for every save. It is posted straight to the endpoint, as
        // the add screen would send it.
        String visit = "{\"type\":1,\"houseId\":" + saleId + ",\"name\":\"赵先生\",\"mobile\":\"13912345678\"}";
        AppTestSupport.post(server, me, "fcb/public/saveSeeHouse.do", visit);
        // An ActivityController is built directly, instead of using AppTestSupport.open, so that
        // this same instance can later be paused, resumed and destroyed.
        ActivityController<HouseVisitRecordActivity> c = Robolectric.buildActivity(HouseVisitRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HouseVisitRecordActivity.class).putExtra("type", 1).putExtra("houseId", saleId)).setup();
        final PullToRefreshListView records = c.get().findViewById(R.id.lv_record);
        final ListView lv = records.getRefreshableView();
        AppTestSupport.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 1);
        // With one record, fewer than a page, pulling up to load more is disabled.
        assertEquals(PullToRefreshBase.Mode.DISABLED, records.getMode());
        // Ten more are added (as from the add screen), so the list now has a second page when the screen comes back.
        for (int i = 0; i < 10; i++) {
            AppTestSupport.post(server, me, "fcb/public/saveSeeHouse.do", visit);
        }
        // Pausing and resuming makes the screen reload the list, as when it returns from the add
        // screen.
        c.pause().resume();
        // After the reload 11 records exist, but only the first page of 10 is shown.
        AppTestSupport.waitFor(() -> lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 10);
        // Now that a second page exists, pull-up paging is enabled.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_END, records.getMode());
        // The controller is torn down explicitly, because it was not built through
        // AppTestSupport.open.
        c.pause().stop().destroy();
    }

    @Test
    public void viewingsPageOnAtEachPullUp() throws Exception {
        int saleId = ListingsTestSupport.publishSale(server, me, "碧水花园", "120");
        String visit = "{\"type\":1,\"houseId\":" + saleId + ",\"name\":\"赵先生\",\"mobile\":\"13912345678\"}";
        // 21 records fill pages of 10, 10 and 1.
        for (int i = 0; i < 21; i++) { // three pages
            AppTestSupport.post(server, me, "fcb/public/saveSeeHouse.do", visit);
        }
        Bundle l = new Bundle();
        l.putInt("type", 1);
        l.putInt("houseId", saleId);
        PullToRefreshListView records = AppTestSupport.open(HouseVisitRecordActivity.class, l).findViewById(R.id.lv_record);
        final ListView lv = records.getRefreshableView();
        // The first pass only waits for the initial page. Each later pass pulls up once and
        // expects one more page: 10, then 20, then 21.
        for (int shown : new int[]{10, 20, 21}) {
            if (shown > 10) {
                AppTestSupport.pullUp(records);
            }
            AppTestSupport.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == shown);
        }
    }

    @Test
    public void ownersListingOpensTheClaimForm() throws Exception {
        Bundle b = new Bundle();
        // No listing is created here. The test relies on the stub store already holding an owner's
        // listing with id 1 whose title contains 碧水花园.
        b.putInt("saleId", 1);
        b.putInt("sourceType", 1);
        final PersonalDetailActivity a = AppTestSupport.open(PersonalDetailActivity.class, b);
        final TextView title = a.findViewById(R.id.txt_house_title);
        // The title appearing shows that the detail has loaded before the button is pressed.
        AppTestSupport.waitFor(() -> title.getText().toString().contains("碧水花园"));
        a.findViewById(R.id.btn_publish).performClick();
        // The publish button's intent is taken without launching it. It must target the update
        // form and carry the same saleId.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonalUpdateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("saleId", 0));
    }

    @Test
    public void ownersListingsOfTheCityAreListed() throws Exception {
        // A null Bundle opens the screen with no extras.
        PersonalHouseActivity a = AppTestSupport.open(PersonalHouseActivity.class, (Bundle) null);
        final RecyclerView rv = a.findViewById(R.id.activity_personal_recycler_view);
        AppTestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 2);
        // This cross-checks that the store holds at least as many owner listings with sourceType 1
        // as the screen was waiting for.
        assertTrue(server.store().where("personalHouses", "sourceType", 1).size() >= 2);
    }

    @Test
    public void anEmptyAreaTabOfTheMoreMenuShowsNoOtherTabsList() throws Exception {
        // Reflection reaches the store's private "root" object. This lets the test replace the
        // filter data before the screen requests it.
        java.lang.reflect.Field root = server.store().getClass().getDeclaredField("root");
        root.setAccessible(true);
        ((JsonObject) root.get(server.store())).getAsJsonObject("houseFilter").add("secondHouseAreaList", new com.google.gson.JsonArray());
        PersonalHouseActivity a = AppTestSupport.open(PersonalHouseActivity.class, (Bundle) null);
        // The screen saves its filter conditions under "condition" in AgentMarkerThree's local
        // data. A non-empty value means the filters have loaded.
        AppTestSupport.waitFor(() -> !LocalDataUtils.getInstance(AgentMarkerThree.class).getString(a, "condition").isEmpty());
        AppTestSupport.click(a.findViewById(R.id.txt_cond_more));
        // The more button shows a popup window. Its content holds the tab list and the condition
        // list.
        android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView tabs = popup.findViewById(R.id.lv_name);
        ListView items = popup.findViewById(R.id.lv_condition);
        // performItemClick takes a view, a position and an id. Tab 1 fills the condition list with
        // entries.
        tabs.performItemClick(null, 1, 1);
        assertTrue(items.getAdapter().getCount() > 0);
        // Tab 0 is expected to be the area tab emptied above. Choosing it leaves the condition
        // list with no adapter at all.
        tabs.performItemClick(null, 0, 0);
        assertNull(items.getAdapter());
    }
}
