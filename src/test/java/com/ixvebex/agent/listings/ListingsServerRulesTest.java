package com.ixvebex.agent.listings;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The rules the listing screens rest on: states of a listing, owners' claims, edits by others. */
@RunWith(RobolectricTestRunner.class)
public class ListingsServerRulesTest {
    private StubServer server;
    private JsonObject me;

    @Before
    public void setUp() throws Exception {
        server = ListingsTestSupport.startServer();
        me = ListingsTestSupport.login(server, 1001);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private int count(int type) throws Exception {
        return ListingsTestSupport.post(server, me, "fcb/second/secondList.do", "{\"city\":1,\"type\":" + type + "}")
                .getAsJsonObject("data").getAsJsonArray("list").size();
    }

    @Test
    public void downDeleteAndRestoreMoveTheListing() throws Exception {
        int id = ListingsTestSupport.publishSale(server, me, "碧水花园", "120");
        assertEquals(1, count(1));
        ListingsTestSupport.post(server, me, "fcb/second/secondBatchDown.do", "{\"saleIds\":\"" + id + "\"}");
        assertEquals(0, count(1));
        assertEquals(1, count(0));
        ListingsTestSupport.post(server, me, "fcb/second/secondBatchDelete.do", "{\"saleIds\":\"" + id + "\"}");
        assertEquals(1, count(2));
        ListingsTestSupport.post(server, me, "fcb/second/secondRepeat.do", "{\"saleId\":\"" + id + "\"}");
        assertEquals(1, count(1));
    }

    @Test
    public void anotherAgentCannotEditOrSeeTheFormOfMyListing() throws Exception {
        int id = ListingsTestSupport.publishSale(server, me, "碧水花园", "120");
        JsonObject other = ListingsTestSupport.login(server, 1002);
        JsonObject r = ListingsTestSupport.post(server, other, "fcb/second/saveSecondV2.do", "{\"saleId\":" + id + ",\"housePrice\":\"1\"}");
        assertEquals(0, r.get("ret").getAsInt());
        assertEquals(0, ListingsTestSupport.post(server, other, "fcb/second/secondDetailV2.do", "{\"saleId\":" + id + "}").get("ret").getAsInt());
        assertEquals("120", server.store().find("secondHouses", "saleId", id).get("housePrice").getAsString());
    }

    @Test
    public void ownersListingIsClaimedOncePerAgent() throws Exception {
        String form = "{\"city\":1,\"saleId\":1,\"sourceType\":1,\"floorId\":1,\"floor\":\"碧水花园\",\"buildArea\":\"98\",\"housePrice\":\"128\",\"title\":\"碧水花园\"}";
        JsonObject r = ListingsTestSupport.post(server, me, "fcb/personal/savePersonalHouse.do", form);
        assertEquals(1, r.getAsJsonObject("data").get("flag").getAsInt());
        r = ListingsTestSupport.post(server, me, "fcb/personal/savePersonalHouse.do", form);
        assertEquals(0, r.getAsJsonObject("data").get("flag").getAsInt());
        JsonObject d = ListingsTestSupport.post(server, me, "fcb/personal/personalHouseDetail.do", "{\"saleId\":1}").getAsJsonObject("data");
        assertEquals(0, d.get("robFlag").getAsInt());
        assertEquals(1, server.store().where("secondHouses", "userId", 1001).size());
    }
}
