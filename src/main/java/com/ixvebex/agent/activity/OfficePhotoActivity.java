/*
 * Collects photos for five sections of an office listing (facade, build area, office area, general
 * layout, surroundings), each capped at its own count, and hands them back to the caller. initData
 * seeds each section's list from the incoming extras and binds it to a four-column grid whose
 * adapter listener opens the Matisse picker with a request code from 1000 to 5000.
 * onActivityResult sends each picked path to uploadPhoto, which adds the server's returned file
 * name to the matching list on success. Deletes move already saved pictures into per-section
 * deleted lists, and the confirm button returns all ten lists. The lists, count labels and
 * permissionGranted flag are shared by all these callbacks.
 */
package com.ixvebex.agent.activity;

import android.Manifest;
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
import com.yanzhenjie.permission.AndPermission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

public class OfficePhotoActivity extends FCBBaseActivity {
    /**
     * Current pictures of each section. Each list is handed to its adapter itself, so every add or
     * remove here must be followed by notifyDataSetChanged on the matching adapter and a rewrite
     * of the matching count label.
     */
    private ArrayList<IndoorPic> facadePics;
    private ArrayList<IndoorPic> buildAreaPics;
    private ArrayList<IndoorPic> officePics;
    private ArrayList<IndoorPic> generalPics;
    private ArrayList<IndoorPic> surroundingPics;

    // already saved pictures (picId != 0) that the user removed, returned as the *_DEL lists
    private ArrayList<IndoorPic> facadeDeletedPics;
    private ArrayList<IndoorPic> buildAreaDeletedPics;
    private ArrayList<IndoorPic> officeDeletedPics;
    private ArrayList<IndoorPic> generalDeletedPics;
    private ArrayList<IndoorPic> surroundingDeletedPics;

    /**
     * One adapter per section, built in initData over the matching list. Each adapter's
     * SelectionListener carries the plus-tile picker launch and the delete confirmation for that
     * section.
     */
    private ImageUploadNewAdapter facadeAdapter;
    private ImageUploadNewAdapter buildAreaAdapter;
    private ImageUploadNewAdapter officeAdapter;
    private ImageUploadNewAdapter generalAdapter;
    private ImageUploadNewAdapter surroundingAdapter;

    @BindView(R.id.activity_office_pic_facade_recycler_view)
    RecyclerView mRV_FacadeImages;
    @BindView(R.id.activity_office_pic_build_area_recycler_view)
    RecyclerView mRV_BuildAreaImages;
    @BindView(R.id.activity_office_pic_office_area_recycler_view)
    RecyclerView mRv_OfficeAreaImages;
    @BindView(R.id.activity_office_pic_general_recycler_view)
    RecyclerView mRv_GeneralImages;
    @BindView(R.id.activity_office_pic_surrounding_recycler_view)
    RecyclerView mRv_SurroundingImages;

    /**
     * Count labels for each section. They are rewritten after seeding, after every confirmed
     * delete and after every successful upload.
     */
    @BindView(R.id.txt_facade_current)
    TextView txtFacadeCurrent;
    @BindView(R.id.txt_build_area_current)
    TextView txtbuildAreaCurrent;
    @BindView(R.id.txt_office_area_current)
    TextView txtOfficeCurent;
    @BindView(R.id.txt_general_layout_current)
    TextView txtGeneralCurrent;
    @BindView(R.id.txt_surrounding_current)
    TextView txtSurrounding;

    /**
     * Width-tip labels for four of the sections; initData gives all of them the same formatted
     * text.
     */
    @BindView(R.id.facade_photo_tips_tv)
    TextView mTvFacadePhotoTips;
    @BindView(R.id.build_area_photo_tips_tv)
    TextView mTvBuildAreaPhotoTips;
    @BindView(R.id.txt_office_area_photo_tips_tv)
    TextView mTvOfficeAreaPhotoTips;
    @BindView(R.id.txt_surrounding_photo_tips_tv)
    TextView mTvSurroundingPhotoTips;


    /**
     * Extras of the starting intent. onCreate reads them before initData, which uses them to seed
     * the lists. Null when the activity was started without extras.
     */
    private Bundle intentExtras = null;
    /**
     * Set only by the permission grant callback and never reset here. Until the grant arrives, and
     * after a denial, plus-tile taps only show the permission toast.
     */
    private boolean permissionGranted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_photo);
        // initData writes to the bound labels and grids, so the views are set up first, and the
        // extras are read before initData consults them.
        initViews();
        intentExtras = getIntent().getExtras();
        LocalDataUtils.getInstance(UserInfo.class);
        initData();

        // The runtime request for storage and camera access is asynchronous and starts after the
        // listeners exist. The plus-tile listeners therefore check permissionGranted at tap time
        // rather than at setup.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .onGranted((permissions) -> {
                    permissionGranted = true;
                })
                .onDenied((permissions) -> {
                    ToastUtils.showShort("请允许相关权限");
                })
                .start();
    }

    private void initData() {
        setTitleText("添加照片");
        // All ten lists are created before any extras are read, so every section list and every
        // deleted list is non-null even when no extras were passed.
        facadePics = new ArrayList<>();
        facadeDeletedPics = new ArrayList<>();
        buildAreaPics = new ArrayList<>();
        buildAreaDeletedPics = new ArrayList<>();
        officePics = new ArrayList<>();
        officeDeletedPics = new ArrayList<>();
        generalPics = new ArrayList<>();
        generalDeletedPics = new ArrayList<>();
        surroundingPics = new ArrayList<>();
        surroundingDeletedPics = new ArrayList<>();

        // When extras exist, all five keys must be present. Each fetched list goes straight into
        // addAll, which needs a non-null collection.
        if (intentExtras != null) {
            ArrayList<IndoorPic> tmpFacade = intentExtras.getParcelableArrayList("FACADE");
            ArrayList<IndoorPic> tmpBuild =
                    intentExtras.getParcelableArrayList("BUILD_AREA");
            ArrayList<IndoorPic> tmpOffice =
                    intentExtras.getParcelableArrayList("OFFICE");
            ArrayList<IndoorPic> tmpGeneral =
                    intentExtras.getParcelableArrayList("GENERAL_LAYOUT");
            ArrayList<IndoorPic> tmpSurrounding =
                    intentExtras.getParcelableArrayList("SURROUNDING");

            // Adding at index 0 of an empty list keeps the incoming order. Pictures uploaded later
            // are inserted at index 0, ahead of these seeded entries.
            facadePics.addAll(0,tmpFacade);
            buildAreaPics.addAll(0,tmpBuild);
            officePics.addAll(0,tmpOffice);
            generalPics.addAll(0,tmpGeneral);
            surroundingPics.addAll(0,tmpSurrounding);
        }

        txtFacadeCurrent.setText(String.valueOf(facadePics.size()));
        txtbuildAreaCurrent.setText(String.valueOf(buildAreaPics.size()));
        txtOfficeCurent.setText(String.valueOf(officePics.size()));
        txtGeneralCurrent.setText(String.valueOf(generalPics.size()));
        txtSurrounding.setText(String.valueOf(surroundingPics.size()));


        // Each adapter gets the list itself rather than a copy, so the in-place edits made later
        // in this class are what the grids display.
        facadeAdapter = new ImageUploadNewAdapter(this, facadePics);
        buildAreaAdapter = new ImageUploadNewAdapter(this, buildAreaPics);
        officeAdapter = new ImageUploadNewAdapter(this, officePics);
        generalAdapter = new ImageUploadNewAdapter(this, generalPics);
        surroundingAdapter = new ImageUploadNewAdapter(this, surroundingPics);
        // One drag callback instance is shared by all five ItemTouchHelpers. Each helper handles
        // drags only in the RecyclerView it is attached to.
        ItemDragCallback dragCallback = new ItemDragCallback();
        mRV_FacadeImages.setLayoutManager(new GridLayoutManager(this, 4));
        mRV_FacadeImages.setAdapter(facadeAdapter);
        new ItemTouchHelper(dragCallback).attachToRecyclerView(mRV_FacadeImages);

        mRV_BuildAreaImages.setLayoutManager(new GridLayoutManager(this, 4));
        mRV_BuildAreaImages.setAdapter(buildAreaAdapter);
        new ItemTouchHelper(dragCallback).attachToRecyclerView(mRV_BuildAreaImages);

        mRv_OfficeAreaImages.setLayoutManager(new GridLayoutManager(this, 4));
        mRv_OfficeAreaImages.setAdapter(officeAdapter);
        new ItemTouchHelper(dragCallback).attachToRecyclerView(mRv_OfficeAreaImages);

        mRv_GeneralImages.setLayoutManager(new GridLayoutManager(this, 4));
        mRv_GeneralImages.setAdapter(generalAdapter);
        new ItemTouchHelper(dragCallback).attachToRecyclerView(mRv_GeneralImages);

        mRv_SurroundingImages.setLayoutManager(new GridLayoutManager(this, 4));
        mRv_SurroundingImages.setAdapter(surroundingAdapter);
        new ItemTouchHelper(dragCallback).attachToRecyclerView(mRv_SurroundingImages);

        // The upload_picture_width_tips format is filled with the agent id, the same value given
        // to ImageMinWidthFilter in the pickers. The resulting string is shared by all four tip
        // labels.
        String tips = String.format(getResources().getString(R.string.upload_picture_width_tips),
                UserSession.getInstance().getAgentId());
        mTvFacadePhotoTips.setText(tips);
        mTvBuildAreaPhotoTips.setText(tips);
        mTvOfficeAreaPhotoTips.setText(tips);
        mTvSurroundingPhotoTips.setText(tips);

        //如下是加号,删除 的监听事件
        //外立面
        facadeAdapter.setListener(new SelectionListener() {
            @Override
            public void onSelectionCleared() {
                // The facade cap is four. The picker's limit is the remaining room: with one
                // picture already present, maxSelectable gets 4 - 1 = 3. Request code 1000 routes
                // the picked paths back to this section through onActivityResult and uploadPhoto.
                if (facadePics.size() == 4) {
                    ToastUtils.showShort("图片数已经达到最大数量！");
                } else {
                    if (permissionGranted) {
                        Matisse.from(OfficePhotoActivity.this)
                                .choose(MimeType.ofImage())//mime_type
                                .countable(true)
                                .capture(true)
                                .captureStrategy(
                                        new CaptureStrategy(true, "com.ixvebex.agent" +
                                                ".fileprovider")
                                )
                                .addFilter(new ImageMinWidthFilter(UserSession.getInstance().getAgentId()))
                                .showSingleMediaType(true)
                                .maxSelectable(4 - facadePics.size())
                                .imageEngine(new GlideImageEngine())
                                .forResult(1000);
                    } else {
                        ToastUtils.showShort("请允许相关权限");
                    }
                }
            }

            @Override
            public void onSelected(int position) {
                // The delete happens only on the positive button, and the negative callback is
                // empty, so that button just closes the dialog. The tapped position is captured
                // now and used when the user confirms.
                MaterialDialogHelper.with(OfficePhotoActivity.this).title("删除图片？").content("当前图片将被删除").positive(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        IndoorPic indoorPic = facadePics.get(position);
                        // Entries with picId 0 are only dropped from the section. Entries added by
                        // uploadPhoto only get a pic path set.
                        if (indoorPic.getPicId() != 0) {
                            facadeDeletedPics.add(indoorPic);
                        }
                        // After recording, the entry is removed by index. The count label and the
                        // whole grid are then refreshed, because every later position shifts down
                        // by one.
                        facadePics.remove(position);
                        txtFacadeCurrent.setText(String.valueOf(facadePics.size()));
                        facadeAdapter.notifyDataSetChanged();
                    }
                }).negative(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {

                    }
                }).build().show();
            }
        });

        //建筑面积
        buildAreaAdapter.setListener(new SelectionListener() {
            @Override
            public void onSelectionCleared() {
                // The build-area cap is five, with request code 2000. With two pictures present
                // the picker allows 5 - 2 = 3 more.
                if (buildAreaPics.size() == 5) {
                    ToastUtils.showShort("图片数已经达到最大数量！");
                } else {
                    if (permissionGranted) {
                        Matisse.from(OfficePhotoActivity.this)
                                .choose(MimeType.ofImage())//mime_type
                                .countable(true)
                                .capture(true)
                                .captureStrategy(
                                        new CaptureStrategy(true, "com.ixvebex.agent" +
                                                ".fileprovider")
                                )
                                .addFilter(new ImageMinWidthFilter(UserSession.getInstance().getAgentId()))
                                .showSingleMediaType(true)
                                .maxSelectable(5 - buildAreaPics.size())
                                .imageEngine(new GlideImageEngine())
                                .forResult(2000);
                    } else {
                        ToastUtils.showShort("请允许相关权限");
                    }
                }
            }

            @Override
            public void onSelected(int position) {
                MaterialDialogHelper.with(OfficePhotoActivity.this).title("删除图片？").content("当前图片将被删除").positive(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        // Same delete flow as the facade section: record the entry if it has a
                        // picId, remove it, then refresh the count and grid.
                        IndoorPic indoorPic = buildAreaPics.get(position);
                        if (indoorPic.getPicId() != 0) {
                            buildAreaDeletedPics.add(indoorPic);
                        }
                        buildAreaPics.remove(position);
                        txtbuildAreaCurrent.setText(String.valueOf(buildAreaPics.size()));
                        buildAreaAdapter.notifyDataSetChanged();
                    }
                }).negative(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {

                    }
                }).build().show();
            }
        });

        //办公区
        officeAdapter.setListener(new SelectionListener() {
            @Override
            public void onSelectionCleared() {
                // The office-area cap is ten, the largest of the five sections, with request code
                // 3000. Seven existing pictures leave 10 - 7 = 3 selectable.
                if (officePics.size() == 10) {
                    ToastUtils.showShort("图片数已经达到最大数量！");
                } else {
                    if (permissionGranted) {
                        Matisse.from(OfficePhotoActivity.this)
                                .choose(MimeType.ofImage())//mime_type
                                .countable(true)
                                .capture(true)
                                .captureStrategy(
                                        new CaptureStrategy(true, "com.ixvebex.agent" +
                                                ".fileprovider")
                                )
                                .addFilter(new ImageMinWidthFilter(UserSession.getInstance().getAgentId()))
                                .showSingleMediaType(true)
                                .maxSelectable(10 - officePics.size())
                                .imageEngine(new GlideImageEngine())
                                .forResult(3000);
                    } else {
                        ToastUtils.showShort("请允许相关权限");
                    }
                }
            }

            @Override
            public void onSelected(int position) {
                MaterialDialogHelper.with(OfficePhotoActivity.this).title("删除图片？").content("当前图片将被删除").positive(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        IndoorPic indoorPic = officePics.get(position);
                        if (indoorPic.getPicId() != 0) {
                            officeDeletedPics.add(indoorPic);
                        }
                        officePics.remove(position);
                        txtOfficeCurent.setText(String.valueOf(officePics.size()));
                        officeAdapter.notifyDataSetChanged();
                    }
                }).negative(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {

                    }
                }).build().show();
            }
        });

        //整体布局
        generalAdapter.setListener(new SelectionListener() {
            @Override
            public void onSelectionCleared() {
                // The general-layout cap is five, with request code 4000. This picker is built
                // without an ImageMinWidthFilter.
                if (generalPics.size() == 5) {
                    ToastUtils.showShort("图片数已经达到最大数量！");
                } else {
                    if (permissionGranted) {
                        Matisse.from(OfficePhotoActivity.this)
                                .choose(MimeType.ofImage())//mime_type
                                .countable(true)
                                .capture(true)
                                .captureStrategy(
                                        new CaptureStrategy(true, "com.ixvebex.agent" +
                                                ".fileprovider")
                                )
                                .showSingleMediaType(true)
                                .maxSelectable(5 - generalPics.size())
                                .imageEngine(new GlideImageEngine())
                                .forResult(4000);
                    } else {
                        ToastUtils.showShort("请允许相关权限");
                    }
                }
            }

            @Override
            public void onSelected(int position) {
                MaterialDialogHelper.with(OfficePhotoActivity.this).title("删除图片？").content("当前图片将被删除").positive(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        // Same delete flow for the general-layout section. A confirmed delete of a
                        // saved entry lands in the GENERAL_LAYOUT_DEL list on confirm.
                        IndoorPic indoorPic = generalPics.get(position);
                        if (indoorPic.getPicId() != 0) {
                            generalDeletedPics.add(indoorPic);
                        }
                        generalPics.remove(position);
                        txtGeneralCurrent.setText(String.valueOf(generalPics.size()));
                        generalAdapter.notifyDataSetChanged();
                    }
                }).negative(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {

                    }
                }).build().show();
            }
        });

        //周边配套
        surroundingAdapter.setListener(new SelectionListener() {
            @Override
            public void onSelectionCleared() {
                // The surroundings cap is five, with request code 5000. An empty section lets the
                // picker return up to five paths.
                if (surroundingPics.size() == 5) {
                    ToastUtils.showShort("图片数已经达到最大数量！");
                } else {
                    if (permissionGranted) {
                        Matisse.from(OfficePhotoActivity.this)
                                .choose(MimeType.ofImage())//mime_type
                                .countable(true)
                                .capture(true).captureStrategy(
                                new CaptureStrategy(true, "com.ixvebex.agent.fileprovider"))
                                .addFilter(new ImageMinWidthFilter(UserSession.getInstance().getAgentId()))
                                .showSingleMediaType(true)
                                .maxSelectable(5 - surroundingPics.size())
                                .imageEngine(new GlideImageEngine())
                                .forResult(5000);
                    } else {
                        ToastUtils.showShort("请允许相关权限");
                    }
                }
            }

            @Override
            public void onSelected(int position) {
                MaterialDialogHelper.with(OfficePhotoActivity.this).title("删除图片？").content("当前图片将被删除").positive(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        // Same delete flow for the surroundings section, feeding the
                        // SURROUNDING_DEL list.
                        IndoorPic indoorPic = surroundingPics.get(position);
                        if (indoorPic.getPicId() != 0) {
                            surroundingDeletedPics.add(indoorPic);
                        }
                        surroundingPics.remove(position);
                        txtSurrounding.setText(String.valueOf(surroundingPics.size()));
                        surroundingAdapter.notifyDataSetChanged();
                    }
                }).negative(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {

                    }
                }).build().show();
            }
        });
    }

    //外立面=1000,建筑面积=2000,办公区=3000,整体布局=4000,周边配套=5000,
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch pairs one picker request code with RESULT_OK. Any other result, such as a
        // cancelled picker, matches no branch and does nothing. The request code is passed
        // unchanged to uploadPhoto, which uses it to choose the section that receives the uploaded
        // file.
        super.onActivityResult(requestCode, resultCode, data);
        // Network type string. When it is empty, no upload starts and no message is shown, so the
        // picked paths are dropped silently.
        String token = NetworkUtils2.getNetworkType(this);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            List<String> results = Matisse.obtainPathResult(data);
            // An OK result that carries no paths shows the pick-failed toast instead of uploading.
            if (!EmptyUtils.isEmpty(results)) {
                if (!TextUtils.isEmpty(token)) {
                    for (int i = 0; i < results.size(); i++) {
                        boolean needUpdate = false;
                        // needUpdate is true only for the last path. For three paths it runs
                        // false, false, true.
                        if (i == results.size() - 1) {
                            needUpdate = true;
                        }
                        // Uploads start back to back without waiting for earlier responses, so
                        // several requests can be in flight at once.
                        uploadPhoto(results.get(i), requestCode, needUpdate);
                    }
                }
            } else {
                ToastUtils.showShort("图片选取失败，请重新选取");
            }
        } else if (requestCode == 2000 && resultCode == RESULT_OK) {
            List<String> results = Matisse.obtainPathResult(data);
            if (!EmptyUtils.isEmpty(results)) {
                if (!TextUtils.isEmpty(token)) {
                    for (int i = 0; i < results.size(); i++) {
                        boolean needUpdate = false;
                        if (i == results.size() - 1) {
                            needUpdate = true;
                        }
                        uploadPhoto(results.get(i), requestCode, needUpdate);
                    }
                }
            } else {
                ToastUtils.showShort("图片选取失败，请重新选取");
            }
        } else if (requestCode == 3000 && resultCode == RESULT_OK) {
            List<String> results = Matisse.obtainPathResult(data);
            if (!EmptyUtils.isEmpty(results)) {
                if (!TextUtils.isEmpty(token)) {
                    for (int i = 0; i < results.size(); i++) {
                        boolean needUpdate = false;
                        if (i == results.size() - 1) {
                            needUpdate = true;
                        }
                        uploadPhoto(results.get(i), requestCode, needUpdate);
                    }
                }
            } else {
                ToastUtils.showShort("图片选取失败，请重新选取");
            }

        } else if (requestCode == 4000 && resultCode == RESULT_OK) {
            List<String> results = Matisse.obtainPathResult(data);
            if (!EmptyUtils.isEmpty(results)) {
                if (!TextUtils.isEmpty(token)) {
                    for (int i = 0; i < results.size(); i++) {
                        boolean needUpdate = false;
                        if (i == results.size() - 1) {
                            needUpdate = true;
                        }
                        uploadPhoto(results.get(i), requestCode, needUpdate);
                    }
                }
            } else {
                ToastUtils.showShort("图片选取失败，请重新选取");
            }
        } else if (requestCode == 5000 && resultCode == RESULT_OK) {
            List<String> results = Matisse.obtainPathResult(data);
            if (!EmptyUtils.isEmpty(results)) {
                if (!TextUtils.isEmpty(token)) {
                    for (int i = 0; i < results.size(); i++) {
                        boolean needUpdate = false;
                        if (i == results.size() - 1) {
                            needUpdate = true;
                        }
                        uploadPhoto(results.get(i), requestCode, needUpdate);
                    }
                }
            } else {
                ToastUtils.showShort("图片选取失败，请重新选取");
            }
        }
    }

    //上传图片到服务器
    private void uploadPhoto(String path, int requestCode, boolean needUpdate) {
        // Each call shows the loading dialog, and both the success and failure callbacks dismiss
        // it. One dialog cycle happens per picked path.
        showEmptyLoadingDialog();
        // The request targets the upload endpoint with the stored userId as a parameter. The file
        // at path is sent through uploadCompressedImage.
        ParamUtils mParamUtils = ParamUtils.getInstance().setURL("fcb/public/uploadPhoto.do");
        mParamUtils.setParam("userId", LocalDataUtils.getInstance(UserInfo.class).getInt(this, "userId"));
        ApiRequests.uploadCompressedImage(this, mParamUtils, path, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String data) {
                dismissLoadingDialog();
                BaseParser baseParser = JsonUtils.getBaseParser(data);
                if (baseParser != null) {
                    // ret 1 marks success. The data's filename field becomes the pic of a fresh
                    // IndoorPic for the section chosen by requestCode.
                    if (baseParser.getRet() == 1) {
                        String filepath = JsonUtils.getString(baseParser.getData(), "filename");
                        if (requestCode == 1000) {
                            IndoorPic indoorPic = new IndoorPic();
                            indoorPic.setPic(filepath);
                            // Inserting at index 0 puts the most recently completed upload first.
                            // Within a batch, the final order follows response arrival, not picker
                            // order.
                            facadePics.add(0, indoorPic);
                            txtFacadeCurrent.setText(String.valueOf(facadePics.size()));
                            facadeAdapter.notifyDataSetChanged();
                        } else if (requestCode == 2000) {
                            IndoorPic indoorPic = new IndoorPic();
                            indoorPic.setPic(filepath);
                            buildAreaPics.add(0, indoorPic);
                            txtbuildAreaCurrent.setText(String.valueOf(buildAreaPics.size()));
                            buildAreaAdapter.notifyDataSetChanged();
                        } else if (requestCode == 3000) {
                            IndoorPic indoorPic = new IndoorPic();
                            indoorPic.setPic(filepath);
                            officePics.add(0, indoorPic);
                            txtOfficeCurent.setText(String.valueOf(officePics.size()));
                            officeAdapter.notifyDataSetChanged();
                        } else if (requestCode == 4000) {
                            IndoorPic indoorPic = new IndoorPic();
                            indoorPic.setPic(filepath);
                            generalPics.add(0, indoorPic);
                            txtGeneralCurrent.setText(String.valueOf(generalPics.size()));
                            generalAdapter.notifyDataSetChanged();
                        } else if (requestCode == 5000) {
                            IndoorPic indoorPic = new IndoorPic();
                            indoorPic.setPic(filepath);
                            surroundingPics.add(0, indoorPic);
                            txtSurrounding.setText(String.valueOf(surroundingPics.size()));
                            surroundingAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Any ret other than 1 shows the server's message, and no entry is added.
                        ToastUtils.showShort(baseParser.getMsg());
                    }
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable ex) {
                // On failure the exception text is shown. The section keeps its previous contents,
                // so that picture is not added.
                ToastUtils.showShort(ex.toString());
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        // Only the confirm button is handled here; other clicks reach only the base class handler.
        if (view.getId() == R.id.btn_confirm) {
            Bundle bundle = new Bundle();
            // The five current lists go back under the same keys initData reads them from, so a
            // caller can pass the result straight back into this activity.
            bundle.putParcelableArrayList("FACADE", facadePics);
            bundle.putParcelableArrayList("BUILD_AREA", buildAreaPics);
            bundle.putParcelableArrayList("OFFICE", officePics);
            bundle.putParcelableArrayList("GENERAL_LAYOUT", generalPics);
            bundle.putParcelableArrayList("SURROUNDING", surroundingPics);

            // The _DEL lists carry only entries that had a non-zero picId when the user deleted
            // them.
            bundle.putParcelableArrayList("FACADE_DEL", facadeDeletedPics);
            bundle.putParcelableArrayList("BUILD_AREA_DEL", buildAreaDeletedPics);
            bundle.putParcelableArrayList("OFFICE_DEL", officeDeletedPics);
            bundle.putParcelableArrayList("GENERAL_LAYOUT_DEL", generalDeletedPics);
            bundle.putParcelableArrayList("SURROUNDING_DEL", surroundingDeletedPics);


            // The result intent is built before the empty check, so both branches return the same
            // data.
            Intent intent = new Intent();
            intent.putExtras(bundle);

            // When all five sections are empty, the user must confirm before leaving. Confirming
            // still returns RESULT_OK with empty lists, while the negative button stays on this
            // screen.
            if (EmptyUtils.isEmpty(facadePics) && EmptyUtils.isEmpty(buildAreaPics) && EmptyUtils.isEmpty(officePics) && EmptyUtils.isEmpty(generalPics) && EmptyUtils.isEmpty(surroundingPics)) {
                MaterialDialogHelper.with(this).title("是否跳转？").content("当前未选择图片").positive(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }).negative(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {

                    }
                }).build().show();
            } else {
                // With at least one picture in any section, the result is set and the activity
                // finishes at once.
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
