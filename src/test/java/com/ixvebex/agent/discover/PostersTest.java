package com.ixvebex.agent.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.PosterFullScreenActivity;
import com.ixvebex.agent.activity.ShareMomentPosterActivity;
import com.ixvebex.agent.bean.HousePosterInfoData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

import stubs.server.StubServer;

/** Moments posters of a new-house project: the styles, the texts, and a poster saved as an image. */
@RunWith(RobolectricTestRunner.class)
public class PostersTest {
    private StubServer server;
    private JsonObject me;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        me = AppTestSupport.login(server, 1001);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aProjectsPosterIsDrawnFullScreenAndSavedAsAnImage() throws Exception {
        // as LocalNewFloorFrag's spread button opens it
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShareMomentPosterActivity.class);
        i.putExtra("extra_house_type", 3);
        i.putExtra("extra_floor_id", 1);
        i.putExtra("city", 1);
        i.putExtra("extra_popularize", 0);
        i.putExtra("url", server.baseUrl() + "h5/newhouse/1");
        ShareMomentPosterActivity a = Robolectric.buildActivity(ShareMomentPosterActivity.class, i).setup().get();
        a.onWindowFocusChanged(true);
        ViewPager pager = a.findViewById(R.id.activity_share_moment_view_pager);
        TextView text = a.findViewById(R.id.view_share_content_tv);
        AppTestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        AppTestSupport.waitFor(() -> text.getText().toString().contains("13800000001"));

        a.findViewById(R.id.view_share_action_share_ll).performClick();
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PosterFullScreenActivity.class.getName(), next.intent.getComponent().getClassName());
        // two pictures offer styles Five, Six, Three and Four; the first one shown is Five
        assertEquals(5, next.intent.getIntExtra("extra_poster_order", 0));
        HousePosterInfoData qr = next.intent.getParcelableExtra("EXTRA_POSTER_QR_INFO");
        assertNotNull(qr);
        assertTrue(qr.getCodeUrl().startsWith(server.baseUrl() + "img/wxqr-4-1-1001"));

        PosterFullScreenActivity full = Robolectric.buildActivity(PosterFullScreenActivity.class, next.intent).setup().get();
        AppTestSupport.waitFor(full::isFinishing, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)));
        assertTrue(full.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(full).getResultCode());
        String path = shadowOf(full).getResultIntent().getStringExtra("file_path");
        assertTrue(new File(path).length() > 0);
    }
}
