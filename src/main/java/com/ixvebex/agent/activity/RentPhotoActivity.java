/*
 * Lets the user build the list of indoor photos for a rental listing and hands it back to the
 * calling screen. The list starts from the INDOOR parcelables in the launch extras and is shown in
 * a four-column grid. It grows as images chosen in the Matisse picker are uploaded one by one,
 * with each returned server filename added at the front. Tapping a photo asks whether to delete
 * it, and deleted photos that already carry a server id are kept in a second list. The confirm
 * button returns both lists as INDOOR and INDOOR_DEL with RESULT_OK. Opening the picker needs the
 * storage and camera permissions requested in onCreate.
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
import com.yanzhenjie.permission.AndPermission;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * 租赁图片上传
 **/
public class RentPhotoActivity extends FCBBaseActivity {
  @BindView(R.id.activity_rent_photo_recycler_view)
  RecyclerView        mRV_RentPhoto;
  @BindView(R.id.indoor_photo_tips_tv)
  TextView            mTvIndoorPhotoTips;
  @BindView(R.id.txt_indoor_current)
  TextView            txtIndoorCurrent;

  private Bundle                extras;
  /**
   * Set only in the grant callback. Until then the picker refuses to open and shows a toast
   * instead.
   */
  private boolean               hasStoragePermission;
  private ImageUploadNewAdapter photoAdapter;

  /**
   * Passed to the adapter. Every change here is followed by notifyDataSetChanged and a refresh of
   * the count label so the grid and the label agree.
   */
  private ArrayList<IndoorPic> indoorPics;
  /** 待删除的图片（已经有picId的） */
  private ArrayList<IndoorPic> deletedPics;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_rent_photo);
    bindViews();
    // Extras are null when the screen is opened without a bundle, and initPhotoList then starts
    // with an empty list.
    extras = getIntent().getExtras();
    LocalDataUtils.getInstance(UserInfo.class);

    setTitleText("添加照片");
    initPhotoList();

    //权限
    AndPermission.with(this)
        .runtime()
        .permission(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA)
        .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
          @Override
          public void onAction(List<String> data) {
            hasStoragePermission = true;
          }
        })
        .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
          @Override
          public void onAction(List<String> data) {
            ToastUtils.showShort("请允许相关权限");
          }
        })
        .start();
  }

  private void initPhotoList() {
    indoorPics = new ArrayList<>();
    deletedPics = new ArrayList<>();

    // The passed photos are inserted at index 0 of the still-empty list, so they keep their
    // incoming order.
    if (extras != null) {
      final ArrayList<IndoorPic> photos = extras.getParcelableArrayList("INDOOR");
      indoorPics.addAll(0, photos);
    }
    txtIndoorCurrent.setText(String.valueOf(indoorPics.size()));
    photoAdapter = new ImageUploadNewAdapter(this, indoorPics);

    ItemDragCallback dragCallback = new ItemDragCallback();
    photoAdapter = new ImageUploadNewAdapter(this, indoorPics);
    // Four photos per row.
    mRV_RentPhoto.setLayoutManager(new GridLayoutManager(this, 4));
    mRV_RentPhoto.setAdapter(photoAdapter);
    // Attaches drag handling to the grid through ItemDragCallback.
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragCallback);
    itemTouchHelper.attachToRecyclerView(mRV_RentPhoto);

    // The tips string is a format template. The agent id from UserSession fills its placeholder,
    // and the same value is given to the picker's ImageMinWidthFilter.
    String tips = String.format(getResources().getString(R.string.upload_picture_width_tips), UserSession.getInstance().getAgentId());
    mTvIndoorPhotoTips.setText(tips);

    // listener
    photoAdapter.setListener(new SelectionListener() {
      @Override
      public void onSelected(final int position) {
        // position is captured when the photo is tapped and is read again only when the user
        // confirms the dialog.
        MaterialDialogHelper.create(RentPhotoActivity.this).title("删除图片？").content("当前图片将被删除").positiveButton(new MaterialDialogHelper.ButtonCallback() {
          @Override
          public void onClick(DialogInterface dialog) {
            IndoorPic pic = indoorPics.get(position);
            // A picId of 0 means the photo has no server id. Only photos with an id are remembered
            // for the INDOOR_DEL result; the rest are simply dropped.
            if (pic.getPicId() != 0) {
              deletedPics.add(pic);
            }
            indoorPics.remove(position);
            txtIndoorCurrent.setText("" + indoorPics.size());
            photoAdapter.notifyDataSetChanged();
          }
        }).negativeButton(new MaterialDialogHelper.ButtonCallback() {
          @Override
          public void onClick(DialogInterface dialog) {
            //ignore
          }
        }).build().show();
      }

      @Override
      public void onSelectionCleared() {
        // Twenty photos is the cap, and at exactly 20 the picker does not open.
        if (indoorPics.size() == 20) {
          ToastUtils.showShort("图片数已经达到最大数量！");
          return;
        }

        if (hasStoragePermission) {
          // The picker is limited to what is left under the cap: for example, 15 photos already in
          // the list allow 5 more. Request code 1000 is the one onActivityResult and the upload
          // callback check.
          com.zhihu.matisse.Matisse.from(RentPhotoActivity.this).choose(com.zhihu.matisse.MimeType.ofImage())
              .countable(true)
              .capture(true)
              .captureStrategy(new CaptureStrategy(true, "com.ixvebex.agent.fileprovider"))
              .addFilter(new ImageMinWidthFilter(UserSession.getInstance().getAgentId()))
              .showSingleMediaType(true)
              .maxSelectable(20 - indoorPics.size())
              .imageEngine(new GlideImageEngine())
              .forResult(1000);
        } else {
          ToastUtils.showShort("请允许相关权限");
        }
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Read up front. An empty type means no connection, and the chosen images are then skipped
    // without any message.
    String netWorkType = NetworkUtils2.getNetworkType(this);

    // Only a successful result from the picker request started with code 1000 is handled.
    if (requestCode == 1000 && resultCode == RESULT_OK) {
      final List<String> pathList = com.zhihu.matisse.Matisse.obtainPathResult(data);
      if (!EmptyUtils.isEmpty(pathList)) {
        if (!TextUtils.isEmpty(netWorkType)) {
          boolean isLast = false;
          // Each path starts its own upload. isLast is true only for the final index: with three
          // paths, only i == 2 passes true.
          for (int i = 0; i < pathList.size(); i++) {
            if (i == pathList.size() - 1) {
              isLast = true;
            }
            uploadPhoto(pathList.get(i), requestCode, isLast);
          }
        }
      } else {
        ToastUtils.showShort("图片选取失败，请重新选取");
      }
    }
  }

  /**
   * 图片上传接口
   *
   * @param photoUrl 图片路径
   * @param key      标识码
   * @param isLast   是否为最后一张图片
   */
  private void uploadPhoto(String photoUrl, final int key, boolean isLast) {
    // Each upload shows the loading dialog, and each of its callbacks dismisses it.
    showEmptyLoadingDialog();
    ParamUtils utils = ParamUtils.getInstance().setURL("fcb/public/uploadPhoto.do");
    // The userId parameter comes from locally stored user info.
    utils.setParam("userId", LocalDataUtils.getInstance(UserInfo.class).getInt(this, "userId"));

    ApiRequests.uploadCompressedImage(this, utils, photoUrl, new ResponseCallback() {
      @Override
      public void onSuccess(Context context, String response) {
        dismissLoadingDialog();
        BaseParser objectParser = JsonUtils.getBaseParser(response);
        if (objectParser != null) {
          // A ret of 1 means the upload succeeded. The server's filename, not the local path, is
          // what gets stored in the list.
          if (objectParser.getRet() == 1) {
            String imgUrl = JsonUtils.getString(objectParser.getData(), "filename");
            // key is the request code passed through, and only 1000 adds the photo to the list.
            if (key == 1000) {
              IndoorPic pic = new IndoorPic();
              pic.setPic(imgUrl);
              // Added at index 0, so the most recently finished upload shows first and completion
              // order decides placement.
              indoorPics.add(0, pic);
              txtIndoorCurrent.setText("" + indoorPics.size());
              photoAdapter.notifyDataSetChanged();
            }
          } else {
            // Any other ret shows the server's message, and nothing is added to the list.
            ToastUtils.showShort(objectParser.getMsg());
          }
        } else {
          ToastUtils.showShort("图片上传失败");
        }
      }

      @Override
      public void onFailure(Context context, Throwable exception) {
        ToastUtils.showShort(exception.toString());
        dismissLoadingDialog();
      }
    });
  }

  @Override
  public void onViewClick(final View v) {
    super.onViewClick(v);

    // Both lists are packed before the empty check, so either branch returns the same result.
    if (v.getId() == R.id.btn_confirm) {
      Bundle bundle = new Bundle();
      bundle.putParcelableArrayList("INDOOR", indoorPics);
      bundle.putParcelableArrayList("INDOOR_DEL", deletedPics);
      final Intent result = new Intent();
      result.putExtras(bundle);

      // With no photos the user must confirm leaving; cancelling keeps the screen open.
      if (EmptyUtils.isEmpty(indoorPics)) {
        MaterialDialogHelper.create(RentPhotoActivity.this).title("是否跳转？").content("当前未选择图片").positiveButton(new MaterialDialogHelper.ButtonCallback() {
          @Override
          public void onClick(DialogInterface dialog) {
            setResult(RESULT_OK, result);
            finish();
          }
        }).negativeButton(new MaterialDialogHelper.ButtonCallback() {
          @Override
          public void onClick(DialogInterface dialog) {
            //ignore
          }
        }).build().show();
      } else {
        setResult(RESULT_OK, result);
        finish();
      }
    }
  }
}
