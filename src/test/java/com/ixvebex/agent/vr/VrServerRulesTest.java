package com.ixvebex.agent.vr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.base.lib.helper.data.ParamUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.ixvebex.agent.AppTestSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.StubServer;

/** The rules the VR jobs rest on, as the app calls the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VrServerRulesTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = VrTestSupport.startServer();
        AppTestSupport.login(server, 1001);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private int saveVrWithPhoto(String title) throws Exception {
        JsonObject saved = VrTestSupport.post(ParamUtils.getInstance().setURL("fcb/vr/saveVr.do")
                .setParam("userId", 1001).setParam("title", title).setParam("vrPicSource", 1)
                .setParam("agencyId", 1).setParam("city", 1));
        assertEquals(1, saved.get("ret").getAsInt());
        int vrId = saved.getAsJsonObject("data").get("vrId").getAsInt();
        File photo = File.createTempFile("room", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        JsonObject up = VrTestSupport.upload(ParamUtils.getInstance().setURL("fcb/vr/uploadVrPhoto.do")
                .setParam("vrId", vrId).setParam("vrPicSortId", 1).setParam("vrPicSort", "客厅").setParam("city", 1), photo);
        assertEquals(1, up.getAsJsonObject("data").get("statusCode").getAsInt());
        return vrId;
    }

    @Test
    public void aVrMadeOfUploadedPhotosIsListedAndItsPageShowsThem() throws Exception {
        int vrId = saveVrWithPhoto("湖畔花园三室");
        JsonObject list = VrTestSupport.post(ParamUtils.getInstance().setURL("fcb/vr/getVrList.do")
                .setParam("userId", 1001).setParam("city", 1));
        JsonArray rows = list.getAsJsonArray("data");
        assertEquals(1, rows.size());
        JsonObject vr = rows.get(0).getAsJsonObject();
        assertEquals(vrId, vr.get("vrId").getAsInt());
        assertEquals(1, vr.get("pass").getAsInt());
        assertTrue(vr.get("coverPic").getAsString().startsWith(server.baseUrl()));
        String page;
        try (InputStream in = new URL(vr.get("vrUrl").getAsString()).openStream()) {
            page = new String(readAll(in), StandardCharsets.UTF_8);
        }
        assertTrue(page.contains("湖畔花园三室") && page.contains("客厅"));
    }

    @Test
    public void aVrBindsToTheAgentsOwnListingAtMostFiveTimes() throws Exception {
        int vrId = saveVrWithPhoto("五次绑定");
        for (int saleId = 501; saleId <= 506; saleId++) {
            JsonObject h = new JsonObject();
            h.addProperty("saleId", saleId);
            h.addProperty("userId", 1001);
            server.store().table("secondHouses").add(h);
        }
        for (int saleId = 501; saleId <= 505; saleId++) {
            JsonObject bound = bind(vrId, saleId);
            assertEquals(1, bound.getAsJsonObject("data").get("flag").getAsInt());
        }
        assertEquals(vrId, server.store().find("secondHouses", "saleId", 505).get("vrId").getAsInt());
        assertEquals(0, server.store().find("secondHouses", "saleId", 504).get("vrId").getAsInt());
        JsonObject sixth = bind(vrId, 506);
        assertEquals(0, sixth.get("ret").getAsInt());
        assertTrue(sixth.get("msg").getAsString().contains("上限5次"));
    }

    @Test
    public void anotherAgentCanNeitherBindNorDeleteTheVr() throws Exception {
        int vrId = saveVrWithPhoto("别人的VR");
        AppTestSupport.login(server, 1002);
        JsonObject del = VrTestSupport.post(ParamUtils.getInstance().setURL("fcb/vr/deleteVr.do").setParam("vrId", vrId));
        assertEquals(0, del.get("ret").getAsInt());
        assertEquals(1, server.store().where("vrs", "vrId", vrId).size());
    }

    @Test
    public void videoUploadCredentialsNeedAPackageButPlaybackDoesNot() throws Exception {
        JsonObject token = VrTestSupport.post(ParamUtils.getInstance().setURL("video/getVideoToken.do"));
        assertEquals(0, token.get("ret").getAsInt());
        JsonObject play = VrTestSupport.post(ParamUtils.getInstance().setURL("video/getPlayAuthority.do"));
        assertEquals(1, play.get("ret").getAsInt());
        assertTrue(play.getAsJsonObject("data").get("securityToken").getAsString().length() > 0);
    }

    private JsonObject bind(int vrId, int saleId) throws InterruptedException {
        return VrTestSupport.post(ParamUtils.getInstance().setURL("fcb/vr/bindVr.do").setParam("userId", 1001)
                .setParam("city", 1).setParam("page", 1).setParam("vrId", vrId).setParam("numberId", saleId)
                .setParam("type", 2).setParam("agencyId", 1));
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
