package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Stand-in for haibin CalendarView MonthView: draws one month, a day per cell, through the
 * subclass's selected, scheme and text hooks.
 */
public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    @Override
    void onDrawDay(Canvas canvas, Calendar calendar, int x, int y) {
        onLoopStart(x, y);
        boolean isSelected = calendar.equals(mCalendarView.getSelected());
        boolean hasScheme = mCalendarView.applyScheme(calendar);
        if (hasScheme) {
            boolean drawScheme = true;
            if (isSelected) {
                drawScheme = onDrawSelected(canvas, calendar, x, y, true);
            }
            if (drawScheme) {
                // A scheme colour of 0 leaves mSchemePaint with whatever colour it last had in
                // this stub, unlike haibin CalendarView's MonthView, which falls back to the
                // delegate's scheme theme colour.
                if (calendar.getSchemeColor() != 0) {
                    mSchemePaint.setColor(calendar.getSchemeColor());
                }
                onDrawScheme(canvas, calendar, x, y);
            }
        } else if (isSelected) {
            onDrawSelected(canvas, calendar, x, y, false);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }

    /** Called before each day is drawn. */
    protected void onLoopStart(int x, int y) {
    }

    /** Draws the selection; returns true when the scheme is to be drawn over it too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
