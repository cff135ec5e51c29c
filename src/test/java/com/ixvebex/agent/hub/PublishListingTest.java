/*
 * Publishes listings through SecondHouseActivity and RentHouseActivity. fill enters the fields
 * both forms share and answers their estate and title pickers with ready results. Each test then
 * presses publish and checks either the NavigateActivity intent it starts and the listing stored
 * under agent 1001, or the toast and an unchanged store when the floors are invalid.
 */
package com.ixvebex.agent.hub;

import static com.ixvebex.agent.AppTestSupport.click;
import static com.ixvebex.agent.AppTestSupport.nextStarted;
import static com.ixvebex.agent.AppTestSupport.open;
import static com.ixvebex.agent.AppTestSupport.waitFor;
import static com.ixvebex.agent.AppTestSupport.waitStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.NavigateActivity;
import com.ixvebex.agent.activity.RentHouseActivity;
import com.ixvebex.agent.activity.SecondHouseActivity;
import com.ixvebex.agent.bean.floor.Floor;

import org.junit.Test;

import java.util.List;

/** Publishing a residential sale and a rent listing from their forms, as the publish menu opens them. */
public class PublishListingTest extends AppTestSupport.AgentTest {

    /** Fills what both forms ask for: the estate (as CommunityChoiceActivity answers), size, floors and title. */
    private void fill(Activity a, int priceId, String price) throws Exception {
        // txt_use gets its text once the form is set up, so the fields are only filled after that.
        TextView use = a.findViewById(R.id.txt_use);
        waitFor(() -> use.getText().length() > 0);
        // Discards an intent already started, if there is one, so the nextStarted after the estate
        // click returns the estate picker.
        nextStarted(a);
        click(a.findViewById(R.id.rlay_community));
        // Built as an estate picker's result would carry it: the estate's id, name, area id and
        // address.
        Floor estate = new Gson().fromJson("{floorId:1,floor:'碧水花园',areaId:'101',address:'湖州市吴兴区碧水路8号'}", Floor.class);
        android.os.Bundle b = new android.os.Bundle();
        b.putSerializable("floor", estate);
        // The result is delivered to the picker's own intent with RESULT_OK under the key "floor",
        // which is how the form takes in the chosen estate.
        shadowOf(a).receiveResult(nextStarted(a), Activity.RESULT_OK, new Intent().putExtras(b));
        ((EditText) a.findViewById(priceId)).setText(price);
        ((EditText) a.findViewById(R.id.edt_area)).setText("98");
        ((EditText) a.findViewById(R.id.edt_floor)).setText("6");
        ((EditText) a.findViewById(R.id.edt_to_floor)).setText("6");
        ((EditText) a.findViewById(R.id.edt_total_floor)).setText("18");
        // The title picker is answered the same way, with the title under the key "TITLE".
        click(a.findViewById(R.id.rlay_title));
        shadowOf(a).receiveResult(nextStarted(a), Activity.RESULT_OK, new Intent().putExtra("TITLE", "碧水花园 三室两厅"));
    }

    @Test
    public void aSaleListingIsPublishedAndStored() throws Exception {
        SecondHouseActivity a = open(SecondHouseActivity.class, new Intent());
        // On the sale form, 115 goes into the total price field.
        fill(a, R.id.edt_total_price, "115");
        click(a.findViewById(R.id.btn_publish));
        Intent next = waitStarted(a);
        assertEquals(NavigateActivity.class.getName(), next.getComponent().getClassName());
        // The message extra is 2 after a sale; the rent test expects 3.
        assertEquals(2, next.getIntExtra("message", 0));
        List<JsonObject> mine = server.store().where("secondHouses", "userId", 1001);
        // The newest listing is taken to be the last one the store returns for agent 1001.
        JsonObject sale = mine.get(mine.size() - 1);
        assertEquals("碧水花园", sale.get("floor").getAsString());
        assertEquals("115", sale.get("housePrice").getAsString());
        assertEquals("碧水花园 三室两厅", sale.get("title").getAsString());
    }

    @Test
    public void aRentListingIsPublishedAndStored() throws Exception {
        RentHouseActivity a = open(RentHouseActivity.class, new Intent());
        // On the rent form, 2600 goes into the lease price field.
        fill(a, R.id.edt_lease_price, "2600");
        click(a.findViewById(R.id.btn_publish));
        Intent next = waitStarted(a);
        assertEquals(NavigateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("message", 0));
        List<JsonObject> mine = server.store().where("rentHouses", "userId", 1001);
        // The rent is stored as the string "2600" under "price".
        assertEquals("2600", mine.get(mine.size() - 1).get("price").getAsString());
    }

    @Test
    public void aFloorAboveTheTotalIsRefused() throws Exception {
        // The count before publishing is kept, to show afterward that nothing was stored.
        int before = server.store().where("rentHouses", "userId", 1001).size();
        RentHouseActivity a = open(RentHouseActivity.class, new Intent());
        fill(a, R.id.edt_lease_price, "2600");
        ((EditText) a.findViewById(R.id.edt_to_floor)).setText("");
        ((EditText) a.findViewById(R.id.edt_floor)).setText("20");
        click(a.findViewById(R.id.btn_publish));
        waitFor(() -> "第几层不能大于总楼层".equals(AppTestSupport.toast()));
        assertEquals("第几层不能大于总楼层", AppTestSupport.toast());
        // The refused listing never reaches the server, so the count is unchanged.
        assertEquals(before, server.store().where("rentHouses", "userId", 1001).size());
    }
}
