package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the app's backend, accounts: SMS codes, login by password or by SMS code,
 * registration, perfecting a plain account into an agent, finding a password, logout, token
 * refresh, and the agent's UserInfo (package days and coins from the server's state).
 */
final class Account {
    private Account() {
    }

    static void register(StubServer s) {
        for (JsonObject a : s.store.rows("agents")) {
            a.addProperty("password", Sessions.token(12));
        }
        s.open("appLogin/getCode.do", Account::getCode);
        s.open("appLogin/login.do", Account::login);
        s.open("appLogin/agentLogout.do", Account::logout);
        s.open("oauth/getOauthToken.do", Account::refreshToken);
        s.open("appReg/getMobileCode.do", Account::mobileCode);
        s.open("appReg/getMobileSms.do", Account::mobileSms);
        s.open("appReg/findPwd.do", Account::findPwd);
        s.open("appReg/regAgency.do", Account::regAgency);
        s.open("appReg/perfectAgency.do", Account::perfectAgency);
        s.on("fcb/public/updateAccount.do", r -> Reply.ok(userInfo(r.server, r.user)));
        s.on("fcb/member/userInfo.do", r -> Reply.ok(userInfo(r.server, r.user)));
        s.on("fcb/member/modifyMobile.do", Account::modifyMobile);
        s.on("fcb/member/saveWxQrCode.do", r -> {
            r.user.addProperty("weChatImg", r.str("wxCode"));
            return Reply.ok();
        });
        s.on("chat/getChatToken.do", Account::chatToken);
    }

    /** The agent as the app's UserInfo: stored fields, package days, coins, shop URLs and session tokens. */
    static JsonObject userInfo(StubServer s, JsonObject agent) {
        JsonObject u = agent.deepCopy();
        u.remove("loginPassword");
        u.remove("chatToken");
        int userId = agent.get("userId").getAsInt();
        int liftDay = liftDay(agent);
        u.addProperty("liftDay", liftDay);
        // no package: the deadline that liftDay 0 implies, today, in the form the due reminder parses
        u.addProperty("deadLine", str(agent, "deadLine").isEmpty()
                ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(today()) : str(agent, "deadLine"));
        u.addProperty("packageName", liftDay > 0 ? str(agent, "packageName") : "");
        u.addProperty("fcMoney", coins(agent) + "");
        u.addProperty("myMoney", coins(agent));
        u.addProperty("wdUrl", s.baseUrl() + "shop/" + userId);
        u.addProperty("shareWdUrl", s.baseUrl() + "shop/" + userId + "?share=1");
        u.addProperty("twoCode", s.baseUrl() + "img/qr-" + userId + ".png");
        u.addProperty("wxTwoCode", s.baseUrl() + "img/wxqr-" + userId + ".png");
        s.sessions.addTokens(userId, u);
        return u;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int coins(JsonObject agent) {
        return agent.has("fcMoney") ? agent.get("fcMoney").getAsInt() : 0;
    }

    /** Days left of the agent's package (0 when none or run out). */
    static int liftDay(JsonObject agent) {
        String deadLine = str(agent, "deadLine");
        if (deadLine.isEmpty()) {
            return 0;
        }
        try {
            Date end = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(deadLine);
            long days = TimeUnit.MILLISECONDS.toDays(end.getTime() - today().getTime());
            return (int) Math.max(0, days);
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    static Date today() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            return f.parse(f.format(new Date()));
        } catch (java.text.ParseException e) {
            return new Date();
        }
    }

    private static List<JsonObject> byMobile(Req r, String mobile) {
        return r.store().where("agents", "mobile", mobile);
    }

    private static Object getCode(Req r) {
        String mobile = r.str("mobile");
        if (mobile.isEmpty()) {
            return Reply.fail("请输入手机号码！");
        }
        r.server.sessions.newCode(mobile);
        List<JsonObject> accounts = byMobile(r, mobile);
        JsonObject d = new JsonObject();
        d.addProperty("flag", Math.min(accounts.size(), 2));
        JsonArray list = new JsonArray();
        for (JsonObject a : accounts) {
            JsonObject st = new JsonObject();
            st.addProperty("userId", a.get("userId").getAsInt());
            st.addProperty("username", str(a, "userName"));
            st.addProperty("userType", a.get("userType").getAsInt() == 2 ? "经纪人" : "个人");
            st.addProperty("userStatus", a.get("status").getAsInt() == 1 ? 1 : 0);
            st.addProperty("mobileVerify", 1);
            list.add(st);
        }
        d.add("usersList", list);
        return Reply.ok(d);
    }

    private static Object login(Req r) {
        JsonObject agent;
        if (r.integer("type") == 2) {
            String mobile = r.str("mobile");
            if (!r.server.sessions.useCode(mobile, r.str("code"))) {
                return Reply.fail("动态码错误或已过期");
            }
            List<JsonObject> accounts = byMobile(r, mobile);
            int selected = r.integer("selectedUserId");
            if (selected > 0) {
                agent = null;
                for (JsonObject a : accounts) {
                    if (a.get("userId").getAsInt() == selected) {
                        agent = a;
                    }
                }
                if (agent == null) {
                    return Reply.fail("所选账号未绑定此手机号");
                }
            } else if (accounts.size() == 1) {
                agent = accounts.get(0);
            } else if (accounts.isEmpty() && r.integer("usersreg") == 1) {
                agent = newAccount(r, mobile, 1);
            } else if (accounts.isEmpty()) {
                return Reply.fail("该手机号未注册");
            } else {
                return Reply.fail("请选择一个账号绑定此号码！");
            }
        } else {
            String name = r.str("username");
            agent = null;
            for (JsonObject a : r.store().rows("agents")) {
                if (!name.isEmpty() && (name.equals(str(a, "userName")) || name.equals(str(a, "mobile"))
                        || name.equals(str(a, "email")))) {
                    agent = a;
                }
            }
            if (agent == null || !r.str("password").equals(str(agent, "loginPassword"))) {
                return Reply.fail("用户名或密码错误");
            }
        }
        if (agent.get("status").getAsInt() != 1) {
            return Reply.fail("账号已停用");
        }
        agent.addProperty("registrationID", r.str("registrationID"));
        r.server.sessions.open(agent.get("userId").getAsInt());
        return Reply.ok(userInfo(r.server, agent));
    }

    /** A new account for a mobile: a plain user (1) from an SMS login, an agent (2) from registration. */
    private static JsonObject newAccount(Req r, String mobile, int userType) {
        JsonObject a = new JsonObject();
        int id = r.store().nextId("agents", "userId");
        a.addProperty("userId", id);
        a.addProperty("userName", "u" + mobile);
        a.addProperty("loginPassword", "");
        a.addProperty("password", Sessions.token(12));
        a.addProperty("mobile", mobile);
        a.addProperty("mobileVerify", 1);
        a.addProperty("userType", userType);
        a.addProperty("usersTypeCount", 0);
        a.addProperty("status", 1);
        a.addProperty("city", 0);
        a.addProperty("cityName", "");
        a.addProperty("site", "");
        a.addProperty("cityLevel", 0);
        a.addProperty("photo", r.server.baseUrl() + "img/agent-" + id + ".png");
        a.addProperty("netShop", 0);
        a.addProperty("fcMoney", 0);
        a.addProperty("deadLine", "");
        a.addProperty("packageName", "");
        if (userType != 2) {
            a.addProperty("tips", "您的账号还不是经纪人账号，请完善经纪人信息");
            a.addProperty("appUrl", r.server.baseUrl() + "h5/download");
        }
        return r.store().insert("agents", "userId", a);
    }

    /** Sets city, area and company on an agent from the keys the registration screens send. */
    private static void setAgency(Req r, JsonObject a) {
        a.addProperty("trueUsername", r.str("name"));
        int city = r.integer("city");
        JsonObject c = r.store().find("cities", "city", city);
        if (c != null) {
            a.addProperty("city", city);
            a.addProperty("cityName", str(c, "cityName"));
            a.addProperty("site", str(c, "site"));
            a.addProperty("cityLevel", c.get("cityLevel").getAsFloat());
        }
        a.addProperty("areaId", r.str("areaId"));
        JsonObject area = r.store().find("areas", "areaId", r.str("areaId"));
        a.addProperty("areaName", area == null ? "" : str(area, "area"));
        JsonObject company = r.has("agencyId") ? r.store().find("companies", "agencyId", r.integer("agencyId")) : null;
        a.addProperty("agencyId", company == null ? 0 : company.get("agencyId").getAsInt());
        a.addProperty("companyName", company != null ? str(company, "company") : r.str("company"));
        a.addProperty("agencyMobile", str(a, "mobile"));
        a.addProperty("userType", 2);
        a.addProperty("usersTypeCount", 1);
        a.remove("tips");
    }

    private static Object logout(Req r) {
        int uid = r.integer("userId");
        if (uid > 0) {
            r.server.sessions.close(uid);
        }
        return Reply.ok();
    }

    private static Object refreshToken(Req r) {
        int uid = r.integer("userId");
        if (uid <= 0) {
            try {
                uid = Integer.parseInt(r.header("token-userId"));
            } catch (NumberFormatException e) {
                uid = 0;
            }
        }
        if (!r.server.sessions.refresh(uid, r.header("fccsRefreshToken"))) {
            return Reply.errno(1, "登录已失效，请重新登录！");
        }
        JsonObject d = new JsonObject();
        r.server.sessions.addTokens(uid, d);
        return Reply.ok(d);
    }

    private static Object mobileCode(Req r) {
        String mobile = r.str("mobile");
        if (mobile.isEmpty()) {
            return Reply.fail("请输入手机号码！");
        }
        r.server.sessions.newCode(mobile);
        JsonObject d = new JsonObject();
        d.addProperty("msg", "验证码已发送");
        return Reply.ok(d);
    }

    private static Object mobileSms(Req r) {
        String mobile = r.str("mobile");
        for (JsonObject a : byMobile(r, mobile)) {
            if (a.get("userId").getAsInt() != r.integer("userId") && a.get("userType").getAsInt() == 2) {
                JsonObject d = new JsonObject();
                d.addProperty("mobileFlag", 0);
                d.addProperty("mobileMsg", "该手机号已被其他经纪人使用");
                return Reply.ok(d);
            }
        }
        r.server.sessions.newCode(mobile);
        JsonObject d = new JsonObject();
        d.addProperty("mobileFlag", 1);
        d.addProperty("msg", "验证码已发送");
        return Reply.ok(d);
    }

    private static Object findPwd(Req r) {
        String mobile = r.str("mobile");
        if (r.str("password").isEmpty()) {
            return Reply.fail("请输入新密码");
        }
        if (!r.server.sessions.useCode(mobile, r.str("code"))) {
            return Reply.fail("验证码错误或已过期");
        }
        List<JsonObject> accounts = byMobile(r, mobile);
        if (accounts.isEmpty()) {
            return Reply.fail("该手机号未注册");
        }
        for (JsonObject a : accounts) {
            a.addProperty("loginPassword", r.str("password"));
            a.addProperty("password", Sessions.token(12));
        }
        return Reply.ok();
    }

    private static Object regAgency(Req r) {
        String mobile = r.str("mobile");
        if (r.str("password").isEmpty() || r.str("name").isEmpty()) {
            return Reply.fail("请填写完整的注册信息");
        }
        if (!r.server.sessions.useCode(mobile, r.str("code"))) {
            return Reply.fail("验证码错误或已过期");
        }
        for (JsonObject a : byMobile(r, mobile)) {
            if (a.get("userType").getAsInt() == 2) {
                return Reply.fail("该手机号已注册经纪人账号");
            }
        }
        JsonObject a = newAccount(r, mobile, 2);
        a.addProperty("loginPassword", r.str("password"));
        a.addProperty("refereeMobile", r.str("refereeMobile"));
        setAgency(r, a);
        return Reply.ok();
    }

    private static Object perfectAgency(Req r) {
        JsonObject a = r.store().find("agents", "userId", r.integer("userId"));
        if (a == null) {
            return Reply.fail("账号不存在");
        }
        if (a.get("mobileVerify").getAsInt() == 0) {
            if (!r.server.sessions.useCode(r.str("mobile"), r.str("code"))) {
                return Reply.fail("验证码错误或已过期");
            }
            a.addProperty("mobile", r.str("mobile"));
            a.addProperty("mobileVerify", 1);
        }
        if (r.str("name").isEmpty() || r.integer("city") == 0) {
            return Reply.fail("请填写完整的经纪人信息");
        }
        setAgency(r, a);
        int uid = a.get("userId").getAsInt();
        if (r.server.sessions.check(uid, "") == 1) {
            r.server.sessions.open(uid);
        }
        return Reply.ok(userInfo(r.server, a));
    }

    private static Object modifyMobile(Req r) {
        String mobile = r.str("mobile");
        if (mobile.isEmpty()) {
            return Reply.fail("请输入手机号码！");
        }
        for (JsonObject a : r.store().where("agents", "agencyMobile", mobile)) {
            if (a != r.user) {
                return Reply.fail("该手机号已被使用");
            }
        }
        r.user.addProperty("agencyMobile", mobile);
        return Reply.ok();
    }

    private static Object chatToken(Req r) {
        if (!r.user.has("chatToken")) {
            r.user.addProperty("chatToken", "chat-" + r.user.get("userId").getAsInt() + "-" + Sessions.token(8));
        }
        JsonObject d = new JsonObject();
        d.addProperty("chatToken", r.user.get("chatToken").getAsString());
        d.addProperty("userId", r.user.get("userId").getAsInt());
        return Reply.ok(d);
    }
}
