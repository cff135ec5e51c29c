/*
 * Screen for editing the "other" photo group. It starts with the pictures passed in under OTHER
 * and lets the user add images through Matisse, from the gallery or the camera. Each added image
 * is uploaded and the returned file name is put at the front of the list. Tapping a picture
 * deletes it after confirmation. On confirm, the screen returns the current list and the removed
 * pictures that had a picId. The pics list is shared by the adapter, the count label and both
 * dialogs, so each change to it updates the count text and notifies the adapter.
 */
package com.ixvebex.agent.activity;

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
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加照片-其他
 */
public class OtherPhotoActivity extends FCBBaseActivity {

  @BindView(R.id.txt_resource_current) TextView txtPicCurrent;
  @BindView(R.id.activity_other_photo_recycler_view) RecyclerView mRV_OtherPhoto;
  @BindView(R.id.resource_photo_tips_tv) TextView mTvResourcePhotoTips;

  /**
   * Launch extras, read in onCreate before setupViews, which reads the OTHER list from them.
   */
  private Bundle extras = null;
  /**
   * Backing list of the grid adapter, kept to at most 10 entries by the add logic below.
   */
  private ArrayList<IndoorPic> pics;
  /**
   * Holds removed pictures whose picId is nonzero; it is returned to the caller as OTHER_DEL.
   */
  private ArrayList<IndoorPic> deletedPics;

  private ImageUploadNewAdapter adapter;
  private int pendingIndex = 0;
  /**
   * Set only by the permission-granted callback. While it is false, the add action shows a toast
   * instead of opening the picker.
   */
  private boolean hasStoragePermission;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_other_photo);
    bindViews();
    extras = getIntent().getExtras();
    LocalDataUtils.getInstance(UserInfo.class);
    setupViews();

    // The permission request completes asynchronously, so a tap on the add cell before the user
    // answers still finds hasStoragePermission false.
    AndPermission.with(this)
            .runtime()
            .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
            .onGranted(new Action<List<String>>() {
              @Override
              public void onAction(List<String> permissions) {
                hasStoragePermission = true;
              }
            })
            .onDenied(new Action<List<String>>() {
              @Override
              public void onAction(List<String> permissions) {
                ToastUtils.showShort("请允许相关权限");
              }
            }).start();
  }

  private void setupViews() {
    setTitleText("添加照片");

    pics = new ArrayList<IndoorPic>();
    deletedPics = new ArrayList<>();

    if (extras != null) {
      ArrayList<IndoorPic> OTHER = extras.getParcelableArrayList("OTHER");
      pics.addAll(0, OTHER);
    }

    txtPicCurrent.setText(String.valueOf(pics.size()));

    adapter = new ImageUploadNewAdapter(this, pics);
    ItemDragCallback callback = new ItemDragCallback();
    adapter = new ImageUploadNewAdapter(this, pics);
    mRV_OtherPhoto.setLayoutManager(new GridLayoutManager(this, 4));
    mRV_OtherPhoto.setAdapter(adapter);
    // Attaching the ItemTouchHelper with ItemDragCallback to the grid enables the drag gestures it
    // defines on the picture cells.
    new ItemTouchHelper(callback).attachToRecyclerView(mRV_OtherPhoto);
    // The tips text fills the upload_picture_width_tips format with the agent id.
    // ImageMinWidthFilter below is built from the same value.
    String result = String.format(getResources().getString(R.string.upload_picture_width_tips), UserSession.getInstance().getAgentId());
    mTvResourcePhotoTips.setText(result);
    adapter.setListener(new SelectionListener() {
      @Override
      public void onSelected(final int position) {
        MaterialDialogHelper
                .with(OtherPhotoActivity.this)
                .title("删除图片？")
                .content("当前图片将被删除")
                .positive(new MaterialDialogHelper.ButtonCallback() {
                  @Override
                  public void onClick(DialogInterface dialog) {
                    // position is the index captured at tap time, and the removal below uses that
                    // same index.
                    IndoorPic indoorPic = pics.get(position);
                    // Pictures with a picId of 0 are only removed locally. Any other picture is
                    // also recorded in deletedPics.
                    if (indoorPic.getPicId() != 0) {
                      deletedPics.add(indoorPic);
                    }
                    pics.remove(position);
                    txtPicCurrent.setText(String.valueOf(pics.size()));
                    adapter.notifyDataSetChanged();
                  }
                }).negative(new MaterialDialogHelper.ButtonCallback() {
          @Override
          public void onClick(DialogInterface dialog) {

          }
        }).build().show();
      }

      @Override
      public void onSelectionCleared() {
        // The limit of 10 here matches the one in maxSelectable. With 7 pictures the picker allows
        // 3 more; at 10 it does not open at all.
        if(pics.size() == 10) {
          ToastUtils.showShort("图片数已经达到最大数量！");
        } else {
          if (hasStoragePermission) {
            // The picked paths come back to onActivityResult under request code 1000. Camera
            // captures go through the app's file provider authority.
            Matisse.from(OtherPhotoActivity.this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "com.ixvebex.agent.fileprovider"))
                    .addFilter(new ImageMinWidthFilter(UserSession.getInstance().getAgentId()))
                    .showSingleMediaType(true)
                    .maxSelectable(10 - pics.size())
                    .imageEngine(new GlideImageEngine())
                    .forResult(1000);
          } else {
            ToastUtils.showShort("请允许相关权限");
          }
        }
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // When the network type is empty, nothing is uploaded and no message is shown.
    String type = NetworkUtils2.getNetworkType(this);
    if (requestCode == 1000 && resultCode == RESULT_OK) {
      List<String> result = Matisse.obtainPathResult(data);
      if (!EmptyUtils.isEmpty(result)) {
        if (!TextUtils.isEmpty(type)) {
          boolean isLast = false;
          // Each selected path is uploaded as its own request, and isLast is true only for the
          // final path.
          for (int i = 0; i < result.size(); i++) {
            if (i == result.size() - 1) {
              isLast = true;
            }
            uploadPhoto(result.get(i), requestCode, isLast);
          }
        }
      } else {
        ToastUtils.showShort("图片选取失败，请重新选取");
      }
    }
  }

  private void uploadPhoto(String filePath, final int requestCode, final boolean isLast) {

    // A loading dialog is shown for each upload call and dismissed in both the success and failure
    // callbacks.
    showEmptyLoadingDialog();

    ParamUtils utils = ParamUtils.getInstance().setURL("fcb/public/uploadPhoto.do");
    utils.setParam("userId", LocalDataUtils.getInstance(UserInfo.class).getInt(this, "userId"));

    ApiRequests.uploadCompressedImage(this, utils, filePath, new ResponseCallback() {
      @Override
      public void onSuccess(Context context, String result) {
        dismissLoadingDialog();
        BaseParser parser = JsonUtils.getBaseParser(result);
        if (parser != null) {
          // A ret of 1 marks success, and the data then carries the stored filename.
          if (parser.getRet() == 1) {
            String fileName = JsonUtils.getString(parser.getData(), "filename");
            if (requestCode == 1000) {
              IndoorPic photoEntity = new IndoorPic();
              photoEntity.setPic(fileName);
              // Each new picture is inserted at index 0, so with several uploads the order follows
              // the order in which responses arrive, not the selection order.
              pics.add(0, photoEntity);
              txtPicCurrent.setText(String.valueOf(pics.size()));
              adapter.notifyDataSetChanged();
            }
          } else {
            ToastUtils.showShort(parser.getMsg());
          }
        } else {
          ToastUtils.showShort(parser.getMsg());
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
   * Confirm returns both "OTHER" and "OTHER_DEL" with RESULT_OK. If the list
   * is empty, the user must confirm leaving first; choosing cancel stays on the screen.
   */
  @Override
  public void onViewClick(View view) {
    super.onViewClick(view);
    switch (view.getId()) {
      case R.id.btn_confirm:
        Bundle extras = new Bundle();
        // The bundle receives the same pics and deletedPics lists the screen edits, so the result
        // holds every change made up to this tap.
        extras.putParcelableArrayList("OTHER", pics);
        extras.putParcelableArrayList("OTHER_DEL", deletedPics);
        final Intent result = new Intent();
        result.putExtras(extras);
        if (EmptyUtils.isEmpty(pics)) {
          MaterialDialogHelper
                  .with(this)
                  .title("是否跳转？")
                  .content("当前未选择图片")
                  .positive(new MaterialDialogHelper.ButtonCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                      setResult(RESULT_OK, result);
                      finish();
                    }
                  }).negative(new MaterialDialogHelper.ButtonCallback() {
            @Override
            public void onClick(DialogInterface dialog) {

            }
          }).build().show();
        } else {
          setResult(RESULT_OK, result);
          finish();
        }
        break;

    }
  }

}
