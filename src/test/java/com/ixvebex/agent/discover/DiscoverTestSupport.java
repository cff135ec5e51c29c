/*
 * Helpers for the discover tests that send requests the way the app's own clients do and that
 * search view trees for text. Each request helper opens a connection to the stub server and sets
 * the headers the matching client adds. Reading and parsing the reply are left to
 * AppTestSupport.read. The class holds only static methods and cannot be instantiated.
 */
package com.ixvebex.agent.discover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvebex.agent.AppTestSupport;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubs.server.StubServer;

/** The discover part's own requests and look-ups (the server, login and waits are in AppTestSupport). */
final class DiscoverTestSupport {
    private DiscoverTestSupport() {
    }

    /** A Retrofit GET as AgentApi sends it (query string, plain JSON back). */
    static JsonObject get(StubServer server, String pathAndQuery) throws Exception {
        return AppTestSupport.read((HttpURLConnection) new URL(server.baseUrl() + pathAndQuery).openConnection());
    }

    /** The same GET with the header userId that AgentApi adds. */
    static JsonObject get(StubServer server, String pathAndQuery, int userId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + pathAndQuery).openConnection();
        c.setRequestProperty("userId", String.valueOf(userId));
        return AppTestSupport.read(c);
    }

    /** api/ask/answer.do as QAAskDetailActivity sends it. */
    static JsonObject answer(StubServer server, JsonObject me, int askId, String text) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/ask/answer.do").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // This endpoint takes plain form fields rather than one JSON param field, so only
        // answerContent needs encoding; askId is an int and goes in as is.
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setRequestProperty("userId", me.get("userId").getAsString());
        c.setRequestProperty("accessToken", me.get("fccsAccessToken").getAsString());
        try (OutputStream out = c.getOutputStream()) {
            // For example askId 4 with the text a b gives cityId=1&askId=4&answerContent=a+b,
            // since URLEncoder turns spaces into plus signs.
            out.write(("cityId=1&askId=" + askId + "&answerContent=" + URLEncoder.encode(text, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        return AppTestSupport.read(c);
    }

    /** Whether a shown text view under the root holds the text. */
    static boolean shows(View root, String text) {
        // Matches by contains, so a view with more text around the wanted words counts; isShown
        // excludes views that are hidden themselves or through a parent.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        // Searches the children depth-first and returns at the first match; a leaf that is not a
        // matching TextView yields false.
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
