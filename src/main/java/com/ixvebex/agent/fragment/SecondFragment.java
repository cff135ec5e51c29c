/*
 * Shows the logged-in agent's paged list of second-hand sale listings, with filters from a
 * ConditionView, a counter bar and publish shortcuts. loadHouseList posts the current filters and
 * pageIndex to the list endpoint, then either replaces or extends the shared houses list that the
 * adapter also holds. Every filter change, search, pull-down, broadcast or EventBus refresh string
 * goes through refresh(), which resets paging and sets refreshing before loading. EventBus
 * handlers then patch the same list for video upload progress and per-item actions, and adjust
 * local copies of the counters.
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
import com.ixvebex.agent.activity.SecondDetailActivity;
import com.ixvebex.agent.activity.SecondHouseActivity;
import com.ixvebex.agent.activity.SecondOfficePublishActivity;
import com.ixvebex.agent.activity.SecondOtherPublishActivity;
import com.ixvebex.agent.activity.SecondShopPublishActivity;
import com.ixvebex.agent.adapter.SecondHouseNewAdapter;
import com.ixvebex.agent.bean.AgencyStat;
import com.ixvebex.agent.bean.VideoUploadInfo;
import com.ixvebex.agent.bean.eventbusdata.RefreshHouseListItemData;
import com.ixvebex.agent.bean.second.SecondHouse;
import com.ixvebex.agent.bean.second.SecondHouseList;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 二手房 -> 出售
 */
public class SecondFragment extends BaseFragment implements ConditionView.ConditionListener {
    /**
     * Created in onCreateView and released in onDestroy before EventBus is unregistered.
     */
    private Unbinder unbinder;
    @BindView(R.id.fragment_second_rent_recycler_view_list)
    RecyclerView mRV_List;
    @BindView(R.id.fragment_second_rent_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.txt_left_hurry_plain)
    TextView mTv_HurryPlain;

    @BindView(R.id.view_top_bar)
    RelativeLayout topBarView;
    @BindView(R.id.txt_title_name)
    TextView txtTitle;
    @BindView(R.id.txt_recommend)
    TextView txtRecommend;
    @BindView(R.id.txt_recommend_plain)
    TextView txtRecommendPlain;
    @BindView(R.id.txt_state)
    TextView txtState;
    @BindView(R.id.txt_state_count)
    TextView txtStateCount;
    @BindView(R.id.txt_all)
    TextView txtAll;
    @BindView(R.id.txt_search)
    TextView txtSearch;
    @BindView(R.id.txt_add)
    TextView txtAdd;
    @BindView(R.id.cv_second)
    ConditionView cvHouse;
    @BindView(R.id.av_house)
    ActionView avHouse;
    @BindView(R.id.txt_left_hurry)
    TextView txtLeftHurry;
    @BindView(R.id.rlay_count)
    RelativeLayout rlayCount;

    /**
     * Receives the same houses instance in initRecyclerView, so in-place changes to houses need
     * only a notify call.
     */
    private SecondHouseNewAdapter adapter;
    /**
     * The last parsed page response, overwritten on each successful load.
     */
    private SecondHouseList houseList;
    /**
     * Owned by this fragment. Handlers add, remove and replace entries here, and the adapter reads
     * the same list.
     */
    private List<SecondHouse> houses;

    /**
     * effectCount through urgentCount start as server values copied in showAgencyStat, and
     * onRefreshListItem then adjusts them locally until the next load.
     */
    private int effectCount;
    private int notEffectCount;
    private int expiredCount;
    private int todayUpdateCount;
    private int lawsuitCount;
    private int urgentCount;
    /**
     * Taken from the latest list response and forwarded to the detail screen on item click.
     */
    private int sellerValidate;
    /**
     * Keeps the last non-null stat so refreshStatCounts can still read the house, update and
     * urgent limits.
     */
    private AgencyStat agencyStat;
    /**
     * These filter values are sent as request parameters; the constructor and resetFilters give
     * them the same defaults.
     */
    private String areaId;
    private String houseUseId;
    private String roomId;
    private String buildAreaLow;
    private String buildAreaHigh;
    private String priceLow;
    private String priceHigh;
    private String keyword;
    private String userOrder;
    private String sortKey;
    private int rawParam;
    /**
     * Selected list state, sent as "type". 1 maps to ADDED, 0 to WAIT, 2 to TRASH and any other
     * value to COMPLAIN.
     */
    private int houseType = 1;
    private int houseSort = 0;

    /**
     * The next page to request. It starts at 1, is reset to 1 by refresh() and grows by one after
     * each successful response.
     */
    private int pageIndex = 1;

    /**
     * Stored in onAttach so loadHouseList can read userId and city from local storage.
     */
    private Context appContext = null;

    /**
     * While true, the next successful response clears houses before adding, then runs
     * uploadPendingVideos once and sets the flag back to false.
     */
    private boolean refreshing = false; // 是否需要刷新
    /**
     * Set to true when an upload event arrives, and back to false on no-access, success, failure
     * or pause events.
     */
    private boolean videoUploadPending = false; // 视频是否正在上传


    /**
     * Defaults match resetFilters; houseSort and rawParam already start at 0 as int fields.
     */
    public SecondFragment() {
        this.areaId = "";
        this.houseUseId = "0";
        this.roomId = "";
        this.buildAreaLow = "0";
        this.buildAreaHigh = "0";
        this.priceLow = "0";
        this.priceHigh = "0";
        this.keyword = "";

        this.userOrder = "0";
        this.sortKey = "0";
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1、注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_second, container, false);
        // Binding must come first because adjustTopBarPadding3 and initView both touch bound
        // views.
        unbinder = ButterKnife.bind(this, mView);
        adjustTopBarPadding3();
        initView();
        return mView;
    }

    private void initView() {
        txtTitle.setText("");
        mTv_HurryPlain.setText("");

        cvHouse.setOnConditionListener(this);

        // Starts in the ADDED action state, which matches the default houseType of 1.
        avHouse.setHouseType(ActionView.HouseType.SECOND).setPageType(ActionView.PageType.LIST)
                .setActionState(ActionView.ActionState.ADDED);

        LocalDataUtils loaclData = LocalDataUtils.getInstance(UserInfo.class);
        txtRecommendPlain.setText(loaclData.getString(getActivity(), "houseCommendName") + "");

        initRecyclerView();

        // Makes the first response replace the empty list and trigger the local video check; no
        // loading dialog is shown for this first load.
        refreshing = true;
        loadHouseList();
    }

    private void initRecyclerView() {
        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeResources(R.color.green));
        // The adapter receives this same list instance, so later handlers can change it in place.
        houses = new ArrayList<>();
        adapter = new SecondHouseNewAdapter(getActivity(), houses);
        mRV_List.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration line = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        line.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.view_recycler_view_line));
        mRV_List.addItemDecoration(line);

        mRV_List.setAdapter(adapter);
        adapter.setPublishType(houseType);
        // Opens the detail screen with a state code taken from the action view: ADDED gives 1,
        // WAIT gives 2, TRASH gives 3 and anything else gives 4.
        adapter.setOnItemClickListener(new SecondHouseNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SecondHouse house = houses.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("title", house.getFloor());
                bundle.putInt("saleId", house.getSaleId());
                if (avHouse.getActionState() == ActionView.ActionState.ADDED) {
                    bundle.putInt("state", 1);
                } else if (avHouse.getActionState() == ActionView.ActionState.WAIT) {
                    bundle.putInt("state", 2);
                } else if (avHouse.getActionState() == ActionView.ActionState.TRASH) {
                    bundle.putInt("state", 3);
                } else {
                    bundle.putInt("state", 4);
                }
                bundle.putInt("term", house.getTerm());
                bundle.putInt("houseSort", house.getHouseSort());
                bundle.putInt("validateState", house.getValidateState());
                bundle.putInt("sellerValidate", sellerValidate);
                bundle.putInt("type", houseType);
                openActivity(SecondDetailActivity.class, bundle);
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Passing an argument suppresses the loading dialog, since the pull header already
                // shows progress.
                refresh(true);
            }
        });


        // 加载更多
        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // refreshing stays false here, so the next page is appended at the current
                // pageIndex.
                loadHouseList();
            }
        });
    }

    // 恢复默认筛选项
    private void resetFilters() {
        // houseType is left alone, so the selected state tab survives "all" and is only changed
        // through onStateSelected.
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
        rawParam = 0;
        sortKey = "0";
    }

    /**
     * 获取二手房列表
     */
    private void loadHouseList() {
        LocalDataUtils local = LocalDataUtils.getInstance(UserInfo.class);
        // Each filter field goes into the request as it currently stands, and "page" carries
        // pageIndex; a filter change therefore needs refresh() to restart at page 1.
        ParamUtils param = ParamUtils.getInstance().setURL("fcb/second/secondList.do")
                .setParam("userId", local.getInt(appContext, "userId"))
                .setParam("city", local.getInt(appContext, "city"))
                .setParam("page", pageIndex)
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
                .setParam("", rawParam)
                .setParam("sort", sortKey);

        ApiRequests.postParam(getActivity(), param, new ResponseCallback() {

            @Override
            public void onSuccess(Context context, String response) {
                // Dismissed on every response, whether or not refresh() showed the dialog.
                LoadingDialogHelper.getInstance().dismiss();
                BaseParser baseParser = JsonUtils.getBaseParser(response);
                if (baseParser != null) {
                    if (baseParser.getRet() == 1) {
                        // 终止刷新和加载
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        // On a refresh, the old rows are dropped before the new page is added, so
                        // page 1 replaces the list instead of extending it.
                        if (refreshing) {
                            houses.clear();
                        }

                        houseList = JsonUtils.getBean(baseParser.getData(), SecondHouseList.class);
                        // A null stat hides the counter bar; otherwise the counters and their
                        // labels are taken from the response.
                        showAgencyStat(houseList.getAgencyStat());

                        sellerValidate = houseList.getSellerValidate();
                        avHouse.setQualifyState(houseList.getSellerValidate());

                        // 添加数据到列表
                        houses.addAll(houseList.getList());
                        // The action view is shown only while at least one listing is present.
                        if (houses.size() > 0) {
                            avHouse.setVisibility(View.VISIBLE);
                        } else {
                            avHouse.setVisibility(View.GONE);
                        }
                        adapter.setPublishType(houseType);
                        adapter.setHouses(houses);

                        // 加载列表完成之后, 验证是否加载到最后一页
                        if (houseList.getPage().getPageCount() == pageIndex) {
                            // Once the last page is loaded, load-more is turned off until
                            // refresh() re-enables it. For example, with pageCount 3, loading page
                            // 3 disables it and pageIndex then becomes 4.
                            mSmartRefreshLayout.setEnableRefresh(true);
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        }
                        // Advanced only on success, so a failed load-more requests the same page
                        // again.
                        pageIndex++;
                        // The local video check runs only after a refresh, so it only sees
                        // listings that are on the first page.
                        if (refreshing) {
                            // 刷新后检查本地未完成的视频上传
                            uploadPendingVideos();
                            refreshing = false;
                        }
                    } else {
                        ToastUtils.showShort(baseParser.getMsg());
                    }
                } else {
                    ToastUtils.showShort("");
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                // Stops both indicators so the layout can be pulled again; pageIndex and houses
                // are left unchanged.
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                LoadingDialogHelper.getInstance().dismiss();
                ToastUtils.showShort("");
            }
        });
    }

    /**
     * Caches the counters and the stat object, then fills the counter labels for the current
     * houseType.
     */
    private void showAgencyStat(AgencyStat agencyStat) {
        if (agencyStat != null) {
            this.agencyStat = agencyStat;
            rlayCount.setVisibility(View.VISIBLE);

            effectCount = agencyStat.getSaleTotalEffect();
            notEffectCount = agencyStat.getSaleTotalNotEffect();
            expiredCount = agencyStat.getSaleTotalExpired();
            lawsuitCount = agencyStat.getSaleLawsuit();
            todayUpdateCount = agencyStat.getTodayUpdate();
            urgentCount = agencyStat.getUrgent();

            // houseType picks both the action state and the count shown. For example, with 12
            // effective listings and a house limit of 50, state 1 shows "12/50".
            if (houseType == 1) {
                avHouse.setActionState(ActionView.ActionState.ADDED);

                txtState.setText("");
                txtStateCount.setText(agencyStat.getSaleTotalEffect() + "/" + agencyStat.getHouseLimit());
            } else if (houseType == 0) {
                avHouse.setActionState(ActionView.ActionState.WAIT);
                txtState.setText("");
                txtStateCount.setText(String.valueOf(agencyStat.getSaleTotalNotEffect()));
            } else if (houseType == 2) {
                avHouse.setActionState(ActionView.ActionState.TRASH);
                txtState.setText("");
                txtStateCount.setText(String.valueOf(agencyStat.getSaleTotalExpired()));
            } else {
                avHouse.setActionState(ActionView.ActionState.COMPLAIN);
                txtState.setText("");
                txtStateCount.setText(String.valueOf(agencyStat.getSaleLawsuit()));
            }
            // Shown as "used/limit", for example "3/10" for today's updates and urgent listings.
            txtRecommend.setText(agencyStat.getTodayUpdate() + "/" + agencyStat.getUpdateLimit());
            txtLeftHurry.setText(agencyStat.getUrgent() + "/" + agencyStat.getUrgentLimit());

        } else {
            rlayCount.setVisibility(View.GONE);
        }
    }


    @Override
    @OnClick({R.id.txt_search, R.id.txt_all, R.id.txt_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_search:
                // The entered text replaces keyword and reloads from page 1 with the loading
                // dialog.
                DialogUtils.showSearchDialog(getActivity(), "小区/编号/自定义编号", new TextListener() {
                    @Override
                    public void onText(String text) {
                        keyword = text;
                        refresh();
                    }
                });
                break;
            case R.id.txt_all:
                // The condition view and the stored filters are reset together so that the UI and
                // the request parameters stay in step.
                cvHouse.reset();
                resetFilters();
                refresh();
                break;
            case R.id.txt_add:
                LocalDataUtils local = LocalDataUtils.getInstance(UserInfo.class);
                String updateTime = local.getString(getActivity(), "UpdateTime");
                // UpdateTime holds epoch milliseconds as a string; if it is empty, 0 is used, so
                // the account is always refreshed before the first publish.
                long totleTime = !TextUtils.isEmpty(updateTime) == true ? Long.parseLong(updateTime) : 0;
                // If the last account update is more than an hour old (3,600,000 ms), the account
                // is reloaded first and its success opens the menu. For example, an update 30
                // minutes ago opens the menu directly.
                if (System.currentTimeMillis() - totleTime > (60 * 60 * 1000)) {
                    // 1、刷新账户数据
                    updateAccountStatus();
                } else {
                    // 2、显示发布菜单
                    showPublishMenu();
                }
                break;
        }
    }

    /**
     * 显示发布菜单
     */
    private void showPublishMenu() {
        LocalDataUtils local = LocalDataUtils.getInstance(UserInfo.class);
        int status = local.getInt(getActivity(), "status");

        if (status == 1) {
            // 添加菜单
            IssuePopupWindow publishMenu = new IssuePopupWindow(getActivity(), txtAdd);
            publishMenu.init();
            publishMenu.show();
            publishMenu.setListener(new IssuePopupWindow.OnChoiceTypeListener() {

                @Override
                public void onChoiceType(int type) {
                    // The popup is closed before navigating. Type 1 opens SecondHouseActivity, 2
                    // opens the shop publish screen, 3 opens the office screen and any other type
                    // opens the other-publish screen.
                    publishMenu.dismiss();

                    if (type == 1) {
                        openActivity(SecondHouseActivity.class, null);
                    } else if (type == 2) {
                        openActivity(SecondShopPublishActivity.class, null);
                    } else if (type == 3) {
                        openActivity(SecondOfficePublishActivity.class, null);
                    } else {
                        openActivity(SecondOtherPublishActivity.class, null);
                    }
                }
            });
        } else {
            ToastUtils.showShort(local.getString(getActivity(), "prompt"));
        }
    }

    /**
     * Any argument at all suppresses the loading dialog; with no argument, the dialog is shown
     * until loadHouseList dismisses it.
     */
    public void refresh(boolean... isWhat) {
        avHouse.setHurryState(-1);
        pageIndex = 1;
        // Load-more is turned back on because reaching the last page may have disabled it.
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setEnableRefresh(true);
        adapter.clearSelected();
        // Set before loading so that the response replaces the list and triggers the local video
        // check.
        refreshing = true;
        if (isWhat.length == 0) {
            LoadingDialogHelper.getInstance().show(getActivity());
        }
        // 加载数据
        loadHouseList();
    }

    // 本地仍有视频文件且不在上传队列中的房源标记为上传失败，视频文件已不存在的记录则清理掉
    private void uploadPendingVideos() {
        LocalDataUtils local = LocalDataUtils.getInstance(UserInfo.class);
        int userId = local.getInt(getActivity(), "userId");
        // Local upload records are read from the GreenDao table and filtered to the current
        // userId.
        VideoUploadInfoDao dao = GreenDaoManager.getInstance().getDaoSession(getActivity()).getVideoUploadInfoDao();

        List<VideoUploadInfo> videoUploadInfos = dao.queryBuilder()
                .where(VideoUploadInfoDao.Properties.UserId.eq(userId)).list();

        if (videoUploadInfos != null && videoUploadInfos.size() > 0) {
            for (int i = 0; i < videoUploadInfos.size(); i++) {
                VideoUploadInfo videoUploadInfo = videoUploadInfos.get(i);
                String videoFilePath = videoUploadInfo.getVideoFilePath();

                File video = new File(videoFilePath);
                // Only houses on the current list can be flagged, and only when UploadQueue has no
                // task under that house id. A record whose file is gone has its queue task and its
                // database row removed.
                if (video.exists()) {
                    HashMap<Integer, VideoUploadTask> hashMap = UploadQueue.getInstance().getTasks();

                    for (int j = 0; j < houses.size(); j++) {
                        if (houses.get(j).getSaleId() == videoUploadInfo.getHouseId()
                                && hashMap.get(videoUploadInfo.getHouseId()) == null) {
                            houses.get(j).setFailedVideoUpload(true);
                            break;
                        }
                    }
                    // Notified once per record that has an existing file, even when no listing
                    // matched.
                    adapter.notifyDataSetChanged();
                } else {
                    UploadQueue.getInstance().removeTask(videoUploadInfo.getHouseId());
                    dao.delete(videoUploadInfo);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoUploadInfo videoUploadInfo) {
        if (videoUploadInfo == null) {
            return;
        }
        videoUploadPending = true;
        // 1、无上传视频权限
        if (videoUploadInfo.isNoUploadAccess()) {
            videoUploadPending = false;
            String tipMessage = videoUploadInfo.getTipMessage();
            MaterialDialogHelper.with(getActivity()).setTitle("").setMessage(tipMessage)
                    .setOnDialogClickListener((MaterialDialogHelper.OnDialogClickListener) null).build().show();
            silentRefresh();
            return;
        }

        int houseId = videoUploadInfo.getHouseId();
        List<SecondHouse> list = new ArrayList<>();

        // 2、上传视频成功
        if (videoUploadInfo.isSucceed()) {
            videoUploadPending = false;
            for (int i = 0; i < houses.size(); i++) {
                SecondHouse secondHouse = houses.get(i);
                if (secondHouse.isFailedVideoUpload()) {
                    secondHouse.setFailedVideoUpload(false);
                }
            }
            adapter.setHouses(houses);
        }
        // 3、上传视频失败
        else if (videoUploadInfo.isFailed()) {
            // The live entry's failed flag is cleared, while the flag is set on the cloned entry
            // passed to updateHouses, so the two lists differ for this house.
            for (int i = 0; i < houses.size(); i++) {
                SecondHouse secondHouse = houses.get(i);
                if (secondHouse.getSaleId() == houseId) {
                    secondHouse.setFailedVideoUpload(false);
                    break;
                }
            }

            // Any entry whose clone() throws is skipped, so the list handed to the adapter can be
            // shorter than houses.
            for (int i = 0; i < houses.size(); i++) {
                try {
                    list.add(houses.get(i).clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < list.size(); i++) {
                SecondHouse secondHouse = list.get(i);
                if (secondHouse.getSaleId() == houseId) {
                    secondHouse.setFailedVideoUpload(true);
                    break;
                }
            }

            videoUploadPending = false;
            adapter.updateHouses(list);
        }
        // 4、正常上传进度 、暂停、 压缩进度
        else {
            for (int i = 0; i < houses.size(); i++) {
                try {
                    list.add(houses.get(i).clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }

            // 暂停上传
            if (videoUploadInfo.isCancel()) {
                for (int i = 0; i < list.size(); i++) {
                    SecondHouse secondHouse = list.get(i);
                    if (secondHouse.getSaleId() == houseId) {
                        secondHouse.setCancelVideoUpload(true);
                        break;
                    }
                }
                videoUploadPending = false;
            }
            // 压缩完毕
            else if (videoUploadInfo.isFinishCompress()) {
                for (int i = 0; i < list.size(); i++) {
                    SecondHouse secondHouse = list.get(i);
                    if (secondHouse.getSaleId() == houseId) {
                        secondHouse.setUploadVideoCompressed(true);
                        secondHouse.setUploadVideoSize(videoUploadInfo.getUploadedSize());
                        secondHouse.setTotalVideoSize(videoUploadInfo.getTotalSize());
                        break;
                    }
                }
            }
            // 压缩、上传都有可能
            else {
                // Any other event is treated as compression progress: the compressed flag is
                // cleared and the compress percent is copied.
                for (int i = 0; i < list.size(); i++) {
                    SecondHouse secondHouse = list.get(i);
                    if (secondHouse.getSaleId() == houseId) {
                        secondHouse.setUploadVideoCompressed(false);
                        secondHouse.setUploadVideoCompressPercent(videoUploadInfo.getCompressPercent());
                        break;
                    }
                }
            }
            adapter.updateHouses(list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusReceiver(String action) {
        if (action.equals(BroadcastHelper.ACTION_SECOND_LIST_REFRESH)) {
            refresh(true);
        }
    }

    @Override
    public void onAreaSelected(String areaId) {
        // 存储区域ID
        this.areaId = areaId;
        refresh();
    }

    @Override
    public void onHouseUseSelected(String houseUseId) {
        this.houseUseId = houseUseId;
        refresh();
    }

    @Override
    public void onRoomSelected(String roomId) {
        this.roomId = roomId;
        refresh();
    }

    @Override
    public void onHouseAreaSelected(String buildAreaLow, String buildAreaHigh) {
        this.buildAreaLow = buildAreaLow;
        this.buildAreaHigh = buildAreaHigh;
        refresh();
    }

    @Override
    public void onPriceSelected(String priceLow, String priceHigh) {
        this.priceLow = priceLow;
        this.priceHigh = priceHigh;

        // Both bounds are stored either way, but a reload happens only when neither bound is "-0";
        // otherwise the stored values are used by the next refresh.
        if (!"-0".equals(priceLow) && !"-0".equals(priceHigh)) {
            refresh();
        }
    }

    @Override
    public void onStateSelected(int houseType) {
        // Switching to a different state clears all filters and hides the action view until the
        // response shows it again; choosing the same state again just reloads.
        if (this.houseType != houseType) {
            resetFilters();
            cvHouse.reset();

            avHouse.setVisibility(View.INVISIBLE);
        }

        this.houseType = houseType;
        refresh();
    }

    @Override
    public void onFloorSelected(int houseSort) {
        this.houseSort = houseSort;
        refresh();
    }

    @Override
    public void onOrderSelected(String userOrder) {
        this.userOrder = userOrder;
        refresh();
    }

    @Override
    public void onSortSelected(String sortKey) {
        this.sortKey = sortKey;
        refresh();
    }

    @Override
    public void onStatusSelected(int status) {
        // Stored in rawParam, which loadHouseList sends with every list request.
        this.rawParam = status;
        refresh();
    }

    // 更新账户状态
    private void updateAccountStatus() {
        final LocalDataUtils local = LocalDataUtils.getInstance(UserInfo.class);
        ParamUtils param = ParamUtils.getInstance().setURL("fcb/public/updateAccount.do")
                .setParam("userId", local.getInt(getActivity(), "userId"));

        ApiRequests.postParam(getActivity(), param, new ResponseCallback() {

            @Override
            public void onSuccess(Context context, String response) {
                BaseParser baseParser = JsonUtils.getBaseParser(response);
                if (baseParser != null && baseParser.getRet() == 1) {
                    // 记录本次更新账户的时间
                    local.putString(getActivity(), "UpdateTime", System.currentTimeMillis() + "");

                    UserInfo user = JsonUtils.getBean(baseParser.getData(), UserInfo.class);

                    local.putInt(getActivity(), "status", user.getStatus());
                    local.putString(getActivity(), "prompt", user.getPrompt());

                    showPublishMenu();
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {

            }
        });
    }

    /**
     * A refresh without the loading dialog.
     */
    public void silentRefresh() {
        refresh(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on resume and unregistered on pause, so this broadcast reloads the list only
        // while the fragment is resumed.
        BroadcastHelper.registerReceiver(getActivity(), refreshReceiver, BroadcastHelper.ACTION_SECOND_LIST_REFRESH);
        avHouse.setHurryState(-1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any exception from unregistering is swallowed, so pause continues even if the receiver
        // is not currently registered.
        try {
            BroadcastHelper.unregisterReceiver(getActivity(), refreshReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    protected boolean shouldAdjustStatusBar() {
        // Returns false; the top bar's status-bar offset is applied by adjustTopBarPadding3
        // instead.
        return false;
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        // 5、解绑事件
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Every broadcast it receives triggers a reload without the loading dialog.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh(true);
        }
    };

    /**
     * =======================================================
     * 沉浸式状态栏：顶部栏加上状态栏高度
     * =======================================================
     */
    private void adjustTopBarPadding3() {
        // 状态栏隐藏和显示都是一直获取高度
        int result = 35; //手动添加默认值
        // Uses the platform status_bar_height dimension when it exists, and otherwise keeps the 35
        // px fallback.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        if (topBarView != null) {
            // 获取当前视图的布局参数(包括外边距信息:MarginLayoutParams)
            ViewGroup.LayoutParams viewLayoutParams = topBarView.getLayoutParams();
            ViewGroup.MarginLayoutParams layoutParams;

            // Other layout param types are wrapped in MarginLayoutParams before the height is set.
            if (viewLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                layoutParams = (ViewGroup.MarginLayoutParams) viewLayoutParams;
            } else {
                layoutParams = new ViewGroup.MarginLayoutParams(viewLayoutParams);
            }

            // The bar height becomes 53dp plus the status bar height. For example, at density 3
            // with a 72 px status bar, that is 159 + 72 = 231 px.
            layoutParams.height = ImageHelper.dpToPx(getActivity(), 53.0F) + result;
            topBarView.setLayoutParams(layoutParams);

            // The top padding equals the status bar height, so the bar's content sits below the
            // status bar.
            topBarView.setPadding(0, result, 0, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshListItem(RefreshHouseListItemData itemData) {
        String listType = itemData.getListType();

        if (listType.equals("refresh_house_list_type_second")) {
            String refreshAction = "";

            List<String> houseIds = itemData.getHouseIdList();
            // Each id is matched against saleId. Action strings that update the recommend, urgent
            // or validate flags change the row in place; 上架, 下架 and 删除 remove the row and lower
            // the local counts.
            for (int i = 0; i < houseIds.size(); i++) {
                String houseId = houseIds.get(i);

                for (int i1 = 0; i1 < houses.size(); i1++) {
                    SecondHouse house = houses.get(i1);
                    if (house.getSaleId() == Integer.valueOf(houseId)) {
                        refreshAction = itemData.getRefreshAction();

                        // 刷新 and 推荐 do the same thing: each sets the recommend flag, stamps the
                        // current time and adds one to today's update count. 编辑 changes nothing.
                        switch (refreshAction) {
                            case "刷新":
                                house.setHouseCommend(1);
                                house.setUpdateTimeDate(TimeUtils.millis2String(System.currentTimeMillis()));
                                todayUpdateCount = (todayUpdateCount + 1);
                                break;
                            case "推荐":
                                house.setHouseCommend(1);
                                house.setUpdateTimeDate(TimeUtils.millis2String(System.currentTimeMillis()));
                                // 更新今日更新数量
                                todayUpdateCount = (todayUpdateCount + 1);
                                break;
                            case "急售":
                                house.setTerm(1);
                                // 更新急售数量
                                urgentCount = (urgentCount + 1);
                                break;
                            case "取消急售":
                                house.setTerm(0);
                                // 更新急售数量
                                urgentCount = (urgentCount - 1);
                                break;
                            case "验真":
                                house.setValidateState(1);
                                break;
                            case "上架":
                                houses.remove(house);
                                notEffectCount = (notEffectCount - 1);
                                break;
                            case "下架":
                                houses.remove(house);
                                effectCount = effectCount - 1;
                                // 更新急售数量
                                urgentCount = (urgentCount - 1);
                                break;
                            case "删除":
                                houses.remove(house);
                                effectCount = effectCount - 1;
                                // 更新急售数量
                                urgentCount = (urgentCount - 1);
                                break;
                            case "编辑":
                        }
                        avHouse.setHurryState(-1);

                        // Redraws the counters after each matched id, clamping the state count at
                        // zero.
                        refreshStatCounts();
                        house.setChecked(false);
                        adapter.clearSelected();
                        adapter.notifyDataSetChanged();
                        // Scanning stops at the first match, which also avoids continuing over a
                        // list that remove may have just shortened.
                        break;
                    }
                }
            }
        } else if (listType.equals("refresh_house_type_edit")) {
            // The received object takes the edited listing's place at the same index; if no saleId
            // matches, the list is unchanged.
            SecondHouse secondHouse = itemData.getSecondHouse();
            if (secondHouse == null) {
                return;
            }
            for (int i = 0; i < houses.size(); i++) {
                if (houses.get(i).getSaleId() == secondHouse.getSaleId()) {
                    houses.remove(i);
                    houses.add(i, secondHouse);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Redraws the counter labels from the locally adjusted counts instead of the server values.
     * For example, if effectCount drops to -1 after a 删除, it is reset to 0 and shown as "0/limit".
     */
    private void refreshStatCounts() {
        if (agencyStat != null) {
            if (houseType == 1) {
                txtState.setText("");
                if (effectCount < 0) {
                    effectCount = 0;
                }
                txtStateCount.setText(effectCount + "/" + agencyStat.getHouseLimit());
            } else if (houseType == 0) {
                txtState.setText("");
                if (notEffectCount < 0) {
                    notEffectCount = 0;
                }
                txtStateCount.setText(String.valueOf(notEffectCount));
            } else if (houseType == 2) {
                txtState.setText("");
                if (expiredCount < 0) {
                    expiredCount = 0;
                }
                txtStateCount.setText(String.valueOf(expiredCount));
            } else {
                txtState.setText("");
                if (lawsuitCount < 0) {
                    lawsuitCount = 0;
                }
                txtStateCount.setText(String.valueOf(lawsuitCount));
            }
            // Today's update count and the urgent count are not clamped here, unlike the state
            // count above.
            txtRecommend.setText(todayUpdateCount + "/" + agencyStat.getUpdateLimit());
            txtLeftHurry.setText(urgentCount + "/" + agencyStat.getUrgentLimit());
        } else {
            rlayCount.setVisibility(View.GONE);
        }
    }

}
