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

    /** Days left of the agent's counsellor period on one estate (0 when none). */
    private static int daysLeft(Req r, int floorId) {
        int left = 0;
        long now = System.currentTimeMillis();
        for (JsonObject a : r.store().where("adviserApplies", "userId", r.userId())) {
            if (a.get("floorId").getAsInt() == floorId) {
                left = Math.max(left, (int) Math.ceil((a.get("endMillis").getAsLong() - now) / 86400000.0));
            }
        }
        return left;
    }

    private static Object exchangeAdviser(Req r) {
        JsonObject floor = r.store().find("communities", "floorId", r.integer("floorId"));
        JsonObject m = material(r, "functions", 4);
        int days = r.integer("exchangeCount");
        if (floor == null || m == null || days <= 0) {
            return Reply.fail("请选择楼盘和兑换天数");
        }
        synchronized (r.store()) {
            int floorId = floor.get("floorId").getAsInt();
            int left = daysLeft(r, floorId);
            int active = 0;
            for (JsonObject p : r.store().rows("communities")) {
                active += daysLeft(r, p.get("floorId").getAsInt()) > 0 ? 1 : 0;
            }
            if (left <= 0 && active >= r.store().object("deploy").get("floorAdviserCount").getAsInt()) {
                return Reply.flag(0, "申请名额已满");
            }
            JsonObject refused = Discover.spend(r, m, days, 2, "兑换" + floor.get("floor").getAsString() + days + "天小区顾问");
            if (refused != null) {
                return refused;
            }
            long start = System.currentTimeMillis() + left * 86400000L;
            JsonObject a = new JsonObject();
            a.addProperty("userId", r.userId());
            a.add("floorId", floor.get("floorId"));
            a.add("floor", floor.get("floor"));
            a.addProperty("days", days);
            a.addProperty("time", Payments.now());
            a.addProperty("endMillis", start + days * 86400000L);
            r.store().insert("adviserApplies", "applyId", a);
            return Reply.flag(1, "兑换成功");
        }
    }
}
