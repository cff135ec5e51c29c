package com.ixvebex.agent;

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
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvebex.agent.api.AppConfig;
import com.ixvebex.agent.api.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import cn.beecloud.BCPay;
import stubs.server.StubServer;

/** What the tests of every part share: the stand-in server in-process, a logged-in agent, waits and taps. */
public final class AppTestSupport {
    /** How long a wait may take: generous, for a slow machine under load; a wait ends as soon as its condition holds. */
    private static final long WAIT_LIMIT_MS = TimeUnit.SECONDS.toMillis(30);

    private AppTestSupport() {
    }

    /**
     * What every screen test does around each test: the device lets the app read the phone state,
     * the location and the storage (so no screen stops to ask), the stand-in server starts, and the
     * seeded agent 1001 is logged in; afterwards what the screens left queued runs, launched
     * screens close, the loading dialog (a singleton) closes, payments answer unpaid again and the
     * server stops.
     */
    @RunWith(RobolectricTestRunner.class)
    public abstract static class AgentTest {
        protected StubServer server;
        protected JsonObject me;
        private final List<ActivityController<?>> launched = new ArrayList<>();

        /** The agent the test starts logged in as; 0 for none. */
        protected int agentId() {
            return 1001;
        }

        @Before
        public void startServerAndLogin() throws Exception {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            SPUtils.getInstance("sp_name_vr_house").clear(); // SPUtils keeps its files across tests
            server = startServer();
            if (agentId() != 0) {
                me = login(server, agentId());
            }
        }

        /** Opens the screen as open does, and closes it after the test (its fragments leave EventBus). */
        protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
            ActivityController<T> c = Robolectric.buildActivity(cls, intent);
            launched.add(c);
            return c.setup().get();
        }

        @After
        public void stopServer() {
            shadowOf(Looper.getMainLooper()).idle();
            for (ActivityController<?> c : launched) {
                c.pause().stop().destroy();
            }
            LoadingDialogHelper.dismiss();
            BCPay.setTestResult(null);
            server.stop();
        }
    }

    /** Starts the stand-in server on a free port and points the app at it. */
    public static StubServer startServer() throws Exception {
        enableClicks();
        StubServer server = StubServer.start(0);
        AppConfig.getInstance().setBaseUrl(server.baseUrl());
        return server;
    }

    /**
     * ButterKnife's @OnClick listeners drop every click while a static flag is down; a click lowers
     * it and posts the runnable that raises it again to the main looper. Robolectric empties that
     * looper between tests, so a test that ends right after a click leaves every later click in the
     * same JVM ignored. Raise it again, as the looper would have.
     */
    private static void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Opens a me for the seeded agent and keeps what LoginActivity.saveUserInfo keeps, and the
     * trueUsername and agencyReceipt that the "my" tab (MyFragment) keeps once it has loaded.
     */
    public static JsonObject login(StubServer server, int userId) {
        JsonObject u = server.loginAs(userId);
        Context c = RuntimeEnvironment.getApplication();
        LocalDataUtils d = LocalDataUtils.getInstance(UserInfo.class);
        d.putInt(c, "userId", u.get("userId").getAsInt());
        d.putInt(c, "userType", u.get("userType").getAsInt());
        d.putInt(c, "city", u.get("city").getAsInt());
        d.putString(c, "site", u.get("site").getAsString());
        d.putString(c, "userName", u.get("userName").getAsString());
        d.putString(c, "phone", u.get("mobile").getAsString());
        d.putInt(c, "status", u.get("status").getAsInt());
        d.putInt(c, "agencyId", u.get("agencyId").getAsInt());
        d.putInt(c, "sortId", u.get("sortId").getAsInt());
        d.putString(c, "userPassword", u.get("password").getAsString());
        d.putString(c, "refreshtoken", u.get("fccsRefreshToken").getAsString());
        d.putString(c, "accesstoken", u.get("fccsAccessToken").getAsString());
        d.putString(c, "trueUsername", u.get("trueUsername").getAsString());
        d.putInt(c, "agencyReceipt", u.get("agencyReceipt").getAsInt());
        UserSession.getInstance().setCompanyId(u.get("city").getAsInt());
        UserSession.getInstance().setCityId(u.get("userId").getAsInt());
        UserSession.getInstance().setPhone(u.get("fccsAccessToken").getAsString());
        UserSession.getInstance().setNickname(u.get("fccsRefreshToken").getAsString());
        return u;
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /**
     * The same wait, with the caller's own turn of the main looper (or none). The looper turns at
     * least once, so what a tap posted (ButterKnife's click re-enable) has run when the wait ends.
     */
    public static void waitFor(BooleanSupplier done, Runnable turn) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT_LIMIT_MS;
        turn.run();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            turn.run();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A ParamUtils request as the app sends it (form field `param`, me headers), for what the server stored. */
    public static JsonObject post(StubServer server, JsonObject me, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setRequestProperty("token-userId", me.get("userId").getAsString());
        c.setRequestProperty("fccsAccessToken", me.get("fccsAccessToken").getAsString());
        try (OutputStream out = c.getOutputStream()) {
            out.write(("param=" + URLEncoder.encode(json, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    /** The JSON reply of a request. */
    public static JsonObject read(HttpURLConnection c) throws Exception {
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        return new JsonParser().parse(new String(body.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The test buys coins: a bill for the money, which the payment provider then reports paid. */
    public static void buyCoins(StubServer server, JsonObject me, int money) throws Exception {
        JsonObject o = post(server, me, "fcb/member/getOrderId.do", "{\"money\":" + money + "}");
        assertTrue(server.billPaid(o.getAsJsonObject("data").get("orderId").getAsString()));
    }

    /** Opens the screen with the intent, as the app starts it. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the screen with the extras (or none). */
    public static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity the screen started, past AndPermission's bridge. */
    public static Intent nextStarted(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        while (next != null && next.getComponent() != null && next.getComponent().getClassName().contains(".permission.")) {
            next = shadowOf(a).getNextStartedActivity();
        }
        return next;
    }

    /** Waits for the screen to start an activity (past AndPermission's bridge) and answers it. */
    public static Intent waitStarted(Activity a) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = nextStarted(a)) != null);
        return next[0];
    }

    /** The text of the last toast (utilcode's ToastUtils shows it in a view of its own). */
    public static String toast() {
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

    /** A tap; ButterKnife takes one click a main-looper turn, so the looper runs before and after. */
    public static void click(android.view.View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drawn 300 px up from the foot of the list, once its last row is shown. */
    public static void pullUp(com.handmark.pulltorefresh.library.PullToRefreshListView pull) {
        android.widget.ListView lv = pull.getRefreshableView();
        lv.setSelection(lv.getCount() - 1 - lv.getFooterViewsCount());
        shadowOf(Looper.getMainLooper()).idle();
        long t = android.os.SystemClock.uptimeMillis();
        int foot = pull.getHeight() - 10;
        int[] ys = {foot, foot - 20, foot - 30, foot - 100, foot - 200, foot - 300, foot - 300};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN
                    : i == ys.length - 1 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, action, 10, ys[i], 0));
        }
    }
}
