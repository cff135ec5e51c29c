package com.ixvebex.agent.vr;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.VideoPlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** Playing a listing video: the player gets play credentials and the agent's watermark shows. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = VrTestSupport.startServer();
        AppTestSupport.login(server, 1001);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void playingAVideoShowsTheAgentsWatermark() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        intent.putExtra("videoKeyId", "vid-1");
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        TextView watermark = activity.findViewById(R.id.my_video_text);
        AppTestSupport.waitFor(() -> watermark.getText().length() > 0);
        assertEquals("安家房产agent1001", watermark.getText().toString());
    }
}
