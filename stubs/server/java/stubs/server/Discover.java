/*
 * Serves the discover-tab endpoints by mapping each path in register to a handler that reads
 * parameters from Req, reads or changes rows in the shared store, and returns JSON. Energy flows
 * through gain, which writes an energyLog row and raises the agent's energyScore under the store
 * lock. Answering a question, saving a review and checking in each call gain, and ledger lists the
 * agent's rows newest first for the totals in chore and the energy lists. addEnergy credits
 * promotion only after shareUp has recorded the same browseSortId and numberId, and only once per
 * thing. exchange holds the store lock while spend checks energy and stock, takes both down, and
 * records the exchange that exchangeList later pages and sums.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for the app's backend, the discover tab: new-house projects to promote (list, detail,
 * sales), estates with their models and reviews, questions and answers, articles, share records,
 * poster QR codes, the energy ledger (check-in, shares, answers, reviews) and its exchanges.
 * Retrofit paths answer plain JSON (BaseListResp {items, page}, BaseResp {success, message,
 * dataBody} or bare objects); the ParamUtils paths answer the {ret, errno, msg, data} envelope.
 */
final class Discover {
    /** Energy kinds of the ledger (gainTypeId), as PowerScoreHistoryAdapter shows them. */
    static final int SIGN_IN = 1;
    static final int POPULARIZE = 2;
    static final int ANSWER = 4;
    static final int COMMENT = 5;

    static final int POPULARIZE_SCORE = 5;
    static final int ANSWER_SCORE = 2;
    static final int COMMENT_SCORE = 2;

    private Discover() {
    }

    static void register(StubServer s) {
        s.on("fcb/discover/newHouseList.do", Discover::newHouseList);
        s.on("fcb/discover/newHouseDetail.do", Discover::spreadDetail);
        s.on("fcb/newHouse/newHouseDetail.do", Discover::projectDetail);
        s.on("fcb/newHouse/saleList.do", Discover::saleList);
        s.on("fcb/newHouse/saleDetail.do", Discover::saleDetail);
        s.on("fcb/discover/shareUp.do", Discover::shareUp);
        s.on("fcb/discover/addEnergy.do", Discover::addEnergy);
        s.on("fcb/discover/popularizeById.do", Discover::popularizeCount);
        s.on("fcb/public/getWxLittleProgramQrCodeUrl.do", Discover::posterInfo);
        s.on("fcb/discover/energyList.do", Discover::energyList);
        s.on("fcb/discover/energyListByDate.do", Discover::energyByDate);
        s.on("fcb/discover/signList.do", Discover::signList);
        s.on("fcb/discover/signUp.do", Discover::signUp);
        s.on("fcb/discover/chore.do", Discover::chore);
        s.on("fcb/discover/exchangeList.do", Discover::exchangeList);
        s.on("fcb/privateShare/materialInfo.do", Discover::materialInfo);
        s.on("fcb/privateShare/exchangeMaterialObject.do", r -> exchange(r, 0));
        s.on("fcb/privateShare/exchangeMaterialHouse.do", r -> exchange(r, r.integer("type")));
        // Q&A (Retrofit, ServiceFactory)
        s.open("api/ask/indexlist.do", Discover::askList);
        s.open("api/ask/detail.do", Discover::askDetail);
        s.open("api/ask/answerlist.do", Discover::answerList);
        s.on("api/ask/answer.do", Discover::answer);
        s.on("api/member-ask/answerList.do", Discover::myAnswers);
        // estates and reviews (Retrofit, BackupServiceFactory)
        s.open("newhouse/api/comment/list", Discover::comments);
        s.on("newhouse/api/comment/save", Discover::saveComment);
        s.on("upload/newhouse/api/comment/uploadPic", Discover::uploadPic);
        s.open("xiaoqu/floor/comment/floor-list-all", Discover::floorListAll);
        s.open("xiaoqu/floor/comment/floor-list", Discover::floorList);
        s.open("xiaoqu/floor/{cityId}/model/{modelId}", Discover::model);
        s.open("xiaoqu/floor/{cityId}/{floorId}/models", Discover::models);
        s.open("xiaoqu/floor/{cityId}/{floorId}", Discover::floorDetail);
        s.open("second/news/list", Discover::news);
    }

    // ---- helpers ----

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** A date as Gson reads java.util.Date (ISO 8601). */
    static String isoNow() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.CHINA).format(new Date());
    }

    static int energy(JsonObject agent) {
        return agent.has("energyScore") ? agent.get("energyScore").getAsInt() : 0;
    }

    /** Credits energy to the agent and writes the ledger row. */
    static JsonObject gain(Req r, int type, int browseSortId, String title, String remark, int score) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", r.userId());
        row.addProperty("gainTypeId", type);
        row.addProperty("browseSortId", browseSortId);
        row.addProperty("title", title);
        row.addProperty("remark", remark);
        row.addProperty("visitorName", "");
        row.addProperty("score", score);
        row.addProperty("time", Payments.now());
        row.addProperty("day", today());
        row.addProperty("dateTime", new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date()));
        synchronized (r.store()) {
            r.store().insert("energyLog", "energyId", row);
            r.user.addProperty("energyScore", energy(r.user) + score);
        }
        return row;
    }

    private static List<JsonObject> ledger(Req r) {
        List<JsonObject> rows = r.store().where("energyLog", "userId", r.userId());
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("energyId").getAsInt()).reversed());
        return rows;
    }

    private static int sum(List<JsonObject> rows, int type, String date) {
        int s = 0;
        for (JsonObject o : rows) {
            if ((type == 0 || o.get("gainTypeId").getAsInt() == type)
                    && (date == null || date.equals(o.get("day").getAsString()))) {
                s += o.get("score").getAsInt();
            }
        }
        return s;
    }

    private static int count(List<JsonObject> rows, int type) {
        int n = 0;
        for (JsonObject o : rows) {
            if (o.get("gainTypeId").getAsInt() == type) {
                n++;
            }
        }
        return n;
    }

    /** BaseListResp {items, page} of the asked page. */
    static JsonObject listResp(List<JsonObject> rows, int page, int pageSize) {
        JsonObject p = Reply.page(rows, page, pageSize, "items");
        return p;
    }

    private static JsonObject baseResp(boolean success, String message, JsonElement body) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        o.add("dataBody", body);
        return o;
    }

    private static boolean shared(Req r, int browseSortId, int numberId) {
        for (JsonObject s : r.store().where("shares", "userId", r.userId())) {
            if (s.get("browseSortId").getAsInt() == browseSortId && s.get("numberId").getAsInt() == numberId) {
                return true;
            }
        }
        return false;
    }

    // ---- new houses ----

    private static JsonObject spreadRow(Req r, JsonObject h) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"price", "floor", "address", "issueId", "projectId", "photo", "saleMoney", "city", "site"}) {
            o.add(k, h.get(k));
        }
        o.addProperty("fytEnabled", h.get("fytEnabled").getAsBoolean());
        o.addProperty("mUrl", r.server.baseUrl() + "h5/newhouse/" + h.get("issueId").getAsInt());
        o.addProperty("popularize", shared(r, 1, h.get("issueId").getAsInt()) ? 1 : 0);
        return o;
    }

    /** city -2 lists every city's projects (nationwide), else the city's; keyword matches name or address. */
    private static Object newHouseList(Req r) {
        int city = r.integer("city");
        String kw = r.str("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : r.store().rows("newHouses")) {
            if ((city == -2 || h.get("city").getAsInt() == city)
                    && (kw.isEmpty() || h.get("floor").getAsString().contains(kw) || h.get("address").getAsString().contains(kw))) {
                rows.add(spreadRow(r, h));
            }
        }
        return Reply.ok(Reply.page(rows, r.page(), 10, "houseList"));
    }

    private static Object spreadDetail(Req r) {
        JsonObject h = r.store().find("newHouses", "issueId", r.integer("issueId"));
        if (h == null) {
            return Reply.fail("楼盘不存在");
        }
        JsonObject o = new JsonObject();
        for (String k : new String[]{"fitment", "houseFrame", "area", "floorUse", "houseArea", "deputyPrice", "floor", "address", "imgList", "site"}) {
            o.add(k, h.get(k));
        }
        o.addProperty("mUrl", r.server.baseUrl() + "h5/newhouse/" + h.get("issueId").getAsInt());
        o.addProperty("codeUrl", r.server.baseUrl() + "img/qr-newhouse-" + h.get("issueId").getAsInt() + "-" + r.userId() + ".png");
        return Reply.ok(o);
    }

    private static JsonObject share(Req r, String title, String content, String pic, String path) {
        JsonObject s = new JsonObject();
        s.addProperty("title", title);
        s.addProperty("content", content);
        s.addProperty("picUrl", pic);
        s.addProperty("url", r.server.baseUrl() + path);
        s.addProperty("mUrl", r.server.baseUrl() + path);
        return s;
    }

    private static Object projectDetail(Req r) {
        JsonObject h = r.store().find("newHouses", "projectId", r.integer("projectId"));
        if (h == null) {
            return Reply.fail("楼盘不存在");
        }
        JsonObject d = h.deepCopy();
        d.add("saleList", Options.list(r.store().where("newHouseSales", "projectId", h.get("projectId").getAsInt())));
        JsonObject out = new JsonObject();
        out.add("houseDetail", d);
        out.add("share", share(r, h.get("floor").getAsString(), h.get("sellPoint").getAsString(),
                h.get("photo").getAsString(), "h5/newhouse/" + h.get("issueId").getAsInt()));
        return Reply.ok(out);
    }

    private static Object saleList(Req r) {
        return Reply.ok(Reply.page(r.store().where("newHouseSales", "projectId", r.integer("projectId")), r, "saleList"));
    }

    private static Object saleDetail(Req r) {
        JsonObject sale = r.store().find("newHouseSales", "saleId", r.integer("saleId"));
        if (sale == null) {
            return Reply.fail("房源不存在");
        }
        JsonObject out = new JsonObject();
        out.add("saleDetail", sale);
        out.add("share", share(r, sale.get("floor").getAsString() + " " + sale.get("houseFrame").getAsString(),
                sale.get("houseBrief").getAsString(), sale.get("salePic").getAsString(), "h5/newhouse-sale/" + sale.get("saleId").getAsInt()));
        return Reply.ok(out);
    }

    // ---- shares, posters, energy ----

    /** Keeps one share record (shareType 1 friend, 2 moments; browseSortId the kind of thing shared). */
    private static Object shareUp(Req r) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", r.userId());
        row.addProperty("numberId", r.integer("numberId"));
        row.addProperty("browseSortId", r.integer("browseSortId"));
        row.addProperty("shareType", r.integer("shareType"));
        row.addProperty("content", r.str("content"));
        row.addProperty("housePic", r.str("housePic"));
        row.addProperty("url", r.str("url"));
        row.addProperty("time", Payments.now());
        r.store().insert("shares", "shareId", row);
        return Reply.flag(1, "分享成功");
    }

    /** Energy for promoting a thing, once per thing and agent; the share must have been recorded first. */
    private static Object addEnergy(Req r) {
        int sort = r.integer("browseSortId");
        int number = r.integer("numberId");
        if (!shared(r, sort, number)) {
            return Reply.fail("没有分享记录");
        }
        for (JsonObject o : r.store().where("energyLog", "userId", r.userId())) {
            if (o.get("gainTypeId").getAsInt() == POPULARIZE && o.get("browseSortId").getAsInt() == sort
                    && o.has("numberId") && o.get("numberId").getAsInt() == number) {
                return Reply.flag(0, "已获得过推广能量");
            }
        }
        gain(r, POPULARIZE, sort, "推广分享", r.str("remark"), POPULARIZE_SCORE).addProperty("numberId", number);
        return Reply.flag(1, "+" + POPULARIZE_SCORE);
    }

    /** How often the agent shared the thing. */
    private static Object popularizeCount(Req r) {
        int n = 0;
        for (JsonObject s : r.store().where("shares", "userId", r.userId())) {
            if (s.get("browseSortId").getAsInt() == r.integer("browseSortId") && s.get("numberId").getAsInt() == r.integer("numberId")) {
                n++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", n);
        return Reply.ok(d);
    }

    /** The mini-program QR code of a house (type 1 sale, 2 rent, 4 new house, 6/7 others) and the agent's card. */
    private static Object posterInfo(Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("codeUrl", r.server.baseUrl() + "img/wxqr-" + r.integer("type") + "-" + r.integer("houseId") + "-" + r.userId() + ".png");
        d.addProperty("userName", Account.str(r.user, "trueUsername"));
        d.addProperty("photo", Account.str(r.user, "photo"));
        d.addProperty("mobile", Account.str(r.user, "mobile"));
        return Reply.ok(d);
    }

    private static JsonObject energyData(Req r, List<JsonObject> rows) {
        List<JsonObject> all = ledger(r);
        JsonObject d = new JsonObject();
        d.addProperty("energyScoreSum", energy(r.user));
        d.addProperty("todayEnergy", sum(all, 0, today()));
        d.add("energyList", Options.list(rows));
        return d;
    }

    private static Object energyList(Req r) {
        List<JsonObject> all = ledger(r);
        int size = 10;
        List<JsonObject> page = new ArrayList<>();
        for (int i = (r.page() - 1) * size; i < all.size() && i < r.page() * size; i++) {
            page.add(all.get(i));
        }
        return Reply.ok(energyData(r, page));
    }

    private static Object energyByDate(Req r) {
        String from = r.str("startDate");
        String to = r.str("endDate");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : ledger(r)) {
            String day = o.get("day").getAsString();
            if ((from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) {
                rows.add(o);
            }
        }
        return Reply.ok(energyData(r, rows));
    }

    private static Object signList(Req r) {
        String from = r.str("startDate");
        String to = r.str("endDate");
        Set<String> days = new LinkedHashSet<>();
        for (JsonObject o : ledger(r)) {
            String day = o.get("day").getAsString();
            if (o.get("gainTypeId").getAsInt() == SIGN_IN && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                days.add(day);
            }
        }
        JsonArray a = new JsonArray();
        for (String d : days) {
            a.add(d);
        }
        return Reply.ok(a);
    }

    private static boolean signedToday(List<JsonObject> rows) {
        for (JsonObject o : rows) {
            if (o.get("gainTypeId").getAsInt() == SIGN_IN && today().equals(o.get("day").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The free daily check-in: once a day, 1 to 5 energy as the day of the week's run gives. */
    private static Object signUp(Req r) {
        if (signedToday(ledger(r))) {
            return Reply.flag(0, "今天已签到");
        }
        int score = Math.max(1, Math.min(5, r.integer("score", 1)));
        gain(r, SIGN_IN, 0, "每日签到", "", score);
        return Reply.flag(1, "签到成功，能量+" + score);
    }

    private static Object chore(Req r) {
        List<JsonObject> rows = ledger(r);
        String day = today();
        JsonObject d = new JsonObject();
        d.addProperty("singleAnswerEnergy", ANSWER_SCORE);
        d.addProperty("totalAnswerEnergy", sum(rows, ANSWER, day));
        d.addProperty("answerEnergyCount", count(r.store().where("energyLog", o -> o.get("userId").getAsInt() == r.userId()
                && o.get("gainTypeId").getAsInt() == ANSWER && day.equals(o.get("day").getAsString())), ANSWER));
        d.addProperty("singleCommentEnergy", COMMENT_SCORE);
        d.addProperty("totalCommentEnergy", sum(rows, COMMENT, day));
        d.addProperty("commentEnergyCount", count(r.store().where("energyLog", o -> o.get("userId").getAsInt() == r.userId()
                && o.get("gainTypeId").getAsInt() == COMMENT && day.equals(o.get("day").getAsString())), COMMENT));
        d.addProperty("signUpCount", count(rows, SIGN_IN) - (signedToday(rows) ? 1 : 0)); // the app adds today itself
        d.addProperty("todayEnergy", sum(rows, 0, day));
        d.addProperty("energyScore", energy(r.user));
        d.addProperty("signUpFlag", signedToday(rows) ? 1 : 0);
        d.addProperty("singleBrowseEnergy", 1);
        d.addProperty("totalBrowseEnergy", sum(rows, 3, day));
        d.addProperty("browseEnergyCount", 0);
        d.addProperty("singlePopularizeEnergy", POPULARIZE_SCORE);
        d.addProperty("totalPopularizeEnergy", sum(rows, POPULARIZE, day));
        d.addProperty("popularizeEnergyCount", count(r.store().where("energyLog", o -> o.get("userId").getAsInt() == r.userId()
                && o.get("gainTypeId").getAsInt() == POPULARIZE && day.equals(o.get("day").getAsString())), POPULARIZE));
        List<JsonObject> agents = r.store().where("agents", a -> a.get("city").getAsInt() == r.user.get("city").getAsInt());
        agents.sort(Comparator.comparing((JsonObject a) -> energy(a)).reversed());
        JsonArray rank = new JsonArray();
        for (int i = 0; i < agents.size() && i < 10; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("name", Account.str(agents.get(i), "trueUsername"));
            o.addProperty("photo", Account.str(agents.get(i), "photo"));
            o.addProperty("ranking", i + 1);
            o.addProperty("score", energy(agents.get(i)));
            rank.add(o);
        }
        d.add("rankList", rank);
        return Reply.ok(d);
    }

    // ---- exchanges of energy for materials ----

    private static Object materialInfo(Req r) {
        JsonObject m = r.store().find("materials", "materialId", r.integer("materialId"));
        if (m == null) {
            m = r.store().find("functions", "materialId", r.integer("materialId"));
        }
        if (m == null) {
            return Reply.fail("物品不存在");
        }
        JsonObject d = new JsonObject();
        d.add("material", m);
        d.addProperty("energyScore", energy(r.user));
        JsonArray counts = new JsonArray();
        counts.add(1);
        counts.add(5);
        counts.add(10);
        d.add("exchangeArray", counts);
        d.addProperty("address", Account.str(r.user, "address"));
        d.addProperty("phone", Account.str(r.user, "mobile"));
        d.addProperty("expire", 30);
        return Reply.ok(d);
    }

    /** Spends energy on exchangeCount units of a material when the agent has enough and stock lasts. */
    private static Object exchange(Req r, int type) {
        JsonObject m = r.store().find("materials", "materialId", r.integer("materialId"));
        if (m == null) {
            m = r.store().find("functions", "materialId", r.integer("materialId"));
        }
        int n = r.integer("exchangeCount");
        if (m == null || n <= 0) {
            return Reply.fail("兑换信息有误");
        }
        synchronized (r.store()) {
            String remark = "兑换" + n + m.get("materialUnit").getAsString() + m.get("materialName").getAsString();
            JsonObject refused = spend(r, m, n, type == 0 ? 1 : 2, remark);
            if (refused != null) {
                return refused;
            }
            JsonObject d = new JsonObject();
            d.addProperty("flag", 1);
            d.addProperty("msg", "兑换成功");
            d.addProperty("remark", remark);
            return Reply.ok(d);
        }
    }

    /**
     * Takes n units of the material off the agent's energy and the stock, and records the exchange
     * (type 1 a material, 2 a function); null when done, else the refusal.
     */
    static JsonObject spend(Req r, JsonObject m, int n, int type, String remark) {
        int cost = n * m.get("exchangeScore").getAsInt();
        if (energy(r.user) < cost) {
            return Reply.flag(0, "能量值不足");
        }
        if (m.get("stock").getAsInt() < n) {
            return Reply.flag(0, "库存不足");
        }
        m.addProperty("stock", m.get("stock").getAsInt() - n);
        r.user.addProperty("energyScore", energy(r.user) - cost);
        JsonObject row = new JsonObject();
        row.addProperty("userId", r.userId());
        row.addProperty("materialId", m.get("materialId").getAsInt());
        row.addProperty("materialName", m.get("materialName").getAsString());
        row.addProperty("materialUnit", m.get("materialUnit").getAsString());
        row.addProperty("materialType", m.get("materialType").getAsInt());
        row.addProperty("exchangeCount", n);
        row.addProperty("score", cost);
        row.addProperty("type", type);
        row.addProperty("address", Account.str(r.user, "address"));
        row.addProperty("remark", remark);
        row.addProperty("addTime", Payments.now());
        r.store().insert("exchanges", "exchangeId", row);
        return null;
    }

    private static Object exchangeList(Req r) {
        int type = r.integer("type");
        List<JsonObject> rows = r.store().where("exchanges", o -> o.get("userId").getAsInt() == r.userId()
                && (type == 0 || o.get("type").getAsInt() == type));
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("exchangeId").getAsInt()).reversed());
        int spent = 0;
        for (JsonObject o : r.store().where("exchanges", "userId", r.userId())) {
            spent += o.get("score").getAsInt();
        }
        JsonObject d = Reply.page(rows, r, "exchangeList");
        d.addProperty("exchangeEnergy", spent);
        d.addProperty("energyScore", energy(r.user));
        return Reply.ok(d);
    }

    // ---- Q&A ----

    private static List<JsonObject> answersOf(Req r, int askId) {
        List<JsonObject> rows = r.store().where("answers", "askId", askId);
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("answerId").getAsInt()).reversed());
        return rows;
    }

    private static JsonObject askRow(Req r, JsonObject ask, int userId) {
        JsonObject o = ask.deepCopy();
        List<JsonObject> answers = answersOf(r, ask.get("askId").getAsInt());
        int mine = 0;
        for (JsonObject a : answers) {
            if (a.get("userId").getAsInt() == userId) {
                mine++;
            }
        }
        o.addProperty("answerCount", answers.size());
        o.addProperty("userAnswerCount", mine);
        if (!answers.isEmpty()) {
            o.add("answerBO", answerBO(r, answers.get(0)));
            o.addProperty("answer", answers.get(0).get("answer").getAsString());
        }
        return o;
    }

    private static JsonObject answerBO(Req r, JsonObject a) {
        JsonObject o = a.deepCopy();
        JsonObject ask = r.store().find("asks", "askId", a.get("askId").getAsInt());
        JsonObject agent = r.store().find("agents", "userId", a.get("userId").getAsInt());
        o.addProperty("ask", ask == null ? "" : ask.get("ask").getAsString());
        o.addProperty("answerCount", answersOf(r, a.get("askId").getAsInt()).size());
        JsonObject u = new JsonObject();
        u.addProperty("name", agent == null ? "" : Account.str(agent, "trueUsername"));
        u.addProperty("photo", agent == null ? "" : Account.str(agent, "photo"));
        u.addProperty("myFace", agent == null ? "" : Account.str(agent, "photo"));
        o.add("users", u);
        return o;
    }

    /** type 1: the city's questions the agent (header userId) has not answered yet; else all of the city's. */
    private static Object askList(Req r) {
        int city = r.city();
        int type = r.integer("type");
        int userId = r.header("userId").isEmpty() ? 0 : Integer.parseInt(r.header("userId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : r.store().rows("asks")) {
            if (a.get("cityId").getAsInt() != city) {
                continue;
            }
            JsonObject o = askRow(r, a, userId);
            if (type != 1 || o.get("userAnswerCount").getAsInt() == 0) {
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("askId").getAsInt()).reversed());
        return listResp(rows, r.page(), 10);
    }

    private static Object askDetail(Req r) {
        JsonObject a = r.store().find("asks", "askId", r.integer("askId"));
        JsonObject o = new JsonObject();
        if (a != null) {
            a.addProperty("view", a.get("view").getAsInt() + 1);
            o.add("ask", askRow(r, a, 0));
        }
        return o;
    }

    private static Object answerList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : answersOf(r, r.integer("askId"))) {
            rows.add(answerBO(r, a));
        }
        return listResp(rows, r.page(), 10);
    }

    private static Object answer(Req r) {
        String text = r.str("answerContent");
        JsonObject ask = r.store().find("asks", "askId", r.integer("askId"));
        if (ask == null) {
            return baseResp(false, "问题不存在", new JsonArray());
        }
        if (text.length() < 5) {
            return baseResp(false, "回答至少5个字", new JsonArray());
        }
        JsonObject row = new JsonObject();
        row.addProperty("askId", ask.get("askId").getAsInt());
        row.addProperty("userId", r.userId());
        row.addProperty("cityId", ask.get("cityId").getAsInt());
        row.addProperty("answer", text);
        row.addProperty("addTime", isoNow());
        row.addProperty("answerSource", 2);
        row.addProperty("answerSourcePort", 2);
        row.addProperty("answerStatus", 1);
        row.addProperty("answerStatusStr", "已发布");
        row.addProperty("askStatus", ask.get("status").getAsInt());
        row.addProperty("askUserId", ask.get("askUserId").getAsInt());
        row.addProperty("askUserName", ask.get("askUserName").getAsString());
        row.addProperty("askUserType", ask.get("askUserType").getAsInt());
        row.addProperty("askUserTypeName", "网友");
        row.addProperty("best", 0);
        row.addProperty("sensitiveFlag", 0);
        r.store().insert("answers", "answerId", row);
        gain(r, ANSWER, 0, "回答问题", ask.get("ask").getAsString(), ANSWER_SCORE);
        return baseResp(true, "回答成功", new JsonArray());
    }

    private static Object myAnswers(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : r.store().where("answers", "userId", r.userId())) {
            rows.add(answerBO(r, a));
        }
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("answerId").getAsInt()).reversed());
        return listResp(rows, r.page(), 10);
    }

    // ---- estates and reviews ----

    /** A floor's reviews: comments keyed by id, their order in commentIds ([[id], ...]) and the page count. */
    private static Object comments(Req r) {
        int floorId = r.integer("data2Id");
        List<JsonObject> rows = r.store().where("comments", o -> o.get("data2Id").getAsInt() == floorId
                && o.get("typeId").getAsInt() == r.integer("typeId"));
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("commentId").getAsInt()).reversed());
        int size = Math.max(1, r.integer("pageSize", 15));
        JsonObject map = new JsonObject();
        JsonArray ids = new JsonArray();
        for (int i = (r.page() - 1) * size; i < rows.size() && i < r.page() * size; i++) {
            JsonObject c = rows.get(i);
            JsonObject o = new JsonObject();
            JsonObject agent = r.store().find("agents", "userId", c.get("userId").getAsInt());
            o.addProperty("addTime", c.get("addTime").getAsString());
            o.addProperty("anonymity", 0);
            o.addProperty("commentPics", pics(c.get("commentPics").getAsString()).toString());
            o.addProperty("content", c.get("content").getAsString());
            o.addProperty("myFace", agent == null ? "" : Account.str(agent, "photo"));
            o.addProperty("userName", agent == null ? "" : Account.str(agent, "trueUsername"));
            o.addProperty("userType", 2);
            map.add(c.get("commentId").getAsString(), o);
            JsonArray id = new JsonArray();
            id.add(c.get("commentId").getAsInt());
            ids.add(id);
        }
        JsonObject out = new JsonObject();
        out.add("comments", map);
        out.add("commentIds", ids);
        out.addProperty("pageCount", Math.max(1, (rows.size() + size - 1) / size));
        return out;
    }

    /** The pictures the app sent as {"pic1": url, ...}, as a JSON array in their order. */
    private static JsonArray pics(String json) {
        JsonArray a = new JsonArray();
        if (json.startsWith("{")) {
            JsonObject o = new com.google.gson.JsonParser().parse(json).getAsJsonObject();
            for (int i = 1; o.has("pic" + i); i++) {
                a.add(o.get("pic" + i).getAsString());
            }
        }
        return a;
    }

    private static Object saveComment(Req r) {
        String text = r.str("content");
        if (text.isEmpty()) {
            return baseResp(false, "请输入点评内容", null);
        }
        JsonObject floor = r.store().find("communities", "floorId", r.integer("data2Id"));
        if (floor == null) {
            return baseResp(false, "楼盘不存在", null);
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", r.userId());
        row.addProperty("cityId", r.integer("cityId"));
        row.addProperty("content", text);
        row.addProperty("dataId", r.integer("dataId"));
        row.addProperty("data2Id", r.integer("data2Id"));
        row.addProperty("typeId", r.integer("typeId"));
        row.addProperty("source", r.integer("source"));
        row.addProperty("commentPics", r.str("commentPics"));
        row.addProperty("addTime", String.valueOf(System.currentTimeMillis()));
        r.store().insert("comments", "commentId", row);
        gain(r, COMMENT, 0, "楼盘点评", floor.get("floor").getAsString(), COMMENT_SCORE);
        return baseResp(true, "点评成功", null);
    }

    private static Object uploadPic(Req r) {
        byte[] data = r.files.get("file");
        if (data == null || data.length == 0) {
            return baseResp(false, "请选择图片", null);
        }
        String name = r.fileNames.containsKey("file") ? r.fileNames.get("file") : "comment.jpg";
        String url = r.server.saveFile(data, name);
        JsonObject d = new JsonObject();
        d.addProperty("filename", url);
        return baseResp(true, "上传成功", d);
    }

    private static JsonObject floorInfo(Req r, JsonObject f) {
        int floorId = f.get("floorId").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("floorId", floorId);
        o.addProperty("floor", f.get("floor").getAsString());
        o.addProperty("areaName", f.get("areaName").getAsString());
        o.addProperty("issuePic", r.server.baseUrl() + "img/floor-" + floorId + ".png");
        o.addProperty("commentCount", r.store().where("comments", "data2Id", floorId).size());
        return o;
    }

    private static Object floorListAll(Req r) {
        String kw = r.str("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : r.store().where("communities", "city", r.city())) {
            if (kw.isEmpty() || f.get("floor").getAsString().contains(kw)) {
                rows.add(floorInfo(r, f));
            }
        }
        return listResp(rows, r.page(), 10);
    }

    /** type 1 hot (most reviewed first), 2 the agent's own area, 3 reviewed by the agent. */
    private static Object floorList(Req r) {
        int type = r.integer("type");
        int userId = r.integer("userId");
        JsonObject agent = r.store().find("agents", "userId", userId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : r.store().where("communities", "city", r.city())) {
            int floorId = f.get("floorId").getAsInt();
            boolean take;
            if (type == 2) {
                take = agent != null && Account.str(agent, "areaId").equals(Store.text(f.get("areaId")));
            } else if (type == 3) {
                take = !r.store().where("comments", c -> c.get("data2Id").getAsInt() == floorId && c.get("userId").getAsInt() == userId).isEmpty();
            } else {
                take = true;
            }
            if (take) {
                rows.add(floorInfo(r, f));
            }
        }
        if (type == 1) {
            rows.sort(Comparator.comparing((JsonObject o) -> o.get("commentCount").getAsInt()).reversed());
        }
        return Options.list(rows);
    }

    private static Object floorDetail(Req r) {
        JsonObject f = r.store().find("communities", "floorId", r.integer("floorId"));
        if (f == null) {
            return new JsonObject();
        }
        int floorId = f.get("floorId").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("floorId", floorId);
        o.addProperty("floor", f.get("floor").getAsString());
        o.addProperty("address", f.get("address").getAsString());
        JsonArray prices = f.getAsJsonArray("prices");
        o.addProperty("priceHouse", prices.get(prices.size() - 1).getAsDouble());
        o.addProperty("saleCount", r.store().where("secondHouses", "floorId", floorId).size());
        o.addProperty("leaseCount", r.store().where("rentHouses", "floorId", floorId).size());
        List<JsonObject> models = r.store().where("floorModels", "floorId", floorId);
        o.addProperty("modelCount", models.size());
        o.addProperty("floorUse", f.getAsJsonArray("floorUseList").size() > 0 ? f.getAsJsonArray("floorUseList").get(0).getAsString() : "");
        o.addProperty("defaultPhoto", r.server.baseUrl() + "img/floor-" + floorId + ".png");
        JsonArray byRoom = new JsonArray();
        Set<Integer> rooms = new LinkedHashSet<>();
        for (JsonObject m : models) {
            rooms.add(m.get("room").getAsInt());
        }
        for (int room : rooms) {
            JsonObject g = new JsonObject();
            g.addProperty("room", room);
            JsonArray list = new JsonArray();
            for (JsonObject m : models) {
                if (m.get("room").getAsInt() == room) {
                    list.add(m);
                }
            }
            g.add("list", list);
            byRoom.add(g);
        }
        o.add("modelList", byRoom);
        return o;
    }

    /** A floor's models, all rooms when room is -1. */
    private static Object models(Req r) {
        int room = r.integer("room", -1);
        List<JsonObject> rows = r.store().where("floorModels", m -> m.get("floorId").getAsInt() == r.integer("floorId")
                && (room < 0 || m.get("room").getAsInt() == room));
        return listResp(rows, r.page(), 10);
    }

    private static Object model(Req r) {
        JsonObject m = r.store().find("floorModels", "modelId", r.integer("modelId"));
        return m == null ? new JsonObject() : m;
    }

    // ---- articles ----

    /** type 1 news, 2 advertorials; popularize 1 once the agent has recorded a share of it. */
    private static Object news(Req r) {
        int type = r.integer("type");
        int userId = r.integer("userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : r.store().rows("news")) {
            if (type != 0 && n.get("type").getAsInt() != type) {
                continue;
            }
            JsonObject o = n.deepCopy();
            int id = n.get("newsId").getAsInt();
            int shares = 0;
            boolean mine = false;
            for (JsonObject s : r.store().where("shares", "browseSortId", 5)) {
                if (s.get("numberId").getAsInt() == id) {
                    shares++;
                    mine |= s.get("userId").getAsInt() == userId;
                }
            }
            o.addProperty("shareCount", shares);
            o.addProperty("popularize", mine ? 1 : 0);
            o.addProperty("mUrl", r.server.baseUrl() + "h5/news/" + id);
            o.addProperty("shareUrl", r.server.baseUrl() + "h5/news/" + id + "?userId=" + userId);
            rows.add(o);
        }
        return listResp(rows, r.page(), 10);
    }
}
