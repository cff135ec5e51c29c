package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the app's backend, the verified-house desk (fcb/seller/sale/*) and the shared
 * listings (fcb/fjl/sale/*): the agent's bond, owners' verified listings, perches (seats held for N
 * days), viewings, deals with their confirmation, progress and brokerage, comments; shared
 * listings with their perches, look fees and deal reports.
 * Everything is paid in coins, which come only from a BeeCloud order reported paid
 * ({@link StubServer#billPaid}): the bond, a perch, a look fee and the brokerage are refused
 * without enough coins. The desk answers only an agent whose bond is paid.
 * The owners' side (another app) is here only as {@link #sellerConfirms}, an in-process call.
 */
public final class CheckTrue {
    static final int BOND_MONEY = 500;
    static final int SEIZE_PRICE = 10;
    static final int SEATS = 3;
    static final int[] SEIZE_DAYS = {3, 7, 15, 30};
    static final String SALE_BUY_RATIO = "0.01";
    static final int FJL_SEIZE_PRICE = 20;
    static final int FJL_TOP_PRICE = 50;
    static final int FJL_TOP_SEATS = 1;

    private CheckTrue() {
    }

    static void register(StubServer s) {
        seed(s.store);
        s.on("fcb/seller/sale/getAgencyBond.do", CheckTrue::bond);
        s.on("fcb/seller/sale/agencyBondSave.do", CheckTrue::bondSave);
        s.on("fcb/seller/sale/sellerSaleFilter.do", CheckTrue::filter);
        s.on("fcb/seller/sale/sellerSaleDetail.do", CheckTrue::detail);
        s.on("fcb/seller/sale/sellerSaleList.do", r -> bonded(r, () -> saleList(r)));
        s.on("fcb/seller/sale/sellerSaleAgency.do", r -> bonded(r, () -> perchInfo(r)));
        s.on("fcb/seller/sale/sellerSaleAgencySave.do", r -> bonded(r, () -> perch(r)));
        s.on("fcb/seller/sale/sellerSaleAgencyList.do", r -> bonded(r, () -> perchList(r)));
        s.on("fcb/seller/sale/sellerSaleLookSave.do", r -> bonded(r, () -> lookSave(r)));
        s.on("fcb/seller/sale/sellerSaleLookList.do", r -> bonded(r, () -> lookList(r)));
        s.on("fcb/seller/sale/usersAgencyCommentSave.do", r -> bonded(r, () -> commentSave(r)));
        s.on("fcb/seller/sale/sellerSaleCommentList.do", r -> bonded(r, () -> commentList(r)));
        s.on("fcb/seller/sale/sellerSaleCloseSave.do", r -> bonded(r, () -> closeSave(r)));
        s.on("fcb/seller/sale/sellerSaleCloseList.do", r -> bonded(r, () -> closeList(r)));
        s.on("fcb/seller/sale/sellerSaleCloseConfirm.do", r -> bonded(r, () -> closeDetail(r)));
        s.on("fcb/seller/sale/sellerSaleCloseFlow.do", r -> bonded(r, () -> closeDetail(r)));
        s.on("fcb/seller/sale/sellerSalePay.do", r -> bonded(r, () -> closeDetail(r)));
        s.on("fcb/seller/sale/sellerSaleCloseConfirmSave.do", r -> bonded(r, () -> closeConfirm(r)));
        s.on("fcb/seller/sale/sellerSaleCloseFlowSave.do", r -> bonded(r, () -> closeFlow(r)));
        s.on("fcb/seller/sale/sellerSalePaySave.do", r -> bonded(r, () -> payBrokerage(r)));
        s.on("fcb/fjl/sale/fjlSaleFilter.do", CheckTrue::fjlFilter);
        s.on("fcb/fjl/sale/fjlSaleList.do", CheckTrue::fjlList);
        s.on("fcb/fjl/sale/fjlSaleDetail.do", CheckTrue::fjlDetail);
        s.on("fcb/fjl/sale/fjlSaleAgency.do", CheckTrue::fjlPerchInfo);
        s.on("fcb/fjl/sale/addFjlSaleAgency.do", CheckTrue::fjlPerch);
        s.on("fcb/fjl/sale/addFjlSaleAgencyLook.do", CheckTrue::fjlLook);
        s.on("fcb/fjl/sale/addFjlSaleClose.do", CheckTrue::fjlClose);
    }

    // ---- in-process: the owner's side ----

    /** The owner confirms the deal in the owners' app; answers false when there is no such deal. */
    public static boolean sellerConfirms(StubServer s, int saleCloseId) {
        synchronized (s.store) {
            JsonObject c = s.store.find("sellerCloses", "saleCloseId", saleCloseId);
            if (c == null) {
                return false;
            }
            c.addProperty("sConfirm", 1);
            c.addProperty("sconfirmBrief", "卖方已确认成交");
            return true;
        }
    }

    // ---- seed: owners' verified listings and shared listings, one of each per seeded community ----

    private static void seed(Store st) {
        JsonObject opt = st.object("houseOption");
        List<JsonObject> communities = st.rows("communities");
        String[] frames = {"3室2厅1卫", "2室1厅1卫", "4室2厅2卫"};
        String[] owners = {"张先生", "李女士", "赵先生"};
        for (int i = 0; i < communities.size() && i < 3; i++) {
            JsonObject c = communities.get(i);
            double area = 89 + 20 * i;
            int unit = c.getAsJsonArray("prices").get(c.getAsJsonArray("prices").size() - 1).getAsInt();
            int total = (int) Math.round(area * unit / 10000);
            JsonObject d = opt.getAsJsonArray("decorationDegreeList").get(i % 4).getAsJsonObject();
            JsonObject h = new JsonObject();
            h.addProperty("city", c.get("city").getAsInt());
            h.addProperty("floorId", c.get("floorId").getAsInt());
            h.addProperty("floor", c.get("floor").getAsString());
            h.addProperty("community", c.get("floor").getAsString());
            h.addProperty("areaId", c.get("areaId").getAsString());
            h.addProperty("areaName", c.get("areaName").getAsString());
            h.addProperty("address", c.get("address").getAsString());
            h.addProperty("title", c.get("floor").getAsString() + " " + frames[i] + " 业主直售");
            h.addProperty("houseFrame", frames[i]);
            h.addProperty("buildArea", (int) area + "㎡");
            h.addProperty("area", area);
            h.addProperty("price", total + "万");
            h.addProperty("totalPrice", total);
            h.addProperty("averagePrice", unit + "元/㎡");
            h.addProperty("layer", (3 + i) + "/18层");
            h.addProperty("direction", "南北");
            h.addProperty("decorationDegree", d.get("name").getAsString());
            h.addProperty("decorationDegreeId", d.get("optionId").getAsInt());
            h.addProperty("buildingType", "高层");
            h.addProperty("houseUse", "住宅");
            h.addProperty("houseAge", (2010 + i) + "年");
            h.addProperty("roomNo", (i + 1) + "幢" + (301 + i) + "室");
            h.addProperty("explain", "业主自售，房源已核验");
            h.addProperty("sName", owners[i]);
            h.addProperty("sMobile", "1390000000" + (i + 1));
            h.addProperty("saleAgency", "0.5");
            h.addProperty("addTime", Payments.now());
            JsonArray imgs = new JsonArray();
            for (int k = 1; k <= 2; k++) {
                imgs.add("img/sale-" + (i + 1) + "-" + k + ".png");
            }
            h.add("imgList", imgs);
            JsonObject sale = h.deepCopy();
            if (st.rows("sellerSales").size() < 3) {
                st.insert("sellerSales", "saleId", sale);
            }
            JsonObject fjl = h.deepCopy();
            fjl.addProperty("lookMoney", 5);
            fjl.addProperty("backMoney", "200");
            if (st.rows("fjlSales").size() < 3) {
                st.insert("fjlSales", "saleId", fjl);
            }
        }
    }

    // ---- helpers ----

    private interface Body {
        Object get() throws Exception;
    }

    private static boolean hasBond(JsonObject agent) {
        return agent.has("agencyBond") && agent.get("agencyBond").getAsInt() == 1;
    }

    private static Object bonded(Req r, Body b) throws Exception {
        if (!hasBond(r.user)) {
            return Reply.fail("请先缴纳保证金");
        }
        return b.get();
    }

    private static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? Store.text(o.get(k)) : "";
    }

    private static int i(JsonObject o, String k) {
        try {
            return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Account.today());
    }

    private static String plusDays(int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(Account.today());
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    /** The perches still running (their deadline not passed) in a table, for a sale or an agent. */
    private static List<JsonObject> running(Req r, String table, String key, Object value) {
        String day = today();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : r.store().where(table, key, value)) {
            if (s(p, "deadline").compareTo(day) >= 0) {
                out.add(p);
            }
        }
        return out;
    }

    private static JsonObject myPerch(Req r, String table, int saleId) {
        for (JsonObject p : running(r, table, "saleId", saleId)) {
            if (i(p, "userId") == r.userId()) {
                return p;
            }
        }
        return null;
    }

    /** Takes cost coins from the agent; false (and nothing changes) when the balance is short. */
    private static boolean charge(Req r, int cost, String what) {
        synchronized (r.store()) {
            int coins = Account.coins(r.user);
            if (coins < cost) {
                return false;
            }
            r.user.addProperty("fcMoney", coins - cost);
            Payments.spend(r, cost, what);
            return true;
        }
    }

    private static String pic(Req r, JsonObject sale) {
        JsonArray imgs = sale.getAsJsonArray("imgList");
        return imgs == null || imgs.size() == 0 ? "" : r.server.baseUrl() + imgs.get(0).getAsString();
    }

    private static JsonArray imgs(Req r, JsonObject sale) {
        JsonArray out = new JsonArray();
        for (com.google.gson.JsonElement e : sale.getAsJsonArray("imgList")) {
            out.add(r.server.baseUrl() + e.getAsString());
        }
        return out;
    }

    /** A verified listing as the lists show it (AllHouse, perch and look rows share these keys). */
    private static JsonObject saleRow(Req r, JsonObject sale) {
        int saleId = i(sale, "saleId");
        JsonObject o = new JsonObject();
        o.addProperty("saleId", saleId);
        o.addProperty("pic", pic(r, sale));
        o.addProperty("picCount", sale.getAsJsonArray("imgList").size());
        for (String k : new String[]{"price", "houseFrame", "floor", "community", "areaName", "buildArea", "layer",
                "decorationDegree", "saleAgency", "averagePrice", "sName", "sMobile"}) {
            o.addProperty(k, s(sale, k));
        }
        o.addProperty("agencyLastCount", SEATS - running(r, "sellerSeizes", "saleId", saleId).size());
        o.addProperty("isAgency", myPerch(r, "sellerSeizes", saleId) != null ? 1 : 0);
        return o;
    }

    private static boolean between(double v, String low, String high) {
        try {
            if (!low.isEmpty() && v < Double.parseDouble(low)) {
                return false;
            }
            return high.isEmpty() || v <= Double.parseDouble(high);
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /** The search of SearchActivity: keyword, area, decoration, seats, price (万) and area (㎡) ranges. */
    private static boolean matches(Req r, JsonObject sale) {
        if (i(sale, "city") != r.city()) {
            return false;
        }
        String kw = r.str("keyword");
        if (!kw.isEmpty() && !s(sale, "floor").contains(kw) && !s(sale, "title").contains(kw) && !s(sale, "address").contains(kw)) {
            return false;
        }
        if (!r.str("areaId").isEmpty() && !r.str("areaId").equals(s(sale, "areaId"))) {
            return false;
        }
        if (r.integer("decorationDegreeId") > 0 && r.integer("decorationDegreeId") != i(sale, "decorationDegreeId")) {
            return false;
        }
        int left = SEATS - running(r, "sellerSeizes", "saleId", i(sale, "saleId")).size();
        if ((r.integer("agencySeat") == 1 && left <= 0) || (r.integer("agencySeat") == 2 && left > 0)) {
            return false;
        }
        return between(sale.get("totalPrice").getAsDouble(), r.str("priceLow"), r.str("priceHigh"))
                && between(sale.get("area").getAsDouble(), r.str("buildAreaLow"), r.str("buildAreaHigh"));
    }

    private static JsonObject sale(Req r, int saleId) {
        return r.store().find("sellerSales", "saleId", saleId);
    }

    // ---- the bond ----

    private static Object bond(Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("agencyBondMoney", BOND_MONEY);
        d.addProperty("agencyBond", hasBond(r.user) ? 1 : 0);
        d.addProperty("saleBuyRatio", SALE_BUY_RATIO);
        return Reply.ok(d);
    }

    /** After the bill is paid: the bond is taken from the coins the paid order brought. */
    private static Object bondSave(Req r) {
        if (hasBond(r.user)) {
            return Reply.flag(1, "保证金已缴纳");
        }
        if (!charge(r, BOND_MONEY, "保证金")) {
            return Reply.flag(0, "保证金未支付，请先完成支付");
        }
        r.user.addProperty("agencyBond", 1);
        return Reply.flag(1, "保证金缴纳成功");
    }

    // ---- listings ----

    private static Object filter(Req r) {
        JsonObject d = new JsonObject();
        // Each list opens with "any", which the search screens preselect.
        JsonArray areas = new JsonArray();
        JsonObject anyArea = new JsonObject();
        anyArea.addProperty("areaId", "");
        anyArea.addProperty("areaName", "不限");
        areas.add(anyArea);
        for (JsonObject a : r.store().where("areas", "city", r.city())) {
            JsonObject o = new JsonObject();
            o.addProperty("areaId", s(a, "areaId"));
            o.addProperty("areaName", s(a, "area"));
            areas.add(o);
        }
        d.add("areaList", areas);
        JsonArray deco = new JsonArray();
        JsonObject anyDeco = new JsonObject();
        anyDeco.addProperty("key", "不限");
        anyDeco.addProperty("value", 0);
        deco.add(anyDeco);
        for (com.google.gson.JsonElement e : r.store().object("houseOption").getAsJsonArray("decorationDegreeList")) {
            JsonObject o = new JsonObject();
            o.addProperty("key", e.getAsJsonObject().get("name").getAsString());
            o.addProperty("value", e.getAsJsonObject().get("optionId").getAsInt());
            deco.add(o);
        }
        d.add("decorationDegreeList", deco);
        JsonArray seats = new JsonArray();
        String[] names = {"不限", "有空位", "已满"};
        for (int k = 0; k < names.length; k++) {
            JsonObject o = new JsonObject();
            o.addProperty("key", names[k]);
            o.addProperty("value", k);
            seats.add(o);
        }
        d.add("agencySeatList", seats);
        return Reply.ok(d);
    }

    private static Object saleList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sale : r.store().rows("sellerSales")) {
            if (matches(r, sale)) {
                rows.add(saleRow(r, sale));
            }
        }
        return Reply.ok(Reply.page(rows, r, "sellerSaleList"));
    }

    private static Object detail(Req r) {
        JsonObject sale = sale(r, r.integer("saleId"));
        if (sale == null) {
            return Reply.fail("房源不存在");
        }
        JsonObject d = new JsonObject();
        for (String k : new String[]{"title", "floor", "addTime", "price", "averagePrice", "buildArea", "houseFrame",
                "layer", "direction", "decorationDegree", "buildingType", "houseUse", "areaName", "houseAge", "address",
                "explain", "roomNo"}) {
            d.addProperty(k, s(sale, k));
        }
        d.addProperty("updateTime", s(sale, "addTime"));
        d.addProperty("houseNumber", s(sale, "roomNo"));
        d.add("imgList", imgs(r, sale));
        JsonArray seizes = new JsonArray();
        for (JsonObject p : running(r, "sellerSeizes", "saleId", i(sale, "saleId"))) {
            JsonObject o = new JsonObject();
            o.addProperty("addTime", s(p, "addTime"));
            o.addProperty("name", s(p, "name"));
            seizes.add(o);
        }
        d.add("sellerSaleAgencyList", seizes);
        JsonArray looks = new JsonArray();
        for (JsonObject l : r.store().where("sellerLooks", "saleId", i(sale, "saleId"))) {
            JsonObject o = new JsonObject();
            o.addProperty("lookDate", s(l, "lookDate"));
            o.addProperty("lookInfo", s(l, "lookInfo"));
            looks.add(o);
        }
        d.add("sellerSaleLookList", looks);
        return Reply.ok(d);
    }

    // ---- perches ----

    private static Object perchInfo(Req r) {
        if (r.has("saleId")) {
            JsonObject sale = sale(r, r.integer("saleId"));
            if (sale == null) {
                return Reply.fail("房源不存在");
            }
            if (myPerch(r, "sellerSeizes", i(sale, "saleId")) != null) {
                return Reply.fail("您已占位该房源");
            }
            if (running(r, "sellerSeizes", "saleId", i(sale, "saleId")).size() >= SEATS) {
                return Reply.fail("该房源占位已满");
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("fcMoney", Account.coins(r.user) + "");
        d.addProperty("seizeSalePrice", SEIZE_PRICE + "");
        JsonArray days = new JsonArray();
        for (int k : SEIZE_DAYS) {
            days.add(k);
        }
        d.add("seizeDayList", days);
        return Reply.ok(d);
    }

    private static Object perch(Req r) {
        JsonObject sale = sale(r, r.integer("saleId"));
        if (sale == null) {
            return Reply.fail("请选择房源");
        }
        int days = r.integer("seizeDay");
        boolean known = false;
        for (int k : SEIZE_DAYS) {
            known |= k == days;
        }
        if (!known) {
            return Reply.fail("请选择占位天数");
        }
        int saleId = i(sale, "saleId");
        if (myPerch(r, "sellerSeizes", saleId) != null) {
            return Reply.flag(0, "您已占位该房源");
        }
        if (running(r, "sellerSeizes", "saleId", saleId).size() >= SEATS) {
            return Reply.flag(0, "该房源占位已满");
        }
        if (!charge(r, days * SEIZE_PRICE, "核真房源占位")) {
            return Reply.flag(0, "房币余额不足，请先充值");
        }
        r.store().insert("sellerSeizes", "seizeId", seat(r, saleId, days));
        return Reply.flag(1, "占位成功");
    }

    /** The agent's seat on a listing for some days, as the seat lists read it. */
    private static JsonObject seat(Req r, int saleId, int days) {
        JsonObject p = new JsonObject();
        p.addProperty("saleId", saleId);
        p.addProperty("userId", r.userId());
        p.addProperty("name", Account.str(r.user, "trueUsername"));
        p.addProperty("seizeDay", days);
        p.addProperty("addTime", Payments.now());
        p.addProperty("deadline", plusDays(days));
        return p;
    }

    private static Object perchList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : running(r, "sellerSeizes", "userId", r.userId())) {
            JsonObject sale = sale(r, i(p, "saleId"));
            if (sale != null && matches(r, sale)) {
                JsonObject o = saleRow(r, sale);
                o.addProperty("agencySurplus", java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(),
                        java.time.LocalDate.parse(s(p, "deadline"))) + "");
                rows.add(o);
            }
        }
        Collections.reverse(rows);
        return Reply.ok(Reply.page(rows, r, "sellerSaleAgencyList"));
    }

    // ---- viewings and comments ----

    private static Object lookSave(Req r) {
        JsonObject sale = sale(r, r.integer("saleId"));
        if (sale == null) {
            return Reply.fail("请选择房源");
        }
        if (r.str("lookDate").isEmpty() || r.str("buyName").isEmpty() || r.str("buyMobile").isEmpty()) {
            return Reply.fail("请填写完整的带看信息");
        }
        JsonObject l = new JsonObject();
        l.addProperty("saleId", i(sale, "saleId"));
        l.addProperty("userId", r.userId());
        for (String k : new String[]{"lookDate", "buyName", "buyMobile", "aBrief"}) {
            l.addProperty(k, r.str(k));
        }
        l.addProperty("lookInfo", Account.str(r.user, "trueUsername") + "带" + r.str("buyName") + "看房");
        l.addProperty("isComment", 0);
        l.addProperty("addTime", Payments.now());
        r.store().insert("sellerLooks", "lookId", l);
        return Reply.flag(1, "带看记录已提交");
    }

    private static JsonObject close(Req r, int saleId) {
        for (JsonObject c : r.store().where("sellerCloses", "saleId", saleId)) {
            if (i(c, "userId") == r.userId()) {
                return c;
            }
        }
        return null;
    }

    private static Object lookList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : r.store().where("sellerLooks", "userId", r.userId())) {
            JsonObject sale = sale(r, i(l, "saleId"));
            if (sale == null || !matches(r, sale)) {
                continue;
            }
            JsonObject o = saleRow(r, sale);
            for (String k : new String[]{"lookId", "lookDate", "buyName", "buyMobile", "aBrief", "lookInfo", "isComment"}) {
                o.add(k, l.get(k));
            }
            JsonObject c = close(r, i(sale, "saleId"));
            o.addProperty("look", 1);
            o.addProperty("lookStr", "已带看");
            o.addProperty("checkage", c == null ? 1 : 0);
            o.addProperty("saleCloseId", c == null ? 0 : i(c, "saleCloseId"));
            o.addProperty("state", c == null ? 0 : 1);
            o.addProperty("stateStr", c == null ? "已带看" : "已成交");
            rows.add(o);
        }
        Collections.reverse(rows);
        return Reply.ok(Reply.page(rows, r, "sellerSaleLookList"));
    }

    private static Object commentSave(Req r) {
        JsonObject l = r.store().find("sellerLooks", "lookId", r.integer("lookId"));
        if (l == null || i(l, "userId") != r.userId()) {
            return Reply.fail("带看记录不存在");
        }
        if (i(l, "isComment") > 0) {
            return Reply.flag(0, "您已评价过");
        }
        int score = r.integer("commentScore");
        if (score < 1 || score > 5) {
            return Reply.fail("请选择评分");
        }
        JsonObject sale = sale(r, i(l, "saleId"));
        JsonObject c = new JsonObject();
        c.addProperty("lookId", i(l, "lookId"));
        c.addProperty("userId", r.userId());
        c.addProperty("sname", s(sale, "sName"));
        c.addProperty("community", s(sale, "community"));
        c.addProperty("commentScore", score);
        c.addProperty("comments", r.str("comments"));
        c.addProperty("addtime", Payments.now());
        r.store().insert("sellerComments", "commentId", c);
        l.addProperty("isComment", 1);
        return Reply.flag(1, "评价成功");
    }

    /** query 1: what owners wrote of this agent (with the average); 2: what this agent wrote. */
    private static Object commentList(Req r) {
        List<JsonObject> rows = new ArrayList<>(r.store().where("sellerComments",
                r.integer("query") == 2 ? "userId" : "aboutUserId", r.userId()));
        Collections.reverse(rows);
        JsonObject d = Reply.page(rows, r, "commentList");
        d.add("pageInfo", d.remove("page"));
        double sum = 0;
        for (JsonObject c : rows) {
            sum += i(c, "commentScore");
        }
        d.addProperty("starLevel", rows.isEmpty() ? "5" : String.format(Locale.CHINA, "%.1f", sum / rows.size()));
        return Reply.ok(d);
    }

    // ---- deals ----

    private static Object closeSave(Req r) {
        JsonObject sale = sale(r, r.integer("saleId"));
        if (sale == null) {
            return Reply.fail("请选择房源");
        }
        if (r.str("buyName").isEmpty() || r.str("buyMobile").isEmpty() || r.str("pactDate").isEmpty()
                || r.num("price", 0) <= 0 || r.num("brokerageSum", 0) <= 0) {
            return Reply.fail("请填写完整的成交信息");
        }
        JsonObject c = close(r, i(sale, "saleId"));
        if (c != null && i(c, "isPay") == 1) {
            return Reply.flag(0, "该成交已结案");
        }
        if (c == null) {
            c = new JsonObject();
            c.addProperty("saleId", i(sale, "saleId"));
            c.addProperty("userId", r.userId());
            c.addProperty("addTime", Payments.now());
            c.addProperty("transactionFlowId", "");
            c.addProperty("transactionFlow", "");
            c.addProperty("isPay", 0);
            r.store().insert("sellerCloses", "saleCloseId", c);
        }
        c.addProperty("pactDate", r.str("pactDate"));
        c.addProperty("buyName", r.str("buyName"));
        c.addProperty("buyMobile", r.str("buyMobile"));
        c.addProperty("buyPrice", r.str("price") + "万");
        c.addProperty("brokerageSum", r.str("brokerageSum") + "元");
        c.addProperty("aConfirm", 1);
        c.addProperty("sConfirm", 0);
        c.addProperty("sconfirmBrief", "等待卖方确认");
        return Reply.flag(1, "成交信息已提交，等待卖方确认");
    }

    private static double money(JsonObject c, String k) {
        String v = s(c, k).replaceAll("[^0-9.]", "");
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** The buyer side's share of the brokerage (the listing's saleAgency) and the seller side's. */
    private static JsonObject closeData(Req r, JsonObject c) {
        JsonObject sale = sale(r, i(c, "saleId"));
        double sum = money(c, "brokerageSum");
        double share = Double.parseDouble(s(sale, "saleAgency"));
        JsonObject d = new JsonObject();
        for (String k : new String[]{"saleCloseId", "saleId", "pactDate", "buyName", "buyMobile", "buyPrice",
                "brokerageSum", "aConfirm", "sConfirm", "sconfirmBrief", "transactionFlow", "transactionFlowId", "isPay"}) {
            d.add(k, c.get(k));
        }
        for (String k : new String[]{"saleAgency", "community", "roomNo", "buildArea", "sName", "sMobile"}) {
            d.addProperty(k, s(sale, k));
        }
        d.addProperty("brokerageGet", String.format(Locale.CHINA, "%.2f元", sum * share));
        d.addProperty("brokerage", String.format(Locale.CHINA, "%.2f元", sum * (1 - share)));
        JsonArray flow = new JsonArray();
        String[] steps = {"签订合同", "缴纳首付", "办理贷款", "过户", "交房"};
        for (int k = 0; k < steps.length; k++) {
            JsonObject o = new JsonObject();
            o.addProperty("name", steps[k]);
            o.addProperty("tid", k + 1);
            flow.add(o);
        }
        d.add("transactionFlowList", flow);
        return d;
    }

    private static JsonObject myClose(Req r) {
        JsonObject c = r.store().find("sellerCloses", "saleCloseId", r.integer("saleCloseId"));
        return c != null && i(c, "userId") == r.userId() ? c : null;
    }

    private static Object closeDetail(Req r) {
        JsonObject c = myClose(r);
        return c == null ? Reply.fail("成交记录不存在") : Reply.ok(closeData(r, c));
    }

    private static Object closeList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        double paid = 0;
        for (JsonObject c : r.store().where("sellerCloses", "userId", r.userId())) {
            JsonObject sale = sale(r, i(c, "saleId"));
            JsonObject o = saleRow(r, sale);
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : closeData(r, c).entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
            o.addProperty("sConfirmBrief", s(c, "sconfirmBrief"));
            int operate;
            String state;
            if (i(c, "isPay") == 1) {
                operate = 0;
                state = "已结案";
                paid += money(closeData(r, c), "brokerage");
            } else if (i(c, "sConfirm") == 1 && i(c, "aConfirm") == 1) {
                operate = 3;
                state = "待支付卖方佣金";
            } else if (i(c, "sConfirm") == 1) {
                operate = 1;
                state = "待确认";
            } else {
                operate = 2;
                state = "待卖方确认";
            }
            o.addProperty("operate", operate);
            o.addProperty("state", operate);
            o.addProperty("stateStr", state);
            rows.add(o);
        }
        Collections.reverse(rows);
        JsonObject d = Reply.page(rows, r, "sellerSaleCloseList");
        d.addProperty("money", String.format(Locale.CHINA, "%.2f", paid));
        return Reply.ok(d);
    }

    private static Object closeConfirm(Req r) {
        JsonObject c = myClose(r);
        if (c == null) {
            return Reply.fail("成交记录不存在");
        }
        if (r.integer("confirm", 1) != 1) {
            return Reply.flag(0, "未确认成交");
        }
        c.addProperty("aConfirm", 1);
        return Reply.flag(1, "已确认成交");
    }

    private static Object closeFlow(Req r) {
        JsonObject c = myClose(r);
        if (c == null) {
            return Reply.fail("成交记录不存在");
        }
        c.addProperty("transactionFlowId", r.str("transactionFlowId"));
        c.addProperty("transactionFlow", r.str("transactionFlow"));
        return Reply.flag(1, "交易进度已保存");
    }

    /** The seller side's brokerage, from the coins the paid order brought. */
    private static Object payBrokerage(Req r) {
        JsonObject c = myClose(r);
        if (c == null) {
            return Reply.fail("成交记录不存在");
        }
        if (i(c, "isPay") == 1) {
            return Reply.flag(0, "佣金已支付");
        }
        if (i(c, "sConfirm") != 1 || i(c, "aConfirm") != 1) {
            return Reply.flag(0, "成交尚未双方确认");
        }
        int cost = (int) Math.ceil(money(closeData(r, c), "brokerage"));
        if (!charge(r, cost, "卖方佣金")) {
            return Reply.flag(0, "佣金未支付，请先完成支付");
        }
        c.addProperty("isPay", 1);
        c.addProperty("sconfirmBrief", "佣金已支付");
        return Reply.flag(1, "佣金支付成功");
    }

    // ---- shared listings ----

    private static Object fjlFilter(Req r) {
        JsonObject d = ((JsonObject) filter(r)).getAsJsonObject("data");
        d.remove("decorationDegreeList");
        JsonArray orders = new JsonArray();
        String[][] o = {{"默认排序", "0"}, {"总价从低到高", "1"}, {"总价从高到低", "2"}};
        for (String[] kv : o) {
            JsonObject e = new JsonObject();
            e.addProperty("key", kv[0]);
            e.addProperty("value", kv[1]);
            orders.add(e);
        }
        d.add("userOrderList", orders);
        for (com.google.gson.JsonElement e : d.getAsJsonArray("agencySeatList")) {
            e.getAsJsonObject().addProperty("value", e.getAsJsonObject().get("value").getAsInt() + "");
        }
        return Reply.ok(d);
    }

    private static JsonObject fjlRow(Req r, JsonObject sale) {
        int saleId = i(sale, "saleId");
        List<JsonObject> seizes = running(r, "fjlSeizes", "saleId", saleId);
        JsonObject o = new JsonObject();
        o.addProperty("saleId", saleId);
        o.addProperty("floorId", i(sale, "floorId"));
        o.addProperty("photo", pic(r, sale));
        for (String k : new String[]{"title", "floor", "price", "averagePrice", "buildArea", "houseFrame", "layer", "backMoney"}) {
            o.addProperty(k, s(sale, k));
        }
        o.addProperty("decorationdegree", s(sale, "decorationDegree"));
        o.addProperty("addtime", s(sale, "addTime"));
        o.addProperty("factseizeMoney", FJL_SEIZE_PRICE + "");
        String fastest = "";
        for (JsonObject p : seizes) {
            if (fastest.isEmpty() || s(p, "deadline").compareTo(fastest) < 0) {
                fastest = s(p, "deadline");
            }
        }
        o.addProperty("fastestDeadline", fastest);
        JsonObject mine = myPerch(r, "fjlSeizes", saleId);
        o.addProperty("startseizeTime", mine == null ? "" : s(mine, "addTime"));
        o.addProperty("spareseizeDay", mine == null ? "" : s(mine, "deadline"));
        o.addProperty("spareAgencySeize", SEATS - seizes.size());
        o.addProperty("checkAge", 1);
        o.addProperty("isAgency", mine != null ? 1 : 0);
        return o;
    }

    /** type 0: all; 1: the ones this agent holds a perch on now; 2: the ones it held before. */
    static Object fjlList(Req r) {
        int type = r.integer("type");
        String kw = r.str("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sale : r.store().rows("fjlSales")) {
            int saleId = i(sale, "saleId");
            boolean now = myPerch(r, "fjlSeizes", saleId) != null;
            boolean ever = false;
            for (JsonObject p : r.store().where("fjlSeizes", "saleId", saleId)) {
                ever |= i(p, "userId") == r.userId();
            }
            if (i(sale, "city") != r.city() || (type == 1 && !now) || (type == 2 && (now || !ever))
                    || (!kw.isEmpty() && !s(sale, "floor").contains(kw) && !s(sale, "title").contains(kw))
                    || (!r.str("areaId").isEmpty() && !r.str("areaId").equals(s(sale, "areaId")))) {
                continue;
            }
            int left = SEATS - running(r, "fjlSeizes", "saleId", saleId).size();
            if (("1".equals(r.str("agencySeat")) && left <= 0) || ("2".equals(r.str("agencySeat")) && left > 0)) {
                continue;
            }
            rows.add(fjlRow(r, sale));
        }
        String order = r.str("userOrder");
        if ("1".equals(order) || "2".equals(order)) {
            rows.sort((a, b) -> Double.compare(money(a, "price"), money(b, "price")));
            if ("2".equals(order)) {
                Collections.reverse(rows);
            }
        }
        return Reply.ok(Reply.page(rows, r, "fjlSaleList"));
    }

    private static Object fjlDetail(Req r) {
        JsonObject sale = r.store().find("fjlSales", "saleId", r.integer("saleId"));
        if (sale == null) {
            return Reply.fail("房源不存在");
        }
        JsonObject d = new JsonObject();
        for (String k : new String[]{"title", "floor", "buildArea", "houseFrame", "buildingType", "layer", "houseAge",
                "price", "decorationDegree", "houseUse", "direction", "address", "explain"}) {
            d.addProperty(k, s(sale, k));
        }
        d.add("imgList", imgs(r, sale));
        d.addProperty("seeMobile", i(sale, "lookMoney") + "");
        d.addProperty("FcMoney", Account.coins(r.user) + "");
        d.add("characterList", new JsonArray());
        JsonArray dynamic = new JsonArray();
        JsonObject added = new JsonObject();
        added.addProperty("addtime", s(sale, "addTime"));
        added.addProperty("content", "房源发布");
        dynamic.add(added);
        d.add("dynamicList", dynamic);
        JsonArray seizes = new JsonArray();
        for (JsonObject p : running(r, "fjlSeizes", "saleId", i(sale, "saleId"))) {
            JsonObject o = new JsonObject();
            o.addProperty("addtime", s(p, "addTime"));
            o.addProperty("content", s(p, "name") + " 占位至" + s(p, "deadline"));
            seizes.add(o);
        }
        d.add("agencySeizeList", seizes);
        JsonObject share = new JsonObject();
        share.addProperty("title", s(sale, "title"));
        share.addProperty("content", s(sale, "floor") + " " + s(sale, "price"));
        share.addProperty("url", r.server.baseUrl() + "h5/fjlSale/" + i(sale, "saleId"));
        share.addProperty("picUrl", pic(r, sale));
        d.add("share", share);
        return Reply.ok(d);
    }

    private static Object fjlPerchInfo(Req r) {
        JsonObject sale = r.store().find("fjlSales", "saleId", r.integer("saleId"));
        if (sale == null) {
            return Reply.fail("房源不存在");
        }
        int saleId = i(sale, "saleId");
        if (myPerch(r, "fjlSeizes", saleId) != null) {
            return Reply.fail("您已占位该房源");
        }
        List<JsonObject> seizes = running(r, "fjlSeizes", "saleId", saleId);
        if (seizes.size() >= SEATS) {
            return Reply.fail("该房源占位已满");
        }
        int tops = 0;
        for (JsonObject p : seizes) {
            tops += i(p, "seizeType") == 2 ? 1 : 0;
        }
        JsonObject d = new JsonObject();
        d.addProperty("seizeSalePrice", FJL_SEIZE_PRICE + "");
        d.addProperty("topPrice", FJL_TOP_PRICE + "");
        JsonArray days = new JsonArray();
        for (int k : SEIZE_DAYS) {
            days.add(k);
        }
        d.add("seizeDayList", days);
        d.addProperty("FcMoney", Account.coins(r.user) + "");
        JsonArray types = new JsonArray();
        JsonObject normal = new JsonObject();
        normal.addProperty("key", "普通占位");
        normal.addProperty("value", 1);
        types.add(normal);
        if (tops < FJL_TOP_SEATS) {
            JsonObject top = new JsonObject();
            top.addProperty("key", "置顶占位");
            top.addProperty("value", 2);
            types.add(top);
        }
        d.add("seizeTypeList", types);
        d.addProperty("seizeSaleCount", SEATS - seizes.size());
        d.addProperty("topSeizeCount", tops);
        return Reply.ok(d);
    }

    private static Object fjlPerch(Req r) {
        Object info = fjlPerchInfo(r);
        JsonObject env = (JsonObject) info;
        if (env.get("ret").getAsInt() != 1) {
            return Reply.flag(0, env.get("msg").getAsString());
        }
        int days = r.integer("seizeDay");
        int type = r.integer("seizeType");
        boolean known = false;
        for (int k : SEIZE_DAYS) {
            known |= k == days;
        }
        if (!known || (type != 1 && type != 2)) {
            return Reply.fail("请选择占位天数和方式");
        }
        if (type == 2 && env.getAsJsonObject("data").get("topSeizeCount").getAsInt() >= FJL_TOP_SEATS) {
            return Reply.flag(0, "置顶占位已满");
        }
        if (!charge(r, days * (type == 2 ? FJL_TOP_PRICE : FJL_SEIZE_PRICE), "分享房源占位")) {
            return Reply.flag(0, "房币余额不足，请先充值");
        }
        JsonObject p = seat(r, r.integer("saleId"), days);
        p.addProperty("seizeType", type);
        r.store().insert("fjlSeizes", "seizeId", p);
        return Reply.flag(1, "占位成功");
    }

    /** The look fee is the listing's own, whatever amount the app sends. */
    private static Object fjlLook(Req r) {
        JsonObject sale = r.store().find("fjlSales", "saleId", r.integer("saleId"));
        if (sale == null) {
            return Reply.fail("房源不存在");
        }
        if (!charge(r, i(sale, "lookMoney"), "分享房源带看")) {
            return Reply.flag(0, "房币余额不足，请先充值");
        }
        JsonObject l = new JsonObject();
        l.addProperty("saleId", i(sale, "saleId"));
        l.addProperty("userId", r.userId());
        l.addProperty("money", i(sale, "lookMoney") + "");
        l.addProperty("addTime", Payments.now());
        r.store().insert("fjlLooks", "lookId", l);
        return Reply.flag(1, "已支付带看费，业主电话：" + s(sale, "sMobile"));
    }

    private static Object fjlClose(Req r) {
        int saleId = r.integer("saleId");
        if (r.store().find("fjlSales", "saleId", saleId) == null) {
            return Reply.fail("房源不存在");
        }
        if (myPerch(r, "fjlSeizes", saleId) == null) {
            return Reply.fail("请先占位该房源");
        }
        JsonObject c = new JsonObject();
        c.addProperty("saleId", saleId);
        c.addProperty("userId", r.userId());
        c.addProperty("addTime", Payments.now());
        r.store().insert("fjlCloses", "closeId", c);
        return Reply.ok();
    }
}
