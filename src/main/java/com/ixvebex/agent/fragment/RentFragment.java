/*
 * Shows the agent's rental listings in a pull-to-refresh list, filtered by the choices made in
 * ConditionView and split by listing state (houseType). Every filter callback stores its value in
 * a field and calls reload. reload resets to page 1 and sets refreshing, so loadRentList replaces
 * the list instead of appending to it; load-more calls loadRentList directly to append the next
 * page. Each response also carries agency counts for the count bar, and after a refresh the rows
 * are matched against the user's locally stored video upload records. EventBus events and a local
 * broadcast update single rows, upload progress and counts, or start a new reload without the
 * loading dialog.
 */
package com.ixvebex.agent.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.base.lib.helper.notice.MaterialDialogHelper;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.RentDetailActivity;
import com.ixvebex.agent.activity.RentHouseActivity;
import com.ixvebex.agent.activity.RentOfficePublishActivity;
import com.ixvebex.agent.activity.RentOtherPublishActivity;
import com.ixvebex.agent.activity.RentShopPublishActivity;
import com.ixvebex.agent.adapter.RentHouseNewAdapter;
import com.ixvebex.agent.bean.AgencyStat;
import com.ixvebex.agent.bean.VideoUploadInfo;
import com.ixvebex.agent.bean.eventbusdata.RefreshHouseListItemData;
import com.ixvebex.agent.bean.rent.RentHouse;
import com.ixvebex.agent.bean.rent.RentHouseList;
import com.ixvebex.agent.constant.BroadcastHelper;
import com.ixvebex.agent.database.GreenDaoManager;
import com.ixvebex.agent.greendao.VideoUploadInfoDao;
import com.ixvebex.agent.listener.TextListener;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.task.VideoUploadTask;
import com.ixvebex.agent.upload.UploadQueue;
import com.ixvebex.agent.util.DialogUtils;
import com.ixvebex.agent.util.ImageHelper;
import com.ixvebex.agent.widget.ActionView;
import com.ixvebex.agent.widget.ConditionView;
import com.ixvebex.agent.widget.IssuePopupWindow;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 出租房源列表
 */
public class RentFragment extends BaseFragment implements ConditionView.ConditionListener {


    /**
     * Filter bar whose selections arrive through the ConditionListener callbacks below, because
     * this fragment registers itself as the listener.
     */
    @BindView(R.id.cv_second)
    ConditionView cvHouse;
    @BindView(R.id.fragment_second_rent_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.txt_left_hurry_plain)
    TextView mTv_HurryPlain;
    @BindView(R.id.fragment_second_rent_recycler_view_list)
    RecyclerView mRV_List;

    /**
     * Last parsed page response. houseList is the same list object the adapter was built with, and
     * every event handler changes it in place before notifying the adapter.
     */
    private RentHouseList rentHouseList;
    private List<RentHouse> houseList;
    private Unbinder unbinder;
    private RentHouseNewAdapter adapter;

    @BindView(R.id.rlay_count)
    RelativeLayout rlayCount;
    /**
     * Last non-null stats from the server. refreshCounts reads the limits from it and hides the
     * count bar while it is null.
     */
    private AgencyStat agencyStat;
    @BindView(R.id.view_top_bar)
    RelativeLayout topBarView;
    @BindView(R.id.txt_title_name)
    TextView txtTitle;
    @BindView(R.id.txt_all)
    TextView txtAll;
    @BindView(R.id.txt_add)
    TextView txtAdd;
    @BindView(R.id.txt_search)
    TextView txtSearch;
    @BindView(R.id.txt_state)
    TextView txtState;
    @BindView(R.id.txt_state_count)
    TextView txtStateCount;
    @BindView(R.id.txt_recommend)
    TextView txtRecommend;
    @BindView(R.id.txt_recommend_plain)
    TextView txtRecommendPlain;
    @BindView(R.id.txt_left_hurry)
    TextView txtLeftHurry;
    @BindView(R.id.av_house)
    ActionView avHouse;

    /**
     * Counters copied from the stats by updateStat. onRefreshListItem then adjusts them locally,
     * so the count bar changes without a new request.
     */
    private int notEffectCount;                         //待上架
    private int effectCount;                            //已上架
    private int expiredCount;                           //回收站
    private int urgentCount;                            //急租数
    private int todayUpdateCount;                       //今日刷新数
    private int lawsuitCount;                           //涉诉

    /**
     * Listing state sent as the "type" parameter. updateStat maps 1 to ADDED, 0 to WAIT, 2 to
     * TRASH and any other value to COMPLAIN; the default 1 matches the ADDED state set in
     * adjustTopBarPadding.
     */
    private int houseType = 1;
    private int houseSort = 0;
    /**
     * Filter values sent to the server exactly as stored. resetFilters restores these same
     * defaults but leaves houseType unchanged.
     */
    private String areaId = "";
    private String houseUseId = "0";
    private String roomId = "";
    private String buildAreaLow = "0";
    private String buildAreaHigh = "0";
    private String priceLow = "0";
    private String priceHigh = "0";
    private String keyword = "";
    private String userOrder = "0";
    private String sort = "0";

    /**
     * Next page to request. It advances only after a successful response and goes back to 1 in
     * reload.
     */
    private int page = 1;
    /**
     * When true, the next successful response replaces houseList and runs the video sync. It is
     * cleared only by that response, so a failed request leaves it set for the retry.
     */
    private boolean refreshing = false;

    private boolean uploading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime and matched by unregister in onDestroy. The
        // subscribers below all run on the main thread, so they may touch views and houseList
        // directly.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_second, container, false);
        // Binding must come before the two setup calls, because both of them use bound views.
        unbinder = ButterKnife.bind(this, view);
        adjustTopBarPadding();
        adjustStatusBar();
        return view;
    }


    /**
     * 初始化界面并加载列表
     */
    private void adjustTopBarPadding() {
        // Called from onCreateView once the views are bound. It configures the filter bar and
        // ActionView, builds the list and sends the first request.
        txtTitle.setText("");
        mTv_HurryPlain.setText("");

        cvHouse.setHouse(ConditionView.HouseType.RENT);
        cvHouse.setOnConditionListener(this);

        // Starts in ADDED to match the default houseType of 1. updateStat sets the state again
        // from houseType after every response.
        avHouse.setHouseType(ActionView.HouseType.RENT)
                .setPageType(ActionView.PageType.LIST)
                .setActionState(ActionView.ActionState.ADDED);

        LocalDataUtils dataUtils = LocalDataUtils.getInstance(UserInfo.class);
        String area = dataUtils.getString(getActivity(), "houseCommendName");
        // Concatenating with an empty string turns whatever value is stored under
        // "houseCommendName" into text for the label.
        txtRecommendPlain.setText(area + "");

        initRecycler();

        // Set so the first response fills the empty list and also runs syncVideoUploads.
        refreshing = true;
        loadRentList();
    }


    private void initRecycler() {
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeResources(R.color.green));
        // The adapter receives this same list, which is why later code can change houseList and
        // then just call notifyDataSetChanged.
        houseList = new ArrayList<>();
        adapter = new RentHouseNewAdapter(getActivity(), houseList);
        mRV_List.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.view_recycler_view_line));
        mRV_List.addItemDecoration(divider);
        mRV_List.setAdapter(adapter);

        adapter.setOnItemClickListener(new RentHouseNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The clicked position indexes houseList directly, so the adapter must show the
                // rows in houseList's order.
                RentHouse house = houseList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("title", house.getFloor());
                bundle.putInt("leaseId", house.getLeaseId());
                // The state passed to the detail screen comes from the current ActionView state:
                // ADDED gives 1, WAIT gives 2, TRASH gives 3 and anything else gives 4.
                if (avHouse.getActionState() == ActionView.ActionState.ADDED) {
                    bundle.putInt("state", 1);
                } else if (avHouse.getActionState() == ActionView.ActionState.WAIT) {
                    bundle.putInt("state", 2);
                } else if (avHouse.getActionState() == ActionView.ActionState.TRASH) {
                    bundle.putInt("state", 3);
                }else {
                    bundle.putInt("state", 4);
                }
                bundle.putInt("term", house.getTerm());
                bundle.putInt("houseSort", house.getHouseSort());
                openActivity(RentDetailActivity.class, bundle);
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Passing an argument marks this as an automatic refresh, so reload skips the
                // loading dialog and the pull header serves as the indicator.
                reload(true);
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Load-more bypasses reload, so page and refreshing stay as they are and the
                // response is appended to the current rows.
                loadRentList();
            }

        });
    }


    /**
     * 恢复筛选状态
     */
    private void resetFilters() {
        // Only filter and sort fields are reset here. houseType is left alone, so the selected
        // listing state survives the "all" button and is cleared separately in onStateSelected.
        areaId = "";
        houseUseId = "0";
        roomId = "";
        buildAreaLow = "0";
        buildAreaHigh = "0";
        priceLow = "0";
        priceHigh = "0";
        keyword = "";

        houseSort = 0;
        userOrder = "0";
        sort = "0";
    }

    private void loadRentList() {
        // Each request sends every filter field plus the user id and city from local storage. page
        // is the current value and is advanced only in onSuccess.
        final LocalDataUtils dataUtils = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils paramUtils = ParamUtils.getInstance()
                .setURL("fcb/rent/rentList.do")
                .setParam("userId", dataUtils.getInt(getActivity(), "userId"))
                .setParam("city", dataUtils.getInt(getActivity(), "city"))
                .setParam("page", page)
                .setParam("type", houseType)
                .setParam("areaId", areaId)
                .setParam("keyword", keyword)
                .setParam("houseUseId", houseUseId)
                .setParam("roomId", roomId)
                .setParam("buildAreaLow", buildAreaLow)
                .setParam("buildAreaHigh", buildAreaHigh)
                .setParam("houseSort", houseSort)
                .setParam("priceLow", priceLow)
                .setParam("priceHigh", priceHigh)
                .setParam("userOrder", userOrder)
                .setParam("sort", sort);
        ApiRequests.postParam(getActivity(), paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String result) {
                BaseParser parser = JsonUtils.getBaseParser(result);
                // Both indicators are finished whichever gesture started the request, because the
                // same method serves refresh and load-more.
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                if (parser != null) {
                    if (parser.getRet() == 1) {
                        // Only a refresh clears the rows. For example, a reload loads page 1 into
                        // an emptied list, and a later load-more appends page 2 after it.
                        if(RentFragment.this.refreshing){
                            houseList.clear();
                        }
                        rentHouseList = JsonUtils.getBean(parser.getData(), RentHouseList.class);

                        // Stats are taken from every page, including load-more pages, so the count
                        // bar reflects the latest response.
                        updateStat(rentHouseList.getAgencyStat());

                        houseList.addAll(rentHouseList.getList());

                        // The action bar is shown only when at least one row is listed.
                        if(houseList.size() > 0){
                            avHouse.setVisibility(View.VISIBLE);
                        } else {
                            avHouse.setVisibility(View.GONE);
                        }

                        adapter.setHouses(houseList);
                        // When the page just loaded is the last page, load-more is turned off
                        // until reload turns it on again. For example, with a pageCount of 3,
                        // loading page 3 disables load-more and page becomes 4.
                        if (rentHouseList.getPage().getPageCount() == page) {
                            mSmartRefreshLayout.setEnableRefresh(true);
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        }
                        page++;

                        // The video sync runs only for refresh responses and after the rows are
                        // filled, so the failure flags land on the rows now shown.
                        if(refreshing){
                            syncVideoUploads();

                            refreshing = false;
                        }
                    } else {
                        ToastUtils.showShort(parser.getMsg());
                    }
                } else {
                    ToastUtils.showShort("");
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                // page and refreshing are left unchanged on failure, so the next attempt requests
                // the same page.
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                ToastUtils.showShort("");
            }
        });
    }


    /**
     * Copies the server counts into the local counters for refreshCounts and sets the ActionView
     * state from houseType. Null stats hide the count bar, and the counters keep their previous
     * values.
     */
    private void updateStat(AgencyStat agencyStat) {
        if (agencyStat != null) {
            this.agencyStat = agencyStat;

            rlayCount.setVisibility(View.VISIBLE);
            effectCount = agencyStat.getLeaseTotalEffect();
            notEffectCount = agencyStat.getLeaseTotalNotEffect();
            expiredCount = agencyStat.getLeaseTotalExpired();
            lawsuitCount = agencyStat.getLeaseLawsuit();

            todayUpdateCount = agencyStat.getTodayUpdate();
            urgentCount = agencyStat.getUrgent();

            if (houseType == 1) {
                avHouse.setActionState(ActionView.ActionState.ADDED);
                txtState.setText("");
                // The listed state shows used over limit, such as "12/50"; the other states show
                // the plain count.
                txtStateCount.setText(agencyStat.getLeaseTotalEffect() + "/" + agencyStat.getHouseLimit());
            } else if (houseType == 0) {
                avHouse.setActionState(ActionView.ActionState.WAIT);
                txtState.setText("");
                txtStateCount.setText(String.valueOf(agencyStat.getLeaseTotalNotEffect()));
            } else if (houseType == 2) {
                avHouse.setActionState(ActionView.ActionState.TRASH);
                txtState.setText("");
                txtStateCount.setText(String.valueOf(agencyStat.getLeaseTotalExpired()));
            } else {
                avHouse.setActionState(ActionView.ActionState.COMPLAIN);
                txtState.setText("");
                txtStateCount.setText(String.valueOf(agencyStat.getLeaseLawsuit()));
            }

            // Today's refreshes and urgent listings are shown as used over their limits, taken
            // straight from the stats and not from the local counters.
            txtRecommend.setText(agencyStat.getTodayUpdate() + "/" + agencyStat.getUpdateLimit());
            txtLeftHurry.setText(agencyStat.getUrgent() + "/" + agencyStat.getUrgentLimit());

        } else {
            rlayCount.setVisibility(View.GONE);
        }
    }


    /**
     * 同步视频信息
     */
    private void syncVideoUploads(){
        // For each upload record stored for this user: if the video file still exists and
        // UploadQueue holds no task for that house, the matching row is flagged as a failed
        // upload. If the file is gone, its queued task and its record are removed.
        int userId = LocalDataUtils.getInstance(UserInfo.class).getInt(getActivity(), "userId");
        VideoUploadInfoDao uploadInfoDao = GreenDaoManager.getInstance().getDaoSession(getActivity()).getVideoUploadInfoDao();
        List<VideoUploadInfo> list = uploadInfoDao.queryBuilder().where(
                VideoUploadInfoDao.Properties.UserId.eq(userId)).list();
        if(list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                VideoUploadInfo uploadInfo = list.get(i);
                String path = uploadInfo.getVideoFilePath();
                File file = new File(path);
                if (file.exists()) {
                    // A house that still has a task in the queue keeps its flag unchanged, since
                    // its progress arrives through onMessageEvent.
                    HashMap<Integer, VideoUploadTask> map = UploadQueue.getInstance().getTasks();
                    for (int j = 0; j < houseList.size(); j++) {
                        if (houseList != null && houseList.size() > 0) {
                            RentHouse house = houseList.get(j);
                            if (house.getLeaseId() == uploadInfo.getHouseId()) {
                                if (map.get(uploadInfo.getHouseId()) == null) {
                                    house.setFailedVideoUpload(true);
                                    break;
                                }
                            }
                        }
                    }

                    // Runs once for every record whose file still exists, whether or not a row
                    // matched.
                    adapter.notifyDataSetChanged();
                } else {
                    // A record whose file no longer exists cannot be uploaded again, so both the
                    // queue entry and the database row are dropped.
                    UploadQueue.getInstance().removeTask(uploadInfo.getHouseId());
                    uploadInfoDao.delete(uploadInfo);
                }
            }
        }
    }

    @OnClick({R.id.txt_all, R.id.txt_search, R.id.txt_add})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_all:
                // Clears the stored filters and the filter bar's own selection, then reloads with
                // the loading dialog.
                resetFilters();
                cvHouse.reset();
                reload();
                break;
            case R.id.txt_search:
                DialogUtils.showSearchDialog(getActivity(), "小区/编号/自定义编号", new TextListener() {
                    @Override
                    public void onText(String text) {
                        // The keyword stays active for later reloads until resetFilters clears it.
                        keyword = text;
                        reload();
                    }
                });
                break;
            case R.id.txt_add:
                String firstTime = LocalDataUtils.getInstance(UserInfo.class).getString(getActivity(), "FirstTime");
                // "FirstTime" holds the milliseconds of the last successful account update, and an
                // empty value counts as 0, so the first tap always updates. After more than one
                // hour (3,600,000 ms) the account is fetched again before the menu opens;
                // otherwise the cached status is used.
                long millisFirst = Long.parseLong(TextUtils.isEmpty(firstTime) ? "0" : firstTime);
                long millisNow = System.currentTimeMillis();
                if (millisNow - millisFirst > 60 * 60 * 1000) {
                    updateAccount();
                } else{
                    showPublishMenu();
                }
                break;
        }
    }

    /**
     * 刷新数据
     *
     */
    public void reload(boolean ... isAutoRefresh) {
        // Only the number of arguments is checked: any argument suppresses the loading dialog.
        // Paging restarts at 1, both gestures are enabled again, and any selection in the adapter
        // is cleared.
        avHouse.setHurryState(-1);

        page = 1;
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setEnableRefresh(true);
        adapter.clearSelection();
        refreshing = true;
        if(isAutoRefresh.length == 0) {
            LoadingDialogHelper.getInstance().show(getActivity());
        }
        loadRentList();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoUploadInfo uploadInfo){
        if(uploadInfo != null) {
            uploading = true;
            if (uploadInfo.isNoUploadAccess()) {
                uploading = false;
                String content = uploadInfo.getTipMessage();
                MaterialDialogHelper.with(getActivity())
                        .setTitle("")
                        .setContent(content)
                        .setCallback(null)
                        .build()
                        .show();
                reload(true);
            } else {
                int houseId = uploadInfo.getHouseId();
                if (uploadInfo.isSucceed()) {
                    uploading = false;
                    // A success event clears the failure flag on every row, not only on the row
                    // for the event's house.
                    for (int i = 0; i < houseList.size(); i++) {
                        RentHouse house = houseList.get(i);
                        if (house.isFailedVideoUpload()) {
                            house.setFailedVideoUpload(false);
                        }
                    }

                    adapter.setHouses(houseList);
                }else if (uploadInfo.isFailed()){
                    // The row in houseList gets false, while its clone below gets true, so the
                    // list passed to the adapter differs from houseList in this flag for that
                    // house.
                    for (int i = 0; i < houseList.size(); i++) {
                        RentHouse house = houseList.get(i);
                        if(house.getLeaseId() == houseId){
                            house.setFailedVideoUpload(false);
                            break;
                        }
                    }


                    List<RentHouse> houses = new ArrayList<>();

                    for (int i = 0; i < houseList.size(); i++) {
                        try {
                            // Cloning gives the adapter row objects separate from houseList. A row
                            // whose clone throws is left out of the copy.
                            RentHouse houseNew = (RentHouse) houseList.get(i).clone();
                            houses.add(houseNew);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }

                    for(int i = 0; i < houses.size(); i++){
                        RentHouse house = houses.get(i);
                        if(house.getLeaseId() == houseId){
                            house.setFailedVideoUpload(true);
                            break;
                        }
                    }

                    uploading = false;

                    adapter.updateHouses(houses);
                }else {
                    List<RentHouse> houses = new ArrayList<>();

                    for (int i = 0; i < houseList.size(); i++) {
                        try {
                            RentHouse houseNew = (RentHouse) houseList.get(i).clone();
                            houses.add(houseNew);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }

                    // Only the first row with a matching leaseId is changed in each branch,
                    // because each loop breaks once it finds it.
                    if(uploadInfo.isCancel()){
                        for(int i = 0; i < houses.size(); i++){
                            RentHouse house = houses.get(i);
                            if(house.getLeaseId() == houseId){
                                house.setCancelVideoUpload(true);
                                break;
                            }
                        }
                        uploading = false;
                    } else if(uploadInfo.isFinishCompress()){
                        for(int i = 0; i < houses.size(); i++){
                            RentHouse house = houses.get(i);
                            if(house.getLeaseId() == houseId){
                                house.setUploadVideoCompressed(true);
                                house.setUploadVideoSize(uploadInfo.getUploadedSize());
                                house.setTotalVideoSize(uploadInfo.getTotalSize());
                                break;
                            }
                        }
                    } else{
                        for(int i = 0; i < houses.size(); i++){
                            RentHouse house = houses.get(i);
                            if(house.getLeaseId() == houseId){
                                house.setUploadVideoCompressed(false);
                                house.setUploadVideoCompressPercent(uploadInfo.getCompressPercent());
                                break;
                            }
                        }
                    }
                    adapter.updateHouses(houses);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusReceiver(String action) {
        // Uses the same action constant as the broadcast receiver, so an EventBus string and a
        // broadcast both lead to the same silent reload. A null action would throw here.
        if(action.equals(BroadcastHelper.ACTION_RENT_LIST_REFRESH)) {
            reload(true);
        }
    }


    @Override
    public void onAreaSelected(String areaId) {
        this.areaId = areaId;
        reload();
    }

    @Override
    public void onHouseUseSelected(String houseUseId) {
        this.houseUseId = houseUseId;
        reload();
    }

    @Override
    public void onRoomSelected(String roomId) {
        this.roomId = roomId;
        reload();
    }

    @Override
    public void onHouseAreaSelected(String areaLow, String areaHigh) {
        buildAreaLow = areaLow;
        buildAreaHigh = areaHigh;
        reload();
    }

    @Override
    public void onPriceSelected(String priceLow, String priceHigh) {
        this.priceLow = priceLow;
        this.priceHigh = priceHigh;
        // The bounds are always stored. If either one equals "-0", the reload is skipped and the
        // values take effect at the next reload.
        if(!"-0".equals(priceLow) && !"-0".equals(priceHigh)) {
            reload();
        }
    }

    @Override
    public void onStateSelected(int type) {
        // Switching to another state clears every filter and hides the action bar (INVISIBLE keeps
        // its space) until a response shows it again. Choosing the same state keeps the filters.
        if (this.houseType != type) {
            resetFilters();
            cvHouse.reset();
            avHouse.setVisibility(View.INVISIBLE);
        }
        this.houseType = type;
        reload();
    }

    @Override
    public void onFloorSelected(int floor) {
        this.houseSort = floor;
        reload();
    }

    @Override
    public void onOrderSelected(String orderId) {
        this.userOrder = orderId;
        reload();
    }

    @Override
    public void onSortSelected(String sortId) {
        this.sort = sortId;
        reload();
    }

    /**
     * 更新账号
     */
    private void updateAccount() {
        // On ret 1 it stamps "FirstTime" with the current time, stores status and prompt, and
        // opens the publish menu. Any other result, or a failed request, does nothing, so the menu
        // stays closed.
        final LocalDataUtils dataUtils = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils paramUtils = ParamUtils.getInstance()
                .setURL("fcb/public/updateAccount.do")
                .setParam("userId", dataUtils.getInt(getActivity(), "userId"));
        ApiRequests.postParam(getActivity(), paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String result) {
                BaseParser parser = JsonUtils.getBaseParser(result);
                if (parser != null && parser.getRet() == 1) {
                    dataUtils.putString(getActivity(), "FirstTime", System.currentTimeMillis() + "");
                    UserInfo userInfo = JsonUtils.getBean(parser.getData(), UserInfo.class);
                    dataUtils.putInt(getActivity(), "status", userInfo.getStatus());
                    dataUtils.putString(getActivity(), "prompt", userInfo.getPrompt());
                    showPublishMenu();
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
            }
        });
    }

    /**
     * 显示发布房源菜单列表
     */
    private void showPublishMenu() {
        LocalDataUtils dataUtils = LocalDataUtils.getInstance(UserInfo.class);
        // Only status 1 may publish; any other status shows the stored prompt as a toast.
        if (dataUtils.getInt(getActivity(), "status") == 1) {
            final IssuePopupWindow popup = new IssuePopupWindow(getActivity(), txtAdd);
            popup.init();
            popup.show();
            popup.setListener(new IssuePopupWindow.OnChoiceTypeListener() {
                @Override
                public void onChoiceType(int type) {
                    popup.dismiss();
                    // Menu types 1, 2 and 3 open the house, shop and office publish screens; any
                    // other type opens the other-property screen.
                    if (type == 1) {
                        openActivity(RentHouseActivity.class, null);
                    } else if (type == 2) {
                        openActivity(RentShopPublishActivity.class, null);
                    } else if (type == 3) {
                        openActivity(RentOfficePublishActivity.class, null);
                    } else {
                        openActivity(RentOtherPublishActivity.class, null);
                    }
                }
            });
        } else {
            ToastUtils.showShort(dataUtils.getString(getActivity(), "prompt"));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The receiver is active only while the fragment is resumed. Unregistering in onPause is
        // wrapped so that an exception from it is ignored.
        BroadcastHelper.registerReceiver(getActivity(), refreshReceiver, BroadcastHelper.ACTION_RENT_LIST_REFRESH);
        avHouse.setHurryState(-1);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            BroadcastHelper.unregisterReceiver(getActivity(), refreshReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected boolean shouldAdjustStatusBar() {
        return false;
    }

    /**
     * Every broadcast delivered to this receiver reloads without the loading dialog. Registration
     * limits it to ACTION_RENT_LIST_REFRESH.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reload(true);
        }
    };

    @Override
    public void onDestroy() {
        // Views are unbound in onDestroy, so the bound fields keep their views until the fragment
        // itself is destroyed.
        if (unbinder != null) {
            unbinder.unbind();
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStatusSelected(int type) {
    }

    /**
     * 根据状态栏高度设置顶部栏的高度和padding值
     */
    private void adjustStatusBar() {
        // Falls back to 35 px if the system status bar dimension is not found. The bar height is
        // 53dp converted to pixels plus the status bar height: for example, 159 px from dpToPx
        // plus a 72 px status bar gives 231 px with 72 px of top padding.
        int statusBarHeight = 35;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if(resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        if (topBarView != null) {
            ViewGroup.LayoutParams barParams = topBarView.getLayoutParams();
            // Parameters that are not margin parameters are wrapped, so the same code path sets
            // the height in both cases.
            ViewGroup.MarginLayoutParams barMarginLayoutParams 
                    = (barParams instanceof ViewGroup.MarginLayoutParams) ? (ViewGroup.MarginLayoutParams) barParams 
                    : new ViewGroup.MarginLayoutParams(barParams);
            barMarginLayoutParams.height = (ImageHelper.dpToPx(getActivity(), 53.0F) + statusBarHeight);
            topBarView.setLayoutParams(barMarginLayoutParams);
            // The top padding keeps the bar's content below the status bar while its background
            // extends under it.
            topBarView.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshListItem(RefreshHouseListItemData refreshHouseListItemData) {
        // Two kinds of event. For a list action, each matching row is changed according to the
        // action, the local counters are adjusted and the count bar is redrawn. For an edit, the
        // edited row replaces the old one at the same position.
        String listType = refreshHouseListItemData.getListType();
        if(listType.equals("refresh_house_list_type_rent")){
            List<String> houseIds = refreshHouseListItemData.getHouseIdList();
            for(int i = 0; i < houseIds.size(); i++){
                String houseId = houseIds.get(i);
                for(int j = 0; j < houseList.size(); j++){
                    RentHouse house = houseList.get(j);
                    // Each id string is parsed with Integer.valueOf, which throws
                    // NumberFormatException for non-numeric text; the result is unboxed for the
                    // comparison.
                    if(house.getLeaseId() == Integer.valueOf(houseId)){
                        String action = refreshHouseListItemData.getRefreshAction();
                        switch (action){
                            // "刷新" and "推荐" are handled the same way: the row is marked
                            // recommended, its update time becomes now, and today's refresh count
                            // goes up by one.
                            case "刷新":
                                house.setHouseCommend(1);
                                String date = TimeUtils.millis2String(System.currentTimeMillis());
                                house.setUpdateTimeDate(date);
                                todayUpdateCount += 1;
                                break;
                            case "推荐":
                                house.setHouseCommend(1);
                                String date2 = TimeUtils.millis2String(System.currentTimeMillis());
                                house.setUpdateTimeDate(date2);
                                todayUpdateCount += 1;
                                break;
                            case "急租":
                                house.setTerm(1);
                                urgentCount += 1;
                                break;
                            case "取消急租":
                                house.setTerm(0);
                                urgentCount -= 1;
                                break;
                            case "验真":
                                house.setValidateState(1);
                                break;
                            case "上架":
                                // Rows are removed while the loop walks by index. The break at the
                                // end of this match stops the inner loop right away, so no later
                                // index is read.
                                houseList.remove(house);
                                notEffectCount -= 1;
                                break;
                            case "下架":
                                // Both "下架" and "删除" remove the row and lower the listed and
                                // urgent counters by one each.
                                houseList.remove(house);
                                effectCount -= 1;
                                urgentCount -= 1;
                                break;
                            case "删除":
                                houseList.remove(house);
                                effectCount -= 1;
                                urgentCount -= 1;
                                break;
                            case "编辑":
                                break;
                        }
                        avHouse.setHurryState(-1);

                        // refreshCounts clamps the counter of the current state at zero before
                        // showing it.
                        refreshCounts();

                        // The row's check mark and the adapter selection are both cleared, and the
                        // list is then redrawn in full.
                        house.setChecked(false);
                        adapter.clearSelection();
                        adapter.notifyDataSetChanged();

                        break;
                    }
                }
            }
        } else if(listType.equals("refresh_house_type_edit")) {
            // The event's row object replaces the old one at the same index, so the order is kept;
            // if no row matches, the list is only redrawn.
            RentHouse rentHouse = refreshHouseListItemData.getRentHouse();
            if(rentHouse != null) {
                for (int i = 0; i < houseList.size(); i++) {
                    if (houseList.get(i).getLeaseId() == rentHouse.getLeaseId()) {
                        houseList.remove(i);
                        houseList.add(i, rentHouse);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 更新数量
     */
    private void refreshCounts() {
        // Redraws the count bar from the local counters and uses limits from the last stats. Only
        // the current state's counter is clamped at zero; the refresh and urgent counters are
        // shown as they are.
        if (agencyStat != null) {
            if (houseType == 1) {
                txtState.setText("");
                if(effectCount < 0){
                    effectCount = 0;
                }
                txtStateCount.setText(effectCount + "/" + agencyStat.getHouseLimit());
            } else if (houseType == 0) {
                txtState.setText("");
                if(notEffectCount < 0){
                    notEffectCount = 0;
                }
                txtStateCount.setText(String.valueOf(notEffectCount));
            } else if (houseType == 2) {
                txtState.setText("");
                if(expiredCount < 0){
                    expiredCount = 0;
                }
                txtStateCount.setText(String.valueOf(expiredCount));
            } else {
                txtState.setText("");
                if(lawsuitCount < 0){
                    lawsuitCount = 0;
                }
                txtStateCount.setText(String.valueOf(lawsuitCount));
            }

            txtRecommend.setText(todayUpdateCount + "/" + agencyStat.getUpdateLimit());
            txtLeftHurry.setText(urgentCount + "/" + agencyStat.getUrgentLimit());

        } else {
            rlayCount.setVisibility(View.GONE);
        }
    }
}
