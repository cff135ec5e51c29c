/*
 * Shows a paged linkage work report with five period tabs (today, yesterday, this week, this
 * month, cumulative), fetched from one of three endpoints chosen by sortType. onCreate takes
 * sortType and agencyId either from the stored user data or from a LinkageReport passed in the
 * intent, wires the tabs and the pull-up list, then calls loadReports. A tab click resets page,
 * the list and the pull mode before reloading, and pulling from the list end calls loadReports
 * again for the next page. Each reply appends to the shared reports list and rebuilds the adapter,
 * and tabLoadCount lets a callback drop replies for a tab the user has left. Tapping a row when
 * sortType is 1 reopens this activity for that row's agency.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.LinkageReportAdapter;
import com.ixvebex.agent.bean.LinkageReport;
import com.ixvebex.agent.bean.LinkageReportList;
import com.ixvebex.agent.net.ApiRequests;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 联动工作
 */
public class LinkageWorkActivity extends FCBBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
    PullToRefreshBase.OnRefreshListener<ListView> {
  private LinearLayout llayToday, llayYesterday, llayWeek, llayMonth, llayTotal;
  private TextView txtToday, txtYesterday, txtWeek, txtMonth, txtTotal, txtName, txtArrow;
  private PullToRefreshListView pullRefreshList;
  /**
   * Picks the endpoint, the column header and which list a reply is read from; 1 and 2 page
   * through lists, any other value loads a single report.
   */
  private int sortType;
  /**
   * Sent as agencyId for sortType 1 and 2; the other endpoint sends userId instead.
   */
  private int agencyId;
  private int reportType = 1;  //报表类型  1 今日，2 昨日，3 本周， 4本月，5 累计
  /**
   * Next page to request; starts at 1 and moves forward only after a successful page that is not
   * the last one.
   */
  private int page = 1;
  /**
   * Collects rows across all pages of the current tab; emptied on each tab click.
   */
  private List<LinkageReport> reports;
  private ListView listView;
  /**
   * Non-null only when the activity was opened by tapping a row; it then fixes the agency and
   * title for this screen.
   */
  private LinkageReport linkageReport = null;
  /**
   * True for the first request of a tab; it makes loadReports show the dialog and bump
   * tabLoadCount, which next-page loads skip.
   */
  private boolean firstLoad = true;
  /**
   * Counts tab loads, so a response that belongs to an earlier tab is ignored.
   */
  private int tabLoadCount = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_linkageworkreport);
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      linkageReport = (LinkageReport) extras.getSerializable("LinkageReport");
    }
    // Without an incoming report the screen follows the stored user's sortId and agencyId; with
    // one it is forced to sortType 2 for that report's agency and titled with its shop name.
    if (linkageReport == null) {
      setTitleText("联动工作报表");
      LocalDataUtils localData = LocalDataUtils.getInstance(UserInfo.class);
      sortType = localData.getInt(this, "sortId");
      agencyId = localData.getInt(this, "agencyId");
    } else {
      setTitleText(linkageReport.getShopName());
      sortType = 2;
      agencyId = linkageReport.getAgencyId();
    }
    llayToday = (LinearLayout) findViewById(R.id.llay_today);
    llayYesterday = (LinearLayout) findViewById(R.id.llay_yesterday);
    llayWeek = (LinearLayout) findViewById(R.id.llay_week);
    llayMonth = (LinearLayout) findViewById(R.id.llay_month);
    llayTotal = (LinearLayout) findViewById(R.id.llay_total);
    llayToday.setOnClickListener(this);
    llayYesterday.setOnClickListener(this);
    llayWeek.setOnClickListener(this);
    llayMonth.setOnClickListener(this);
    llayTotal.setOnClickListener(this);
    txtToday = (TextView) findViewById(R.id.txt_today);
    txtYesterday = (TextView) findViewById(R.id.txt_yesterday);
    txtWeek = (TextView) findViewById(R.id.txt_week);
    txtMonth = (TextView) findViewById(R.id.txt_month);
    txtTotal = (TextView) findViewById(R.id.txt_total);
    txtName = (TextView) findViewById(R.id.txt_name);
    txtArrow = (TextView) findViewById(R.id.txt_arrow);
    pullRefreshList = (PullToRefreshListView) findViewById(R.id.ptr_lv_report);
    // Only pulling up from the end triggers onRefresh, so the gesture means load the next page,
    // not reload.
    pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    listView = pullRefreshList.getRefreshableView();
    listView.setOnItemClickListener(this);
    pullRefreshList.setOnRefreshListener(this);
    // Today is highlighted to match the starting reportType of 1.
    selectTab(txtToday);
    // With sortType 1 the arrow is hidden but keeps its width; otherwise it is removed from the
    // layout.
    if (sortType == 1) {
      txtName.setText("门店名称");
      txtArrow.setVisibility(View.INVISIBLE);
    } else {
      txtName.setText("经纪人");
      txtArrow.setVisibility(View.GONE);
    }
    // The list must exist before loadReports, since its callback appends to it.
    reports = new ArrayList<LinkageReport>();
    loadReports();
  }

  /**
   * Builds the request from the current sortType, reportType and page, posts it, and on success
   * appends the results and redraws the list.
   */
  private void loadReports() {
    if (firstLoad) {
      showEmptyLoadingDialog();
      firstLoad = false;
      tabLoadCount++;
    }
    // Each request captures the counter; a tab click bumps it, so a reply whose captured value no
    // longer matches is ignored in onSuccess.
    final int loadCount = tabLoadCount;
    int userId = LocalDataUtils.getInstance(UserInfo.class).getInt(this, "userId");
    ParamUtils params = ParamUtils.getInstance();
    if (sortType == 1) {
      params.setURL("fcb/public/linkageReportByManage.do");
      params.setParam("agencyId", agencyId);
    } else if (sortType == 2) {
      params.setURL("fcb/public/linkageReportByShopowner.do");
      params.setParam("agencyId", agencyId);
    } else {
      params.setURL("fcb/public/linkageReportByAgency.do");
      params.setParam("userId", userId);
    }
    // pageSize is fixed at 20; page itself is advanced in onSuccess, not here.
    params.setParam("type", reportType).setParam("page", page).setParam("pageSize", 20);
    ApiRequests.postParam(this, params, new ResponseCallback() {
      @Override
      public void onSuccess(Context context, String json) {
        if (loadCount != tabLoadCount) {
          return;
        }
        dismissLoadingDialog();
        BaseParser baseParser = JsonUtils.getBaseParser(json);
        // Ends the pull spinner whether or not the body parses.
        pullRefreshList.onRefreshComplete();
        if (baseParser != null) {
          if (baseParser.getRet() == 1) {
            LinkageReportList linkageReportList = null;
            // The old size is kept so the list can scroll to the first new row; for example, 20
            // rows before and 20 added gives selection 20.
            int position = reports.size();
            if (sortType == 1) {
              linkageReportList = JsonUtils.getBean(baseParser.getData(), LinkageReportList.class);
              reports.addAll(linkageReportList.getLinkageReportByManageList());
            } else if (sortType == 2) {
              linkageReportList = JsonUtils.getBean(baseParser.getData(), LinkageReportList.class);
              reports.addAll(linkageReportList.getLinkageReportByShopownerList());
            } else {
              // This endpoint returns one report, not a page, so pulling is switched off after it.
              LinkageReport linkageReport = JsonUtils.getBean(baseParser.getData(), LinkageReport.class);
              reports.add(linkageReport);
              pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
            }
            // Only the paged endpoints set linkageReportList; with pageCount 3, pages 1 and 2
            // advance page to 2 and 3, and page 3 disables the pull.
            if (linkageReportList != null) {
              if (page == linkageReportList.getPage().getPageCount()) {
                pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
              } else {
                page++;
              }
            }
            if (reports.size() > 0) {
              // A new adapter is built on every success over the whole accumulated list.
              LinkageReportAdapter reportAdapter = new LinkageReportAdapter(context, reports, sortType);
              listView.setAdapter(reportAdapter);
              listView.setSelection(position);
            } else {
              ToastUtils.showShort("暂无数据！");
            }
          } else {
            // A ret other than 1 shows the server's message and leaves the list and page as they
            // were.
            ToastUtils.showShort(baseParser.getMsg());
          }
        } else {
          ToastUtils.showShort("报表解析失败!");
        }
      }

      @Override
      public void onFailure(Context context, Throwable error) {
        // page is not changed here, so the next pull asks for the same page again.
        dismissLoadingDialog();
        pullRefreshList.onRefreshComplete();
        ToastUtils.showShort("服务器连接失败！");
      }
    });
  }

  /**
   * Resets all five tabs to the plain look, then highlights txtView; the caller sets reportType to
   * match.
   */
  public void selectTab(TextView txtView) {
    txtToday.setTextColor(getResources().getColor(R.color.black87));
    txtToday.setBackgroundResource(R.drawable.layer_bottom_transparent);
    txtYesterday.setTextColor(getResources().getColor(R.color.black87));
    txtYesterday.setBackgroundResource(R.drawable.layer_bottom_transparent);
    txtWeek.setTextColor(getResources().getColor(R.color.black87));
    txtWeek.setBackgroundResource(R.drawable.layer_bottom_transparent);
    txtMonth.setTextColor(getResources().getColor(R.color.black87));
    txtMonth.setBackgroundResource(R.drawable.layer_bottom_transparent);
    txtTotal.setTextColor(getResources().getColor(R.color.black87));
    txtTotal.setBackgroundResource(R.drawable.layer_bottom_transparent);
    txtView.setTextColor(getResources().getColor(R.color.green));
    txtView.setBackgroundResource(R.drawable.layer_bottom_green);
  }

  @Override
  public void onClick(View v) {
    // Each tab sets its reportType, restarts at page 1, turns the pull back on in case the last
    // page switched it off, empties reports and sets firstLoad so loadReports shows the dialog and
    // invalidates replies for the previous tab.
    switch (v.getId()) {
      case R.id.llay_month:
        selectTab(txtMonth);
        reportType = 4;
        page = 1;
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        reports.clear();
        firstLoad = true;
        loadReports();
        break;
      case R.id.llay_today:
        selectTab(txtToday);
        reportType = 1;
        page = 1;
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        reports.clear();
        firstLoad = true;
        loadReports();
        break;
      case R.id.llay_total:
        selectTab(txtTotal);
        reportType = 5;
        page = 1;
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        reports.clear();
        firstLoad = true;
        loadReports();
        break;
      case R.id.llay_week:
        selectTab(txtWeek);
        reportType = 3;
        page = 1;
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        reports.clear();
        firstLoad = true;
        loadReports();
        break;
      case R.id.llay_yesterday:
        selectTab(txtYesterday);
        reportType = 2;
        page = 1;
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        reports.clear();
        firstLoad = true;
        loadReports();
        break;
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Only sortType 1 rows open a drill-down; the new activity receives the row as the
    // LinkageReport extra and, through onCreate, shows that agency with sortType 2.
    if (sortType == 1) {
      // Subtracting one maps the list position back to an index in reports, allowing for one row
      // ahead of the first report.
      LinkageReport linkageReport = reports.get(position - 1);
      Bundle bundle = new Bundle();
      bundle.putSerializable("LinkageReport", linkageReport);
      Intent intent = new Intent(this, LinkageWorkActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtras(bundle);
      startActivity(intent);
    }
  }

  @Override
  public void onRefresh(PullToRefreshBase<ListView> refreshView) {
    // firstLoad is false here, so the request keeps the current tabLoadCount and uses the page
    // advanced by the last success.
    loadReports();
  }
}
