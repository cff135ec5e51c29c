package com.ixvebex.agent.customers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.google.gson.JsonObject;
import com.ixvebex.agent.api.AppConfig;
import com.ixvebex.agent.api.UserSession;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/** The stand-in server in-process, and an agent logged in as LoginActivity leaves one. */
final class CustomersTestSupport {
    private CustomersTestSupport() {
    }

    static StubServer startServer() throws Exception {
        StubServer server = StubServer.start(0);
        AppConfig.getInstance().setBaseUrl(server.baseUrl());
        return server;
    }

    /** Opens a session for the seeded agent and keeps what LoginActivity.saveUserInfo keeps. */
    static JsonObject login(StubServer server, int userId) {
        JsonObject u = server.loginAs(userId);
        Context c = RuntimeEnvironment.getApplication();
        LocalDataUtils d = LocalDataUtils.getInstance(UserInfo.class);
        d.putInt(c, "userId", u.get("userId").getAsInt());
        d.putInt(c, "userType", u.get("userType").getAsInt());
        d.putInt(c, "city", u.get("city").getAsInt());
        d.putInt(c, "agencyId", u.get("agencyId").getAsInt());
        d.putString(c, "site", u.get("site").getAsString());
        d.putString(c, "phone", u.get("mobile").getAsString());
        d.putInt(c, "sortId", u.get("sortId").getAsInt());
        d.putInt(c, "agencyReceipt", u.get("agencyReceipt").getAsInt());
        d.putString(c, "userPassword", u.get("password").getAsString());
        d.putString(c, "refreshtoken", u.get("fccsRefreshToken").getAsString());
        d.putString(c, "accesstoken", u.get("fccsAccessToken").getAsString());
        UserSession.getInstance().setCompanyId(u.get("city").getAsInt());
        UserSession.getInstance().setCityId(u.get("userId").getAsInt());
        UserSession.getInstance().setPhone(u.get("fccsAccessToken").getAsString());
        UserSession.getInstance().setNickname(u.get("fccsRefreshToken").getAsString());
        return u;
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
