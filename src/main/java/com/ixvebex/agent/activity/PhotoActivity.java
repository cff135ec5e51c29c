/*
 * Manages the picture-upload screen for a listing, with one grid for indoor pictures (up to 20)
 * and one for frame pictures (up to 3). Pictures come from a camera screen or the Matisse picker,
 * are uploaded one by one, and the server's returned file name is stored in an IndoorPic. New
 * pictures are added to the lists that the two adapters share. Uploads from the camera that fail
 * are saved through greenDAO so they can be resumed and reloaded later. On confirm, pictures whose
 * upload failed are dropped. The kept and deleted lists, plus a real-shot apply flag, go back to
 * the caller as the activity result.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.EmptyUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.net.NetworkUtils2;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.ImageUploadNewAdapter;
import com.ixvebex.agent.adapter.RealShotImageUploadAdapter;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.bean.IndoorPic;
import com.ixvebex.agent.database.GreenDaoManager;
import com.ixvebex.agent.diff.SelectionListener;
import com.ixvebex.agent.filter.ImageMinWidthFilter;
import com.ixvebex.agent.fragment.ToastDialogFragment;
import com.ixvebex.agent.greendao.DaoSession;
import com.ixvebex.agent.greendao.IndoorPicDao;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.upload.ItemDragCallback;
import com.ixvebex.agent.util.GlideImageEngine;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * photoSourceType decides the flow. 115 runs the camera and real-shot path, with resumable uploads
 * and greenDAO records. 116 uses the gallery picker for indoor pictures. Any other value only logs
 * an error when the user tries to add a picture.
 */
public class PhotoActivity extends FCBBaseActivity {

    @BindView(R.id.photo_indoor_current_tv)
    TextView mTv_IndoorCurrent;

    @BindView(R.id.photo_frame_current_tv)
    TextView mTv_FrameCurrent;

    @BindView(R.id.activity_photo_indoor_recycler_view)
    RecyclerView mRV_IndoorPhoto;

    @BindView(R.id.activity_photo_frame_recycler_view)
    RecyclerView mRV_FramePhoto;

    @BindView(R.id.photo_confirm_btn)
    Button mBtn_Confirm;

    @BindView(R.id.photo_indoor_photo_tips_tv)
    TextView mTvIndoorPhotoTips;

    @BindView(R.id.real_shot_tips_tv)
    TextView mTvRealShotTips;

    @BindView(R.id.photo_real_shot_introduce_ll)
    LinearLayout mLLRealShotIntroduce;

    /**
     * Both lists are passed by reference to their adapters, so every add or remove here must be
     * followed by notifyDataSetChanged for the grid to match.
     */
    private ArrayList<IndoorPic> indoorPics;
    private ArrayList<IndoorPic> framePics;

    /**
     * These hold removed pictures that had a nonzero picId, and they are returned as INDOOR_DEL
     * and FRAME_DEL. Pictures with a zero picId are simply dropped when removed.
     */
    private ArrayList<IndoorPic> indoorDeletedPics;
    private ArrayList<IndoorPic> frameDeletedPics;

    private RealShotImageUploadAdapter realShotAdapter;
    private ImageUploadNewAdapter frameAdapter;

    /**
     * This comes from the EXTRA_PHOTO_SOURCE_TYPE extra and defaults to 0, which matches neither
     * 115 nor 116.
     */
    private int photoSourceType;

    private int userId;
    /**
     * realShot is read from local user data. When it equals 1 in source type 115, the frame picker
     * is opened without its capture option.
     */
    private int realShot;

    /**
     * This is set asynchronously by the storage and camera permission request in onCreate. Until
     * that grant arrives, both picker flows show a toast instead of opening.
     */
    private boolean permissionGranted;

    /**
     * The house id is the saleId key used to store failed uploads and to reload them. When it is 0
     * or less, nothing is loaded from the database and failures are not saved.
     */
    private int houseId;

    private DaoSession daoSession;
    private IndoorPicDao indoorPicDao;

    /**
     * This starts at 0, may be replaced from extras, and is finally set by confirmSubmit before it
     * is returned under REAL_SHOT_APPLY.
     */
    private int realShotApply = 0;
    private int realShotVerifyState = 0;

    private LocalDataUtils localDataUtils;
    private String applyUrl = "";
    /**
     * The launching intent is expected to carry extras, because onCreate and initViews read from
     * them without a null check.
     */
    private Bundle extras = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        // Views must be bound before initViews touches them, and localDataUtils and the DAO must
        // be ready before initViews queries stored pictures. This fixes the order of the calls
        // below.
        bindViews();
        localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        userId = localDataUtils.getInt(this, "userId");
        realShot = localDataUtils.getInt(this, "realshot");
        extras = getIntent().getExtras();
        photoSourceType = extras.getInt("EXTRA_PHOTO_SOURCE_TYPE", 0);
        houseId = extras.getInt("extra_house_id", 0);
        daoSession = GreenDaoManager.getInstance().getDaoSession(this);
        indoorPicDao = daoSession.getIndoorPicDao();
        initViews();
        // Storage and camera permissions are requested once, without blocking. The result only
        // flips permissionGranted or shows a toast, so the screen stays usable either way.
        AndPermission.with(this).runtime()
            .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA")
            .onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> list) {
                    permissionGranted = true;
                }
            })
            .onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> list) {
                    //拒绝权限提示
                    ToastUtils.showShort("请允许相关权限");
                }
            }).start();
    }

    /**
     * Builds both grids and their listeners, loads pictures passed in by the caller, and sets the
     * texts for the current mode. In mode 115 it also prepends failed uploads stored for this
     * house.
     */
    public void initViews() {
        applyUrl = extras.getString("APPLYURL");
        indoorPics = new ArrayList<IndoorPic>();
        indoorDeletedPics = new ArrayList<IndoorPic>();
        framePics = new ArrayList<IndoorPic>();
        frameDeletedPics = new ArrayList<IndoorPic>();
        realShotAdapter = new RealShotImageUploadAdapter(this, indoorPics);
        frameAdapter = new ImageUploadNewAdapter(this, framePics);
        ItemDragCallback dragCallback = new ItemDragCallback();
        realShotAdapter = new RealShotImageUploadAdapter(this, indoorPics);
        // Both grids use four columns and turn off vertical scrolling in the grid itself.
        mRV_IndoorPhoto.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRV_IndoorPhoto.setAdapter(realShotAdapter);
        // One ItemDragCallback instance is attached to both grids through separate
        // ItemTouchHelpers.
        new ItemTouchHelper(dragCallback).attachToRecyclerView(mRV_IndoorPhoto);
        frameAdapter = new ImageUploadNewAdapter(this, framePics);
        mRV_FramePhoto.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRV_FramePhoto.setAdapter(frameAdapter);
        new ItemTouchHelper(dragCallback).attachToRecyclerView(mRV_FramePhoto);
        realShotAdapter.setActionListener(new SelectionListener() {

            // This runs when the add cell of the indoor grid is tapped. At exactly 20 pictures it
            // refuses. Otherwise it dispatches on photoSourceType.
            @Override
            public void onSelectionCleared() {
                if (indoorPics.size() == 20) {
                    ToastUtils.showShort("图片数已经达到最大数量！");
                } else {
                    if (photoSourceType == 115) {
                        // 调用相机拍照
                        AndPermission.with(PhotoActivity.this).runtime()
                            .permission(Permission.Group.LOCATION)
                            .onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> list) {
                                    EventBus.getDefault().post("refresh_gps_location");
                                    Intent intent = new Intent(PhotoActivity.this, TakePhotoActivity.class);
                                    startActivityForResult(intent, 111);
                                }
                            }).
                            onDenied(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> list) {
                                    ToastUtils.showShort("请开启手机定位");
                                }
                            }).start();


                    } else if (photoSourceType == 116) {
                        if (permissionGranted) {
                            // The picker only offers the slots still free. For example, with 17
                            // indoor pictures, maxSelectable is 20 - 17 = 3. ImageMinWidthFilter
                            // is built with the agent id, and results come back under request code
                            // 112.
                            Matisse.from(PhotoActivity.this).choose(MimeType.ofImage())
                                    .countable(true)
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true, "com.ixvebex.agent.fileprovider"))
                                    .addFilter(new ImageMinWidthFilter(UserSession.getInstance().getAgentId()))
                                    .showSingleMediaType(true)
                                    .maxSelectable(20 - indoorPics.size())
                                    .imageEngine(new GlideImageEngine())
                                    .forResult(112);
                        } else {
                            ToastUtils.showShort("请允许相关权限");
                        }
                    } else {
                        Logger.e("photoSourceType err");
                    }
                }
            }

            @Override
            public void onSelected(final int position) {

                // A confirmation dialog guards removal. The position is captured when the dialog
                // is shown and used as-is when the positive button is pressed.
                MaterialDialogHelper.create(PhotoActivity.this).setTitle("删除图片？")
                        .setContent("当前图片将被删除")
                        .setPositiveButton(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialogInterface) {
								IndoorPic indoorPic = indoorPics.get(position);
                                // Only pictures with a server-side id are remembered for deletion.
                                // A picture added in this session can just vanish from the list.
                                if (indoorPic.getPicId() != 0) indoorDeletedPics.add(indoorPic);
                                indoorPics.remove(position);
                                mTv_IndoorCurrent.setText(String.valueOf(indoorPics.size()));
                                realShotAdapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialogInterface) {
								//cancel
                            }
                        })
                        .build()
                        .show();
            }
        });
        // A retry from a failed indoor cell re-sends its locally kept file with isResume true,
        // which shows the resume message in the loading dialog. This only happens in mode 115.
        realShotAdapter.setRetryUploadListener(new RealShotImageUploadAdapter.RetryUploadListener() {
            @Override
            public void retryUpload(IndoorPic indoorPic) {
                if (photoSourceType == 115) {
                    resumeUpload(indoorPic.getPicLocalFilePath(), true, 111, true);
                }
            }
        });

        frameAdapter.setListener(new SelectionListener() {

            @Override
            public void onSelectionCleared() {
                // The frame grid holds at most 3 pictures. For example, with 1 already present,
                // the picker allows 3 - 1 = 2 more, and results return under request code 114.
                if (framePics.size() == 3) {
                    ToastUtils.showShort("图片数已经达到最大数量！");
                } else {
                    if (permissionGranted) {
                        // Capture stays available unless the mode is 115 and realShot equals 1. In
                        // that one case, frame pictures can only be chosen from the gallery.
                        boolean isCapture = !(photoSourceType == 115
                                && realShot == 1);
                        Matisse.from(PhotoActivity.this).choose(MimeType.ofImage())
                                .countable(true)
                                .capture(isCapture)
                                .captureStrategy(new CaptureStrategy(true, "com.ixvebex.agent.fileprovider"))
                                .showSingleMediaType(true)
                                .maxSelectable(3 - framePics.size())
                                .imageEngine(new GlideImageEngine())
                                .forResult(114);
                    } else {
                        ToastUtils.showShort("请允许相关权限");
                    }
                }
            }

            @Override
            public void onSelected(final int position) {

                MaterialDialogHelper.create(PhotoActivity.this)
                        .setTitle("删除图片？")
                        .setContent("当前图片将被删除")
                        .setPositiveButton(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialogInterface) {
                                IndoorPic indoorPic = framePics.get(position);
                                if (indoorPic.getPicId() != 0) frameDeletedPics.add(indoorPic);
                                framePics.remove(position);
                                mTv_FrameCurrent.setText(String.valueOf(framePics.size()));
                                frameAdapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialogInterface) {

                            }
                        })
                        .build()
                        .show();
            }
        });

        // The presence of INDOOR gates reading FRAME and both real-shot values, so a caller
        // sending INDOOR is expected to send FRAME as well. Inserting at index 0 keeps any items
        // already in the lists after the caller's ones.
        if (extras.getParcelableArrayList("INDOOR") != null) {
            ArrayList<IndoorPic> indoorPicsTemp = extras.getParcelableArrayList("INDOOR");
            ArrayList<IndoorPic> framePicsTemp = extras.getParcelableArrayList("FRAME");
            indoorPics.addAll(0, indoorPicsTemp);
            framePics.addAll(0, framePicsTemp);
            realShotApply = extras.getInt("REAL_SHOT_APPLY");
            realShotVerifyState = extras.getInt("REAL_SHOT_VERIFY_STATE");
        }

        // The counters show the list sizes at this point, before any stored failed uploads are
        // added below.
        mTv_IndoorCurrent.setText(String.valueOf(indoorPics.size()));
        mTv_FrameCurrent.setText(String.valueOf(framePics.size()));
        if (photoSourceType == 115) {
            setTitleText("实拍房源传图");
            mTvIndoorPhotoTips.setVisibility(View.GONE);
            mTvRealShotTips.setVisibility(View.VISIBLE);
            mLLRealShotIntroduce.setVisibility(View.VISIBLE);
            if (houseId > 0) {
                // Pictures stored for this house, meaning earlier failed uploads with their local
                // paths, are put at the front so they can be retried from the grid.
                List<IndoorPic> localPics = daoSession
                        .queryBuilder(IndoorPic.class)
                        .where(IndoorPicDao.Properties.saleId.eq(houseId))
                        .list();
                if (localPics != null && localPics.size() > 0) {
                    indoorPics.addAll(0, localPics);
                }
            }
        } else {
            setTitleText("普通房源传图");
            // In the ordinary mode, the tips string is formatted with the agent id, the same value
            // given to ImageMinWidthFilter in the indoor picker.
            String tipsText = String.format(getResources().getString(R.string.upload_picture_width_tips), UserSession.getInstance().getAgentId());
            mTvIndoorPhotoTips.setVisibility(View.VISIBLE);
            mTvRealShotTips.setVisibility(View.GONE);
            mTvIndoorPhotoTips.setText(tipsText);
            mLLRealShotIntroduce.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the network type name is empty, the picker branches return without uploading and
        // without any message.
        String netWorkTypeName = NetworkUtils2.getNetworkType(this);
        if (requestCode == 114 && resultCode == RESULT_OK) {
            List<String> listPath = Matisse.obtainPathResult(data);
            if (EmptyUtils.isEmpty(listPath)) {
                ToastUtils.showShort("图片选取失败，请重新选取");
                return;
            }
            if (listPath.size() == 0) {
                return;
            }
            if (!TextUtils.isEmpty(netWorkTypeName)) {
                boolean needRealShotDialog = false;
                // Each selected path is uploaded separately, and needRealShotDialog becomes true
                // only for the last one. For example, with 3 paths, only the call for index 2 gets
                // true.
                for (int i = 0; i< listPath.size(); i++) {
                    if (i == listPath.size() -1) needRealShotDialog = true;
                    uploadPhoto(listPath.get(i), false, 114, needRealShotDialog);
                }
            }

        } else if (requestCode == 112 && resultCode == RESULT_OK) {
            List<String> listPath = Matisse.obtainPathResult(data);
            if (listPath == null || listPath.size() <= 0) {
                return;
            }
            if (listPath.size() == 0) {
                return;
            }
            if (!TextUtils.isEmpty(netWorkTypeName)) {
                boolean needRealShotDialog = false;
                for (int i = 0; i< listPath.size(); i++) {
                    if (i == listPath.size() -1) needRealShotDialog = true;
                    uploadPhoto(listPath.get(i), false, 112, needRealShotDialog);
                }
            }
        } else if (requestCode == 111
                && resultCode == RESULT_OK) {
            if (data == null) return;
            final String filePathTmp = data.getStringExtra("img_path");
            if (TextUtils.isEmpty(filePathTmp)) return;
            // The camera file is copied into the app's external cache under uploadImg, with a
            // millisecond timestamp in the name. This copy is the path that resumeUpload uploads,
            // stores on failure, and deletes after success.
            final String targetPath = getExternalCacheDir().getAbsolutePath() + "/uploadImg/" +
                    this.getPackageName() + "_" + "IMG_" + System.currentTimeMillis() +
                    ".jpg";
            FileUtils.copy(filePathTmp, targetPath);
            resumeUpload(targetPath, true, 111, false);
        }

    }

    /**
     * Uploads a compressed copy of a picked image to uploadPhoto.do for the current user. On ret
     * == 1, it wraps the returned filename in a new IndoorPic at the front of the list that
     * matches requestCode: indoor for 111 and 112, frame for 114.
     */
    private void uploadPhoto(final String fileName, boolean liveShooting, final int requestCode, final boolean needRealShotDialog) {
        showEmptyLoadingDialog();
        ParamUtils paramUtils = ParamUtils.getInstance()
                .setURL("fcb/public/uploadPhoto.do")
                .setParam("userId", userId);
        ApiRequests.uploadCompressedImage(this, paramUtils, fileName, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String responseString) {
                // The loading dialog opened at the start of this method is closed on both the
                // success and failure paths.
                dismissLoadingDialog();
                BaseParser baseParser = JsonUtils.getBaseParser(responseString);
                if (baseParser != null) {
                    if (baseParser.getRet() == 1) {
                        String picName = JsonUtils.getString(baseParser.getData(), "filename");
                        if (requestCode == 111
                                || requestCode == 112) {
                            IndoorPic indoorPic = new IndoorPic();
                            if (liveShooting) {
                                indoorPic.setLiveShooting(1);
                            }
                            indoorPic.setPic(picName);
                            // Inserting at index 0 puts the newest upload first, and the counter
                            // text is updated to match.
                            indoorPics.add(0, indoorPic);
                            mTv_IndoorCurrent.setText(indoorPics.size() + "");
                            realShotAdapter.notifyDataSetChanged();
                        } else if (requestCode == 114) {
                            IndoorPic framePic = new IndoorPic();
                            framePic.setPic(picName);
                            framePics.add(0, framePic);
                            mTv_FrameCurrent.setText(framePics.size() + "");
                            frameAdapter.notifyDataSetChanged();
                        }

                    } else {
                        ToastUtils.showShort(baseParser.getMsg());
                    }
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                ToastUtils.showShort(error.toString());
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Uploads the file uncompressed. It is used for camera shots and for retries, and only request
     * code 111 is handled on success. On success, the local copy and its stored failure record are
     * cleared. On failure with a known house id, the path is kept as a failed entry for a later
     * retry.
     */
    private void resumeUpload(final String fileName, boolean liveShooting, final int requestCode, boolean isResume) {
        if (isResume) {
            showLoadingDialog("正在续传中...");
        } else {
            showEmptyLoadingDialog();
        }
        ParamUtils paramUtils = ParamUtils.getInstance()
                .setURL("fcb/public/uploadPhoto.do")
                .setParam("userId", userId);
        ApiRequests.uploadFile(this, paramUtils, fileName, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String responseString) {
                dismissLoadingDialog();
                BaseParser baseParser = JsonUtils.getBaseParser(responseString);
                if (baseParser != null) {
                    if (baseParser.getRet() == 1) {
                        String picName = JsonUtils.getString(baseParser.getData(), "filename");
                        if (requestCode == 111) {
                            IndoorPic indoorPic = new IndoorPic();
                            if (liveShooting) {
                                indoorPic.setLiveShooting(1);
                            }
                            indoorPic.setPic(picName);
                            // The uploaded picture is added first, and the loop then removes the
                            // failed entry that carries this local path, if there is one. The new
                            // IndoorPic has no local path set here, so the loop skips past it.
                            indoorPics.add(0, indoorPic);
                            mTv_IndoorCurrent.setText(indoorPics.size() + "");
                            Iterator<IndoorPic> iterator = indoorPics.iterator();
                            while (iterator.hasNext()) {
                                IndoorPic indoorTmp = iterator.next();
                                if (fileName.equals(indoorTmp.getPicLocalFilePath())) {
                                    iterator.remove();
                                    break;
                                }
                            }
                            realShotAdapter.notifyDataSetChanged();
                            // The database record for this path is looked up by picLocalFilePath,
                            // and the first match is deleted. The cached file is then removed, so
                            // a successful retry leaves neither behind.
                            List<IndoorPic> localPics = daoSession
                                    .queryBuilder(IndoorPic.class)
                                    .where(IndoorPicDao.Properties.picLocalFilePath.eq(fileName))
                                    .list();
                            if (localPics != null && localPics.size() > 0) {
                                IndoorPic localPic = localPics.get(0);
                                daoSession.getIndoorPicDao().delete(localPic);
                            }
                            FileUtils.delete(fileName);
                        }

                    } else {
                        ToastUtils.showShort(baseParser.getMsg());
                    }
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                dismissLoadingDialog();
                // Failures are saved only when houseId > 0. The database lookup by path stops a
                // repeated failure of the same file from adding a second record or a second grid
                // entry.
                if (houseId > 0) {
                    List<IndoorPic> localPics = daoSession
                            .queryBuilder(IndoorPic.class)
                            .where(IndoorPicDao.Properties.picLocalFilePath.eq(fileName))
                            .list();
                    if (localPics == null || localPics.size() == 0) {
                        IndoorPic indoorPic = new IndoorPic();
                        indoorPic.setSaleId(houseId);
                        indoorPic.setUploadFailed(true);
                        indoorPic.setLiveShooting(1);
                        indoorPic.setPicLocalFilePath(fileName);
                        indoorPicDao.insertOrReplace(indoorPic);
                        // Failed entries are appended at the end, unlike successful uploads, which
                        // go to the front.
                        indoorPics.add(indoorPic);
                        realShotAdapter.notifyDataSetChanged();
                    }
                    // The toast reports every failed entry in the indoor list, not just this one.
                    // For example, two earlier failures plus this one show a count of 3.
                    int failedCount = 0;
                    for (int i = 0; i < indoorPics.size(); i++) {
                        if (indoorPics.get(i).isUploadFailed()) {
                            failedCount++;
                        }
                    }
                    String failedPicTips = String.format("有%1$d张图片上传失败，请检查网络状况后再续传", failedCount);
                    ToastUtils.showShort(failedPicTips);
                }
            }
        });
    }

    @OnClick({2131297982, 2131297991, 2131297990, 2131297992})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.photo_confirm_btn) {
            // Only mode 115 can hold failed entries, so only it asks first. The positive button
            // just closes the dialog so the user can retry. The negative button submits anyway,
            // and the failed entries are then dropped.
            if (photoSourceType == 115) {
                int failedCount = 0;
                for (int i1 = 0; i1 < indoorPics.size(); i1++) {
                    if (indoorPics.get(i1).isUploadFailed()) {
                        failedCount++;
                    }
                }
                if (failedCount > 0) {
                    String message = String.format("有%1$d张图片上传失败，请检查网络状况后再续传", failedCount);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示").setMessage(message)
                            .setPositiveButton("现在传", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("稍后传", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    confirmSubmit();
                                }
                            }).create().show();
                } else {
                    confirmSubmit();
                }
            } else {
                confirmSubmit();
            }
        } else if (i == R.id.photo_real_shot_what_is_tv) {
            Bundle realShotBundle = new Bundle();
            // The explanation page is opened in ToolsActivity with the APPLYURL value passed under
            // the URL key.
            realShotBundle.putString("URL", applyUrl);
            Intent intent = new Intent(this, ToolsActivity.class);
            intent.putExtras(realShotBundle);
            startActivity(intent);
        } else if (i == R.id.photo_real_shot_notice_tv) {
            Intent intent = new Intent(this, RealShotHouseNoticeActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Decides realShotApply from the indoor pictures that did not fail, then finishes with the
     * result. The check only applies with at least 6 successful pictures.
     */
    private void confirmSubmit() {
        int uploadSuccessCount = 0;
        for (int i = 0; i < indoorPics.size(); i++) {
            if (indoorPics.get(i).isUploadFailed()) {
                continue;
            } else {
                uploadSuccessCount++;
            }
        }
        boolean hasLiveShooting = false;//移动设备实拍
        boolean hasNotLiveShooting = false;//非移动设备实拍
        // Example: 6 successful pictures, all with liveShooting 1, set realShotApply to 1. Replace
        // one of them with a picked image, and the set is mixed. Any set with no live pictures
        // gives 0, and fewer than 6 successful pictures also gives 0.
        if (uploadSuccessCount >= 6) {
            for (int i = 0; i < indoorPics.size(); i++) {
                if (indoorPics.get(i).isUploadFailed()) {
                } else if (indoorPics.get(i).getLiveShooting() == 1) {
                    hasLiveShooting = true;
                } else {
                    hasNotLiveShooting = true;
                }
            }
            // With a mixed set, finishing is deferred. A 3500 ms tips dialog is shown, and the
            // result is sent only from its dismiss listener, so the early return is needed to
            // avoid finishing twice.
            if (hasNotLiveShooting && hasLiveShooting) {
                realShotApply = 0;
                //申请实拍房源失败 ：该房源室内图存在非现场拍摄图片，不能申请为实拍房源
                ToastDialogFragment toastDialogFragment = new ToastDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("extra_long_mills", 3500);
                bundle.putString("extra_content", "该房源室内图存在非现场拍摄图片，不能申请为实拍房源");
                toastDialogFragment.setArguments(bundle);
                toastDialogFragment.show(getSupportFragmentManager(), "CustomTipsDialogFragment");
                toastDialogFragment.setDismissListener(() -> {
                    submitAfterTipsConfirmed();
                });
                return;
            } else if (hasNotLiveShooting) {
                realShotApply = 0;
            } else {
                realShotApply = 1;
            }
        } else {//不申请实拍房源
            realShotApply = 0;
        }
        finishWithResult();
    }

    private void submitAfterTipsConfirmed() {
        finishWithResult();
    }

    /**
     * Removes failed entries from indoorPics in place before packing, so only uploaded pictures
     * are returned under INDOOR. The frame list and both deleted lists are sent unchanged.
     */
    private void finishWithResult() {
        Bundle bundle = new Bundle();
        //只提交传图成功的图片
        Iterator<IndoorPic> iterator = indoorPics.iterator();
        while (iterator.hasNext()) {
            IndoorPic indoorPic = iterator.next();
            if (indoorPic.isUploadFailed()) {
                iterator.remove();
            }
        }
        bundle.putParcelableArrayList("INDOOR", indoorPics);
        bundle.putParcelableArrayList("FRAME", framePics);
        bundle.putParcelableArrayList("INDOOR_DEL", indoorDeletedPics);
        bundle.putParcelableArrayList("FRAME_DEL", frameDeletedPics);
        bundle.putInt("REAL_SHOT_APPLY", realShotApply);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        PhotoActivity.this.setResult(RESULT_OK, intent);
        PhotoActivity.this.finish();
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
    }

    @Override
    protected void onDestroy() {
        // The shared greenDAO session is released when the screen is destroyed, so the DAO fields
        // must not be used after this point.
        GreenDaoManager.getInstance().release();//用完释放
        super.onDestroy();
    }


}
