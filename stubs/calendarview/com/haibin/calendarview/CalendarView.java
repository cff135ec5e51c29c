package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for haibin CalendarView CalendarView: shows one month at a time through the month view
 * named by the layout's month_view attribute, pages between the months of its range, marks the
 * scheme days and selects a tapped day (or a range, with a RangeMonthView).
 */
public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String NS_AUTO = "http://schemas.android.com/apk/res-auto";

    private final BaseView mMonthView;
    private final Calendar mToday = new Calendar();
    private int mMinYear = 1971, mMinMonth = 1, mMinDay = 1;
    private int mMaxYear = 2055, mMaxMonth = 12, mMaxDay = 31;
    private int mShownYear;
    private int mShownMonth;
    private final List<Calendar> mShownDays = new ArrayList<>();
    private Map<String, Calendar> mSchemeDates = new HashMap<>();
    private Calendar mSelected;
    private Calendar mRangeStart;
    private Calendar mRangeEnd;
    private OnCalendarSelectListener mSelectListener;
    private OnCalendarInterceptListener mInterceptListener;
    private OnMonthChangeListener mMonthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday.setYear(now.get(java.util.Calendar.YEAR));
        mToday.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        mToday.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        mToday.setCurrentDay(true);
        String monthViewClass = attrs == null ? null : attrs.getAttributeValue(NS_AUTO, "month_view");
        mMonthView = createMonthView(context, monthViewClass);
        mMonthView.mCalendarView = this;
        // Only the month grid is added, where the real CalendarView also stacks a week bar, a week
        // view and a year view.
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showMonth(mToday.getYear(), mToday.getMonth(), false);
    }

    private static BaseView createMonthView(Context context, String className) {
        if (className != null && className.length() > 0) {
            try {
                return (BaseView) Class.forName(className).getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                throw new IllegalArgumentException("month_view " + className + " cannot be created", e);
            }
        }
        return new DefaultMonthView(context);
    }

    /** Plain month view used when the layout names none: numbers, a filled cell when selected. */
    private static final class DefaultMonthView extends MonthView {
        DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(android.graphics.Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(android.graphics.Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 8f, mItemHeight / 16f, mSchemePaint);
        }

        @Override
        protected void onDrawText(android.graphics.Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine + y,
                    isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                            : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int rows = (mShownDays.size() + 6) / 7;
        int itemHeight = mMonthView.mItemHeight;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY && rows > 0) {
            itemHeight = (MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom()) / rows;
        }
        mMonthView.setItemSize(Math.max(width, 0) / 7, itemHeight);
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? heightMeasureSpec
                        : MeasureSpec.makeMeasureSpec(rows * itemHeight + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mMonthView.mItemWidth > 0) {
            int col = (int) ((event.getX() - getPaddingLeft()) / mMonthView.mItemWidth);
            int row = (int) ((event.getY() - getPaddingTop()) / mMonthView.mItemHeight);
            int index = row * 7 + col;
            if (col >= 0 && col < 7 && index >= 0 && index < mShownDays.size()) {
                onDayClick(mShownDays.get(index));
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void onDayClick(Calendar calendar) {
        if (isIntercepted(calendar)) {
            if (mInterceptListener != null) {
                mInterceptListener.onCalendarInterceptClick(calendar, true);
            }
            return;
        }
        if (!isInRange(calendar)) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        if (mMonthView instanceof RangeMonthView) {
            if (mRangeStart == null || mRangeEnd != null || calendar.compareTo(mRangeStart) < 0) {
                mRangeStart = calendar;
                mRangeEnd = null;
            } else {
                mRangeEnd = calendar;
            }
            // No listener hears a range tap, where the real view reports each end through its
            // OnCalendarRangeSelectListener.
            mMonthView.invalidate();
            return;
        }
        select(calendar, true);
    }

    private void select(Calendar calendar, boolean isClick) {
        mSelected = calendar;
        if (calendar.getYear() != mShownYear || calendar.getMonth() != mShownMonth) {
            showMonth(calendar.getYear(), calendar.getMonth(), true);
        }
        mMonthView.invalidate();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private void showMonth(int year, int month, boolean notify) {
        boolean changed = year != mShownYear || month != mShownMonth;
        mShownYear = year;
        mShownMonth = month;
        mShownDays.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // Weeks always start on Sunday, where the real view can start them on Monday or Saturday
        // through its week_start attribute.
        int lead = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        c.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        int daysInMonth = daysInMonth(year, month);
        // Only the weeks the month touches are laid out, four to six rows, where the default mode
        // of the real view always shows six.
        int cells = (lead + daysInMonth + 6) / 7 * 7;
        for (int i = 0; i < cells; i++) {
            Calendar day = new Calendar();
            day.setYear(c.get(java.util.Calendar.YEAR));
            day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
            day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
            day.setCurrentDay(day.equals(mToday));
            mShownDays.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        requestLayout();
        mMonthView.invalidate();
        if (notify && changed && mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
    }

    private static int daysInMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    List<Calendar> getShownDays() {
        return mShownDays;
    }

    Calendar getSelected() {
        return mSelected;
    }

    boolean isInSelectedRange(Calendar calendar) {
        if (mRangeStart == null) {
            return false;
        }
        Calendar end = mRangeEnd != null ? mRangeEnd : mRangeStart;
        return calendar.compareTo(mRangeStart) >= 0 && calendar.compareTo(end) <= 0;
    }

    /** Copies the scheme of a marked day onto the shown day; true when the day is marked. */
    boolean applyScheme(Calendar calendar) {
        Calendar scheme = mSchemeDates.get(calendar.toString());
        if (scheme == null) {
            return false;
        }
        calendar.setScheme(scheme.getScheme());
        calendar.setSchemeColor(scheme.getSchemeColor());
        return true;
    }

    boolean isInRange(Calendar calendar) {
        int key = calendar.hashCode();
        int maxDay = mMaxDay < 1 ? daysInMonth(mMaxYear, mMaxMonth) : mMaxDay;
        return key >= (mMinYear * 100 + mMinMonth) * 100 + mMinDay
                && key <= (mMaxYear * 100 + mMaxMonth) * 100 + maxDay;
    }

    boolean isIntercepted(Calendar calendar) {
        return mInterceptListener != null && mInterceptListener.onCalendarIntercept(calendar);
    }

    /** Sets the first and last day that can be shown; a max day below 1 means the month's end. */
    public void setRange(int minYear, int minYearMonth, int minYearDay,
                         int maxYear, int maxYearMonth, int maxYearDay) {
        mMinYear = minYear;
        mMinMonth = minYearMonth;
        mMinDay = minYearDay;
        mMaxYear = maxYear;
        mMaxMonth = maxYearMonth;
        mMaxDay = maxYearDay;
        int shown = mShownYear * 12 + mShownMonth;
        if (shown < minYear * 12 + minYearMonth) {
            showMonth(minYear, minYearMonth, false);
        } else if (shown > maxYear * 12 + maxYearMonth) {
            showMonth(maxYear, maxYearMonth, false);
        }
    }

    /** Shows today's month and selects today, unless the day is refused. */
    public void scrollToCurrent() {
        showMonth(mToday.getYear(), mToday.getMonth(), true);
        if (isInRange(mToday) && !isIntercepted(mToday) && !(mMonthView instanceof RangeMonthView)) {
            select(mShownDays.get(mShownDays.indexOf(mToday)), false);
        }
    }

    /**
     * smoothScroll is ignored here and in scrollToPre, and the month switches at once, where the
     * real view pages through a ViewPager that also lets the user swipe between months.
     */
    public void scrollToNext(boolean smoothScroll) {
        int next = mShownYear * 12 + mShownMonth;
        if (next < mMaxYear * 12 + mMaxMonth) {
            showMonth(next / 12, next % 12 + 1, true);
        }
    }

    public void scrollToPre(boolean smoothScroll) {
        int pre = mShownYear * 12 + mShownMonth - 2;
        if (pre >= mMinYear * 12 + mMinMonth - 1) {
            showMonth(pre / 12, pre % 12 + 1, true);
        }
    }

    public void clearSingleSelect() {
        mSelected = null;
        mMonthView.invalidate();
    }

    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemeDates = schemeDates == null ? new HashMap<String, Calendar>() : schemeDates;
        mMonthView.invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
        mMonthView.invalidate();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }
}
