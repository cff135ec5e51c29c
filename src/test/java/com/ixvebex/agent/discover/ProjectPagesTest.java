/*
 * Opens a project's sub-pages directly from the intents its page would send, instead of tapping
 * through the project page. A house for sale is opened by saleId, a unit plan by title, detail and
 * image URL, and the news page by a URL loaded into a WebView. The map screen receives coordinates
 * and a project name, and its panorama button must pass the longitude on. Each test checks either
 * the text shown, the URL the WebView last loaded or the intent the screen started.
 */
package com.ixvebex.agent.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.DynamicDetailActivity;
import com.ixvebex.agent.activity.HouseDetailActivity;
import com.ixvebex.agent.activity.HouseFrameActivity;
import com.ixvebex.agent.activity.MapActivity;
import com.ixvebex.agent.activity.PanoramActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A project's pages as its page opens them: a house for sale, a unit plan, its news and its map. */
public class ProjectPagesTest extends AppTestSupport.AgentTest {

    @Test
    public void aHouseForSaleShowsItsFacts() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class);
        i.putExtra("saleId", 101);
        HouseDetailActivity a = Robolectric.buildActivity(HouseDetailActivity.class, i).setup().get();
        // The room number arrives with sale 101's server answer, so it is awaited anywhere under
        // the decor view rather than asserted at once.
        AppTestSupport.waitFor(() -> DiscoverTestSupport.shows(a.getWindow().getDecorView(), "房号：1201"));
    }

    @Test
    public void aUnitPlanAndTheNewsOpen() throws Exception {
        Intent frame = new Intent(RuntimeEnvironment.getApplication(), HouseFrameActivity.class);
        frame.putExtra("title", "A户型");
        frame.putExtra("detail", "89㎡");
        frame.putExtra("url", server.baseUrl() + "img/model-1.png");
        HouseFrameActivity f = Robolectric.buildActivity(HouseFrameActivity.class, frame).setup().get();
        // No wait here: the detail text from the intent must already be shown when setup returns.
        assertEquals(true, DiscoverTestSupport.shows(f.getWindow().getDecorView(), "89㎡"));

        Intent news = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class);
        news.putExtra("url", server.baseUrl() + "h5/newhouse-news/1");
        DynamicDetailActivity d = Robolectric.buildActivity(DynamicDetailActivity.class, news).setup().get();
        // Robolectric's WebView shadow records loaded URLs without rendering them, so the check is
        // that the news URL from the intent reached the WebView unchanged.
        assertEquals(server.baseUrl() + "h5/newhouse-news/1", shadowOf((WebView) d.findViewById(R.id.pwv_tools)).getLastLoadedUrl());
    }

    @Test
    public void theMapOpensThePanoramaOfTheProject() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class);
        i.putExtra("latitude", 30.881);
        i.putExtra("longitude", 120.105);
        i.putExtra("floor", "湖畔云庐");
        MapActivity a = Robolectric.buildActivity(MapActivity.class, i).setup().get();
        // The panorama button must start the next screen synchronously, since the recorded intent
        // is read right after the click.
        a.findViewById(R.id.txt_panoram).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PanoramActivity.class.getName(), next.getComponent().getClassName());
        // Longitude is compared as a double within 1e-9; the panorama screen is then built from
        // the same intent, and the test only requires that its setup does not throw.
        assertEquals(120.105, next.getDoubleExtra("longitude", 0), 1e-9);
        Robolectric.buildActivity(PanoramActivity.class, next).setup();
    }
}
