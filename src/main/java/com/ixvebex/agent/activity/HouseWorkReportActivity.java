/*
 * Shows a paged house-work report whose request depends on the stored "sortId" role value. Roles 1
 * and 2 query by agency and a chosen day, and any other value queries by user id with the date row
 * hidden. onCreate reads the role and agency from LocalDataUtils, defaults the day to yesterday,
 * selects the first tab and calls loadReports, which posts the request and appends the returned
 * rows to reportList. Tab clicks and date picks reset the page to 1, clear the list and reload,
 * while load more increments the page. reportType is never sent to the server; it only drives the
 * adapter and the detail screen.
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

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.ReportNewAdapter;
import com.ixvebex.agent.bean.Report;
import com.ixvebex.agent.bean.ReportList;
import com.ixvebex.agent.adapter.CustomerDetailHouseInfoAdapter;
import com.ixvebex.agent.net.ApiRequests;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HouseWorkReportActivity extends FCBBaseActivity implements View.OnClickListener {

    private LinearLayout llSale;
    private LinearLayout llRent;
    private TextView txtSale;
    private TextView txtRent;
    private TextView txtName;
    private TextView txtPic;
    private TextView txtVr;
    private TextView txtVideo;
    private TextView txtDate;

    /**
     * Formats the chosen day for txtDate as year/month/day; it is created in onCreate before the
     * picker can be opened.
     */
    private SimpleDateFormat dateFormat;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvReport;
    private ReportNewAdapter reportAdapter;

    private List<Report> reportList;

    /**
     * 0 for the first tab (set by selectRealShoot) and 1 for the second (set by selectMultiImage);
     * passed to the adapter and to the detail bundle.
     */
    private int reportType = 0;
    /**
     * Read once from stored "sortId". 1 and 2 select the manager and shop-owner endpoints and
     * enable item taps; any other value selects the per-user endpoint.
     */
    private int sortType;
    /**
     * The month is stored 1-based (Calendar.MONTH + 1), so January, which Calendar reports as 0,
     * is sent as 1.
     */
    private int year = 0;
    private int month = 0;
    private int day = 0;
    /**
     * The page is 1-based. Load more increments it, and a tab or date change resets it to 1.
     */
    private int page = 1;
    /**
     * Makes loadReports show the blocking loading dialog only once after a reset. Tab clicks set
     * it back to true, but date picks leave it false.
     */
    private boolean firstLoad = true;

    private int agencyId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_houseworkreport);
        setTitleText("房源工作报表");
        // Each lookup reads values stored for UserInfo: sortId, agencyId, userId, city and
        // houseCommendName.
        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        sortType = localDataUtils.getInt(this, "sortId");

        // The right title button opens LinkageWorkIndexActivity with no extras.
        setRightButton(R.drawable.img_ldlp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HouseWorkReportActivity.this, LinkageWorkIndexActivity.class);
                startActivity(intent);
            }
        });

        agencyId = localDataUtils.getInt(this, "agencyId");
        llSale = (LinearLayout) findViewById(R.id.llay_sale);
        llRent = (LinearLayout) findViewById(R.id.llay_rent);
        txtSale = (TextView) findViewById(R.id.txt_sale);
        txtRent = (TextView) findViewById(R.id.txt_rent);
        txtName = (TextView) findViewById(R.id.txt_name);
        txtPic = (TextView) findViewById(R.id.txt_pic);
        txtVideo = (TextView)findViewById(R.id.txt_video);

        txtVr = (TextView) findViewById(R.id.txt_vr);

        llSale.setOnClickListener(this);
        llRent.setOnClickListener(this);

        // Styles the first tab as active; selectRealShoot applies the same styling again before
        // the first load.
        txtSale.setTextColor(getResources().getColor(R.color.green));
        txtSale.setBackgroundResource(R.drawable.layer_bottom_green);
        txtRent.setTextColor(getResources().getColor(R.color.black87));
        txtRent.setBackgroundResource(R.drawable.layer_bottom_transparent);

        txtDate = (TextView) findViewById(R.id.txt_date);
        txtDate.setOnClickListener(this);

        // This must run before loadReports, because the response callback uses refreshLayout and
        // reportAdapter.
        initRefreshAndList();
        dateFormat= new SimpleDateFormat("yyyy/MM/dd");
        // Subtracts one day in milliseconds (24*60*60*1000 = 86,400,000, which fits in an int), so
        // the default report day is yesterday. The picker opens on the same day.
        Date date = new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        txtDate.setText(dateFormat.format(date));

        // The adapter is given the rows through setReports after each successful load.
        reportList = new ArrayList<>();

        TextView txtRefresh = (TextView) findViewById(R.id.txt_refresh);
        // The header text comes from the stored "houseCommendName" value.
        txtRefresh.setText(localDataUtils.getString(HouseWorkReportActivity.this,"houseCommendName"));

        // Sets reportType to 0 before the first request.
        selectRealShoot();
        loadReports();
    }

    private void initRefreshAndList() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.activity_house_work_report_smart_refresh_layout);
        rvReport = (RecyclerView) findViewById(R.id.activity_house_work_report_rv);

        refreshLayout.setRefreshHeader(new MaterialHeader(this).setColorSchemeResources(R.color.green));
        // Pull-down refresh is switched off, so only load more at the bottom triggers requests.
        refreshLayout.setEnableRefresh(false);

        rvReport.setLayoutManager(new LinearLayoutManager(this));

        reportAdapter = new ReportNewAdapter(this, reportList);
        rvReport.setAdapter(reportAdapter);

        // Loads the next page
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The next page's rows are appended to reportList in loadReports' success path.
                page++;
                loadReports();
            }
        });

        reportAdapter.setItemClickListener(new CustomerDetailHouseInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the manager and shop-owner roles open a detail screen; taps are ignored for
                // other roles.
                if (sortType == 1 || sortType == 2) {
                    // position indexes reportList, the same list passed to the adapter in
                    // setReports.
                    Report report = reportList.get(position);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Report", report);
                    bundle.putInt("type", reportType);
                    bundle.putInt("year", year);
                    bundle.putInt("month", month);
                    bundle.putInt("day", day);
                    // Passes the tapped report with the current tab and day, so the detail screen
                    // can work on the same selection.
                    openActivity(HouseWorkReportActivity.this, ShopWorkReportActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Chooses the endpoint and parameters from sortType and posts them. A success appends rows. A
     * ret other than 1, an unparsable reply or a network error shows a toast and closes the
     * activity.
     */
    private void loadReports() {
        if (firstLoad) {
            showEmptyLoadingDialog();
            firstLoad = false;
        }
        ParamUtils paramUtils = ParamUtils.getInstance();
        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        if(sortType == 1) {
            // The first column header names what each row represents for this role.
            txtName.setText("门店名称");
            paramUtils.setURL("fcb/public/floorReportByManage.do")
                    .setParam("agencyId", agencyId)
                    .setParam("year", year)
                    .setParam("month",month)
                    .setParam("day", day);
        } else if(sortType == 2) {
            txtName.setText("经纪人");
            paramUtils.setURL("fcb/public/floorReportByShopowner.do")
                    .setParam("agencyId", agencyId)
                    .setParam("year", year)
                    .setParam("month",month)
                    .setParam("day", day);
        } else {
            // For other roles there is no day choice. The arrow becomes INVISIBLE (it keeps its
            // space), the date row becomes GONE, and only userId is sent, without year, month or
            // day.
            txtName.setText("时间");
            findViewById(R.id.txt_arrow).setVisibility(View.INVISIBLE);
            findViewById(R.id.rlay_chose_date).setVisibility(View.GONE);
            paramUtils.setURL("fcb/public/floorReportByAgency.do")
                    .setParam("userId", localDataUtils.getInt(this, "userId"));
        }
        // Every role sends city, the current page and a fixed page size of 20.
        paramUtils.setParam("city", localDataUtils.getInt(this, "city"))
                .setParam("page", page)
                .setParam("pageSize", 20);

        ApiRequests.postParam(this, paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String jsonStr) {
                // The loading dialog and both refresh indicators are stopped before the body is
                // inspected, whatever the outcome.
                dismissLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The null case is handled below as a parse failure.
                BaseParser baseParser = JsonUtils.getBaseParser(jsonStr);
                if(baseParser != null) {
                    if(baseParser.getRet() == 1) {
                        // The response bean carries three row lists, one per role, plus paging
                        // info.
                        ReportList reportList2 = JsonUtils.getBean(baseParser.getData(), ReportList.class);
                        reportList.size();
                        // The rows accumulate across pages; only a tab change or date pick clears
                        // reportList.
                        if(sortType == 1) {
                            reportList.addAll(reportList2.getFloorReportByManageList());
                        } else if(sortType == 2) {
                            reportList.addAll(reportList2.getFloorReportByShopownerList());
                        } else {
                            reportList.addAll(reportList2.getFloorReportByAgencyList());
                        }
                        // Load more stops once page equals the server's pageCount. For example,
                        // with pageCount 3 it is disabled after page 3 arrives. With pageCount 0,
                        // page 1 never matches, so it stays enabled.
                        if(page == reportList2.getPage().getPageCount()){
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                        if(reportList.size() > 0) {
                            // Display modes are set before the rows are handed over. Only role 2
                            // turns highlighting on.
                            reportAdapter.setSaleMode(reportType);
                            reportAdapter.setDisplayMode(sortType);
                            if(sortType == 2) {
                                reportAdapter.setHighlight(true);
                                reportAdapter.setReports(reportList);
                            } else {
                                reportAdapter.setHighlight(false);
                                reportAdapter.setReports(reportList);
                            }
                        } else {
                            // Shown when the accumulated list is still empty after this response.
                            ToastUtils.showShort("暂无数据！");
                        }
                    } else {
                        // The server rejected the request: its message is shown and the screen
                        // closes.
                        ToastUtils.showShort(baseParser.getMsg());
                        finish();
                    }
                } else {
                    ToastUtils.showShort("报表解析失败!");
                    finish();
                }
            }
            @Override
            public void onError(Context context, Throwable error) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                dismissLoadingDialog();
                ToastUtils.showShort("获取报表失败！");
                finish();
            }
        });
    }

    /**
     * Switches to type 0: the picture column label is set, the VR column is visible and the first
     * tab is green.
     */
    private void selectRealShoot(){
        reportType = 0;
        txtPic.setText("实拍");
        txtVr.setVisibility(View.VISIBLE);

        txtSale.setTextColor(getResources().getColor(R.color.green));
        txtSale.setBackgroundResource(R.drawable.layer_bottom_green);
        txtRent.setTextColor(getResources().getColor(R.color.black87));
        txtRent.setBackgroundResource(R.drawable.layer_bottom_transparent);
    }

    /**
     * Switches to type 1: the VR column is hidden and the second tab is green.
     */
    private void selectMultiImage(){
        reportType = 1;
        txtPic.setText("多图");
        txtVr.setVisibility(View.GONE);

        txtSale.setTextColor(getResources().getColor(R.color.black87));
        txtSale.setBackgroundResource(R.drawable.layer_bottom_transparent);
        txtRent.setTextColor(getResources().getColor(R.color.green));
        txtRent.setBackgroundResource(R.drawable.layer_bottom_green);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llay_sale:
                selectRealShoot();
                // Resets the paging state before reloading. Page 1 and a cleared list keep the new
                // tab's rows from being appended to the old ones, and firstLoad re-arms the
                // loading dialog.
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                reportList.clear();
                firstLoad = true;
                loadReports();
                break;
            case R.id.llay_rent:
                selectMultiImage();
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                reportList.clear();
                firstLoad = true;
                loadReports();
                break;
            case R.id.txt_date:
                // The picker allows from twenty years before the current year up to the current
                // year and opens on yesterday; cyclic scrolling is off.
                final TimePickerView pvTime= new TimePickerView(this,TimePickerView.Type.YEAR_MONTH_DAY);
                final Calendar calendar = Calendar.getInstance();
                pvTime.setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR));
                pvTime.setTime(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
                pvTime.setCyclic(false);
                pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // Reuses the picker's Calendar to split the chosen date into year, month
                        // (1-based) and day.
                        calendar.setTime(date);
                        year = calendar.get(Calendar.YEAR);
                        month = calendar.get(Calendar.MONTH) + 1;
                        day = calendar.get(Calendar.DAY_OF_MONTH);
                        txtDate.setText(dateFormat.format(date));
                        // Resets paging like a tab change but leaves firstLoad unchanged, so no
                        // loading dialog appears.
                        refreshLayout.setEnableLoadMore(true);
                        page = 1;
                        reportList.clear();
                        loadReports();
                    }
                });
                pvTime.show();
                break;
        }
    }
}
