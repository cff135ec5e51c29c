package com.ixvebex.agent.checktrue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvebex.agent.api.AppConfig;
import com.ixvebex.agent.api.UserSession;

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

import cn.beecloud.BCPay;
import stubs.server.StubServer;

/** The stand-in server in-process, a logged-in agent, and coins bought through a paid bill. */
final class CheckTrueTestSupport {
    private CheckTrueTestSupport() {
    }

    static StubServer startServer() throws Exception {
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

    /** The test buys coins: a bill for the money, which the payment provider then reports paid. */
    static void buyCoins(StubServer server, JsonObject me, int money) throws Exception {
        JsonObject o = post(server, me, "fcb/member/getOrderId.do", "{\"money\":" + money + "}");
        assertTrue(server.billPaid(o.getAsJsonObject("data").get("orderId").getAsString()));
    }

    /** Buys the bond's coins and pays the bond, as a paid bond payment leaves the agent. */
    static void payBond(StubServer server, JsonObject me) throws Exception {
        buyCoins(server, me, 500);
        JsonObject r = post(server, me, "fcb/seller/sale/agencyBondSave.do", "{}");
        assertEquals(1, r.getAsJsonObject("data").get("flag").getAsInt());
    }

    static int coins(StubServer server, JsonObject me) throws Exception {
        return post(server, me, "fcb/member/myPackageInfo.do", "{}").getAsJsonObject("data").get("FcMoney").getAsInt();
    }

    /**
     * Runs the main looper one task at a time until the condition holds. Between tasks, every bill
     * the billing stand-in answered paid is reported paid to the server, as the provider would,
     * before the app hears back from the payment.
     */
    static void waitFor(StubServer server, BooleanSupplier done) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            while (!looper.isIdle() && !done.getAsBoolean()) {
                looper.runOneTask();
                for (String bill : BCPay.paidBills()) {
                    server.billPaid(bill);
                }
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
