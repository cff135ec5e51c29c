package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Stand-in for haibin CalendarView RangeMonthView: a month view whose selection is a range of
 * days; each selected day knows whether its neighbours are selected too.
 */
public abstract class RangeMonthView extends BaseView {

    public RangeMonthView(Context context) {
        super(context);
    }

    @Override
    void onDrawDay(Canvas canvas, Calendar calendar, int x, int y) {
        boolean isSelected = mCalendarView.isInSelectedRange(calendar);
        boolean hasScheme = mCalendarView.applyScheme(calendar);
        if (isSelected) {
            boolean pre = mCalendarView.isInSelectedRange(shift(calendar, -1));
            boolean next = mCalendarView.isInSelectedRange(shift(calendar, 1));
            boolean drawScheme = onDrawSelected(canvas, calendar, x, y, hasScheme, pre, next);
            // A selected day with a scheme is drawn without setting mSchemePaint's colour in this
            // stub, unlike haibin CalendarView's RangeMonthView, which sets the scheme colour (or
            // the theme's scheme colour) before onDrawScheme.
            if (drawScheme && hasScheme) {
                onDrawScheme(canvas, calendar, x, y, true);
            }
        } else if (hasScheme) {
            // A scheme colour of 0 keeps the paint's previous colour here, where the library uses
            // the delegate's scheme theme colour.
            if (calendar.getSchemeColor() != 0) {
                mSchemePaint.setColor(calendar.getSchemeColor());
            }
            onDrawScheme(canvas, calendar, x, y, false);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }

    private static Calendar shift(Calendar calendar, int days) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(calendar.getTimeInMillis());
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        Calendar out = new Calendar();
        out.setYear(c.get(java.util.Calendar.YEAR));
        out.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        out.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return out;
    }

    /** Draws the selection; returns true when the scheme is to be drawn over it too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
