package com.ixvebex.agent.listings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.floor.Floor;

import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The listings part's own listings, package, GPS fix and pickers; the shared helpers are in AppTestSupport. */
final class ListingsTestSupport {
    private ListingsTestSupport() {
    }

    /** Publishes a residential sale listing through the endpoint, as the publish form sends it. */
    static int publishSale(StubServer server, JsonObject me, String floor, String price) throws Exception {
        JsonObject r = AppTestSupport.post(server, me, "fcb/second/saveSecondV2.do", "{\"city\":1,\"houseSort\":1,\"floorId\":1,\"floor\":\""
                + floor + "\",\"areaId\":\"101\",\"buildArea\":\"100\",\"housePrice\":\"" + price
                + "\",\"layerLow\":\"3\",\"layerHigh\":\"3\",\"layerSum\":\"6\",\"room\":3,\"hall\":2,\"toilet\":1,"
                + "\"decorationDegreeId\":3,\"title\":\"" + floor + "好房\",\"indoorPicId0\":0,\"indoorPic0\":\"http://x/a.jpg\"}");
        return r.getAsJsonObject("data").get("saleId").getAsInt();
    }

    /** Opens a published sale's detail as the lists do, once its title (publishSale's) has loaded. */
    static com.ixvebex.agent.activity.SecondDetailActivity openSaleDetail(int saleId, String title) throws Exception {
        android.os.Bundle b = new android.os.Bundle();
        b.putInt("saleId", saleId);
        b.putInt("houseSort", 1);
        b.putInt("state", 1);
        b.putString("title", "碧水花园");
        com.ixvebex.agent.activity.SecondDetailActivity a =
                AppTestSupport.open(com.ixvebex.agent.activity.SecondDetailActivity.class, b);
        android.widget.TextView shown = a.findViewById(R.id.txt_house_title);
        AppTestSupport.waitFor(() -> title.equals(shown.getText().toString()));
        return a;
    }

    /** Publishes a residential rent listing through the endpoint, as the rent form sends it. */
    static int publishLease(StubServer server, JsonObject me, String floor, String price) throws Exception {
        JsonObject r = AppTestSupport.post(server, me, "fcb/rent/saveRentV2.do", "{\"city\":1,\"houseSort\":1,\"floorId\":1,\"floor\":\""
                + floor + "\",\"areaId\":\"101\",\"buildArea\":\"80\",\"price\":\"" + price
                + "\",\"rentType\":1,\"paymentMethodsId\":1,\"layerLow\":\"2\",\"layerHigh\":2,\"layerSum\":6,"
                + "\"room\":2,\"hall\":1,\"toilet\":1,\"title\":\"" + floor + "整租\"}");
        return r.getAsJsonObject("data").get("leaseId").getAsInt();
    }

    /** The test's own purchase: a running package for the agent, as a paid order leaves it. */
    static void givePackage(StubServer server, int userId, String packageName) {
        JsonObject a = server.store().find("agents", "userId", userId);
        a.addProperty("packageName", packageName);
        a.addProperty("deadLine", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA)
                .format(new java.util.Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)));
    }

    /** The device has a GPS fix in the city, as an agent standing at a house would. */
    static void placeDevice() {
        android.location.LocationManager lm = (android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.8735);
        fix.setLongitude(120.0950);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(fix);
    }

    /** Answers the community and title screens as the user would. */
    static void chooseCommunityAndTitle(Activity a, String title) {
        a.findViewById(R.id.rlay_community).performClick();
        Intent choose = shadowOf(a).getNextStartedActivityForResult().intent;
        Floor floor = new Floor();
        floor.setFloorId(1);
        floor.setFloor("碧水花园");
        floor.setAddress("湖州市吴兴区碧水路8号");
        floor.setAreaId("101");
        shadowOf(a).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("floor", floor));
        a.findViewById(R.id.rlay_title).performClick();
        Intent t = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(t, Activity.RESULT_OK, new Intent().putExtra("TITLE", title));
    }

    /** Opens a publish form and fills it as the user would: community, title, price, area and a one-floor span of the building. */
    static <A extends Activity> A openFilledForm(Class<A> form, String title, String price, String area, String floor, String totalFloor) throws Exception {
        A a = AppTestSupport.open(form, (android.os.Bundle) null);
        settle();
        chooseCommunityAndTitle(a, title);
        ((android.widget.EditText) a.findViewById(R.id.edt_total_price)).setText(price);
        ((android.widget.EditText) a.findViewById(R.id.edt_area)).setText(area);
        ((android.widget.EditText) a.findViewById(R.id.edt_floor)).setText(floor);
        ((android.widget.EditText) a.findViewById(R.id.edt_to_floor)).setText(floor);
        ((android.widget.EditText) a.findViewById(R.id.edt_total_floor)).setText(totalFloor);
        return a;
    }

    /** Picks the item at the position in the list dialog on top, as the user taps it; returns its text. */
    static String pickItem(int position) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView list = find(d.getWindow().getDecorView(), android.widget.ListView.class);
        String text = String.valueOf(list.getAdapter().getItem(position));
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return text;
    }

    static <V extends android.view.View> V find(android.view.View v, Class<V> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                V found = find(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the looper run a while, for checks that nothing happens. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
