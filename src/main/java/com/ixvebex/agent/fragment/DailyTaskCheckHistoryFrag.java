/*
 * Shows a dialog calendar of the user's daily-task check-ins one month at a time, marking each
 * checked-in day in green. onCreateView binds the views, reads the stored user id, sets up the
 * calendar, and computes the current month's first and last day as yyyy-MM-dd strings before the
 * first loadSignedDays call. Those strings live in the shared startDate and endDate fields. Paging
 * the calendar by swipe or by the arrow icons fires updateMonth, which rewrites both fields and
 * reloads. loadSignedDays therefore queries whichever month the fields last held, and turns the
 * server's date list into scheme days that the calendar draws as marks.
 */
package com.ixvebex.agent.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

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
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.DateUtils;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.Calendar;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 每日任务签到历史记录
 */
public class DailyTaskCheckHistoryFrag extends DialogFragment {
    @BindView(R.id.fragment_dialog_check_in_calendar_view)
    CalendarView mCalendarView;
    @BindView(R.id.dialog_check_in_history_current_month_tv)
    TextView mTvCurrentMonth;
    private LocalDataUtils localDataUtils;
    /**
     * Read once from the stored UserInfo data and sent with every sign-list request.
     */
    private int userId;
    private SimpleDateFormat dateFormat;
    /**
     * First and last day of the displayed month, formatted yyyy-MM-dd; together they form the
     * request range that loadSignedDays sends.
     */
    private String startDate;
    private String endDate;
    private Unbinder binder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_check_in_history, container, false);
        this.binder = ButterKnife.bind(this, view);

        localDataUtils = LocalDataUtils.getInstance(UserInfo.class);
        userId = localDataUtils.getInt(getContext(), "userId");

        setupCalendar();

        // 获取当月的开始与结束时间，格式为yyyy-MM-dd
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Fully qualified because the calendar library's Calendar owns the short name here. Its
        // MONTH field is zero-based, and DateUtils is given that value directly.
        java.util.Calendar cal = java.util.Calendar.getInstance();
        startDate = TimeUtils.millis2String(DateUtils.firstDayOfMonth(
                cal.get(java.util.Calendar.YEAR),
                cal.get(java.util.Calendar.MONTH)).getTime(), dateFormat);

        endDate = TimeUtils.millis2String(DateUtils.lastDayOfMonth(
                cal.get(java.util.Calendar.YEAR),
                cal.get(java.util.Calendar.MONTH)).getTime(), dateFormat);
        loadSignedDays();

        return view;
    }

    private void setupCalendar() {
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.getDefault());
        long systemMillis = TimeUtils.getNowMills();
        // Year and month come from formatting the current time with yyyy and MM and parsing the
        // text, so "03" becomes 3, a one-based month.
        int year = Integer.valueOf(TimeUtils.millis2String(systemMillis, yearFormat));
        int month = Integer.valueOf(TimeUtils.millis2String(systemMillis, monthFormat));
        // Bounds the calendar from the start of 2020 up to the current year and month, so paging
        // forward stops at the present month.
        mCalendarView.setRange(2020, 1, 1, year, month, -1);
        mCalendarView.scrollToCurrent();
        // The title is filled here once; after that, updateMonth keeps it in step with paging.
        mTvCurrentMonth.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");

        mCalendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                // Returning true for every day intercepts all days, so the grid only displays
                // marks and taps go to the empty click handler instead of selecting a date.
                return true;
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

            }
        });

        //翻页切换监听，用以切换最新月信息
        mCalendarView.setOnMonthChangeListener(this::updateMonth);
    }

    /**
     * Receives the one-based month from the month-change listener. Subtracting one gives the
     * zero-based month that onCreateView also passes to DateUtils, so the listener's month 3 is
     * passed as 2, and both range strings fall in the third month.
     */
    private void updateMonth(int year, int month) {
        mTvCurrentMonth.setText(year + "年" + month + "月");
        // 获取当月的开始与结束时间，格式为yyyy-MM-dd
        startDate = TimeUtils.millis2String(DateUtils.firstDayOfMonth(year, month - 1).getTime(), dateFormat);
        endDate = TimeUtils.millis2String(DateUtils.lastDayOfMonth(year, month - 1).getTime(), dateFormat);

        loadSignedDays();
    }

    private void loadSignedDays() {
        // Posts the current startDate, endDate and userId fields, so callers must set the range
        // before calling this.
        ParamUtils paramUtils = ParamUtils
                .getInstance()
                .setURL("fcb/discover/signList.do")
                .setParam("startDate", startDate)
                .setParam("endDate", endDate)
                .setParam("userId", userId);

        ApiRequests.postParam(getContext(), paramUtils, new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String result) {
                BaseParser baseParser = JsonUtils.getBaseParser(result);
                // A ret of 1 means success; any other value shows the server's own message as a
                // toast.
                if (baseParser.getRet() == 1) {
                    // The data field is expected to be a JSON array of date strings.
                    List<String> dateList = (List<String>) GsonUtils.fromJson(baseParser.getData(), GsonUtils.getListType(String.class));
                    // The view null check matters because the response can arrive after unbind has
                    // cleared the fields. An empty or missing list skips setSchemeDate entirely.
                    if (dateList != null && dateList.size() > 0 && mCalendarView != null) {
                        //exampleMap存放标签日期
                        Map<String, Calendar> exampleMap = new HashMap<>();
                        for (int i = 0; i < dateList.size(); i++) {
                            // Each string is parsed as yyyy-MM-dd and split back into year, month
                            // and day texts. Integer.valueOf then drops their leading zeros,
                            // giving the one-based month the library uses.
                            long millis = TimeUtils.string2Millis(dateList.get(i), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                            String year = TimeUtils.millis2String(millis, new SimpleDateFormat("yyyy", Locale.getDefault()));
                            String month = TimeUtils.millis2String(millis, new SimpleDateFormat("MM", Locale.getDefault()));
                            String day = TimeUtils.millis2String(millis, new SimpleDateFormat("dd", Locale.getDefault()));

                            Calendar schemeDay = createSchemeDay(Integer.valueOf(year), Integer.valueOf(month),
                                    Integer.valueOf(day), Color.parseColor("#40DB25"), "");

                            // Keyed by the scheme day's own text form, so a date listed twice
                            // collapses into one map entry.
                            exampleMap.put(schemeDay.toString(), schemeDay);
                        }

                        mCalendarView.setSchemeDate(exampleMap);
                    }
                } else {
                    ToastUtils.showShort(baseParser.getMsg());
                }
            }

            @Override
            public void onFailure(Context context, Throwable e) {
                // Covers transport failures; the calendar keeps whatever marks it already had.
                ToastUtils.showShort("服务器连接失败，请重试！");
            }
        });

    }

    /**
     * 创建标签日
     */
    private Calendar createSchemeDay(int year, int month, int day, int colorInt, String text) {
        // Builds a library Calendar for one day with the given colour and scheme text; the text is
        // empty at the only call, so only the colour mark shows.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(colorInt);
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * The arrow icons scroll with animation, and the resulting month change reaches updateMonth
     * through the listener set in setupCalendar, which reloads the marks.
     */
    @OnClick({R.id.dialog_check_in_history_previous_month_iv, R.id.dialog_check_in_history_next_month_iv,
            R.id.dialog_check_in_history_close_iv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_check_in_history_close_iv:
                dismiss();
                break;
            case R.id.dialog_check_in_history_previous_month_iv:
                mCalendarView.scrollToPre(true);
                break;
            case R.id.dialog_check_in_history_next_month_iv:
                mCalendarView.scrollToNext(true);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // By onStart the dialog's window exists. Wrap-content size and centre gravity shrink it to
        // the layout, and the transparent background lets the layout's own shape show instead of
        // the default frame.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                window.setAttributes(layoutParams);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unbinding nulls the bound view fields, which is why the network callback checks
        // mCalendarView before using it.
        if (binder != null) {
            binder.unbind();
        }
        super.onDestroy();
    }
}
