package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Stand-in for the app's backend: the reply envelope {ret, errno, msg, data} of the ParamUtils paths,
 * the FlagData form of business refusals, and the paging block {page, pageSize, pageCount, rowCount}.
 */
public final class Reply {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Reply() {
    }

    /** A reply that is not JSON: bytes with their content type (pictures, pages). */
    public static final class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    public static JsonObject ok(Object data) {
        JsonObject o = envelope(1, 0, "");
        o.add("data", tree(data));
        return o;
    }

    public static JsonObject ok() {
        return ok(new JsonObject());
    }

    /** ret 0 with a message the app shows. */
    public static JsonObject fail(String msg) {
        return envelope(0, 0, msg);
    }

    /** ret 0 with errno 1 (the app logs out) or 2 (the app refreshes its token and retries). */
    public static JsonObject errno(int errno, String msg) {
        return envelope(0, errno, msg);
    }

    /** ret 1 with data = FlagData {flag, msg}: flag 1 done, else refused with msg. */
    public static JsonObject flag(int flag, String msg) {
        JsonObject d = new JsonObject();
        d.addProperty("flag", flag);
        d.addProperty("msg", msg);
        return ok(d);
    }

    private static JsonObject envelope(int ret, int errno, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.addProperty("errno", errno);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonElement tree(Object data) {
        if (data == null) {
            return JsonNull.INSTANCE;
        }
        if (data instanceof JsonElement) {
            return (JsonElement) data;
        }
        return GSON.toJsonTree(data);
    }

    /** The page block alone. */
    public static JsonObject pageInfo(int page, int pageSize, int rowCount) {
        JsonObject p = new JsonObject();
        int pageCount = Math.max(1, (rowCount + pageSize - 1) / pageSize);
        p.addProperty("page", page);
        p.addProperty("pageSize", pageSize);
        p.addProperty("pageCount", pageCount);
        p.addProperty("rowCount", rowCount);
        return p;
    }

    /** data = {listKey: the rows of the asked page, page: {...}}; page and pageSize come from the request. */
    public static JsonObject page(List<JsonObject> rows, Req req, String listKey) {
        return page(rows, req.page(), req.pageSize(), listKey);
    }

    public static JsonObject page(List<JsonObject> rows, int page, int pageSize, String listKey) {
        if (page < 1) {
            page = 1;
        }
        if (pageSize < 1) {
            pageSize = 10;
        }
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * pageSize; i < rows.size() && i < page * pageSize; i++) {
            slice.add(rows.get(i));
        }
        JsonObject d = new JsonObject();
        d.add(listKey, slice);
        d.add("page", pageInfo(page, pageSize, rows.size()));
        return d;
    }
}
