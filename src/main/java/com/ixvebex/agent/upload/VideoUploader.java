/*
 * Starts one Alibaba Cloud VOD short-video upload of a video plus its cover image, using temporary
 * STS credentials from authValue, and relays the SDK's success, failure and progress callbacks to
 * the ProgressListener. When the SDK reports expired credentials, the callback requests fresh ones
 * from the server and refreshes the client, or reuses the original values if that request yields
 * nothing. The caller creates and owns the client; this method only configures the session and
 * starts the upload.
 */
package com.ixvebex.agent.upload;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.base.lib.base.BaseParser;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.ParamUtils;
import com.ixvebex.agent.bean.VideoAccessData;
import com.ixvebex.agent.listener.ProgressListener;
import com.ixvebex.agent.net.ApiRequests;

import java.io.File;
import java.util.Map;

public class VideoUploader {

    /**
     * authValue must map accessKeyId, accessKeySecret, securityToken and expiration. A missing key
     * yields null, which is handed to the SDK unchanged. listener must be non-null, since every
     * relaying callback calls it directly.
     */
    public static void uploadVideo(final Context mContext, final VODSVideoUploadClient vodUploadClient, String imgPath, String videoPath, Map<String, String> authValue, final ProgressListener listener) {
        // The four values are read once and kept final so the anonymous callback below can still
        // reuse them when a token refresh fails.
        final String accessKeyId = authValue.get("accessKeyId");
        final String accessKeySecret = authValue.get("accessKeySecret");
        final String securityToken = authValue.get("securityToken");
        final String expriedTime = authValue.get("expiration");

        VODSVideoUploadCallback callback = new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String videoId, String imageUrl) {
                listener.onResult(videoId, imageUrl);
            }

            @Override
            public void onUploadFailed(String code, String message) {
                // Failures are both reported to the listener and logged with their code and
                // message.
                listener.onFailure(code, message);
                com.orhanobut.logger.Logger.e("onUploadFailed: " + code + "    " + message);
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
                listener.onProgress(uploadedSize, totalSize);
            }

            @Override
            public void onSTSTokenExpried() {
                // Fetches fresh credentials from the server, as the upload task did when the upload
                // began; without them it passes back the four values read from authValue.
                BaseParser result = JsonUtils.getBaseParser(ApiRequests.postParamSync(mContext, ParamUtils.getInstance().setURL("video/getVideoToken.do")));
                // New credentials are used only when the response parsed and its ret equals 1. A
                // null parse or any other ret takes the fallback branch.
                VideoAccessData access = result != null && result.getRet() == 1 ? JsonUtils.getBean(result.getData(), VideoAccessData.class) : null;
                if (access != null) {
                    vodUploadClient.refreshSTSToken(access.getAccessKeyId(), access.getAccessKeySecret(), access.getSecurityToken(), access.getExpiration());
                } else {
                    vodUploadClient.refreshSTSToken(accessKeyId, accessKeySecret, securityToken, expriedTime);
                }
            }

            // The SDK's internal retries, up to 2 per the client config below, are not reported to
            // the listener.
            @Override
            public void onUploadRetry(String code, String message) {

            }

            @Override
            public void onUploadRetryResume() {

            }
        };



        //新建httpClient配置
        VodHttpClientConfig clientConfig = new VodHttpClientConfig.Builder()
                .setMaxRetryCount(2) // 网络不好的时候，sdk内部的重试次数。
                .setConnectionTimeout(15 * 1000) // 建立http连接的超时时间，单位ms。
                .setSocketTimeout(15 * 1000) // 针对上传分片的块的网络超时时间，单位ms。
                .build();
        //视频信息
        SvideoInfo svideoInfo = new SvideoInfo();
        // The title is the bare file name with extension, so "/x/clip.mp4" gives "clip.mp4". The
        // upload below sends parts of 512 * 1000 = 512,000 bytes (not 524,288), with transcoding
        // on and no request ID.
        svideoInfo.setTitle(new File(videoPath).getName());
        svideoInfo.setDesc("");
        svideoInfo.setCateId(1);
        // 开始上传
        vodUploadClient.uploadWithVideoAndImg(new VodSessionCreateInfo.Builder().setImagePath(imgPath)
                .setVideoPath(videoPath)
                .setAccessKeyId(accessKeyId)
                .setAccessKeySecret(accessKeySecret)
                .setSecurityToken(securityToken)
                .setRequestID(null)
                .setExpriedTime(expriedTime)
                .setIsTranscode(true) // 转码
                .setSvideoInfo(svideoInfo)
                .setPartSize(512 * 1000) // 分片大小，单位byte
                .setVodHttpClientConfig(clientConfig).build(), callback);
    }
}
