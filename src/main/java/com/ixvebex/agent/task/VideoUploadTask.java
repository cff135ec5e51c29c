/*
 * Runs one queued video upload as a Runnable. It can first check the user's upload quota with the
 * server, and it re-encodes files over 26 MB with FFmpeg before uploading the chosen file and a
 * first-frame cover through the VOD upload client. It then reports the uploaded video to the
 * server. Every stage mutates the shared VideoUploadInfo and posts it on the EventBus with refresh
 * actions so views can redraw, and the same object is kept in greenDAO until success or cancel.
 * After a success callback the task removes itself from UploadQueue and starts the next task,
 * while cancelUpload, stopUpload and setCancelled let the queue halt it from outside.
 */
package com.ixvebex.agent.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.base.lib.base.BaseParser;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.bean.FlagData;
import com.ixvebex.agent.bean.UserComboInfo;
import com.ixvebex.agent.bean.VideoAccessData;
import com.ixvebex.agent.bean.VideoUploadInfo;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.core.FCBApplication;
import com.ixvebex.agent.database.GreenDaoManager;
import com.ixvebex.agent.greendao.VideoUploadInfoDao;
import com.ixvebex.agent.listener.ProgressListener;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.upload.UploadQueue;
import com.ixvebex.agent.upload.VideoUploader;
import com.ixvebex.agent.util.FileUtils;
import com.ixvebex.agent.util.ImageHelper;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频上传task
 */
public class VideoUploadTask implements Runnable {
    /**
     * Tip message
     */
    private String tipMessage;
    /**
     * Used for local user data, server requests and saving the cover image; the token requests and
     * upload client use the application instance instead.
     */
    private Context context;
    /**
     * Single progress record shared with the UI: each stage sets flags on it and posts this same
     * object, so listeners always see the latest state.
     */
    private VideoUploadInfo videoInfo;
    /**
     * 视频上传相关参数
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expiration;
    /**
     * Credentials passed to VideoUploader; filled either before compression by requestUploadToken
     * or lazily in uploadVideo when still null.
     */
    private Map<String, String> uploadParams;
    /**
     * Created only once a cover frame is extracted, so cancelUpload and stopUpload must tolerate
     * it being null.
     */
    private VODSVideoUploadClient uploadClient;
    /**
     * Read only inside the upload progress callback, so setting it has no effect until the next
     * progress event arrives.
     */
    private boolean cancelled;
    private boolean stopped;
    /**
     * 上传限制条件判断
     */
    private boolean uploadAllowed = true;

    /**
     * 上传的是否为压缩后的视频
     */
    private boolean compressed;

    /**
     * Persists the task record: replaced on creation and on every failure, deleted on success or
     * user cancel.
     */
    private VideoUploadInfoDao uploadInfoDao;

    public VideoUploadTask(Context context, VideoUploadInfo videoInfo) {
        this.context = context;
        this.videoInfo = videoInfo;
        // Runs on the constructing thread, so the record is stored as soon as the task exists,
        // before run is ever scheduled.
        this.uploadInfoDao = GreenDaoManager.getInstance().getDaoSession(FCBApplication.getInstance()).getVideoUploadInfoDao();
        this.uploadInfoDao.insertOrReplace(videoInfo);
    }

    public VideoUploadInfo getVideoInfo() {
        return this.videoInfo;
    }

    /**
     * Chooses between three paths: a previously failed task is only re-announced; a task needing
     * an access check asks the server for quota first; otherwise it goes straight to the size
     * check and either compression or direct upload.
     */
    @Override
    public void run() {
        // 如果没有选择视频就返回
        if (videoInfo != null && TextUtils.isEmpty(videoInfo.getVideoFilePath())) {
            return;
        }
        // Announces the task to listeners before any network work, so the list can show it
        // immediately.
        EventBus.getDefault().post(videoInfo);
        // A task already marked failed is not retried here; only its no-access flag is cleared and
        // the state reposted.
        if (videoInfo.isFailed()) {
            videoInfo.setNoUploadAccess(false);
            EventBus.getDefault().post(videoInfo);
        } else {
            if (videoInfo.isNeedCheckUploadAccess()) {
                // 检查视频上传权限
                LocalDataUtils ldu = LocalDataUtils.getInstance(UserInfo.class);
                // Synchronous request, so run must execute off the main thread.
                ParamUtils param = ParamUtils.getInstance().setURL("fcb/index/getUserComboInfo.do")
                        .setParam("userId", ldu.getInt(context, "userId"))
                        .setParam("city", ldu.getInt(context, "city"));
                String dataResult = ApiRequests.postParamSync(FCBApplication.getInstance(), param);
                BaseParser result = JsonUtils.getBaseParser(dataResult);
                // Any unparsable response or ret other than 1 marks the task failed; a parsed
                // response with a null body falls through with no event posted.
                if (result != null && result.getRet() == 1) {
                    UserComboInfo model = JsonUtils.getBean(result.getData(), UserComboInfo.class);
                    if (model != null) {
                        int uploadVideo = model.getUploadVideo();
                        int upVideoCountToday = model.getUpVideoCountToday();
                        int upVideoCount = model.getUpVideoCount();
                        // The three checks are not exclusive and uploadAllowed only ever goes from
                        // true to false; the last failing check decides the message, e.g. today=5
                        // and month=50 leaves the monthly-limit text.
                        if (uploadVideo != 1) {
                            tipMessage = "视频无上传资格或资格已过期，无法上传";
                            uploadAllowed = false;
                        }
                        if (upVideoCountToday >= 5) {
                            tipMessage = "本日视频上传次数已达上限，无法上传";
                            uploadAllowed = false;
                        }
                        if (upVideoCount >= 50) {
                            tipMessage = "本月视频上传次数已达上限，无法上传";
                            uploadAllowed = false;
                        }
                        // Blocked tasks keep noUploadAccess=true with the tip message for the UI,
                        // and no upload or token request is made.
                        if (!uploadAllowed) {
                            videoInfo.setNoUploadAccess(true);
                            videoInfo.setTipMessage(tipMessage);
                            EventBus.getDefault().post(videoInfo);
                        } else {
                            // Large files go through requestUploadToken, which compresses before
                            // uploading; small files skip compression and upload the original
                            // path.
                            if (isOverSizeLimit(videoInfo.getVideoFilePath())) {
                                requestUploadToken();
                            } else {
                                // compressed=false keeps uploadVideo from recording the original
                                // as the compressed path, so deleteTempFiles never deletes the
                                // user's source video.
                                compressed = false;
                                videoInfo.setFinishCompress(true);
                                uploadVideo("", videoInfo.getVideoFilePath());
                            }

                        }
                    }
                } else {
                    videoInfo.setFailed(true);
                    videoInfo.setNoUploadAccess(false);
                    EventBus.getDefault().post(videoInfo);
                    EventBus.getDefault().post(BroadcastHelper.ACTION_REFRESH_VIDEO_UPLOAD_STATUS_VIEW);
                }
            } else {
                // Same size split as the checked branch, but finishCompress is not set on the
                // small-file path here.
                if (isOverSizeLimit(videoInfo.getVideoFilePath())) {
                    requestUploadToken();
                } else {
                    compressed = false;
                    uploadVideo("", videoInfo.getVideoFilePath());
                }
            }
        }
    }

    /**
     * 判断文件大小限制
     *
     * @param videoFilePath 文件路径
     * @return 大于限制大小
     */
    private boolean isOverSizeLimit(String videoFilePath) {
        // Integer division rounds down to whole megabytes, so a 26.9 MB file gives 26 and is not
        // over the limit, while a 27 MB file gives 27 and is compressed.
        long totalSize = new File(videoFilePath).length() / 1024 / 1024;
        return totalSize > 26;
    }

    /**
     * Fetches upload credentials and, only if they arrive, starts an asynchronous FFmpeg
     * compression whose onFinish continues with uploadVideo; without credentials the task is
     * marked failed and nothing is compressed.
     */
    private void requestUploadToken() {
        ParamUtils param = ParamUtils.getInstance().setURL("video/getVideoToken.do");
        String dataResult = ApiRequests.postParamSync(FCBApplication.getInstance(), param);
        BaseParser result = JsonUtils.getBaseParser(dataResult);
        if (result != null && result.getRet() == 1) {
            VideoAccessData accessModel = JsonUtils.getBean(result.getData(), VideoAccessData.class);
            if (accessModel != null) {
                accessKeyId = accessModel.getAccessKeyId();
                accessKeySecret = accessModel.getAccessKeySecret();
                securityToken = accessModel.getSecurityToken();
                expiration = accessModel.getExpiration();

                // Keys in this map are what VideoUploader receives; the same four entries are
                // built in uploadVideo for the small-file path.
                uploadParams = new HashMap<>();
                uploadParams.put("accessKeyId", accessKeyId);
                uploadParams.put("accessKeySecret", accessKeySecret);
                uploadParams.put("securityToken", securityToken);
                uploadParams.put("expiration", expiration);

                // 压缩视频
                final String videoFilePath = videoInfo.getVideoFilePath();
                final String fileName = "" + new SimpleDateFormat("", Locale.CHINA).format(
                        new Date(System.currentTimeMillis())) + "";
                // Output goes to the fccsUploadVideo folder on external storage, created below if
                // missing.
                final String videoCompressPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/fccsUploadVideo/" + fileName;
                File videoCompressFile = new File(videoCompressPath);
                if (!videoCompressFile.getParentFile().exists()) {
                    videoCompressFile.getParentFile().mkdirs();
                }

                // Reads the source dimensions and bitrate to decide whether scaling is needed.
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(videoFilePath);
                String vH = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String vW = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String vB = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                // Height and width are parsed without a guard, while a missing bitrate falls back
                // to 0.
                int vHeight = Integer.parseInt(vH);
                int vWidth = Integer.parseInt(vW);
                int vBitrate = TextUtils.isEmpty(vB) ? 0 : Integer.parseInt(vB);
                // The shorter side decides scaling, so portrait and landscape videos are treated
                // alike.
                int resolution = Math.min(vHeight, vWidth);
                // Keeps the shorter side at 720 and lets FFmpeg pick an even value for the other:
                // 1920x1080 becomes 1280x720, 1080x1920 becomes 720x1280, and 1280x640 is left
                // unscaled.
                String scale = resolution < 720 ? "" : (vWidth > vHeight ? "-vf scale=-2:720" : "-vf scale=720:-2");
                String bitrate = vBitrate < 1500000 ? "" : "";
                // 输入、输出路径各作为一个参数，不随空格拆分
                String commands = String.format("ffmpeg -y -i %1$s -c:v libx264 -c:a copy %2$s %3$s -preset superfast %4$s", "input", scale, bitrate, "output");
                // When an optional fragment is empty the format leaves runs of two or three
                // spaces; collapsing the triple run first, then any double run, keeps split from
                // producing empty arguments.
                commands = commands.replace("   ", " ");
                commands = commands.replace("  ", " ");
                // After the split, index 0 is ffmpeg, 1 is -y, 2 is -i and 3 is the input
                // placeholder, while the last element is the output placeholder.
                String[] array = commands.split(" ");
                // Real paths are put in after splitting so a path containing spaces stays one
                // argument.
                array[3] = videoFilePath;
                array[array.length - 1] = videoCompressPath;
                // Resetting the flags before starting shows the task as compressing rather than
                // failed or blocked.
                videoInfo.setFinishCompress(false);
                videoInfo.setFailed(false);
                videoInfo.setNoUploadAccess(false);
                EventBus.getDefault().post(BroadcastHelper.ACTION_REFRESH_VIDEO_UPLOAD_STATUS_VIEW);
                // Compression runs asynchronously and these callbacks drive the rest of the task;
                // run returns before the upload starts.
                RxFFmpegInvoke.getInstance()
                        .runCommandRxJava(array)
                        .subscribe(new RxFFmpegSubscriber() {
                            @Override
                            public void onProgress(int progress, long progressTime) {
                                videoInfo.setFailed(false);
                                videoInfo.setNoUploadAccess(false);
                                videoInfo.setCompressPercent(progress);
                                EventBus.getDefault().post(videoInfo);
                                EventBus.getDefault().post(BroadcastHelper.ACTION_REFRESH_VIDEO_UPLOAD_STATUS_VIEW);
                            }

                            @Override
                            public void onFinish() {
                                videoInfo.setFailed(false);
                                videoInfo.setNoUploadAccess(false);
                                videoInfo.setFinishCompress(true);
                                compressed = true;
                                uploadVideo(videoFilePath, videoCompressPath);
                            }

                            // Cancel and error share handling: the record is saved as failed and
                            // the partial output file is removed.
                            @Override
                            public void onCancel() {
                                videoInfo.setFailed(true);
                                videoInfo.setNoUploadAccess(false);
                                uploadInfoDao.insertOrReplace(videoInfo);
                                FileUtils.deleteFile(videoCompressPath);
                                EventBus.getDefault().post(videoInfo);
                                EventBus.getDefault().post(BroadcastHelper.ACTION_REFRESH_VIDEO_UPLOAD_STATUS_VIEW);
                            }

                            @Override
                            public void onError(String message) {
                                videoInfo.setFailed(true);
                                videoInfo.setNoUploadAccess(false);
                                uploadInfoDao.insertOrReplace(videoInfo);
                                FileUtils.deleteFile(videoCompressPath);
                                EventBus.getDefault().post(videoInfo);
                                EventBus.getDefault().post(BroadcastHelper.ACTION_REFRESH_VIDEO_UPLOAD_STATUS_VIEW);
                            }
                        });
            }
        } else {
            // Credential request failed, so the task is marked failed without compression or
            // upload.
            videoInfo.setFailed(true);
            videoInfo.setNoUploadAccess(false);
            EventBus.getDefault().post(videoInfo);
            EventBus.getDefault().post(BroadcastHelper.ACTION_REFRESH_VIDEO_UPLOAD_STATUS_VIEW);
        }
    }

    /**
     * 开始上传
     */
    private void uploadVideo(final String videoFilePath, final String uploadVideoFilePath) {
        // uploadVideoFilePath is either the compressed output or the original file, depending on
        // the caller; videoFilePath is not used in this method.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(uploadVideoFilePath);
        } catch (Exception ignore) {
        }
        final String fileName = "";
        // The frame at the default time becomes the cover image; if none can be read, the whole
        // upload is treated as failed below.
        Bitmap coverBitmap = retriever.getFrameAtTime();
        if (coverBitmap != null) {
            String saveImgPath = ImageHelper.saveImageToUploadDir(context, coverBitmap, fileName, ".jpg");
            videoInfo.setVideoImgLocalPath(saveImgPath);
            // Only compressed output is recorded, because deleteTempFiles removes whatever path is
            // stored here.
            if (compressed) {
                videoInfo.setVideoCompressFilePath(uploadVideoFilePath);
            }
            // A fresh client per upload; it is kept in the field so cancel, stop and the progress
            // callback can pause and cancel it.
            uploadClient = new VODSVideoUploadClientImpl(FCBApplication.getInstance());
            uploadClient.init();
            // Small files reach here without credentials, so they are fetched now; if this request
            // fails, uploadParams stays null and is passed on as is.
            if (uploadParams == null) {
                ParamUtils param = ParamUtils.getInstance().setURL("video/getVideoToken.do");
                String dataResult = ApiRequests.postParamSync(FCBApplication.getInstance(), param);
                BaseParser result = JsonUtils.getBaseParser(dataResult);
                if (result != null && result.getRet() == 1) {
                    VideoAccessData accessModel = JsonUtils.getBean(result.getData(), VideoAccessData.class);
                    if (accessModel != null) {
                        accessKeyId = accessModel.getAccessKeyId();
                        accessKeySecret = accessModel.getAccessKeySecret();
                        securityToken = accessModel.getSecurityToken();
                        expiration = accessModel.getExpiration();

                        uploadParams = new HashMap<>();
                        uploadParams.put("accessKeyId", accessKeyId);
                        uploadParams.put("accessKeySecret", accessKeySecret);
                        uploadParams.put("securityToken", securityToken);
                        uploadParams.put("expiration", expiration);
                    }
                }
            }
            // Hands the cover and video to VideoUploader; all further state changes happen in the
            // listener callbacks.
            VideoUploader.uploadVideo(FCBApplication.getInstance(), uploadClient, saveImgPath, uploadVideoFilePath, uploadParams, new ProgressListener() {
                @Override
                public void onProgress(long uploadedSize, long totalSize) {
                    videoInfo.setFailed(false);
                    // This is where a pending setCancelled(true) takes effect: the upload is
                    // stopped, the record deleted and the task flagged cancelled.
                    if (cancelled) {
                        uploadClient.pause();
                        uploadClient.cancel();
                        uploadInfoDao.delete(videoInfo);
                        videoInfo.setCancel(true);
                        videoInfo.setNoUploadAccess(false);
                        // A cancelled upload posts the success action so list listeners refresh,
                        // even though nothing was uploaded.
                        EventBus.getDefault().post(BroadcastHelper.ACTION_VIDEO_UPLOAD_SUCCESS);
                        EventBus.getDefault().post(videoInfo);
                    } else {
                        // Byte counts are stored on the shared record so listeners can compute a
                        // percentage.
                        videoInfo.setUploadedSize(uploadedSize);
                        videoInfo.setTotalSize(totalSize);
                        videoInfo.setNoUploadAccess(false);
                        EventBus.getDefault().post(videoInfo);
                        EventBus.getDefault().post(BroadcastHelper.ACTION_REFRESH_VIDEO_UPLOAD_STATUS_VIEW);
                    }
                }

                @Override
                public void onResult(String videoKeyId, String videoImgUrl) {
                    // 关闭ffmpeg
                    RxFFmpegInvoke.getInstance().exit();
                    // The stored record is deleted as soon as the upload succeeds, before the
                    // server is told about it.
                    uploadInfoDao.delete(videoInfo);
                    videoInfo.setSucceed(true);
                    videoInfo.setFailed(false);
                    videoInfo.setNoUploadAccess(false);
                    EventBus.getDefault().post(videoInfo);
                    EventBus.getDefault().post(BroadcastHelper.ACTION_REFRESH_VIDEO_UPLOAD_STATUS_VIEW);
                    EventBus.getDefault().post(BroadcastHelper.ACTION_VIDEO_UPLOAD_SUCCESS);
                    // 通知服务器
                    String videoSize = String.format(Locale.US, "%f", (float) new File(uploadVideoFilePath).length() / (1024 * 1024));
                    // Formatting with Locale.US guarantees a dot decimal separator that
                    // Double.valueOf can read; a file of 15,728,640 bytes gives "15.000000" and
                    // then 15.0.
                    double sizeDouble = Double.valueOf(videoSize);
                    LocalDataUtils ldu = LocalDataUtils.getInstance(UserInfo.class);
                    // Registers the uploaded video against its house with the key and cover URL
                    // returned by the upload service.
                    ParamUtils param = ParamUtils.getInstance().setURL("video/saveVideo.do")
                            .setParam("userId", ldu.getInt(context, "userId"))
                            .setParam("city", ldu.getInt(context, "city"))
                            .setParam("videoKeyId", videoKeyId)
                            .setParam("videoImgUrl", videoImgUrl)
                            .setParam("houseId", videoInfo.getHouseId())
                            .setParam("videoSize", sizeDouble)
                            .setParam("videoLiveShooting", videoInfo.getVideoLiveShooting())
                            .setParam("type", videoInfo.getType());
                    // Synchronous call made inside the upload callback.
                    String dataResult = ApiRequests.postParamSync(context, param);
                    BaseParser result = JsonUtils.getBaseParser(dataResult);
                    if (result != null && result.getRet() == 1) {
                        FlagData model = JsonUtils.getBean(result.getData(), FlagData.class);
                        if (model != null) {
                            int flag = model.getFlag();
                            if (flag == 1) {
                                // 成功之后更新视频上传次数
                                updateUploadCounts();
                                // 删除临时文件
                                deleteTempFiles();
                                // Type 1 refreshes second-hand house views and type 2 rental
                                // views; other types trigger no list refresh.
                                if (videoInfo.getType() == 1) {
                                    EventBus.getDefault().post(BroadcastHelper.ACTION_REFRESH_SECOND_HOUSE_DETAIL);
                                    EventBus.getDefault().post(BroadcastHelper.ACTION_SECOND_LIST_REFRESH);
                                } else if (videoInfo.getType() == 2) {
                                    EventBus.getDefault().post(BroadcastHelper.ACTION_REFRESH_RENT_HOUSE_DETAIL);
                                    EventBus.getDefault().post(BroadcastHelper.ACTION_RENT_LIST_REFRESH);
                                }
                            } else {
                                // A flag other than 1 only shows the server message; counts are
                                // not updated and temporary files are kept.
                                String msg = model.getMsg();
                                ToastUtils.showShort(msg);
                            }
                        }
                    }
                    // Reached whatever the server answered, so the queue always moves on after an
                    // upload success.
                    UploadQueue.getInstance().removeTask(videoInfo.getHouseId());
                    UploadQueue.getInstance().startNext();
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    // Unlike onResult, this path saves the record as failed for a later retry and
                    // does not remove the task or start the next one.
                    videoInfo.setFailed(true);
                    videoInfo.setNoUploadAccess(false);
                    deleteTempFiles();
                    uploadInfoDao.insertOrReplace(videoInfo);
                    EventBus.getDefault().post(videoInfo);
                    EventBus.getDefault().post(BroadcastHelper.ACTION_REFRESH_VIDEO_UPLOAD_STATUS_VIEW);
                }
            });
        } else {
            // No cover frame could be extracted, so the task fails before any client is created or
            // credentials are requested.
            videoInfo.setFailed(true);
            videoInfo.setNoUploadAccess(false);
            deleteTempFiles();
            uploadInfoDao.insertOrReplace(videoInfo);
            EventBus.getDefault().post(videoInfo);
            EventBus.getDefault().post(BroadcastHelper.ACTION_REFRESH_VIDEO_UPLOAD_STATUS_VIEW);
        }
    }

    /**
     * 更新本地上传次数并检查上限
     */
    private void updateUploadCounts() {
        // Keeps a local copy of the server counters so the limits can be applied right after an
        // upload without another quota request.
        LocalDataUtils ldu = LocalDataUtils.getInstance(UserInfo.class);
        ldu.getInt(context, "upload_video");
        int upVideoCountToday = ldu.getInt(context, "up_video_count_today");
        int upVideoCount = ldu.getInt(context, "up_video_count");
        // Counts are bumped once per server-confirmed upload: a daily count of 4 becomes 5, which
        // reaches the limit below.
        ++upVideoCountToday;
        ++upVideoCount;
        ldu.putInt(context, "up_video_count_today", upVideoCountToday);
        ldu.putInt(context, "up_video_count", upVideoCount);
        // 上传次数上限
        if (upVideoCountToday >= 5) {
            tipMessage = "本日视频上传次数已达上限，无法上传";
            uploadAllowed = false;
        }
        // Limits match those checked in run: 5 per day and 50 per month.
        if (upVideoCount >= 50) {
            tipMessage = "本月视频上传次数已达上限，无法上传";
            uploadAllowed = false;
        }
        // Because uploadAllowed is sticky, a limit found by run would also land here, but that
        // path never uploads.
        if (!uploadAllowed) {
            // Reaching a limit halts the whole queue, not just this task, and the posted record
            // carries the tip message.
            UploadQueue.getInstance().stopAll();
            videoInfo.setNoUploadAccess(true);
            videoInfo.setTipMessage(tipMessage);
            EventBus.getDefault().post(videoInfo);
            EventBus.getDefault().post(BroadcastHelper.ACTION_VIDEO_UPLOAD_SUCCESS);
            if (videoInfo.getType() == 1) {
                EventBus.getDefault().post(BroadcastHelper.ACTION_SECOND_LIST_REFRESH);
            } else if (videoInfo.getType() == 2) {
                EventBus.getDefault().post(BroadcastHelper.ACTION_RENT_LIST_REFRESH);
            }
        }
    }

    /**
     * 删除拍摄或上传压缩视频、上传前先截取的第一帧
     */
    private void deleteTempFiles() {
        // Removes the compressed output, only when one was recorded, and the saved cover image;
        // the user's original file is never stored in these fields.
        if (videoInfo != null) {
            if (!TextUtils.isEmpty(videoInfo.getVideoCompressFilePath())) {
                FileUtils.deleteFile(videoInfo.getVideoCompressFilePath());
            }
            if (!TextUtils.isEmpty(videoInfo.getVideoImgLocalPath())) {
                FileUtils.deleteFile(videoInfo.getVideoImgLocalPath());
            }
        }
    }

    /**
     * 取消上传
     */
    public void cancelUpload(boolean stopped) {
        // Stores the flag; the method then stops the client and FFmpeg and reports the task as
        // failed.
        this.stopped = stopped;
        if (uploadClient != null) {
            uploadClient.pause();
            uploadClient.cancel();
        }
        // 关闭ffmpeg
        RxFFmpegInvoke.getInstance().exit();
        // Cancelling is reported as a failure, so the task stays retryable rather than being
        // removed.
        videoInfo.setFailed(true);
        videoInfo.setNoUploadAccess(false);
        EventBus.getDefault().post(videoInfo);
        EventBus.getDefault().post(BroadcastHelper.ACTION_REFRESH_VIDEO_UPLOAD_STATUS_VIEW);
    }

    /**
     * 停止上传
     */
    public void stopUpload() {
        // Same teardown as cancelUpload, but nothing is posted and the stopped flag is left alone,
        // so the caller must refresh any views itself.
        if (uploadClient != null) {
            uploadClient.pause();
            uploadClient.cancel();
        }
        // 关闭ffmpeg
        RxFFmpegInvoke.getInstance().exit();
        videoInfo.setFailed(true);
        videoInfo.setNoUploadAccess(false);
    }

    /**
     * 设置取消标记，在下一次上传进度回调时取消上传
     */
    public void setCancelled(boolean cancelled) {
        // Takes effect only at the next upload progress callback; it does not interrupt
        // compression.
        this.cancelled = cancelled;
    }
}
