/*
 * Lists floor linkage reports for the signed-in user page by page, switches between five
 * time-range tabs and opens a detail screen for a tapped floor. onCreateView reads the user's ids
 * from local storage, highlights the first tab and prepares the list, then calls
 * adjustTopBarPadding, which sends the request for the current reportType and page. A tab click
 * resets page to 1 and marks the list to be replaced, while load-more advances page. One response
 * handler appends or replaces rows and turns load-more on or off from the server's page count.
 */
package com.ixvebex.agent.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixvebex.agent.activity.LinkageWorkFloorDetailActivity;
import com.ixvebex.agent.adapter.FloorLinkageReportAdapter;
import com.ixvebex.agent.bean.FloorLinkageReportData;
import com.ixvebex.agent.bean.FloorLinkageReportListData;
import com.ixvebex.agent.listener.IndexListener;
import com.ixvebex.agent.net.ApiRequests;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LinkageWorkFloorFragment extends BaseFragment {

    @BindView(R.id.fragment_linkage_work_floor_rv)
    RecyclerView mRvList;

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

    @BindView(R.id.fragment_linkage_work_floor_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    private ParamUtils params;
    private LocalDataUtils localData;
    private FloorLinkageReportAdapter adapter;

    private List<FloorLinkageReportData> floorReports;

    /**
     * One-based page of the latest request: a tab click resets it to 1, load-more raises it, and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Selected tab as sent in the type parameter: 1 today, 2 yesterday, 3 week, 4 month, 5 total.
     */
    private int reportType = 1;
    private int city;
    private int agencyId;
    private int sortId;
    private int userId;
    /**
     * Set by a tab click so that the next successful response clears the old rows before it
     * appends, instead of adding to them.
     */
    private boolean resetOnLoad;
    /**
     * Starts true so the first load shows the loading indicator; load-more requests leave it false
     * and show only the refresh layout's load-more state.
     */
    private boolean reloadPending = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_linkage_work_floor, container, false);
        ButterKnife.bind(this, view);
        localData = LocalDataUtils.getInstance(UserInfo.class);
        userId = localData.getInt(getActivity(), "userId");
        city = localData.getInt(getActivity(), "city");
        agencyId = localData.getInt(getActivity(), "agencyId");
        sortId = localData.getInt(getActivity(), "sortId");
        // selectTab and initViews use bound views, so they must follow ButterKnife.bind. initViews
        // must also run before the request so that floorReports exists when the response arrives.
        selectTab(txtToday);
        initViews();
        adjustTopBarPadding();
        return view;
    }

    private void adjustTopBarPadding() {
        // The loading indicator shows once per fresh load, and clearing the flag keeps it hidden
        // for the load-more pages that follow.
        if (reloadPending) {
            showActivityLoading();
            reloadPending = false;
        }
        ParamUtils paramUtils = ParamUtils.getInstance();
        String url = "";
        // sortId picks the endpoint and the id sent with it: 1 and 2 send agencyId and 3 sends
        // userId. Any other value leaves url empty and sends only city, type and page.
        if (sortId == 1) {
            url = "fcb/public/floorLinkageReportByManage.do";
            paramUtils.setParam("agencyId", agencyId);
        } else if (sortId == 2) {
            url = "fcb/public/floorLinkageReportByShopowner.do";
            paramUtils.setParam("agencyId", agencyId);
        } else if (sortId == 3) {
            url = "fcb/public/floorLinkageReportByAgency.do";
            paramUtils.setParam("userId", userId);
        }
        paramUtils.setParam("city", city);
        paramUtils.setParam("type", reportType);
        paramUtils.setParam("page", page);
        paramUtils.setURL(url);
        // params keeps the request object of the latest call, and both callbacks compare their own
        // paramUtils against it by reference.
        params = paramUtils;
        ApiRequests.postParam(getActivity(), paramUtils, new ResponseCallback() {
            @Override
            public void onResponse(Context context, String json) {
                // Loading and refresh states end on every response, before the success and
                // staleness checks, so no spinner is left running.
                hideActivityLoading();
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                BaseParser baseParser = JsonUtils.getBaseParser(json);
                if (baseParser != null) {
                    if (baseParser.getRet() == 1) {
                        // Ignore responses to requests that a newer one has replaced
                        if (paramUtils != params) return;
                        FloorLinkageReportListData listData = JsonUtils.getBean(baseParser.getData(), FloorLinkageReportListData.class);
                        if (listData == null) return;
                        // Clearing here rather than on the tab click keeps the old rows on screen
                        // until the new data has arrived.
                        if (resetOnLoad) {
                            floorReports.clear();
                            resetOnLoad = false;
                        }
                        floorReports.addAll(listData.getFloorLinkageReportList());
                        adapter.setReports(floorReports);
                        // Load-more turns off once the last page is in: with a page count of 3,
                        // loading page 3 disables it, while page 2 leaves it on.
                        if (listData.getPage().getPageCount() == page) {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mSmartRefreshLayout.setEnableLoadMore(true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Context context, Throwable throwable) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                // The page > 1 guard keeps a failed first-page request from taking page down to 0.
                if (paramUtils == params && page > 1) page--;
                hideActivityLoading();
            }
        });
    }

    private void initViews() {
        floorReports = new ArrayList<>();
        // Pull-to-refresh is off, so new data comes only from load-more and from tab clicks.
        mSmartRefreshLayout.setEnableRefresh(false);
        adapter = new FloorLinkageReportAdapter(getActivity());
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.setAdapter(adapter);
        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // page is advanced before the request. A failed response rolls it back, so the
                // next load asks for the same page again.
                page++;
                adjustTopBarPadding();
            }
        });
        adapter.setItemClickListener(new IndexListener() {
            @Override
            public void onIndexChanged(int index) {
                // index is a position in floorReports, the same list passed to the adapter in
                // setReports, so rows and data line up.
                FloorLinkageReportData data = floorReports.get(index);
                Intent intent = new Intent(getActivity(), LinkageWorkFloorDetailActivity.class);
                intent.putExtra("extra_floor", data.getFloor());
                intent.putExtra("extra_floor_id", data.getIssueId());
                startActivity(intent);
            }
        });
    }

    public void selectTab(TextView textView) {
        // Every tab is first reset to grey with no background, so only the TextView passed in ends
        // up highlighted.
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
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setBackground(getResources().getDrawable(R.drawable.shape_solid_green_radius5));
    }

    @OnClick({R.id.llay_today, R.id.llay_yesterday, R.id.llay_week, R.id.llay_month, R.id.llay_total})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llay_today:
                selectTab(txtToday);
                reportType = 1;
                page = 1;
                resetOnLoad = true;
                reloadPending = true;
                adjustTopBarPadding();
                break;

            case R.id.llay_yesterday:
                selectTab(txtYesterday);
                reportType = 2;
                page = 1;
                resetOnLoad = true;
                reloadPending = true;
                adjustTopBarPadding();
                break;

            case R.id.llay_week:
                selectTab(txtWeek);
                reportType = 3;
                page = 1;
                resetOnLoad = true;
                reloadPending = true;
                adjustTopBarPadding();
                break;

            case R.id.llay_month:
                selectTab(txtMonth);
                reportType = 4;
                page = 1;
                resetOnLoad = true;
                reloadPending = true;
                adjustTopBarPadding();
                break;

            case R.id.llay_total:
                selectTab(txtTotal);
                reportType = 5;
                page = 1;
                resetOnLoad = true;
                reloadPending = true;
                adjustTopBarPadding();
                break;
            default:
                break;
        }
    }

    public static LinkageWorkFloorFragment newInstance(Bundle bundle) {
        LinkageWorkFloorFragment fragment = new LinkageWorkFloorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
