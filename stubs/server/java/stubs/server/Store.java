package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for the app's backend: its database, in memory. Named tables of JSON rows (agents,
 * cities, listings ...) and named objects (house options, switches ...), seeded from seed.json,
 * where "${base}" stands for the server's own base URL. What the app writes is kept here and read
 * back by the list and detail endpoints.
 */
public final class Store {
    private final JsonObject root;

    Store(JsonObject root) {
        this.root = root;
    }

    static Store seed(String baseUrl) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IOException("seed.json is not on the class path");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        String text = new String(out.toByteArray(), StandardCharsets.UTF_8).replace("${base}", baseUrl);
        return new Store(new JsonParser().parse(text).getAsJsonObject());
    }

    /** A table; an empty one is made when the seed has none. */
    public synchronized JsonArray table(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            root.add(name, e);
        }
        return e.getAsJsonArray();
    }

    /** A named object of the seed (a copy the caller may change). */
    public synchronized JsonObject object(String name) {
        JsonElement e = root.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }

    public synchronized List<JsonObject> rows(String table) {
        return where(table, r -> true);
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (e.isJsonObject() && test.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The rows whose key holds the value (compared as text). */
    public synchronized List<JsonObject> where(String table, String key, Object value) {
        String v = String.valueOf(value);
        return where(table, r -> r.has(key) && !r.get(key).isJsonNull() && v.equals(text(r.get(key))));
    }

    public synchronized JsonObject find(String table, String key, Object value) {
        List<JsonObject> l = where(table, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Adds a row, giving it the next id under idKey when it has none; returns the stored row. */
    public synchronized JsonObject insert(String table, String idKey, JsonObject row) {
        if (!row.has(idKey) || text(row.get(idKey)).isEmpty() || "0".equals(text(row.get(idKey)))) {
            row.addProperty(idKey, nextId(table, idKey));
        }
        table(table).add(row);
        return row;
    }

    public synchronized boolean remove(String table, JsonObject row) {
        return table(table).remove(row);
    }

    public synchronized int nextId(String table, String idKey) {
        int max = 0;
        for (JsonElement e : table(table)) {
            if (e.isJsonObject() && e.getAsJsonObject().has(idKey)) {
                try {
                    max = Math.max(max, e.getAsJsonObject().get(idKey).getAsInt());
                } catch (RuntimeException ignored) {
                    // a non-numeric id takes no part in numbering
                }
            }
        }
        return max + 1;
    }

    static String text(JsonElement e) {
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
