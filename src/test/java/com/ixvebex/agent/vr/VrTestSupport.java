package com.ixvebex.agent.vr;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvebex.agent.api.AppConfig;
import com.ixvebex.agent.net.ApiRequests;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/** The stand-in server in-process, an agent logged in as LoginActivity leaves one, and calls as the app makes them. */
final class VrTestSupport {
    private VrTestSupport() {
    }

    static StubServer startServer() throws Exception {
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
        d.putInt(c, "agencyId", u.get("agencyId").getAsInt());
        d.putString(c, "userPassword", u.get("password").getAsString());
        d.putString(c, "refreshtoken", u.get("fccsRefreshToken").getAsString());
        d.putString(c, "accesstoken", u.get("fccsAccessToken").getAsString());
        return u;
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** POSTs as the app does and answers the reply envelope. */
    static JsonObject post(ParamUtils params) throws InterruptedException {
        AtomicReference<String> reply = new AtomicReference<>();
        ApiRequests.postParam(RuntimeEnvironment.getApplication(), params, callback(reply));
        waitFor(() -> reply.get() != null);
        return new JsonParser().parse(reply.get()).getAsJsonObject();
    }

    static JsonObject upload(ParamUtils params, File file) throws InterruptedException {
        AtomicReference<String> reply = new AtomicReference<>();
        ApiRequests.uploadFileWithLog(RuntimeEnvironment.getApplication(), params, file, callback(reply));
        waitFor(() -> reply.get() != null);
        return new JsonParser().parse(reply.get()).getAsJsonObject();
    }

    private static ResponseCallback callback(AtomicReference<String> reply) {
        return new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String json) {
                reply.set(json);
            }

            @Override
            public void onFailure(Context context, Throwable t) {
                reply.set("{\"ret\":0,\"msg\":\"" + t + "\"}");
            }
        };
    }
}
