package com.ixvebex.agent.listings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvebex.agent.api.AppConfig;
import com.ixvebex.agent.api.UserSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/** The stand-in server in-process, a logged-in agent, and the screens opened as the app opens them. */
final class ListingsTestSupport {
    private ListingsTestSupport() {
    }

    static StubServer startServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        StubServer server = StubServer.start(0);
        AppConfig.getInstance().setBaseUrl(server.baseUrl());
        return server;
    }

    /** Opens a session for the seeded agent and keeps what LoginActivity keeps. */
    static JsonObject login(StubServer server, int userId) {
        JsonObject u = server.loginAs(userId);
        Context c = RuntimeEnvironment.getApplication();
        LocalDataUtils d = LocalDataUtils.getInstance(UserInfo.class);
        d.putInt(c, "userId", u.get("userId").getAsInt());
        d.putInt(c, "city", u.get("city").getAsInt());
        d.putString(c, "trueUsername", u.get("trueUsername").getAsString());
        d.putString(c, "userPassword", u.get("password").getAsString());
        d.putString(c, "refreshtoken", u.get("fccsRefreshToken").getAsString());
        d.putString(c, "accesstoken", u.get("fccsAccessToken").getAsString());
        UserSession.getInstance().setCompanyId(u.get("city").getAsInt());
        UserSession.getInstance().setCityId(u.get("userId").getAsInt());
        UserSession.getInstance().setPhone(u.get("fccsAccessToken").getAsString());
        UserSession.getInstance().setNickname(u.get("fccsRefreshToken").getAsString());
        return u;
    }

    static JsonObject post(StubServer server, JsonObject me, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setRequestProperty("token-userId", me.get("userId").getAsString());
        c.setRequestProperty("fccsAccessToken", me.get("fccsAccessToken").getAsString());
        try (OutputStream out = c.getOutputStream()) {
            out.write(("param=" + URLEncoder.encode(json, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        return new JsonParser().parse(new String(body.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Publishes a residential sale listing through the endpoint, as the publish form sends it. */
    static int publishSale(StubServer server, JsonObject me, String floor, String price) throws Exception {
        JsonObject r = post(server, me, "fcb/second/saveSecondV2.do", "{\"city\":1,\"houseSort\":1,\"floorId\":1,\"floor\":\""
                + floor + "\",\"areaId\":\"101\",\"buildArea\":\"100\",\"housePrice\":\"" + price
                + "\",\"layerLow\":\"3\",\"layerHigh\":\"3\",\"layerSum\":\"6\",\"room\":3,\"hall\":2,\"toilet\":1,"
                + "\"decorationDegreeId\":3,\"title\":\"" + floor + "好房\",\"indoorPicId0\":0,\"indoorPic0\":\"http://x/a.jpg\"}");
        return r.getAsJsonObject("data").get("saleId").getAsInt();
    }

    /** Publishes a residential rent listing through the endpoint, as the rent form sends it. */
    static int publishLease(StubServer server, JsonObject me, String floor, String price) throws Exception {
        JsonObject r = post(server, me, "fcb/rent/saveRentV2.do", "{\"city\":1,\"houseSort\":1,\"floorId\":1,\"floor\":\""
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

    static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The text of the last toast (utilcode's ToastUtils shows it in a view of its own). */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        android.widget.TextView text = toast.getView().findViewById(android.R.id.message);
        return text.getText().toString();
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

    /** Runs the main looper until the condition holds (the server answers on its own thread). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            looper.idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lets the looper run a while, for checks that nothing happens. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
