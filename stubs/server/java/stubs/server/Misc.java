package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the app's backend, the rest of the start: ads and their call-back pages, the
 * exchange materials of the home page, analytics, version check, feedback, whether a pushed house
 * still stands, and the push messages (notices and system messages) with their read marks.
 */
final class Misc {
    private Misc() {
    }

    static void register(StubServer s) {
        s.on("fcb/index/getAdList.do", Misc::ads);
        s.on("fcb/index/adCallBack.do", Misc::adCallBack);
        s.on("fcb/privateShare/materialList.do", Misc::materials);
        s.open("system/siteanalytic/getToken.do", r -> log(r, "analyticsTokens"));
        s.open("system/siteanalytic/logAnalytic.do", r -> log(r, "analyticsLogs"));
        s.open("system/version/upgrade.do", Misc::upgrade);
        s.on("system/feedback/submit.do", Misc::feedback);
        s.open("push/getAppMsgList.do", Misc::pushSummary);
        s.open("push/getAppPushList.do", Misc::pushList);
        s.open("push/setAppPushRead.do", Misc::pushRead);
        s.open("push/setAppPushReadAll.do", Misc::pushReadAll);
        s.on("fcb/public/houseAvailable.do", Misc::houseAvailable);
    }

    private static Object ads(Req r) {
        int city = r.city();
        return Reply.ok(Options.list(r.store().where("ads", a -> a.get("city").getAsInt() == city)));
    }

    /** An ad's call-back: answers the page to show, marked with the agent who opened it. */
    private static Object adCallBack(Req r) {
        JsonObject ad = r.store().find("ads", "adId", r.integer("adId"));
        if (ad == null) {
            return Reply.fail("广告已下线");
        }
        JsonObject d = new JsonObject();
        d.addProperty("callBackUrl", ad.get("url").getAsString() + "&userId=" + r.userId());
        return Reply.ok(d);
    }

    private static Object materials(Req r) {
        int city = r.city();
        JsonObject d = new JsonObject();
        d.addProperty("energyScore", r.user.has("energyScore") ? r.user.get("energyScore").getAsInt() : 0);
        d.add("materialList", Options.list(r.store().where("materials", m -> m.get("city").getAsInt() == city)));
        d.add("functionList", Options.list(r.store().where("functions", m -> m.get("city").getAsInt() == city)));
        return Reply.ok(d);
    }

    /** Keeps what the app reports, with the time it came. */
    private static Object log(Req r, String table) {
        JsonObject row = r.param.deepCopy();
        row.addProperty("time", Payments.now());
        r.store().table(table).add(row);
        return Reply.ok();
    }

    /** An update only when the app's versionCode is below the latest one. */
    private static Object upgrade(Req r) {
        JsonObject latest = r.store().object("latestVersion");
        int code = r.integer("versionCode");
        if (code <= 0 || code >= latest.get("versionCode").getAsInt()) {
            return Reply.fail("已是最新版本");
        }
        return Reply.ok(latest);
    }

    /** Whether a pushed house still stands: type 2 a rent house (leaseId), else a second-hand house (saleId). */
    private static Object houseAvailable(Req r) {
        boolean rent = r.integer("type") == 2;
        JsonObject h = r.store().find(rent ? "rentHouses" : "secondHouses", rent ? "leaseId" : "saleId", r.integer("houseId"));
        JsonObject d = new JsonObject();
        d.addProperty("available", h != null ? 1 : 0);
        return Reply.ok(d);
    }

    private static Object feedback(Req r) {
        if (r.str("feedback").isEmpty()) {
            return Reply.fail("请输入反馈内容");
        }
        return log(r, "feedbacks");
    }

    // ---- push messages: the list asked for by forward is msgType 0 announcements, 1 system messages (a message
    // keeps its own forward, the screen a tap opens); pushToId 0 is everyone ----

    private static int reader(Req r) {
        if (r.user != null) {
            return r.userId();
        }
        return r.has("pushToId") ? r.integer("pushToId") : r.integer("");
    }

    private static List<JsonObject> messages(Req r, int userId, int forward) {
        List<JsonObject> l = new ArrayList<>(r.store().where("pushMsgs", m -> m.get("msgType").getAsInt() == forward
                && (m.get("pushToId").getAsInt() == 0 || m.get("pushToId").getAsInt() == userId)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : l) {
            JsonObject c = m.deepCopy();
            c.addProperty("isRead", isRead(r, userId, m.get("msgId").getAsInt()) ? 1 : 0);
            out.add(c);
        }
        Collections.reverse(out);
        return out;
    }

    private static boolean isRead(Req r, int userId, int msgId) {
        return !r.store().where("pushReads", x -> x.get("userId").getAsInt() == userId
                && x.get("msgId").getAsInt() == msgId).isEmpty();
    }

    private static int unread(List<JsonObject> l) {
        int n = 0;
        for (JsonObject m : l) {
            n += m.get("isRead").getAsInt() == 0 ? 1 : 0;
        }
        return n;
    }

    private static Object pushSummary(Req r) {
        int uid = reader(r);
        List<JsonObject> notices = messages(r, uid, 0);
        List<JsonObject> sys = messages(r, uid, 1);
        JsonObject d = new JsonObject();
        if (!notices.isEmpty()) {
            d.add("notice", notices.get(0));
        }
        if (!sys.isEmpty()) {
            d.add("sysMsg", sys.get(0));
        }
        d.addProperty("noticeCount", unread(notices));
        d.addProperty("sysMsgCount", unread(sys));
        d.add("appPushList", new JsonArray());
        return Reply.ok(d);
    }

    private static Object pushList(Req r) {
        int uid = reader(r);
        List<JsonObject> l = messages(r, uid, r.integer("forward"));
        JsonObject d = Reply.page(l, r, "appPushList");
        d.addProperty("noticeCount", unread(messages(r, uid, 0)));
        d.addProperty("sysMsgCount", unread(messages(r, uid, 1)));
        return Reply.ok(d);
    }

    private static void markRead(Req r, int userId, int msgId) {
        if (!isRead(r, userId, msgId)) {
            JsonObject x = new JsonObject();
            x.addProperty("userId", userId);
            x.addProperty("msgId", msgId);
            r.store().table("pushReads").add(x);
        }
    }

    private static Object pushRead(Req r) {
        markRead(r, reader(r), r.integer("msgId"));
        return Reply.ok();
    }

    private static Object pushReadAll(Req r) {
        int uid = reader(r);
        for (JsonObject m : messages(r, uid, r.integer("forward"))) {
            markRead(r, uid, m.get("msgId").getAsInt());
        }
        return Reply.flag(1, "");
    }
}
