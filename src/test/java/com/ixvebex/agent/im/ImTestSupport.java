/*
 * Fetches a chat token from the server for the given user and stores it where the app reads it.
 * Tests call connect in setUp, before building any chat screen.
 */
package com.ixvebex.agent.im;

import android.content.Context;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.google.gson.JsonObject;
import com.ixvebex.agent.AppTestSupport;

import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import stubs.server.StubServer;

/** The logged-in agent connected to chat as NavigateActivity leaves one (the rest is in AppTestSupport). */
final class ImTestSupport {
    private ImTestSupport() {
    }

    static void connect(StubServer server, JsonObject u) throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        String token = AppTestSupport.post(server, u, "chat/getChatToken.do", "{}").getAsJsonObject("data").get("chatToken").getAsString();
        // The user-data copy is URL-encoded, while the rongCloudCache preference below keeps the
        // raw token.
        LocalDataUtils.getInstance(UserInfo.class).putString(c, "chattoken", URLEncoder.encode(token, "UTF-8"));
        c.getSharedPreferences("rongCloudCache", 0).edit().putString("rongToken", token).apply();
    }
}
