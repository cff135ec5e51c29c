package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 2.x YAxis: a value axis on the left or right of a chart.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }
}
