package com.ixvebex.agent.checktrue;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import com.ixvebex.agent.AppTestSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CheckTrue;
import stubs.server.StubServer;

/** The rules the desk's jobs rest on: coins for a perch, both sides' consent before the brokerage. */
@RunWith(RobolectricTestRunner.class)
public class CheckTrueRulesTest {
    private StubServer server;
    private JsonObject me;

    @Before
    public void setUp() throws Exception {
        server = CheckTrueTestSupport.startServer();
        me = AppTestSupport.login(server, 1001);
        CheckTrueTestSupport.payBond(server, me);
    }

    @After
    public void tearDown() {
        CheckTrueTestSupport.stop(server);
    }

    private JsonObject post(String path, String json) throws Exception {
        return AppTestSupport.post(server, me, path, json);
    }

    private static int flag(JsonObject reply) {
        return reply.getAsJsonObject("data").get("flag").getAsInt();
    }

    @Test
    public void perchWithoutCoinsIsRefused() throws Exception {
        assertEquals(0, flag(post("fcb/seller/sale/sellerSaleAgencySave.do", "{\"saleId\":\"1\",\"seizeDay\":3}")));
        assertEquals(0, post("fcb/seller/sale/sellerSaleAgencyList.do", "{\"city\":1}")
                .getAsJsonObject("data").getAsJsonArray("sellerSaleAgencyList").size());
    }

    @Test
    public void brokerageWaitsForTheSellerAndForPaidCoins() throws Exception {
        assertEquals(1, flag(post("fcb/seller/sale/sellerSaleCloseSave.do",
                "{\"saleId\":\"1\",\"pactDate\":\"2026-12-01\",\"buyName\":\"刘先生\",\"buyMobile\":\"13700000009\",\"price\":\"100\",\"brokerageSum\":\"20000\"}")));
        JsonObject deal = post("fcb/seller/sale/sellerSaleCloseList.do", "{\"page\":1}")
                .getAsJsonObject("data").getAsJsonArray("sellerSaleCloseList").get(0).getAsJsonObject();
        int id = deal.get("saleCloseId").getAsInt();
        assertEquals(2, deal.get("operate").getAsInt());
        assertEquals(0, flag(post("fcb/seller/sale/sellerSalePaySave.do", "{\"saleCloseId\":" + id + "}")));

        CheckTrue.sellerConfirms(server, id);
        JsonObject detail = post("fcb/seller/sale/sellerSalePay.do", "{\"saleCloseId\":" + id + "}").getAsJsonObject("data");
        assertEquals("10000.00元", detail.get("brokerage").getAsString());
        assertEquals(0, flag(post("fcb/seller/sale/sellerSalePaySave.do", "{\"saleCloseId\":" + id + "}")));

        AppTestSupport.buyCoins(server, me, 10000);
        assertEquals(1, flag(post("fcb/seller/sale/sellerSalePaySave.do", "{\"saleCloseId\":" + id + "}")));
        assertEquals(0, CheckTrueTestSupport.coins(server, me));
        assertEquals(0, post("fcb/seller/sale/sellerSaleCloseList.do", "{\"page\":1}")
                .getAsJsonObject("data").getAsJsonArray("sellerSaleCloseList").get(0).getAsJsonObject().get("operate").getAsInt());
    }

    @Test
    public void sharedListingLookFeeIsTakenFromCoins() throws Exception {
        assertEquals(0, flag(post("fcb/fjl/sale/addFjlSaleAgencyLook.do", "{\"saleId\":\"1\",\"money\":\"0\"}")));
        AppTestSupport.buyCoins(server, me, 5);
        assertEquals(1, flag(post("fcb/fjl/sale/addFjlSaleAgencyLook.do", "{\"saleId\":\"1\",\"money\":\"0\"}")));
        assertEquals(0, CheckTrueTestSupport.coins(server, me));
    }
}
