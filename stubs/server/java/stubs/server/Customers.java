/*
 * Registers handlers for customer paths on the given StubServer, each taking a Req and answering
 * through Reply, with all state kept in tables of r.store() that the handlers read and change in
 * place. Most lookups are limited to the calling agent's userId or city. Sign-ups saved per
 * project by saveSign feed the customer list, the sign-up detail and the linkage reports, which
 * count them by state. Rob coupons and coins are taken from r.user, by rob and applyAdviser
 * respectively. Adviser periods are stored as an end time in milliseconds, and daysLeft turns that
 * into whole days against the current clock. The fund quota handler is the only one registered
 * through s.open rather than s.on.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's backend, customers and what hangs on them: the agent's customers (CRM)
 * and their sign-ups to new-house projects with follow-up records, the visitors of shared pages
 * with remarks, buyers' and renters' wanted ads, grabbing customers (with rob coupons), owners'
 * entrusts, the work and linkage reports, the counsellor (floor adviser) programme paid in coins,
 * and the housing-fund loan quota.
 */
final class Customers {
    private Customers() {
    }

    static void register(StubServer s) {
        s.on("fcb/customer/customerOption.do", Customers::option);
        s.on("fcb/customer/customerFilter.do", r -> Reply.ok(filter()));
        s.on("fcb/customer/addCustomer.do", r -> saveCustomer(r, null));
        s.on("fcb/customer/modifyCustomer.do", r -> {
            r.put("crmId", r.str("")); // the app sends the customer's crmId under a blank key
            JsonObject c = customer(r);
            return c == null ? Reply.fail("客户不存在") : saveCustomer(r, c);
        });
        s.on("fcb/customer/customerList.do", Customers::customerList);
        s.on("fcb/customer/customerDetail.do", Customers::customerDetail);
        s.on("fcb/customer/fcbCustomerDetail.do", Customers::signDetail);
        s.on("fcb/customer/updateCustomer.do", Customers::updateSign);
        s.on("fcb/customer/customerSignFloorList.do", Customers::signFloors);
        s.on("fcb/customer/saveCustomerSign.do", Customers::saveSign);

        s.on("fcb/discover/myBrowseUsersList.do", Customers::browseUsers);
        s.on("fcb/discover/browseUsersInfo.do", Customers::browseUserInfo);
        s.on("fcb/discover/updateRemark.do", Customers::updateRemark);

        s.on("fcb/seek/getSeekBuyList.do", r -> Reply.ok(Reply.page(r.store().where("seekBuys", "city", r.city()), r, "seekBuyList")));
        s.on("fcb/seek/getSeekRentList.do", r -> Reply.ok(Reply.page(r.store().where("seekRents", "city", r.city()), r, "seekRentList")));
        s.on("fcb/seek/getSeekBuyDetail.do", r -> seekDetail(r, "seekBuys", "buyId", "secondHouses", "wdSaleList"));
        s.on("fcb/seek/getSeekRentDetail.do", r -> seekDetail(r, "seekRents", "seekId", "rentHouses", "wdRentList"));

        s.on("fcb/rob/robCustomerList.do", Customers::robList);
        s.on("fcb/rob/robCustomerListV2.do", Customers::robList);
        s.on("fcb/rob/robCustomer.do", Customers::rob);
        s.on("fcb/rob/myRobList.do", Customers::myRobs);

        s.on("fcb/entrust/entrustList.do", Customers::entrusts);
        s.on("fcb/entrust/refuseEntrust.do", Customers::refuseEntrust);
        s.on("fcb/entrust/saleAcceptEntrust.do", r -> acceptEntrust(r, r.integer("saleId")));
        s.on("fcb/entrust/leaseAcceptEntrust.do", r -> acceptEntrust(r, r.integer("leaseId")));

        s.on("fcb/public/floorReportByAgency.do", r -> report(r, "agency", "floorReportByAgencyList"));
        s.on("fcb/public/floorReportByManage.do", r -> report(r, "manage", "floorReportByManageList"));
        s.on("fcb/public/floorReportByShopowner.do", r -> report(r, "shopowner", "floorReportByShopownerList"));
        for (String by : new String[]{"Agency", "Manage", "Shopowner"}) {
            s.on("fcb/public/linkageReportBy" + by + ".do", r -> linkage(r, by));
            s.on("fcb/public/floorLinkageReportBy" + by + ".do", r -> floorLinkage(r, by, false));
            s.on("fcb/public/oneFloorLinkageReportBy" + by + ".do", r -> floorLinkage(r, by, true));
        }

        s.on("fcb/floorAdviser/getFloorList.do", Customers::adviserFloors);
        s.on("fcb/floorAdviser/getMyApplyFloorList.do", Customers::myAdviserFloors);
        s.on("fcb/floorAdviser/applyFloorAdviser.do", Customers::applyAdviser);

        s.open("calculator/fundGet.do", Customers::fundQuota);
    }

    // ---- helpers ----

    private static String day(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    private static String today() {
        return day(Calendar.getInstance());
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : Store.text(e);
    }

    private static int num(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(text(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray keyValues(String... pairs) {
        JsonArray a = new JsonArray();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            JsonObject kv = new JsonObject();
            kv.addProperty("key", pairs[i]);
            kv.addProperty("value", pairs[i + 1]);
            a.add(kv);
        }
        return a;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(o);
        }
        return a;
    }

    private static String label(JsonArray keyValues, int value) {
        for (JsonElement e : keyValues) {
            if (text(e.getAsJsonObject(), "value").equals(value + "")) {
                return text(e.getAsJsonObject(), "key");
            }
        }
        return "";
    }

    // ---- customers ----

    private static final String[] SIGN_STATES = {"已报备", "已到访", "已带看", "休眠", "已成交", "流失", "失效", "无状态"};

    private static JsonArray saleStatuses() {
        return keyValues("求购中", "1", "已带看", "2", "已成交", "3", "已失效", "4");
    }

    private static JsonArray rentStatuses() {
        return keyValues("求租中", "1", "已带看", "2", "已成交", "3", "已失效", "4");
    }

    private static JsonObject filter() {
        JsonObject f = new JsonObject();
        f.add("sourceList", keyValues("全部", "0", "自己添加", "1", "网店访客", "7"));
        f.add("saleStatusList", saleStatuses());
        f.add("rentStatusList", rentStatuses());
        JsonArray states = new JsonArray();
        for (int i = 0; i < SIGN_STATES.length; i++) {
            JsonObject kv = new JsonObject();
            kv.addProperty("key", SIGN_STATES[i]);
            kv.addProperty("value", (i + 1) + "");
            states.add(kv);
        }
        f.add("fcbStateList", states);
        return f;
    }

    private static Object option(Req r) {
        JsonArray areas = new JsonArray();
        for (JsonObject a : r.store().where("areas", "city", r.city())) {
            JsonObject o = new JsonObject();
            o.add("areaId", a.get("areaId"));
            o.add("key", a.get("areaId"));
            o.add("name", a.get("area"));
            o.add("value", a.get("area"));
            areas.add(o);
        }
        JsonArray models = new JsonArray();
        for (JsonElement e : r.store().object("houseFilter").getAsJsonArray("secondRoomList")) {
            JsonObject m = e.getAsJsonObject();
            if ("0".equals(text(m, "value"))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("key", m.get("value"));
            o.add("name", m.get("key"));
            o.add("value", m.get("key"));
            models.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("areaList", areas);
        d.add("houseModelList", models);
        return Reply.ok(d);
    }

    /** The agent's customer named by crmId. */
    private static JsonObject customer(Req r) {
        JsonObject c = r.store().find("customers", "crmId", r.integer("crmId"));
        return c != null && num(c, "userId") == r.userId() ? c : null;
    }

    private static final String[] CUSTOMER_KEYS = {"name", "mobile", "floors", "areaIds", "houseModel", "brief"};
    private static final String[] CUSTOMER_NUMBERS = {"areaLow", "areaHeight", "priceLow", "priceHeight"};

    private static Object saveCustomer(Req r, JsonObject c) {
        if (r.str("name").isEmpty() || !r.str("mobile").matches("1\\d{10}")) {
            return Reply.fail("请输入客户姓名和正确的手机号码");
        }
        int sort = r.integer("sort", 1);
        if (c == null) {
            for (JsonObject o : r.store().where("customers", "userId", r.userId())) {
                if (num(o, "sort") == sort && text(o, "mobile").equals(r.str("mobile"))) {
                    return Reply.fail("该客户已存在");
                }
            }
            c = new JsonObject();
            c.addProperty("userId", r.userId());
            c.addProperty("createTime", Payments.now());
            int source = r.integer("sourceId", 1);
            c.addProperty("sourceId", source);
            c.addProperty("source", source == 7 ? "网店访客" : "自己添加");
            // A visitor taken on as a customer (sourceId 7): the app sends the visitor's id under a blank key.
            c.addProperty("fromUserId", source == 7 ? r.integer("", 0) : 0);
            c.addProperty("status", 1);
            r.store().insert("customers", "crmId", c);
        }
        c.addProperty("sort", sort);
        for (String k : CUSTOMER_KEYS) {
            c.addProperty(k, r.str(k));
        }
        for (String k : CUSTOMER_NUMBERS) {
            c.addProperty(k, r.integer(k, 0));
        }
        if (r.integer("status", -2) > 0) {
            c.addProperty("status", r.integer("status"));
        }
        return Reply.ok();
    }

    private static Object customerList(Req r) {
        int sort = r.integer("sort", 1);
        int status = r.integer("status", -1);
        int source = r.integer("sourceId", 0);
        int state = r.integer("state", 0);
        String kw = r.str("keyword");
        List<JsonObject> mine = r.store().where("customers", "userId", r.userId());
        int sale = 0;
        int rent = 0;
        List<JsonObject> crm = new ArrayList<>();
        for (JsonObject c : mine) {
            if (num(c, "sort") == 1) {
                sale++;
            } else {
                rent++;
            }
            if (num(c, "sort") != sort || status > 0 && num(c, "status") != status
                    || source > 0 && num(c, "sourceId") != source
                    || !kw.isEmpty() && !(text(c, "name").contains(kw) || text(c, "mobile").contains(kw) || text(c, "floors").contains(kw))) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String k : new String[]{"crmId", "name", "mobile", "floors", "createTime", "source"}) {
                o.add(k, c.get(k));
            }
            List<JsonObject> signs = r.store().where("customerSigns", s -> num(s, "userId") == r.userId() && text(s, "mobile").equals(text(c, "mobile")));
            o.addProperty("fcb", signs.isEmpty() ? 0 : 1);
            o.add("fcbList", array(signs));
            crm.add(0, o);
        }
        List<JsonObject> fcb = new ArrayList<>();
        for (JsonObject s : r.store().where("customerSigns", "userId", r.userId())) {
            if ((state == 0 || num(s, "state") == state - 1)
                    && (kw.isEmpty() || text(s, "customerName").contains(kw) || text(s, "mobile").contains(kw) || text(s, "floor").contains(kw))) {
                fcb.add(0, s);
            }
        }
        JsonObject d = Reply.page(sort == 3 ? fcb : crm, r, sort == 3 ? "fcbCustomerList" : "crmList");
        d.add(sort == 3 ? "crmList" : "fcbCustomerList", new JsonArray());
        d.addProperty("saleCount", sale);
        d.addProperty("rentCount", rent);
        d.addProperty("total", mine.size());
        return Reply.ok(d);
    }

    private static Object customerDetail(Req r) {
        JsonObject c = customer(r);
        if (c == null) {
            c = r.store().find("customers", "mobile", r.str("mobile"));
            if (c == null || num(c, "userId") != r.userId()) {
                return Reply.fail("客户不存在");
            }
        }
        JsonObject crm = c.deepCopy();
        JsonArray houses = new JsonArray();
        for (JsonObject h : r.store().where(num(c, "sort") == 1 ? "secondHouses" : "rentHouses", "userId", r.userId())) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"houseFrame", "averagePrice", "decorationDegree", "layer", "buildArea", "floor"}) {
                o.addProperty(k, text(h, k));
            }
            o.addProperty("area", text(h, "areaName"));
            o.addProperty("housePrice", text(h, num(c, "sort") == 1 ? "housePrice" : "rentPrice"));
            houses.add(o);
        }
        crm.add("houseInfoList", houses);
        JsonObject d = new JsonObject();
        d.add("usersAgencyCrm", crm);
        d.add("saleStatusList", saleStatuses());
        d.add("rentStatusList", rentStatuses());
        d.addProperty("customerName", text(c, "name"));
        d.addProperty("mobile", text(c, "mobile"));
        d.addProperty("stateStr", label(num(c, "sort") == 1 ? saleStatuses() : rentStatuses(), num(c, "status")));
        d.add("recordList", new JsonArray());
        return Reply.ok(d);
    }

    private static JsonObject sign(Req r) {
        JsonObject s = r.store().find("customerSigns", "dingdanId", r.integer("dingdanId"));
        return s != null && num(s, "userId") == r.userId() ? s : null;
    }

    private static Object signDetail(Req r) {
        JsonObject s = sign(r);
        if (s == null) {
            return Reply.fail("客户不存在");
        }
        JsonObject d = s.deepCopy();
        JsonArray schedule = new JsonArray();
        for (JsonObject o : r.store().where("customerSigns", o -> num(o, "userId") == r.userId() && text(o, "mobile").equals(text(s, "mobile")))) {
            schedule.add(o.deepCopy());
        }
        d.add("seeHouseScheduleList", schedule);
        JsonObject crm = r.store().find("customers", "mobile", text(s, "mobile"));
        if (crm != null && num(crm, "userId") == r.userId()) {
            d.add("usersAgencyCrm", crm.deepCopy());
        }
        for (String k : new String[]{"buyPurperse", "buyBudget", "areaNeed", "houseFrameNeed", "levelNeed"}) {
            JsonArray options = new JsonArray();
            for (String o : NEEDS.get(k)) {
                options.add(o);
            }
            d.add(k + "List", options);
        }
        return Reply.ok(d);
    }

    private static final Map<String, String[]> NEEDS = new LinkedHashMap<>();

    static {
        NEEDS.put("buyPurperse", new String[]{"自住", "投资", "改善", "学区"});
        NEEDS.put("buyBudget", new String[]{"100万以下", "100-150万", "150-200万", "200万以上"});
        NEEDS.put("areaNeed", new String[]{"70㎡以下", "70-90㎡", "90-120㎡", "120㎡以上"});
        NEEDS.put("houseFrameNeed", new String[]{"一室", "二室", "三室", "四室及以上"});
        NEEDS.put("levelNeed", new String[]{"一星", "二星", "三星", "四星", "五星"});
    }

    private static Object updateSign(Req r) {
        JsonObject s = sign(r);
        if (s == null) {
            return Reply.fail("客户不存在");
        }
        for (String k : NEEDS.keySet()) {
            if (r.param.has(k)) {
                s.addProperty(k, r.str(k));
            }
        }
        if (!r.str("instruction").isEmpty()) {
            JsonObject rec = new JsonObject();
            rec.addProperty("instruction", r.str("instruction"));
            rec.addProperty("followDate", r.str("followDate").isEmpty() ? today() : r.str("followDate"));
            s.getAsJsonArray("recordList").add(rec);
        }
        return Reply.ok();
    }

    private static Object signFloors(Req r) {
        Map<Integer, JsonObject> byCity = new LinkedHashMap<>();
        for (JsonObject p : r.store().rows("newHouses")) {
            JsonObject city = byCity.get(num(p, "city"));
            if (city == null) {
                JsonObject c = r.store().find("cities", "city", num(p, "city"));
                city = new JsonObject();
                city.add("city", p.get("city"));
                city.addProperty("cityName", c == null ? "" : text(c, "cityName"));
                city.add("floorList", new JsonArray());
                byCity.put(num(p, "city"), city);
            }
            JsonObject f = new JsonObject();
            f.add("floor", p.get("floor"));
            f.add("projectId", p.get("projectId"));
            city.getAsJsonArray("floorList").add(f);
        }
        JsonObject d = new JsonObject();
        d.add("customerSignFloorList", array(new ArrayList<>(byCity.values())));
        return Reply.ok(d);
    }

    private static Object saveSign(Req r) {
        if (r.str("name").isEmpty() || !r.str("mobile").matches("1\\d{10}")) {
            return Reply.fail("请输入客户姓名和正确的手机号码");
        }
        List<JsonObject> projects = new ArrayList<>();
        for (String id : r.str("projectIds").split(",")) {
            JsonObject p = r.store().find("newHouses", "projectId", id.trim());
            if (p == null) {
                return Reply.fail("请选择报备项目！");
            }
            for (JsonObject o : r.store().where("customerSigns", "projectId", id.trim())) {
                if (text(o, "mobile").equals(r.str("mobile"))) {
                    return Reply.fail("该客户已在" + text(p, "floor") + "报备");
                }
            }
            projects.add(p);
        }
        for (JsonObject p : projects) {
            JsonObject s = new JsonObject();
            s.addProperty("userId", r.userId());
            s.add("projectId", p.get("projectId"));
            s.add("floor", p.get("floor"));
            s.addProperty("customerName", r.str("name"));
            s.addProperty("mobile", r.str("mobile"));
            s.addProperty("confessTime", Payments.now());
            s.addProperty("signTime", "");
            s.addProperty("seeHouseTime", "");
            s.addProperty("dealTime", "");
            s.addProperty("returnHouseTime", "");
            s.addProperty("saleMoney", "");
            s.addProperty("state", 0);
            s.addProperty("stateStr", SIGN_STATES[0]);
            s.addProperty("signLimitDays", 30);
            s.addProperty("seeHouseLimitDays", 7);
            s.add("recordList", new JsonArray());
            r.store().insert("customerSigns", "dingdanId", s);
        }
        return Reply.ok();
    }

    // ---- visitors of shared pages ----

    /** A visitor's remark given by this agent, else the visitor's own name. */
    private static String visitorName(Req r, JsonObject b) {
        for (JsonObject m : r.store().where("visitorRemarks", "userId", r.userId())) {
            if (num(m, "cUserId") == num(b, "cUserId") && !text(m, "remark").isEmpty()) {
                return text(m, "remark");
            }
        }
        return text(b, "visitorName");
    }

    private static Object browseUsers(Req r) {
        Map<Integer, JsonObject> latest = new LinkedHashMap<>();
        List<JsonObject> rows = r.store().where("browses", "userId", r.userId());
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject b = rows.get(i);
            if (!latest.containsKey(num(b, "cUserId"))) {
                JsonObject o = b.deepCopy();
                o.addProperty("visitorName", visitorName(r, b));
                latest.put(num(b, "cUserId"), o);
            }
        }
        return Reply.ok(Reply.page(new ArrayList<>(latest.values()), r, "myBrowseUsersList"));
    }

    private static Object browseUserInfo(Req r) {
        int visitor = r.integer("cUserId");
        List<JsonObject> rows = r.store().where("browses", b -> num(b, "userId") == r.userId() && num(b, "cUserId") == visitor);
        if (rows.isEmpty()) {
            return Reply.fail("访客不存在");
        }
        JsonObject last = rows.get(rows.size() - 1);
        JsonObject d = new JsonObject();
        d.addProperty("visitorName", text(last, "visitorName"));
        d.addProperty("visitorMobile", text(last, "visitorMobile"));
        d.addProperty("visitorPhoto", text(last, "visitorPhoto"));
        String name = visitorName(r, last);
        d.addProperty("visitorRemark", name.equals(text(last, "visitorName")) ? "" : name);
        JsonArray list = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            list.add(rows.get(i));
        }
        d.add("browseList", list);
        return Reply.ok(d);
    }

    private static Object updateRemark(Req r) {
        int visitor = r.integer("cUserId");
        if (r.store().where("browses", b -> num(b, "userId") == r.userId() && num(b, "cUserId") == visitor).isEmpty()) {
            return Reply.flag(0, "访客不存在");
        }
        JsonObject m = null;
        for (JsonObject o : r.store().where("visitorRemarks", "userId", r.userId())) {
            if (num(o, "cUserId") == visitor) {
                m = o;
            }
        }
        if (m == null) {
            m = new JsonObject();
            m.addProperty("userId", r.userId());
            m.addProperty("cUserId", visitor);
            r.store().insert("visitorRemarks", "remarkId", m);
        }
        m.addProperty("remark", r.str("remark"));
        return Reply.flag(1, "修改成功");
    }

    // ---- wanted ads ----

    private static Object seekDetail(Req r, String table, String idKey, String houses, String listKey) {
        int id = r.integer(idKey, r.integer("buyId", r.integer("seekId")));
        JsonObject ad = r.store().find(table, idKey, id);
        if (ad == null) {
            return Reply.fail("信息不存在或已过期");
        }
        JsonObject d = ad.deepCopy();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject h : r.store().where(houses, "userId", r.userId())) {
            mine.add(h.deepCopy());
        }
        d.add(listKey, array(mine));
        d.add("fjlSaleList", new JsonArray());
        return Reply.ok(d);
    }

    // ---- grabbing customers ----

    private static int coupons(JsonObject agent) {
        return agent.has("robCoupons") ? agent.get("robCoupons").getAsInt() : 0;
    }

    private static List<JsonObject> robs(Req r) {
        return r.store().where("robs", "userId", r.userId());
    }

    /** The pool of buyers in the agent's city; type 2 is the renters. */
    private static Object robList(Req r) {
        int type = Math.max(1, r.integer("type", 1));
        boolean rent = type == 2;
        List<JsonObject> pool = new ArrayList<>();
        for (JsonObject ad : r.store().where(rent ? "seekRents" : "seekBuys", "city", r.city())) {
            int id = num(ad, rent ? "seekId" : "buyId");
            int sourceType = rent ? 2 : 1;
            List<JsonObject> taken = r.store().where("robs", o -> num(o, "buyId") == id && num(o, "sourceTypeId") == sourceType);
            JsonObject o = new JsonObject();
            o.addProperty("buyId", id);
            o.addProperty("sourceTypeId", sourceType);
            o.addProperty("saleId", 0);
            o.add("name", ad.get("linkman"));
            String phone = text(ad, "phone");
            boolean mine = taken.stream().anyMatch(t -> num(t, "userId") == r.userId());
            o.addProperty("mobile", mine ? phone : phone.substring(0, 3) + "****" + phone.substring(7));
            o.addProperty("info", text(ad, "area") + " " + text(ad, "houseFrame") + " " + text(ad, "price"));
            o.add("explain", ad.get("title"));
            o.add("addTime", ad.get("addtime"));
            o.addProperty("lookTimes", taken.size());
            o.addProperty("robFlag", mine ? 0 : 1);
            pool.add(o);
        }
        JsonObject d = Reply.page(pool, r, "robCustomerList");
        d.addProperty("type", type);
        d.addProperty("robCouponCount", coupons(r.user));
        d.addProperty("fcMoney", Account.coins(r.user) + "");
        d.addProperty("helpCustomerCount", r.store().where("seekBuys", "city", r.city()).size());
        d.addProperty("xqCustomerCount", r.store().where("seekRents", "city", r.city()).size());
        return Reply.ok(d);
    }

    private static Object rob(Req r) {
        int id = r.integer("buyId");
        int sourceType = r.integer("sourceTypeId", 1);
        JsonObject ad = r.store().find(sourceType == 2 ? "seekRents" : "seekBuys", sourceType == 2 ? "seekId" : "buyId", id);
        if (ad == null) {
            return Reply.fail("该客户不存在");
        }
        for (JsonObject o : robs(r)) {
            if (num(o, "buyId") == id && num(o, "sourceTypeId") == sourceType) {
                return Reply.fail("您已抢过该客户");
            }
        }
        int left = coupons(r.user);
        if (left <= 0) {
            return Reply.fail("抢客券不足，请先购买抢客券");
        }
        r.user.addProperty("robCoupons", left - 1);
        JsonObject o = new JsonObject();
        o.addProperty("userId", r.userId());
        o.addProperty("buyId", id);
        o.addProperty("sourceTypeId", sourceType);
        o.addProperty("saleId", 0);
        o.add("name", ad.get("linkman"));
        o.add("mobile", ad.get("phone"));
        o.addProperty("info", text(ad, "area") + " " + text(ad, "houseFrame") + " " + text(ad, "price"));
        o.add("explain", ad.get("title"));
        o.addProperty("addTime", Payments.now());
        r.store().insert("robs", "robId", o);
        return Reply.ok();
    }

    /** type 1 the buyers, 2 the renters; 0 (the first load) picks the buyers when there are any. */
    private static Object myRobs(Req r) {
        List<JsonObject> mine = robs(r);
        int type = r.integer("type", 0);
        if (type == 0) {
            type = mine.isEmpty() || mine.stream().anyMatch(o -> num(o, "sourceTypeId") == 1) ? 1 : 2;
        }
        final int shown = type;
        List<JsonObject> list = new ArrayList<>();
        for (int i = mine.size() - 1; i >= 0; i--) {
            if (num(mine.get(i), "sourceTypeId") == shown) {
                list.add(mine.get(i));
            }
        }
        JsonObject d = Reply.page(list, r, "myRobList");
        d.addProperty("type", type);
        d.addProperty("helpCustomerCount", r.store().where("robs", o -> num(o, "userId") == r.userId() && num(o, "sourceTypeId") == 1).size());
        d.addProperty("fjlCustomerCount", r.store().where("robs", o -> num(o, "userId") == r.userId() && num(o, "sourceTypeId") == 2).size());
        return Reply.ok(d);
    }

    // ---- owners' entrusts ----

    private static JsonObject entrustView(JsonObject e) {
        JsonObject o = e.deepCopy();
        o.addProperty("saleId", num(e, "houseType") == 1 ? num(e, "entrustId") : 0);
        o.addProperty("leaseId", num(e, "houseType") == 2 ? num(e, "entrustId") : 0);
        return o;
    }

    private static Object entrusts(Req r) {
        int type = r.integer("houseType", 0);
        String kw = r.str("keyword");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : r.store().where("entrusts", "city", r.city())) {
            boolean refused = r.store().where("entrustRefusals", o -> num(o, "userId") == r.userId() && num(o, "entrustId") == num(e, "entrustId")).size() > 0;
            if (!refused && num(e, "status") == 0 && (type == 0 || num(e, "houseType") == type)
                    && (kw.isEmpty() || text(e, "floor").contains(kw))) {
                list.add(entrustView(e));
            }
        }
        JsonObject d = new JsonObject();
        d.add("entrustList", array(list));
        return Reply.ok(d);
    }

    private static Object refuseEntrust(Req r) {
        JsonObject e = r.store().find("entrusts", "entrustId", r.integer("entrustId"));
        if (e == null) {
            return Reply.fail("委托不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", r.userId());
        o.add("entrustId", e.get("entrustId"));
        r.store().insert("entrustRefusals", "refusalId", o);
        return Reply.ok();
    }

    /** Takes the entrust for the agent and answers the house to publish (SecondSale or RentLease form). */
    private static Object acceptEntrust(Req r, int id) {
        JsonObject e = r.store().find("entrusts", "entrustId", id);
        if (e == null || num(e, "status") != 0) {
            return Reply.fail("该委托已被接受或已失效");
        }
        e.addProperty("status", 1);
        e.addProperty("userId", r.userId());
        JsonObject h = new JsonObject();
        for (String k : new String[]{"floorId", "floor", "areaId", "areaName", "buildArea", "decorationDegree", "room", "hall", "toilet",
                "layerLow", "layerSum", "linkman", "phone", "paymentMethods"}) {
            if (e.has(k)) {
                h.add(k, e.get(k));
            }
        }
        h.addProperty("layerHigh", num(e, "layerLow"));
        h.addProperty(num(e, "houseType") == 1 ? "housePrice" : "price", text(e, "price"));
        h.add("entrustId", e.get("entrustId"));
        return Reply.ok(h);
    }

    // ---- work reports ----

    private static boolean on(JsonObject row, String key, String day) {
        return text(row, key).startsWith(day);
    }

    /** One report row: the listings of the given agents, counted for the given day. */
    private static JsonObject counts(Req r, List<Integer> agents, String day) {
        JsonObject o = new JsonObject();
        String[][] kinds = {{"secondHouses", "Sale"}, {"rentHouses", "Lease"}};
        int realShot = 0;
        for (String[] kind : kinds) {
            int total = 0;
            int pics = 0;
            int add = 0;
            int update = 0;
            int hits = 0;
            int video = 0;
            int vr = 0;
            for (JsonObject h : r.store().where(kind[0], row -> agents.contains(num(row, "userId")))) {
                total++;
                pics += num(h, "picCount") > 0 ? 1 : 0;
                hits += num(h, "hits");
                if (on(h, "addTime", day) || on(h, "addtime", day)) {
                    add++;
                }
                if (on(h, "updateTime", day)) {
                    update++;
                    video += text(h, "videoUrl").isEmpty() ? 0 : 1;
                    vr += text(h, "vrUrl").isEmpty() ? 0 : 1;
                    realShot += num(h, "realShot") > 0 ? 1 : 0;
                }
            }
            o.addProperty(kind[1].toLowerCase() + "TotalEffect", total);
            o.addProperty(kind[1].toLowerCase() + "TotalEffectPic", pics);
            o.addProperty("today" + kind[1] + "Add", add);
            o.addProperty("today" + kind[1] + "Update", update);
            o.addProperty("today" + kind[1] + "Hits", hits);
            o.addProperty("video" + kind[1] + "Today", video);
            if (kind[1].equals("Sale")) {
                o.addProperty("vrSaleToday", vr);
            }
        }
        o.addProperty("realShotToday", realShot);
        return o;
    }

    /** The asked shop, else the agent's own. */
    private static int agency(Req r) {
        int a = r.integer("agencyId", 0);
        return a > 0 ? a : num(r.user, "agencyId");
    }

    private static List<Integer> agentIds(Req r, int agencyId) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject a : r.store().where("agents", "agencyId", agencyId)) {
            ids.add(num(a, "userId"));
        }
        return ids;
    }

    private static String askedDay(Req r) {
        Calendar c = Calendar.getInstance();
        if (r.integer("year") > 0) {
            c.set(r.integer("year"), r.integer("month", 1) - 1, r.integer("day", 1));
        }
        return day(c);
    }

    private static Object report(Req r, String by, String listKey) {
        List<JsonObject> rows = new ArrayList<>();
        int agencyId = agency(r);
        if (by.equals("agency")) {
            List<Integer> me = new ArrayList<>();
            me.add(r.userId());
            Calendar c = Calendar.getInstance();
            for (int i = 0; i < 30; i++) {
                JsonObject o = counts(r, me, day(c));
                o.addProperty("time", day(c));
                o.addProperty("userId", r.userId());
                rows.add(o);
                c.add(Calendar.DAY_OF_MONTH, -1);
            }
        } else if (by.equals("manage")) {
            int company = num(r.user, "agencyId");
            for (JsonObject shop : r.store().where("companies", "city", r.city())) {
                if (num(shop, "agencyId") != company && agencyId != num(shop, "agencyId")) {
                    continue;
                }
                JsonObject o = counts(r, agentIds(r, num(shop, "agencyId")), askedDay(r));
                o.add("agencyId", shop.get("agencyId"));
                o.add("shopName", shop.get("company"));
                rows.add(o);
            }
        } else {
            for (JsonObject a : r.store().where("agents", "agencyId", agencyId)) {
                List<Integer> one = new ArrayList<>();
                one.add(num(a, "userId"));
                JsonObject o = counts(r, one, askedDay(r));
                o.add("userId", a.get("userId"));
                o.add("name", a.get("trueUsername"));
                o.addProperty("agencyId", agencyId);
                rows.add(o);
            }
        }
        return Reply.ok(Reply.page(rows, r.page(), 20, listKey));
    }

    // ---- linkage (new-house sign-up) reports ----

    private static JsonObject tally(List<JsonObject> signs) {
        JsonObject o = new JsonObject();
        o.addProperty("report", signs.size());
        o.addProperty("look", (int) signs.stream().filter(s -> num(s, "state") == 1 || num(s, "state") == 2 || num(s, "state") == 4).count());
        o.addProperty("close", (int) signs.stream().filter(s -> num(s, "state") == 4).count());
        return o;
    }

    /** The sign-ups of the agents within the asked period: type 1 today, 2 yesterday, 3 the last 7 days, 4 the last 30, else all. */
    private static List<JsonObject> signsOf(Req r, List<Integer> agents) {
        int type = r.integer("type", 5);
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, type == 2 ? -1 : type == 3 ? -6 : type == 4 ? -29 : 0);
        String first = type >= 1 && type <= 4 ? day(from) : "";
        String last = type == 2 ? day(from) : today();
        return r.store().where("customerSigns", s -> agents.contains(num(s, "userId"))
                && text(s, "confessTime").compareTo(first) >= 0 && text(s, "confessTime").substring(0, 10).compareTo(last) <= 0);
    }

    /** The agents a report covers: the company's (Manage), the shop's (Shopowner) or the agent alone. */
    private static List<Integer> scope(Req r, String by) {
        if (by.equals("Agency")) {
            List<Integer> me = new ArrayList<>();
            me.add(r.userId());
            return me;
        }
        return agentIds(r, agency(r));
    }

    private static Object linkage(Req r, String by) {
        List<Integer> agents = scope(r, by);
        if (by.equals("Agency")) {
            JsonObject o = tally(signsOf(r, agents));
            o.addProperty("userId", r.userId());
            o.addProperty("name", text(r.user, "trueUsername"));
            return Reply.ok(o);
        }
        List<JsonObject> rows = new ArrayList<>();
        if (by.equals("Manage")) {
            JsonObject shop = r.store().find("companies", "agencyId", agency(r));
            JsonObject o = tally(signsOf(r, agents));
            o.addProperty("agencyId", shop == null ? 0 : num(shop, "agencyId"));
            o.addProperty("shopName", shop == null ? "" : text(shop, "company"));
            rows.add(o);
        } else {
            for (int id : agents) {
                List<Integer> one = new ArrayList<>();
                one.add(id);
                JsonObject o = tally(signsOf(r, one));
                JsonObject a = r.store().find("agents", "userId", id);
                o.addProperty("userId", id);
                o.addProperty("name", a == null ? "" : text(a, "trueUsername"));
                rows.add(o);
            }
        }
        JsonObject d = Reply.page(rows, r, by.equals("Manage") ? "linkageReportByManageList" : "linkageReportByShopownerList");
        d.add("linkageReport", tally(signsOf(r, agents)));
        return Reply.ok(d);
    }

    private static Object floorLinkage(Req r, String by, boolean one) {
        List<Integer> agents = scope(r, by);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : r.store().where("newHouses", "city", r.city())) {
            if (one && num(p, "issueId") != r.integer("issueId", r.integer("floorId"))) {
                continue;
            }
            List<JsonObject> signs = new ArrayList<>();
            for (JsonObject s : signsOf(r, agents)) {
                if (num(s, "projectId") == num(p, "projectId")) {
                    signs.add(s);
                }
            }
            if (!one) {
                JsonObject o = tally(signs);
                o.add("issueId", p.get("issueId"));
                o.add("floor", p.get("floor"));
                o.add("forShort", p.get("floor"));
                rows.add(o);
                continue;
            }
            for (int id : agents) {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject s : signs) {
                    if (num(s, "userId") == id) {
                        mine.add(s);
                    }
                }
                JsonObject a = r.store().find("agents", "userId", id);
                JsonObject o = tally(mine);
                o.add("issueId", p.get("issueId"));
                o.add("floor", p.get("floor"));
                o.addProperty("name", a == null ? "" : text(a, "trueUsername"));
                o.addProperty("shopName", a == null ? "" : text(a, "companyName"));
                rows.add(o);
            }
        }
        return Reply.ok(Reply.page(rows, r, one ? "oneFloorLinkageReportList" : "floorLinkageReportList"));
    }

    // ---- counsellor (floor adviser) ----

    /** Coins a day of adviser time on an estate costs, before the discount of longer terms. */
    private static final int ADVISER_DAY_PRICE = 2;
    private static final int[] ADVISER_DAYS = {30, 90, 180};
    private static final double[] ADVISER_DISCOUNT = {1, 0.9, 0.8};

    /** Days left of the agent's running adviser period on a project's estate (0 when none). */
    static int daysLeft(Req r, int floorId) {
        int left = 0;
        long now = System.currentTimeMillis();
        for (JsonObject a : r.store().where("adviserApplies", "userId", r.userId())) {
            if (num(a, "floorId") == floorId) {
                long end = a.get("endMillis").getAsLong();
                left = Math.max(left, (int) Math.ceil((end - now) / 86400000.0));
            }
        }
        return left;
    }

    /** Estates on which the agent's adviser period is running. */
    static int activeApplies(Req r) {
        int n = 0;
        for (JsonObject p : r.store().rows("communities")) {
            n += daysLeft(r, num(p, "floorId")) > 0 ? 1 : 0;
        }
        return n;
    }

    private static Object adviserFloors(Req r) {
        int quota = r.store().object("deploy").get("floorAdviserCount").getAsInt();
        int remaining = Math.max(0, quota - activeApplies(r));
        String kw = r.str("floor");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : r.store().where("communities", "city", r.city())) {
            if (!kw.isEmpty() && !text(p, "floor").contains(kw)) {
                continue;
            }
            int left = daysLeft(r, num(p, "floorId"));
            JsonObject o = new JsonObject();
            o.add("floorId", p.get("floorId"));
            o.add("floor", p.get("floor"));
            o.addProperty("pic", r.server.baseUrl() + "img/floor-" + num(p, "floorId") + ".png");
            o.addProperty("saleCount", r.store().where("secondHouses", "floorId", num(p, "floorId")).size());
            o.addProperty("leaseCount", r.store().where("rentHouses", "floorId", num(p, "floorId")).size());
            o.addProperty("applyFlag", left > 0 ? 3 : remaining > 0 ? 1 : 0);
            o.addProperty("lastDays", left > 0 ? "剩余" + left + "天" : remaining > 0 ? "" : "申请名额已满");
            JsonArray prices = new JsonArray();
            for (int i = 0; i < ADVISER_DAYS.length; i++) {
                JsonObject price = new JsonObject();
                price.addProperty("days", ADVISER_DAYS[i]);
                price.addProperty("discount", ADVISER_DISCOUNT[i]);
                price.addProperty("price", ADVISER_DAY_PRICE + "");
                price.addProperty("term", ADVISER_DAYS[i] + "天");
                prices.add(price);
            }
            o.add("priceList", prices);
            list.add(o);
        }
        JsonObject d = Reply.page(list, r, "floorList");
        d.addProperty("fcMoney", Account.coins(r.user) + "");
        d.addProperty("userAdviserCountLast", remaining);
        return Reply.ok(d);
    }

    private static Object myAdviserFloors(Req r) {
        String kw = r.str("floor");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : r.store().where("adviserApplies", "userId", r.userId())) {
            if (!kw.isEmpty() && !text(a, "floor").contains(kw)) {
                continue;
            }
            int left = daysLeft(r, num(a, "floorId"));
            JsonObject o = new JsonObject();
            o.add("floor", a.get("floor"));
            o.add("time", a.get("time"));
            o.addProperty("applyFlag", left > 0 ? 1 : 0);
            o.addProperty("lastDays", left > 0 ? "剩余" + left + "天" : "已到期");
            list.add(0, o);
        }
        return Reply.ok(Reply.page(list, r, "myApplyfloorList"));
    }

    /** Buys adviser days on a project's estate with coins, at the listed price and discount. */
    private static Object applyAdviser(Req r) {
        JsonObject p = r.store().find("communities", "floorId", r.integer("floorId"));
        int days = r.integer("days");
        int plan = -1;
        for (int i = 0; i < ADVISER_DAYS.length; i++) {
            plan = ADVISER_DAYS[i] == days ? i : plan;
        }
        if (p == null || plan < 0) {
            return Reply.fail("请选择楼盘和购买天数");
        }
        if (daysLeft(r, num(p, "floorId")) <= 0 && activeApplies(r) >= r.store().object("deploy").get("floorAdviserCount").getAsInt()) {
            return Reply.fail("申请名额已满");
        }
        int cost = (int) Math.round(ADVISER_DAY_PRICE * days * ADVISER_DISCOUNT[plan]);
        int coins = Account.coins(r.user);
        if (coins < cost) {
            return Reply.fail("房币余额不足，请先充值");
        }
        r.user.addProperty("fcMoney", coins - cost);
        Payments.spend(r, cost, "楼盘顾问");
        addAdviserApply(r, p, days);
        return Reply.flag(1, "申请成功");
    }

    /** Adds days to the agent's adviser period on an estate (a communities row), after the days it has left. */
    static void addAdviserApply(Req r, JsonObject floor, int days) {
        long start = System.currentTimeMillis() + daysLeft(r, num(floor, "floorId")) * 86400000L;
        JsonObject a = new JsonObject();
        a.addProperty("userId", r.userId());
        a.add("floorId", floor.get("floorId"));
        a.add("floor", floor.get("floor"));
        a.addProperty("days", days);
        a.addProperty("time", Payments.now());
        a.addProperty("endMillis", start + days * 86400000L);
        r.store().insert("adviserApplies", "applyId", a);
    }

    // ---- housing-fund loan quota ----

    /**
     * basePrice is the monthly deposit base in 元, yearCount the loan years, loanStyle 1 one
     * person, 2 a couple. The quota is the deposits of the term (24% of the base a month) times
     * ten, capped at 50万 for one and 80万 for a couple.
     */
    private static Object fundQuota(Req r) {
        int base = r.integer("basePrice");
        int years = r.integer("yearCount", 30);
        int style = r.integer("loanStyle", 1);
        if (base <= 0 || years <= 0 || years > 30) {
            return Reply.fail("请输入缴存基数和贷款年限");
        }
        double monthly = base * 0.24 * (style == 2 ? 2 : 1);
        double cap = style == 2 ? 800000 : 500000;
        double quota = Math.min(cap, monthly * 12 * years);
        JsonObject d = new JsonObject();
        d.addProperty("basePrice", base + "元");
        d.addProperty("basePriceExplain", "月缴存额 = 缴存基数 × 24%" + (style == 2 ? " × 2（夫妻）" : "") + " = " + String.format(Locale.CHINA, "%.2f", monthly) + "元");
        d.addProperty("yearCount", years + "年");
        d.addProperty("yearCountExplain", "贷款年限最长30年");
        d.addProperty("fundPrice", String.format(Locale.CHINA, "%.2f万", quota / 10000));
        d.addProperty("fundPriceExplain", "可贷额度 = 月缴存额 × 12 × 贷款年限，最高" + (int) (cap / 10000) + "万");
        return Reply.ok(d);
    }
}
