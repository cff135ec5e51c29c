/*
 * Shows the locally stored VR house albums in a list, where the user can add panorama photos from
 * the gallery or a camera flow, set each photo's sort name, delete photos and send an album to the
 * server. Album data comes from VRHouseLocalStore: reloadAlbumData rebuilds vrHouseList from the
 * store, leaves out albums flagged for upload, and shows or hides the empty view. Adapter
 * callbacks store selectedPosition or clickedItemView before opening dialogs, and onActivityResult
 * and uploadVr read those fields later. A successful upload flags the album, adds it to the upload
 * sources and posts it over EventBus, while a "refresh_vr_album" string event triggers a reload.
 */
package com.ixvebex.agent.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.VRHouseAddActivity;
import com.ixvebex.agent.activity.VRHouseListPagerActivity;
import com.ixvebex.agent.adapter.VRHouseAlbumAdapter;
import com.ixvebex.agent.bean.VRHouseIdResData;
import com.ixvebex.agent.bean.VRHouseLocalInfoData;
import com.ixvebex.agent.bean.VRHouseLocalSubData;
import com.ixvebex.agent.bean.VRPicSortData;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.GlideImageEngine;
import com.ixvebex.agent.util.VRHouseLocalStore;
import com.ixvebex.agent.util.WifiHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VRHouseAlbumFragment extends BaseFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroy.
     */
    private Unbinder unbinder;

    @BindView(R.id.fragment_vr_house_album_recycler_view)
    RecyclerView mRvVRHouseAlbum;

    private VRHouseAlbumAdapter albumAdapter;

    /**
     * Backing list shared with albumAdapter. It is created once in initRecyclerView and then
     * changed only in place (clear, addAll, remove), so the adapter always sees the same instance.
     */
    private List<VRHouseLocalInfoData> vrHouseList;

    // 空布局
    @BindView(R.id.view_empty_layout_main_ll)
    LinearLayout mLLEmptyView;
    @BindView(R.id.view_empty_layout_message_tv)
    TextView mTvEmptyMsg;

    /**
     * Allowed panorama sizes as "width*height" strings, read from shared preferences on each
     * picker result. It is null when nothing is stored.
     */
    private List<String> pixelList;

    /**
     * Album index captured by onAddPic. onActivityResult adds the picked photos to this album, so
     * it must still point at the same row when the picker returns.
     */
    private int selectedPosition;

    /**
     * Generate button from the last onGenerateClick. uploadVr disables it while the request runs,
     * and the failure callback enables it again.
     */
    private View clickedItemView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vr_house_album, container, false);
        // The guard keeps a recreated view from registering the same instance twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Binding has to happen before mTvEmptyMsg and the other bound views are touched below.
        unbinder = ButterKnife.bind(this, rootView);

        mTvEmptyMsg.setText("您暂未拍摄VR全景照片，快去拍摄吧！");

        // Must run before reloadAlbumData, which fills vrHouseList and notifies the albumAdapter
        // created here.
        initRecyclerView();

        reloadAlbumData();

        return rootView;
    }

    /**
     * Replaces the contents of vrHouseList with the store's albums, minus those whose needUpload
     * is set. If the store returns null, the list keeps its old contents and only the empty view
     * is updated.
     */
    private void reloadAlbumData() {
        List<VRHouseLocalInfoData> vrHouseLocalInfoData = VRHouseLocalStore.getLocalSources();

        if (vrHouseLocalInfoData != null) {
            // i is stepped back after each removal so the element shifted into slot i is checked
            // too. For example, flags [true, true, false] remove the first two entries and keep
            // the third.
            for (int i = 0; i < vrHouseLocalInfoData.size(); i++) {
                if (vrHouseLocalInfoData.get(i).isNeedUpload()) {
                    vrHouseLocalInfoData.remove(i);
                    i--;
                }
            }
            vrHouseList.clear();
            vrHouseList.addAll(vrHouseLocalInfoData);
            albumAdapter.notifyDataSetChanged();
        }

        // The empty view appears only when the list holds zero albums.
        if (vrHouseList != null && vrHouseList.size() == 0) {
            mLLEmptyView.setVisibility(View.VISIBLE);
        } else {
            mLLEmptyView.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        vrHouseList = new ArrayList<>();

        // The adapter gets the same list reference that reloadAlbumData and the callbacks change.
        albumAdapter = new VRHouseAlbumAdapter(getActivity(), vrHouseList);
        mRvVRHouseAlbum.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.view_recycler_view_line));
        mRvVRHouseAlbum.addItemDecoration(itemDecoration);
        mRvVRHouseAlbum.setAdapter(albumAdapter);
        albumAdapter.setListener(new VRHouseAlbumAdapter.AlbumActionListener() {
            @Override
            public void onPicClick(int itemPosition, int picPosition) {
                // The chosen sort for picture picPosition of album itemPosition is saved to the
                // store, and then the whole list is rebuilt from the store.
                VRHousePicSortDialog vrHousePicSortDialog = new VRHousePicSortDialog();
                vrHousePicSortDialog.setDimBackground(true);
                vrHousePicSortDialog.show(getChildFragmentManager(), "vrHousePicSortDialogFragment");
                vrHousePicSortDialog.setOnSelectListener(new VRHousePicSortDialog.VRPicSortListener() {
                    @Override
                    public void onSelect(VRPicSortData data) {
                        VRHouseLocalStore.updatePhotoSort(picPosition, vrHouseList.get(itemPosition), data);
                        reloadAlbumData();
                    }
                });
            }

            @Override
            public void onAddPic(int position) {
                // Kept for onActivityResult, which adds the picked images to this album.
                selectedPosition = position;

                VrHouseChooseWayDialogFragment chooseWayDialogFragment = new VrHouseChooseWayDialogFragment();
                chooseWayDialogFragment.show(getChildFragmentManager(), "VRHouseChooseWayDialogFragment");
                chooseWayDialogFragment.setChooseWayListener(new VrHouseChooseWayDialogFragment.ChooseWayListener() {
                    @Override
                    public void onGalleryChosen() {
                        openImagePicker();
                    }

                    @Override
                    public void onVrCameraChosen() {
                        // 判断是否以One X开头的Wi-Fi连接
                        if (!WifiHelper.isOneXWifiConnected()) {
                            // Off the camera Wi-Fi, the positive callback opens the system Wi-Fi
                            // settings, and the negative callback opens VRHouseAddActivity anyway
                            // with the album title.
                            MaterialDialogHelper.builder(getActivity())
                                    .title("友情提示")
                                    .positiveText("切换网络")
                                    .content("目前只支持Insta360 ONE X型号相机拍摄。为确保拍摄正常，请把手机WIFI切换到“ONE X”开头的相机WIFI")
                                    .onPositive(new MaterialDialogHelper.ButtonCallback() {
                                        @Override
                                        public void onClick(DialogInterface dialog) {
                                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                            startActivity(intent);
                                        }
                                    })
                                    .onNegative(new MaterialDialogHelper.ButtonCallback() {
                                        @Override
                                        public void onClick(DialogInterface dialog) {
                                            Intent intent = new Intent(getActivity(), VRHouseAddActivity.class);
                                            intent.putExtra("", vrHouseList.get(position).getTitle());
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    }).build().show();
                        } else {
                            Intent intent = new Intent(getActivity(), VRHouseAddActivity.class);
                            intent.putExtra("", vrHouseList.get(position).getTitle());
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public void onPicRemove(int position, int removeItemIndex) {
                // After confirmation the photo is removed from both the in-memory album and the
                // store. An album left with no photos also has its title removed from the store
                // and its row taken out of the list.
                MaterialDialogHelper.builder(getActivity())
                        .title("确认删除图片?")
                        .onPositive(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                                VRHouseLocalInfoData data = vrHouseList.get(position);
                                data.getSubDataList().remove(removeItemIndex);
                                albumAdapter.notifyDataSetChanged();
                                VRHouseLocalStore.removePhoto(data, removeItemIndex);

                                if (data.getSubDataList().size() == 0) {
                                    VRHouseLocalStore.removeEmptyTitle(vrHouseList.get(position).getTitle());
                                    vrHouseList.remove(position);
                                    albumAdapter.notifyItemRemoved(position);
                                    // Rebinds the rows after the removed one so their positions
                                    // stay current.
                                    albumAdapter.notifyItemRangeChanged(position, vrHouseList.size());
                                }
                                // Rebuilds the list from the store so the screen matches what was
                                // saved.
                                reloadAlbumData();
                            }
                        })
                        .onNegative(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        }).build().show();
            }

            @Override
            public void onGenerateClick(View v, int position) {
                // Stored so uploadVr can disable this view while the request is in flight.
                clickedItemView = v;

                // There are three routes. On mobile data the user can switch networks or upload
                // anyway. On the camera Wi-Fi the user is asked to leave it, although the negative
                // callback still uploads. Otherwise the upload starts at once.
                if (NetworkUtils.isMobileData()) {
                    MaterialDialogHelper.builder(getActivity())
                            .positiveText("切换网络")
                            .negativeText("用4G合成")
                            .content("您当前网络状态为非 Wi-Fi，建议切换到无线网络环境下再合成VR")
                            .onPositive(new MaterialDialogHelper.ButtonCallback() {
                                @Override
                                public void onClick(DialogInterface dialog) {
                                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                    startActivity(intent);
                                }
                            })
                            .onNegative(new MaterialDialogHelper.ButtonCallback() {
                                @Override
                                public void onClick(DialogInterface dialog) {
                                    tryUploadVr(position);
                                }
                            })
                            .build().show();
                } else if (WifiHelper.isOneXWifiConnected()) {
                    MaterialDialogHelper.builder(getActivity())
                            .positiveText("切换网络")
                            .negativeText("取消")
                            .content("当前 Wi-Fi 不可用，请先断开与相机的 Wi-Fi 连接")
                            .onPositive(new MaterialDialogHelper.ButtonCallback() {
                                @Override
                                public void onClick(DialogInterface dialog) {
                                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                    startActivity(intent);
                                }
                            })
                            .onNegative(new MaterialDialogHelper.ButtonCallback() {
                                @Override
                                public void onClick(DialogInterface dialog) {
                                    tryUploadVr(position);
                                }
                            })
                            .build().show();
                } else {
                    tryUploadVr(position);
                }
            }
        });
    }

    /**
     * Counts the photos whose sort name is empty (null or ""). For example, 5 photos with 2
     * unnamed show a toast with 2 and send nothing. It uploads only when every photo has a name,
     * and it relies on getPicSort() being non-null, which picker-added photos satisfy.
     */
    private void tryUploadVr(int position) {
        VRHouseLocalInfoData data = vrHouseList.get(position);
        List<VRHouseLocalSubData> subData = data.getSubDataList();

        int emptySortCount = 0;
        for (int i = 0; i < subData.size(); i++) {
            if (TextUtils.isEmpty(subData.get(i).getPicSort().getVrPicSort())) {
                emptySortCount++;
            }
        }
        if (emptySortCount > 0) {
            ToastUtils.showShort("有" + emptySortCount + "个房间没有选择名称，请选择好后再合成");
        } else {
            uploadVr(position, data);
        }
    }

    private void uploadVr(int position, VRHouseLocalInfoData data) {
        // Blocks a second submit while the request runs. Only onFailure makes it clickable again.
        clickedItemView.setClickable(false);

        // Moves the host pager to page 0. The cast requires the fragment to live in
        // VRHouseListPagerActivity, otherwise a ClassCastException is thrown.
        VRHouseListPagerActivity activity = (VRHouseListPagerActivity) getActivity();
        if (activity != null) {
            activity.setCurrentPage(0);
        }

        // The user, agency and city ids come from the locally stored UserInfo. The album is
        // identified by its title and vrPicSource.
        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils param = ParamUtils.getInstance()
                .setURL("fcb/vr/saveVr.do")
                .setParam("userId", localDataUtils.getInt(getActivity(), "userId"))
                .setParam("title", data.getTitle())
                .setParam("vrPicSource", data.getVrPicSource())
                .setParam("agencyId", localDataUtils.getInt(getActivity(), "agencyId"))
                .setParam("city", localDataUtils.getInt(getActivity(), "city"));

        ApiRequests.postParam(getActivity(), param, new ResponseCallback() {
            @Override
            public void onFailure(Context context, Throwable cause) {
                if (clickedItemView != null) {
                    clickedItemView.setClickable(true);
                }
            }

            @Override
            public void onSuccess(Context context, String result) {
                BaseParser baseParser = JsonUtils.getBaseParser(result);
                // A ret of 1 means success. Any other value shows the server message as a toast.
                if (baseParser.getRet() == 1) {
                    VRHouseIdResData houseId = JsonUtils.getBean(baseParser.getData(), VRHouseIdResData.class);
                    if (houseId != null) {
                        // Removed at the object's current index, which may differ from position.
                        int index = vrHouseList.indexOf(data);
                        if (index >= 0) {
                            vrHouseList.remove(index);
                            albumAdapter.notifyItemRemoved(index);
                            albumAdapter.notifyItemRangeChanged(index, vrHouseList.size());
                        }

                        // Setting needUpload means later reloadAlbumData calls skip this album. It
                        // is saved with the server vrId and added to the upload sources, and then
                        // the object itself and "refresh_upload_vr" are posted for other
                        // subscribers.
                        int vrId = houseId.getVrId();
                        data.setNeedUpload(true);
                        data.setVrId(vrId);
                        VRHouseLocalStore.setLocalSourceVrId(vrId, data);
                        VRHouseLocalStore.addUploadSource(data);
                        EventBus.getDefault().post(data);
                        EventBus.getDefault().post("refresh_upload_vr");
                    }
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }
        });
    }

    private void openImagePicker() {
        // Opens the picker for up to 9 numbered images, with the original-size option off. The
        // result comes back in onActivityResult under the same request code, 8792.
        Matisse
                .from(this)
                .choose(MimeType.ofImage())
                .theme(R.style.Matisse_Dracula)
                .showSingleMediaType(true)
                .maxSelectable(9)
                .countable(true)
                .originalEnable(false)
                .imageEngine(new GlideImageEngine())
                .forResult(8792);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker is ignored.
        if (requestCode == 8792 && resultCode == Activity.RESULT_OK) {
            // File paths of the picked images, in selection order.
            List<String> selectedList = Matisse.obtainPathResult(data);
            if (selectedList != null && selectedList.size() > 0) {
                // The allowed sizes are read from the "vr_house_pixel_list" preference as a JSON
                // list of strings, for example ["2000*1000"]. This is read again on every result,
                // so changes made elsewhere apply at once.
                pixelList = new Gson().fromJson(com.blankj.utilcode.util.SPUtils.getInstance("sp_name_vr_house").getString("vr_house_pixel_list"),
                        new TypeToken<List<String>>() {
                        }.getType());
                for (int i = 0; i < selectedList.size(); i++) {
                    String photoPath = selectedList.get(i);

                    // 判断图片分辨率是否在允许的分辨率列表中
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;//只是取图片宽高，不申请内存空间
                    // With inJustDecodeBounds only outWidth and outHeight are filled. An
                    // undecodable file sets them to -1, so it matches no entry and is rejected.
                    BitmapFactory.decodeFile(photoPath, options);
                    int imageHeight = options.outHeight;
                    int imageWidth = options.outWidth;

                    boolean legalPhoto = false;//是否是真全景图
                    // With a null or empty size list, no photo is added and no toast appears.
                    if (pixelList != null && pixelList.size() > 0) {
                        for (String px : pixelList) {
                            // The '*' is escaped because split takes a regex. "2000*1000" gives
                            // w=2000 and h=1000, and a photo passes only when both dimensions
                            // match exactly.
                            String[] pxArr = px.split("\\*");
                            int w = Integer.valueOf(pxArr[0]);
                            int h = Integer.valueOf(pxArr[1]);
                            if (imageHeight == h && imageWidth == w) {
                                legalPhoto = true;
                                break;
                            }
                        }

                        if (legalPhoto) {
                            VRHouseLocalSubData subData = new VRHouseLocalSubData();
                            subData.setPhotoPath(photoPath);
                            VRPicSortData picSortData = new VRPicSortData();
                            subData.setPicSort(picSortData);
                            // Each accepted photo is inserted at index 0, so picking A then B
                            // gives [B, A, …]. Its empty VRPicSortData makes tryUploadVr count it
                            // as unnamed until a sort is chosen.
                            vrHouseList.get(selectedPosition).getSubDataList().add(0, subData);
                            VRHouseLocalStore.addPhotoPath(photoPath, vrHouseList.get(selectedPosition).getTitle());
                        } else {
                            ToastUtils.showShort("您选择的图片分辨率不符合要求，请选择全景相机拍摄的图片上传");
                        }
                    }
                    albumAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusReceiver(String message) {
        // Delivered on the main thread. Only "refresh_vr_album" causes a reload, and other strings
        // on the bus, such as "refresh_upload_vr" posted here, are ignored.
        if (message.equals("refresh_vr_album")) {
            reloadAlbumData();
        }
    }

    public static VRHouseAlbumFragment newInstance() {
        return new VRHouseAlbumFragment();
    }

    @Override
    public void onDestroy() {
        // Unbinding clears the bound view fields. Unregistering pairs with the guarded register in
        // onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
