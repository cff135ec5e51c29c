/*
 * Shows the user's energy score history: a paged list of records with the total and today's score,
 * plus a calendar popup that filters the list to one day and marks the days that have records.
 * onCreate reads the user and city ids from stored user info and works out the current month's
 * first and last day. It then loads page one and requests that month's record dates. The popup is
 * built once, on first window focus. Changing the month requests marks for the new month; picking
 * a day swaps the list for that day's records with paging off; the clear button turns paging back
 * on and reloads from page one. All three requests post through ApiRequests and update the fields
 * shared below in their callbacks.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.base.BaseParser;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.PowerScoreHistoryAdapter;
import com.ixvebex.agent.bean.spread.EnergyData;
import com.ixvebex.agent.bean.spread.EnergyListData;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.DateUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 能量分记录
 */
public class PowerScoreHistoryActivity extends FCBBaseActivity {

    /**
     * Total score; every successful page response rewrites it with a 分 suffix.
     */
    @BindView(R.id.activity_power_score_energy_score_sum_tv)
    TextView mTvEnergyScoreSum;

    /**
     * Today's score, rewritten with each page response just like the total.
     */
    @BindView(R.id.activity_power_score_today_energy_tv)
    TextView mTvTodayEnergy;

    /**
     * Toggles the calendar popup; its text is green while the popup shows and black once it
     * closes.
     */
    @BindView(R.id.filter_by_date_tv)
    TextView mTvFilterDate;

    // 顶部栏
    @BindView(R.id.view_top_bar)
    RelativeLayout mRLToolbar;

    // 智能更新布局
    @BindView(R.id.activity_power_score_history_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    // RecyclerView
    @BindView(R.id.activity_power_score_history_rv)
    RecyclerView mRvList;
    // 空布局主布局
    @BindView(R.id.view_power_score_empty_view_main_ll)
    LinearLayout mLLEmptyMain;
    // 空布局提示文本
    @BindView(R.id.view_power_score_empty_view_tips_tv)
    TextView mTvEmptyTips;
    // 空布局操作按钮
    @BindView(R.id.view_power_score_empty_view_action_tv)
    TextView mTvEmptyAction;

    // 日历控件
    private CalendarView calendarView;
    // 时间格式化
    private SimpleDateFormat dateFormat;
    // 当前月第一天
    private String startDate;
    // 当前月最后一天
    private String endDate;
    // 当前日期
    private String todayDate;
    // 所选日期
    private String selectedDate;
    // 当前查询日期
    private String currentDate;
    // 列表适配器
    private PowerScoreHistoryAdapter adapter;
    // 列表数据
    private List<EnergyData> energyList;
    // 刷新
    private boolean refreshing;
    // 日历弹窗
    private PopupWindow popupWindow;
    // 页面下标
    private int pageIndex = 1;
    // 用户ID
    private int userId;
    // 城市
    private int cityId;

    /**
     * Records of the month last passed to loadEnergyByRange; only read while that response builds
     * the calendar marks.
     */
    private List<EnergyData> dateEnergyList;
    /**
     * True only while the clear button resets the calendar, so select callbacks fired during that
     * reset start no day query.
     */
    private boolean clearingSelection;
    /**
     * Store for the saved user info; userId and cityId are read from it in onCreate.
     */
    private LocalDataUtils localDataUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_score_history);
        // Views must be bound before showEmptyText and initList, which write to the bound views.
        bindViews();
        setTitleText("赚分记录");
        showEmptyText();
        initList();

        // The ids are read before the requests below because each request sends them.
        localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        userId = localDataUtils.getInt(this, "userId");
        cityId = localDataUtils.getInt(this, "city");
        // The yyyy-MM-dd format is shared by every date sent to the server and by every calendar
        // day compared against record dates.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // java.util.Calendar.MONTH counts from 0, so DateUtils takes a 0-based month here;
        // onMonthChange subtracts one from the calendar view's month to match.
        startDate = TimeUtils.millis2String(DateUtils.firstDayOfMonth(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH)).getTime(), dateFormat);
        endDate = TimeUtils.millis2String(DateUtils.lastDayOfMonth(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH)).getTime(), dateFormat);
        todayDate = TimeUtils.getNowString(dateFormat);
        // The next step moves this back by -30 units of 86,400,000 ms (one day each), giving the
        // date 30 days before today in the same format; a calendar pick later overwrites it.
        selectedDate = todayDate;
        // 开始时间为今天的前30天至当前时间
        selectedDate = TimeUtils.getString(selectedDate, dateFormat, -30L, 86400000);
        currentDate = todayDate;

        // The list and the month marks are requested side by side; their callbacks touch different
        // state, so either may answer first.
        loadEnergyList();
        // 标记日历上有数据的日期
        loadEnergyByRange(startDate, endDate);
    }

    /**
     * Each focus gain calls showDatePopup, but its null check builds the popup only on the first;
     * nothing is shown here.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            showDatePopup();
        }
    }

    /**
     * Queries one day by sending the same date as start and end, with the city and user id. On ret
     * 1 it replaces the shared list and redraws the adapter. If the response has no list, the
     * previous rows stay and the empty view follows their count. Other ret values and failures
     * change nothing on screen.
     */
    private void loadEnergyByDate(String selectedDate) {
        ApiRequests.postParam(this, ParamUtils.getInstance()
                        .setURL("fcb/discover/energyListByDate.do")
                        .setParam("startDate", selectedDate)
                        .setParam("endDate", selectedDate)
                        .setParam("city", cityId)
                        .setParam("userId", userId),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String result) {
                        BaseParser baseParser = JsonUtils.getBaseParser(result);
                        if (baseParser.getRet() == 1) {

                            EnergyListData energyListData = JsonUtils.getBean(baseParser.getData(), EnergyListData.class);
                            if (energyListData != null) {

                                List<EnergyData> energyDates = energyListData.getEnergyList();
                                if (energyDates != null) {
                                    // The same list object the adapter already holds is cleared
                                    // and refilled, then passed again so the adapter redraws.
                                    energyList.clear();
                                    energyList.addAll(energyDates);
                                    adapter.setEnergyDataList(energyList);
                                }

                                if (energyList.size() == 0) {
                                    mLLEmptyMain.setVisibility(View.VISIBLE);
                                } else {
                                    mLLEmptyMain.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable ex) {

                    }
                });
    }

    /**
     * Requests the user's record dates between two yyyy-MM-dd days (no city is sent). On ret 1 it
     * builds a scheme mark for each distinct record day and limits which days the calendar lets
     * the user pick. When the range has no records, the calendar keeps its previous marks and
     * listener.
     */
    private void loadEnergyByRange(String startDate, String endDate) {
        ApiRequests.postParam(this, ParamUtils.getInstance()
                        .setURL("fcb/discover/energyListByDate.do")
                        .setParam("startDate", startDate)
                        .setParam("endDate", endDate)
                        .setParam("userId", userId),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String result) {
                        BaseParser baseParser = JsonUtils.getBaseParser(result);
                        if (baseParser.getRet() == 1) {
                            EnergyListData energyListData = JsonUtils.getBean(baseParser.getData(), EnergyListData.class);
                            if (energyListData != null) {
                                // Stored on the field, replacing the records of any earlier month.
                                dateEnergyList = energyListData.getEnergyList();

                                // 能量分日志日期集合
                                List<String> dateList = new ArrayList<>();
                                // The null check sits in the loop condition, so a response without
                                // a list leaves dateList empty.
                                for (int i = 0; dateEnergyList != null && i < dateEnergyList.size(); i++) {
                                    String dateStr = dateEnergyList.get(i).getDateTime();
                                    // Each date is kept once and inserted at the front, so the
                                    // order is reversed: records dated A, B, A give [B, A].
                                    if (!dateList.contains(dateStr)) {
                                        dateList.add(0, dateStr);
                                    }
                                }
                                if (dateList.size() > 0) {
                                    Map<String, Calendar> map = new HashMap<>();
                                    List<String> mTempList = new ArrayList<>();
                                    // Today is always pickable, even with no record on it.
                                    mTempList.add(todayDate);
                                    for (int i = 0; i < dateList.size(); i++) {
                                        // 能量分日志日期
                                        String dateStrs = dateList.get(i);

                                        // Record dates come in as yyyy年MM月dd日 and are reformatted
                                        // to yyyy-MM-dd so they compare equal to the calendar's
                                        // days.
                                        long time = TimeUtils.string2Millis(dateStrs, new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()));
                                        String date = TimeUtils.millis2String(time, dateFormat);
                                        if (!mTempList.contains(date)) {
                                            mTempList.add(date);
                                        }

                                        // 能量分日志的年份
                                        String year = TimeUtils.millis2String(time, new SimpleDateFormat("yyyy", Locale.getDefault()));
                                        // 能量分日志的月份
                                        String month = TimeUtils.millis2String(time, new SimpleDateFormat("MM", Locale.getDefault()));
                                        // 能量分日志的的天
                                        String day = TimeUtils.millis2String(time, new SimpleDateFormat("dd", Locale.getDefault()));

                                        // The two-digit strings parse to plain ints, e.g. "03"
                                        // becomes 3; the month stays 1-based, as the calendar view
                                        // uses it.
                                        Calendar calendar = createSchemeDate(Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day), 0xFF40db25, "假");

                                        // The key is the scheme calendar's toString, so a day
                                        // appears once in the map even if listed twice.
                                        map.put(calendar.toString(),
                                                createSchemeDate(Integer.valueOf(year),
                                                        Integer.valueOf(month),
                                                        Integer.valueOf(day), 0xFF40db25, "假期"));
                                    }

                                    // calendarView only exists once the popup is built on first
                                    // window focus. A response that arrives before then is not
                                    // applied here; the popup requests the range again once built.
                                    if (calendarView != null) {
                                        // Both the marks and the intercept rule come from this
                                        // month's response alone.
                                        calendarView.setSchemeDate(map);
                                        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
                                            @Override
                                            public boolean onCalendarIntercept(Calendar calendar) {
                                                // Returning true blocks the day. Only today and days
                                                // in this response stay pickable: with today and a
                                                // record on the 5th, every other day is intercepted.
                                                String calendarStr = TimeUtils.millis2String(calendar.getTimeInMillis(), dateFormat);
                                                return mTempList.size() <= 0 || !mTempList.contains(calendarStr);
                                            }

                                            @Override
                                            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
                                            }
                                        });
                                    }

                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable ex) {

                    }
                });
    }

    /**
     * 显示数据为空的VIEW界时，提示文本与按钮文本
     */
    private void showEmptyText() {
        // Texts for the shared empty layout; its action button closes the screen (see onView).
        mTvEmptyTips.setText("你还没有赚分哦，快去赚分吧~");
        mTvEmptyAction.setText("去赚分");
    }

    /**
     * 显示日历弹窗
     */
    private void showDatePopup() {
        // The popup and all its listeners are built only once; later calls do nothing.
        if (popupWindow == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.view_power_score_history_date, null);

            calendarView = v.findViewById(R.id.view_power_score_history_cal_view);
            long now = TimeUtils.getNowMills();
            // Year and month come from the current time as 1-based numbers ("MM"), so the pickable
            // range runs from the start of 2020 through the current month.
            int year = Integer.valueOf(TimeUtils.millis2String(now, new SimpleDateFormat("yyyy", Locale.getDefault())));
            int month = Integer.valueOf(TimeUtils.millis2String(now, new SimpleDateFormat("MM", Locale.getDefault())));
            calendarView.setRange(2020, 1, 1, year, month, -1);
            calendarView.scrollToCurrent();
            calendarView.clearSingleSelect();
            calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                @Override
                public void onCalendarSelect(Calendar calendar, boolean isClick) {
                    // Select callbacks raised during the clear button's reset are ignored, so no
                    // day query is started.
                    if (clearingSelection) {
                        return;
                    }
                    String newDate = TimeUtils.millis2String(calendar.getTimeInMillis(), dateFormat);
                    selectedDate = newDate;
                    currentDate = selectedDate;
                    // Load more is turned off so that paging cannot append pages of full history
                    // onto a single-day list.
                    mSmartRefreshLayout.setEnableLoadMore(false);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }

                    loadEnergyByDate(selectedDate);
                }

                @Override
                public void onCalendarOutOfRange(Calendar calendar) {
                }
            });

            Button btnClearDate = v.findViewById(R.id.view_power_score_history_clear_selected_date_btn);
            btnClearDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    // The flag brackets the reset below so that no select callback it raises
                    // starts a day query.
                    clearingSelection = true;
                    calendarView.clearSingleSelect();
                    calendarView.scrollToCurrent();
                    calendarView.clearSingleSelect();
                    clearingSelection = false;
                    // Paging comes back on, and refreshing makes the next successful page response
                    // clear the single-day rows before page one is added.
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    refreshing = true;
                    pageIndex = 1;
                    loadEnergyList();
                }
            });

            ImageView imgBtnCollapse = v.findViewById(R.id.view_power_score_history_collapse_iv);
            imgBtnCollapse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                }
            });

            ImageView imgBtnPrevious = v.findViewById(R.id.view_power_score_history_previous_month_iv);
            imgBtnPrevious.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calendarView.scrollToPre(true);
                }
            });

            ImageView imgBtnNext = v.findViewById(R.id.view_power_score_history_next_month_iv);
            imgBtnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calendarView.scrollToNext(true);
                }
            });

            final TextView tvCurrentMonth = v.findViewById(R.id.view_power_score_history_current_month_tv);
            // The label starts at the calendar's current month and then follows each month change.
            tvCurrentMonth.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
            calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
                @Override
                public void onMonthChange(int year, int month) {
                    // The month arrives 1-based; for month 3, DateUtils receives 2, the same
                    // 0-based value java.util.Calendar uses in onCreate.
                    tvCurrentMonth.setText(year + "年" + month + "月");

                    // 月初
                    Date startDateTemp = DateUtils.firstDayOfMonth(year, month - 1);
                    startDate = TimeUtils.millis2String(startDateTemp.getTime(), dateFormat);

                    // 月末
                    Date endDateTemp = DateUtils.lastDayOfMonth(year, month - 1);
                    endDate = TimeUtils.millis2String(endDateTemp.getTime(), dateFormat);

                    // 标记日历上有数据的日期
                    loadEnergyByRange(startDate, endDate);
                }
            });

            // The popup is focusable and closes on outside touches; it is only shown by the date
            // filter toggle in onView.
            popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            //设置获取焦点
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Resets the filter text colour whichever way the popup closes, such as an outside
            // touch, so the colour always matches the toggle state.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mTvFilterDate.setTextColor(getResources().getColor(R.color.black));
                }
            });

            // 标记日历上有数据的日期
            loadEnergyByRange(startDate, endDate);
        }
    }

    /**
     * 初始化列表
     */
    private void initList() {
        // Pull-to-refresh is off; the layout is used only for load more.
        mSmartRefreshLayout.setEnableRefresh(false);

        // energyList is the one list filled by both loadEnergyList and loadEnergyByDate and handed
        // to the adapter.
        energyList = new ArrayList<>();
        adapter = new PowerScoreHistoryAdapter(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        // 设置分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.view_recycler_view_line));
        mRvList.addItemDecoration(itemDecoration);
        mRvList.setAdapter(adapter);

        mSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request, which sends it as "page".
                pageIndex++;
                loadEnergyList();
            }
        });
    }

    /**
     * 能量分记录列表
     */
    private void loadEnergyList() {
        // Shows a loading dialog. Both callbacks end any refresh or load-more animation and
        // dismiss the dialog before doing anything else.
        showEmptyLoadingDialog();
        ApiRequests.postParam(this, ParamUtils.getInstance()
                        .setURL("fcb/discover/energyList.do")
                        .setParam("page", pageIndex)
                        .setParam("userId", userId),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Context context, String result) {
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        dismissLoadingDialog();
                        BaseParser baseParser = JsonUtils.getBaseParser(result);
                        if (baseParser.getRet() == 1) {
                            EnergyListData energyListData = JsonUtils.getBean(baseParser.getData(), EnergyListData.class);
                            if (energyListData != null) {

                                // The totals are rewritten from every page, not only the first.
                                mTvEnergyScoreSum.setText(energyListData.getEnergyScoreSum() + "分");
                                mTvTodayEnergy.setText(energyListData.getTodayEnergy() + "分");

                                // Set only by the clear button, so a normal load more appends to
                                // the existing rows.
                                if (refreshing) {
                                    energyList.clear();
                                    refreshing = false;
                                }

                                List<EnergyData> mData = energyListData.getEnergyList();
                                if (mData != null) {
                                    energyList.addAll(mData);
                                }
                                // The adapter is refreshed even when the page brings no list.
                                adapter.setEnergyDataList(energyList);

                                if (energyList.size() == 0) {
                                    mLLEmptyMain.setVisibility(View.VISIBLE);
                                } else {
                                    mLLEmptyMain.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // For a non-1 ret, the server's message is shown and the list is left
                            // unchanged.
                            ToastUtils.showShort(baseParser.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Context context, Throwable ex) {
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        dismissLoadingDialog();
                        // On connection failure the rows and page number stay as they are.
                        ToastUtils.showShort("服务器连接失败，请重试！");
                    }
                });
    }

    /**
     * 设置日历上标记的日期数据
     *
     * @param year  年
     * @param month 月
     * @param day   日
     * @param color 圈点颜色
     * @param text  圈点上显示的文字
     * @return 标记日期
     */
    private Calendar createSchemeDate(int year, int month, int day, int color, String text) {
        // Builds a calendar day carrying a coloured scheme and label; year, month and day go in
        // unchanged.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    @OnClick({R.id.view_power_score_empty_view_action_tv, R.id.filter_by_date_tv})
    public void onView(View view) {
        switch (view.getId()) {
            case R.id.view_power_score_empty_view_action_tv:
                // 去赚分
                finish();
                break;
            case R.id.filter_by_date_tv:
                // Toggles the popup below the toolbar and colours the filter text green while it
                // shows.
                if (popupWindow.isShowing()) {
                    mTvFilterDate.setTextColor(getResources().getColor(R.color.black));
                    // 关闭日历弹窗
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAsDropDown(mRLToolbar);
                    mTvFilterDate.setTextColor(getResources().getColor(R.color.green));
                }
                break;
            default:
                break;
        }
    }
}
