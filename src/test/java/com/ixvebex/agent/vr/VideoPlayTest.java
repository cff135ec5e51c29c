/*
 * Launches the video player with the video key vid-1 in its intent and checks the watermark text
 * it shows, which ends in the agent id 1001 that the other tests use as the user.
 */
package com.ixvebex.agent.vr;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Playing a listing video: the player gets play credentials and the agent's watermark shows. */
public class VideoPlayTest extends AppTestSupport.AgentTest {

    @Test
    public void playingAVideoShowsTheAgentsWatermark() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        intent.putExtra("videoKeyId", "vid-1");
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        TextView watermark = activity.findViewById(R.id.my_video_text);
        // Waiting for any text first keeps the comparison from running against a view that has not
        // been filled yet.
        AppTestSupport.waitFor(() -> watermark.getText().length() > 0);
        assertEquals("安家房产agent1001", watermark.getText().toString());
    }
}
