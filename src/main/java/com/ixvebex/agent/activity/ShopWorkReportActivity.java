/*
 * Shows a paged work report for either a whole shop (one row per agent, filterable by date) or a
 * single agent (one row per time period), with sale and rent tabs. onCreate reads the Report, tab
 * type and date from the launching intent, picks the mode from whether the report carries a user
 * id, and triggers the first loadData. Each loadData posts the current page and appends the
 * returned rows to the shared reports list. Switching tab or date resets page, pull mode and the
 * list, then reloads. In shop mode a row tap opens another instance of this activity for that
 * row's report.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.ReportAdapter;
import com.ixvebex.agent.bean.Report;
import com.ixvebex.agent.bean.ReportList;
import com.ixvebex.agent.net.ApiRequests;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ShopWorkReportActivity extends FCBBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener<ListView> {

	private LinearLayout saleLayout;
	private LinearLayout rentLayout;
	private TextView saleText;
	private TextView rentText;

	private RelativeLayout dateLayout;
	private TextView dateText;
	private TextView nameText;
	private TextView arrowText;
	private TextView vrText;
	private TextView videoText;
	private TextView picText;

	private PullToRefreshListView pullRefreshListView;
	private ListView listView;

	private int agencyId;
	private int userId;
	/**
	 * 2 selects the shop-owner endpoint and list field, 3 the agency endpoint; set once in
	 * onCreate from whether userId is zero.
	 */
	private int userRole;
	/**
	 * 0 is the sale tab, anything else rent; it is never sent to the server, only handed to
	 * ReportAdapter, so a tab switch refetches the same endpoint and the adapter renders by type.
	 */
	private int type = 0;
	private int year = 0;
	/**
	 * Month is 1-based (1 to 12), matching the request parameter and the displayed date.
	 */
	private int month = 0;
	private int day = 0;

	/**
	 * Accumulates rows across pages; cleared only when tab or date changes.
	 */
	private List<Report> reports;

	/**
	 * Next page to request; advanced after each successful load until it reaches the server's page
	 * count.
	 */
	private int page = 1;
	/**
	 * Gates the loading dialog so it appears on the first load and after a reset, but not for
	 * pull-to-load-more pages.
	 */
	private boolean needReload = true;

	private Report report;
	private SimpleDateFormat dateFormat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopworkreport);

		saleLayout = (LinearLayout) findViewById(R.id.llay_sale);
		rentLayout = (LinearLayout) findViewById(R.id.llay_rent);
		saleText = (TextView) findViewById(R.id.txt_sale);
		rentText = (TextView) findViewById(R.id.txt_rent);

		dateLayout = (RelativeLayout) findViewById(R.id.rlay_chose_date);
		dateText = (TextView) findViewById(R.id.txt_date);
		nameText = (TextView) findViewById(R.id.txt_name);
		arrowText = (TextView) findViewById(R.id.txt_arrow);
		vrText = (TextView) findViewById(R.id.txt_vr);
		videoText = (TextView) findViewById(R.id.txt_video);
		picText = (TextView) findViewById(R.id.txt_pic);

		pullRefreshListView = (PullToRefreshListView) findViewById(R.id.ptr_lv_report);
		listView = pullRefreshListView.getRefreshableView();

		// The extras must carry the Report; onItemClick writes the same keys when it opens a
		// nested instance.
		Bundle bundle = getIntent().getExtras();
		report = (Report) bundle.getSerializable("Report");

		agencyId = report.getAgencyId();
		userId = report.getUserId();
		// No user id: report of a whole shop listed per agent; otherwise one agent's report over time
		if (userId == 0) {
			setTitleText(report.getShopName());
			userRole = 2;
			dateLayout.setVisibility(View.VISIBLE);
			nameText.setText("经纪人");
			arrowText.setVisibility(View.INVISIBLE);
		} else {
			setTitleText(report.getName());
			userRole = 3;
			dateLayout.setVisibility(View.GONE);
			nameText.setText("时间");
			arrowText.setVisibility(View.GONE);
		}

		// getInt yields 0 for an absent key, so a missing type falls through to the sale tab and a
		// missing date shows as 0/00/00.
		type = bundle.getInt("type");
		year = bundle.getInt("year");
		month = bundle.getInt("month");
		day = bundle.getInt("day");

		saleLayout.setOnClickListener(this);
		rentLayout.setOnClickListener(this);
		dateText.setOnClickListener(this);

		pullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pullRefreshListView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);

		dateFormat = new SimpleDateFormat("yyyy/MM/dd");

		if (type == 0) {
			showSaleTab();
		} else {
			showRentTab();
		}
		// Same yyyy/MM/dd shape that dateFormat produces after a picker choice, e.g. 2023, 3, 5
		// becomes 2023/03/05.
		dateText.setText(String.format("%d/%02d/%02d", year, month, day));
		LocalDataUtils localData = LocalDataUtils.getInstance(UserInfo.class);
		TextView texRefresh = (TextView) findViewById(R.id.txt_refresh);
		texRefresh.setText(localData.getString(this,"houseCommendName"));
		reports = new ArrayList<Report>();
		loadData();
	}

	private void loadData() {
		if (needReload) {
			showEmptyLoadingDialog();
			needReload = false;
		}
		ParamUtils param = ParamUtils.getInstance();
		// Only shop mode sends the date; agent mode sends just the user id, so the date fields
		// have no effect there.
		if (userRole == 2) {
			param.setURL("fcb/public/floorReportByShopowner.do")
					.setParam("agencyId", agencyId)
					.setParam("year", year)
					.setParam("month", month)
					.setParam("day", day);
		} else {
			param.setURL("fcb/public/floorReportByAgency.do")
					.setParam("userId", userId);
		}
		LocalDataUtils localData = LocalDataUtils.getInstance(UserInfo.class);
		// Page size is fixed at 20; city comes from locally stored user data.
		param.setParam("page", page)
				.setParam("pageSize", 20)
				.setParam("city", localData.getInt(this, "city"));
		ApiRequests.postParam(this, param, new ResponseCallback() {

			@Override
			public void onSuccess(Context context, String response) {
				dismissLoadingDialog();
				BaseParser parser = JsonUtils.getBaseParser(response);
				// Ends the pull gesture before parsing so the list spinner stops on every outcome,
				// including an error toast.
				pullRefreshListView.onRefreshComplete();
				if (parser != null) {
					if (parser.getRet() == 1) {
						ReportList list = JsonUtils.getBean(parser.getData(),
								ReportList.class);
						// Size before appending, so setSelection below scrolls to the first new
						// row: with 20 rows loaded and 20 more added, top is 20.
						int top = reports.size();
						if (userRole == 2) {
							reports.addAll(list.getFloorReportByShopownerList());
						} else {
							reports.addAll(list.getFloorReportByAgencyList());
						}
							// Example with pageCount 3: page 1 loads and page becomes 2, then 3;
							// when page 3 loads it equals the count and pulling is disabled.
							if (page == list.getPage().getPageCount()) {
								pullRefreshListView
										.setMode(PullToRefreshBase.Mode.DISABLED);
							} else {
								page++;
							}
	
						// A new adapter is built on every successful page, which is why the
						// selection is restored to top afterward.
						if (reports.size() > 0) {
							if (userId == 0) {
								ReportAdapter adapter = new ReportAdapter(
										context, reports, type, userRole, 1);
								listView.setAdapter(adapter);
							} else {
								ReportAdapter adapter = new ReportAdapter(
										context, reports, type, userRole);
								listView.setAdapter(adapter);
							}
							listView.setSelection(top);
						} else {
							ToastUtils.showShort("暂无数据！");
						}
					} else {
						// A server-side error or an unparsable response closes the screen rather
						// than leaving an empty list.
						ToastUtils.showShort(parser.getMsg());
						finish();
					}
				} else {
					ToastUtils.showShort("报表解析失败!");
					finish();
				}
			}

			@Override
			public void onFailure(Context context, Throwable t) {
				dismissLoadingDialog();
				pullRefreshListView.onRefreshComplete();
				// Network failure also closes the screen, even for a load-more page.
				ToastUtils.showShort("获取报表失败！");
				finish();
			}

		});
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pulling from the end requests the page already stored in page, i.e. the next one.
		loadData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(userId == 0){
			// The refreshable list's positions run one ahead of the reports indices, hence
			// position - 1.
			Report report = reports.get(position - 1);
			Bundle bundle = new Bundle();
			bundle.putSerializable("Report", report);
			// The current tab and date carry over so the nested screen opens on the same view.
			bundle.putInt("type", type);
			bundle.putInt("year", year);
			bundle.putInt("month", month);
			bundle.putInt("day", day);
			Intent intent = new Intent(this, ShopWorkReportActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	private void showSaleTab() {
		// Rent tab hides the VR column and relabels the picture column; these two methods only
		// restyle headers and do not load data.
		picText.setText("实拍");
		vrText.setVisibility(View.VISIBLE);

		saleText.setTextColor(getResources().getColor(R.color.green));
		saleText.setBackgroundResource(R.drawable.layer_bottom_green);

		rentText.setTextColor(getResources().getColor(R.color.black87));
		rentText.setBackgroundResource(R.drawable.layer_bottom_transparent);
	}

	private void showRentTab() {
		picText.setText("多图");
		vrText.setVisibility(View.GONE);

		saleText.setTextColor(getResources().getColor(R.color.black87));
		saleText.setBackgroundResource(R.drawable.layer_bottom_transparent);

		rentText.setTextColor(getResources().getColor(R.color.green));
		rentText.setBackgroundResource(R.drawable.layer_bottom_green);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.llay_sale:
				type = 0;
				showSaleTab();
				// Every reset sets page back to 1, re-enables pulling, empties reports and re-arms
				// the dialog before loading, otherwise new rows would be appended to the old tab's
				// rows.
				page = 1;
				pullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
				reports.clear();
				needReload = true;
				loadData();
				break;
			case R.id.llay_rent:
				type = 1;
				showRentTab();
				page = 1;
				pullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
				reports.clear();
				needReload = true;
				loadData();
				break;
			case R.id.txt_date:
				com.bigkoo.pickerview.TimePickerView pickerDate = new com.bigkoo.pickerview.TimePickerView(
						this, com.bigkoo.pickerview.TimePickerView.Type.YEAR_MONTH_DAY);
				Calendar calendar = Calendar.getInstance();
				// Selectable years run from twenty years back through the current year.
				pickerDate.setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR));
				pickerDate.setTime(new Date());
				pickerDate.setCyclic(false);
				pickerDate.setOnTimeSelectListener(new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date) {
						calendar.setTime(date);
						year = calendar.get(Calendar.YEAR);
						// Calendar.MONTH is 0-based, so a March date gives 2 and is stored as 3.
						month = calendar.get(Calendar.MONTH) + 1;
						day = calendar.get(Calendar.DAY_OF_MONTH);
						dateText.setText(dateFormat.format(date));
						page = 1;
						pullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
						reports.clear();
						needReload = true;
						loadData();
					}
				});
				pickerDate.show();
				break;
		}
	}
}
