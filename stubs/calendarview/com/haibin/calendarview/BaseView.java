package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Stand-in for haibin CalendarView BaseView: the paints and cell size that month views draw
 * with, the month's days laid out a week a row, and the range and intercept checks they may ask.
 */
public abstract class BaseView extends View {

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;

    CalendarView mCalendarView;

    public BaseView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Colours and text size are fixed here, where the real view takes them from the
        // CalendarView layout attributes.
        initTextPaint(mCurMonthTextPaint, 0xFF111111, density);
        initTextPaint(mOtherMonthTextPaint, 0xFFE1E1E1, density);
        initTextPaint(mSchemeTextPaint, 0xFF111111, density);
        initTextPaint(mSelectTextPaint, Color.WHITE, density);
        initTextPaint(mCurDayTextPaint, Color.RED, density);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFFEFEFEF);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x80CFCFCF);
        mItemHeight = (int) (56 * density);
    }

    private static void initTextPaint(Paint paint, int color, float density) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setFakeBoldText(true);
        paint.setTextSize(14 * density);
    }

    void setItemSize(int width, int height) {
        mItemWidth = width;
        mItemHeight = height;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    /** True when the day lies within the range set on the calendar. */
    protected final boolean isInRange(Calendar calendar) {
        return mCalendarView == null || mCalendarView.isInRange(calendar);
    }

    /** True when the intercept listener refuses the day. */
    protected boolean onCalendarIntercept(Calendar calendar) {
        return mCalendarView != null && mCalendarView.isIntercepted(calendar);
    }

    /** Called before the days are drawn, once the cell size is known. */
    protected void onPreviewHook() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCalendarView == null || mItemWidth == 0) {
            return;
        }
        onPreviewHook();
        java.util.List<Calendar> days = mCalendarView.getShownDays();
        for (int i = 0; i < days.size(); i++) {
            int x = (i % 7) * mItemWidth + getPaddingLeft();
            int y = (i / 7) * mItemHeight;
            onDrawDay(canvas, days.get(i), x, y);
        }
    }

    /** Draws one day in its cell at (x, y). */
    abstract void onDrawDay(Canvas canvas, Calendar calendar, int x, int y);
}
