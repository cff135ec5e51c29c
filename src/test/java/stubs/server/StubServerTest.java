package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StubServerTest {
    private StubServer server;
    private final Map<String, String> headers = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** POSTs the form field `param` with the given JSON, as ApiRequests.postParam does. */
    private JsonObject post(String path, String paramJson) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setRequestProperty("User-Agent", "Android");
        for (Map.Entry<String, String> h : headers.entrySet()) {
            c.setRequestProperty(h.getKey(), h.getValue());
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(("param=" + URLEncoder.encode(paramJson, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        return new JsonParser().parse(new String(body.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Logs in by password and keeps the headers the app would send afterwards. */
    private JsonObject login(String user, String password) throws Exception {
        JsonObject r = post("appLogin/login.do",
                "{\"username\":\"" + user + "\",\"password\":\"" + password + "\",\"type\":1,\"appId\":3,\"registrationID\":\"\"}");
        if (r.get("ret").getAsInt() == 1) {
            JsonObject u = r.getAsJsonObject("data");
            headers.put("token-userId", u.get("userId").getAsString());
            headers.put("fccsAccessToken", u.get("fccsAccessToken").getAsString());
            headers.put("fccsRefreshToken", u.get("fccsRefreshToken").getAsString());
            headers.put("PW-Token", u.get("password").getAsString());
        }
        return r;
    }

    @Test
    public void wrongPasswordIsRefusedWithAMessage() throws Exception {
        JsonObject r = login("agent1001", "wrong");
        assertEquals(0, r.get("ret").getAsInt());
        assertFalse(r.get("msg").getAsString().isEmpty());
    }

    @Test
    public void rightPasswordAnswersTheAgentsUserInfo() throws Exception {
        JsonObject r = login("agent1001", "pass1001");
        assertEquals(1, r.get("ret").getAsInt());
        JsonObject u = r.getAsJsonObject("data");
        assertEquals(1001, u.get("userId").getAsInt());
        assertEquals(2, u.get("userType").getAsInt());
        assertEquals(0, u.get("liftDay").getAsInt());
        assertEquals("0", u.get("fcMoney").getAsString());
        assertFalse(u.get("fccsAccessToken").getAsString().isEmpty());
        assertFalse(u.has("loginPassword"));
        assertTrue(u.get("wdUrl").getAsString().startsWith(server.baseUrl()));
    }

    @Test
    public void smsLoginTakesTheCodeTheServerSent() throws Exception {
        JsonObject code = post("appLogin/getCode.do", "{\"mobile\":\"13800000002\",\"appId\":3}");
        assertEquals(1, code.getAsJsonObject("data").get("flag").getAsInt());
        String login = "{\"mobile\":\"13800000002\",\"selectedUserId\":\"\",\"usersreg\":0,\"type\":2,\"appId\":3,\"code\":\"%s\"}";
        assertEquals(0, post("appLogin/login.do", String.format(login, "000000x")).get("ret").getAsInt());
        JsonObject r = post("appLogin/login.do", String.format(login, server.smsCode("13800000002")));
        assertEquals(1, r.get("ret").getAsInt());
        assertEquals(1002, r.getAsJsonObject("data").get("userId").getAsInt());
    }

    @Test
    public void expiredTokenAnswersErrno2UntilRefreshed() throws Exception {
        login("agent1001", "pass1001");
        assertEquals(1, post("fcb/member/userInfo.do", "{\"userId\":1001}").get("ret").getAsInt());
        server.expireAccessToken(1001);
        JsonObject stale = post("fcb/member/userInfo.do", "{\"userId\":1001}");
        assertEquals(0, stale.get("ret").getAsInt());
        assertEquals(2, stale.get("errno").getAsInt());

        JsonObject t = post("oauth/getOauthToken.do", "{\"userId\":1001}");
        assertEquals(1, t.get("ret").getAsInt());
        String access = t.getAsJsonObject("data").get("fccsAccessToken").getAsString();
        assertNotEquals(headers.get("fccsAccessToken"), access);
        headers.put("fccsAccessToken", access);
        JsonObject retried = post("fcb/member/userInfo.do", "{\"userId\":1001}");
        assertEquals(1, retried.get("ret").getAsInt());
        assertEquals("agent1001", retried.getAsJsonObject("data").get("userName").getAsString());
    }

    @Test
    public void noSessionOrBadRefreshTokenAnswersErrno1() throws Exception {
        headers.put("token-userId", "1001");
        assertEquals(1, post("fcb/member/userInfo.do", "{\"userId\":1001}").get("errno").getAsInt());
        login("agent1001", "pass1001");
        headers.put("fccsRefreshToken", "forged");
        server.expireAccessToken(1001);
        assertEquals(1, post("oauth/getOauthToken.do", "{\"userId\":1001}").get("errno").getAsInt());
    }

    @Test
    public void buyingAPackageWithoutCoinsIsRefused() throws Exception {
        login("agent1001", "pass1001");
        String buy = "{\"city\":1,\"userId\":1001,\"packageName\":\"基础套餐\",\"time\":1}";
        JsonObject r = post("fcb/member/packageRechargeByCoupon.do", buy);
        assertEquals(1, r.get("ret").getAsInt());
        assertEquals(0, r.getAsJsonObject("data").get("flag").getAsInt());
        assertEquals(0, post("fcb/member/userInfo.do", "{}").getAsJsonObject("data").get("liftDay").getAsInt());

        // Coins come only from an order the payment provider reports paid (a test's own call).
        String orderId = post("fcb/member/getOrderId.do", "{\"city\":1,\"userId\":1001,\"money\":\"100\"}")
                .getAsJsonObject("data").get("orderId").getAsString();
        assertEquals(0, post("fcb/member/packageRechargeByCoupon.do", buy).getAsJsonObject("data").get("flag").getAsInt());
        assertTrue(server.billPaid(orderId));
        assertFalse(server.billPaid(orderId));
        assertEquals(1, post("fcb/member/packageRechargeByCoupon.do", buy).getAsJsonObject("data").get("flag").getAsInt());
        JsonObject u = post("fcb/member/userInfo.do", "{}").getAsJsonObject("data");
        assertTrue(u.get("liftDay").getAsInt() >= 28);
        assertEquals("0", u.get("fcMoney").getAsString());
        assertEquals(20, post("fcb/index/getUserComboInfo.do", "{}").getAsJsonObject("data").get("updateLimit").getAsInt());
    }

    @Test
    public void listsArePagedAndHandedOutUrlsAnswer() throws Exception {
        login("agent1001", "pass1001");
        JsonObject p = post("push/getAppPushList.do", "{\"pushToId\":1001,\"appId\":3,\"forward\":1,\"page\":1,\"pageSize\":10}");
        assertEquals(1, p.getAsJsonObject("data").getAsJsonObject("page").get("pageCount").getAsInt());
        String pic = post("fcb/index/getAdList.do", "{\"city\":1,\"appId\":3}").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("pic").getAsString();
        HttpURLConnection c = (HttpURLConnection) new URL(pic).openConnection();
        assertEquals(200, c.getResponseCode());
        assertEquals("image/png", c.getContentType());
    }

    @Test
    public void mortgageOfOneMillionOverTwentyYears() throws Exception {
        JsonObject m = post("calculator/mortgage.do", "{\"price\":150,\"loanStyle\":2,\"timeStyleSY\":20,\"timeStyleGJJ\":20,"
                + "\"shangye\":100,\"gongjijin\":0,\"rateStyle\":1,\"fundRateStyle\":1,\"payStyle\":1,\"calculatorStyle\":1,"
                + "\"calculatorStyleData\":0.7}").getAsJsonObject("data");
        assertEquals("6544.44元", m.get("averageMonthBX").getAsString());
        assertEquals("100.00万", m.get("amount").getAsString());
        assertEquals(240, m.getAsJsonArray("loanMonthDetailListBX").size());
    }

    @Test
    public void newMobileBecomesAnAgentThroughPerfectInfo() throws Exception {
        assertEquals(0, post("appLogin/getCode.do", "{\"mobile\":\"13900000009\",\"appId\":3}").getAsJsonObject("data").get("flag").getAsInt());
        JsonObject u = post("appLogin/login.do", "{\"mobile\":\"13900000009\",\"selectedUserId\":\"\",\"usersreg\":1,\"type\":2,\"appId\":3,\"code\":\""
                + server.smsCode("13900000009") + "\"}").getAsJsonObject("data");
        assertEquals(1, u.get("userType").getAsInt());
        assertFalse(u.get("tips").getAsString().isEmpty());
        JsonObject a = post("appReg/perfectAgency.do", "{\"userId\":" + u.get("userId").getAsInt()
                + ",\"appId\":3,\"name\":\"张三\",\"city\":1,\"mobileVerify\":1,\"areaId\":\"101\",\"company\":\"新公司\"}");
        assertEquals(1, a.get("ret").getAsInt());
        JsonObject agent = a.getAsJsonObject("data");
        assertEquals(2, agent.get("userType").getAsInt());
        assertEquals("湖州", agent.get("cityName").getAsString());
        // PerfectInfoActivity keeps the access token only in UserSession, sent as the accessToken header.
        headers.put("token-userId", agent.get("userId").getAsString());
        headers.put("accessToken", agent.get("fccsAccessToken").getAsString());
        assertEquals("新公司", post("fcb/public/updateAccount.do", "{}").getAsJsonObject("data").get("companyName").getAsString());
    }
}
