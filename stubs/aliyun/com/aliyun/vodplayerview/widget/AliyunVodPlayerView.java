// Stand-in for Aliyun VOD player AliyunVodPlayerView: no VOD cloud here. A video id uploaded
// through the VODSVideoUploadClientImpl stand-in plays its kept file in a VideoView; any other id,
// or missing STS credentials, is reported to the error listener. Listeners hear of it on the main
// thread after setVidSts returns.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class AliyunVodPlayerView extends FrameLayout {

    public enum Theme {
        Blue, Green, Orange, Red
    }

    private final VideoView videoView;
    private IAliyunVodPlayer.OnPreparedListener preparedListener;
    private IAliyunVodPlayer.OnErrorListener errorListener;
    private boolean autoPlay;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Empty here, so the theme changes nothing; the Aliyun view recolours its playback controls by
     * theme.
     */
    public void setTheme(Theme theme) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Empty, as this view has no title bar or full-screen button of its own to show or hide.
     */
    public void setTitleBarCanShow(boolean canShow) {
    }

    public void setScreenModeBtnCanShow(boolean canShow) {
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnErrorListener(IAliyunVodPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setVidSts(final AliyunVidSts vidSts) {
        final String path = VODSVideoUploadClientImpl.videoPathOf(vidSts.getVid());
        final boolean authorized = !TextUtils.isEmpty(vidSts.getAcId()) && !TextUtils.isEmpty(vidSts.getAkSceret())
                && !TextUtils.isEmpty(vidSts.getSecurityToken());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (path == null || !authorized) {
                    if (errorListener != null) {
                        errorListener.onError(4003, 0, "video " + vidSts.getVid() + " not found");
                    }
                    return;
                }
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (preparedListener != null) {
                            preparedListener.onPrepared();
                        }
                        if (autoPlay) {
                            videoView.start();
                        }
                    }
                });
                videoView.setVideoPath(path);
            }
        });
    }

    public void onResume() {
        if (autoPlay && !videoView.isPlaying()) {
            videoView.resume();
        }
    }

    public void onStop() {
        videoView.pause();
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }
}
