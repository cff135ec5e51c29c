/*
 * Connects DailyTaskCheckHistoryFrag's layout to its fields and its click handler. The constructor
 * looks up the calendar and month-title views and assigns them straight into the fragment's
 * package-visible fields. It also gives the close, previous-month and next-month icons listeners
 * that all call the same onViewClick, which switches on the view id. unbind reverses every step,
 * and a second call fails.
 */
package com.ixvebex.agent.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.haibin.calendarview.CalendarView;

public class DailyTaskCheckHistoryFrag_ViewBinding implements Unbinder {
    private DailyTaskCheckHistoryFrag target;
    private View viewClose;
    private View viewPreviousMonth;
    private View viewNextMonth;

    /**
     * The findRequired helpers fail when an id is absent or has the wrong type; the quoted field
     * or method name is used in that error message.
     */
    public DailyTaskCheckHistoryFrag_ViewBinding(final DailyTaskCheckHistoryFrag target, View source) {
        this.target = target;

        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_check_in_calendar_view,
                "field 'mCalendarView'", CalendarView.class);
        target.mTvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.dialog_check_in_history_current_month_tv,
                "field 'mTvCurrentMonth'", TextView.class);
        viewClose = Utils.findRequiredView(source, R.id.dialog_check_in_history_close_iv,
                "method 'onViewClick'");
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap neither pages twice nor dismisses twice.
        viewClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        viewPreviousMonth = Utils.findRequiredView(source, R.id.dialog_check_in_history_previous_month_iv,
                "method 'onViewClick'");
        viewPreviousMonth.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        viewNextMonth = Utils.findRequiredView(source, R.id.dialog_check_in_history_next_month_iv,
                "method 'onViewClick'");
        viewNextMonth.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared first so that a repeated call hits the exception. Removing the
        // listeners keeps the views from holding the fragment through onViewClick.
        DailyTaskCheckHistoryFrag target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCalendarView = null;
        target.mTvCurrentMonth = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
        viewPreviousMonth.setOnClickListener(null);
        viewPreviousMonth = null;
        viewNextMonth.setOnClickListener(null);
        viewNextMonth = null;
    }
}
