/*
 * Drives one capture session with a 360 camera reached over its own Wi-Fi, from live preview
 * through capture to a list of saved room photos. onCreate opens the camera and shows its preview.
 * A tap on the take button starts a chain of asynchronous callbacks: switch to image mode, take
 * the picture, poll its status, download the file, generate and show the panorama, export it at
 * full size, then render a thumbnail. Saved photos stay in memory in savedPhotos and are handed to
 * VRHouseLocalStore only when the user finishes. Retake, next room and close all return the screen
 * to live preview.
 */
package com.ixvebex.agent.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatra.insta360.sdk.hdr.HdrResult;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.VRCheckTackPicStateResp;
import com.ixvebex.agent.bean.VRHouseLocalSubData;
import com.ixvebex.agent.bean.VRPicSortData;
import com.ixvebex.agent.bean.VRTakePictureResp;
import com.ixvebex.agent.core.FCBApplication;
import com.ixvebex.agent.fragment.VRHousePicSortDialog;
import com.ixvebex.agent.listener.ResultListener;
import com.ixvebex.agent.util.OscHttpClient;
import com.ixvebex.agent.util.VRHouseLocalStore;
import com.ixvebex.agent.util.WifiHelper;
import com.yanzhenjie.permission.AndPermission;

import insta360.melsatra.com.sdk.support.IWork;
import insta360.melsatra.com.sdk.support.SDKApi;
import insta360.melsatra.com.sdk.support.camera.CameraStatusChangeEvent;
import insta360.melsatra.com.sdk.support.camera.One2Camera;
import insta360.melsatra.com.sdk.support.hdr.PlayerPlayerView;
import insta360.melsatra.com.sdk.support.preview.CapturePlayerView;
import insta360.melsatra.com.sdk.support.work.LocalWork;
import insta360.melsatra.com.sdk.support.work.OneWork;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * VR房源拍摄预览
 */
public class VRHouseShotPreviewActivity extends FCBBaseActivity implements One2Camera.IOne2CameraStatusChangeCallback {
    /**
     * All four paths are built once, when the class loads, from the application's external cache
     * directory. fishDir receives the raw downloaded pictures, exportDir the exported panoramas,
     * and thumbnailPath is a single fixed file that every capture overwrites.
     */
    public static final String rootDir = FCBApplication.getInstance().getExternalCacheDir().getAbsolutePath() + "/MyOneX/";
    public static final String exportDir = FCBApplication.getInstance().getExternalCacheDir().getAbsolutePath() + "/MyOneX/Export";
    public static final String fishDir = FCBApplication.getInstance().getExternalCacheDir().getAbsolutePath() + "/MyOneX/Fish";
    public static final String thumbnailPath = fishDir + "/THUMBNAIL_Result.jpg";

    // views
    @BindView(R.id.activity_vr_house_shot_preview_main_rl)
    RelativeLayout mMain;
    @BindView(R.id.activity_vr_house_shot_preview_house_name_tv)
    TextView mTvHouseName;
    @BindView(R.id.activity_vr_house_shot_preview_capture_rl)
    RelativeLayout mRLCapture;
    @BindView(R.id.activity_vr_house_shot_preview_progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.activity_vr_house_shot_preview_player)
    CapturePlayerView mCapturePlayerView;
    @BindView(R.id.activity_vr_house_shot_preview_edit_iv)
    ImageView mIvEdit;
    @BindView(R.id.activity_vr_house_shot_preview_take_iv)
    ImageView mIvTake;
    @BindView(R.id.activity_vr_house_shot_preview_action_ll)
    LinearLayout mLLAction;
    @BindView(R.id.activity_vr_house_shot_preview_player_view_rl)
    RelativeLayout mRLPlayerView;
    @BindView(R.id.activity_vr_house_shot_preview_place_holder_player_view_rl)
    RelativeLayout mRLPlayViewPlaceHolder;
    @BindView(R.id.activity_vr_house_shot_preview_final_rl)
    RelativeLayout mRLFinalView;
    @BindView(R.id.activity_vr_house_shot_preview_final_image_iv)
    ImageView mIvFinalImage;

    // data
    private String fishFilePath;
    /**
     * Set by exportImage to the newest exported panorama, stored as the photo path on save, and
     * reset to an empty string on either retake. showHouseNameDialog uses it to find which saved
     * entry belongs to the current shot.
     */
    private String exportFilePath;

    // Rx
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Photos saved across every room of this session, in the order they were saved. Back and close
     * ask for confirmation only while this list is non-empty, and uploadSavedPhotos persists it
     * only when the user finishes.
     */
    private List<VRHouseLocalSubData> savedPhotos;
    /**
     * Passed unchanged as the first argument of every VRHouseLocalStore.addPhoto call.
     */
    private String extraString;
    /**
     * Room currently being shot. It is null when the intent carries none, and the next-room action
     * refuses to proceed until one is chosen.
     */
    private VRPicSortData picSort;
    /**
     * Panorama player for the latest capture; generatePreview removes the previous one before
     * adding a new instance.
     */
    private PlayerPlayerView playerView;

    //**************************
    // Activity LIFE CYCLE
    //**************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and the findViewById calls in
        // initTitleBar can find their views.
        setContentView(R.layout.activity_vr_house_shot_preview);

        // The permission request is asynchronous, so onCreate carries on without waiting for it.
        // The SDK cache folder is set only if the user grants storage access; a denial just shows
        // a toast and the screen stays open.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        SDKApi.getInstance().setCacheFolder("/MyOneX/");
                    }
                })
                .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        ToastUtils.showShort("请允许相关权限");
                    }
                })
                .start();

        ButterKnife.bind(this);
        // The guard keeps a second registration from reaching EventBus, which rejects a subscriber
        // that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        savedPhotos = new ArrayList<>();

        // readIntent has to run before initTitleBar, because the title bar shows the room name
        // from picSort.
        readIntent();
        initTitleBar();

        // The folders must exist before downloadFile, exportImage and generateThumbnail2 write
        // into them.
        createDirs();

        // Without the camera's Wi-Fi no command can reach it, so the screen closes at once.
        // Otherwise the spinner stays visible until the preview reports OPENED.
        if (WifiHelper.isOneXWifiConnected()) {
            mProgressBar.setVisibility(View.VISIBLE);
            openCamera2();
        } else {
            ToastUtils.showShort("请先连接至 VR 相机对应 Wi-Fi");
            finish();
        }
    }

    /**
     * EventBus delivers this on the main thread. It reads the camera's current status from the
     * singleton rather than from the event, and only READY triggers an action: starting the
     * preview stream. Every other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraStatusChangeEvent(CameraStatusChangeEvent event) {
        One2Camera.CameraStatus cameraStatus = One2Camera.getInstance().getCameraStatus();
        switch (cameraStatus) {
            case READY:
                Log.d("fsy", "onCameraStatusChangeEvent: ");
                SDKApi.getInstance().startPreviewStream();
                break;
        }
    }

    /**
     * This callback runs once openCamera2 has registered the activity with One2Camera. It acts
     * only when the preview status itself has changed. OPENED starts rendering the stream and
     * hides the spinner; CLOSED releases the player's resources.
     */
    @Override
    public void onOne2CameraStatusChange() {
        One2Camera one2Camera = One2Camera.getInstance();
        if (one2Camera.onPreviewStatusChanged()) {
            One2Camera.PreviewStatus previewStatus = one2Camera.getPreviewStatus();
            switch (previewStatus) {
                case OPENED:
                    Log.d("fsy", "onOne2CameraStatusChange:OPENED");
                    if (mCapturePlayerView != null) {
                        mCapturePlayerView.playSource();
                        mProgressBar.setVisibility(View.GONE);
                    }
                    break;
                case CLOSED:
                    Log.d("fsy", "onOne2CameraStatusChange:CLOSED");
                    if (mCapturePlayerView != null) {
                        mCapturePlayerView.destroyResources();
                        mProgressBar.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    //**************************
    // INNER HELPERS
    //**************************
    private void createDirs() {
        // mkdirs also creates any missing parents, and a folder that already exists is left alone.
        File rootFile = new File(rootDir);
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        File fishFile = new File(fishDir);
        if (!fishFile.exists()) {
            fishFile.mkdirs();
        }
        File exportFile = new File(exportDir);
        if (!exportFile.exists()) {
            exportFile.mkdirs();
        }
    }

    private void openCamera2() {
        // The callback is registered before the camera is opened, so the preview status changes
        // caused by opening it reach onOne2CameraStatusChange.
        One2Camera.getInstance().setOne2CameraCallback(this);
        SDKApi.getInstance().openCamera(getApplicationContext(), SDKApi.ConnectBy.AP);
        // Both flags are false, so the capture view renders a single stream without a GL target.
        mCapturePlayerView.setDualStreamCallback(new CapturePlayerView.ICapturePlayerViewCallback() {
            @Override
            public boolean isDualStream() {
                return false;
            }

            @Override
            public boolean isUseGLTarget() {
                return false;
            }
        });
    }

    /**
     * The back button repeats the logic of onBackPressed. If nothing has been saved it leaves at
     * once; otherwise it asks first, and confirming empties savedPhotos before finishing.
     */
    public void initTitleBar() {
        if (picSort != null) {
            mTvHouseName.setText("房间名：" + picSort.getVrPicSort());
        }

        TextView titleTV = findViewById(R.id.txt_title);
        titleTV.setText("拍摄预览");
        Button btnLeft = findViewById(R.id.btn_left);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_back, 0, 0, 0);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (savedPhotos.size() == 0) {
                    finish();
                } else {
                    MaterialDialogHelper.with(VRHouseShotPreviewActivity.this)
                            .title("提示")
                            .content("确定放弃拍摄并彻底删除之前拍摄的所有照片吗？")
                            .onPositive(new MaterialDialogHelper.ButtonCallback() {
                                @Override
                                public void onClick(DialogInterface dialog) {
                                    savedPhotos.clear();
                                    finish();
                                }
                            })
                            .onNegative(new MaterialDialogHelper.ButtonCallback() {
                                @Override
                                public void onClick(DialogInterface dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .build()
                            .show();
                }
            }
        });
    }

    private void readIntent() {
        Intent intent = getIntent();
        // picSort may be null here, and initTitleBar and the next-room action both check for that.
        picSort = intent.getParcelableExtra("extra_vr_pic_sort_data");
        extraString = intent.getStringExtra("");
    }

    @OnClick({R.id.activity_vr_house_shot_preview_house_name_tv, R.id.activity_vr_house_shot_preview_save_tv,
            R.id.activity_vr_house_shot_preview_retake_tv, R.id.activity_vr_house_shot_preview_take_iv,
            R.id.activity_vr_house_shot_preview_final_next_tv, R.id.activity_vr_house_shot_preview_final_finish_tv,
            R.id.activity_vr_house_shot_preview_final_retake_tv})
    public void onClick(View view) {
        // Each button is one step of the session. Take starts a capture. Save records the shot and
        // shows the final panel. The two retake buttons return to live preview. Next picks another
        // room. Finish persists the photos and leaves.
        switch (view.getId()) {
            case R.id.activity_vr_house_shot_preview_house_name_tv:
                showHouseNameDialog();
                break;
            case R.id.activity_vr_house_shot_preview_take_iv:
                // The button stays disabled while the asynchronous capture chain runs, so a second
                // tap cannot start a parallel capture.
                mIvTake.setClickable(false);
                switchToImageMode();
                break;
            case R.id.activity_vr_house_shot_preview_save_tv:
                // Pairs the current room with the latest export path. Saving twice without a
                // retake adds two entries that share the same path.
                VRHouseLocalSubData subData = new VRHouseLocalSubData();
                subData.setPicSort(picSort);
                subData.setPhotoPath(exportFilePath);
                savedPhotos.add(subData);
                mRLFinalView.setVisibility(View.VISIBLE);
                break;
            case R.id.activity_vr_house_shot_preview_retake_tv:
                // Retake before saving deletes the exported file and clears its path, so nothing
                // of this shot can be saved.
                FileUtils.delete(exportFilePath);
                exportFilePath = "";
                mRLCapture.setVisibility(View.VISIBLE);
                mRLFinalView.setVisibility(View.GONE);
                mRLPlayerView.setVisibility(View.GONE);
                restartPreview();
                break;
            case R.id.activity_vr_house_shot_preview_final_next_tv:
                // A room must already be known before the next one is picked. The picker's
                // callback switches picSort, so photos saved afterwards carry the new room, and
                // the screen returns to live preview.
                if (picSort == null) {
                    ToastUtils.showShort("请选择房间名");
                    return;
                }
                VRHousePicSortDialog vrHousePicSortDialog = new VRHousePicSortDialog();
                vrHousePicSortDialog.setDimBackground(true);
                vrHousePicSortDialog.show(getSupportFragmentManager(), "vrHousePicSortDialogFragment");
                vrHousePicSortDialog.setOnSelectListener(new VRHousePicSortDialog.VRPicSortListener() {
                    @Override
                    public void onSelect(VRPicSortData data) {
                        picSort = data;
                        mTvHouseName.setText("房间名：" + picSort.getVrPicSort());
                        // 重新开始预览
                        mRLCapture.setVisibility(View.VISIBLE);
                        mRLFinalView.setVisibility(View.GONE);
                        mRLPlayerView.setVisibility(View.GONE);
                        restartPreview();
                    }
                });
                break;
            case R.id.activity_vr_house_shot_preview_final_retake_tv:
                // Drops the most recently saved entry, which is the shot just saved from the final
                // panel. The size check keeps an empty list from being indexed.
                if (savedPhotos.size() > 0) {
                    savedPhotos.remove(savedPhotos.size() - 1);
                }
                exportFilePath = "";
                mRLCapture.setVisibility(View.VISIBLE);
                mRLFinalView.setVisibility(View.GONE);
                mRLPlayerView.setVisibility(View.GONE);
                restartPreview();
                break;
            case R.id.activity_vr_house_shot_preview_final_finish_tv:
                // Each saved photo is persisted first. Then the last downloaded raw picture is
                // deleted and the list screen is opened.
                uploadSavedPhotos();
                // 返回房源列表
                FileUtils.delete(fishFilePath);
                Intent intent = new Intent(this, VRHouseListPagerActivity.class);
                // With CLEAR_TOP, if the list activity is already in the task, the activities
                // above it, this one included, are finished and the list comes to the front.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                // Any subscriber to String events on the default bus receives this refresh marker.
                EventBus.getDefault().post("refresh_vr_album");
                break;
        }
    }

    private void uploadSavedPhotos() {
        // Entries go to the store in saving order, each with its own room and the fixed last
        // argument 1.
        for (int i = 0; i < savedPhotos.size(); i++) {
            VRHouseLocalSubData subData = savedPhotos.get(i);
            VRHouseLocalStore.addPhoto(extraString, subData.getPhotoPath(), subData.getPicSort(), 1);
        }
    }

    /**
     * Every failing step of the capture chain ends here. It hides the spinner and re-enables the
     * take button so the user can try again.
     */
    private void onCaptureFailed() {
        mProgressBar.setVisibility(View.GONE);
        mIvTake.setClickable(true);
        ToastUtils.showShort("拍摄失败，请重试");
    }

    private void restartPreview() {
        // Close comes before start so the stream is reopened from scratch. The spinner is hidden
        // again when onOne2CameraStatusChange sees OPENED.
        mProgressBar.setVisibility(View.VISIBLE);
        SDKApi.getInstance().closePreviewStream();
        SDKApi.getInstance().startPreviewStream();
    }

    private void switchToImageMode() {
        // The camera must be in image mode before takePicture is sent, so the capture command is
        // issued only from this success callback.
        OscHttpClient.postCommand(OscHttpClient.commandExecuteUrl, "{\"name\": \"camera.setOptions\",\"parameters\": {\"options\":{\"captureMode\": \"image\"}}}", new ResultListener() {
            @Override
            public void onSuccess(int statusCode, String result) {
                Log.d("fsy", "onSuccess switchToImageMode --- " + result);
                takePicture();
            }

            @Override
            public void onFail(int statusCode, String result) {
                onCaptureFailed();
            }
        });
    }

    private void takePicture() {
        mProgressBar.setVisibility(View.VISIBLE);
        // The camera answers with a command id rather than the picture. pollTakePicState then asks
        // about that id until the picture is ready.
        OscHttpClient.postCommand(OscHttpClient.commandExecuteUrl, "{\"name\":\"camera.takePicture\"}",
                new ResultListener() {
                    @Override
                    public void onSuccess(int statusCode, String result) {
                        Log.d("fsy", "onSuccess: " + result);
                        Log.d("fsy", "onSuccess takeVRPhoto --- " + result);
                        VRTakePictureResp response = JsonUtils.getBean(result, VRTakePictureResp.class);
                        if (response != null) {
                            String id = response.getId();
                            Log.d("fsy", "onSuccess take pic id --- " + id);
                            pollTakePicState(id);
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String result) {
                        onCaptureFailed();
                    }
                });
    }

    private void pollTakePicState(final String id) {
        Log.d("fsy", "intervalCheckTackPicState: ");
        // The id is placed into the JSON body as it is. For example, the id abc gives the body
        // {"id":"abc" }.
        final String body = "{\"id\":\"" + id + "\" }";
        Log.d("fsy", "intervalCheckTackPicState: " + body);
        // The first tick comes after two seconds, then one every two seconds (ticks 0, 1, 2 at 2
        // s, 4 s, 6 s). Ticks are handled on the main thread, and each one sends its own status
        // request without waiting for the previous reply.
        final Disposable disposable = Flowable.interval(2L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Log.d("fsy", "accept: " + aLong);
                        OscHttpClient.postCommand(OscHttpClient.commandStatusUrl, body, new ResultListener() {
                            @Override
                            public void onSuccess(int statusCode, String result) {
                                Log.d("fsy", "onSuccess check tack pic state --- " + result);

                                VRCheckTackPicStateResp response = JsonUtils.getBean(result, VRCheckTackPicStateResp.class);
                                // The state "done" ends polling and starts the download, and the
                                // state "error" ends polling and restores the take button. Any
                                // other state, a failed request or an unparseable body leaves
                                // polling running for the next tick.
                                if (response != null && response.getState().equals("done")) {
                                    // 轮训结束
                                    disposables.clear();

                                    // 取图片文件
                                    String fileUrl = response.getResults().getFileUrl();
                                    // Only fileUrl is used for the download; localUrl is only
                                    // logged.
                                    String localUrl = response.getResults().get_localFileUrl();
                                    Log.d("fsy", "onSuccess: fileUrl --- " + fileUrl);
                                    Log.d("fsy", "onSuccess: localUrl --- " + localUrl);
                                    downloadFile(fileUrl, localUrl);
                                } else if (response != null && "error".equals(response.getState())) {
                                    // clear disposes the polling subscription but leaves the
                                    // composite usable for the next capture, unlike dispose in
                                    // onDestroy, which also rejects any later additions.
                                    disposables.clear();
                                    onCaptureFailed();
                                }
                            }

                            @Override
                            public void onFail(int statusCode, String result) {
                                Log.d("fsy", "onError intervalCheckTackPicState");
                            }
                        });
                    }
                });

        // keep the polling subscription so it can be stopped once the picture is done
        disposables.add(disposable);
    }

    private void downloadFile(String fileUrl, String localUrl) {
        // The timestamp makes every download a new file, named ONE_ followed by the current
        // milliseconds. fishFilePath is overwritten each time, so it always points to the newest
        // raw picture.
        String fileName = "ONE_" + System.currentTimeMillis() + ".jpg";
        fishFilePath = fishDir + "/" + fileName;
        Log.d("fsy", "downloadToLocal start --- ");
        OscHttpClient.downloadFile(fileUrl, fishFilePath, new ResultListener() {
            @Override
            public void onSuccess(int statusCode, String result) {
                Log.d("fsy", "onSuccess downloadToLocal --- ");
                generatePreview();
            }

            @Override
            public void onFail(int statusCode, String result) {
                onCaptureFailed();
            }
        });
    }

    /**
     * One work object over the downloaded file is shown in a new player right away, then handed to
     * the SDK to generate the panorama, with no HDR.
     */
    private void generatePreview() {
        Log.d("fsy", "generate start --- ");

        IWork work = buildWork(new String[]{fishFilePath});
        // 将生成好的全景图片展示出来
        if (playerView != null) {
            // The previous shot's player is removed first, so the placeholder never holds more
            // than one player.
            mRLPlayViewPlaceHolder.removeView(playerView);
        }
        playerView = new PlayerPlayerView(VRHouseShotPreviewActivity.this);
        RelativeLayout.LayoutParams playParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mRLPlayViewPlaceHolder.addView(playerView, playParams);
        playerView.playWork(work);

        SDKApi.getInstance().generate(getApplicationContext(), work, SDKApi.HDRType.NONE, true, new SDKApi.IGenerateResult() {

            @Override
            public void onSuccess(HdrResult result) {
                // The take button is made clickable again here, after the panorama has been
                // generated, or by onCaptureFailed when an earlier step in the chain (mode switch,
                // capture, polling, download, generate) fails.
                mIvTake.setClickable(true);
                // The player container is revealed only after generation has succeeded.
                mRLPlayerView.setVisibility(View.VISIBLE);
                Log.d("fsy", "onSuccess generate --- " + fishFilePath);
                mProgressBar.setVisibility(View.GONE);
                // 生成完成进行导出
                exportImage();
            }

            @Override
            public void onFail(int errorCode) {
                Log.d("fsy", "generate onFail: " + errorCode);
                onCaptureFailed();
            }
        });
    }

    /**
     * Runs only after generation succeeds and writes a new timestamped file into exportDir. Its
     * path becomes exportFilePath, the value that Save later records.
     */
    private void exportImage() {
        Log.d("fsy", "export start ---");
        String fileName = "EXPORT_" + System.currentTimeMillis() + ".jpg";
        exportFilePath = exportDir + "/" + fileName;
        Log.d("fsy", "export: mVRSourceFilePath  ---- " + fishFilePath);
        Log.d("fsy", "export: mVRExportFilePath  ---- " + exportFilePath);

        IWork work = buildWork(new String[]{fishFilePath});
        // 6080 by 3040 is a 2:1 output, the width-to-height ratio of a full panorama.
        SDKApi.getInstance().export(getApplicationContext(), work, exportFilePath, 6080, 3040, new SDKApi.IOperationResult() {
            @Override
            public void onSuccess() {
                Log.d("fsy", "onSuccess export --- " + exportFilePath);
                // 导出完成后生成缩略图
                generateThumbnail2();
            }

            @Override
            public void onFail(int errorCode) {
                Log.d("fsy", "onFail: export");

            }
        });
    }

    /**
     * The old thumbnail is deleted first because every capture writes the same fixed path.
     */
    private void generateThumbnail2() {
        final File thumbnailFile = new File(thumbnailPath);
        if (thumbnailFile.exists()) {
            thumbnailFile.delete();
        }

        IWork work = buildWork(new String[]{fishFilePath});
        SDKApi.getInstance().generateThumbnail(getApplicationContext(), work, thumbnailFile.getAbsolutePath(), SDKApi.ThumbnailMode.PANORAMA,
                1024, 512, 100, 800, new SDKApi.IOperationResult() {
                    @Override
                    public void onSuccess() {
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        // The image height is set to half the screen width to match the 2:1
                        // panorama; a 1080-pixel-wide screen gives a 540-pixel-tall image. post
                        // queues the layout change on the view's UI thread.
                        final int width = dm.widthPixels;
                        mIvFinalImage.post(new Runnable() {
                            @Override
                            public void run() {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvFinalImage.getLayoutParams();
                                params.height = width / 2;
                                mIvFinalImage.setLayoutParams(params);
                            }
                        });
                        // Both caches are skipped because the thumbnail path never changes. A
                        // cache keyed on that path could otherwise show the previous capture's
                        // thumbnail.
                        Glide.with(VRHouseShotPreviewActivity.this)
                                .load(thumbnailFile.getAbsolutePath())
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(mIvFinalImage);
                    }

                    @Override
                    public void onFail(int errorCode) {
                    }
                });
    }

    /**
     * Unlike the next-room flow, this changes the room without restarting the preview. The label
     * is set without the prefix that initTitleBar uses.
     */
    private void showHouseNameDialog() {
        VRHousePicSortDialog vrHousePicSortDialog = new VRHousePicSortDialog();
        vrHousePicSortDialog.setDimBackground(true);
        vrHousePicSortDialog.show(getSupportFragmentManager(), "vrHousePicSortDialogFragment");
        vrHousePicSortDialog.setOnSelectListener(new VRHousePicSortDialog.VRPicSortListener() {
            @Override
            public void onSelect(VRPicSortData data) {
                picSort = data;
                mTvHouseName.setText(picSort.getVrPicSort());
                // 切换当前一个照片的名字
                if (savedPhotos.size() > 0) {
                    for (int i = 0; i < savedPhotos.size(); i++) {
                        VRHouseLocalSubData subData = savedPhotos.get(i);
                        String photoPath = subData.getPhotoPath();
                        if (photoPath.equals(exportFilePath)) {
                            // 重设置房间名
                            subData.setPicSort(picSort);
                            return;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same rule as the title bar's back button: leave at once when nothing is saved, otherwise
        // confirm and empty the list before finishing.
        if (savedPhotos.size() == 0) {
            super.onBackPressed();
        } else {
            MaterialDialogHelper.with(VRHouseShotPreviewActivity.this)
                    .title("提示")
                    .content("确定放弃拍摄并彻底删除之前拍摄的所有照片吗？")
                    .onPositive(new MaterialDialogHelper.ButtonCallback() {
                        @Override
                        public void onClick(DialogInterface dialog) {
                            savedPhotos.clear();
                            finish();
                        }
                    })
                    .onNegative(new MaterialDialogHelper.ButtonCallback() {
                        @Override
                        public void onClick(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();
        }
    }

    //**************************
    // Activity LIFE CYCLE
    //**************************

    @Override
    protected void onResume() {
        // Reopens the camera whenever the screen returns to the foreground. If the camera is
        // already READY the preview starts here; otherwise onCameraStatusChangeEvent starts it
        // once READY arrives.
        super.onResume();
        // 重新打开相机，相机就绪时开始预览
        SDKApi.getInstance().openCamera(getApplicationContext(), SDKApi.ConnectBy.AP);
        if (One2Camera.getInstance().getCameraStatus() == One2Camera.CameraStatus.READY) {
            SDKApi.getInstance().startPreviewStream();
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistering stops event delivery, dispose stops any polling still running, and the
        // camera connection is closed before the activity is torn down.
        EventBus.getDefault().unregister(this);
        disposables.dispose();
        SDKApi.getInstance().closeCamera(SDKApi.ConnectBy.AP);
        super.onDestroy();
    }

    //**************************
    // Builder
    //**************************

    private IWork buildWork(String[] paths) {
        // Generation, export and thumbnail each build a fresh work over the same raw picture
        // instead of sharing one instance.
        OneWork oneWork = new OneWork();
        LocalWork localWork = new LocalWork(paths);
        oneWork.setLocalWork(localWork);
        return oneWork;
    }
}
