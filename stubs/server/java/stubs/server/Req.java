package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend: one request as a handler sees it: the path, the keys of the
 * `param` JSON (with form fields, query fields and path variables beside them), the headers, the
 * uploaded files and the agent whose session sent it (null when none).
 */
public final class Req {
    public final StubServer server;
    public final String method;
    public final String path;
    public final JsonObject param;
    public final Map<String, String> headers;
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, String> fileNames = new HashMap<>();
    /** The agent of the session that sent the request, or null. */
    public JsonObject user;

    Req(StubServer server, String method, String path, JsonObject param, Map<String, String> headers) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.param = param;
        this.headers = headers;
    }

    public Store store() {
        return server.store;
    }

    public String header(String name) {
        String v = headers.get(name.toLowerCase());
        return v == null ? "" : v;
    }

    public boolean has(String key) {
        JsonElement e = param.get(key);
        return e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
    }

    public String str(String key) {
        JsonElement e = param.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    public int integer(String key, int def) {
        double d = num(key, def);
        return (int) d;
    }

    public int integer(String key) {
        return integer(key, 0);
    }

    public double num(String key, double def) {
        String s = str(key);
        if (s.isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The caller's user id: the session's agent, else the `userId` key. */
    public int userId() {
        if (user != null) {
            return user.get("userId").getAsInt();
        }
        return integer("userId");
    }

    /** The city the request is about: `city`, else `cityId`, else the agent's city. */
    public int city() {
        int c = integer("city", 0);
        if (c == 0) {
            c = integer("cityId", 0);
        }
        if (c == 0 && user != null) {
            c = user.get("city").getAsInt();
        }
        return c;
    }

    public int page() {
        return Math.max(1, integer("page", 1));
    }

    public int pageSize() {
        int s = integer("pageSize", 0);
        if (s <= 0) {
            s = integer("size", 10);
        }
        return s <= 0 ? 10 : s;
    }

    void put(String key, String value) {
        if (!param.has(key)) {
            param.add(key, new JsonPrimitive(value));
        }
    }
}
