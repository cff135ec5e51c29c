/*
 * Covers the advertorial list and the energy earned by sharing an article. The first test builds
 * AdvertorialActivity directly, lays out its list by hand and checks the extra handed to the
 * reading screen. The second posts through AppTestSupport.post in the order the app uses, with
 * addEnergy before and after shareUp. It then reads the news list to see the share counted.
 */
package com.ixvebex.agent.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.AdvertorialActivity;
import com.ixvebex.agent.activity.ArticleWebActivity;
import com.ixvebex.agent.bean.AdvertorialData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Articles and advertorials: the list, reading one, and what sharing records. */
public class ArticlesTest extends AppTestSupport.AgentTest {

    @Test
    public void anArticleOfTheListOpensForReading() throws Exception {
        AdvertorialActivity a = Robolectric.buildActivity(AdvertorialActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdvertorialActivity.class)).setup().get();
        final RecyclerView list = a.findViewById(R.id.advertorial_list_recycler_view);
        // Two articles come from the stub's seed data.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        // Without a manual layout pass Robolectric creates no child rows to click.
        list.layout(0, 0, 1080, 1920);
        // Clicking needs at least one laid-out row, so the test waits until the layout has
        // produced one.
        AppTestSupport.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ArticleWebActivity.class.getName(), next.getComponent().getClassName());
        AdvertorialData article = next.getParcelableExtra("advertorial_data");
        assertEquals("湖州楼市十一月成交回暖", article.getTitle());
        // The share URL is built on the stub's base URL, so it starts with the server's address
        // plus the article path.
        assertTrue(article.getShareUrl().startsWith(server.baseUrl() + "h5/news/1"));
    }

    @Test
    public void sharingEnergyNeedsARecordedShareAndComesOnce() throws Exception {
        // Asking for energy before any share is recorded for numberId 1 is refused with ret 0.
        JsonObject refused = AppTestSupport.post(server, me, "fcb/discover/addEnergy.do",
                "{\"numberId\":1,\"browseSortId\":5,\"remark\":\"湖州楼市\"}");
        assertEquals(0, refused.get("ret").getAsInt());
        AppTestSupport.post(server, me, "fcb/discover/shareUp.do",
                "{\"numberId\":1,\"browseSortId\":5,\"shareType\":2,\"content\":\"湖州楼市\",\"url\":\"x\"}");
        JsonObject first = AppTestSupport.post(server, me, "fcb/discover/addEnergy.do",
                "{\"numberId\":1,\"browseSortId\":5,\"remark\":\"湖州楼市\"}");
        // After the share the first claim returns flag 1, and a second identical claim returns
        // flag 0, so the reward is given once per article.
        assertEquals(1, first.getAsJsonObject("data").get("flag").getAsInt());
        JsonObject again = AppTestSupport.post(server, me, "fcb/discover/addEnergy.do",
                "{\"numberId\":1,\"browseSortId\":5,\"remark\":\"湖州楼市\"}");
        assertEquals(0, again.getAsJsonObject("data").get("flag").getAsInt());
        // Only one award reached the agent, so energyScore is 5 after the two claims.
        assertEquals(5, server.store().find("agents", "userId", 1001).get("energyScore").getAsInt());
        // the list marks the article as promoted by this agent and counts the share
        JsonObject item = DiscoverTestSupport.get(server, "second/news/list?page=1&cityId=1&type=1&userId=1001")
                .getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(1, item.get("popularize").getAsInt());
        assertEquals(1, item.get("shareCount").getAsInt());
    }
}
