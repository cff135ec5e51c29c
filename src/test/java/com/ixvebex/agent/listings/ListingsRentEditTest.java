package com.ixvebex.agent.listings;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.RentHouseUpdateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.StubServer;

/** Editing a residential rent listing through its form, as the listing's action bar opens it. */
@RunWith(RobolectricTestRunner.class)
public class ListingsRentEditTest {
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

    @Test
    public void homeToLetEditedFromTheForm() throws Exception {
        JsonObject r = ListingsTestSupport.post(server, me, "fcb/rent/saveRentV2.do", "{\"houseSort\":1,\"floorId\":1,"
                + "\"floor\":\"碧水花园\",\"areaId\":\"101\",\"buildArea\":\"80\",\"price\":\"2500\",\"rentType\":1,"
                + "\"paymentMethodsId\":1,\"layerLow\":2,\"layerHigh\":2,\"layerSum\":6,\"room\":2,\"hall\":1,\"toilet\":1,"
                + "\"houseUseId\":1,\"houseUse\":\"普通住宅\",\"buildingTypeId\":1,\"decorationDegreeId\":1,"
                + "\"directionId\":1,\"title\":\"碧水花园 精装两房\"}");
        int leaseId = r.getAsJsonObject("data").get("leaseId").getAsInt();
        Bundle b = new Bundle();
        b.putString("leaseId", String.valueOf(leaseId));
        final RentHouseUpdateActivity a = ListingsTestSupport.open(RentHouseUpdateActivity.class, b);
        final EditText price = a.findViewById(R.id.edt_lease_price);
        ListingsTestSupport.waitFor(() -> "2500".equals(price.getText().toString()));
        assertEquals("碧水花园", ((TextView) a.findViewById(R.id.txt_community_name)).getText().toString());
        assertEquals("整租", ((TextView) a.findViewById(R.id.txt_lease_type)).getText().toString());
        price.setText("2800");
        a.findViewById(R.id.btn_publish).performClick();
        ListingsTestSupport.waitFor(a::isFinishing);
        List<JsonObject> mine = server.store().where("rentHouses", "userId", 1001);
        assertEquals(1, mine.size());
        assertEquals("2800", mine.get(0).get("price").getAsString());
        assertEquals("碧水花园 精装两房", mine.get(0).get("title").getAsString());
    }
}
