package com.github.mikephil.charting.data;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for MPAndroidChart 2.x PieData: the x labels and the one data set of a pie chart.
 */
public class PieData extends ChartData<PieDataSet> {

    public PieData(List<String> xVals, PieDataSet dataSet) {
        super(xVals, dataSet == null ? null : Collections.singletonList(dataSet));
    }

    public PieDataSet getDataSet() {
        return mDataSets.isEmpty() ? null : mDataSets.get(0);
    }
}
