/*
 * Shows the linkage report for one floor, given by the extra_floor_id and extra_floor intent
 * extras, as a paged RecyclerView with the same five period tabs. onCreate reads the user's ids,
 * city and sortId from LocalDataUtils, highlights today, sets up the list and calls loadReports.
 * Load-more bumps page and calls loadReports. A tab click resets page to 1 and sets clearOnLoad,
 * so the old rows are replaced only when the new tab's first reply arrives. Each request remembers
 * its reportType, and its reply is dropped if the tab has changed in the meantime.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.FloorLinkageReportAdapter;
import com.ixvebex.agent.bean.FloorLinkageReportData;
import com.ixvebex.agent.bean.FloorLinkageReportListData;
import com.ixvebex.agent.net.ApiRequests;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class LinkageWorkFloorDetailActivity extends FCBBaseActivity {

    @BindView(R.id.llay_today)
    LinearLayout llayToday;
    @BindView(R.id.llay_yesterday)
    LinearLayout llayYesterday;
    @BindView(R.id.llay_week)
    LinearLayout llayWeek;
    @BindView(R.id.llay_month)
    LinearLayout llayMonth;
    @BindView(R.id.llay_total)
    LinearLayout llayTotal;
    @BindView(R.id.txt_today)
    TextView txtToday;
    @BindView(R.id.txt_yesterday)
    TextView txtYesterday;
    @BindView(R.id.txt_week)
    TextView txtWeek;
    @BindView(R.id.txt_month)
    TextView txtMonth;
    @BindView(R.id.txt_total)
    TextView txtTotal;

    @BindView(R.id.activity_linkage_work_floor_detail_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.activity_linkage_work_floor_detail_rv)
    RecyclerView mRvList;
    private FloorLinkageReportAdapter adapter;
    private List<FloorLinkageReportData> reports;


    private int sortType;
    private int agencyId;
    private int userId;
    private int city;

    private int page = 1;
    private int reportType = 1;  //报表类型  1 今日，2 昨日，3 本周， 4本月，5 累计
    /**
     * Sent as issueId; 0 when the intent carries no extra_floor_id.
     */
    private int floorId;
    private String floorName;

    private LocalDataUtils localData;
    /**
     * Set by a tab click and reset by the next successful reply, which empties reports before
     * adding; load-more replies find it false and only append.
     */
    private boolean clearOnLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linkage_work_floor_detail);
        ButterKnife.bind(this);
        localData = LocalDataUtils.getInstance(UserInfo.class);
        userId = localData.getInt(this, "userId");
        city = localData.getInt(this, "city");
        agencyId = localData.getInt(this, "agencyId");
        sortType = localData.getInt(this, "sortId");
        Intent intent = getIntent();
        floorId = intent.getIntExtra("extra_floor_id", 0);
        floorName = intent.getStringExtra("extra_floor");
        setTitleText(floorName);
        selectTab(txtToday);
        setupList();
        loadReports();
    }

    private void setupList() {
        reports = new ArrayList<>();
        // Pull-down refresh is off; the layout only loads more from the bottom.
        mSmartRefreshLayout.setEnableRefresh(false);
        adapter = new FloorLinkageReportAdapter(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(adapter);
        adapter.setAgentMode(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request, so the reply's pageCount check compares
                // against the page just fetched.
                page++;
                loadReports();
            }
        });
    }

    /**
     * Resets all five tabs to grey text with no background, then gives txtView white text on the
     * green shape; the caller sets reportType to match.
     */
    public void selectTab(TextView txtView) {
        txtToday.setTextColor(getResources().getColor(R.color.grey_91));
        txtToday.setBackground(null);
        txtYesterday.setTextColor(getResources().getColor(R.color.grey_91));
        txtYesterday.setBackground(null);
        txtWeek.setTextColor(getResources().getColor(R.color.grey_91));
        txtWeek.setBackground(null);
        txtMonth.setTextColor(getResources().getColor(R.color.grey_91));
        txtMonth.setBackground(null);
        txtTotal.setTextColor(getResources().getColor(R.color.grey_91));
        txtTotal.setBackground(null);
        txtView.setTextColor(getResources().getColor(R.color.white));
        txtView.setBackground(getResources().getDrawable(R.drawable.shape_solid_green_radius5));
    }

    /**
     * Shows the loading dialog only for the first request after creation or a tab click; load-more
     * requests skip it.
     */
    private boolean firstLoad = true;

    private void loadReports() {

        if (firstLoad) {
            showEmptyLoadingDialog();
            firstLoad = false;
        }
        ParamUtils params = ParamUtils.getInstance();
        String URL = "";
        // The endpoint and the id parameter follow the stored sortId: agencyId for 1 and 2, userId
        // for 3.
        if (sortType == 1) {
            URL = "fcb/public/oneFloorLinkageReportByManage.do";
            params.setParam("agencyId", agencyId);
        } else if (sortType == 2) {
            URL = "fcb/public/oneFloorLinkageReportByShopowner.do";
            params.setParam("agencyId", agencyId);
        } else if (sortType == 3) {
            URL = "fcb/public/oneFloorLinkageReportByAgency.do";
            params.setParam("userId", userId);
        }

        // city, type, page and issueId are sent on every request, whichever endpoint is chosen.
        params.setParam("city", city);
        params.setParam("type", reportType);
        params.setParam("page", page);
        params.setParam("issueId", floorId);
        params.setURL(URL);
        // Captured so the callbacks can tell whether the tab changed while the request was in
        // flight; for example, a today request answering after a switch to week sees 1 against 3
        // and returns.
        final int requestType = reportType;
        ApiRequests.postParam(this, params, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String json) {
                // The load-more footer is stopped before the stale check, so it also ends for a
                // dropped reply.
                mSmartRefreshLayout.finishLoadMore();
                if (requestType != reportType) {
                    return;
                }
                dismissLoadingDialog();
                BaseParser baseParser = JsonUtils.getBaseParser(json);
                if (baseParser != null) {
                    if (baseParser.getRet() == 1) {
                        FloorLinkageReportListData data = JsonUtils.getBean(baseParser.getData(), FloorLinkageReportListData.class);
                        if (data != null) {
                            if (clearOnLoad) {
                                reports.clear();
                                clearOnLoad = false;
                            }
                            reports.addAll(data.getOneFloorLinkageReportList());
                            // The adapter is handed the whole accumulated list each time, not only
                            // the new rows.
                            adapter.setReports(reports);
                            // With pageCount 2, page 1 leaves load-more on and page 2 turns it
                            // off.
                            if (data.getPage().getPageCount() == page) {
                                mSmartRefreshLayout.setEnableLoadMore(false);
                            } else {
                                mSmartRefreshLayout.setEnableLoadMore(true);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Context context, Throwable error) {
                mSmartRefreshLayout.finishLoadMore();
                if (requestType != reportType) {
                    return;
                }
                // Only the dialog is dismissed; no message is shown and the list is left as it
                // was.
                dismissLoadingDialog();
            }

        });
    }

    @OnClick({R.id.llay_month, R.id.llay_today, R.id.llay_total, R.id.llay_week, R.id.llay_yesterday})
    @Override
    public void onViewClick(View v) {
        // Each tab sets its reportType, restarts at page 1 and sets clearOnLoad and firstLoad, so
        // the next reply replaces the list and the dialog shows while it loads.
        switch (v.getId()) {
            case R.id.llay_month:
                selectTab(txtMonth);
                reportType = 4;
                page = 1;
                clearOnLoad = true;
                firstLoad = true;
                loadReports();
                break;
            case R.id.llay_today:
                selectTab(txtToday);
                reportType = 1;
                page = 1;
                clearOnLoad = true;
                firstLoad = true;
                loadReports();
                break;
            case R.id.llay_total:
                selectTab(txtTotal);
                reportType = 5;
                page = 1;
                clearOnLoad = true;
                firstLoad = true;
                loadReports();
                break;
            case R.id.llay_week:
                selectTab(txtWeek);
                reportType = 3;
                page = 1;
                clearOnLoad = true;
                firstLoad = true;
                loadReports();
                break;
            case R.id.llay_yesterday:
                selectTab(txtYesterday);
                reportType = 2;
                page = 1;
                clearOnLoad = true;
                firstLoad = true;
                loadReports();
                break;
        }
    }
}
