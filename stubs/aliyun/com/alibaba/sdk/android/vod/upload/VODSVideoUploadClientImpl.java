// Stand-in for Aliyun VOD VODSVideoUploadClientImpl: no VOD cloud here. An upload with all its STS
// credentials and existing files is kept in memory: the video gets a new id, which
// videoPathOf(id) and the AliyunVodPlayerView stand-in turn back into the file; the cover's
// file URI is handed back as its URL. Missing credentials or files fail the upload.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import java.io.File;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {
    private static final Map<String, String> VIDEOS = new ConcurrentHashMap<>();
    private boolean cancelled;

    public VODSVideoUploadClientImpl(Context context) {
    }

    /** The file of an uploaded video, or null. */
    public static String videoPathOf(String videoId) {
        return videoId == null ? null : VIDEOS.get(videoId);
    }

    @Override
    public void init() {
        cancelled = false;
    }

    /**
     * In this stub the whole upload runs and is reported at once on the caller's thread, while
     * Aliyun's client uploads in the background.
     */
    @Override
    public void uploadWithVideoAndImg(VodSessionCreateInfo info, VODSVideoUploadCallback callback) {
        if (cancelled) {
            return;
        }
        if (TextUtils.isEmpty(info.getAccessKeyId()) || TextUtils.isEmpty(info.getAccessKeySecret())
                || TextUtils.isEmpty(info.getSecurityToken())) {
            callback.onUploadFailed("InvalidParameter", "STS credentials missing");
            return;
        }
        File video = info.getVideoPath() == null ? null : new File(info.getVideoPath());
        File image = info.getImagePath() == null ? null : new File(info.getImagePath());
        if (video == null || !video.isFile() || image == null || !image.isFile()) {
            callback.onUploadFailed("FileNotExist", "video or cover file missing");
            return;
        }
        long total = video.length() + image.length();
        callback.onUploadProgress(total, total);
        String videoId = UUID.randomUUID().toString().replace("-", "");
        VIDEOS.put(videoId, video.getAbsolutePath());
        callback.onUploadSucceed(videoId, Uri.fromFile(image).toString());
    }

    /**
     * This stub ignores the new credentials, whereas Aliyun's client uses them to go on uploading.
     */
    @Override
    public void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expriedTime) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void cancel() {
        cancelled = true;
    }
}
