package com.ixvebex.agent.im;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.ixvebex.agent.AppTestSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.server.StubServer;

/** The chat rules the settings and search screens rest on: contact settings, record search and paging. */
public class ChatServerRulesTest {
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
        return AppTestSupport.post(server, me, path, json);
    }

    @Test
    public void memoNameAndBlacklistAreKeptPerAgentAndContact() throws Exception {
        JsonObject link = post("chat/getChatUserLink.do", "{\"toUserId\":\"5001\"}").getAsJsonObject("data");
        assertEquals("张先生", link.get("name").getAsString());
        assertEquals(1, link.get("userType").getAsInt());
        assertEquals("", link.get("memoName").getAsString());
        post("chat/updateChatUserLink.do", "{\"toUserId\":\"5001\",\"memoName\":\"张总\"}");
        post("chat/updateChatUserLink.do", "{\"toUserId\":\"5001\",\"isBlack\":1}");
        link = post("chat/getChatUserLink.do", "{\"toUserId\":\"5001\"}").getAsJsonObject("data");
        assertEquals("张总", link.get("memoName").getAsString());
        assertEquals(1, link.get("isBlack").getAsInt());
        JsonObject other = AppTestSupport.post(server, server.loginAs(1002), "chat/getChatUserLink.do",
                "{\"toUserId\":\"5001\"}").getAsJsonObject("data");
        assertEquals("", other.get("memoName").getAsString());
        JsonObject colleague = post("chat/getChatUserLink.do", "{\"toUserId\":\"1002\"}").getAsJsonObject("data");
        assertEquals(2, colleague.get("userType").getAsInt());
        assertEquals(0, post("chat/getChatUserLink.do", "{\"toUserId\":\"9999\"}").get("ret").getAsInt());
    }

    @Test
    public void searchFindsContactsByMemoNameAndCountsMatchingRecords() throws Exception {
        post("chat/updateChatUserLink.do", "{\"toUserId\":\"5002\",\"memoName\":\"陈老师\"}");
        JsonObject found = post("chat/searchChatRecord.do", "{\"keyword\":\"老师\"}").getAsJsonObject("data");
        assertEquals(1, found.getAsJsonArray("friendList").size());
        assertEquals(5002, found.getAsJsonArray("friendList").get(0).getAsJsonObject().get("userId").getAsInt());
        JsonArray counts = post("chat/searchChatRecord.do", "{\"keyword\":\"周六\"}").getAsJsonObject("data")
                .getAsJsonArray("chatRecordcountList");
        assertEquals(2, counts.size());
        JsonObject withCustomer = counts.get(0).getAsJsonObject();
        assertEquals(5001, withCustomer.get("toUserId").getAsInt());
        assertEquals(2, withCustomer.get("count").getAsInt());
    }

    @Test
    public void recordsComeNewestFirstByKeywordOrAroundARow() throws Exception {
        JsonObject page = post("chat/getChatRecordList.do", "{\"toUserId\":5001,\"keyword\":\"周六\",\"page\":1}")
                .getAsJsonObject("data");
        JsonArray l = page.getAsJsonArray("chatRecordList");
        assertEquals(2, l.size());
        assertEquals(4, l.get(0).getAsJsonObject().get("rowNum").getAsInt());
        assertEquals(3, l.get(1).getAsJsonObject().get("rowNum").getAsInt());
        assertEquals(1, page.getAsJsonObject("page").get("pageCount").getAsInt());
        JsonArray around = post("chat/getChatRecordList.do", "{\"toUserId\":5001,\"rowNum\":3}")
                .getAsJsonObject("data").getAsJsonArray("chatRecordList");
        assertEquals(5, around.size());
        assertEquals(1, around.get(0).getAsJsonObject().get("rowNum").getAsInt());
        assertEquals("RC:LBSMsg", around.get(4).getAsJsonObject().get("className").getAsString());
    }
}
