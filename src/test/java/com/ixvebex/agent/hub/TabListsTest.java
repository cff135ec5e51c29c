/*
 * Drives the sale and rent tabs of NavigateActivity against the in-memory test server, seeding
 * listings through the same publish endpoints the app posts to. publish stores listings,
 * saleTabWithTwoListings seeds two sales and opens the sale tab, tab digs the tab's root view out
 * of the fragment manager, and rows reads the list's item count so waitFor can poll until the
 * asynchronous load settles. Assertions read both the screen and server.store(), and store edits
 * made mid-test (a removal, a flag on the agent) steer what the app sees next.
 */
package com.ixvebex.agent.hub;

import static com.ixvebex.agent.AppTestSupport.click;
import static com.ixvebex.agent.AppTestSupport.open;
import static com.ixvebex.agent.AppTestSupport.post;
import static com.ixvebex.agent.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.ApplyTrueActivity;
import com.ixvebex.agent.activity.NavigateActivity;
import com.ixvebex.agent.fragment.RentFragment;
import com.ixvebex.agent.fragment.SecondFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The sale and rent tabs: the agent's listings with their counters, and the keyword search. */
public class TabListsTest extends AppTestSupport.AgentTest {

    /**
     * The body is built by string concatenation. floor fills both the estate name and the title
     * (floor followed by 好房), and priceKey lets one body serve sales, which send housePrice, and
     * rents, which send price. All other fields are fixed, so two calls differ only in estate and
     * price.
     */
    private void publish(String path, String floor, String priceKey, String price) throws Exception {
        post(server, me, path, "{\"city\":1,\"houseSort\":1,\"floorId\":1,\"floor\":\"" + floor + "\",\"areaId\":\"101\","
                + "\"buildArea\":\"100\",\"" + priceKey + "\":\"" + price + "\",\"layerLow\":\"3\",\"layerHigh\":\"3\","
                + "\"layerSum\":\"6\",\"room\":3,\"hall\":2,\"toilet\":1,\"title\":\"" + floor + "好房\"}");
    }

    /**
     * Returns the view of the first attached fragment of the given class. If no such fragment is
     * attached, for example before the bottom-nav click has added the tab, it throws an
     * AssertionError naming the class.
     */
    private static View tab(NavigateActivity nav, Class<? extends Fragment> type) {
        for (Fragment f : nav.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The agent's stored sale listing on that estate. */
    private JsonObject listing(String floor) {
        return server.store().where("secondHouses", h -> h.get("userId").getAsInt() == 1001 && floor.equals(h.get("floor").getAsString())).get(0);
    }

    /**
     * -1 means no adapter is bound yet, which never equals an expected count, so waitFor keeps
     * polling until the list is bound and holds exactly the expected rows.
     */
    private static int rows(View tab) {
        RecyclerView list = tab.findViewById(R.id.fragment_second_rent_recycler_view_list);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Two of my listings published, and the sale tab opened on them. */
    private View saleTabWithTwoListings() throws Exception {
        // The prices 120 and 98 are chosen so that the price band picked later keeps only one of
        // them.
        publish("fcb/second/saveSecondV2.do", "碧水花园", "housePrice", "120");
        publish("fcb/second/saveSecondV2.do", "翠苑小区", "housePrice", "98");
        NavigateActivity nav = launch(NavigateActivity.class, new Intent());
        click(nav.findViewById(R.id.main_bottom_nav_second_layout));
        View sale = tab(nav, SecondFragment.class);
        waitFor(() -> rows(sale) == 2);
        return sale;
    }

    @Test
    public void theSaleTabListsMyListingsWithTheirCounterAndSearches() throws Exception {
        View sale = saleTabWithTwoListings();
        // The counter reads listings/limit, with the limit taken from the store's freeQuota
        // object; a houseLimit of 10 must show 2/10.
        int limit = server.store().object("freeQuota").get("houseLimit").getAsInt();
        assertEquals("2/" + limit, ((TextView) sale.findViewById(R.id.txt_state_count)).getText().toString());

        // The search field lives in a dialog opened by this click, and that dialog's own
        // txt_search button submits the keyword.
        click(sale.findViewById(R.id.txt_search));
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.cedt_search)).setText("翠苑");
        click(search.findViewById(R.id.txt_search));
        // Only 翠苑小区 contains 翠苑, so one row remains; txt_all then clears the filter back to both.
        waitFor(() -> rows(sale) == 1);
        click(sale.findViewById(R.id.txt_all));
        waitFor(() -> rows(sale) == 2);
        click(sale.findViewById(R.id.txt_cond_price));
        // The price filter opens as a popup window rather than a dialog, so its list is reached
        // through the application shadow's latest popup.
        ListView bands = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_condition);
        // Band 3 keeps the 120 listing and drops the 98 one.
        bands.performItemClick(bands.getAdapter().getView(3, null, bands), 3, 3); // 120-200万
        waitFor(() -> rows(sale) == 1);
    }

    @Test
    public void aHurryTapTakesTheUrgentStateOfTheListingsThenSelected() throws Exception {
        View sale = saleTabWithTwoListings();
        RecyclerView list = sale.findViewById(R.id.fragment_second_rent_recycler_view_list);
        // A RecyclerView creates no child views until it is measured and laid out; without these
        // calls getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0).findViewById(R.id.cb_house);
        View second = list.getChildAt(1).findViewById(R.id.cb_house);
        // Row titles begin with the estate name followed by a dash, so splitting on "-" recovers
        // the floor that listing() matches in the store.
        String goneFloor = ((TextView) list.getChildAt(0).findViewById(R.id.txt_title)).getText().toString().split("-")[0];
        String keptFloor = ((TextView) list.getChildAt(1).findViewById(R.id.txt_title)).getText().toString().split("-")[0];
        // The first listing is removed on the server meanwhile, so the tap on it fails.
        server.store().remove("secondHouses", listing(goneFloor));
        click(first);
        click(sale.findViewById(R.id.btn_hurry));
        // With its only selected listing gone, the hurry request ends in the 请选择房源 toast.
        waitFor(() -> "请选择房源".equals(AppTestSupport.toast()));
        // Tapping first again and then second changes the selection, and the next hurry must give
        // the surviving listing term 1.
        click(first);
        click(second);
        click(sale.findViewById(R.id.btn_hurry));
        JsonObject kept = listing(keptFloor);
        // kept is the store's own object, so polling it sees the change only if the server updates
        // that object in place.
        waitFor(() -> kept.has("term") && kept.get("term").getAsInt() == 1);
    }

    @Test
    public void aListedHomeCanBeSentForVerification() throws Exception {
        // The flag is set before the tab loads because it decides whether the verify button is
        // visible.
        server.store().find("agents", "userId", 1001).addProperty("sellerValidate", 1);
        View sale = saleTabWithTwoListings();
        View verify = sale.findViewById(R.id.btn_check_true);
        assertEquals(View.VISIBLE, verify.getVisibility());
        RecyclerView list = sale.findViewById(R.id.fragment_second_rent_recycler_view_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        click(list.getChildAt(0).findViewById(R.id.cb_house));
        click(verify);
        assertEquals(ApplyTrueActivity.class.getName(), AppTestSupport.nextStarted((Activity) sale.getContext()).getComponent().getClassName());
    }

    @Test
    public void theRentTabListsMyRentListings() throws Exception {
        publish("fcb/rent/saveRentV2.do", "碧水花园", "price", "2600");
        NavigateActivity nav = open(NavigateActivity.class, new Intent());
        click(nav.findViewById(R.id.main_bottom_nav_rent_layout));
        View rent = tab(nav, RentFragment.class);
        waitFor(() -> rows(rent) == 1);
        int limit = server.store().object("freeQuota").get("houseLimit").getAsInt();
        assertEquals("1/" + limit, ((TextView) rent.findViewById(R.id.txt_state_count)).getText().toString());
        RecyclerView list = rent.findViewById(R.id.fragment_second_rent_recycler_view_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The yyyy/MM/dd form is exactly ten characters, so the row's time text must begin with
        // today's date in that form.
        assertEquals(new java.text.SimpleDateFormat("yyyy/MM/dd").format(new java.util.Date()),
                ((TextView) list.getChildAt(0).findViewById(R.id.txt_time)).getText().toString().substring(0, 10));
    }
}
