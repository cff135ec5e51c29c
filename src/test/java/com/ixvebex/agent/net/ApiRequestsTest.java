package com.ixvebex.agent.net;

import static com.ixvebex.agent.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.ixvebex.agent.api.AppConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ParamUtils requests through ApiRequests against a local HTTP endpoint. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {

    private HttpServer http;
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final Map<String, String> params = new ConcurrentHashMap<>();
    private final Map<String, String> userIds = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            String form = body.toString("UTF-8");
            paths.add(path);
            params.put(path, URLDecoder.decode(form.substring(form.indexOf("param=") + 6), "UTF-8"));
            userIds.put(path, String.valueOf(exchange.getRequestHeaders().getFirst("token-userId")));
            byte[] out = replies.getOrDefault(path, "{\"ret\":1,\"errno\":0,\"msg\":\"\",\"data\":{}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        http.start();
        AppConfig.getInstance().setBaseUrl("http://127.0.0.1:" + http.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        http.stop(0);
    }

    @Test
    public void postParamSendsParamAndHeadersAndHandsTheEnvelopeToTheCallback() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LocalDataUtils.getInstance(UserInfo.class).putInt(context, "userId", 42);
        replies.put("fcb/test/echo.do", "{\"ret\":1,\"errno\":0,\"msg\":\"ok\",\"data\":{\"n\":7}}");
        final String[] got = new String[1];
        ApiRequests.postParam(context, ParamUtils.getInstance().setURL("fcb/test/echo.do").setParam("houseId", 5),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context c, String json) {
                        got[0] = json;
                    }
                });
        waitFor(() -> got[0] != null);
        assertTrue(params.get("fcb/test/echo.do").contains("\"houseId\":5"));
        assertEquals("42", userIds.get("fcb/test/echo.do"));
        assertTrue(got[0].contains("\"n\":7"));
    }

    @Test
    public void errnoOneLogsOutAndClearsTheStoredUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalDataUtils.getInstance(UserInfo.class).putInt(app, "userId", 42);
        replies.put("fcb/test/expired.do", "{\"ret\":0,\"errno\":1,\"msg\":\"expired\",\"data\":null}");
        final boolean[] called = new boolean[1];
        ApiRequests.postParam(app, ParamUtils.getInstance().setURL("fcb/test/expired.do"), new ResponseCallback() {
            @Override
            public void onSuccess(Context c, String json) {
                called[0] = true;
            }
        });
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.ixvebex.login", next.getAction());
        assertTrue(paths.contains("appLogin/agentLogout.do"));
        assertEquals(0, LocalDataUtils.getInstance(UserInfo.class).getInt(app, "userId"));
        assertTrue(!called[0]);
    }
}
