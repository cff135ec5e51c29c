/*
 * Draws day cells for the library's RangeMonthView, where a selection covers a run of days.
 * onDrawSelected joins neighbouring selected cells with a band 2 * radius high and rounds open
 * ends with a circle. Scheme days get the check-in bitmap below the centre, and today also gets a
 * filled circle. onDrawText picks each day's paint from selection, scheme, today, month, isInRange
 * and onCalendarIntercept. radius is set in onPreviewHook from the cell size and read by every
 * draw hook.
 */
package com.ixvebex.agent.view.calender;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.ixvebex.agent.R;
import com.ixvebex.agent.core.FCBApplication;
import com.ixvebex.agent.util.ViewHelper;
import com.haibin.calendarview.RangeMonthView;
import com.haibin.calendarview.Calendar;

public class PowerScoreFilterMonthView extends RangeMonthView {

    /**
     * Circle radius and band half-height in pixels; it stays 0 until onPreviewHook runs.
     */
    private int radius;

    public PowerScoreFilterMonthView(Context context) {
        super(context);

        // Render through a software layer; the platform uses mSelectedPaint when it composites that
        // layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelectedStart, boolean isSelectedEnd) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        // The first flag extends the band to the cell's left edge and the second to its right
        // edge; with neither flag, only the circle is drawn.
        if (isSelectedStart) {
            if (isSelectedEnd){
                // With both flags, one band spans the full cell width. No circle is drawn because
                // radius is at most a quarter of the shorter side, so the circle would lie inside
                // the band anyway.
                canvas.drawRect(x, cy - radius, x+mItemWidth, cy +radius, mSelectedPaint);
            }else{
                // Half band from the left edge to the centre, capped by a circle on its right end.
                canvas.drawRect(x, cy - radius, cx, cy +radius, mSelectedPaint);
                canvas.drawCircle(cx, cy, radius, mSelectedPaint);
            }
        } else {
            if (isSelectedEnd){
                // Half band from the centre to the right edge; the circle drawn next caps its left
                // end.
                canvas.drawRect(cx, cy - radius, x+mItemWidth, cy +radius, mSelectedPaint);
            }
            canvas.drawCircle(cx, cy, radius, mSelectedPaint);
        }
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        // Only today's scheme cell gets the filled circle; the bitmap is drawn for every scheme
        // cell.
        if (calendar.isCurrentDay()) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(2f);
            paint.setColor(Color.parseColor("#5BA71B"));
            canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, radius, paint);
        }

        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_check_in_green);
        Bitmap bitmap = drawable.getBitmap();
        // Centred horizontally with a 3 px shift right, and its top 50 px below the cell centre.
        canvas.drawBitmap(bitmap, cx - bitmap.getWidth() / 2 + 3, cy + 50, mSchemePaint);
    }

    @Override
    protected void onPreviewHook() {
        // Divides by 8 rather than 7: a 120 by 100 cell gives 100 / 8 = 12, then 24, which makes a
        // 48 px band.
        radius = Math.min(mItemWidth, mItemHeight) / 8 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = this.mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        // isInRange and onCalendarIntercept come from RangeMonthView. Their results affect only
        // the text paints of days that are neither selected nor today.
        boolean isInRange = isInRange(calendar);
        boolean isEndDate = onCalendarIntercept(calendar);
        // Selection is tested first, so a selected cell always uses mSelectTextPaint whatever hasScheme
        // says.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            // Today's scheme day uses a new centre-aligned bold paint sized 12 dp through
            // ViewHelper.
            if (calendar.isCurrentDay()) {
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(Color.parseColor("#FFFFFF"));
                paint.setFakeBoldText(true);
                paint.setTextSize(ViewHelper.dpToPx(FCBApplication.getContext(), 12.0F));
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, paint);
            } else {
                // isCurrentDay() is already false here. So the paint is mSchemeTextPaint for a
                // current-month day that is in range and not intercepted, and mOtherMonthTextPaint
                // otherwise, for example for an intercepted day of this month.
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, (calendar.isCurrentDay() ? mCurDayTextPaint :
                        (calendar.isCurrentMonth() && isInRange && !isEndDate) ? mSchemeTextPaint : mOtherMonthTextPaint));
            }
        } else {
            // With no scheme, today's filled circle is drawn here, before the text, so the number
            // is painted over it.
            if (calendar.isCurrentDay()) {
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(2f);
                paint.setColor(Color.parseColor("#5BA71B"));
                canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, radius, paint);
            }
            // isCurrentDay() is tested first. isCurrentMonth() selects mCurMonthTextPaint only when
            // isInRange holds and isEndDate does not; every other case falls to mOtherMonthTextPaint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint
                    : (calendar.isCurrentMonth() && isInRange && !isEndDate) ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
