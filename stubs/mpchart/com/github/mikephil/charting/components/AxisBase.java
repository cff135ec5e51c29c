package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 2.x AxisBase: an axis line, its colour and width, and its grid.
 */
public abstract class AxisBase extends ComponentBase {

    protected int mAxisLineColor = 0xFF808080;
    protected float mAxisLineWidth = 1f;
    /**
     * Grid colour and width are fixed by the chart here, unlike the library's axis.
     */
    protected boolean mDrawGridLines = true;

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }
}
