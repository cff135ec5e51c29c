package com.ixvebex.agent.listings;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.RentDetailActivity;
import com.ixvebex.agent.activity.SecondSpreadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** Listings to promote, and a rent listing's detail, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class ListingsPromoteTest {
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
    public void listingsOnShelfAreOfferedForPromotion() throws Exception {
        ListingsTestSupport.publishSale(server, me, "碧水花园", "120");
        int down = ListingsTestSupport.publishSale(server, me, "南浔古镇小区", "80");
        ListingsTestSupport.post(server, me, "fcb/second/secondBatchDown.do", "{\"saleIds\":\"" + down + "\"}");
        SecondSpreadActivity a = ListingsTestSupport.open(SecondSpreadActivity.class, null);
        final RecyclerView rv = a.findViewById(R.id.activity_second_spread_retail_recycler_view);
        ListingsTestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        ListingsTestSupport.settle();
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void rentDetailShowsTheListing() throws Exception {
        int leaseId = ListingsTestSupport.publishLease(server, me, "碧水花园", "2500");
        Bundle b = new Bundle();
        b.putInt("leaseId", leaseId);
        b.putInt("houseSort", 1);
        b.putInt("state", 1);
        b.putString("title", "碧水花园");
        RentDetailActivity a = ListingsTestSupport.open(RentDetailActivity.class, b);
        final TextView title = a.findViewById(R.id.txt_house_title);
        ListingsTestSupport.waitFor(() -> "碧水花园整租".equals(title.getText().toString()));
        assertEquals("2500", ((TextView) a.findViewById(R.id.txt_lease_price)).getText().toString());
    }
}
