/*
 * Edits a residential rent listing through its update form. A lease is first saved directly
 * through the save endpoint, then the form is opened by its id and waited on until the stored
 * price appears. The test checks the estate and rent type shown, changes the price and publishes.
 * The single stored record must then carry the new price and the unchanged title.
 */
package com.ixvebex.agent.listings;

import static org.junit.Assert.assertEquals;
import com.ixvebex.agent.AppTestSupport;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.RentHouseUpdateActivity;

import org.junit.Test;

import java.util.List;

/** Editing a residential rent listing through its form, as the listing's action bar opens it. */
public class ListingsRentEditTest extends AppTestSupport.AgentTest {

    @Test
    public void homeToLetEditedFromTheForm() throws Exception {
        // rentType 1 in this seed is what the form later shows as the whole-rent label.
        JsonObject r = AppTestSupport.post(server, me, "fcb/rent/saveRentV2.do", "{\"houseSort\":1,\"floorId\":1,"
                + "\"floor\":\"碧水花园\",\"areaId\":\"101\",\"buildArea\":\"80\",\"price\":\"2500\",\"rentType\":1,"
                + "\"paymentMethodsId\":1,\"layerLow\":2,\"layerHigh\":2,\"layerSum\":6,\"room\":2,\"hall\":1,\"toilet\":1,"
                + "\"houseUseId\":1,\"houseUse\":\"普通住宅\",\"buildingTypeId\":1,\"decorationDegreeId\":1,"
                + "\"directionId\":1,\"title\":\"碧水花园 精装两房\"}");
        int leaseId = r.getAsJsonObject("data").get("leaseId").getAsInt();
        Bundle b = new Bundle();
        // The form takes the lease id as a String.
        b.putString("leaseId", String.valueOf(leaseId));
        final RentHouseUpdateActivity a = AppTestSupport.open(RentHouseUpdateActivity.class, b);
        final EditText price = a.findViewById(R.id.edt_lease_price);
        // The form fills its fields only after loading, so the test waits for the seeded price
        // before reading or changing anything.
        AppTestSupport.waitFor(() -> "2500".equals(price.getText().toString()));
        assertEquals("碧水花园", ((TextView) a.findViewById(R.id.txt_community_name)).getText().toString());
        assertEquals("整租", ((TextView) a.findViewById(R.id.txt_lease_type)).getText().toString());
        price.setText("2800");
        a.findViewById(R.id.btn_publish).performClick();
        AppTestSupport.waitFor(a::isFinishing);
        List<JsonObject> mine = server.store().where("rentHouses", "userId", 1001);
        // One record with the new price and the original title shows that editing updated the
        // lease in place and kept the fields that were not touched.
        assertEquals(1, mine.size());
        assertEquals("2800", mine.get(0).get("price").getAsString());
        assertEquals("碧水花园 精装两房", mine.get(0).get("title").getAsString());
    }
}
