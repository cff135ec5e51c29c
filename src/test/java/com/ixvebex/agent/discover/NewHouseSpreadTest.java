/*
 * Drives the new-house promotion screens under Robolectric, with each screen built from the intent
 * the previous one recorded. The local list must load two projects from the test server. Tapping
 * the first row starts the project page with projectId 11, and that page is then built and checked
 * for its address and price lines. A second test opens the houses-for-sale list directly, with
 * city and project id as extras, and looks for two layouts among its views. The chain holds only
 * as long as each screen passes these extras on.
 */
package com.ixvebex.agent.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.FloorDetailActivity;
import com.ixvebex.agent.activity.HousesListActivity;
import com.ixvebex.agent.activity.NewHouseSpreadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Promoting new-house projects: the local list, a project's page and its houses for sale. */
public class NewHouseSpreadTest extends AppTestSupport.AgentTest {

    @Test
    public void theLocalListOpensAProjectPageWithItsFacts() throws Exception {
        NewHouseSpreadActivity a = Robolectric.buildActivity(NewHouseSpreadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewHouseSpreadActivity.class)).setup().get();
        final RecyclerView list = a.findViewById(R.id.fragment_local_new_floor_recycler_view);
        // The adapter is filled by the server's answer, so the count of two is awaited first;
        // laying out an empty adapter would give no rows to check.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // RecyclerView creates and binds child rows only during layout, and Robolectric does not
        // lay out by itself, so an explicit measure and a 1080 by 1920 layout are needed before
        // getChildAt(0) returns a row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        AppTestSupport.waitFor(() -> list.getChildCount() > 0);
        assertEquals("湖畔云庐", ((TextView) list.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());

        list.getChildAt(0).performClick();
        // Robolectric records started activities instead of running them; the recorded intent is
        // both what is checked and the input used to build the next screen.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FloorDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11, next.getIntExtra("projectId", 0));

        FloorDetailActivity detail = Robolectric.buildActivity(FloorDetailActivity.class, next).setup().get();
        final TextView address = detail.findViewById(R.id.txt_address);
        // The address comes with the project's detail answer, so it is awaited; the price line is
        // read only after that wait succeeds.
        AppTestSupport.waitFor(() -> address.getText().toString().contains("仁皇山路18号"));
        assertEquals("住宅 - 15800元/㎡", ((TextView) detail.findViewById(R.id.txt_price)).getText().toString());
    }

    @Test
    public void aProjectsHousesForSaleAreListed() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HousesListActivity.class);
        i.putExtra("city", 1);
        i.putExtra("projectId", 11);
        HousesListActivity a = Robolectric.buildActivity(HousesListActivity.class, i).setup().get();
        // The layouts come from the server, so the first is awaited; the second is then asserted
        // at once from the same list.
        AppTestSupport.waitFor(() -> DiscoverTestSupport.shows(a.getWindow().getDecorView(), "3室2厅"));
        assertTrue(DiscoverTestSupport.shows(a.getWindow().getDecorView(), "2室2厅"));
    }
}
