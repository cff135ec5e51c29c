/*
 * Tests batch refresh of the agent's sale listings from the refresh screen against the daily
 * quota. Before each test, three sales are seeded. The screen shows the remaining quota as the
 * count field's hint, and a refresh is only carried out when quota is left. Results are checked
 * against the agent's updatesToday count in the store, and against a direct call to the refresh
 * endpoint.
 */
package com.ixvebex.agent.listings;

import static org.junit.Assert.assertEquals;
import com.ixvebex.agent.AppTestSupport;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.RefreshActivity;

import org.junit.Before;
import org.junit.Test;

/** Batch refresh of the agent's listings through its screen, within the daily refresh quota. */
public class ListingsRefreshTest extends AppTestSupport.AgentTest {

    @Before
    public void setUp() throws Exception {
        // Three listings give the refresh something to act on, and more than the count of 2 asked
        // for below.
        for (int i = 0; i < 3; i++) {
            ListingsTestSupport.publishSale(server, me, "楼盘" + i, "100");
        }
    }

    private RefreshActivity open() throws Exception {
        Bundle b = new Bundle();
        // The screen is opened with HOUSE set to 2, the extra it reads on start.
        b.putInt("HOUSE", 2);
        return AppTestSupport.open(RefreshActivity.class, b);
    }

    @Test
    public void packageRefreshesWithinItsQuota() throws Exception {
        ListingsTestSupport.givePackage(server, 1001, "基础套餐");
        final RefreshActivity a = open();
        final EditText count = a.findViewById(R.id.refresh_count_et);
        // The hint shows the remaining quota once loaded: 20 with the package, 0 without, as the
        // next test expects.
        AppTestSupport.waitFor(() -> "20".equals(String.valueOf(count.getHint())));
        count.setText("2");
        a.findViewById(R.id.refresh_btn).performClick();
        AppTestSupport.waitFor(a::isFinishing);
        JsonObject agent = server.store().find("agents", "userId", 1001);
        // Asking for 2 refreshes records exactly 2 on the agent, so the count typed is the count
        // used.
        assertEquals(2, agent.get("updatesToday").getAsInt());
    }

    @Test
    public void noQuotaNoRefresh() throws Exception {
        final RefreshActivity a = open();
        final EditText count = a.findViewById(R.id.refresh_count_et);
        AppTestSupport.waitFor(() -> "0".equals(String.valueOf(count.getHint())));
        count.setText("1");
        a.findViewById(R.id.refresh_btn).performClick();
        ListingsTestSupport.settle();
        assertFalse(a.isFinishing());
        // The endpoint refuses a direct request too, returning ret 0, so the limit holds on the
        // server and not only on the screen.
        JsonObject r = AppTestSupport.post(server, me, "fcb/second/secondBatchRefresh.do", "{\"city\":1,\"type\":1,\"sum\":1}");
        assertEquals(0, r.get("ret").getAsInt());
    }
}
