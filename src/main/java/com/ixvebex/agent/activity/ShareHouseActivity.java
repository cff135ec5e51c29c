/*
 * Shows a paged list of new-home sales for distribution, filtered by tab (type), area, agent seat
 * and sort order, with pull-down refresh and pull-up load-more. Every change ends in loadHouses,
 * which bumps page, posts the current filter fields, appends the returned items to shareHouses and
 * notifies the adapter. Pull-down, a tab switch and each filter callback first reset page to 0 and
 * clear the list, so the next request fetches page 1; pull-up just fetches the next page. The list
 * mode doubles as an end-of-data flag: it drops to pull-from-start once the last page arrives and
 * goes back to BOTH on every reset.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.EmptyUtils;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.ShareHouseAdapter;
import com.ixvebex.agent.bean.ShareHouseListBean;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.widget.ShareConditionView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新房分销楼盘
 */
public class ShareHouseActivity extends FCBBaseActivity implements
        View.OnClickListener, ShareConditionView.OnShareConditionListener {
    private TextView allTab, perchTab, historyTab;
    private ShareConditionView shareConditionView;
    private PullToRefreshListView pullRefreshList;
    private ShareHouseAdapter adapter;
    /**
     * Filter values sent with every request. agencySeat and userOrder default to "0" and areaId to
     * empty, the same values resetFilters restores.
     */
    private String agencySeat = "0";
    private String areaId = "";
    /**
     * Starts as the saleId extra and is cleared by every refresh or reset, so it narrows only the
     * first load. When it is empty or null it is left out of the request entirely.
     */
    private String keyword = "";
    private String userOrder = "0";
    /**
     * Number of the last page requested. loadHouses increments it before sending, so it is 0 only
     * between a reset and the next load.
     */
    private int page = 0;
    private int type = 0;//0 全部 1 我驻场的 2历史楼盘
    /**
     * Backing list shared with the adapter. It is cleared in place and appended to, never
     * replaced, so the adapter always sees the same instance.
     */
    private List<ShareHouseListBean.DataBean.FjlSaleListBean> shareHouses = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_house);
        allTab = (TextView) findViewById(R.id.txt_all);
        perchTab = (TextView) findViewById(R.id.txt_perch);
        historyTab = (TextView) findViewById(R.id.txt_history);
        shareConditionView = (ShareConditionView) findViewById(R.id.cv_share);
        pullRefreshList = (PullToRefreshListView) findViewById(R.id.ptr_share);
        keyword = getIntent().getStringExtra("saleId");

        // BOTH enables pull-up loading; loadHouses narrows the mode to PULL_FROM_START after the
        // last page.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Full refresh: back to page 0, the emptied list is shown at once, and pull-up is
                // restored in case the previous load had reached the last page.
                page = 0;
                keyword = "";
                shareHouses.clear();
                adapter.notifyDataSetChanged();
                if (pullRefreshList.getMode().equals(
                        PullToRefreshBase.Mode.PULL_FROM_START)) {
                    pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
                }
                loadHouses();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Load-more leaves page unchanged; loadHouses advances it to the next page and
                // appends the results.
                keyword = "";
                loadHouses();
            }
        });
        shareConditionView.setShareOnConditionListener(this);
        allTab.setOnClickListener(this);
        perchTab.setOnClickListener(this);
        historyTab.setOnClickListener(this);
        // Created before the first loadHouses call, whose response callback appends to this list
        // and notifies this adapter.
        shareHouses = new ArrayList<ShareHouseListBean.DataBean.FjlSaleListBean>();
        adapter = new ShareHouseAdapter(this, shareHouses);
        pullRefreshList.setAdapter(adapter);
        // The starting look matches type 0: the all tab is highlighted and the other two are
        // outlined.
        allTab.setTextColor(Color.WHITE);
        allTab.setBackgroundResource(R.drawable.shape_solid_green);
        perchTab.setTextColor(Color.BLACK);
        historyTab.setTextColor(Color.BLACK);
        historyTab.setBackgroundResource(R.drawable.shape_stroke_green05);
        perchTab.setBackgroundResource(R.drawable.shape_stroke_green05);

        loadHouses();
    }

    /**
     * Restores the four filter fields to their defaults; page, type and the list are left for the
     * caller to reset.
     */
    private void resetFilters() {
        areaId = "";
        keyword = "";
        agencySeat = "0";
        userOrder = "0";
    }

    /**
     * 加载楼盘信息
     */
    private void loadHouses() {
        // Incrementing first means a reset page of 0 requests page 1. On failure the increment is
        // undone, so the same page is retried next time.
        page++;
        LocalDataUtils localDataUtils = LocalDataUtils
                .getInstance(UserInfo.class);
        // userId and city come from the locally stored UserInfo; the remaining parameters reflect
        // the current tab and filters.
        ParamUtils paramUtils = ParamUtils.getInstance()
                .setURL("fcb/fjl/sale/fjlSaleList.do")
                .setParam("userId", localDataUtils.getInt(this, "userId"))
                .setParam("city", localDataUtils.getInt(this, "city"))
                .setParam("type", type).setParam("page", page)
                .setParam("areaId", areaId).setParam("userOrder", userOrder)
                .setParam("agencySeat", agencySeat);
        if (!TextUtils.isEmpty(keyword)) {
            paramUtils.setParam("keyword", keyword);
        }
        ApiRequests.postParam(this, paramUtils, new ResponseCallback() {

            @Override
            public void onSuccess(Context context, String response) {
                // The refresh spinner is stopped before parsing, so it ends whatever the result.
                pullRefreshList.onRefreshComplete();
                ShareHouseListBean shareHouseListBean = JsonUtils.getBean(
                        response, ShareHouseListBean.class);
                // ret 1 marks success; any other value shows the server's message and leaves the
                // list unchanged.
                if (shareHouseListBean.getRet() == 1) {
                    shareHouses.addAll(shareHouseListBean.getData()
                            .getFjlSaleList());
                    adapter.notifyDataSetChanged();
                    // Reaching the last page disables pull-up. For example, with pageCount 3 the
                    // third load leaves page at 3, so the list switches to pull-from-start only
                    // until a reset restores BOTH.
                    if (shareHouseListBean.getData().getPage().getPageCount() == page) {
                        pullRefreshList
                                .setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }

                } else {
                    ToastUtils.showShort(shareHouseListBean.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                ToastUtils.showShort("服务器连接失败，请重试！");
                pullRefreshList.onRefreshComplete();
                // Rolls back the increment, so a failed page-2 request leaves page at 1 and the
                // next pull-up asks for page 2 again.
                page--;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each tab highlights itself and outlines the other two. Only a change of type resets the
        // condition view, filters and list and then reloads, so tapping the tab that is already
        // active just repaints it.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_search:
                startActivity(new Intent(this, ShareSearchActivity.class));
                break;
            case R.id.txt_all:
                allTab.setTextColor(Color.WHITE);
                allTab.setBackgroundResource(R.drawable.shape_solid_green);
                perchTab.setTextColor(Color.BLACK);
                historyTab.setTextColor(Color.BLACK);
                historyTab
                        .setBackgroundResource(R.drawable.shape_stroke_green05);
                perchTab.setBackgroundResource(R.drawable.shape_stroke_green05);
                if (type != 0) {
                    shareConditionView.reset();
                    resetFilters();
                    pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
                    page = 0;
                    type = 0;
                    keyword = "";
                    agencySeat = "0";
                    areaId = "";
                    userOrder = "0";
                    shareHouses.clear();
                    adapter.notifyDataSetChanged();
                    loadHouses();
                }

                break;
            case R.id.txt_perch:
                perchTab.setTextColor(Color.WHITE);
                perchTab.setBackgroundResource(R.drawable.shape_solid_green);
                allTab.setTextColor(Color.BLACK);
                historyTab.setTextColor(Color.BLACK);
                historyTab
                        .setBackgroundResource(R.drawable.shape_stroke_green05);
                allTab.setBackgroundResource(R.drawable.shape_stroke_green05);
                if (type != 1) {
                    shareConditionView.reset();
                    resetFilters();
                    pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
                    page = 0;
                    type = 1;
                    keyword = "";
                    agencySeat = "0";
                    areaId = "";
                    userOrder = "0";
                    shareHouses.clear();
                    adapter.notifyDataSetChanged();
                    loadHouses();
                }
                break;
            case R.id.txt_history:
                historyTab.setTextColor(Color.WHITE);
                historyTab.setBackgroundResource(R.drawable.shape_solid_green);
                allTab.setTextColor(Color.BLACK);
                perchTab.setTextColor(Color.BLACK);
                perchTab.setBackgroundResource(R.drawable.shape_stroke_green05);
                allTab.setBackgroundResource(R.drawable.shape_stroke_green05);
                if (type != 2) {
                    shareConditionView.reset();
                    resetFilters();
                    pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
                    page = 0;
                    type = 2;
                    keyword = "";
                    agencySeat = "0";
                    areaId = "";
                    userOrder = "0";
                    shareHouses.clear();
                    adapter.notifyDataSetChanged();
                    loadHouses();
                }
                break;
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_search:
                startActivity(new Intent(this, ShareSearchActivity.class));
                break;
        }
    }

    /**
     * Each condition callback stores its one value and reloads from page 1, keeping the other
     * filters as they were.
     */
    @Override
    public void onAreaSelected(String areaId) {
        this.areaId = areaId;
        reloadHouses();
    }

    @Override
    public void onSeatSelected(String agencySeat) {
        this.agencySeat = agencySeat;
        reloadHouses();
    }

    @Override
    public void onOrderSelected(String order) {
        this.userOrder = order;
        reloadHouses();
    }

    /**
     * Resets paging and keyword, restores pull-up and empties the list, then loads page 1 with the
     * stored area, seat and order filters.
     */
    private void reloadHouses(boolean... flags) {
        this.page = 0;
        this.keyword = "";
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter is notified only when there was something to remove.
        if (!EmptyUtils.isEmpty(shareHouses)) {
            shareHouses.clear();
            adapter.notifyDataSetChanged();
        }
        // Without flags a loading indicator is shown while reloading
        if (flags.length == 0) {
            LoadingDialogHelper.getInstance().show(this);
        }
        loadHouses();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
