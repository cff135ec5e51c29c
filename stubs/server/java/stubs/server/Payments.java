package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the app's backend, payments: the BeeCloud config, bill numbers for BeeCloud, coins
 * (credited only when an order is reported paid, see {@link StubServer#billPaid}), the package
 * catalogue and buying or renewing a package with coins, robbing coupons bought with coins, the
 * quotas that follow the package, bank details, invoices and the trade records.
 */
final class Payments {
    private Payments() {
    }

    static void register(StubServer s) {
        s.on("beeCloud/getConfig.do", r -> Reply.ok(r.store().object("beeCloud")));
        s.on("fcb/member/getOrderId.do", Payments::orderId);
        s.on("fcb/member/myPackageInfo.do", Payments::packageInfo);
        s.on("fcb/member/packageChargeSaveByCoupon.do", r -> buyPackage(r, true));
        s.on("fcb/member/packageRechargeByCoupon.do", r -> buyPackage(r, false));
        s.on("fcb/member/buyWrestGuestCoupon.do", Payments::buyCoupon);
        s.on("fcb/index/getUserComboInfo.do", Payments::comboInfo);
        s.on("fcb/member/bank.do", r -> Reply.ok(r.user.has("bank") ? r.user.get("bank") : new JsonObject()));
        s.on("fcb/member/bankSave.do", Payments::bankSave);
        s.on("fcb/member/getLastReceipt.do", Payments::lastReceipt);
        s.on("fcb/member/saveReceipt.do", Payments::saveReceipt);
        s.on("fcb/member/getReceiptList.do", Payments::receiptList);
        s.on("fcb/member/packageLifeList.do", r -> records(r, "packageLives", "packageLifeList"));
        s.on("fcb/member/payRecordList.do", Payments::payRecords);
        s.on("fcb/member/userPayMoneyList.do", r -> records(r, "coinSpends", "userPayMoneyList"));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static Object orderId(Req r) {
        double money = r.num("money", 0);
        if (money <= 0) {
            return Reply.fail("请输入充值金额");
        }
        JsonObject o = new JsonObject();
        o.addProperty("orderId", "FB" + System.currentTimeMillis() + r.store().nextId("orders", "seq"));
        o.addProperty("seq", r.store().nextId("orders", "seq"));
        o.addProperty("userId", r.userId());
        o.addProperty("money", money);
        o.addProperty("paid", false);
        o.addProperty("addtime", now());
        r.store().insert("orders", "seq", o);
        JsonObject d = new JsonObject();
        d.addProperty("orderId", o.get("orderId").getAsString());
        return Reply.ok(d);
    }

    /** The payment provider reports the order paid: its money becomes the agent's coins, once. */
    static boolean paid(StubServer s, String orderId) {
        synchronized (s.store) {
            JsonObject o = s.store.find("orders", "orderId", orderId);
            if (o == null || o.get("paid").getAsBoolean()) {
                return false;
            }
            JsonObject agent = s.store.find("agents", "userId", o.get("userId").getAsInt());
            if (agent == null) {
                return false;
            }
            o.addProperty("paid", true);
            int coins = (int) Math.round(o.get("money").getAsDouble());
            agent.addProperty("fcMoney", Account.coins(agent) + coins);
            JsonObject rec = new JsonObject();
            rec.addProperty("userId", agent.get("userId").getAsInt());
            rec.addProperty("orderId", orderId);
            rec.addProperty("money", o.get("money").getAsDouble() + "");
            rec.addProperty("addtime", now());
            rec.addProperty("payment", "在线支付");
            rec.addProperty("status", "充值成功");
            rec.addProperty("type", 1);
            s.store.insert("payRecords", "recordId", rec);
            return true;
        }
    }

    private static JsonObject catalogue(Req r, String name) {
        return r.store().find("packages", "packageName", name);
    }

    private static JsonObject price(JsonObject pkg, int time) {
        for (com.google.gson.JsonElement e : pkg.getAsJsonArray("priceList")) {
            if (e.getAsJsonObject().get("time").getAsInt() == time) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Object packageInfo(Req r) {
        JsonObject a = r.user;
        int liftDay = Account.liftDay(a);
        JsonObject d = new JsonObject();
        JsonObject current = liftDay > 0 ? catalogue(r, Account.str(a, "packageName")) : null;
        d.addProperty("packageName", current == null ? "" : Account.str(a, "packageName"));
        d.addProperty("deadLine", Account.str(a, "deadLine"));
        d.addProperty("liftDay", liftDay);
        d.addProperty("isDead", liftDay > 0 ? 0 : 1);
        d.addProperty("FcMoney", Account.coins(a) + "");
        d.addProperty("updateBasic", current == null ? 0 : current.get("updateBasic").getAsInt());
        d.addProperty("houseBasic", current == null ? 0 : current.get("houseBasic").getAsInt());
        d.add("renewPackageList", current == null ? new JsonArray() : current.get("priceList"));
        JsonArray upgrades = new JsonArray();
        for (JsonObject p : r.store().rows("packages")) {
            if (current == null || !p.get("packageName").equals(current.get("packageName"))) {
                JsonObject u = p.deepCopy();
                u.addProperty("payMoney", price(p, 1) == null ? "" : price(p, 1).get("price").getAsString());
                upgrades.add(u);
            }
        }
        d.add("upgradePackageList", upgrades);
        d.add("couponList", new JsonArray());
        return Reply.ok(d);
    }

    /**
     * Renews the current package (renew) or buys another (!renew) for `time` months, paid with
     * coins. Without enough coins: flag 0 and nothing changes.
     */
    private static Object buyPackage(Req r, boolean renew) {
        JsonObject a = r.user;
        String name = r.str("packageName");
        JsonObject pkg = catalogue(r, name);
        if (pkg == null) {
            return Reply.fail("套餐不存在");
        }
        if (renew && (Account.liftDay(a) <= 0 || !name.equals(Account.str(a, "packageName")))) {
            return Reply.fail("当前没有可续费的套餐");
        }
        int time = r.integer("time");
        JsonObject p = price(pkg, time == 0 ? 1 : time);
        if (p == null) {
            return Reply.fail("套餐价格不存在");
        }
        int cost = (int) Math.round(Double.parseDouble(p.get("price").getAsString()));
        int coins = Account.coins(a);
        if (coins < cost) {
            return Reply.flag(0, "房币余额不足，请先充值");
        }
        Calendar c = Calendar.getInstance();
        c.setTime(Account.today());
        if (renew || time == 0) {
            c.add(Calendar.DAY_OF_MONTH, Account.liftDay(a));
        }
        c.add(Calendar.MONTH, time == 0 ? 1 : time);
        a.addProperty("fcMoney", coins - cost);
        a.addProperty("packageName", name);
        a.addProperty("deadLine", new SimpleDateFormat("yyyy-MM-dd 23:59:59", Locale.CHINA).format(c.getTime()));
        JsonObject life = new JsonObject();
        life.addProperty("userId", a.get("userId").getAsInt());
        life.addProperty("packageName", name);
        life.addProperty("money", cost + "");
        life.addProperty("addtime", now());
        life.addProperty("status", renew ? "续费" : "购买");
        life.addProperty("type", renew ? "续费" : "购买");
        r.store().insert("packageLives", "recordId", life);
        spend(r, cost, name);
        return Reply.flag(1, renew ? "续费成功" : "购买成功");
    }

    static void spend(Req r, int cost, String what) {
        JsonObject s = new JsonObject();
        s.addProperty("userId", r.user.get("userId").getAsInt());
        s.addProperty("money", cost + "");
        s.addProperty("consumeType", what);
        s.addProperty("addTime", now());
        s.addProperty("moneyId", r.store().nextId("coinSpends", "moneyId"));
        r.store().insert("coinSpends", "moneyId", s);
    }

    private static Object buyCoupon(Req r) {
        int count = r.integer("count");
        if (count <= 0) {
            return Reply.fail("请选择购买数量");
        }
        int cost = r.store().object("deploy").get("robCouponPrice").getAsInt() * count;
        int coins = Account.coins(r.user);
        if (coins < cost) {
            return Reply.fail("房币余额不足，请先充值");
        }
        r.user.addProperty("fcMoney", coins - cost);
        r.user.addProperty("robCoupons", (r.user.has("robCoupons") ? r.user.get("robCoupons").getAsInt() : 0) + count);
        spend(r, cost, "抢客券");
        return Reply.ok();
    }

    /** The agent's houses in a listing table (tables of later parts; none yet means 0). */
    static int houses(Req r, String table) {
        return r.store().where(table, "userId", r.userId()).size();
    }

    /** Quotas: the package's when one is running, else the free ones; minus today's use. */
    private static Object comboInfo(Req r) {
        JsonObject a = r.user;
        JsonObject free = r.store().object("freeQuota");
        JsonObject pkg = Account.liftDay(a) > 0 ? catalogue(r, Account.str(a, "packageName")) : null;
        int houseLimit = pkg != null ? pkg.get("houseBasic").getAsInt() : free.get("houseLimit").getAsInt();
        int updateLimit = pkg != null ? pkg.get("updateBasic").getAsInt() : free.get("updateLimit").getAsInt();
        int total = houses(r, "secondHouses") + houses(r, "rentHouses");
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        int todayUpdate = day.equals(Account.str(a, "updateDay")) ? a.get("updatesToday").getAsInt() : 0;
        int todayAdd = day.equals(Account.str(a, "publishDay")) ? a.get("publishesToday").getAsInt() : 0;
        JsonObject d = new JsonObject();
        d.addProperty("houseLimit", houseLimit);
        d.addProperty("totalEffect", pkg != null ? houseLimit : free.get("totalEffect").getAsInt());
        d.addProperty("updateLimit", updateLimit);
        d.addProperty("todayUpdate", Math.max(0, updateLimit - todayUpdate));
        d.addProperty("remainderUpdate", Math.max(0, updateLimit - todayUpdate));
        d.addProperty("remainderPublish", Math.max(0, houseLimit - total));
        d.addProperty("todayAdd", todayAdd);
        d.addProperty("houseTotal", total);
        d.addProperty("urgentLimit", free.get("urgentLimit").getAsInt());
        d.addProperty("urgent", 0);
        d.addProperty("pwValid", 1);
        d.addProperty("realShot", 0);
        d.addProperty("realShotUrl", r.server.baseUrl() + "h5/realShotApply");
        d.addProperty("weiXinFollow", Account.str(a, "weChatImg").isEmpty() ? 0 : 1);
        d.addProperty("uploadVideo", pkg != null ? 1 : free.get("uploadVideo").getAsInt());
        d.addProperty("upVideoCountToday", free.get("upVideoCountToday").getAsInt());
        d.addProperty("upVideoCount", free.get("upVideoCountToday").getAsInt());
        d.addProperty("myMoney", Account.coins(a));
        d.addProperty("mobile", Account.str(a, "mobile"));
        d.addProperty("myCustomerCount", houses(r, "customers"));
        d.addProperty("yesterdayHits", 0);
        d.addProperty("sysMsgCount", 0);
        d.addProperty("noticeCount", r.store().rows("pushMsgs").size());
        r.server.sessions.addTokens(a.get("userId").getAsInt(), d);
        d.remove("fccsRefreshToken");
        return Reply.ok(d);
    }

    private static Object bankSave(Req r) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"bankNumber", "bankAccount", "bankName", "bankSubName"}) {
            if (r.str(k).isEmpty()) {
                return Reply.fail("请填写完整的银行信息");
            }
            b.addProperty(k, r.str(k));
        }
        r.user.add("bank", b);
        return Reply.ok();
    }

    private static final String[] RECEIPT_KEYS = {"receiptTitle", "taxNumber", "posAddress", "postName", "posPhone",
            "eMail", "regAddress", "regPhone", "regBank", "regBankAccount"};

    private static Object lastReceipt(Req r) {
        List<JsonObject> mine = r.store().where("receipts", "userId", r.userId());
        return Reply.ok(mine.isEmpty() ? new JsonObject() : mine.get(mine.size() - 1));
    }

    /** Asks for an invoice over the coins paid in and not yet invoiced. */
    private static Object saveReceipt(Req r) {
        int sort = r.integer("receiptSort");
        if (r.str("receiptTitle").isEmpty() || (sort != 2 && r.str("posAddress").isEmpty()) || (sort == 1 && r.str("taxNumber").isEmpty())) {
            return Reply.fail("请填写完整的发票信息");
        }
        double open = 0;
        for (JsonObject p : r.store().where("payRecords", "userId", r.userId())) {
            if (!p.has("receiptId")) {
                open += Double.parseDouble(p.get("money").getAsString());
            }
        }
        if (open <= 0) {
            return Reply.fail("没有可开发票的金额");
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", r.userId());
        rec.addProperty("receiptSort", sort);
        rec.addProperty("receiptSortStr", sort == 1 ? "纸质发票" : sort == 2 ? "电子发票" : "增值税专用发票");
        for (String k : RECEIPT_KEYS) {
            rec.addProperty(k, r.str(k));
        }
        rec.addProperty("money", open + "");
        rec.addProperty("addtime", now());
        rec.addProperty("receiptStatus", 1);
        rec.addProperty("status", "待开具");
        rec = r.store().insert("receipts", "receiptId", rec);
        for (JsonObject p : r.store().where("payRecords", "userId", r.userId())) {
            if (!p.has("receiptId")) {
                p.add("receiptId", rec.get("receiptId"));
            }
        }
        return Reply.ok();
    }

    /** The agent's records of a table, newest first, paged under listKey. */
    private static Object records(Req r, String table, String listKey) {
        List<JsonObject> mine = new ArrayList<>(r.store().where(table, "userId", r.userId()));
        Collections.reverse(mine);
        return Reply.ok(Reply.page(mine, r, listKey));
    }

    /** The agent's invoices, with sumMoney: the coins paid in and not yet invoiced. */
    private static Object receiptList(Req r) {
        JsonObject d = ((JsonObject) records(r, "receipts", "receiptList")).getAsJsonObject("data");
        double open = 0;
        for (JsonObject p : r.store().where("payRecords", "userId", r.userId())) {
            if (!p.has("receiptId")) {
                open += Double.parseDouble(p.get("money").getAsString());
            }
        }
        d.addProperty("sumMoney", open == 0 ? "0" : open + "");
        return Reply.ok(d);
    }

    private static Object payRecords(Req r) {
        JsonObject d = ((JsonObject) records(r, "payRecords", "payRecordList")).getAsJsonObject("data");
        double sum = 0;
        for (JsonObject p : r.store().where("payRecords", "userId", r.userId())) {
            sum += Double.parseDouble(p.get("money").getAsString());
        }
        d.addProperty("sumMoney", sum + "");
        return Reply.ok(d);
    }
}
