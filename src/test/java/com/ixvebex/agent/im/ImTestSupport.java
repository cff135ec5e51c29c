package com.ixvebex.agent.im;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvebex.agent.api.AppConfig;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/** The stand-in server in-process, and an agent logged in and connected to chat as NavigateActivity leaves one. */
final class ImTestSupport {
    private ImTestSupport() {
    }

    static StubServer startServer() throws Exception {
        enableClicks();
        StubServer server = StubServer.start(0);
        AppConfig.getInstance().setBaseUrl(server.baseUrl());
        return server;
    }

    /**
     * ButterKnife's @OnClick listeners drop every click while a static flag is down; a click lowers
     * it and posts the runnable that raises it again to the main looper. Robolectric empties that
     * looper between tests, so a test that ends right after a click leaves every later click in the
     * same sandbox ignored. Raise it again, as the looper would have.
     */
    static void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    static JsonObject login(StubServer server, int userId) throws Exception {
        JsonObject u = server.loginAs(userId);
        Context c = RuntimeEnvironment.getApplication();
        LocalDataUtils d = LocalDataUtils.getInstance(UserInfo.class);
        d.putInt(c, "userId", u.get("userId").getAsInt());
        d.putInt(c, "userType", u.get("userType").getAsInt());
        d.putInt(c, "city", u.get("city").getAsInt());
        d.putString(c, "userPassword", u.get("password").getAsString());
        d.putString(c, "refreshtoken", u.get("fccsRefreshToken").getAsString());
        d.putString(c, "accesstoken", u.get("fccsAccessToken").getAsString());
        String token = post(server, u, "chat/getChatToken.do", "{}").getAsJsonObject("data").get("chatToken").getAsString();
        d.putString(c, "chattoken", URLEncoder.encode(token, "UTF-8"));
        c.getSharedPreferences("rongCloudCache", 0).edit().putString("rongToken", token).apply();
        return u;
    }

    /** A request as the app sends it, for reading back what the server stored. */
    static JsonObject post(StubServer server, JsonObject me, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setRequestProperty("token-userId", me.get("userId").getAsString());
        c.setRequestProperty("fccsAccessToken", me.get("fccsAccessToken").getAsString());
        c.setRequestProperty("PW-Token", me.get("password").getAsString());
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

    /** Runs the main looper until the condition holds (the app's requests answer on it). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
