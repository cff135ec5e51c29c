/*
 * Draws day cells for a MonthView using four paints built once in the constructor rather than
 * during drawing. onDrawSelected always draws a stroked circle and a filled circle of the same
 * radius. It adds the check-in bitmap below the centre only when its isSelected flag is true.
 * Scheme cells get the bitmap, plus a circle in mSelectedPaint when the day is today. onDrawText
 * chooses between the library's mCurMonthTextPaint and the two local text paints, which are both
 * 12 dp, centre-aligned and bold.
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

public class PowerScoreFilterNewMonthView extends MonthView {
    private int radius;
    /**
     * Outline paint, 2 px wide, for onDrawSelected's circle.
     */
    private Paint strokePaint;
    /**
     * Fill paint for the same circle, drawn after strokePaint.
     */
    private Paint fillPaint;
    /**
     * Text paint for days without a scheme that are neither selected nor today.
     */
    private Paint normalTextPaint;
    /**
     * Text paint used only for today's scheme day.
     */
    private Paint selectedTextPaint;
    public PowerScoreFilterNewMonthView(Context context) {
        super(context);
        // Like the other month views, this uses a software layer with mSelectedPaint. The paints
        // below are made once here, so no Paint is allocated while drawing.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2f);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.parseColor("#1DA838"));

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(2f);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.parseColor("#0C5DA51D"));

        normalTextPaint = new Paint();
        normalTextPaint.setAntiAlias(true);
        normalTextPaint.setTextAlign(Paint.Align.CENTER);
        normalTextPaint.setColor(Color.parseColor("#959595"));
        normalTextPaint.setFakeBoldText(true);
        // Size goes through ViewHelper.dpToPx with the application context, so both text paints
        // get a 12 dp size in pixels.
        normalTextPaint.setTextSize(ViewHelper.dpToPx(FCBApplication.getContext(), 12.0F));

        selectedTextPaint = new Paint();
        selectedTextPaint.setAntiAlias(true);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        selectedTextPaint.setColor(Color.parseColor("#FFFFFF"));
        selectedTextPaint.setFakeBoldText(true);
        selectedTextPaint.setTextSize(ViewHelper.dpToPx(FCBApplication.getContext(), 12.0F));
    }

    @Override
    protected void onPreviewHook() {
        // Same sizing as CheckInMonthView: a 140 by 120 cell gives 120 / 7 = 17, times 2 = 34.
        radius = Math.min(mItemWidth, mItemHeight) / 7 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        // Only the bitmap depends on this flag; the two circles below are drawn on every call.
        if (isSelected){
            BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_check_in_green);
            Bitmap bitmap = drawable.getBitmap();
            canvas.drawBitmap(bitmap, cx - bitmap.getWidth() / 2 + 3, cy + 45, mSchemePaint);
        }

        canvas.drawCircle(cx, cy, radius, strokePaint);
        // The fill is drawn after the outline, so it paints over the inner half of the 2 px
        // stroke.
        canvas.drawCircle(cx, cy, radius, fillPaint);

        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        // The circle is drawn with mSelectedPaint only when isCurrentDay() holds; the bitmap below is
        // drawn either way.
        if (calendar.isCurrentDay()) {
            canvas.drawCircle(cx, cy, radius, mSelectedPaint);
        }

        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_check_in_green);
        Bitmap bitmap = drawable.getBitmap();
        // The bitmap top sits 45 px below the cell centre, shifted 3 px right of the true centre.
        canvas.drawBitmap(bitmap, cx - bitmap.getWidth() / 2 + 3, cy + 45, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = this.mTextBaseLine + y;
        int cx = x + mItemWidth / 2;

        // Selected cells use mCurMonthTextPaint whether or not the day is today.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurMonthTextPaint : mCurMonthTextPaint);
        } else if (hasScheme) {
            if (calendar.isCurrentDay()) {
                // On scheme cells, isCurrentDay() switches the text to the white bold 12 dp
                // selectedTextPaint.
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, selectedTextPaint);
            } else {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mCurMonthTextPaint);
            }
        } else {
            // Without a scheme, today uses mCurMonthTextPaint, and every other day uses
            // normalTextPaint, whether or not it is in this month.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurMonthTextPaint : calendar.isCurrentMonth() ? normalTextPaint : normalTextPaint);
        }
    }
}
