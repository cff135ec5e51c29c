/*
 * Shows a full-screen dialog for viewing, replacing or deleting the video attached to a house
 * record, and reports the outcome to a listener when it closes. onCreateView reads the arguments
 * and shows either the cloud player, once playback credentials arrive, or a local VideoView. It
 * also requests upload credentials, which are later passed to the recorder and to the listener.
 * Button taps go through onClick, which may first ask to cancel an upload or import, then opens
 * the recorder (request 101), opens the gallery (request 100), deletes the video or closes. The
 * result handlers and deleteVideo set hasNewVideo, videoPath, videoKeyId, videoDeleted and
 * recordSource before dismissing, and onDismiss passes those final values to the ResultListener.
 */
package com.ixvebex.agent.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.base.lib.base.BaseParser;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.base.lib.callback.ResponseCallback;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.RecordMaxActivity;
import com.ixvebex.agent.bean.FlagData;
import com.ixvebex.agent.bean.VideoAccessData;
import com.ixvebex.agent.bean.VideoPlayAuthorityData;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.GlideImageEngine;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 录制视频 操作区
 */
public class TakeVideoEditDialogFragment extends DialogFragment {

    /**
     * The views below are bound by ButterKnife in onCreateView and released through unbinder in
     * onDestroy, so they are null before binding.
     */
    @BindView(R.id.fragment_take_video_work_space_video_view)
    VideoView mLocalVideoView;
    @BindView(R.id.fragment_take_video_work_space_aliyunvodplayer_view)
    AliyunVodPlayerView mPlayerView;
    @BindView(R.id.fragment_take_video_work_space_video_cover_iv)
    ImageView mIv_Video;
    @BindView(R.id.fragment_record_upload_progress_bar)
    ProgressBar mUploadProgressBar;
    @BindView(R.id.fragment_record_upload_progress_tv)
    TextView mTv_UploadText;
    @BindView(R.id.fragment_take_video_compress_video_progress)
    TextView mTv_CompressVideo;
    @BindView(R.id.take_video_work_space_delete_rl)
    RelativeLayout mView_DeleteVideo;
    @BindView(R.id.take_video_work_space_take_rl)
    RelativeLayout mView_TakeVideo;
    @BindView(R.id.take_video_work_space_choose_video_rl)
    RelativeLayout mView_ChooseVideo;
    @BindView(R.id.take_video_work_space_cancel_rl)
    RelativeLayout mView_Cancel;
    @BindView(R.id.take_video_work_space_tips_tv)
    TextView mTvRealShotTips;//实拍提示

    @BindView(R.id.take_video_work_space_action_ll)
    LinearLayout mLL_WorkSpace;
    @BindView(R.id.fragment_record_uploading_ll)
    LinearLayout mLL_RecordUploading;

    private Unbinder unbinder;
    /**
     * Holds the local path passed in the arguments, picked from the gallery or returned by the
     * recorder. It is set to an empty string whenever the video is dropped and is sent to the
     * listener on dismiss.
     */
    private String videoPath;
    private String lastPath = null;
    /**
     * Becomes true only after a gallery pick of at most 130 s or a successful recording. The close
     * paths that discard a video set it back to false.
     */
    private boolean hasNewVideo = false;
    /**
     * Becomes true when deleteVideo succeeds or finds no server record to delete, and a new
     * recording sets it back to false.
     */
    private boolean videoDeleted = false;

    /**
     * When set, the take, delete, choose and cancel buttons first ask to cancel the upload through
     * confirmCancelUpload.
     */
    private boolean uploading = false;//是否正在上传
    private boolean compressing = false;//是否正在导入视频

    /**
     * Stays null until loadUploadToken succeeds, so the recorder and the listener receive null if
     * the token reply has not arrived yet.
     */
    private Map<String, String> uploadInfoMap;//视频上传信息，用于进行视频上传

    private VODSVideoUploadClient uploadClient;
    /**
     * Upload credentials copied from the token reply and also stored in uploadInfoMap under the
     * same names.
     */
    private String accessKeyId, accessKeySecret, securityToken, expiration;

    private String mode;
    private String videoKeyId;
    /**
     * Playback credentials from loadPlayAuthority. applyPlayerSts uses the id, secret and token
     * together with videoKeyId.
     */
    private String playAccessKeyId, playAccessKeySecret, playSecurityToken,playExpiration;
    /**
     * type, houseId and videoId come from the arguments. Type 2 hides the real-shot tips, and a
     * houseId or videoId of 0 means deleteVideo skips the server request.
     */
    private int type;
    private int houseId;
    private int videoId;
    private com.vincent.videocompressor.VideoCompress.VideoCompressTask compressTask;
    private int recordSource = 0;//表示视频来源 1表示编辑，0表示初始值

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title feature is requested first because it must be set before the dialog's content
        // is installed.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        View root = inflater.inflate(R.layout.fragment_take_video_work_space, container, false);
        unbinder = ButterKnife.bind(this, root);
        Bundle bundle = getArguments();
        LocalDataUtils instance = LocalDataUtils.getInstance(UserInfo.class);
        if (bundle != null) {
            mode = bundle.getString("mode");
            videoKeyId = bundle.getString("videoKeyId");
            videoId = bundle.getInt("videoId");
            type = bundle.getInt("type");
            houseId = bundle.getInt("houseId");
            videoPath = bundle.getString("videoPath");
            int fccsCommend = instance.getInt(getActivity(), "fccsCommend");

            // Example: type 2 hides the tips whatever fccsCommend is. Type 1 with fccsCommend 3
            // shows them, and type 1 with 0 hides them.
            if (type == 2) {
                mTvRealShotTips.setVisibility(View.GONE);
            } else {
                if (fccsCommend > 0) {
                    mTvRealShotTips.setVisibility(View.VISIBLE);
                } else {
                    mTvRealShotTips.setVisibility(View.GONE);
                }
            }

            // A server video needs both a non-empty key id and a non-zero id, so a key id with
            // videoId 0 falls through to the local-path branch. The cloud player keeps its layout
            // visibility until loadPlayAuthority succeeds and makes it visible.
            if (!TextUtils.isEmpty(videoKeyId) && videoId != 0) {
                //判断上传视频的视频ID是否存在
                mLocalVideoView.setVisibility(View.GONE);
                mView_DeleteVideo.setVisibility(View.VISIBLE);
                //展示云播视频
                setupPlayerView();
                loadPlayAuthority();
            } else {
                //判断上传视频的本地路径是否存在
                if (!TextUtils.isEmpty(videoPath)) {
                    mLocalVideoView.setVisibility(View.VISIBLE);
                    mPlayerView.setVisibility(View.GONE);
                    playLocalVideo(videoPath);
                }
            }
        }
        // The upload client is created and initialised even when the dialog only shows an existing
        // video. confirmCancelUpload and onDestroy pause and cancel it.
        uploadClient = new VODSVideoUploadClientImpl(getActivity().getApplicationContext());
        uploadClient.init();
        // The token request is asynchronous, so uploadInfoMap stays null until its reply is
        // handled.
        loadUploadToken();
        return root;
    }

    /**
     * 播放本地视频
     *
     * @param videoPath 本地视频地址
     */
    private void playLocalVideo(String videoPath) {
        // Playback begins in the prepared callback, so the video starts by itself as soon as it
        // has loaded.
        mLocalVideoView.setVideoPath(videoPath);
        mLocalVideoView.setOnPreparedListener(mp -> mLocalVideoView.start());
    }

    /**
     * 请求视频上传凭证
     */
    private void loadUploadToken() {
        ParamUtils paramUtils = ParamUtils.getInstance()
                .setURL("video/getVideoToken.do");
        ApiRequests.postParam(getActivity(), paramUtils, new ResponseCallback() {

            @Override
            public void onSuccess(Context context, String message) {
                BaseParser parser = JsonUtils.getBaseParser(message);
                // Credentials change only when ret is 1 and the body parses. Any other ret, a null
                // body or a failure keeps the earlier values (initially null) and shows nothing to
                // the user.
                if (parser.getRet() == 1) {
                    VideoAccessData data = JsonUtils.getBean(parser.getData(), VideoAccessData.class);
                    if (data != null) {
                        accessKeyId = data.getAccessKeyId();
                        accessKeySecret = data.getAccessKeySecret();
                        securityToken = data.getSecurityToken();
                        expiration = data.getExpiration();
                        // Each successful reply builds a new map and replaces the previous
                        // reference.
                        uploadInfoMap = new HashMap<>();
                        uploadInfoMap.put("accessKeyId", accessKeyId);
                        uploadInfoMap.put("accessKeySecret", accessKeySecret);
                        uploadInfoMap.put("securityToken", securityToken);
                        uploadInfoMap.put("expiration", expiration);
                    }
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
            }
        });
    }

    /**
     * Fetches playback credentials for the cloud video. On success it shows the player and hands
     * the credentials to it through applyPlayerSts. A network failure shows a retry toast, and a
     * ret other than 1 is ignored.
     */
    private void loadPlayAuthority() {
        ParamUtils paramUtils = ParamUtils.getInstance()
                .setURL("video/getPlayAuthority.do");

        ApiRequests.postParam(getActivity(), paramUtils, new ResponseCallback() {

            @Override
            public void onSuccess(Context context, String message) {
                //解析返回结果：
                BaseParser parser = JsonUtils.getBaseParser(message);
                if (parser.getRet() == 1) {
                    VideoPlayAuthorityData data = JsonUtils.getBean(parser.getData(), VideoPlayAuthorityData.class);
                    if (data != null) {
                        playExpiration = data.getExpiration();
                        playAccessKeyId = data.getAccessKeyId();
                        playAccessKeySecret = data.getAccessKeySecret();
                        playSecurityToken = data.getSecurityToken();
                        // The null checks cover replies that arrive after onDestroy has cleared
                        // mPlayerView.
                        if (mPlayerView != null) {
                            mPlayerView.setVisibility(View.VISIBLE);
                        }
                        applyPlayerSts();
                    }
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    /**
     * Sets the player's appearance before any credentials are applied: the screen stays on, the
     * theme is green, and there is no title bar or full-screen button.
     */
    private void setupPlayerView() {
        mPlayerView.setKeepScreenOn(true);
        mPlayerView.setTheme(AliyunVodPlayerView.Theme.Green);
        mPlayerView.setTitleBarCanShow(false);
        mPlayerView.setScreenModeBtnCanShow(false);
    }

    private void applyPlayerSts() {
        AliyunVidSts aliyunVidSts = new AliyunVidSts();
        aliyunVidSts.setVid(videoKeyId);
        aliyunVidSts.setAcId(playAccessKeyId);
        aliyunVidSts.setAkSceret(playAccessKeySecret);
        aliyunVidSts.setSecurityToken(playSecurityToken);
        if (mPlayerView != null) {
            mPlayerView.setVidSts(aliyunVidSts);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Window settings are applied in onStart, when the dialog window exists. A dim of 0 and a
        // transparent background let the full-screen layout draw over the activity without
        // shading.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.getAttributes().dimAmount = 0.0f;
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));//没有背景
            setCancelable(true);
        }
    }

    /**
     * Take, choose and cancel check uploading first and then compressing, while delete checks only
     * uploading. Codes 1 to 4 tell the confirmation dialog what to do after cancelling: delete,
     * retake, choose again or close.
     */
    @OnClick({R.id.take_video_work_space_delete_rl, R.id.take_video_work_space_take_rl,
            R.id.take_video_work_space_choose_video_rl, R.id.take_video_work_space_cancel_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.take_video_work_space_take_rl:
                if (uploading) {
                    confirmCancelUpload(2);
                } else if (compressing) {
                    confirmCancelImport(2);
                } else {
                    openRecorder();//打开录制页面
                }
                break;

            case R.id.take_video_work_space_delete_rl:
                if (uploading) {
                    confirmCancelUpload(1);
                } else {
                    // Deletion needs an explicit yes, and the negative button only closes the
                    // prompt.
                    MaterialDialogHelper.with(getActivity()).content("是否删除视频?").positive(
                            new MaterialDialogHelper.ButtonCallback() {
                                @Override
                                public void onClick(DialogInterface dialog) {
                                    deleteVideo();
                                }
                            }).negative(new MaterialDialogHelper.ButtonCallback() {
                        @Override
                        public void onClick(DialogInterface dialog) {
                        }
                    }).build().show();
                }
                break;

            case R.id.take_video_work_space_choose_video_rl:
                if (uploading) {
                    confirmCancelUpload(3);
                } else if (compressing) {
                    confirmCancelImport(3);
                } else {
                    chooseVideo();
                }
                break;

            case R.id.take_video_work_space_cancel_rl:
                if (uploading) {
                    confirmCancelUpload(4);
                } else if (compressing) {
                    confirmCancelImport(4);
                } else {
                    // Cancelling clears hasNewVideo so the listener is told nothing new was
                    // chosen, whatever videoPath holds.
                    hasNewVideo = false;
                    dismiss();
                }
                break;
        }
    }

    private void chooseVideo() {
        // Storage read permission is requested at runtime. The gallery opens from the granted
        // callback once for each matching entry in the granted list.
        com.yanzhenjie.permission.AndPermission.with(this).runtime().permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
            @Override
            public void onAction(List<String> strings) {
                for (String string : strings) {
                    if (string.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        pickVideoFromGallery();
                    }
                }
            }
        }).onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
            @Override
            public void onAction(List<String> strings) {
                ToastUtils.showShort("请允许文件读取权限");
            }
        }).start();
    }

    /**
     * 打开录制页面
     */
    private void openRecorder() {
        // Camera and microphone are requested together. The recorder then opens with the current
        // upload credentials map (null if the token has not arrived) and returns through request
        // code 101.
        com.yanzhenjie.permission.AndPermission.with(this).runtime().permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
            @Override
            public void onAction(List<String> strings) {
                Intent intent = new Intent(getActivity(), RecordMaxActivity.class);
                // The cast is valid because the map is a HashMap, which is Serializable. A null
                // map is put as a null extra.
                intent.putExtra("uploadInfoMap", (Serializable) uploadInfoMap);
                startActivityForResult(intent, 101);
            }
        }).onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
            @Override
            public void onAction(List<String> strings) {
                ToastUtils.showShort("请打开相关权限");
            }
        }).start();
    }

    /**
     * @param action 1-删除，2-重拍，3-重新选择，4-取消
     */
    private void confirmCancelUpload(int action) {
        MaterialDialogHelper.with(getActivity()).title("是否取消上传？").content("视频正在上传,取消将失去当前上传进度")
                .positive(new MaterialDialogHelper.ButtonCallback() {

                    @Override
                    public void onClick(DialogInterface dialog) {
                        // The running upload is paused and then cancelled before the local state
                        // is reset.
                        if (uploadClient != null) {
                            uploadClient.pause();
                            uploadClient.cancel();
                        }
                        mIv_Video.setVisibility(View.GONE);
                        mLL_RecordUploading.setVisibility(View.GONE);
                        // Both the path and the key are cleared, so after action 1 or 4 the
                        // listener gets empty strings instead of the previous video.
                        videoPath = "";
                        videoKeyId = "";
                        // Actions 2 and 3 go straight on to recording or picking once the upload
                        // is dropped, and action 4 closes the dialog.
                        if (action == 1) {
                            mView_DeleteVideo.setVisibility(View.GONE);
                        } else if (action == 2) {
                            openRecorder();
                        } else if (action == 3) {
                            chooseVideo();
                        } else if (action == 4) {
                            hasNewVideo = false;
                            dismiss();
                        }
                    }
                }).negative(new MaterialDialogHelper.ButtonCallback() {
            @Override
            public void onClick(DialogInterface dialog) {
            }
        }).build().show();
    }

    /**
     * @param action 1-删除，2-重拍，3-重新选择，4-取消
     */
    private void confirmCancelImport(int action) {
        MaterialDialogHelper.with(getActivity()).title("是否取消导入？").content("视频正在导入,取消将失去当前导入进度")
                .positive(new MaterialDialogHelper.ButtonCallback() {

                    @Override
                    public void onClick(DialogInterface dialog) {
                        mIv_Video.setVisibility(View.GONE);
                        mTv_CompressVideo.setVisibility(View.GONE);
                        mLL_RecordUploading.setVisibility(View.GONE);
                        compressTask.cancel(true);
                        compressTask = null;
                        videoPath = "";
                        videoKeyId = "";
                        // Here actions 2 and 3 only reset the state; the user taps the button
                        // again to record or choose.
                        if (action == 1) {
                            mView_DeleteVideo.setVisibility(View.GONE);
                        } else if (action == 2) {
                            //重拍时不做处理
                        } else if (action == 3) {
                            //重新选择时不做处理
                        } else if (action == 4) {
                            hasNewVideo = false;
                            dismiss();
                        }
                    }
                }).negative(new MaterialDialogHelper.ButtonCallback() {
            @Override
            public void onClick(DialogInterface dialog) {
            }
        }).build().show();
    }

    /**
     * 打开相册
     */
    private void pickVideoFromGallery() {
        // Opens the gallery limited to video types, with one selection and no original-size
        // option. The chosen path comes back in onActivityResult under request code 100.
        com.zhihu.matisse.Matisse.from(this)
                .choose(com.zhihu.matisse.MimeType.ofVideo())
                .theme(R.style.Matisse_Dracula)
                .showSingleMediaType(false)
                .maxSelectable(1).countable(true)
                .originalEnable(false)
                .imageEngine(new GlideImageEngine())
                .forResult(100);
    }

    /**
     * 删除视频：需要传参：city 地市ID，userId 用户ID，type 房源类型，houseId 楼盘ID，videoId 视频ID
     */
    private void deleteVideo() {
        // With no video id or house id there is no server record, so the video is dropped locally
        // and the dialog closes without a request. videoKeyId is left unchanged in this branch.
        if (videoId == 0 || houseId == 0) {
            videoDeleted = true;
            hasNewVideo = false;
            videoPath = "";
            dismiss();
            return;
        }

        LocalDataUtils instance = LocalDataUtils.getInstance(UserInfo.class);
        // The delete request sends city and userId from the stored user info, together with this
        // dialog's type, houseId and videoId.
        ParamUtils paramUtils = new ParamUtils()
                .setURL("video/deleteVideo.do")
                .setParam("city", instance.getInt(getActivity(), "city"))
                .setParam("userId", instance.getInt(getActivity(), "userId"))
                .setParam("type", type)
                .setParam("houseId", houseId)
                .setParam("videoId", videoId);
        ApiRequests.postParam(getActivity(), paramUtils, new ResponseCallback() {

            @Override
            public void onSuccess(Context context, String message) {
                BaseParser parser = JsonUtils.getBaseParser(message);
                // Success needs ret 1 and flag 1. Ret 1 with any other flag leaves the dialog open
                // and shows nothing, while any other ret shows the server's message.
                if (parser.getRet() == 1) {
                    FlagData data = JsonUtils.getBean(parser.getData(), FlagData.class);
                    if (data != null && data.getFlag() == 1) {
                        ToastUtils.showShort("视频删除成功");
                        videoDeleted = true;
                        hasNewVideo = false;
                        videoPath = "";
                        videoKeyId = "";
                        dismiss();
                    }
                } else {
                    ToastUtils.showShort(parser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {

                    // Only the first path is used, since the picker allows one selection.
                    List<String> photos = com.zhihu.matisse.Matisse.obtainPathResult(data);
                    if (photos != null && photos.size() > 0) {

                        try {
                            videoPath = photos.get(0);
                            MediaMetadataRetriever retr = new MediaMetadataRetriever();
                            retr.setDataSource(getActivity(), Uri.fromFile(new File(videoPath)));
                            // The duration comes back as milliseconds in text. A missing value
                            // makes parseLong throw, which lands in the catch, shows a failure
                            // toast and leaves the dialog open.
                            String time = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//播放时长单位为毫秒
                            long duration = Long.parseLong(time);
                            retr.release();
                            // The limit is 130000 ms. A 2:05 clip (125000 ms) is accepted, while a
                            // 2:15 clip (135000 ms) is rejected, the dialog closes and no new
                            // video is reported.
                            if (duration > 1000 * 130) {
                                videoPath = "";
                                hasNewVideo = false;
                                dismiss();
                                Toast.makeText(getActivity(), "视频时长不得长于2分钟", Toast.LENGTH_SHORT).show();
                            } else {
                                // An accepted pick clears videoKeyId so the listener treats the
                                // video as local. videoDeleted and recordSource stay as they were.
                                videoKeyId = "";
                                hasNewVideo = true;
                                dismiss();
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("获取本地视频失败");
                        }
                    }
                }
                break;

            case 101://表示视频录制返回
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The recorder returns its output path in the videoPath extra. A recording
                    // also clears an earlier deletion flag and sets the source to 1.
                    videoPath = data.getStringExtra("videoPath");
                    videoDeleted = false;
                    videoKeyId = "";
                    hasNewVideo = true;
                    recordSource = 1;//表示编辑
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // The cloud player gets the fragment's resume and stop calls, so its playback follows the
        // dialog's visibility.
        if (mPlayerView != null) {
            mPlayerView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        if (mPlayerView != null) {
            mPlayerView.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The player is destroyed and cleared first, then the upload is paused and cancelled so it
        // does not run on after the dialog is gone. The local view is paused and cleared only
        // while it is playing.
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
        if (uploadClient != null) {
            uploadClient.pause();
            uploadClient.cancel();
        }
        if (mLocalVideoView != null && mLocalVideoView.isPlaying()) {
            mLocalVideoView.pause();
            mLocalVideoView = null;
        }
        // Unbinding comes last, after the bound views have been used for cleanup.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every close path sets the flags before calling dismiss, so the listener receives their
        // final values here. Without a listener the result is dropped.
        if (listener != null) {
            //最后一个参数：视频来源，1表示编辑，0表示初始值
            listener.onResult(hasNewVideo, videoPath, uploadInfoMap, videoDeleted, videoKeyId, recordSource);
        }
        super.onDismiss(dialog);
    }

    /***********************对外方法（接口回调）**************************/
    private ResultListener listener;

    /**
     * Receives the outcome on dismiss: whether a new local video was chosen, its path, the upload
     * credentials map (possibly null), whether the old video was deleted, the remaining key id and
     * the source flag.
     */
    public interface ResultListener {
        void onResult(boolean hasNewVideo, String videoPath, Map<String, String> uploadInfoMap, boolean videoDeleted, String videoKeyId, int recordSource);
    }

    /**
     * Must be set before the dialog closes. Only one listener is held, and a later call replaces
     * it.
     */
    public void setResultListener(ResultListener listener) {
        this.listener = listener;
    }
}
