package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Stand-in for MPAndroidChart 2.x Chart: a view that draws its data, its description (or the no
 * data texts), its legend and the marker of the highlighted entry, and animates in.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected final Legend mLegend = new Legend();
    protected MarkerView mMarkerView;
    /**
     * A single highlight is kept here, while the library keeps an array of highlights.
     */
    protected Highlight mHighlight;
    protected boolean mTouchEnabled = true;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    protected final float mDensity;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mDescription = "Description";
    private String mNoDataText = "No chart data available.";
    private String mNoDataTextDescription;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(10 * mDensity);
        setWillNotDraw(false);
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    /** Recomputes what the data drawn depends on; call after changing the data. */
    public void notifyDataSetChanged() {
        // Only redraws in this stub; in the library this method is abstract and each chart
        // recomputes its ranges and offsets.
        invalidate();
    }

    public void setDescription(String desc) {
        mDescription = desc == null ? "" : desc;
    }

    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarkerView(MarkerView v) {
        mMarkerView = v;
    }

    public void animateX(int durationMillis) {
        animate(durationMillis, Easing.EasingOption.Linear, true);
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animate(durationMillis, easing, false);
    }

    private void animate(int durationMillis, final Easing.EasingOption easing, final boolean xAxis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float phase = easing.getInterpolation((Float) animation.getAnimatedValue());
                if (xAxis) {
                    mPhaseX = phase;
                } else {
                    mPhaseY = phase;
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSetCount() == 0) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float y = getHeight() / 2f;
            canvas.drawText(mNoDataText, getWidth() / 2f, y, mTextPaint);
            if (mNoDataTextDescription != null && mNoDataTextDescription.length() > 0) {
                canvas.drawText(mNoDataTextDescription, getWidth() / 2f, y + mTextPaint.getTextSize() * 1.5f, mTextPaint);
            }
            return;
        }
        drawChart(canvas);
        if (mDescription.length() > 0) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - getPaddingRight() - 5 * mDensity,
                    getHeight() - getPaddingBottom() - 5 * mDensity, mTextPaint);
        }
        if (mMarkerView != null && mHighlight != null) {
            Entry entry = entryFor(mHighlight);
            float[] pos = markerPosition(mHighlight);
            if (entry != null && pos != null) {
                mMarkerView.refreshContent(entry, mHighlight);
                mMarkerView.draw(canvas, pos[0], pos[1]);
            }
        }
    }

    /** Draws the data, axes and legend. */
    protected abstract void drawChart(Canvas canvas);

    /** The entry a highlight points at, or null. */
    protected abstract Entry entryFor(Highlight highlight);

    /** Where the marker of a highlight is anchored, or null. */
    protected abstract float[] markerPosition(Highlight highlight);

    /** Draws the legend's labels and colours in a row, starting at x, y (text baseline). */
    protected float drawLegendRow(Canvas canvas, String[] labels, int[] colors, float x, float y) {
        float formSize = 8 * mDensity;
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < labels.length; i++) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(colors[i]);
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + formSize / 2, y - formSize / 2, formSize / 2, mRenderPaint);
            } else if (mLegend.getForm() == Legend.LegendForm.LINE) {
                canvas.drawRect(x, y - formSize / 2 - mDensity, x + formSize, y - formSize / 2 + mDensity, mRenderPaint);
            } else {
                canvas.drawRect(x, y - formSize, x + formSize, y, mRenderPaint);
            }
            x += formSize + 3 * mDensity;
            String label = labels[i] == null ? "" : labels[i];
            canvas.drawText(label, x, y, mTextPaint);
            x += mTextPaint.measureText(label) + 10 * mDensity;
        }
        return x;
    }

    protected float legendWidth(String[] labels) {
        float width = 0;
        for (String label : labels) {
            width += 8 * mDensity + 3 * mDensity + mTextPaint.measureText(label == null ? "" : label) + 10 * mDensity;
        }
        return width;
    }
}
