/*
 * Records a video from the camera into the app's cache, lets the user play it back, and returns
 * its path as the "videoPath" result. The screen switches between two states: recording, with the
 * preview surface and capture button, set up by showRecorder, and review, with a thumbnail, play
 * button and action row, shown after a successful stopRecording. The camera opens when the preview
 * surface is created and is released when the surface goes away or a recording stops. The recorder
 * borrows the camera only between startRecording and stopRecording.
 */
package com.ixvebex.agent.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.view.VideoTakingButton;

import java.io.File;

/**
 * 录制视频：records up to 2 minutes from the back camera, plays the clip back, and returns its file
 * as "videoPath" (request 101 of TakeVideoEditDialogFragment, which uploads it).
 */
public class RecordMaxActivity extends FCBBaseActivity implements SurfaceHolder.Callback {

    /**
     * The recording limit in milliseconds is 120 * 1000 = 120000, which is two minutes. It is
     * given both to setCountdownTime and to startCountdown.
     */
    private static final int MAX_DURATION = 120 * 1000;

    SurfaceView mSurfaceView;
    VideoView mVideoView;
    VideoTakingButton mView_TakeVideo;
    TextView mTv_Time;
    ImageView mIv_Cover;
    TextView mTv_Cancel;
    ImageView mIv_Play;
    RelativeLayout mRL_Action;
    TextView mTv_SendAction;
    TextView mTv_RetakeAction;
    TextView mTv_CancelAction;
    LinearLayout mLL_RecordUploading;
    ProgressBar mUploadProgressBar;
    TextView mTv_UploadText;

    private Camera camera;
    /**
     * Non-null exactly while a recording is running. The capture button uses it to decide whether
     * a tap starts or stops.
     */
    private MediaRecorder recorder;
    private String videoPath;
    private long startTime;
    private final Handler handler = new Handler();
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Takes the whole seconds since startTime and prints them as mm:ss, so 75 s shows as
            // "01:15". Reposting every 500 ms keeps the shown second at most about half a second
            // behind.
            long seconds = (System.currentTimeMillis() - startTime) / 1000;
            mTv_Time.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            handler.postDelayed(this, 500);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_record_max);
        ButterKnife.bind(this);

        mSurfaceView.getHolder().addCallback(this);
        mView_TakeVideo.setCountdownTime(MAX_DURATION);
        // When the button's countdown runs out, the recording stops. stopRecording returns at once
        // if the recorder is already gone, so a late finish does nothing.
        mView_TakeVideo.setOnTakeVideoListener(new VideoTakingButton.OnCountdownFinishListener() {
            @Override
            public void onCountdownFinish() {
                stopRecording();
            }
        });
        mView_TakeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder == null) {
                    startRecording();
                } else {
                    // The countdown is cancelled before stopping, so it cannot fire later for a
                    // recording that has already ended.
                    mView_TakeVideo.cancelCountdown();
                    stopRecording();
                }
            }
        });
        // Making the surface visible here is what lets surfaceCreated open the camera.
        showRecorder();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.take_video_cancel_tv:
            case R.id.take_video_cancel_action_tv:
                // Both cancel buttons discard the current clip before leaving.
                FileUtils.delete(videoPath);
                finish();
                break;
            case R.id.take_video_play_iv:
                mIv_Play.setVisibility(View.GONE);
                mIv_Cover.setVisibility(View.GONE);
                mVideoView.setVideoPath(videoPath);
                mVideoView.start();
                break;
            case R.id.take_video_send_action_tv:
                Intent data = new Intent();
                data.putExtra("videoPath", videoPath);
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.take_video_retake_action_tv:
                FileUtils.delete(videoPath);
                showRecorder();
                // stopRecording released the camera, so a retake has to open it again. openCamera
                // releases first, so an extra open from surfaceCreated does no harm.
                openCamera(mSurfaceView.getHolder());
                break;
        }
    }

    private void showRecorder() {
        videoPath = null;
        mSurfaceView.setVisibility(View.VISIBLE);
        mView_TakeVideo.setVisibility(View.VISIBLE);
        mTv_Cancel.setVisibility(View.VISIBLE);
        mTv_Time.setText("00:00");
        mVideoView.setVisibility(View.GONE);
        mIv_Cover.setVisibility(View.GONE);
        mIv_Play.setVisibility(View.GONE);
        mRL_Action.setVisibility(View.GONE);
        mLL_RecordUploading.setVisibility(View.GONE);
    }

    private void startRecording() {
        if (camera == null) {
            ToastUtils.showShort("无法打开相机");
            return;
        }
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        videoPath = new File(dir, "VIDEO_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        try {
            // MediaRecorder can use the camera only after unlock. The setters then follow the
            // order its state machine requires: sources, profile, output, preview, prepare, start.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
            // 90 degrees matches setDisplayOrientation(90) in openCamera, so the saved clip plays
            // back in the orientation the preview showed.
            recorder.setOrientationHint(90);
            recorder.setOutputFile(videoPath);
            recorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // On any failure the half-built recorder is dropped and the camera is locked back to
            // this activity.
            releaseRecorder();
            ToastUtils.showShort("录制失败");
            return;
        }
        mTv_Cancel.setVisibility(View.GONE);
        startTime = System.currentTimeMillis();
        handler.post(ticker);
        mView_TakeVideo.startCountdown(MAX_DURATION);
    }

    private void stopRecording() {
        if (recorder == null) {
            return;
        }
        handler.removeCallbacks(ticker);
        boolean recorded = true;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, for
            // example when stop follows start almost at once. That case is handled as a recording
            // that was too short.
            recorder.stop();
        } catch (RuntimeException e) {
            recorded = false;
        }
        releaseRecorder();
        // Both are released on every path. releaseRecorder relocks the camera before releaseCamera
        // frees it.
        releaseCamera();
        if (!recorded) {
            FileUtils.delete(videoPath);
            ToastUtils.showShort("录制时间太短");
            showRecorder();
            openCamera(mSurfaceView.getHolder());
            return;
        }
        mSurfaceView.setVisibility(View.GONE);
        mView_TakeVideo.setVisibility(View.GONE);
        mVideoView.setVisibility(View.VISIBLE);
        mIv_Cover.setVisibility(View.VISIBLE);
        mIv_Cover.setImageBitmap(ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND));
        mIv_Play.setVisibility(View.VISIBLE);
        mRL_Action.setVisibility(View.VISIBLE);
    }

    private void openCamera(SurfaceHolder holder) {
        // Releasing first keeps at most one Camera open, even when both a retake and
        // surfaceCreated open it.
        releaseCamera();
        try {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            // Camera.open returns null when there is no back-facing camera. That case also ends
            // here, through the exception thrown by the next call.
            releaseCamera();
            ToastUtils.showShort("无法打开相机");
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            // reset before release returns the recorder to its idle state. camera.lock then takes
            // back the camera that startRecording unlocked.
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.lock();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The surface is also created again when it becomes visible after review, so the camera
        // opens only while the preview is showing.
        if (mSurfaceView.getVisibility() == View.VISIBLE) {
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // A recording in progress is stopped and kept as a normal clip before the camera goes
        // away.
        if (recorder != null) {
            mView_TakeVideo.cancelCountdown();
            stopRecording();
        }
        releaseCamera();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(ticker);
        releaseRecorder();
        releaseCamera();
        super.onDestroy();
    }
}
