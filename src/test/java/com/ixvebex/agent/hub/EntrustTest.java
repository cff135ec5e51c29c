/*
 * Exercises EntrustActivity's list against the entrusts the test server offers agent 1001: one
 * sale (house type 1) and one rent (house type 2). Accepting a row marks the entrust in the store
 * and starts the sale or rent publish screen. That screen receives a Serializable form that
 * carries the entrust's price and id. Refusing a row writes a refusal record and drops the entrust
 * from a freshly opened list. A search that matches nothing removes the list's adapter.
 */
package com.ixvebex.agent.hub;

import static com.ixvebex.agent.AppTestSupport.click;
import static com.ixvebex.agent.AppTestSupport.open;
import static com.ixvebex.agent.AppTestSupport.waitFor;
import static com.ixvebex.agent.AppTestSupport.waitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.EntrustActivity;
import com.ixvebex.agent.activity.RentHouseActivity;
import com.ixvebex.agent.activity.SecondHouseActivity;
import com.ixvebex.agent.bean.entrust.Entrust;
import com.ixvebex.agent.bean.rent.RentLease;
import com.ixvebex.agent.bean.second.SecondSale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Owners' entrusted listings: listed, refused, or taken into the sale or rent publish form. */
public class EntrustTest extends AppTestSupport.AgentTest {

    /** The row of the entrust of that house type, as the list shows it. */
    private static View row(EntrustActivity a, int houseType) throws Exception {
        // Waits for the list to fill, then scans the adapter for the first entrust of the given
        // house type and builds that row's view straight from the adapter.
        ListView list = a.findViewById(R.id.lv_entrust);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((Entrust) list.getAdapter().getItem(i)).getHouseType() == houseType) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        // Failing with the type in the message shows which entrust the server did not list.
        throw new AssertionError("no entrust of type " + houseType);
    }

    @Test
    public void anAcceptedSaleEntrustOpensTheSaleFormFilledIn() throws Exception {
        EntrustActivity a = open(EntrustActivity.class, new Intent());
        View sale = row(a, 1);
        // The title and total price are checked as the row renders them from the entrust.
        assertEquals("碧水花园-[吴兴区]", ((TextView) sale.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("135万", ((TextView) sale.findViewById(R.id.txt_total_price)).getText().toString());
        click(sale.findViewById(R.id.txt_accept));
        Intent next = waitStarted(a);
        assertEquals(SecondHouseActivity.class.getName(), next.getComponent().getClassName());
        // The sale form arrives as a Serializable extra under "sale" and carries entrust id 1.
        SecondSale form = (SecondSale) next.getSerializableExtra("sale");
        assertEquals("碧水花园", form.getFloor());
        assertEquals(1, form.getEntrustId());
        // Accepting is recorded on the server: the status becomes 1 and the entrust is tied to the
        // accepting agent's id.
        JsonObject entrust = server.store().find("entrusts", "entrustId", 1);
        assertEquals(1, entrust.get("status").getAsInt());
        assertEquals(1001, entrust.get("userId").getAsInt());
    }

    @Test
    public void anAcceptedRentEntrustCarriesItsRentToTheRentForm() throws Exception {
        EntrustActivity a = open(EntrustActivity.class, new Intent());
        click(row(a, 2).findViewById(R.id.txt_accept));
        Intent next = waitStarted(a);
        assertEquals(RentHouseActivity.class.getName(), next.getComponent().getClassName());
        RentLease form = (RentLease) next.getSerializableExtra("lease");
        // The rent is carried as the string "2200", not as a number.
        assertEquals("2200", form.getPrice());
        assertEquals(2, form.getEntrustId());
    }

    @Test
    public void aSearchThatFindsNothingEmptiesTheList() throws Exception {
        EntrustActivity a = open(EntrustActivity.class, new Intent());
        ListView list = a.findViewById(R.id.lv_entrust);
        // The search runs only after the first load is in, so an empty result cannot be mistaken
        // for a list that is still loading.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        click(a.findViewById(R.id.txt_search));
        // The search box is a dialog, and ShadowDialog returns the latest one shown.
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.cedt_search)).setText("无此小区");
        click(search.findViewById(R.id.txt_search));
        waitFor(() -> "暂无委托房源".equals(AppTestSupport.toast()));
        // An empty result removes the adapter rather than leaving an empty one, so the check is
        // for null.
        assertNull(list.getAdapter());
    }

    @Test
    public void aRefusedEntrustLeavesTheAgentsList() throws Exception {
        EntrustActivity a = open(EntrustActivity.class, new Intent());
        click(row(a, 2).findViewById(R.id.txt_refuse));
        waitFor(() -> "拒绝委托成功".equals(AppTestSupport.toast()));
        // The refusal is stored per agent as its own record.
        assertEquals(1, server.store().where("entrustRefusals", "userId", 1001).size());
        // A new screen is opened so the list comes from the server again.
        EntrustActivity again = open(EntrustActivity.class, new Intent());
        ListView list = again.findViewById(R.id.lv_entrust);
        waitFor(() -> list.getAdapter() != null);
        // Only the sale entrust (type 1) remains after the rent entrust is refused.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, ((Entrust) list.getAdapter().getItem(0)).getHouseType());
    }
}
