/*
 * Shows a paged linkage report as a list with five period tabs, fetched from one of three
 * endpoints chosen by sortType. sortType and agencyId come from stored user data, unless a
 * LinkageReport is passed under "LinkageReport", which fixes sortType to 2 with that report's
 * agency. loadReports sends sortType, reportType and page, and its callback appends rows to
 * reports, then either advances page or turns off pulling at the last page. A tab click resets
 * page, the list and the pull mode before reloading, and a pull from the list end fetches the next
 * page.
 */
package com.ixvebex.agent.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.LinkageWorkActivity;
import com.ixvebex.agent.adapter.LinkageReportAdapter;
import com.ixvebex.agent.bean.LinkageReport;
import com.ixvebex.agent.bean.LinkageReportList;
import com.ixvebex.agent.net.ApiRequests;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class LinkageWorkFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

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
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_arrow)
    TextView txtArrow;
    @BindView(R.id.ptr_lv_report)
    PullToRefreshListView ptrReport;

    private ListView listView;
    private LocalDataUtils localData;
    /**
     * sortType picks the endpoint and which response list is read (1, 2, anything else);
     * reportType is the selected period, 1 for today up to 5 for total; page is the 1-based page
     * the next request asks for.
     */
    private int sortType, reportType = 1, agencyId, page = 1;
    /**
     * Set only from the fragment arguments; when present, sortType is forced to 2 whatever is
     * stored.
     */
    private LinkageReport report = null;
    private List<LinkageReport> reports;
    /**
     * Makes only the first load and loads after a tab click show the loading indicator; pull-up
     * loads of later pages rely on the pull indicator instead.
     */
    private boolean needsReload = true;

    public LinkageWorkFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_linkageworkreport, container, false);
        ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        localData = LocalDataUtils.getInstance(UserInfo.class);
        if (arguments != null) {
            report = (LinkageReport) arguments.getSerializable("LinkageReport");
        }
        if (report == null) {
            // With no report argument, the signed-in user's stored sort and agency decide which
            // report is shown.
            sortType = localData.getInt(getActivity(), "sortId");
            agencyId = localData.getInt(getActivity(), "agencyId");
        } else {
            sortType = 2;
            agencyId = report.getAgencyId();
        }
        // Only pulling at the end triggers onRefresh, so this list has load-more but no pull-down
        // refresh.
        ptrReport.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView = ptrReport.getRefreshableView();
        //设置监听器
        listView.setOnItemClickListener(this);
        ptrReport.setOnRefreshListener(this);
        // Matches the initial reportType of 1.
        highlightTab(txtToday);
        // Only sortType 1 rows open a detail screen; INVISIBLE keeps the arrow's space in the
        // header, while GONE removes it for the other sort types.
        if (sortType == 1) {

            txtName.setText("门店名称");
            txtArrow.setVisibility(View.INVISIBLE);
        } else {

            txtName.setText("经纪人");
            txtArrow.setVisibility(View.GONE);

        }
        // Created before the first load because the response callback appends to it.
        reports = new ArrayList<>();
        loadReports();
        return view;
    }

    /**
     * Each call requests exactly one page; callers reset page and reports first when starting
     * over, and only a successful response moves page forward.
     */
    private void loadReports() {
        if(needsReload){
            showActivityLoading();
            needsReload = false;
        }
        // Only used by the third branch, which asks by user rather than by agency.
        int userId = localData.getInt(getActivity(), "userId");
        ParamUtils paramUtils = ParamUtils.getInstance();
        if (sortType == 1) {
            paramUtils.setURL("fcb/public/linkageReportByManage.do");
            paramUtils.setParam("agencyId", agencyId);
        } else if (sortType == 2) {
            paramUtils.setURL("fcb/public/linkageReportByShopowner.do");
            paramUtils.setParam("agencyId", agencyId);
        } else {
            paramUtils.setURL("fcb/public/linkageReportByAgency.do");
            paramUtils.setParam("userId", userId);
        }
        // Example: the week tab on a fresh list sends type 3, page 1, pageSize 20.
        paramUtils.setParam("type", reportType).setParam("page", page).setParam("pageSize", 20);
        ApiRequests.postParam(getActivity(), paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String json) {
                hideActivityLoading();
                BaseParser parser = JsonUtils.getBaseParser(json);
                // Stops the pull animation before parsing so it ends whatever the response
                // contains.
                ptrReport.onRefreshComplete();
                if (parser != null) {
                    if (parser.getRet() == 1) {
                        LinkageReportList repoetList = null;
                        // Old size taken before appending; e.g. 20 rows shown and 20 more arrive,
                        // so selection 20 puts the first new row at the top after the adapter is
                        // rebuilt.
                        int selection = reports.size();
                        if (sortType == 1) {
                            repoetList = JsonUtils.getBean(parser.getData(), LinkageReportList.class);
                            reports.addAll(repoetList.getLinkageReportByManageList());
                        } else if (sortType == 2) {
                            repoetList = JsonUtils.getBean(parser.getData(), LinkageReportList.class);
                            reports.addAll(repoetList.getLinkageReportByShopownerList());
                        } else {
                            // Here the data is a single report object, giving one row; pulling is
                            // switched off and repoetList stays null, so page is left as is.
                            LinkageReport reportPerson = JsonUtils.getBean(parser.getData(), LinkageReport.class);
                            reports.add(reportPerson);
                            ptrReport.setMode(PullToRefreshBase.Mode.DISABLED);
                        }
                        if (repoetList != null) {
                            // Example: with pageCount 3, a successful page 1 sets page to 2, page
                            // 2 sets 3, and page 3 disables pulling, so no fourth request is made.
                            // A failed request never reaches here, so the same page is asked for
                            // again.
                            if (page == repoetList.getPage().getPageCount()) {
                                ptrReport.setMode(PullToRefreshBase.Mode.DISABLED);
                            } else {
                                page += 1;
                            }
                        }

                        if (reports.size() > 0) {
                            // A new adapter is built over the whole list on each success, and
                            // setSelection then restores the scroll position.
                            LinkageReportAdapter adapter = new LinkageReportAdapter(context, reports, sortType);
                            listView.setAdapter(adapter);
                            listView.setSelection(selection);
                        } else {
                            ToastUtils.showShort("暂无数据！");
                        }

                    } else {
                        // The server answered with ret other than 1; its message is shown and the
                        // list is left unchanged.
                        ToastUtils.showShort(parser.getMsg());
                    }
                } else {
                    ToastUtils.showShort("报表解析失败!");
                }
            }

            @Override
            public void onError(Context context, Throwable exception) {
                // On failure page and reports are kept, so pulling again retries the same page.
                hideActivityLoading();
                ptrReport.onRefreshComplete();
                ToastUtils.showShort("服务器连接失败！");
            }
        });
    }

    /**
     * The bundle may carry a LinkageReport under "LinkageReport", the key onCreateView reads.
     */
    public static LinkageWorkFragment newInstance(Bundle bundle) {
        final LinkageWorkFragment fragment = new LinkageWorkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 高亮显示选中的时间段
     */
    public void highlightTab(TextView sel_view) {
        // All five tabs are reset to grey with no background before sel_view is styled, so only
        // sel_view keeps the selected look.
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
        sel_view.setTextColor(getResources().getColor(R.color.white));
        sel_view.setBackground(getResources().getDrawable(R.drawable.shape_solid_green_radius5));

    }

    /**
     * Each case differs only in the tab it highlights and the reportType it sets, from 5 for total
     * down to 1 for today.
     */
    @OnClick({R.id.llay_total, R.id.llay_month, R.id.llay_week, R.id.llay_yesterday, R.id.llay_today})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llay_total:
                highlightTab(txtTotal);
                reportType = 5;
                page = 1;
                // Pulling may have been disabled by a last page or a single-row report, so it is
                // turned back on for the new period.
                ptrReport.setMode(PullToRefreshBase.Mode.PULL_FROM_END);          //设置刷新模式
                // Cleared before loading because the callback appends; setting needsReload brings
                // back the loading indicator.
                reports.clear();
                needsReload = true;
                loadReports();
                break;
            case R.id.llay_month:
                highlightTab(txtMonth);
                reportType = 4;
                page = 1;
                ptrReport.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                reports.clear();
                needsReload = true;
                loadReports();
                break;
            case R.id.llay_week:
                highlightTab(txtWeek);
                reportType = 3;
                page = 1;
                ptrReport.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                reports.clear();
                needsReload = true;
                loadReports();
                break;
            case R.id.llay_yesterday:
                highlightTab(txtYesterday);
                reportType = 2;
                page = 1;
                ptrReport.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                reports.clear();
                needsReload = true;
                loadReports();
                break;
            case R.id.llay_today:
                highlightTab(txtToday);
                reportType = 1;
                page = 1;
                ptrReport.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                reports.clear();
                needsReload = true;
                loadReports();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the sortType 1 list opens a detail screen; tapping rows of other sort types does
        // nothing.
        if (sortType == 1) {
            // List positions run one ahead of reports, so position 1 reads reports.get(0).
            LinkageReport report = reports.get(position - 1);
            Bundle bundle = new Bundle();
            // Passed under "LinkageReport", the key this fragment's onCreateView reads to switch
            // to sortType 2 for that report's agency.
            bundle.putSerializable("LinkageReport", report);
            Intent intent = new Intent(getActivity(), LinkageWorkActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Called by a pull from the list end; page already points at the next page, so this loads it
     * and appends.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        loadReports();
    }
}
