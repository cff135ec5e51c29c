/*
 * Draws each day cell of the calendar library's MonthView. Selected cells get a circle and a
 * check-in bitmap below the centre, and scheme cells get the bitmap plus a filled circle when the
 * day is today. The day number's paint is chosen from selection, scheme and today state.
 * onPreviewHook sets the shared radius from the cell size, and the draw hooks read it. All draw
 * hooks centre their output on the cell using mItemWidth and mItemHeight. Today's filled circle
 * comes from onDrawScheme for scheme cells and from onDrawText for cells without a scheme.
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
import com.haibin.calendarview.MonthView;
import com.haibin.calendarview.Calendar;

public class CheckInMonthView extends MonthView {

    /**
     * Circle radius in pixels, shared by every draw hook; it stays 0 until onPreviewHook sets it.
     */
    private int radius;

    public CheckInMonthView(Context context) {
        super(context);

        // Render through a software layer; the platform uses mSelectedPaint when it composites that
        // layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
    }

    /**
     * Nothing is prepared per cell, so this per-cell hook is left empty.
     */
    @Override
    protected void onLoopStart(int x, int y) {
    }

    @Override
    protected void onPreviewHook() {
        // Integer division runs before the multiply: a 140 by 120 cell gives 120 / 7 = 17, then
        // 34, so the circle's diameter is 68 px.
        radius = Math.min(mItemWidth, mItemHeight) / 7 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        // x and y are the cell's top-left corner, so cx and cy are the cell centre.
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        canvas.drawCircle(cx, cy, radius, mSelectedPaint);
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_check_in_green);
        Bitmap bitmap = drawable.getBitmap();
        // Centres the bitmap horizontally, shifts it 3 px right, and puts its top 50 px below the
        // cell centre. For example, cx 70 and a 24 px wide bitmap put its left edge at 70 - 12 + 3
        // = 61.
        canvas.drawBitmap(bitmap, cx - bitmap.getWidth() / 2 + 3, cy + 50, mSchemePaint);

        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        // Only today's scheme cell gets the filled circle; every scheme cell gets the bitmap
        // below.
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
        // Same placement as in onDrawSelected, except the bitmap top is 45 px below the centre
        // instead of 50.
        canvas.drawBitmap(bitmap, cx - bitmap.getWidth() / 2 + 3, cy + 45, mSchemePaint);

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // mTextBaseLine is an offset within the cell, so adding the cell top y gives the absolute
        // baseline.
        float baselineY = this.mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            // Today's scheme day uses a new centre-aligned bold paint sized 12 dp through
            // ViewHelper. Other scheme days use mCurMonthTextPaint even when they fall in another
            // month.
            if (calendar.isCurrentDay()) {
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(Color.parseColor("#FFFFFF"));
                paint.setFakeBoldText(true);
                paint.setTextSize(ViewHelper.dpToPx(FCBApplication.getContext(), 12.0F));
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, paint);
            } else {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mCurMonthTextPaint);
            }
        } else {
            // For cells without a scheme, today's filled circle is drawn here, before the text, so
            // the number is painted over it.
            if (calendar.isCurrentDay()) {
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(2f);
                paint.setColor(Color.parseColor("#5BA71B"));
                canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, radius, paint);
            }
            // isCurrentDay() is tested before isCurrentMonth(); when neither holds, mOtherMonthTextPaint
            // is used.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

}
