/*
 * Shows the agent's VR panorama list for the user and city kept in local storage, and uploads
 * locally captured photos for each VR. onCreateView registers with EventBus, reads the ids, binds
 * and wires the views, then loads the list. EventBus messages either reload the list or queue
 * local VR data, which is uploaded once a later reload succeeds. An upload sends one request per
 * photo, and uploadTotalCounts and uploadedCounts, keyed by vrId, track them so a VR counts as
 * done only after every photo succeeds. A failure drops both entries and flags the row as failed.
 * Adapter row callbacks open detail screens, copy links, delete a VR or retry its upload.
 */
package com.ixvebex.agent.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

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
import com.ixvebex.agent.activity.PanoramaHouseActivity;
import com.ixvebex.agent.activity.SecondDetailActivity;
import com.ixvebex.agent.activity.VRHouseBindActivity;
import com.ixvebex.agent.adapter.VRHouseAdapter;
import com.ixvebex.agent.bean.FlagData;
import com.ixvebex.agent.bean.VRFileuploadRes;
import com.ixvebex.agent.bean.VRHouseData;
import com.ixvebex.agent.bean.VRHouseLocalInfoData;
import com.ixvebex.agent.bean.VRHouseLocalSubData;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.VRHouseLocalStore;
import com.ixvebex.agent.util.WifiHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VRHouseFragment extends BaseFragment {

    @BindView(R.id.fragment_vr_house_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.fragment_vr_house_recycler_view)
    RecyclerView mRvVRHouseList;

    @BindView(R.id.fragment_vr_house_progress_bar)
    ProgressBar mProgressbar;

    @BindView(R.id.fragment_vr_house_upload_recycler_view)
    RecyclerView mRvVRUpload;

    @BindView(R.id.view_empty_layout_main_ll)
    LinearLayout mLLEmptyView;

    @BindView(R.id.view_empty_layout_message_tv)
    TextView mTvEmptyMsg;

    /**
     * The same list instance is handed to the adapter in initViews, so it is cleared and refilled
     * in place and never reassigned; a new list would leave the adapter showing the old one.
     */
    private List<VRHouseData> houseList;
    private VRHouseAdapter adapter;
    private Unbinder unbinder;

    private int cityId, userId;
    /**
     * uploadTotalCounts holds the expected photo count per vrId and uploadedCounts holds the
     * successes so far; a vrId found in both is an upload in progress, and an empty
     * uploadTotalCounts after a completion triggers the refresh events.
     */
    private Map<Integer, Integer> uploadTotalCounts, uploadedCounts;

    /**
     * Filled by onEventVRData and read by resumePendingUploads; removeLocalInfo drops an entry
     * when its upload completes or fails.
     */
    private List<VRHouseLocalInfoData> localInfoList; // 本地上传数据

    /**
     * Set by the "refresh_upload_vr" event and cleared only after a reload succeeds and
     * resumePendingUploads has run.
     */
    private boolean isUploadRefreshPending = false; // 刷新列表后是否开始上传本地数据

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vr_house, container, false);

        // Paired with the unregister in onDestroy; both event handlers below depend on this
        // registration.
        EventBus.getDefault().register(this);

        uploadTotalCounts = new HashMap<>();
        uploadedCounts = new HashMap<>();

        localInfoList = new ArrayList<>();

        // Must come before setText and initViews, which use the bound view fields.
        unbinder = ButterKnife.bind(this, view);

        // userId and cityId are read once here and reused as request parameters for the list and
        // for every photo upload.
        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        cityId = localDataUtils.getInt(getActivity(), "city");
        userId = localDataUtils.getInt(getActivity(), "userId");

        mTvEmptyMsg.setText("您暂未制作VR全景，快去拍摄吧！");

        initViews();

        // initViews has already created houseList and the adapter, which this request's success
        // callback fills.
        loadVRList();

        return view;
    }

    /**
     * Posts userId and city; on ret == 1 it replaces the rows, then either starts the queued
     * uploads or flags rows that still have stored photos to send, and shows the empty view when
     * no rows come back.
     */
    private void loadVRList() {
        ParamUtils params = ParamUtils.getInstance()
                .setURL("fcb/vr/getVrList.do")
                .setParam("userId", userId)
                .setParam("city", cityId);
        ApiRequests.postParam(getActivity(), params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                mProgressbar.setVisibility(View.GONE);
                mSmartRefreshLayout.finishRefresh();

                BaseParser baseParser = JsonUtils.getBaseParser(response);
                if (baseParser.getRet() == 1) {
                    Gson gson = new Gson();
                    List<VRHouseData> newHouseList = gson.fromJson(baseParser.getData(), new TypeToken<List<VRHouseData>>() {
                    }.getType());

                    // Clear plus addAll keeps the adapter's reference valid.
                    houseList.clear();
                    houseList.addAll(newHouseList);
                    adapter.notifyDataSetChanged();

                    // A reload that fails or returns ret != 1 leaves the flag set, so the next
                    // successful reload still starts the queued uploads.
                    if (isUploadRefreshPending) {
                        resumePendingUploads();
                        isUploadRefreshPending = false;
                    } else {
                        // Example: a stored source with vrId 7 and isNeedUpload true, and a row
                        // with vrId 7, gives that row uploadFailed = true; sources with no
                        // matching row change nothing.
                        List<VRHouseLocalInfoData> uploadSource = VRHouseLocalStore.getUploadSources();
                        if (uploadSource != null) {
                            for (int i = 0; i < uploadSource.size(); i++) {
                                VRHouseLocalInfoData localInfoData = uploadSource.get(i);
                                if (localInfoData.isNeedUpload()) {
                                    int vrId = localInfoData.getVrId();
                                    for (int j = 0; j < houseList.size(); j++) {
                                        VRHouseData vrData = houseList.get(j);
                                        if (vrData.getVrId() == vrId) {
                                            vrData.setUploadFailed(true);
                                        }
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    // Evaluated after both branches, so it reflects the freshly loaded rows.
                    if (houseList.size() == 0) {
                        mLLEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mLLEmptyView.setVisibility(View.GONE);
                    }

                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                // Only the pull-to-refresh header is stopped here; the progress bar is hidden only
                // on a successful response.
                mSmartRefreshLayout.finishRefresh();
            }
        });
    }

    // 为已收到的本地数据开始上传
    private void resumePendingUploads() {
        // Each queued localInfoList entry is matched to the row with the same vrId and its upload
        // started; entries with no matching row are skipped and stay queued. The store's sources
        // are only checked for null here.
        List<VRHouseLocalInfoData> uploadSource = VRHouseLocalStore.getUploadSources();
        if (uploadSource != null) {
            for (int i = 0; i < localInfoList.size(); i++) {
                VRHouseLocalInfoData localInfoData = localInfoList.get(i);
                int vrId = localInfoData.getVrId();

                for (int j = 0; j < houseList.size(); j++) {
                    VRHouseData vrData = houseList.get(j);
                    if (vrData.getVrId() == vrId) {
                        // Only the first row with that vrId is uploaded.
                        uploadVRPhotos(vrData, localInfoData);
                        break;
                    }
                }
            }
        }
    }

    // 上传
    private void uploadVRPhotos(final VRHouseData vrData, VRHouseLocalInfoData localData) {
        // Resets the row to zero progress and marks it uploading before any request is sent, so
        // the adapter shows the upload right away.
        adapter.startProgressTimer();
        vrData.setProgressCount(0);
        vrData.setUploading(true);
        adapter.notifyDataSetChanged();

        // 记录VRID, 上传总数量, 已上传数量
        // 上传数量与已上传数量一致时, 完成回调, 整个VR合成完毕
        final int vrId = localData.getVrId();
        List<VRHouseLocalSubData> vrSubLocalDataList = localData.getSubDataList(); // 当前上传的数据
        // Both entries are overwritten for this vrId, so a retry restarts counting from zero.
        // Example: 3 photos give total 3 and uploaded 0, and the third success makes them equal.
        uploadTotalCounts.put(vrId, vrSubLocalDataList.size());
        uploadedCounts.put(vrId, 0);

        Log.d("fsy", "开始上传");
        // All photo requests are sent at once without waiting, so responses can arrive in any
        // order and all counting happens in the callbacks.
        for (int i = 0; i < vrSubLocalDataList.size(); i++) {
            final VRHouseLocalSubData subData = vrSubLocalDataList.get(i);
            ParamUtils params = ParamUtils.getInstance()
                    .setURL("fcb/vr/uploadVrPhoto.do")
                    .setParam("vrId", vrId)
                    .setParam("vrPicSortId", subData.getPicSort().getVrPicSortId())
                    .setParam("vrPicSort", subData.getPicSort().getVrPicSort())
                    .setParam("city", cityId);
            ApiRequests.uploadFileWithLog(getActivity(), params, new File(subData.getPhotoPath()),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(Context context, String response) {
                            BaseParser baseParser = JsonUtils.getBaseParser(response);
                            if (baseParser.getRet() == 1) {
                                // A positive statusCode counts as success; zero or below takes the
                                // failure branch further down.
                                VRFileuploadRes vrFileuploadRes = JsonUtils.getBean(baseParser.getData(), VRFileuploadRes.class);
                                Log.d("fsy", "上传成功 --- " + vrFileuploadRes.getStatusCode());
                                if (vrFileuploadRes.getStatusCode() > 0) {

                                    Log.d("fsy", "onSuccess: " + vrFileuploadRes.getVrId());

                                    // This vrId comes from the server response and shadows the
                                    // captured one; the maps are looked up by the response's id.
                                    int vrId = vrFileuploadRes.getVrId();
                                    // A VR that already failed on another photo is no longer counted.
                                    if (!uploadedCounts.containsKey(vrId)) {
                                        return;
                                    }
                                    int uploadedCount = uploadedCounts.get(vrId);
                                    uploadedCount += 1;
                                    uploadedCounts.put(vrId, uploadedCount);

                                    int i = uploadTotalCounts.get(vrId);
                                    // Example: with total 3, the responses raise uploaded to 1, 2,
                                    // then 3, and only the third one runs this block.
                                    if (i == uploadedCount) {
                                        // The store cleanup and row update run only when the
                                        // response id matches the row this call started; the map
                                        // cleanup below runs either way.
                                        if (vrData.getVrId() == vrId) {
                                            VRHouseLocalStore.removeLocalByVrId(vrId);
                                            VRHouseLocalStore.removeUploadSource(vrId);

                                            vrData.setUploading(false);
                                            vrData.setUploadFailed(false);
                                            adapter.notifyDataSetChanged();
                                        }
                                        // 上传完后清除无用数据
                                        uploadedCounts.remove(vrId);
                                        uploadTotalCounts.remove(vrId);
                                        removeLocalInfo(vrId);

                                        // Posted only once no VR is still tracked; this fragment
                                        // receives "refresh_vr_house_list" itself and reloads the
                                        // list.
                                        if (uploadTotalCounts.size() == 0) {
                                            EventBus.getDefault().post("refresh_vr_house_list");
                                            EventBus.getDefault().post("refresh_vr_album");
                                        }
                                    }
                                } else { // 统一到上传失败
                                    // Dropping the tracking entries makes the remaining photos of
                                    // this VR return early at the containsKey check, so one bad
                                    // photo fails the whole VR.
                                    int vrId = vrFileuploadRes.getVrId();
                                    uploadTotalCounts.remove(vrId);
                                    uploadedCounts.remove(vrId);
                                    removeLocalInfo(vrId);

                                    // 设置对应 上传失败
                                    for (int i = 0; i < houseList.size(); i++) {
                                        VRHouseData vrHouseData = houseList.get(i);
                                        if (vrHouseData.getVrId() == vrId) {
                                            vrHouseData.setUploading(false);
                                            vrHouseData.setUploadFailed(true);
                                            VRHouseLocalStore.markUploadFailed(vrId);
                                        }
                                    }
                                    // Passes the failed vrId to the adapter after the rows with
                                    // that id are flagged.
                                    adapter.addPendingId(vrId);
                                }
                            } else {
                                // ret != 1 flags the row captured by this call rather than one
                                // looked up by a response id.
                                vrData.setUploading(false);
                                vrData.setUploadFailed(true);
                                adapter.notifyDataSetChanged();

                                removeLocalInfo(vrId); // 上传出错时，清掉对应id
                                VRHouseLocalStore.markUploadFailed(vrData.getVrId());
                            }
                        }

                        @Override
                        public void onFailure(Context context, Throwable error) {
                            // A request failure flags the captured row and drops its tracking by
                            // the captured vrId, so later successes for this VR are ignored.
                            vrData.setUploading(false);
                            vrData.setUploadFailed(true);
                            adapter.notifyDataSetChanged();

                            // 上传失败后清除无用数据
                            uploadTotalCounts.remove(vrId);
                            uploadedCounts.remove(vrId);
                            removeLocalInfo(vrId);
                            VRHouseLocalStore.markUploadFailed(vrData.getVrId());
                        }
                    });
        }
    }

    /**
     * Creates houseList before the adapter that wraps it; loadVRList's callback needs both, so
     * this must run before the first load.
     */
    private void initViews() {
        houseList = new ArrayList<>();

        adapter = new VRHouseAdapter(getActivity(), houseList);
        mRvVRHouseList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The cast works only while the RecyclerView keeps an animator of type SimpleItemAnimator,
        // as its default animator is.
        RecyclerView.ItemAnimator animator = mRvVRHouseList.getItemAnimator();
        // 关闭局部刷新动画效果
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);

        mRvVRHouseList.setAdapter(adapter);

        // Only pull-to-refresh is used; each pull reloads the whole list.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeResources(R.color.green));
        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadVRList();
            }
        });

        adapter.setListener(new VRHouseAdapter.OnHouseActionListener() {
            @Override
            public void onHouseClick(int position, VRHouseData data) {
                Intent intent = new Intent(getActivity(), PanoramaHouseActivity.class);
                intent.putExtra("extra_panorama_house_title", data.getTitle());
                intent.putExtra("extra_panorama_url", data.getVrUrl());
                intent.putExtra("extra_house_share_data", data.getShare());
                startActivity(intent);
            }

            @Override
            public void onCheckHouse(int position, VRHouseData data) {
                Intent intent = new Intent(getActivity(), SecondDetailActivity.class);
                intent.putExtra("saleId", data.getNumberId());
                intent.putExtra("extra_is_show_action_view", false);
                startActivity(intent);
            }

            @Override
            public void onCopyLink(String link) {
                copyToClipboard(link);
                ToastUtils.showShort("已复制链接");
            }

            @Override
            public void onBindHouse(int position, VRHouseData data) {
                Intent intent = new Intent(getActivity(), VRHouseBindActivity.class);
                intent.putExtra("extra_vr_id", data.getVrId());
                startActivity(intent);
            }

            @Override
            public void onDeleteHouse(int position, VRHouseData data) {
                // Deletion runs only from the positive button, with the position the adapter
                // reported.
                MaterialDialogHelper.with(getActivity())
                        .setTitle("删除当前VR？")
                        .setPositiveCallback(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                                deleteVR(position, data);
                            }
                        })
                        .setNegativeCallback(new MaterialDialogHelper.ButtonCallback() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
            }

            @Override
            public void onReUpload(int position, final VRHouseData houseData) {
                // On mobile data the user can open Wi-Fi settings or retry anyway; on other
                // networks a connection reported by WifiHelper.isOneXWifiConnected blocks the
                // retry with a toast.
                if (NetworkUtils.isMobileData()) {
                    MaterialDialogHelper.with(getActivity())
                            .setPositiveText("切换网络")
                            .setNegativeText("用4G合成")
                            .setContent("您当前网络状态为非 Wi-Fi，建议切换到无线网络环境下再合成VR")
                            .setPositiveCallback(new MaterialDialogHelper.ButtonCallback() {
                                @Override
                                public void onClick(DialogInterface dialog) {
                                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeCallback(new MaterialDialogHelper.ButtonCallback() {
                                @Override
                                public void onClick(DialogInterface dialog) {
                                    retryUpload(houseData);
                                }
                            })
                            .build()
                            .show();
                } else {
                    if (WifiHelper.isOneXWifiConnected()) {
                        ToastUtils.showShort("请先断开与相机的 Wi-Fi 连接");
                    } else {
                        retryUpload(houseData);
                    }
                }
            }

        });
    }

    // 重新上传
    private void retryUpload(VRHouseData vrData) {
        // Clears the failed state on the row and in the store, then uploads the first stored
        // source with the same vrId; if none matches, the row loses its failed flag and nothing is
        // uploaded.
        int vrId = vrData.getVrId();
        vrData.setUploadFailed(false);
        VRHouseLocalStore.clearUpdateFailed(vrId);

        List<VRHouseLocalInfoData> uploadSources = VRHouseLocalStore.getUploadSources();
        if (uploadSources != null) {
            for (int i = 0, size = uploadSources.size(); i < size; i++) {
                VRHouseLocalInfoData localInfoData = uploadSources.get(i);
                int localId = localInfoData.getVrId();
                if (localId == vrId) {
                    uploadVRPhotos(vrData, localInfoData);
                    break;
                }
            }
        }
    }

    // 删除已处理上传的id值
    private void removeLocalInfo(int vrId) {
        // The loop stops at the first removal, which avoids skipping the element shifted into
        // index i; later entries with the same vrId stay.
        if (localInfoList != null) {
            for (int i = 0; i < localInfoList.size(); i++) {
                VRHouseLocalInfoData localInfo = localInfoList.get(i);
                if (localInfo.getVrId() == vrId) {
                    localInfoList.remove(i);
                    break;
                }
            }
        }
    }

    // 删除VR
    private void deleteVR(final int position, final VRHouseData houseData) {
        // The row is removed only when ret == 1 and the returned flag is 1; otherwise the list is
        // left as it was.
        ParamUtils params = ParamUtils.getInstance()
                .setURL("fcb/vr/deleteVr.do")
                .setParam("vrId", houseData.getVrId());
        ApiRequests.postParam(getActivity(), params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String response) {
                mSmartRefreshLayout.finishLoadMore();

                BaseParser baseParser = JsonUtils.getBaseParser(response);
                if (baseParser.getRet() == 1) {
                    FlagData flagData = JsonUtils.getBean(baseParser.getData(), FlagData.class);
                    if (flagData != null && flagData.getFlag() == 1) {
                        ToastUtils.showShort(flagData.getMsg());

                        houseList.remove(houseData);
                        // Removal is by object, but the notifications use the adapter's position,
                        // so it must still match the row. Example: 5 rows, delete at 1, leaves 4,
                        // and positions 1 to 4 are rebound so their positions update.
                        adapter.notifyItemRemoved(position);
                        adapter.notifyItemRangeChanged(position, houseList.size());
                    }
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    private void copyToClipboard(String text) {
        // getActivity is used without a null check, so this only works while the fragment is
        // attached.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("vrLink", text);
        clipboard.setPrimaryClip(clip);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventVRData(VRHouseLocalInfoData localInfoData) {
        // Only queues the data; its upload starts after a "refresh_upload_vr" event leads to a
        // successful reload.
        if (localInfoData != null) {
            localInfoList.add(localInfoData);
            VRHouseLocalStore.removeLocalByVrId(localInfoData.getVrId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusReceiver(String code) {
        // Only these two codes are handled; other strings posted on the bus are ignored here.
        if (code.equals("refresh_vr_house_list")) {
            loadVRList();
        } else if (code.equals("refresh_upload_vr")) {
            isUploadRefreshPending = true;
            loadVRList();
        }
    }

    public static VRHouseFragment newInstance() {
        return new VRHouseFragment();
    }

    @Override
    public void onDestroy() {
        // Unbinds the views, stops receiving events and stops the adapter's progress timer before
        // the superclass teardown.
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            adapter.stopProgressTimer();
        }
        super.onDestroy();
    }

    /**
     * Counts VRs whose upload is still tracked. A VR leaves the count when it completes or fails.
     */
    public int getPendingUploadCount() {
        return uploadTotalCounts.size();
    }
}
