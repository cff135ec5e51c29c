package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart 2.x CandleEntry: an entry with a high, low, open and close.
 */
public class CandleEntry extends Entry {

    private final float mShadowHigh;

    public CandleEntry(int xIndex, float shadowH, float shadowL, float open, float close) {
        // In this stub shadowL, open and close are dropped and only the high is kept, unlike
        // MPAndroidChart, which stores all four.
        super((shadowH + shadowL) / 2f, xIndex);
        mShadowHigh = shadowH;
    }

    public float getHigh() {
        return mShadowHigh;
    }
}
