/*
 * Maps two exchange endpoints to handlers that look up the requested material row, reject
 * non-positive counts, and under the store's lock spend energy via Discover.spend before crediting
 * rob coupons or adding an adviser application through Customers.
 */
package stubs.server;

import com.google.gson.JsonObject;

/**
 * Stand-in for the app's backend, the hub's exchanges of energy: rob-customer coupons
 * (exchangeWrestGuestCoupon) and days of community counsellor on an estate (exchangeFloorAdviser).
 * Energy is spent only when the agent has enough; each exchange is written to the exchange history.
 */
final class Hub {
    private Hub() {
    }

    static void register(StubServer s) {
        s.on("fcb/privateShare/exchangeWrestGuestCoupon.do", Hub::exchangeCoupons);
        s.on("fcb/privateShare/exchangeFloorAdviser.do", Hub::exchangeAdviser);
    }

    private static JsonObject material(Req r, String table, int materialType) {
        for (JsonObject m : r.store().where(table, "materialType", materialType)) {
            if (!r.has("materialId") || m.get("materialId").getAsInt() == r.integer("materialId")) {
                return m;
            }
        }
        return null;
    }

    private static Object exchangeCoupons(Req r) {
        JsonObject m = material(r, "materials", 3);
        int n = r.integer("exchangeCount");
        if (m == null || n <= 0) {
            return Reply.fail("兑换信息有误");
        }
        synchronized (r.store()) {
            JsonObject refused = Discover.spend(r, m, n, 2, "兑换" + n + "张抢客券");
            if (refused != null) {
                return refused;
            }
            int held = r.user.has("robCoupons") ? r.user.get("robCoupons").getAsInt() : 0;
            r.user.addProperty("robCoupons", held + n);
            return Reply.flag(1, "兑换成功");
        }
    }

    private static Object exchangeAdviser(Req r) {
        JsonObject floor = r.store().find("communities", "floorId", r.integer("floorId"));
        JsonObject m = material(r, "functions", 4);
        int days = r.integer("exchangeCount");
        if (floor == null || m == null || days <= 0) {
            return Reply.fail("请选择楼盘和兑换天数");
        }
        synchronized (r.store()) {
            int left = Customers.daysLeft(r, floor.get("floorId").getAsInt());
            if (left <= 0 && Customers.activeApplies(r) >= r.store().object("deploy").get("floorAdviserCount").getAsInt()) {
                return Reply.flag(0, "申请名额已满");
            }
            JsonObject refused = Discover.spend(r, m, days, 2, "兑换" + floor.get("floor").getAsString() + days + "天小区顾问");
            if (refused != null) {
                return refused;
            }
            Customers.addAdviserApply(r, floor, days);
            return Reply.flag(1, "兑换成功");
        }
    }
}
