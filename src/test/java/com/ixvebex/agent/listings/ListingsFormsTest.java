/*
 * Fills the forms for an office to let, a shop for sale and a home for sale, submits them, and
 * checks the record the test server stores under userId 1001. ListingsTestSupport does the shared
 * steps: it opens a filled form, picks a dialog item and returns its label, chooses community and
 * title, settles pending work and places the device. The form's finishing is taken as the sign
 * that publishing went through, after which exactly one stored listing is expected.
 */
package com.ixvebex.agent.listings;

import static org.junit.Assert.assertEquals;
import com.ixvebex.agent.AppTestSupport;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.RentOfficePublishActivity;
import com.ixvebex.agent.activity.SecondHouseUpdateActivity;
import com.ixvebex.agent.activity.SecondShopPublishActivity;

import org.junit.Test;

import java.util.List;

/** Publishing an office to let and a shop for sale through their forms. */
public class ListingsFormsTest extends AppTestSupport.AgentTest {

    @Test
    public void officeLetFromTheForm() throws Exception {
        // The form opens filled with the title and values passed here, and 6000 must come back as
        // the stored price.
        final RentOfficePublishActivity a = ListingsTestSupport.openFilledForm(RentOfficePublishActivity.class, "碧水花园 精装写字楼", "6000", "120", "8", "22");
        a.findViewById(R.id.rlay_pay_type).performClick();
        // pickItem returns the chosen label, which must show on screen and be stored unchanged as
        // paymentMethods.
        String pay = ListingsTestSupport.pickItem(1);
        assertEquals(pay, ((TextView) a.findViewById(R.id.txt_pay_type)).getText().toString());
        a.findViewById(R.id.btn_publish).performClick();
        // The store may hold nothing until the form finishes, so the queries wait for that.
        AppTestSupport.waitFor(a::isFinishing);
        List<JsonObject> mine = server.store().where("rentHouses", "userId", 1001);
        assertEquals(1, mine.size());
        JsonObject h = mine.get(0);
        // An office to let is stored with houseSort 3.
        assertEquals(3, h.get("houseSort").getAsInt());
        assertEquals("6000", h.get("price").getAsString());
        assertEquals(pay, h.get("paymentMethods").getAsString());
        assertEquals("碧水花园 精装写字楼", h.get("title").getAsString());
        assertEquals("", h.get("explain").getAsString());
    }

    @Test
    public void shopSoldFromTheForm() throws Exception {
        // The form is opened without extras, so it starts empty, and settle lets its opening work
        // finish before any fields are filled.
        final SecondShopPublishActivity a = AppTestSupport.open(SecondShopPublishActivity.class, (android.os.Bundle) null);
        ListingsTestSupport.settle();
        ListingsTestSupport.chooseCommunityAndTitle(a, "碧水花园 临街旺铺");
        ((EditText) a.findViewById(R.id.edt_total_price)).setText("180");
        ((EditText) a.findViewById(R.id.edt_area)).setText("60");
        a.findViewById(R.id.rlay_structure).performClick();
        assertEquals("单层", ListingsTestSupport.pickItem(0));
        ((EditText) a.findViewById(R.id.edt_end)).setText("1");
        // Publishing without a state is refused with a toast, and the form stays open.
        a.findViewById(R.id.btn_publish).performClick();
        assertEquals("请选择当前状态！", AppTestSupport.toast());

        a.findViewById(R.id.rlay_state).performClick();
        // Item 1, 新铺, is stored as houseStatus 2 and item 0, 单层, as layerTypeId 1, so both pickers
        // store their index plus one.
        assertEquals("新铺", ListingsTestSupport.pickItem(1));
        a.findViewById(R.id.btn_publish).performClick();
        AppTestSupport.waitFor(a::isFinishing);
        List<JsonObject> mine = server.store().where("secondHouses", "userId", 1001);
        assertEquals(1, mine.size());
        JsonObject h = mine.get(0);
        assertEquals(2, h.get("houseSort").getAsInt());
        assertEquals("180", h.get("housePrice").getAsString());
        assertEquals(2, h.get("houseStatus").getAsInt());
        assertEquals(1, h.get("layerTypeId").getAsInt());
    }

    @Test
    public void newHomeForSalePublishedFromTheForm() throws Exception {
        // The default locale is saved so that finally can restore it, and later tests don't run
        // under GERMANY.
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY); // a device whose decimal separator is a comma, with a GPS fix
        try {
            // The device is placed before the form opens so that the form can read the fix.
            ListingsTestSupport.placeDevice();
            final SecondHouseUpdateActivity a = ListingsTestSupport.openFilledForm(SecondHouseUpdateActivity.class, "碧水花园 南北通透三房", "120", "100", "3", "6");
            a.findViewById(R.id.btn_publish).performClick();
            AppTestSupport.waitFor(a::isFinishing);
            List<JsonObject> mine = server.store().where("secondHouses", "userId", 1001);
            assertEquals(1, mine.size());
            assertEquals("120", mine.get(0).get("housePrice").getAsString());
            // Under GERMANY a formatted latitude would read 30,8735, which getAsDouble cannot
            // parse, so the stored value must still be the number 30.8735 within 1e-6.
            assertEquals(30.8735, mine.get(0).get("realShotLatitude").getAsDouble(), 1e-6);
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void homeForSaleEditedFromTheForm() throws Exception {
        JsonObject r = AppTestSupport.post(server, me, "fcb/second/saveSecondV2.do", "{\"houseSort\":1,\"floorId\":1,"
                + "\"floor\":\"碧水花园\",\"areaId\":\"101\",\"buildArea\":\"100\",\"housePrice\":\"120\",\"layerLow\":3,"
                + "\"layerHigh\":3,\"layerSum\":6,\"room\":3,\"hall\":2,\"toilet\":1,\"houseUseId\":1,\"buildingTypeId\":1,"
                + "\"decorationDegreeId\":1,\"directionId\":1,\"title\":\"碧水花园 南北通透三房\"}");
        // The listing to edit is created through the API, and its saleId is read from the
        // response's data object.
        int saleId = r.getAsJsonObject("data").get("saleId").getAsInt();
        android.os.Bundle b = new android.os.Bundle();
        // The form is given saleId as a string and type 1, which opens the stored listing for
        // editing.
        b.putString("saleId", String.valueOf(saleId));
        b.putInt("type", 1);
        final SecondHouseUpdateActivity a = AppTestSupport.open(SecondHouseUpdateActivity.class, b);
        final EditText price = a.findViewById(R.id.edt_total_price);
        // Waiting for the loaded price 120 shows the form was filled from the server before it is
        // changed to 135.
        AppTestSupport.waitFor(() -> "120".equals(price.getText().toString()));
        assertEquals("碧水花园", ((TextView) a.findViewById(R.id.txt_community_name)).getText().toString());
        price.setText("135");
        a.findViewById(R.id.btn_publish).performClick();
        AppTestSupport.waitFor(a::isFinishing);
        List<JsonObject> mine = server.store().where("secondHouses", "userId", 1001);
        // There is still only one listing, so the edit updated the record in place, keeping its
        // title and taking the new price.
        assertEquals(1, mine.size());
        assertEquals("135", mine.get(0).get("housePrice").getAsString());
        assertEquals("碧水花园 南北通透三房", mine.get(0).get("title").getAsString());
    }
}
