package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Stand-in for MPAndroidChart 2.x PieChart: draws a slice per entry, sized by its share of the
 * total, in the data set's colours, with an optional hole and values; it can be turned by touch.
 */
public class PieChart extends Chart<PieData> {

    private final RectF mCircleBox = new RectF();
    private final DecimalFormat mFormat = new DecimalFormat("###,###,###,##0.0");
    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    private boolean mUsePercentValues;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private float mTouchStartAngle;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /** The hole's radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = (angle % 360f + 360f) % 360f;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float legendSpace = mLegend.isEnabled() ? 18 * mDensity : 0;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - legendSpace;
        float diameter = Math.min(width, height) - 10 * mDensity;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float radius = diameter / 2f;
        mCircleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sum = set.getYValueSum();
        List<Entry> entries = set.getYVals();
        float angle = mRotationAngle;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size() && sum > 0; i++) {
            float sweep = Math.abs(entries.get(i).getVal()) / sum * 360f * mPhaseY;
            mRenderPaint.setColor(set.getColor(i));
            canvas.drawArc(mCircleBox, angle, sweep, true, mRenderPaint);
            angle += sweep;
        }
        float holeRadius = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0;
        // Only the hole is drawn here; the library also draws a semi-transparent circle around the
        // hole by default.
        if (mDrawHole) {
            mRenderPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, holeRadius, mRenderPaint);
        }
        // Only values are written on the slices here; the library also draws each slice's x label
        // by default.
        if (mData.isDrawValuesEnabled() && sum > 0) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float textRadius = (radius + holeRadius) / 2f;
            angle = mRotationAngle;
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float sweep = Math.abs(e.getVal()) / sum * 360f * mPhaseY;
                double mid = Math.toRadians(angle + sweep / 2f);
                float value = mUsePercentValues ? Math.abs(e.getVal()) / sum * 100f : e.getVal();
                String text = mData.getValueFormatter() != null
                        ? mData.getValueFormatter().getFormattedValue(value, e, 0) : mFormat.format(value);
                canvas.drawText(text, cx + (float) Math.cos(mid) * textRadius,
                        cy + (float) Math.sin(mid) * textRadius, mTextPaint);
                angle += sweep;
            }
        }
        if (mLegend.isEnabled()) {
            String[] labels = new String[entries.size()];
            int[] colors = new int[entries.size()];
            for (int i = 0; i < entries.size(); i++) {
                int x = entries.get(i).getXIndex();
                labels[i] = x < mData.getXValCount() ? mData.getXVals().get(x) : "";
                colors[i] = set.getColor(i);
            }
            // The legend's position setting is ignored here and the row always sits bottom left,
            // unlike the library.
            drawLegendRow(canvas, labels, colors, getPaddingLeft() + 5 * mDensity,
                    getHeight() - getPaddingBottom() - 5 * mDensity);
        }
    }

    @Override
    protected Entry entryFor(Highlight highlight) {
        // No slice is ever highlighted here, so no marker shows; in the library a tap highlights a
        // slice.
        return null;
    }

    @Override
    protected float[] markerPosition(Highlight highlight) {
        return null;
    }

    private float angleOf(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - mCircleBox.centerY(), x - mCircleBox.centerX()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !mRotationEnabled || mData == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartAngle = angleOf(event.getX(), event.getY()) - mRotationAngle;
                return true;
            case MotionEvent.ACTION_MOVE:
                setRotationAngle(angleOf(event.getX(), event.getY()) - mTouchStartAngle);
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
