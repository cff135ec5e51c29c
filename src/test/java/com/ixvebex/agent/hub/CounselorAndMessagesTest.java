/*
 * Tests two hub screens against the test server's stored record for agent 1001. The counsellor
 * screen's energy tab exchanges energy for counsellor days at the price on its button and leaves
 * an application record. The notice list's "all read" writes read records and reloads the first
 * notice as read. setUp fetches the agent's JsonObject, and tests change its fields before opening
 * a screen, so that screen sees the energy the test set. The confirm helper answers the
 * confirmation dialog that each action raises.
 */
package com.ixvebex.agent.hub;

import static com.ixvebex.agent.AppTestSupport.click;
import static com.ixvebex.agent.AppTestSupport.open;
import static com.ixvebex.agent.AppTestSupport.waitFor;
import static com.ixvebex.agent.hub.HubTestSupport.confirm;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.CounselorActionActivity;
import com.ixvebex.agent.activity.NoticeActivity;
import com.ixvebex.agent.bean.PushMsg;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;

/** Counsellor days for energy, and the message centre's notices with "all read". */
public class CounselorAndMessagesTest extends AppTestSupport.AgentTest {
    /**
     * The stored agent record; the asserts after each action rely on changes made through it
     * showing up in later server answers, and on reading back what the server wrote.
     */
    private JsonObject agent;

    @Before
    public void setUp() throws Exception {
        agent = server.store().find("agents", "userId", 1001);
    }

    /** The counsellor screen on its energy tab, once the exchange button shows its price. */
    private CounselorActionActivity openEnergyTab() throws Exception {
        // extra_current_tab 1 selects the energy tab, and floorId 1 is the estate that the
        // application record must later name.
        CounselorActionActivity a = open(CounselorActionActivity.class, new Intent()
                .putExtra("floorId", 1).putExtra("floor", "碧水花园").putExtra("FcMoney", "0")
                .putExtra("priceInfo", new ArrayList<>())
                .putExtra("extra_material_id", 11).putExtra("extra_current_tab", 1));
        Button exchange = a.findViewById(R.id.fragment_exchange_counselor_exchange_btn);
        // The button shows the price of 100 only once the tab's data has loaded, so tests can
        // click or read it right after this returns.
        waitFor(() -> "100".equals(exchange.getText().toString()));
        return a;
    }

    @Test
    public void counsellorDaysAreBoughtWithEnergy() throws Exception {
        agent.addProperty("energyScore", 150);
        CounselorActionActivity a = openEnergyTab();
        Button exchange = a.findViewById(R.id.fragment_exchange_counselor_exchange_btn);
        click(exchange);
        confirm();
        waitFor(a::isFinishing);
        // 150 energy minus the price of 100 leaves 50, and the stored application is for floor 1
        // with one day.
        assertEquals(50, agent.get("energyScore").getAsInt());
        JsonObject apply = server.store().find("adviserApplies", "userId", 1001);
        assertEquals(1, apply.get("floorId").getAsInt());
        assertEquals(1, apply.get("days").getAsInt());
    }

    @Test
    public void withoutEnoughEnergyTheCounsellorExchangeCannotBePressed() throws Exception {
        agent.addProperty("energyScore", 40);
        CounselorActionActivity a = openEnergyTab();
        Button exchange = a.findViewById(R.id.fragment_exchange_counselor_exchange_btn);
        // 40 is below the price of 100, so the button must already be unclickable, not merely
        // refuse after a click.
        assertEquals(false, exchange.isClickable());
    }

    @Test
    public void noticesAreListedAndMarkedAllRead() throws Exception {
        NoticeActivity a = open(NoticeActivity.class, new Intent().putExtra("forward", 0));
        // The pull-to-refresh view wraps a ListView whose adapter positions include header views,
        // so the first notice sits at index getHeaderViewsCount.
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) a.findViewById(R.id.ptr_msg)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The notice must start unread (0), so the later change to 1 can only come from "all
        // read".
        PushMsg first = (PushMsg) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals(0, first.getIsRead());
        click(a.findViewById(R.id.notice_msg_all_read_tv));
        confirm();
        waitFor(() -> !server.store().where("pushReads", "userId", 1001).isEmpty());
        // Once read records are stored, the list reloads; the item is fetched again on each check
        // because the adapter's contents are replaced.
        waitFor(() -> list.getAdapter().getItem(list.getHeaderViewsCount()) != null
                && ((PushMsg) list.getAdapter().getItem(list.getHeaderViewsCount())).getIsRead() == 1);
    }
}
