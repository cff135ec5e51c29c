/*
 * Publishes and edits office-for-sale listings through SecondOfficePublishActivity, and checks the
 * result in the stub server's "secondHouses" collection for user 1001. fillForm opens the form and
 * fills it through ListingsTestSupport.openFilledForm. Each test then presses publish and waits
 * for the screen to finish, or checks that it stays open. The quota tests first publish as many
 * listings as the store's freeQuota.houseLimit allows, straight through the endpoint. That makes
 * the form's own publish the one that goes past the limit, with or without a package.
 */
package com.ixvebex.agent.listings;

import static org.junit.Assert.assertEquals;
import com.ixvebex.agent.AppTestSupport;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.SecondOfficePublishActivity;

import org.junit.Test;

import java.util.List;

/** Publishing an office for sale through its form, within the publish quota. */
public class ListingsPublishTest extends AppTestSupport.AgentTest {

    private SecondOfficePublishActivity fillForm() throws Exception {
        // The arguments are title, total price 300, area 150, floor 5 used as both the from and to
        // floor, and 20 floors in total.
        return ListingsTestSupport.openFilledForm(SecondOfficePublishActivity.class, "碧水花园 临街写字楼", "300", "150", "5", "20");
    }

    @Test
    public void officeSalePublishedFromTheForm() throws Exception {
        final SecondOfficePublishActivity a = fillForm();
        // The community name comes from the Floor that chooseCommunityAndTitle returns to the
        // form's picker.
        assertEquals("碧水花园", ((TextView) a.findViewById(R.id.txt_community_name)).getText().toString());
        a.findViewById(R.id.btn_publish).performClick();
        AppTestSupport.waitFor(a::isFinishing);
        // A finished screen means the save returned. The listing is then looked up by the user it
        // was saved under.
        List<JsonObject> mine = server.store().where("secondHouses", "userId", 1001);
        assertEquals(1, mine.size());
        JsonObject h = mine.get(0);
        assertEquals("碧水花园", h.get("floor").getAsString());
        assertEquals("300", h.get("housePrice").getAsString());
        assertEquals("碧水花园 临街写字楼", h.get("title").getAsString());
        // Each assertion pins a form value, or the listing's state, as it reached the store.
        assertEquals(1, h.get("state").getAsInt());
    }

    @Test
    public void usedUpQuotaKeepsTheFormOpen() throws Exception {
        // The limit is read from the store, so the test follows whatever quota the store is seeded
        // with.
        int limit = server.store().object("freeQuota").get("houseLimit").getAsInt();
        for (int i = 0; i < limit; i++) {
            ListingsTestSupport.publishSale(server, me, "楼盘" + i, "100");
        }
        final SecondOfficePublishActivity a = fillForm();
        a.findViewById(R.id.btn_publish).performClick();
        // The button being unclickable straight after the click shows that a request is in flight.
        assertFalse(a.findViewById(R.id.btn_publish).isClickable());
        // The button becoming clickable again means the refusal has come back.
        AppTestSupport.waitFor(() -> a.findViewById(R.id.btn_publish).isClickable());
        // The looper runs on a while, so a late finish would be caught by the next assertion.
        ListingsTestSupport.settle();
        assertFalse(a.isFinishing());
        // No listing beyond the quota was saved.
        assertEquals(limit, server.store().where("secondHouses", "userId", 1001).size());
    }

    @Test
    public void packageRaisesTheQuota() throws Exception {
        int limit = server.store().object("freeQuota").get("houseLimit").getAsInt();
        for (int i = 0; i < limit; i++) {
            ListingsTestSupport.publishSale(server, me, "楼盘" + i, "100");
        }
        // givePackage gives the agent a package name and a deadline 30 days ahead. A publish past
        // the free limit is expected to succeed after that.
        ListingsTestSupport.givePackage(server, 1001, "基础套餐");
        final SecondOfficePublishActivity a = fillForm();
        a.findViewById(R.id.btn_publish).performClick();
        AppTestSupport.waitFor(a::isFinishing);
        assertTrue(server.store().where("secondHouses", "userId", 1001).size() > limit);
    }

    @Test
    public void officeSaleEditedFromTheForm() throws Exception {
        final SecondOfficePublishActivity first = fillForm();
        first.findViewById(R.id.btn_publish).performClick();
        AppTestSupport.waitFor(first::isFinishing);
        // The only listing of user 1001 is the one just published, and its saleId is used to
        // reopen the form for editing.
        int saleId = server.store().where("secondHouses", "userId", 1001).get(0).get("saleId").getAsInt();

        android.os.Bundle b = new android.os.Bundle();
        b.putInt("saleId", saleId);
        final SecondOfficePublishActivity a = AppTestSupport.open(SecondOfficePublishActivity.class, b);
        final EditText price = a.findViewById(R.id.edt_total_price);
        // The price field showing 300 means the saved listing has loaded into the form.
        AppTestSupport.waitFor(() -> "300".equals(price.getText().toString()));
        assertEquals("碧水花园", ((TextView) a.findViewById(R.id.txt_community_name)).getText().toString());
        price.setText("280");
        a.findViewById(R.id.btn_publish).performClick();
        AppTestSupport.waitFor(a::isFinishing);
        List<JsonObject> mine = server.store().where("secondHouses", "userId", 1001);
        // Saving an edit updates the same listing. It must not add a second one.
        assertEquals(1, mine.size());
        assertEquals("280", mine.get(0).get("housePrice").getAsString());
    }
}
