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

    private int radius;

    public CheckInMonthView(Context context) {
        super(context);

        // Render through a software layer; the platform uses paint o when it composites that
        // layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, o);
    }

    @Override
    protected void a(int w, int h) {
    }

    @Override
    protected void a() {
        // Integer division truncates before doubling: a minimum of 90 gives 90 / 7 = 12, then 24,
        // not 180 / 7 = 25.
        radius = Math.min(w, v) / 7 * 2;
        n.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean a(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        int cx = x + w / 2;
        int cy = y + v / 2;
        canvas.drawCircle(cx, cy, radius, o);
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_check_in_green);
        Bitmap bitmap = drawable.getBitmap();
        // Centres the bitmap on cx, shifts it 3 px right and puts its top 50 px below the cell
        // centre. A 30 px wide bitmap at cx 100 starts at 88.
        canvas.drawBitmap(bitmap, cx - bitmap.getWidth() / 2 + 3, cy + 50, n);

        return false;
    }

    @Override
    protected void a(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = x + w / 2;
        int cy = y + v / 2;

        // The filled circle is drawn first so the bitmap is painted over it.
        if (calendar.isCurrentDay()) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(2f);
            paint.setColor(Color.parseColor("#5BA71B"));
            canvas.drawCircle(x + w / 2, y + v / 2, radius, paint);
        }

        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_check_in_green);
        Bitmap bitmap = drawable.getBitmap();
        canvas.drawBitmap(bitmap, cx - bitmap.getWidth() / 2 + 3, cy + 45, n);

    }

    @Override
    protected void a(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // this.x is the field; the x parameter shadows it here.
        float baselineY = this.x + y;
        int cx = x + w / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, q);
        } else if (hasScheme) {
            if (calendar.isCurrentDay()) {
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(Color.parseColor("#FFFFFF"));
                paint.setFakeBoldText(true);
                paint.setTextSize(ViewHelper.dpToPx(FCBApplication.getContext(), 12.0F));
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, paint);
            } else {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, h);
            }
        } else {
            if (calendar.isCurrentDay()) {
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(2f);
                paint.setColor(Color.parseColor("#5BA71B"));
                canvas.drawCircle(x + w / 2, y + v / 2, radius, paint);
            }
            // e() is tested before d(); when neither holds, paint i is used.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? r :
                    calendar.isCurrentMonth() ? h : this.i);
        }
    }

}
