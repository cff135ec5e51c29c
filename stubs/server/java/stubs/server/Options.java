package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Stand-in for the app's backend, cities and options: cities, areas and companies, customer
 * service numbers, feature switches, the house filters and house options, and the price trend.
 */
final class Options {
    private Options() {
    }

    static void register(StubServer s) {
        s.open("appReg/getCityList.do", r -> Reply.ok(list(r.store().rows("cities"))));
        s.open("appReg/getAreaList.do", Options::registerAreaList);
        s.open("fcb/public/areaList.do", Options::areaList);
        s.open("appReg/getCompanyAgencyList.do", Options::companies);
        s.open("fcb/deploy/getCustomService.do", r -> Reply.ok(r.store().table("customService")));
        s.on("fcb/deploy/getDeploy.do", r -> Reply.ok(r.store().object("deploy")));
        s.on("fcb/public/houseFilter.do", Options::houseFilter);
        s.on("fcb/public/houseOption.do", r -> Reply.ok(r.store().object("houseOption")));
        s.on("fcb/public/priceTrend.do", Options::priceTrend);
    }

    static JsonArray list(Iterable<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(o);
        }
        return a;
    }

    /** The areas of a city, asked by site (or the agent's city), as the bare list of Area that CommunityCreate reads. */
    private static Object areaList(Req r) {
        String site = r.str("site");
        int city = r.city();
        JsonArray areas = new JsonArray();
        for (JsonObject a : r.store().where("areas", a -> site.isEmpty()
                ? a.get("city").getAsInt() == city : site.equals(a.get("site").getAsString()))) {
            JsonObject o = a.deepCopy();
            o.add("areaName", a.get("area"));
            areas.add(o);
        }
        return Reply.ok(areas);
    }

    /** The areas of a city for registration, under the areaList key that ChoseArea reads. */
    private static Object registerAreaList(Req r) {
        JsonObject d = new JsonObject();
        d.add("areaList", ((JsonObject) areaList(r)).get("data"));
        return Reply.ok(d);
    }

    private static Object companies(Req r) {
        String keyword = r.str("keyword");
        int city = r.integer("city");
        JsonArray list = list(r.store().where("companies", c -> (city == 0 || c.get("city").getAsInt() == city)
                && c.get("company").getAsString().contains(keyword)));
        JsonObject d = new JsonObject();
        d.add("companyList", list);
        return Reply.ok(d);
    }

    /** The filter lists of the house tabs; the area lists are the city's areas. */
    private static Object houseFilter(Req r) {
        JsonObject d = r.store().object("houseFilter");
        JsonArray areas = new JsonArray();
        JsonObject any = new JsonObject();
        any.addProperty("areaId", "0");
        any.addProperty("name", "不限");
        areas.add(any);
        int city = r.city();
        for (JsonObject a : r.store().where("areas", "city", city)) {
            JsonObject o = new JsonObject();
            o.add("areaId", a.get("areaId"));
            o.add("name", a.get("area"));
            areas.add(o);
        }
        d.add("secondAreaList", areas);
        d.add("rentAreaList", areas.deepCopy());
        return Reply.ok(d);
    }

    /** The city's average prices of the last listSize months (at most years * 12), oldest first. */
    private static Object priceTrend(Req r) {
        JsonObject t = r.store().find("priceTrends", "city", r.city());
        if (t == null) {
            return Reply.fail("该城市暂无房价数据");
        }
        JsonArray prices = t.getAsJsonArray("prices");
        int n = r.integer("listSize", 12);
        if (r.integer("years") > 0) {
            n = Math.min(n, r.integer("years") * 12);
        }
        n = Math.max(1, Math.min(n, prices.size()));
        JsonArray times = new JsonArray();
        JsonArray values = new JsonArray();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -n);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        for (int i = prices.size() - n; i < prices.size(); i++) {
            c.add(Calendar.MONTH, 1);
            times.add(f.format(c.getTime()));
            JsonElement p = prices.get(i);
            values.add(p.getAsString());
        }
        JsonObject d = new JsonObject();
        d.add("timeList", times);
        d.add("priceTrend", values);
        return Reply.ok(d);
    }
}
