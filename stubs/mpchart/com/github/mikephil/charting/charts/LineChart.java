package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Stand-in for MPAndroidChart 2.x LineChart: draws its lines over x labels and a left and right
 * value axis; it zooms and drags along x, and a tap highlights the nearest entry for the marker.
 */
public class LineChart extends Chart<LineData> {

    /**
     * The library sets no such cap on zooming in by default.
     */
    private static final float MAX_SCALE_X = 20f;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final RectF mContent = new RectF();
    private final DecimalFormat mYFormat = new DecimalFormat("###,###,###,##0.#");
    private boolean mDragEnabled = true;
    private boolean mDrawBorders;
    private boolean mPinchZoom;
    private boolean mScaleYEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private float mScaleX = 1f;
    private float mTransX;
    private float mMinScaleX = 1f;
    private float mVisibleXRangeMaximum = -1f;
    private float mYMin;
    private float mYMax;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (mDragEnabled) {
                    setTranslation(mTransX - dx);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                highlightNearest(e.getX());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mDoubleTapToZoomEnabled) {
                    zoom(1.4f, 1.4f, e.getX(), e.getY());
                }
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), 1f, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        // The flag is stored but never read here; in the library it makes a pinch scale both axes
        // together.
        mPinchZoom = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        // Stored but never read here, so y never scales; in the library, enabling it lets gestures
        // zoom the y axis.
        mScaleYEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /** Limits zooming out so that at most maxXRange x steps show; it needs the data set first. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        mMinScaleX = Math.max(1f, xRange() / maxXRange);
        zoom(1f, 1f, 0, 0);
    }

    private float xRange() {
        return mData == null ? 0 : Math.max(mData.getXValCount() - 1, 0);
    }

    @Override
    public void notifyDataSetChanged() {
        // One y range serves both axes here; the library computes each axis's range from the data
        // sets that depend on it, and the right axis gets its own labels.
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        if (mData != null) {
            for (ILineDataSet set : mData.getDataSets()) {
                if (!set.getYVals().isEmpty()) {
                    mYMin = Math.min(mYMin, set.getYMin());
                    mYMax = Math.max(mYMax, set.getYMax());
                }
            }
        }
        if (mYMin > mYMax) {
            mYMin = 0;
            mYMax = 1;
        } else if (mYMin == mYMax) {
            mYMin -= 1;
            mYMax += 1;
        }
        float space = (mYMax - mYMin) * 0.1f;
        mYMin -= space;
        mYMax += space;
        super.notifyDataSetChanged();
    }

    /** Multiplies the x scale (y zoom is not done), keeping the point x, y where it is. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // The scaleY argument is ignored here, unlike the library, which zooms y as well.
        float newScale = Math.max(mMinScaleX, Math.min(MAX_SCALE_X, mScaleX * scaleX));
        float world = (x - mContent.left - mTransX) / mScaleX;
        mScaleX = newScale;
        setTranslation(x - mContent.left - world * mScaleX);
    }

    public void fitScreen() {
        mScaleX = Math.max(1f, mMinScaleX);
        mTransX = 0;
        invalidate();
    }

    /** Scrolls so that xIndex is at the left edge (as far as the data goes). */
    public void moveViewToAnimated(float xIndex, float yValue, YAxis.AxisDependency axis, long duration) {
        // yValue and axis are ignored here; the library also centres the view vertically on
        // yValue.
        if (mContent.width() <= 0) {
            // Not laid out yet: move once the size is known.
            final float index = xIndex;
            post(new Runnable() {
                @Override
                public void run() {
                    if (mContent.width() > 0) {
                        setTranslation(-(xToPixel(index) - mContent.left - mTransX));
                    }
                }
            });
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(mTransX, -(xToPixel(xIndex) - mContent.left - mTransX));
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTranslation((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setTranslation(float transX) {
        float minTrans = mContent.width() - mContent.width() * mScaleX;
        mTransX = Math.min(0, Math.max(minTrans, transX));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float legendSpace = mLegend.isEnabled() ? 18 * mDensity : 0;
        boolean legendAbove = mLegend.getPosition().name().startsWith("ABOVE");
        // Fixed margins here, while the library measures the axis labels and legend to size the
        // content area.
        mContent.set(getPaddingLeft() + 40 * mDensity, getPaddingTop() + 10 * mDensity + (legendAbove ? legendSpace : 0),
                w - getPaddingRight() - (mAxisRight.isEnabled() ? 40 * mDensity : 15 * mDensity),
                h - getPaddingBottom() - 20 * mDensity - (legendAbove ? 0 : legendSpace));
        setTranslation(mTransX);
    }

    private float xToPixel(float index) {
        float range = xRange();
        float unit = range == 0 ? 0 : mContent.width() / range;
        return mContent.left + (range == 0 ? mContent.width() / 2 : index * unit * mScaleX) + mTransX;
    }

    private float yToPixel(float value) {
        return mContent.bottom - (value - mYMin) / (mYMax - mYMin) * mContent.height() * mPhaseY;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        mRenderPaint.setStyle(Paint.Style.STROKE);
        // Horizontal grid and y labels.
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        // Six labels at even fractions of the raw range; the library rounds the interval to a
        // readable step.
        for (int i = 0; i <= 5; i++) {
            float value = mYMin + (mYMax - mYMin) * i / 5f;
            float y = mContent.bottom - mContent.height() * i / 5f;
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
                mRenderPaint.setColor(Color.rgb(220, 220, 220));
                mRenderPaint.setStrokeWidth(mDensity * 0.5f);
                canvas.drawLine(mContent.left, y, mContent.right, y, mRenderPaint);
            }
            if (mAxisLeft.isEnabled()) {
                canvas.drawText(mYFormat.format(value), mContent.left - 4 * mDensity, y + mTextPaint.getTextSize() / 3, mTextPaint);
            }
        }
        drawAxisLine(canvas, mAxisLeft, mContent.left, mContent.top, mContent.left, mContent.bottom);
        drawAxisLine(canvas, mAxisRight, mContent.right, mContent.top, mContent.right, mContent.bottom);
        boolean xBottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP;
        float axisY = xBottom ? mContent.bottom : mContent.top;
        drawAxisLine(canvas, mXAxis, mContent.left, axisY, mContent.right, axisY);
        if (mDrawBorders) {
            mRenderPaint.setColor(Color.BLACK);
            mRenderPaint.setStrokeWidth(mDensity);
            canvas.drawRect(mContent, mRenderPaint);
        }
        // x labels: every (skip + 1)th, only those inside the content.
        List<String> xVals = mData.getXVals();
        int step = mXAxis.getLabelsToSkip() + 1;
        if (mXAxis.getLabelsToSkip() < 0) {
            float labelWidth = mTextPaint.measureText("0") * mXAxis.getSpaceBetweenLabels();
            float pixelsPerStep = xVals.size() < 2 ? labelWidth : mContent.width() * mScaleX / (xVals.size() - 1);
            step = Math.max(1, (int) Math.ceil(labelWidth / Math.max(pixelsPerStep, 1f)));
        }
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; mXAxis.isEnabled() && i < xVals.size(); i += step) {
            float x = xToPixel(i);
            if (x < mContent.left - 1 || x > mContent.right + 1) {
                continue;
            }
            if (mXAxis.isDrawGridLinesEnabled()) {
                mRenderPaint.setColor(Color.rgb(220, 220, 220));
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mRenderPaint);
            }
            String label = xVals.get(i) == null ? "" : xVals.get(i);
            float textX = x;
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float half = mTextPaint.measureText(label) / 2;
                textX = Math.max(half, Math.min(getWidth() - half, x));
            }
            canvas.drawText(label, textX, xBottom ? mContent.bottom + mTextPaint.getTextSize() + 3 * mDensity
                    : mContent.top - 3 * mDensity, mTextPaint);
        }
        // Lines, clipped to the content.
        canvas.save();
        canvas.clipRect(mContent.left - 6 * mDensity, mContent.top - 6 * mDensity,
                mContent.right + 6 * mDensity, mContent.bottom + 6 * mDensity);
        for (ILineDataSet set : mData.getDataSets()) {
            drawLine(canvas, set);
        }
        canvas.restore();
        if (mLegend.isEnabled()) {
            drawLegend(canvas);
        }
    }

    private void drawAxisLine(Canvas canvas, com.github.mikephil.charting.components.AxisBase axis,
                              float x1, float y1, float x2, float y2) {
        if (!axis.isEnabled()) {
            return;
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(axis.getAxisLineColor());
        mRenderPaint.setStrokeWidth(axis.getAxisLineWidth() * mDensity);
        canvas.drawLine(x1, y1, x2, y2, mRenderPaint);
    }

    private void drawLine(Canvas canvas, ILineDataSet set) {
        List<Entry> entries = set.getYVals();
        int shown = (int) Math.ceil(entries.size() * mPhaseX);
        Path path = new Path();
        for (int i = 0; i < shown; i++) {
            Entry e = entries.get(i);
            float x = xToPixel(e.getXIndex());
            float y = yToPixel(e.getVal());
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setStrokeWidth(set.getLineWidth() * mDensity);
        canvas.drawPath(path, mRenderPaint);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < shown; i++) {
            Entry e = entries.get(i);
            float x = xToPixel(e.getXIndex());
            float y = yToPixel(e.getVal());
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, set.getCircleRadius() * mDensity, mRenderPaint);
            if (set.isDrawCircleHoleEnabled()) {
                mRenderPaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, set.getCircleRadius() * mDensity / 2, mRenderPaint);
            }
            if (set.isDrawValuesEnabled() && mData.isDrawValuesEnabled()) {
                String text = mData.getValueFormatter() != null
                        ? mData.getValueFormatter().getFormattedValue(e.getVal(), e, mData.getDataSets().indexOf(set))
                        : mYFormat.format(e.getVal());
                canvas.drawText(text, x, y - set.getCircleRadius() * mDensity - 3 * mDensity, mTextPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        List<ILineDataSet> sets = mData.getDataSets();
        String[] labels = new String[sets.size()];
        int[] colors = new int[sets.size()];
        for (int i = 0; i < sets.size(); i++) {
            labels[i] = sets.get(i).getLabel();
            colors[i] = sets.get(i).getColor();
        }
        float width = legendWidth(labels);
        Legend.LegendPosition pos = mLegend.getPosition();
        boolean above = pos.name().startsWith("ABOVE");
        // RIGHT_OF_CHART ends in neither suffix, so it lands bottom left here; the library places
        // that legend to the right of the chart.
        float x = pos.name().endsWith("RIGHT") ? getWidth() - getPaddingRight() - width
                : pos.name().endsWith("CENTER") ? (getWidth() - width) / 2 : getPaddingLeft() + 5 * mDensity;
        float y = above ? getPaddingTop() + 5 * mDensity + mTextPaint.getTextSize()
                : getHeight() - getPaddingBottom() - 5 * mDensity;
        drawLegendRow(canvas, labels, colors, x, y);
    }

    private void highlightNearest(float touchX) {
        if (mData == null || mData.getDataSetCount() == 0 || mData.getXValCount() == 0) {
            return;
        }
        float range = xRange();
        float unit = range == 0 ? 1 : mContent.width() * mScaleX / range;
        int index = Math.round((touchX - mContent.left - mTransX) / unit);
        index = Math.max(0, Math.min(mData.getXValCount() - 1, index));
        // Only data set 0 is searched, and tapping the highlighted entry again keeps it; the
        // library picks the set nearest the touch and clears the highlight on a repeated tap.
        mHighlight = entryAt(index, 0) != null ? new Highlight(index, 0) : null;
        invalidate();
    }

    private Entry entryAt(int xIndex, int dataSetIndex) {
        if (dataSetIndex >= mData.getDataSetCount()) {
            return null;
        }
        for (Entry e : mData.getDataSets().get(dataSetIndex).getYVals()) {
            if (e.getXIndex() == xIndex) {
                return e;
            }
        }
        return null;
    }

    @Override
    protected Entry entryFor(Highlight highlight) {
        return entryAt(highlight.getXIndex(), highlight.getDataSetIndex());
    }

    @Override
    protected float[] markerPosition(Highlight highlight) {
        Entry e = entryFor(highlight);
        return e == null ? null : new float[]{xToPixel(e.getXIndex()), yToPixel(e.getVal())};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        if (event.getPointerCount() > 1 || mScaleDetector.isInProgress()) {
            mScaleDetector.onTouchEvent(event);
            return true;
        }
        mScaleDetector.onTouchEvent(event);
        return mGestureDetector.onTouchEvent(event);
    }
}
