/*
 * Runs VideoPlayActivity under Robolectric for the video id passed as the videoKeyId extra. One
 * test waits for the watermark TextView to be filled asynchronously and checks that it names the
 * signed-in agent. The other uploads a temporary clip through the VOD upload client to obtain a
 * video id, then plays that id. It fires the VideoView's prepared listener by hand and checks that
 * pausing and stopping the activity leaves the video paused.
 */
package com.ixvebex.agent.vr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

/** Playing a listing video: the player gets play credentials and the agent's watermark shows. */
public class VideoPlayTest extends AppTestSupport.AgentTest {

    @Test
    public void playingAVideoShowsTheAgentsWatermark() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        // A fixed id is enough here, because only the watermark text is checked and not the
        // playback.
        intent.putExtra("videoKeyId", "vid-1");
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        TextView watermark = activity.findViewById(R.id.my_video_text);
        // The watermark is filled asynchronously, so the text is polled until it is non-empty.
        AppTestSupport.waitFor(() -> watermark.getText().length() > 0);
        // The expected text is a fixed prefix followed by the agent's user name, agent1001.
        assertEquals("安家房产agent1001", watermark.getText().toString());
    }

    @Test
    public void leavingTheScreenPausesThePlayingVideo() throws Exception {
        // An empty temporary file is passed as both the video and the cover image.
        File clip = File.createTempFile("tour", ".mp4");
        String[] vid = new String[1];
        // vid[0] is read right after this call with no wait, so the test relies on onUploadSucceed
        // having run before uploadWithVideoAndImg returns; otherwise the intent would carry a null
        // id.
        new VODSVideoUploadClientImpl(RuntimeEnvironment.getApplication()).uploadWithVideoAndImg(new VodSessionCreateInfo.Builder()
                .setVideoPath(clip.getPath()).setImagePath(clip.getPath()).setAccessKeyId("id").setAccessKeySecret("secret")
                .setSecurityToken("token").build(), new VODSVideoUploadCallback() {
            public void onUploadSucceed(String videoId, String imageUrl) { vid[0] = videoId; }
            public void onUploadFailed(String code, String message) { }
            public void onUploadProgress(long uploadedSize, long totalSize) { }
            public void onSTSTokenExpried() { }
            public void onUploadRetry(String code, String message) { }
            public void onUploadRetryResume() { }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("videoKeyId", vid[0]);
        ActivityController<VideoPlayActivity> c = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        // The VideoView is taken as the first child of the my_video_view container, not the
        // container itself.
        ShadowVideoView video = shadowOf((VideoView) ((ViewGroup) c.get().findViewById(R.id.my_video_view)).getChildAt(0));
        // The activity sets its prepared listener asynchronously, so the test polls until the
        // listener exists.
        AppTestSupport.waitFor(() -> video.getOnPreparedListener() != null);
        // The prepared callback is invoked directly with a null player. After it runs, the shadow
        // must report START, meaning the activity's listener started playback.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Pause followed by stop follows the lifecycle of leaving the screen. The shadow must then
        // report PAUSE, not START.
        c.pause().stop();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        // Destroying the activity ends the lifecycle the controller began with setup.
        c.destroy();
    }
}
