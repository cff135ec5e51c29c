/*
 * Lets the user keep two separate photo lists, location photos capped at 5 and surrounding photos
 * capped at 10, each shown in a four-column grid that supports dragging. The adapter's
 * onSelectionCleared callback opens the Matisse picker with request code 1000 for location or 2000
 * for surrounding. onActivityResult then passes each chosen path to uploadPhoto, and each
 * successful upload prepends a new IndoorPic holding the returned filename to the matching list.
 * Lists passed in the launching Intent under "LOC" and "SURROUND" seed both grids, and confirming
 * returns the current and deleted lists to the caller. The permission result is cached in
 * permissionGranted, which both picker paths check before opening.
 */
package com.ixvebex.agent.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.EmptyUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.net.NetworkUtils2;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.ImageUploadNewAdapter;
import com.ixvebex.agent.api.UserSession;
import com.ixvebex.agent.bean.IndoorPic;
import com.ixvebex.agent.diff.SelectionListener;
import com.ixvebex.agent.filter.ImageMinWidthFilter;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.upload.ItemDragCallback;
import com.ixvebex.agent.util.GlideImageEngine;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * 《添加照片》界面
 */
public class ShopPicActivity extends FCBBaseActivity {
    /**
     * One adapter per grid, each built over the matching list below; every change to a list here
     * is followed by notifyDataSetChanged on that list's adapter.
     */
    private ImageUploadNewAdapter locationAdapter, surroundingAdapter;
    /**
     * Current pictures per grid. New uploads go in at index 0, and the list sizes drive the
     * on-screen counters and the 5 and 10 caps.
     */
    private ArrayList<IndoorPic> locationPics, surroundingPics;
    /**
     * Pictures the user removed that had a nonzero picId, returned to the caller under "LOC_DEL"
     * and "SURROUND_DEL"; removed pictures with picId 0 are not recorded.
     */
    private ArrayList<IndoorPic> locationDeletedPics, surroundingDeletedPics;
    @BindView(R.id.photo_surrounding_tips_tv)
    TextView mTvSurroundingTips;
    /**
     * Launch extras, read in onCreate before initViews, which uses them at its end to seed both
     * lists.
     */
    private Bundle extras = null;
    /**
     * Set to true only by the permission grant callback; until then both picker callbacks show a
     * toast instead of opening the picker.
     */
    private boolean permissionGranted;

    @BindView(R.id.txt_loc_current)
    TextView txtLocCurrent;
    @BindView(R.id.txt_surrounding_current)
    TextView txtSurroundCurrent;
    @BindView(R.id.activity_shop_pic_location_recycler_view)
    RecyclerView mRV_LocationPicture;
    @BindView(R.id.activity_shop_pic_surrounding_recycler_view)
    RecyclerView mRV_SurroundingPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_pic);
        // Must run before initViews, which uses the bound RecyclerViews and TextViews.
        bindViews();
        // Has to be assigned before initViews runs, because initViews reads it.
        extras = getIntent().getExtras();
        LocalDataUtils.getInstance(UserInfo.class);
        initViews();
        // The request starts after the views are ready and reports back later, so a tap that comes
        // before the grant still sees permissionGranted as false.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> grantList) {
                        permissionGranted = true;
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> deniedList) {
                        // Denial only shows a toast; permissionGranted keeps its false value.
                        ToastUtils.showShort( "请允许相关权限");
                    }
                })
                .start();

    }

    /**
     * Creates the four lists, attaches adapters and drag helpers to both grids, and formats the
     * tips text. It then installs the pick and delete callbacks, seeds the lists from the extras,
     * and sets both counters last so they reflect the seeded sizes.
     */
    public void initViews() {
        setTitleText("添加照片");
        //将地理位置照片与环境照片分开
        locationPics = new ArrayList<>();
        locationDeletedPics = new ArrayList<>();
        surroundingPics = new ArrayList<>();
        surroundingDeletedPics = new ArrayList<>();

        locationAdapter = new ImageUploadNewAdapter(this, locationPics);
        surroundingAdapter = new ImageUploadNewAdapter(this, surroundingPics);
        // RecyclerView管理item的删除、交换更新界面的帮助类
        ItemDragCallback callback = new ItemDragCallback();

        mRV_LocationPicture.setLayoutManager(new GridLayoutManager(this, 4));
        mRV_LocationPicture.setAdapter(locationAdapter);
        //关联添加拖动的功能类
        new ItemTouchHelper(callback).attachToRecyclerView(mRV_LocationPicture);
        mRV_SurroundingPicture.setLayoutManager(new GridLayoutManager(this, 4));
        mRV_SurroundingPicture.setAdapter(surroundingAdapter);
        //关联添加拖动的功能类
        new ItemTouchHelper(callback).attachToRecyclerView(mRV_SurroundingPicture);

        // The tips resource is formatted with the agent id from UserSession; the surrounding
        // picker's ImageMinWidthFilter uses the same id.
        String pictureWidthTips = String.format(getResources().getString(R.string.upload_picture_width_tips), UserSession.getInstance().getAgentId());
        mTvSurroundingTips.setText(pictureWidthTips);

        //<editor-fold desc="地理位置点击回调">
        locationAdapter.setListener(new SelectionListener() {
            @Override
            public void onSelectionCleared() {
                // Stops at exactly 5. Otherwise maxSelectable below is 5 minus the current size,
                // so with 3 pictures the picker allows 2 more.
                if (locationPics.size() == 5) {
                    ToastUtils.showShort( "图片数已经达到最大数量！");
                    return;
                }
                if (permissionGranted) {
                    // Request code 1000 marks the location grid; both onActivityResult and
                    // uploadPhoto's success branch test for it.
                    Matisse.from(ShopPicActivity.this)
                            .choose(MimeType.ofImage())
                            .countable(true)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, "com.ixvebex.agent.fileprovider"))//拍照的图片路径
                            .showSingleMediaType(true)
                            .maxSelectable(5 - locationPics.size())
                            .imageEngine(new GlideImageEngine())
                            .forResult(1000);
                } else {
                    ToastUtils.showShort("请允许相关权限");
                }
            }

            @Override
            public void onSelected(final int position) {
                MaterialDialogHelper.with(ShopPicActivity.this)
                        .title("删除图片？")
                        .content("当前图片将被删除")
                        .onPositive(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                                IndoorPic deletePic = locationPics.get(position);
                                // Only pictures with a nonzero picId are kept as deleted so the
                                // caller can act on them; others are simply dropped.
                                if (deletePic.getPicId() != 0) {
                                    locationDeletedPics.add(deletePic);
                                }
                                locationPics.remove(position);
                                // Counter and grid are refreshed from the list after removal.
                                txtLocCurrent.setText(String.valueOf(locationPics.size()));
                                locationAdapter.notifyDataSetChanged();
                            }
                        })
                        .onNegative(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                            }
                        })
                        .build()
                        .show();
            }
        });
        //</editor-fold>
        //<editor-fold desc="周边环境点击回调">
        surroundingAdapter.setListener(new SelectionListener() {
            @Override
            public void onSelectionCleared() {

                // Stops at exactly 10. With 7 pictures, for example, maxSelectable below becomes
                // 10 - 7 = 3.
                if (surroundingPics.size() == 10) {
                    ToastUtils.showShort( "图片数已经达到最大数量！");
                    return;
                }
                if (permissionGranted) {
                    // Request code 2000 marks the surrounding grid. Unlike the location picker,
                    // this one adds an ImageMinWidthFilter built from the agent id.
                    Matisse.from(ShopPicActivity.this)
                            .choose(MimeType.ofImage())
                            .countable(true)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, "com.ixvebex.agent.fileprovider"))//拍照的图片路径
                            .addFilter(new ImageMinWidthFilter(UserSession.getInstance().getAgentId()))
                            .showSingleMediaType(true)
                            .maxSelectable(10 - surroundingPics.size())
                            .imageEngine(new GlideImageEngine())
                            .forResult(2000);

                } else {
                    ToastUtils.showShort("请允许相关权限");
                }
            }

            @Override
            public void onSelected(final int position) {
                MaterialDialogHelper.with(ShopPicActivity.this)
                        .title("删除图片？")
                        .content("当前图片将被删除")
                        .onPositive(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                                // Same delete rule as the location grid: a nonzero picId is
                                // recorded in surroundingDeletedPics before removal.
                                IndoorPic deletePic = surroundingPics.get(position);
                                if (deletePic.getPicId() != 0) {
                                    surroundingDeletedPics.add(deletePic);
                                }
                                surroundingPics.remove(position);
                                txtSurroundCurrent.setText(String.valueOf(surroundingPics.size()));
                                surroundingAdapter.notifyDataSetChanged();
                            }
                        })
                        .onNegative(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                            }
                        })
                        .build()
                        .show();
            }
        });
        //</editor-fold>
        if (extras != null) {
            // These keys match what onViewClick writes back, so a caller can pass an earlier
            // result in again to keep editing.
            ArrayList<IndoorPic> surroundingTemps = extras.getParcelableArrayList("SURROUND");
            ArrayList<IndoorPic> locationTemps = extras.getParcelableArrayList("LOC");
            // Both lists are still empty here, so inserting at index 0 keeps the order passed in.
            surroundingPics.addAll(0, surroundingTemps);
            locationPics.addAll(0, locationTemps);
        }

        txtLocCurrent.setText(String.valueOf(locationPics.size()));
        txtSurroundCurrent.setText(String.valueOf(surroundingPics.size()));
    }

    /**
     * Handles picker results for both request codes. Results other than RESULT_OK are ignored, and
     * an empty selection shows a retry toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String msg = "";
        // An empty network type counts as no network, and then no upload is started.
        String netWorkType = NetworkUtils2.getNetworkType(this);
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            // With no network, request code 1000 does nothing further, while 2000 dismisses the
            // loading dialog.
            if (!EmptyUtils.isEmpty(mSelected)) {
                if (!TextUtils.isEmpty(netWorkType)) {
                    boolean isLast = false;
                    // Uploads each path separately. isLast is true only at the final index: for 3
                    // paths it goes false, false, true.
                    for (int i = 0; i < mSelected.size(); i++) {
                        if (i == mSelected.size() - 1) {
                            isLast = true;
                        }
                        uploadPhoto(mSelected.get(i), requestCode, isLast);
                    }
                }
            } else {
                msg = "图片选取失败，请重新选取";
                ToastUtils.showShort(msg);
            }

        } else if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            if (!EmptyUtils.isEmpty(mSelected)) {
                if (TextUtils.isEmpty(netWorkType)) {
                    LoadingDialogHelper.getInstance().dismiss();
                } else {
                    boolean isLast = false;
                    for (int i = 0; i < mSelected.size(); i++) {
                        if (i == mSelected.size() - 1) {
                            isLast = true;
                        }
                        uploadPhoto(mSelected.get(i), requestCode, isLast);
                    }
                }
            } else {
                msg = "图片选取失败，请重新选取";
                ToastUtils.showShort(msg);
            }
        }
    }

    /**
     * Shows the loading dialog, then sends the image with userId to "fcb/public/uploadPhoto.do"
     * through ApiRequests.uploadCompressedImage. requestCode is captured so the response adds the
     * picture to the grid it was picked for. Each call shows the dialog, and each success or
     * failure response dismisses it.
     */
    private void uploadPhoto(String imagePath, final int requestCode, boolean isLast) {
        showEmptyLoadingDialog();
        ParamUtils paramUtils = ParamUtils.getInstance()
                .setURL("fcb/public/uploadPhoto.do");
        // userId comes from the LocalDataUtils store for UserInfo.
        paramUtils.setParam("userId", LocalDataUtils.getInstance(UserInfo.class).getInt(this, "userId"));
        ApiRequests.uploadCompressedImage(this, paramUtils, imagePath, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                dismissLoadingDialog();
                BaseParser baseParser = JsonUtils.getBaseParser(response);
                if (baseParser != null) {
                    // A ret of 1 means success; any other value shows the server's msg as a toast.
                    if (baseParser.getRet() == 1) {
                        // The "filename" field of the response data becomes the picture's pic
                        // value.
                        String filePre = JsonUtils.getString(baseParser.getData(), "filename");
                        if (requestCode == 1000) {
                            IndoorPic indoorPicNew = new IndoorPic();
                            indoorPicNew.setPic(filePre);
                            // Prepending puts the newest upload first in the grid.
                            locationPics.add(0, indoorPicNew);
                            txtLocCurrent.setText(String.valueOf(locationPics.size()));
                            locationAdapter.notifyDataSetChanged();
                        } else if (requestCode == 2000) {
                            IndoorPic indoorPicNew = new IndoorPic();
                            indoorPicNew.setPic(filePre);
                            surroundingPics.add(0, indoorPicNew);
                            txtSurroundCurrent.setText(String.valueOf(surroundingPics.size()));
                            surroundingAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showShort( baseParser.getMsg());
                    }
                } else {
                    ToastUtils.showShort( baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                // On failure the throwable's text is shown, and the dialog is dismissed as on
                // success.
                ToastUtils.showShort( throwable.toString());
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Confirm packs all four lists into the result Intent. If both current lists are empty it asks
     * before returning, and otherwise it returns at once.
     */
    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.btn_confirm:
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("LOC", locationPics);
                bundle.putParcelableArrayList("SURROUND", surroundingPics);
                bundle.putParcelableArrayList("LOC_DEL", locationDeletedPics);
                bundle.putParcelableArrayList("SURROUND_DEL", surroundingDeletedPics);
                final Intent intent = new Intent();
                intent.putExtras(bundle);
                // Only the current lists are checked; the deleted lists go into the result either
                // way.
                if (EmptyUtils.isEmpty(locationPics) && EmptyUtils.isEmpty(surroundingPics)) {
                    MaterialDialogHelper.with(this)
                            .title("是否跳转？")
                            .content("当前未选择图片")
                            .onPositive(new MaterialDialogHelper.ButtonCallback() {
                                @Override
                                public void onClick(DialogInterface dialog) {
                                    // Returns the same Intent the non-empty path uses.
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            })
                            .onNegative(new MaterialDialogHelper.ButtonCallback() {
                                @Override
                                public void onClick(DialogInterface dialog) {
                                }
                            })
                            .build()
                            .show();

                } else {
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }


}
