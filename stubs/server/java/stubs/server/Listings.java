package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, the agent's listings: sale listings (table "secondHouses", id
 * saleId) and rent listings ("rentHouses", id leaseId) of every sort (residential, office, shop,
 * other), as the publish forms send them, with their picture groups; their lists with the
 * agent's counts, the edit form data and the detail page; the batch actions (up, down, urgent,
 * delete, clean, restore, refresh); promotion lists; owners' listings ("personalHouses", seeded)
 * that an agent claims by publishing them; viewings of a listing ("seeHouses"); listing photos.
 * Publishing takes the publish quota (the running package's houseBasic, else the free quota) and
 * refreshing the daily refresh quota (the package's updateBasic, else the free one).
 */
final class Listings {
    private Listings() {
    }

    /** One kind of listing: its table, id key and price key. */
    private static final class Kind {
        final String table;
        final String id;
        final String price;
        final String path;

        Kind(String table, String id, String price, String path) {
            this.table = table;
            this.id = id;
            this.price = price;
            this.path = path;
        }
    }

    private static final Kind SALE = new Kind("secondHouses", "saleId", "housePrice", "second");
    private static final Kind LEASE = new Kind("rentHouses", "leaseId", "price", "rent");
    private static final Kind PERSONAL = new Kind("personalHouses", "saleId", "housePrice", "personal");

    /** The picture groups a form sends as groupPicId<i>/groupPic<i>/groupPicLive<i>/groupPicDel<i>. */
    private static final String[] GROUPS = {"indoor", "model", "outdoor", "facade", "buildingArea", "officeArea",
            "generalLayout", "officePeripheral", "other", "shopplace", "shopambitus"};
    /** Picture keys; the sale forms send their picture ids under blank keys, as bare numbers. */
    private static final Pattern PIC_KEY = Pattern.compile("([A-Za-z]+Pic(Id|Live|Del)?)?\\d+");
    /** Keys of a request that are not fields of the listing. */
    private static final String[] NOT_FIELDS = {"userId", "city", "type", "page", "pageSize", "saleId", "leaseId", "state"};
    /** Option id key, option list, name key. */
    private static final String[][] OPTIONS = {{"decorationDegreeId", "decorationDegreeList", "decorationDegree"},
            {"buildingTypeId", "buildingTypeList", "buildingType"}, {"directionId", "directionList", "direction"},
            {"houseUseId", "houseUseList", "houseUse"}, {"paymentMethodsId", "paymentMethodsList", "paymentMethods"},
            {"officeTypeId", "officeTypeList", "officeType"}};
    /** Keys the forms read back as numbers (whole, or with decimals), though typed as text. */
    private static final List<String> WHOLE = java.util.Arrays.asList("buildingTypeId", "carbarnInPrice", "carbarnType",
            "checkRealEstateType", "decorationDegreeId", "directionId", "entrustId", "floorId", "hall", "houseAge",
            "houseStatus", "houseUseId", "layerHigh", "layerLow", "layerSum", "layerTypeId", "officeTypeId",
            "paymentMethodsId", "realShotApply", "realShotVerifyState", "rentPrice", "rentRoomId", "rentType",
            "rentTypeSex", "roommates", "toilet", "validateState", "videoId", "vrId");
    private static final List<String> DECIMAL = java.util.Arrays.asList("buildRate", "houseHigh", "wyfPrice", "room");
    /** How many agents may claim one owner's listing. */
    private static final int CLAIMS = 3;

    private static final AtomicInteger PIC_IDS = new AtomicInteger(1000);

    static void register(StubServer s) {
        s.on("fcb/public/uploadPhoto.do", Listings::uploadPhoto);
        s.on("fcb/second/uploadValidateHousePic.do", Listings::uploadPhoto);
        s.on("fcb/second/saveSecondV2.do", r -> save(r, SALE));
        s.on("fcb/rent/saveRentV2.do", r -> save(r, LEASE));
        s.on("fcb/second/secondDetailV2.do", r -> form(r, SALE));
        s.on("fcb/rent/rentDetailV2.do", r -> form(r, LEASE));
        s.on("fcb/second/secondHouseDetail.do", r -> detail(r, SALE));
        s.on("fcb/rent/rentHouseDetail.do", r -> detail(r, LEASE));
        s.on("fcb/second/secondList.do", r -> list(r, SALE));
        s.on("fcb/rent/rentList.do", r -> list(r, LEASE));
        for (Kind k : new Kind[]{SALE, LEASE}) {
            String p = "fcb/" + k.path + "/" + k.path;
            s.on(p + "BatchUp.do", r -> batch(r, k, "up"));
            s.on(p + "BatchDown.do", r -> batch(r, k, "down"));
            s.on(p + "BatchDelete.do", r -> batch(r, k, "delete"));
            s.on(p + "BatchClean.do", r -> batch(r, k, "clean"));
            s.on(p + "BatchTerm.do", r -> batch(r, k, "term"));
            s.on(p + "Repeat.do", r -> batch(r, k, "repeat"));
            s.on(p + "BatchRefresh.do", r -> refresh(r, k));
        }
        s.on("fcb/discover/secondList.do", r -> spreadList(r, SALE, "secondList"));
        s.on("fcb/discover/rentList.do", r -> spreadList(r, LEASE, "rentList"));
        s.open("house/{kind}/{id}", Listings::page);
        s.on("fcb/personal/personalHouseList.do", Listings::personalList);
        s.on("fcb/personal/personalHouseDetail.do", Listings::personalDetail);
        s.on("fcb/personal/personalHouseInfo.do", Listings::personalInfo);
        s.on("fcb/personal/savePersonalHouse.do", Listings::savePersonal);
        s.on("fcb/public/saveSeeHouse.do", Listings::saveVisit);
        s.on("fcb/public/seeHouseList.do", Listings::visits);
        s.on("fcb/public/getQrCodeUrl.do", Listings::qrCodeUrl);
        s.on("fcb/public/closeSaleRealNotReason.do", Listings::closeNotice);
        s.on("fcb/second/getTodaySaleRealShotVerifyCount.do", Listings::realShotCount);
        s.on("fcb/second/getValidateHousePic.do", Listings::validatePics);
        s.on("fcb/second/saveValidateHousePic.do", Listings::saveValidatePics);
        // The base URL itself: the app's blank-path callers, told apart by the keys each sends. VR unbinding
        // (SecondHouseUpdateActivity) sends numberId and the VR under a blank key; the shared-listing search
        // (ShareSearchActivity) sends page and keyword.
        s.on("", r -> r.has("numberId") ? unbindVr(r) : CheckTrue.fjlList(r));
    }

    // ---- quotas ----

    private static JsonObject pkg(Req r) {
        return Account.liftDay(r.user) > 0 ? r.store().find("packages", "packageName", Account.str(r.user, "packageName")) : null;
    }

    static int houseLimit(Req r) {
        JsonObject p = pkg(r);
        return p != null ? p.get("houseBasic").getAsInt() : r.store().object("freeQuota").get("houseLimit").getAsInt();
    }

    static int updateLimit(Req r) {
        JsonObject p = pkg(r);
        return p != null ? p.get("updateBasic").getAsInt() : r.store().object("freeQuota").get("updateLimit").getAsInt();
    }

    /** Today's count under a day key and a count key of the agent (0 on another day). */
    private static int today(JsonObject agent, String dayKey, String countKey) {
        return today().equals(Account.str(agent, dayKey)) && agent.has(countKey) ? agent.get(countKey).getAsInt() : 0;
    }

    private static void countToday(JsonObject agent, String dayKey, String countKey, int n) {
        int done = today(agent, dayKey, countKey);
        agent.addProperty(dayKey, today());
        agent.addProperty(countKey, done + n);
    }

    private static boolean publishQuotaLeft(Req r) {
        return Payments.houses(r, SALE.table) + Payments.houses(r, LEASE.table) < houseLimit(r);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    // ---- publishing ----

    private static Object uploadPhoto(Req r) {
        if (r.files.isEmpty()) {
            return Reply.fail("请选择图片");
        }
        Map.Entry<String, byte[]> f = r.files.entrySet().iterator().next();
        String name = r.fileNames.containsKey(f.getKey()) ? r.fileNames.get(f.getKey()) : "photo.jpg";
        JsonObject d = new JsonObject();
        d.addProperty("filename", r.server.saveFile(f.getValue(), name));
        return Reply.ok(d);
    }

    private static JsonObject own(Req r, Kind k, int id) {
        JsonObject row = r.store().find(k.table, k.id, id);
        return row != null && row.get("userId").getAsInt() == r.userId() ? row : null;
    }

    /** Publishes (no id) or edits (the id of the agent's listing) a listing from the form's keys. */
    private static Object save(Req r, Kind k) {
        int id = r.integer(k.id);
        JsonObject row;
        if (id > 0) {
            row = own(r, k, id);
            if (row == null) {
                return Reply.fail("房源不存在");
            }
        } else {
            if (!publishQuotaLeft(r)) {
                return Reply.fail("您的房源发布条数已用完，请购买或升级套餐后再发布");
            }
            row = new JsonObject();
            row.addProperty("userId", r.userId());
            row.addProperty("state", 1);
            row.addProperty("term", 0);
            row.addProperty("hits", 0);
            row.addProperty("addTime", Payments.now());
        }
        fill(r, row);
        row.addProperty("city", r.city());
        row.addProperty("updateTime", Payments.now());
        if (id <= 0) {
            r.store().insert(k.table, k.id, row);
            countToday(r.user, "publishDay", "publishesToday", 1);
        }
        JsonObject d = new JsonObject();
        d.addProperty(k.id, row.get(k.id).getAsInt());
        d.addProperty("flag", 1);
        d.addProperty("msg", id > 0 ? "修改成功" : "发布成功");
        return Reply.ok(d);
    }

    /** Copies the form's fields and picture groups into the row; option ids get their names. */
    private static void fill(Req r, JsonObject row) {
        for (Map.Entry<String, JsonElement> e : r.param.entrySet()) {
            if (PIC_KEY.matcher(e.getKey()).matches() || isNotField(e.getKey())) {
                continue;
            }
            if (WHOLE.contains(e.getKey()) || DECIMAL.contains(e.getKey())) {
                double v = r.num(e.getKey(), Double.NaN);
                if (Double.isNaN(v)) {
                    row.remove(e.getKey());
                } else if (WHOLE.contains(e.getKey())) {
                    row.addProperty(e.getKey(), Math.round(v));
                } else {
                    row.addProperty(e.getKey(), v);
                }
            } else {
                row.add(e.getKey(), e.getValue());
            }
        }
        JsonObject options = r.store().object("houseOption");
        for (String[] o : OPTIONS) {
            if (r.has(o[0]) && !r.has(o[2]) && options.has(o[1])) {
                for (JsonElement e : options.getAsJsonArray(o[1])) {
                    if (Store.text(e.getAsJsonObject().get("optionId")).equals(r.str(o[0]))) {
                        row.addProperty(o[2], Store.text(e.getAsJsonObject().get("name")));
                    }
                }
            }
        }
        if (r.has("areaId") && !r.has("areaName")) {
            JsonObject area = r.store().find("areas", "areaId", r.str("areaId"));
            row.addProperty("areaName", area == null ? "" : Account.str(area, "area"));
        }
        for (String g : GROUPS) {
            JsonArray old = row.has(g + "PicList") ? row.getAsJsonArray(g + "PicList") : new JsonArray();
            List<String> deleted = new ArrayList<>();
            for (int i = 0; r.has(g + "PicDel" + i); i++) {
                deleted.add(r.str(g + "PicDel" + i));
            }
            JsonArray pics = new JsonArray();
            if (r.has(g + "Pic0")) {
                for (int i = 0; r.has(g + "Pic" + i); i++) {
                    JsonObject p = new JsonObject();
                    int picId = r.integer(g + "PicId" + i);
                    p.addProperty("picId", picId > 0 ? picId : PIC_IDS.incrementAndGet());
                    p.addProperty("pic", r.str(g + "Pic" + i));
                    p.addProperty("liveShooting", r.integer(g + "PicLive" + i));
                    pics.add(p);
                }
            } else {
                for (JsonElement e : old) {
                    if (!deleted.contains(Store.text(e.getAsJsonObject().get("picId")))) {
                        pics.add(e);
                    }
                }
            }
            row.add(g + "PicList", pics);
        }
    }

    private static boolean isNotField(String key) {
        for (String k : NOT_FIELDS) {
            if (k.equals(key)) {
                return true;
            }
        }
        return false;
    }

    /** The listing as the edit forms read it (SecondSale / RentLease). */
    private static Object form(Req r, Kind k) {
        JsonObject row = own(r, k, r.integer(k.id));
        if (row == null) {
            return Reply.fail("房源不存在");
        }
        JsonObject d = row.deepCopy();
        d.addProperty("remindHighAveragePrice", Account.str(r.store().object("houseOption"), "remindHighAveragePrice"));
        d.addProperty("remindLowAveragePrice", Account.str(r.store().object("houseOption"), "remindLowAveragePrice"));
        return Reply.ok(d);
    }

    private static double num(JsonObject row, String key) {
        try {
            return Double.parseDouble(Account.str(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String frame(JsonObject row) {
        return (int) num(row, "room") + "室" + (int) num(row, "hall") + "厅" + (int) num(row, "toilet") + "卫";
    }

    private static String layer(JsonObject row) {
        return Account.str(row, "layerLow") + "/" + Account.str(row, "layerSum") + "层";
    }

    /** Sale: yuan per square metre from a price in ten thousands; rent: empty. */
    private static String average(Kind k, JsonObject row) {
        double area = num(row, "buildArea");
        return k == LEASE || area <= 0 ? "" : String.valueOf(Math.round(num(row, k.price) * 10000 / area));
    }

    private static JsonArray pics(JsonObject row) {
        JsonArray out = new JsonArray();
        for (String g : GROUPS) {
            if (row.has(g + "PicList")) {
                for (JsonElement e : row.getAsJsonArray(g + "PicList")) {
                    JsonObject p = new JsonObject();
                    p.addProperty("pic", Account.str(e.getAsJsonObject(), "pic"));
                    out.add(p);
                }
            }
        }
        return out;
    }

    private static String url(Req r, Kind k, JsonObject row) {
        return r.server.baseUrl() + "house/" + k.path + "/" + row.get(k.id).getAsInt();
    }

    /** The listing's detail page (HouseDetail, its keys as the bean spells them). */
    private static Object detail(Req r, Kind k) {
        JsonObject row = r.store().find(k.table, k.id, r.integer(k.id));
        if (row == null) {
            return Reply.fail("房源不存在");
        }
        row.addProperty("hits", row.get("hits").getAsInt() + 1);
        JsonObject d = new JsonObject();
        d.addProperty("houseId", row.get(k.id).getAsInt() + "");
        for (String key : new String[]{"title", "floor", "address", "linkman", "phone", "explain", "areaName", "character",
                "bicycleArea", "buildRate", "businessSector", "businessSectors", "carbarnInPrice", "carbarnType", "houseHigh",
                "houseNumber", "houseSort", "officeType", "passenger", "shopType", "wyfPrice", "transferFee", "term",
                "checkQRCode", "entrustCode", "checkCode", "videoKeyId", "videoImgUrl", "floorId", "realShotVerifyState"}) {
            if (row.has(key)) {
                d.add(key, row.get(key));
            }
        }
        d.addProperty("houseprice", Account.str(row, k.price));
        d.addProperty("salePrice", k == SALE ? num(row, k.price) : 0);
        d.addProperty("rentPrice", k == LEASE ? Account.str(row, k.price) : Account.str(row, "rentPrice"));
        d.addProperty("averageprice", average(k, row));
        d.addProperty("buildarea", Account.str(row, "buildArea"));
        d.addProperty("houseframe", frame(row));
        d.addProperty("layer", layer(row));
        d.addProperty("direction", Account.str(row, "direction"));
        d.addProperty("decorationdegree", Account.str(row, "decorationDegree"));
        d.addProperty("houseuse", Account.str(row, "houseUse"));
        d.addProperty("houseuseId", (int) num(row, "houseUseId"));
        d.addProperty("buildingtype", Account.str(row, "buildingType"));
        d.addProperty("paymentmethods", Account.str(row, "paymentMethods"));
        d.addProperty("houseage", Account.str(row, "houseAge"));
        d.addProperty("houseappend", Account.str(row, "houseAppend"));
        d.addProperty("homeappend", Account.str(row, "homeAppend"));
        d.addProperty("carbarn", Account.str(row, "carbarn"));
        d.addProperty("renttype", (int) num(row, "rentType"));
        d.addProperty("rentroom", Account.str(row, "rentRoom"));
        d.addProperty("roommates", (int) num(row, "roommates"));
        d.addProperty("zone", Account.str(row, "areaName"));
        d.addProperty("addtime", Account.str(row, "addTime"));
        d.addProperty("lastUpdate", Account.str(row, "updateTime"));
        d.addProperty("updateTime", Account.str(row, "updateTime"));
        d.addProperty("orderVideo", Account.str(row, "videoKeyId").isEmpty() ? 0 : 1);
        d.addProperty("panoramaUrl", Account.str(row, "vrUrl"));
        d.add("picList", pics(row));
        d.add(k == SALE ? "secondListMap" : "rentListMap", item(k, row));
        JsonObject share = new JsonObject();
        share.addProperty("title", Account.str(row, "title"));
        share.addProperty("content", Account.str(row, "floor") + " " + frame(row) + " " + Account.str(row, "buildArea") + "㎡");
        share.addProperty("url", url(r, k, row));
        share.addProperty("mUrl", url(r, k, row));
        JsonArray p = pics(row);
        share.addProperty("picUrl", p.size() > 0 ? Account.str(p.get(0).getAsJsonObject(), "pic") : "");
        d.add("share", share);
        return Reply.ok(d);
    }

    /** A list row (SecondHouse / RentHouse). */
    private static JsonObject item(Kind k, JsonObject row) {
        JsonObject o = new JsonObject();
        o.addProperty(k.id, row.get(k.id).getAsInt());
        for (String key : new String[]{"houseNumber", "floor", "areaName", "buildArea", "decorationDegree", "term",
                "houseSort", "officeType", "houseHigh", "hits", "rentType", "paymentMethods", "validateState",
                "realShotVerifyState", "title"}) {
            if (row.has(key)) {
                o.add(key, row.get(key));
            }
        }
        o.addProperty("houseFrame", frame(row));
        o.addProperty("layer", layer(row));
        o.addProperty("layerSum", (int) num(row, "layerSum"));
        o.addProperty("price", Account.str(row, k.price));
        o.addProperty("averagePrice", average(k, row));
        o.addProperty("houseuse", Account.str(row, "houseUse"));
        o.addProperty("houseage", Account.str(row, "houseAge"));
        o.addProperty("updateTime", Account.str(row, "updateTime"));
        o.addProperty("updateTimeDate", Account.str(row, "updateTime"));
        o.addProperty("addTimeDate", Account.str(row, "addTime"));
        JsonArray p = pics(row);
        o.addProperty("picCount", p.size());
        o.addProperty("pic", p.size() > 0 ? Account.str(p.get(0).getAsJsonObject(), "pic") : "");
        o.addProperty("orderVideo", Account.str(row, "videoKeyId").isEmpty() ? 0 : 1);
        return o;
    }

    private static List<JsonObject> mine(Req r, Kind k, int state) {
        return r.store().where(k.table, h -> h.get("userId").getAsInt() == r.userId()
                && (state < 0 || h.get("state").getAsInt() == state));
    }

    /** The agent's listings of one state (type: 1 on shelf, 0 off shelf, 2 expired) with the counts. */
    private static Object list(Req r, Kind k) {
        int state = r.integer("type", 1);
        int sort = r.integer("houseSort", 0);
        String keyword = r.str("keyword");
        List<JsonObject> rows = r.store().where(k.table, h -> h.get("userId").getAsInt() == r.userId()
                && h.get("state").getAsInt() == state
                && (sort <= 0 || (int) num(h, "houseSort") == sort)
                && (keyword.isEmpty() || (Account.str(h, "floor") + Account.str(h, "title") + Account.str(h, "houseNumber")).contains(keyword))
                && matches(r, k, h));
        rows.sort((a, b) -> Account.str(b, "updateTime").compareTo(Account.str(a, "updateTime")));
        String order = r.str("userOrder");
        if ("1".equals(order)) {
            rows.sort((a, b) -> Account.str(b, "addTime").compareTo(Account.str(a, "addTime")));
        } else if ("2".equals(order) || "3".equals(order)) {
            rows.sort((a, b) -> Double.compare(num(a, k.price), num(b, k.price)) * ("2".equals(order) ? 1 : -1));
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject h : rows) {
            items.add(item(k, h));
        }
        JsonObject d = Reply.page(items, r, "list");
        JsonObject stat = new JsonObject();
        int limit = houseLimit(r);
        stat.addProperty("houseLimit", limit);
        stat.addProperty("totalEffect", limit);
        stat.addProperty("updateLimit", updateLimit(r));
        stat.addProperty("todayUpdate", today(r.user, "updateDay", "updatesToday"));
        stat.addProperty("urgentLimit", r.store().object("freeQuota").get("urgentLimit").getAsInt());
        int urgent = 0;
        for (Kind each : new Kind[]{SALE, LEASE}) {
            String n = each == SALE ? "sale" : "lease";
            stat.addProperty(n + "Total", mine(r, each, -1).size());
            stat.addProperty(n + "TotalEffect", mine(r, each, 1).size());
            stat.addProperty(n + "TotalNotEffect", mine(r, each, 0).size());
            stat.addProperty(n + "TotalExpired", mine(r, each, 2).size());
            stat.addProperty(n + "Lawsuit", 0);
            for (JsonObject h : mine(r, each, 1)) {
                urgent += (int) num(h, "term");
            }
        }
        stat.addProperty("urgent", urgent);
        stat.addProperty("refCount", today(r.user, "updateDay", "updatesToday"));
        d.add("agencyStat", stat);
        d.addProperty("sellerValidate", r.user.has("sellerValidate") ? r.user.get("sellerValidate").getAsInt() : 0);
        return Reply.ok(d);
    }

    /**
     * The tab's filters (ConditionView): area, house use and rooms ("0" or blank: any; the last room
     * value of the filter list: that many or more), and the area and price bands (high 0: no top).
     */
    private static boolean matches(Req r, Kind k, JsonObject h) {
        String area = r.str("areaId");
        String use = r.str("houseUseId");
        String room = r.str("roomId");
        JsonArray rooms = r.store().object("houseFilter").getAsJsonArray(k == SALE ? "secondRoomList" : "rentRoomList");
        boolean orMore = Store.text(rooms.get(rooms.size() - 1).getAsJsonObject().get("value")).equals(room);
        return (area.isEmpty() || "0".equals(area) || area.equals(Account.str(h, "areaId")))
                && (use.isEmpty() || "0".equals(use) || (int) num(h, "houseUseId") == r.integer("houseUseId"))
                && (room.isEmpty() || "0".equals(room) || (orMore ? (int) num(h, "room") >= r.integer("roomId")
                        : (int) num(h, "room") == r.integer("roomId")))
                && within(num(h, "buildArea"), r.num("buildAreaLow", 0), r.num("buildAreaHigh", 0))
                && within(num(h, k.price), r.num("priceLow", 0), r.num("priceHigh", 0));
    }

    private static boolean within(double v, double low, double high) {
        return v >= low && (high <= 0 || v <= high);
    }

    private static List<JsonObject> selected(Req r, Kind k) {
        String ids = r.has(k.id + "s") ? r.str(k.id + "s") : r.str(k.id);
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject row = id.trim().isEmpty() ? null : r.store().find(k.table, k.id, id.trim());
            if (row != null && row.get("userId").getAsInt() == r.userId()) {
                out.add(row);
            }
        }
        return out;
    }

    /** up / down / delete (to expired) / clean (gone) / repeat (back on shelf) / term (urgent or not). */
    private static Object batch(Req r, Kind k, String action) {
        List<JsonObject> rows = selected(r, k);
        if (rows.isEmpty()) {
            return Reply.fail("请选择房源");
        }
        for (JsonObject row : rows) {
            switch (action) {
                case "up":
                case "repeat":
                    row.addProperty("state", 1);
                    row.addProperty("updateTime", Payments.now());
                    break;
                case "down":
                    row.addProperty("state", 0);
                    break;
                case "delete":
                    row.addProperty("state", 2);
                    break;
                case "clean":
                    r.store().remove(k.table, row);
                    break;
                default:
                    row.addProperty("term", r.integer("termType") == 1 ? 1 : 0);
                    break;
            }
        }
        return Reply.ok();
    }

    /**
     * Refreshes the chosen listings, or `sum` of the agent's listings on shelf (type 3: those with
     * pictures first), within today's refresh quota.
     */
    private static Object refresh(Req r, Kind k) {
        List<JsonObject> rows;
        if (r.has("sum")) {
            List<JsonObject> all = mine(r, k, 1);
            all.sort((a, b) -> Account.str(a, "updateTime").compareTo(Account.str(b, "updateTime")));
            if (r.integer("type") == 3) {
                all.sort((a, b) -> pics(b).size() > 0 == pics(a).size() > 0 ? 0 : pics(b).size() > 0 ? 1 : -1);
            }
            rows = all.subList(0, Math.min(r.integer("sum"), all.size()));
        } else {
            rows = selected(r, k);
        }
        if (rows.isEmpty()) {
            return Reply.fail("没有可刷新的房源");
        }
        int left = updateLimit(r) - today(r.user, "updateDay", "updatesToday");
        if (rows.size() > left) {
            return Reply.fail(left <= 0 ? "今日刷新次数已用完，请购买或升级套餐" : "今日最多还能刷新" + left + "条");
        }
        for (JsonObject row : rows) {
            row.addProperty("updateTime", Payments.now());
        }
        countToday(r.user, "updateDay", "updatesToday", rows.size());
        return Reply.ok();
    }

    /** The agent's listings on shelf to promote (HouseSpreadList). */
    private static Object spreadList(Req r, Kind k, String listKey) {
        String keyword = r.str("keyword");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject h : mine(r, k, 1)) {
            if (!keyword.isEmpty() && !(Account.str(h, "floor") + Account.str(h, "title")).contains(keyword)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty(k.id, h.get(k.id).getAsInt());
            for (String key : new String[]{"title", "floor", "areaName", "buildArea", "decorationDegree", "direction",
                    "character", "address", "houseSort"}) {
                o.addProperty(key, Account.str(h, key));
            }
            o.addProperty("houseUse", Account.str(h, "houseUse"));
            o.addProperty("price", Account.str(h, k.price));
            o.addProperty("averagePrice", average(k, h));
            o.addProperty("houseFrame", frame(h));
            o.addProperty("layer", layer(h));
            o.addProperty("layerSum", (int) num(h, "layerSum"));
            o.addProperty("rentType", Account.str(h, "rentType"));
            o.addProperty("city", r.city());
            o.addProperty("mUrl", url(r, k, h));
            o.addProperty("popularize", h.has("popularize") ? h.get("popularize").getAsInt() : 0);
            JsonArray urls = new JsonArray();
            for (JsonElement p : pics(h)) {
                urls.add(Account.str(p.getAsJsonObject(), "pic"));
            }
            o.add("picList", urls);
            items.add(o);
        }
        return Reply.ok(Reply.page(items, r, listKey));
    }

    /** The listing's mobile page that shares and promotions link to. */
    private static Object page(Req r) {
        Kind k = "rent".equals(r.str("kind")) ? LEASE : SALE;
        JsonObject h = r.store().find(k.table, k.id, r.str("id"));
        if (h == null || h.get("state").getAsInt() != 1) {
            return Pages.html(404, "房源不存在");
        }
        StringBuilder b = new StringBuilder("<title>").append(Account.str(h, "title")).append("</title><h3>")
                .append(Account.str(h, "title")).append("</h3><p>").append(Account.str(h, "floor")).append(" ")
                .append(frame(h)).append(" ").append(Account.str(h, "buildArea")).append("㎡ ")
                .append(Account.str(h, k.price)).append(k == SALE ? "万" : "元/月").append("</p><p>")
                .append(Account.str(h, "explain")).append("</p>");
        for (JsonElement p : pics(h)) {
            b.append("<img style=\"width:100%\" src=\"").append(Account.str(p.getAsJsonObject(), "pic")).append("\">");
        }
        return Pages.html(200, b.toString());
    }

    // ---- owners' listings ----

    /** -1 all claims taken, 0 this agent's own claim, -2 no publish quota left, 1 can publish. */
    private static int robFlag(Req r, JsonObject p) {
        JsonArray robs = p.has("houseRobList") ? p.getAsJsonArray("houseRobList") : new JsonArray();
        for (JsonElement e : robs) {
            if (e.getAsJsonObject().get("userId").getAsInt() == r.userId()) {
                return 0;
            }
        }
        if (robs.size() >= CLAIMS) {
            return -1;
        }
        return publishQuotaLeft(r) ? 1 : -2;
    }

    private static int claimsLeft(JsonObject p) {
        return CLAIMS - (p.has("houseRobList") ? p.getAsJsonArray("houseRobList").size() : 0);
    }

    private static Object personalList(Req r) {
        int source = r.integer("sourceType", 1);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : r.store().where(PERSONAL.table, h -> (int) num(h, "city") == r.city()
                && (int) num(h, "sourceType") == source
                && (!r.has("areaId") || r.str("areaId").equals(Account.str(h, "areaId"))))) {
            JsonObject o = new JsonObject();
            o.addProperty("saleId", p.get("saleId").getAsInt());
            for (String key : new String[]{"phone", "addTime", "buildArea", "areaName", "floor", "dataSource",
                    "decorationDegree"}) {
                o.addProperty(key, Account.str(p, key));
            }
            o.addProperty("sourceType", source);
            o.addProperty("price", Account.str(p, "housePrice"));
            o.addProperty("houseFrame", frame(p));
            o.addProperty("layer", layer(p));
            o.addProperty("averagePrice", average(SALE, p));
            JsonArray pics = pics(p);
            o.addProperty("picCount", pics.size());
            o.addProperty("housePic", pics.size() > 0 ? Account.str(pics.get(0).getAsJsonObject(), "pic") : "");
            o.addProperty("robFlag", robFlag(r, p));
            o.addProperty("lookTimes", claimsLeft(p));
            items.add(o);
        }
        JsonObject d = Reply.page(items, r, "personalHouseList");
        d.addProperty("myPackageName", Account.liftDay(r.user) > 0 ? Account.str(r.user, "packageName") : "");
        int left = Math.max(0, houseLimit(r) - Payments.houses(r, SALE.table) - Payments.houses(r, LEASE.table));
        d.addProperty("personalRobCount", left);
        d.addProperty("robCountLast", left);
        return Reply.ok(d);
    }

    private static Object personalDetail(Req r) {
        JsonObject p = r.store().find(PERSONAL.table, "saleId", r.integer("saleId"));
        if (p == null) {
            return Reply.fail("房源不存在");
        }
        JsonObject d = p.deepCopy();
        d.addProperty("houseFrame", frame(p));
        d.addProperty("layer", layer(p));
        d.addProperty("averagePrice", average(SALE, p));
        d.addProperty("robFlag", robFlag(r, p));
        d.addProperty("lookTimes", claimsLeft(p));
        d.add("picList", pics(p));
        if (!d.has("houseRobList")) {
            d.add("houseRobList", new JsonArray());
        }
        return Reply.ok(d);
    }

    /** An owner's listing as the form to publish it reads it (SecondSale). */
    private static Object personalInfo(Req r) {
        JsonObject p = r.store().find(PERSONAL.table, "saleId", r.integer("saleId"));
        if (p == null) {
            return Reply.fail("房源不存在");
        }
        JsonObject d = p.deepCopy();
        for (String g : GROUPS) {
            if (!d.has(g + "PicList")) {
                d.add(g + "PicList", new JsonArray());
            }
        }
        return Reply.ok(d);
    }

    /** Claims an owner's listing by publishing it as the agent's own sale listing. */
    private static Object savePersonal(Req r) {
        JsonObject p = r.store().find(PERSONAL.table, "saleId", r.integer("saleId"));
        if (p == null) {
            return Reply.fail("房源不存在");
        }
        int flag = robFlag(r, p);
        if (flag != 1) {
            return Reply.flag(0, flag == 0 ? "该房源您已发布！" : flag == -1 ? "该房源已被抢完！" : "您的发布房源套数已用尽！");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", r.userId());
        row.addProperty("state", 1);
        row.addProperty("term", 0);
        row.addProperty("hits", 0);
        row.addProperty("houseSort", 1);
        row.addProperty("addTime", Payments.now());
        row.addProperty("personalId", p.get("saleId").getAsInt());
        fill(r, row);
        row.addProperty("city", r.city());
        row.addProperty("updateTime", Payments.now());
        r.store().insert(SALE.table, SALE.id, row);
        countToday(r.user, "publishDay", "publishesToday", 1);
        if (!p.has("houseRobList")) {
            p.add("houseRobList", new JsonArray());
        }
        JsonObject rob = new JsonObject();
        rob.addProperty("userId", r.userId());
        rob.addProperty("addtime", Payments.now());
        rob.addProperty("content", Account.str(r.user, "trueUsername") + "发布了该房源");
        p.getAsJsonArray("houseRobList").add(rob);
        JsonObject d = new JsonObject();
        d.addProperty("flag", 1);
        d.addProperty("msg", "发布成功");
        d.addProperty("saleId", row.get("saleId").getAsInt());
        return Reply.ok(d);
    }

    // ---- viewings ----

    private static Object saveVisit(Req r) {
        Kind k = r.integer("type", 1) == 1 ? SALE : LEASE;
        if (own(r, k, r.integer("houseId")) == null) {
            return Reply.fail("房源不存在");
        }
        if (r.str("name").isEmpty() || r.str("mobile").isEmpty()) {
            return Reply.fail("请填写看房人姓名和电话");
        }
        JsonObject v = new JsonObject();
        for (Map.Entry<String, JsonElement> e : r.param.entrySet()) {
            v.add(e.getKey(), e.getValue());
        }
        v.addProperty("userId", r.userId());
        v.addProperty("type", k == SALE ? 1 : 2);
        v.addProperty("addTime", Payments.now());
        v.addProperty("pass", 0);
        r.store().insert("seeHouses", "seeId", v);
        return Reply.ok();
    }

    private static Object visits(Req r) {
        int type = r.integer("type", 1);
        List<JsonObject> rows = r.store().where("seeHouses", v -> v.get("userId").getAsInt() == r.userId()
                && v.get("type").getAsInt() == type
                && (!r.has("houseId") || r.integer("houseId") == (int) num(v, "houseId")));
        List<JsonObject> out = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            out.add(rows.get(i));
        }
        return Reply.ok(Reply.page(out, r, "seeHouseList"));
    }

    // ---- verification and notices ----

    /** A decoded QR code text as a picture URL of the code. */
    private static Object qrCodeUrl(Req r) {
        if (r.str("qrCode").isEmpty()) {
            return Reply.fail("二维码无法识别");
        }
        JsonObject d = new JsonObject();
        try {
            d.addProperty("codeUrl", r.server.baseUrl() + "img/qr-" + java.net.URLEncoder.encode(r.str("qrCode"), "UTF-8") + ".png");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return Reply.ok(d);
    }

    /** The agent closes a real-shot / verification notice: it is not shown again. */
    private static Object closeNotice(Req r) {
        for (Kind k : new Kind[]{SALE, LEASE}) {
            for (JsonObject h : mine(r, k, -1)) {
                if ((int) num(h, "verifyId") == r.integer("reasonId") || (int) num(h, "validateId") == r.integer("reasonId")) {
                    h.addProperty(r.integer("type") == 1 ? "realShotVerifyNotClose" : "validateNotClose", 1);
                }
            }
        }
        return Reply.flag(1, "");
    }

    private static Object realShotCount(Req r) {
        int n = 0;
        for (JsonObject h : mine(r, SALE, -1)) {
            if (Account.str(h, "addTime").startsWith(today()) && (int) num(h, "realShotApply") == 1) {
                n++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", n);
        return Reply.ok(d);
    }

    private static Object validatePics(Req r) {
        JsonObject h = own(r, SALE, r.integer("saleId"));
        if (h == null) {
            return Reply.fail("房源不存在");
        }
        JsonObject d = new JsonObject();
        d.add("entrustPicList", h.has("entrustPicList") ? h.get("entrustPicList") : new JsonArray());
        d.add("realEstatePicList", h.has("realEstatePicList") ? h.get("realEstatePicList") : new JsonArray());
        return Reply.ok(d);
    }

    /** Applies to verify a sale listing with its entrust and title-deed pictures: waits for review. */
    private static Object saveValidatePics(Req r) {
        JsonObject h = own(r, SALE, r.integer("saleId"));
        if (h == null) {
            return Reply.fail("房源不存在");
        }
        for (String g : new String[]{"entrust", "realEstate"}) {
            List<String> deleted = new ArrayList<>();
            for (int i = 0; r.has(g + "PicDel" + i); i++) {
                deleted.add(r.str(g + "PicDel" + i));
            }
            JsonArray pics = new JsonArray();
            for (int i = 0; r.has(g + "Pic" + i); i++) {
                if (deleted.contains(r.str(g + "PicId" + i))) {
                    continue;
                }
                JsonObject p = new JsonObject();
                int picId = r.integer(g + "PicId" + i);
                p.addProperty("picId", picId > 0 ? picId : PIC_IDS.incrementAndGet());
                p.addProperty("pic", r.str(g + "Pic" + i));
                pics.add(p);
            }
            h.add(g + "PicList", pics);
        }
        if (h.getAsJsonArray("entrustPicList").size() == 0 || h.getAsJsonArray("realEstatePicList").size() == 0) {
            return Reply.fail("请上传委托书和房产证照片");
        }
        h.addProperty("validateState", 2);
        return Reply.ok();
    }

    /** Takes the VR panorama (sent under a blank key) off the agent's sale listing (numberId). */
    private static Object unbindVr(Req r) {
        JsonObject h = own(r, SALE, r.integer("numberId"));
        if (h == null || (int) num(h, "vrId") != r.integer("")) {
            return Reply.flag(0, "房源未绑定该VR全景");
        }
        h.addProperty("vrId", 0);
        h.addProperty("vrUrl", "");
        JsonObject v = r.store().find("vrs", "vrId", r.integer(""));
        if (v != null) {
            v.addProperty("isBind", 0);
        }
        return Reply.flag(1, "删除成功");
    }
}
