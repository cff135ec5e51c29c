package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the app's backend, communities and their prices: picking a community by name, the
 * house-price map (areas and communities with their average prices) and a community's price page.
 * Each community keeps its monthly average prices of the last two years, oldest first.
 */
final class Prices {
    private Prices() {
    }

    static void register(StubServer s) {
        s.on("fcb/public/choseCommunity.do", Prices::choseCommunity);
        s.on("fcb/public/searchFloor.do", r -> floorPrices(r, search(r)));
        s.on("fcb/public/areaFloorPrice.do", Prices::nearFloors);
        s.on("fcb/public/areaPrice.do", Prices::areaPrice);
        s.on("fcb/public/floorPrice.do", Prices::floorPrice);
    }

    private static List<JsonObject> search(Req r) {
        int city = r.city();
        String keyword = r.str("keyword");
        return r.store().where("communities", c -> c.get("city").getAsInt() == city
                && (c.get("floor").getAsString().contains(keyword) || c.get("address").getAsString().contains(keyword)));
    }

    static int lastPrice(JsonObject c) {
        JsonArray p = c.getAsJsonArray("prices");
        return p.get(p.size() - 1).getAsInt();
    }

    private static Object choseCommunity(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject c : search(r)) {
            JsonObject f = c.deepCopy();
            f.remove("prices");
            f.addProperty("id", c.get("floorId").getAsInt());
            list.add(f);
        }
        JsonObject d = new JsonObject();
        d.add("floorList", list);
        return Reply.ok(d);
    }

    /** The whole-body form {ret, msg, data: [{floorId, floor, latitude, longitude, price}]}. */
    private static Object floorPrices(Req r, List<JsonObject> communities) {
        JsonArray list = new JsonArray();
        for (JsonObject c : communities) {
            JsonObject f = new JsonObject();
            f.add("floorId", c.get("floorId"));
            f.add("floor", c.get("floor"));
            f.add("latitude", c.get("latitude"));
            f.add("longitude", c.get("longitude"));
            f.addProperty("price", lastPrice(c));
            list.add(f);
        }
        return Reply.ok(list);
    }

    /** The city's communities, nearest to the given point first. */
    private static Object nearFloors(Req r) {
        double lng = r.num("longitude", 0);
        double lat = r.num("latitude", 0);
        List<JsonObject> l = new ArrayList<>(r.store().where("communities", "city", r.city()));
        l.sort((a, b) -> Double.compare(distance(a, lng, lat), distance(b, lng, lat)));
        return floorPrices(r, l);
    }

    private static double distance(JsonObject c, double lng, double lat) {
        double dx = c.get("longitude").getAsDouble() - lng;
        double dy = c.get("latitude").getAsDouble() - lat;
        return dx * dx + dy * dy;
    }

    /** Each area of the city with the mean of its communities' latest prices. */
    private static Object areaPrice(Req r) {
        JsonObject city = r.store().find("cities", "city", r.city());
        if (city == null) {
            return Reply.fail("该城市暂无房价数据");
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : r.store().where("areas", "city", r.city())) {
            List<JsonObject> cs = r.store().where("communities", "areaId", a.get("areaId").getAsString());
            if (cs.isEmpty()) {
                continue;
            }
            int sum = 0;
            for (JsonObject c : cs) {
                sum += lastPrice(c);
            }
            JsonObject o = new JsonObject();
            o.add("areaId", a.get("areaId"));
            o.add("area", a.get("area"));
            o.addProperty("averagePrice", sum / cs.size());
            o.add("latitude", a.get("latitude"));
            o.add("longitude", a.get("longitude"));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("cityLatitude", city.get("cityLatitude"));
        d.add("cityLongitude", city.get("cityLongitude"));
        d.add("areaPriceList", list);
        return Reply.ok(d);
    }

    /** 1 up, 2 down, 0 level. */
    private static int trend(int now, int before) {
        return now > before ? 1 : now < before ? 2 : 0;
    }

    private static String ratio(int now, int before) {
        return String.format(Locale.CHINA, "%.2f%%", (now - before) * 100.0 / before);
    }

    /** A community's price page: its latest price, the change on last month and last year, and the last year's trend beside the city's. */
    private static Object floorPrice(Req r) {
        JsonObject c = r.store().find("communities", "floorId", r.integer("floorId"));
        if (c == null) {
            return Reply.fail("小区不存在");
        }
        JsonArray p = c.getAsJsonArray("prices");
        int n = p.size();
        int now = p.get(n - 1).getAsInt();
        JsonObject d = new JsonObject();
        d.add("floor", c.get("floor"));
        d.add("address", c.get("address"));
        d.add("longitude", c.get("longitude"));
        d.add("latitude", c.get("latitude"));
        d.addProperty("monthAveragePrice", now + "");
        d.addProperty("typePrice", trend(now, p.get(n - 2).getAsInt()));
        d.addProperty("ratioPrice", ratio(now, p.get(n - 2).getAsInt()));
        d.addProperty("yearTypePrice", trend(now, p.get(n - 13).getAsInt()));
        d.addProperty("yearRatioPrice", ratio(now, p.get(n - 13).getAsInt()));
        JsonArray times = new JsonArray();
        JsonArray trend = new JsonArray();
        JsonArray cityTrend = new JsonArray();
        JsonObject city = r.store().find("priceTrends", "city", c.get("city").getAsInt());
        JsonArray cp = city == null ? null : city.getAsJsonArray("prices");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -12);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        for (int i = n - 12; i < n; i++) {
            cal.add(Calendar.MONTH, 1);
            times.add(f.format(cal.getTime()));
            trend.add(p.get(i).getAsString());
            JsonElement cv = cp == null ? null : cp.get(cp.size() - n + i);
            cityTrend.add(cv == null ? "" : cv.getAsString());
        }
        d.add("timeList", times);
        d.add("priceTrend", trend);
        d.add("cityPriceTrend", cityTrend);
        d.add("floorUseList", c.get("floorUseList"));
        return Reply.ok(d);
    }
}
