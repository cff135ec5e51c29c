package com.ixvebex.agent.account;

import static org.junit.Assert.assertEquals;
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

import stubs.server.StubServer;

/** The server rules the account screens rest on: identity check, credentials, invoices, packages. */
public class AccountServerRulesTest {
    private StubServer server;
    private JsonObject me;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        me = server.loginAs(1001);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setRequestProperty("token-userId", me.get("userId").getAsString());
        c.setRequestProperty("fccsAccessToken", me.get("fccsAccessToken").getAsString());
        c.setRequestProperty("PW-Token", me.get("password").getAsString());
        try (OutputStream out = c.getOutputStream()) {
            out.write(("param=" + URLEncoder.encode(json, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        return new JsonParser().parse(new String(body.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void identityPassesOnlyWithTheAccountsNameAndAWellFormedIdNumber() throws Exception {
        JsonObject wrongName = post("fcb/member/agencyVerify.do",
                "{\"name\":\"张三\",\"idNumber\":\"11010519491231002X\",\"licenceNumber\":\"E1\"}");
        assertEquals(-1, wrongName.getAsJsonObject("data").get("verifyState").getAsInt());
        JsonObject badId = post("fcb/member/agencyVerify.do",
                "{\"name\":\"王静\",\"idNumber\":\"110105194912310021\",\"licenceNumber\":\"E1\"}");
        assertEquals(-1, badId.getAsJsonObject("data").get("verifyState").getAsInt());
        JsonObject ok = post("fcb/member/agencyVerify.do",
                "{\"name\":\"王静\",\"idNumber\":\"11010519491231002X\",\"licenceNumber\":\"E1\"}");
        assertEquals(1, ok.getAsJsonObject("data").get("verifyState").getAsInt());
        JsonObject info = post("fcb/member/userInfo.do", "{}").getAsJsonObject("data");
        assertEquals("11010519491231002X", info.get("verifyIdCard").getAsString());
        assertEquals("E1", info.get("verifyAgencyNumber").getAsString());
    }

    @Test
    public void credentialsSentGoToReviewAndAreReadBack() throws Exception {
        JsonObject none = post("fcb/member/saveIdentification.do", "{\"idCardNumber\":\"\"}");
        assertEquals(0, none.get("ret").getAsInt());
        post("fcb/member/saveIdentification.do", "{\"usersFace\":\"" + server.baseUrl()
                + "files/face.png\",\"careerCardNumber\":\"Z-9\",\"licenceYear\":2019}");
        JsonObject i = post("fcb/member/myIdentification.do", "{}").getAsJsonObject("data");
        assertEquals(1, i.get("usersFaceVerify").getAsInt());
        assertEquals(-1, i.get("idCardVerify").getAsInt());
        assertEquals("Z-9", i.get("careerCardNumber").getAsString());
        assertEquals(2019, i.get("licenceYear").getAsInt());
    }

    @Test
    public void anInvoiceNeedsMoneyPaidInAndAPackageNeedsCoins() throws Exception {
        JsonObject invoice = post("fcb/member/saveReceipt.do",
                "{\"receiptSort\":0,\"receiptTitle\":\"王静\",\"posAddress\":\"人民路1号\"}");
        assertEquals(0, invoice.get("ret").getAsInt());
        JsonObject pkg = post("fcb/member/myPackageInfo.do", "{}").getAsJsonObject("data");
        String name = pkg.getAsJsonArray("upgradePackageList").get(0).getAsJsonObject().get("packageName").getAsString();
        JsonObject buy = post("fcb/member/packageRechargeByCoupon.do", "{\"packageName\":\"" + name + "\",\"time\":1}");
        assertEquals(0, buy.getAsJsonObject("data").get("flag").getAsInt());
        assertTrue(post("fcb/member/userInfo.do", "{}").getAsJsonObject("data").get("packageName").getAsString().isEmpty());
    }
}
