/*
 * Checks that only listings still on the shelf are offered for promotion, and that a rent
 * listing's detail screen shows the published title and price. Listings are seeded through
 * ListingsTestSupport. The sale promotion case takes one of two sales down through the server
 * before the screen loads.
 */
package com.ixvebex.agent.listings;

import static org.junit.Assert.assertEquals;
import com.ixvebex.agent.AppTestSupport;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.RentDetailActivity;
import com.ixvebex.agent.activity.SecondSpreadActivity;

import org.junit.Test;

/** Listings to promote, and a rent listing's detail, through the screens. */
public class ListingsPromoteTest extends AppTestSupport.AgentTest {

    @Test
    public void listingsOnShelfAreOfferedForPromotion() throws Exception {
        ListingsTestSupport.publishSale(server, me, "碧水花园", "120");
        int down = ListingsTestSupport.publishSale(server, me, "南浔古镇小区", "80");
        // Takes the second listing down through batch down, passing its id as a string of sale
        // ids. This should leave one promotable listing.
        AppTestSupport.post(server, me, "fcb/second/secondBatchDown.do", "{\"saleIds\":\"" + down + "\"}");
        SecondSpreadActivity a = AppTestSupport.open(SecondSpreadActivity.class, (Bundle) null);
        final RecyclerView rv = a.findViewById(R.id.activity_second_spread_retail_recycler_view);
        AppTestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // Settling and counting again makes sure no later load adds the listing that was taken
        // down.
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
        RentDetailActivity a = AppTestSupport.open(RentDetailActivity.class, b);
        final TextView title = a.findViewById(R.id.txt_house_title);
        // The title shown is the estate name followed by the whole-rent label, not the "title"
        // extra alone.
        AppTestSupport.waitFor(() -> "碧水花园整租".equals(title.getText().toString()));
        assertEquals("2500", ((TextView) a.findViewById(R.id.txt_lease_price)).getText().toString());
    }
}
