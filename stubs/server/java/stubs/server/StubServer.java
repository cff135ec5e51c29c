package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the server behind ParamUtils/ApiRequests and both Retrofit
 * factories). It answers every path as the app calls it: a POST whose form field `param` is the
 * JSON text of the caller's keys, answered with plain JSON {ret, errno, msg, data}; the Retrofit
 * paths with plain JSON (BaseResp, BaseListResp or bare objects); and the pictures and pages whose
 * URLs it hands out, which point at itself. State is in memory, seeded from seed.json.
 *
 * Start: {@code java stubs.server.StubServer [port]} (port 8080 by default; prints the base URL).
 * Tests: {@code StubServer s = StubServer.start(0); s.baseUrl(); ... s.stop();}
 * Each domain registers its paths in its own file (Account, Options, Prices, Payments, Misc, Calculators, Pages ...).
 */
public final class StubServer {

    /** Answers one path: a JsonElement (sent as JSON) or a {@link Reply.Raw}. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String[] pattern;
        final boolean auth;
        final Handler handler;

        Route(String path, boolean auth, Handler handler) {
            this.pattern = path.split("/");
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;
    private final Map<String, Route> routes = new HashMap<>();
    private final List<Route> patternRoutes = new ArrayList<>();
    final Store store;
    final Sessions sessions = new Sessions();
    private final Map<String, Reply.Raw> files = new HashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = Store.seed(baseUrl);
        Account.register(this);
        Options.register(this);
        Prices.register(this);
        Payments.register(this);
        Misc.register(this);
        Calculators.register(this);
        Pages.register(this);
        AccountExtra.register(this);
        Vr.register(this);
        Customers.register(this);
        Discover.register(this);
        Chat.register(this);
        CheckTrue.register(this);
        Hub.register(this);
        Listings.register(this);
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** Registers a path that needs a logged-in agent (errno 1 or 2 otherwise). "{name}" segments match anything. */
    public void on(String path, Handler h) {
        add(new Route(path, true, h));
    }

    /** Registers a path that anyone may call. */
    public void open(String path, Handler h) {
        add(new Route(path, false, h));
    }

    private void add(Route r) {
        String path = String.join("/", r.pattern);
        if (path.contains("{")) {
            patternRoutes.add(r);
        } else if (routes.put(path, r) != null) {
            System.err.println("[stub-server] " + path + " is registered twice; the later registration answers");
        }
    }

    // ---- in-process calls for tests: no path reaches these ----

    /** The last SMS code the server sent to the mobile (what the user would read on the phone). */
    public String smsCode(String mobile) {
        return sessions.lastCode(mobile);
    }

    /** Makes the agent's access token stale, as time would. */
    public void expireAccessToken(int userId) {
        sessions.expire(userId);
    }

    /**
     * The payment provider's notice that a bill was paid: credits the order's money to its agent as
     * coins. Only in-process code (a test) can call it; no path leads here.
     */
    public boolean billPaid(String orderId) {
        return Payments.paid(this, orderId);
    }

    /** Opens a session for a seeded agent and answers its UserInfo with tokens, as a login would. */
    public JsonObject loginAs(int userId) {
        JsonObject agent = store.find("agents", "userId", userId);
        sessions.open(userId);
        return Account.userInfo(this, agent);
    }

    /** Keeps an uploaded file and answers the URL that serves it. */
    public String saveFile(byte[] data, String name) {
        synchronized (files) {
            String key = (files.size() + 1) + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
            files.put(key, new Reply.Raw(200, Pages.contentType(name), data));
            return baseUrl + "files/" + key;
        }
    }

    Reply.Raw file(String key) {
        synchronized (files) {
            return files.get(key);
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = parse(ex);
            out = dispatch(r);
        } catch (Exception e) {
            e.printStackTrace();
            out = Reply.fail("服务器错误：" + e);
        }
        byte[] body;
        String type;
        int status = 200;
        if (out instanceof Reply.Raw) {
            Reply.Raw raw = (Reply.Raw) out;
            body = raw.body;
            type = raw.contentType;
            status = raw.status;
        } else {
            body = Reply.GSON.toJson(Reply.tree(out)).getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=UTF-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    Object dispatch(Req r) throws Exception {
        Route route = routes.get(r.path);
        if (route == null) {
            String[] parts = r.path.split("/");
            for (Route p : patternRoutes) {
                if (matches(p.pattern, parts, r)) {
                    route = p;
                    break;
                }
            }
        }
        if (route == null) {
            System.err.println("[stub-server] no handler for " + r.path);
            return new Reply.Raw(404, "application/json;charset=UTF-8",
                    Reply.GSON.toJson(Reply.fail("接口不存在：" + r.path)).getBytes(StandardCharsets.UTF_8));
        }
        int state = identify(r);
        if (route.auth && r.user == null) {
            return Reply.errno(state == 2 ? 2 : 1, state == 2 ? "登录已过期" : "用户信息已变更，请重新登录！");
        }
        return route.handler.handle(r);
    }

    private static boolean matches(String[] pattern, String[] parts, Req r) {
        if (pattern.length != parts.length) {
            return false;
        }
        for (int i = 0; i < pattern.length; i++) {
            if (!pattern[i].startsWith("{") && !pattern[i].equals(parts[i])) {
                return false;
            }
        }
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{")) {
                r.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
            }
        }
        return true;
    }

    /** Sets r.user when the headers carry a good session; else answers 1 (none) or 2 (stale token). */
    private int identify(Req r) {
        String uid = r.header("token-userId");
        if (uid.isEmpty()) {
            uid = r.header("userId");
        }
        JsonObject agent = uid.isEmpty() ? null : store.find("agents", "userId", uid);
        if (agent == null) {
            return 1;
        }
        String pw = r.header("PW-Token");
        if (!pw.isEmpty() && !pw.equals(agent.get("password").getAsString())) {
            return 1;
        }
        String token = r.header("fccsAccessToken");
        if (token.isEmpty()) {
            token = r.header("accessToken");
        }
        int state = sessions.check(agent.get("userId").getAsInt(), token);
        if (state == 0) {
            r.user = agent;
        }
        return state;
    }

    private Req parse(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        path = URLDecoder.decode(path, "UTF-8");
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
        }
        Req r = new Req(this, ex.getRequestMethod(), path, new JsonObject(), headers);
        byte[] body = readAll(ex.getRequestBody());
        String type = headers.containsKey("content-type") ? headers.get("content-type") : "";
        if (type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, r);
        } else if (type.startsWith("application/json")) {
            mergeJson(r, new String(body, StandardCharsets.UTF_8));
        } else {
            form(new String(body, StandardCharsets.UTF_8), r);
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            form(query, r);
        }
        return r;
    }

    private static void form(String text, Req r) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            field(r, k, v);
        }
    }

    /** A form field: `param` holds the caller's keys as JSON; any other field is a key of its own. */
    static void field(Req r, String name, String value) {
        if ("param".equals(name)) {
            mergeJson(r, value);
        } else {
            r.put(name, value);
        }
    }

    private static void mergeJson(Req r, String text) {
        if (text.trim().isEmpty()) {
            return;
        }
        JsonElement e;
        try {
            e = new JsonParser().parse(text);
        } catch (RuntimeException bad) {
            return;
        }
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) {
                r.param.add(kv.getKey(), kv.getValue());
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
