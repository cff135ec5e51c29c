/*
 * Tests the video recorder RecordMaxActivity with Robolectric's camera shadows. setUp registers a
 * back-facing camera 0 and a QUALITY_HIGH camcorder profile for it. openRecorder starts the
 * recorder with an uploadInfoMap extra and brings its preview surface up. The two tests then
 * either record and send a clip or cancel at once.
 */
package com.ixvebex.agent.vr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.RecordMaxActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Recording a listing video: the recorder opens as the video dialog of the publish forms starts it
 * (for result 101, with the upload credentials in uploadInfoMap), records from the back camera
 * and hands the clip back.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordVideoTest {

    @Before
    public void setUp() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 is registered as back-facing, so a lookup for the back camera finds it.
        ShadowCamera.addCameraInfo(0, back);
        // The QUALITY_HIGH profile is registered for the same camera id 0, with a 1920x1080 frame.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH,
                ShadowCamcorderProfile.createProfile(30, 2, 2, 30, 1, 2, 12000000, 30, 1920, 1080, 3, 96000));
    }

    private RecordMaxActivity openRecorder() {
        Map<String, String> uploadInfoMap = new HashMap<>();
        uploadInfoMap.put("accessKeyId", "STS.key");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordMaxActivity.class);
        // The map is cast to Serializable so that putExtra's Serializable overload is chosen;
        // Intent has no overload for a Map.
        intent.putExtra("uploadInfoMap", (Serializable) uploadInfoMap);
        RecordMaxActivity recorder = Robolectric.buildActivity(RecordMaxActivity.class, intent).setup().get();
        SurfaceView preview = recorder.findViewById(R.id.record_surface_view);
        // The fake holder does not fire its callbacks by itself, so every registered
        // surfaceCreated is called here before the recorder is used.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder()); // the preview surface comes up
        }
        return recorder;
    }

    @Test
    public void aRecordedClipIsHandedBackToTheForm() throws Exception {
        RecordMaxActivity recorder = openRecorder();
        // The timer reads 00:00 before recording starts.
        assertEquals("00:00", ((TextView) recorder.findViewById(R.id.take_video_time_tv)).getText().toString());
        View take = recorder.findViewById(R.id.take_video_taking_btn);
        // The first click starts recording, and the cancel text hides while it runs; the second
        // click below stops it.
        take.performClick();
        assertEquals(View.GONE, recorder.findViewById(R.id.take_video_cancel_tv).getVisibility()); // recording
        take.performClick();

        // After stopping, the action row and the play icon show, and sending is tapped from this
        // state.
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.take_video_action_rl).getVisibility());
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.take_video_play_iv).getVisibility());
        AppTestSupport.click(recorder.findViewById(R.id.take_video_send_action_tv));
        assertTrue(recorder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        // The clip comes back in the videoPath extra, as an .mp4 file directly inside the external
        // cache dir.
        String path = shadowOf(recorder).getResultIntent().getStringExtra("videoPath");
        assertEquals(recorder.getExternalCacheDir(), new File(path).getParentFile());
        assertTrue(path.endsWith(".mp4"));
    }

    @Test
    public void cancellingHandsNothingBack() {
        RecordMaxActivity recorder = openRecorder();
        // Cancelling right after opening finishes with RESULT_CANCELED and hands back no clip.
        AppTestSupport.click(recorder.findViewById(R.id.take_video_cancel_tv));
        assertTrue(recorder.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(recorder).getResultCode());
    }
}
