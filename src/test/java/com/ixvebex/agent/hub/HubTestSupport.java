package com.ixvebex.agent.hub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.google.gson.JsonObject;
import com.ixvebex.agent.api.AppConfig;
import com.ixvebex.agent.api.UserSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/** The stand-in server in-process, an agent logged in as LoginActivity leaves one, and screens opened by Intent. */
final class HubTestSupport {
    private HubTestSupport() {
    }

    static StubServer startServer() throws Exception {
        // ButterKnife drops a click until the main looper runs its re-enable task; a test that ended
        // before that would leave clicks off for the next one.
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        StubServer server = StubServer.start(0);
        AppConfig.getInstance().setBaseUrl(server.baseUrl());
        return server;
    }

    static JsonObject login(StubServer server, int userId) {
        JsonObject u = server.loginAs(userId);
        Context c = RuntimeEnvironment.getApplication();
        LocalDataUtils d = LocalDataUtils.getInstance(UserInfo.class);
        d.putInt(c, "userId", u.get("userId").getAsInt());
        d.putInt(c, "userType", u.get("userType").getAsInt());
        d.putInt(c, "city", u.get("city").getAsInt());
        d.putString(c, "site", u.get("site").getAsString());
        d.putString(c, "phone", u.get("mobile").getAsString());
        d.putInt(c, "status", u.get("status").getAsInt());
        d.putString(c, "userPassword", u.get("password").getAsString());
        d.putString(c, "refreshtoken", u.get("fccsRefreshToken").getAsString());
        d.putString(c, "accesstoken", u.get("fccsAccessToken").getAsString());
        UserSession.getInstance().setCompanyId(u.get("city").getAsInt());
        UserSession.getInstance().setCityId(u.get("userId").getAsInt());
        UserSession.getInstance().setPhone(u.get("fccsAccessToken").getAsString());
        UserSession.getInstance().setNickname(u.get("fccsRefreshToken").getAsString());
        return u;
    }

    /** A named object of the server's store (deploy, latestVersion ...) itself: Store.object answers a copy. */
    static JsonObject setting(StubServer server, String name) throws Exception {
        java.lang.reflect.Field root = server.store().getClass().getDeclaredField("root");
        root.setAccessible(true);
        return ((JsonObject) root.get(server.store())).getAsJsonObject(name);
    }

    /** Posts to the stand-in server as the logged-in agent's app would. */
    static JsonObject post(StubServer server, JsonObject me, String path, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setRequestProperty("token-userId", me.get("userId").getAsString());
        c.setRequestProperty("fccsAccessToken", me.get("fccsAccessToken").getAsString());
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(("param=" + java.net.URLEncoder.encode(json, "UTF-8")).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new com.google.gson.JsonParser().parse(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The test buys coins: a bill for the money, which the payment provider then reports paid. */
    static void buyCoins(StubServer server, JsonObject me, int money) throws Exception {
        JsonObject o = post(server, me, "fcb/member/getOrderId.do", "{\"money\":" + money + "}");
        assertTrue(server.billPaid(o.getAsJsonObject("data").get("orderId").getAsString()));
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity the screen started, past AndPermission's bridge. */
    static Intent nextStarted(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        while (next != null && next.getComponent() != null && next.getComponent().getClassName().contains(".permission.")) {
            next = shadowOf(a).getNextStartedActivity();
        }
        return next;
    }

    /** Waits for the screen to start an activity (past AndPermission's bridge) and answers it. */
    static Intent waitStarted(Activity a) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = nextStarted(a)) != null);
        return next[0];
    }

    /** The text of the last toast (utilcode's ToastUtils shows it in a view of its own). */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((android.widget.TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** A tap, then the main looper runs what it posted (ButterKnife re-enables clicks there). */
    static void click(android.view.View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the positive button of the last alert shown (loading dialogs are skipped). */
    static void confirm() {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof androidx.appcompat.app.AlertDialog) {
                click(((androidx.appcompat.app.AlertDialog) shown.get(i)).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
                return;
            }
            if (shown.get(i) instanceof android.app.AlertDialog) {
                click(((android.app.AlertDialog) shown.get(i)).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
                return;
            }
        }
        throw new AssertionError("no alert is shown");
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
