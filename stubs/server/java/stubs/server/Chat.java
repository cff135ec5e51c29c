package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend, the chat domain (chat/*; the chat token itself is in Account):
 * who a chat user is (agents, and the customers of seed table chatUsers), the agent's settings for
 * each contact (memo name, blacklist) in table chatLinks, the chat records the IM cloud hands the
 * backend (table chatRecords, seeded) with keyword search and paging, and the agent's quick replies
 * (table autoReplies).
 */
final class Chat {
    private static final int PAGE_SIZE = 20;
    private static final int AROUND = 10;

    private Chat() {
    }

    static void register(StubServer s) {
        s.on("chat/getChatUserInfo.do", Chat::userInfo);
        s.on("chat/getChatUserLink.do", Chat::userLink);
        s.on("chat/updateChatUserLink.do", Chat::updateUserLink);
        s.on("chat/searchChatRecord.do", Chat::search);
        s.on("chat/getChatRecordList.do", Chat::records);
        s.on("chat/getAutoReplyList.do", Chat::replies);
        s.on("chat/addAutoReply.do", Chat::addReply);
        s.on("chat/deleteAutoReply.do", Chat::deleteReply);
    }

    /** A chat user by id: an agent (userType 2) or a customer of chatUsers (userType 1); null if none. */
    private static JsonObject user(Req r, int userId) {
        JsonObject a = r.store().find("agents", "userId", userId);
        if (a != null) {
            JsonObject u = new JsonObject();
            u.addProperty("userId", userId);
            u.addProperty("username", Account.str(a, "userName"));
            u.addProperty("name", Account.str(a, "trueUsername"));
            u.addProperty("myFace", Account.str(a, "photo"));
            u.addProperty("mobile", Account.str(a, "mobile"));
            u.addProperty("city", a.get("city").getAsInt());
            u.addProperty("userType", 2);
            u.addProperty("userTypeStr", "经纪人");
            return u;
        }
        JsonObject c = r.store().find("chatUsers", "userId", userId);
        return c == null ? null : c.deepCopy();
    }

    private static JsonObject link(Req r, int toUserId) {
        int me = r.userId();
        List<JsonObject> l = r.store().where("chatLinks",
                x -> x.get("userId").getAsInt() == me && x.get("toUserId").getAsInt() == toUserId);
        return l.isEmpty() ? null : l.get(0);
    }

    private static JsonObject linkData(Req r, JsonObject user) {
        JsonObject d = user.deepCopy();
        JsonObject link = link(r, user.get("userId").getAsInt());
        d.addProperty("memoName", link == null ? "" : Account.str(link, "memoName"));
        d.addProperty("isBlack", link == null ? 0 : link.get("isBlack").getAsInt());
        d.addProperty("isTop", 0);
        d.addProperty("isMuted", 0);
        d.addProperty("chatOnline", 0);
        return d;
    }

    private static Object userInfo(Req r) {
        JsonObject u = user(r, r.userId());
        u.addProperty("chatOnline", 1);
        u.addProperty("chatToken", r.user.has("chatToken") ? r.user.get("chatToken").getAsString() : "");
        u.addProperty("wdUrl", r.server.baseUrl() + "shop/" + r.userId());
        return Reply.ok(u);
    }

    private static Object userLink(Req r) {
        JsonObject u = user(r, r.integer("toUserId"));
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        return Reply.ok(linkData(r, u));
    }

    /** Sets the memo name and/or the blacklist mark of one contact, as the request carries them. */
    private static Object updateUserLink(Req r) {
        int to = r.integer("toUserId");
        if (user(r, to) == null) {
            return Reply.fail("用户不存在");
        }
        JsonObject link = link(r, to);
        if (link == null) {
            link = new JsonObject();
            link.addProperty("userId", r.userId());
            link.addProperty("toUserId", to);
            link.addProperty("memoName", "");
            link.addProperty("isBlack", 0);
            r.store().table("chatLinks").add(link);
        }
        if (r.param.has("memoName")) {
            link.addProperty("memoName", r.str("memoName"));
        }
        if (r.has("isBlack")) {
            link.addProperty("isBlack", r.integer("isBlack"));
        }
        return Reply.ok();
    }

    /** The records between the agent and one contact, oldest first, each with its rowNum (1 = oldest). */
    private static List<JsonObject> conversation(Req r, int other) {
        int me = r.userId();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : r.store().where("chatRecords", x -> {
            int from = x.get("fromUserId").getAsInt();
            int to = x.get("toUserId").getAsInt();
            return (from == me && to == other) || (from == other && to == me);
        })) {
            l.add(x.deepCopy());
        }
        l.sort(Comparator.comparingLong(x -> x.get("longDateTime").getAsLong()));
        for (int i = 0; i < l.size(); i++) {
            JsonObject x = l.get(i);
            x.addProperty("rowNum", i + 1);
            JsonObject from = user(r, x.get("fromUserId").getAsInt());
            x.addProperty("name", from == null ? "" : Account.str(from, "name"));
            x.addProperty("myFace", from == null ? "" : Account.str(from, "myFace"));
        }
        return l;
    }

    /** The text a record shows: a text message's content; other types are not searched. */
    private static String text(JsonObject record) {
        if (!"RC:TxtMsg".equals(Account.str(record, "className"))) {
            return "";
        }
        try {
            JsonObject c = new JsonParser().parse(Account.str(record, "content")).getAsJsonObject();
            return c.has("content") ? c.get("content").getAsString() : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static String displayName(Req r, JsonObject user) {
        JsonObject link = link(r, user.get("userId").getAsInt());
        String memo = link == null ? "" : Account.str(link, "memoName");
        return memo.isEmpty() ? Account.str(user, "name") : memo;
    }

    /** Contacts whose name or memo name holds the keyword, and per contact the records that hold it. */
    private static Object search(Req r) {
        String keyword = r.str("keyword");
        int me = r.userId();
        Map<Integer, JsonObject> contacts = new LinkedHashMap<>();
        for (JsonObject x : r.store().rows("chatRecords")) {
            int from = x.get("fromUserId").getAsInt();
            int to = x.get("toUserId").getAsInt();
            int other = from == me ? to : to == me ? from : 0;
            if (other != 0 && !contacts.containsKey(other)) {
                JsonObject u = user(r, other);
                if (u != null) {
                    contacts.put(other, u);
                }
            }
        }
        for (JsonObject link : r.store().where("chatLinks", "userId", me)) {
            int other = link.get("toUserId").getAsInt();
            if (!contacts.containsKey(other) && user(r, other) != null) {
                contacts.put(other, user(r, other));
            }
        }
        JsonArray friends = new JsonArray();
        JsonArray counts = new JsonArray();
        for (JsonObject u : contacts.values()) {
            String name = displayName(r, u);
            if (!keyword.isEmpty() && (name.contains(keyword) || Account.str(u, "name").contains(keyword))) {
                friends.add(linkData(r, u));
            }
            int n = 0;
            for (JsonObject x : conversation(r, u.get("userId").getAsInt())) {
                n += !keyword.isEmpty() && text(x).contains(keyword) ? 1 : 0;
            }
            if (n > 0) {
                JsonObject c = new JsonObject();
                c.addProperty("fromUserId", me);
                c.addProperty("toUserId", u.get("userId").getAsInt());
                c.addProperty("name", name);
                c.addProperty("myFace", Account.str(u, "myFace"));
                c.addProperty("count", n);
                counts.add(c);
            }
        }
        JsonObject d = new JsonObject();
        d.add("friendList", friends);
        d.add("chatRecordcountList", counts);
        return Reply.ok(d);
    }

    /**
     * With rowNum: the records around that one (oldest first), to fill the local store before the
     * conversation opens. Else the records that hold the keyword, newest first, a page at a time.
     */
    private static Object records(Req r) {
        List<JsonObject> all = conversation(r, r.integer("toUserId"));
        if (r.has("rowNum")) {
            int row = r.integer("rowNum");
            List<JsonObject> around = new ArrayList<>();
            for (JsonObject x : all) {
                if (Math.abs(x.get("rowNum").getAsInt() - row) <= AROUND) {
                    around.add(x);
                }
            }
            return Reply.ok(Reply.page(around, 1, Math.max(1, around.size()), "chatRecordList"));
        }
        String keyword = r.str("keyword");
        List<JsonObject> hits = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (keyword.isEmpty() || text(all.get(i)).contains(keyword)) {
                hits.add(all.get(i));
            }
        }
        return Reply.ok(Reply.page(hits, r.page(), PAGE_SIZE, "chatRecordList"));
    }

    private static Object replies(Req r) {
        return Reply.ok(Options.list(r.store().where("autoReplies", "userId", r.userId())));
    }

    private static Object addReply(Req r) {
        String reply = r.str("reply");
        if (reply.isEmpty()) {
            return Reply.fail("请输入快捷回复内容");
        }
        JsonObject x = new JsonObject();
        x.addProperty("userId", r.userId());
        x.addProperty("reply", reply);
        r.store().insert("autoReplies", "replyId", x);
        return Reply.ok();
    }

    private static Object deleteReply(Req r) {
        int me = r.userId();
        int id = r.integer("replyId");
        List<JsonObject> l = r.store().where("autoReplies",
                x -> x.get("replyId").getAsInt() == id && x.get("userId").getAsInt() == me);
        if (l.isEmpty()) {
            return Reply.fail("快捷回复不存在");
        }
        r.store().remove("autoReplies", l.get(0));
        return Reply.ok();
    }
}
