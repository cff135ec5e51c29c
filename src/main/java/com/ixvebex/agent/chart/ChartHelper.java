/*
 * Configures MPAndroidChart line charts and fills them with price series built from parallel
 * string lists. initLineChart is meant to run first: it finds the chart in a view, styles the
 * touch handling, legend and axes, and hides the right axis. The two show methods then turn each
 * string into an Entry at its list index, bind every data set to the left axis, and attach a
 * marker built from the same label list. They finish by starting an X animation.
 */
package com.ixvebex.agent.chart;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.base.lib.helper.data.EmptyUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.util.ResourceUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ixvebex.agent.widget.ChartMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * 图表工具类
 */
public class ChartHelper {


    /**
     * 初始化LineChart
     *
     * @param activity 用于获取颜色
     * @param viedId   ID
     * @param v        view
     * @return LineChart
     */
    public static LineChart initLineChart(Activity activity, int viedId, View v) {
        // The view found under viedId must be a LineChart, or the cast throws ClassCastException.
        LineChart lineChart = (LineChart) v.findViewById(viedId);
        lineChart.setBackgroundResource(R.color.white);
        lineChart.setDescription("");// 数据描述
        lineChart.setNoDataTextDescription("没有数据");// 如果没有数据的时候，会显示这个，类似ListView的EmtpyView
        lineChart.setTouchEnabled(true);// 设置是否可以触摸
        lineChart.setDragEnabled(true);// 是否可以拖拽
        lineChart.setDrawBorders(true);
        lineChart.setPinchZoom(false);// 设置x轴和y轴能否同时缩放。默认是否
        // Only the X axis scales, so pinch and double-tap zoom stretch the time range while prices
        // keep their vertical scale.
        lineChart.setScaleYEnabled(false);
        lineChart.setDoubleTapToZoomEnabled(true);
        lineChart.setVisibleXRangeMaximum(4);

        // With the right axis off, every data set in this class is bound to the left axis.
        lineChart.getAxisRight().setEnabled(false);

        Legend legend = lineChart.getLegend(); // 设置图例
        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT); // 位置在图表上方右侧
        legend.setForm(Legend.LegendForm.CIRCLE);  // 形状是圆形

        XAxis xAxis = lineChart.getXAxis(); //x轴设置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x坐标位置
        xAxis.setDrawGridLines(false); //不绘制网格
        xAxis.setAvoidFirstLastClipping(true);//避免首尾标签被裁剪
        xAxis.setAxisLineColor(ResourceUtils.getColor2(activity, R.color.gray_deep));//X轴线颜色
        xAxis.setAxisLineWidth(1f);//X轴线宽度
        // A skip of 1 draws a label for every second X index.
        xAxis.setLabelsToSkip(1);//设置X方向显示的标签数之间的间隔
        xAxis.setSpaceBetweenLabels(100);//设置横坐标显示轴的间距

        YAxis left = lineChart.getAxisLeft(); //左边坐标轴设置
        left.setAxisLineColor(ResourceUtils.getColor2(activity, R.color.gray_deep));//Y轴线颜色
        left.setAxisLineWidth(1f);//Y轴线宽度

        return lineChart;
    }

    /**
     * 显示单价走势图
     *
     * @param contex    上下文
     * @param lineChart 图表
     * @param xLabel    X轴标签
     * @param data      价格数据
     */
    public static void showPriceChart(Context contex, LineChart lineChart, List<String> xLabel, List<String> data) {
        // Both inputs are copied into fresh chart lists. If EmptyUtils reports either list empty,
        // the chart gets no points but is still reset, zoomed and given data below.
        ArrayList<String> xLabelList = new ArrayList<>();
        ArrayList<Entry> yDataList = new ArrayList<>();

        if (!EmptyUtils.isEmpty(xLabel) && !EmptyUtils.isEmpty(data)) {
            // The loop runs over the labels, so data must hold at least xLabel.size() items or
            // get(i) throws IndexOutOfBoundsException. Any extra data items are ignored.
            for (int i = 0; i < xLabel.size(); i++) {
                xLabelList.add(xLabel.get(i));
                // A blank price is plotted as 0 at index i so points stay aligned with their
                // labels. A non-numeric string makes Float.parseFloat throw NumberFormatException.
                if (TextUtils.isEmpty(data.get(i))) {
                    yDataList.add(new Entry(0, i));
                } else {
                    yDataList.add(new Entry(Float.parseFloat(data.get(i)), i));
                }
            }
        }

        // fitScreen resets any earlier zoom first, so the zoom below sets an absolute X scale
        // instead of multiplying the previous one. For example, 36 labels give 2x and 60 give 4x,
        // while 12 or any other count stays at 1x. xLabel is read here even when the loop was
        // skipped, so it must not be null.
        lineChart.fitScreen();
        if (xLabel.size() == 12) {
            lineChart.zoom(1, 1, 1, 1);
        } else if (xLabel.size() == 36) {
            lineChart.zoom(2, 1, 1, 1);
        } else if (xLabel.size() == 60) {
            lineChart.zoom(4, 1, 1, 1);
        }

        LineDataSet dataSet = new LineDataSet(yDataList, "住宅价格");
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setDrawHighlightIndicators(false);
        dataSet.setCircleRadius(4);
        dataSet.setColor(ResourceUtils.getColor2(contex, R.color.green));// 设置线的颜色
        dataSet.setCircleColor(ResourceUtils.getColor2(contex, R.color.green));
        dataSet.setDrawValues(false);
        dataSet.setLineWidth(2f);// 设置线宽
        dataSet.setDrawCircleHole(true);

        ArrayList<ILineDataSet> sets = new ArrayList<>();
        sets.add(dataSet);
        // LineData pairs the copied label strings with the entries by X index.
        LineData lineData = new LineData(xLabelList, sets);
        lineChart.setData(lineData);
        lineChart.animateX(2500);// 执行动画
        // Scrolls the view toward the last index so the newest points show first. The scroll takes
        // 1000 ms while the 2500 ms X animation draws the line.
        lineChart.moveViewToAnimated(xLabel.size(), 0, YAxis.AxisDependency.RIGHT, 1000);

        // The marker receives the caller's label list rather than the copy, so that list should
        // keep the same order as the entries.
        ChartMarker markerView = new ChartMarker(contex, R.layout.view_marker, xLabel);
        lineChart.setMarkerView(markerView);
    }

    /**
     * 折线对比图
     *
     * @param contex    上下文
     * @param lineChart 图表
     * @param xLabel    X轴标签
     * @param data1     小区价格数据
     * @param data2     嘉兴均价数据
     */
    public static void showComparisonChart(Context contex, LineChart lineChart, List<String> xLabel, List<String> data1, List<String> data2) {
        ArrayList<String> xLabelList = new ArrayList<>();
        ArrayList<ILineDataSet> sets = new ArrayList<>();

        // Labels are copied in full without an empty check, so xLabel must be non-null. Each
        // series below loops over its own length and may be shorter or longer than the labels.
        for (int i = 0; i < xLabel.size(); i++) {
            xLabelList.add(xLabel.get(i));
        }


        // 小区价格数据
        if (data1 != null && data1.size() > 0) {
            ArrayList<Entry> yDataList = new ArrayList<>();
            for (int i = 0; i < data1.size(); i++) {
                // Blank values become 0 at their index, as in showPriceChart. Non-numeric text
                // throws NumberFormatException.
                if (TextUtils.isEmpty(data1.get(i))) {
                    yDataList.add(new Entry(0, i));
                } else {
                    yDataList.add(new Entry(Float.parseFloat(data1.get(i)), i));
                }
            }

            LineDataSet dataSet = new LineDataSet(yDataList, "小区价格");
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setDrawHighlightIndicators(false);
            dataSet.setColor(ResourceUtils.getColor2(contex, R.color.deep_orange_500));// 设置线的颜色
            dataSet.setCircleColor(ResourceUtils.getColor2(contex, R.color.deep_orange_500));
            dataSet.setDrawValues(false);
            dataSet.setLineWidth(2f);// 设置线宽
            dataSet.setCircleRadius(2f);
            dataSet.setDrawCircleHole(false);
            sets.add(dataSet);
        }

        // 嘉兴均价数据
        if (data2 != null && data2.size() > 0) {
            ArrayList<Entry> yDataList = new ArrayList<>();
            for (int i = 0; i < data2.size(); i++) {
                if (TextUtils.isEmpty(data2.get(i))) {
                    yDataList.add(new Entry(0, i));
                } else {
                    yDataList.add(new Entry(Float.parseFloat(data2.get(i)), i));
                }
            }

            LineDataSet dataSet = new LineDataSet(yDataList, "嘉兴均价");
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setDrawHighlightIndicators(false);
            dataSet.setColor(ResourceUtils.getColor2(contex, R.color.green));// 设置线的颜色
            dataSet.setCircleColor(ResourceUtils.getColor2(contex, R.color.green));
            dataSet.setDrawValues(false);
            dataSet.setLineWidth(2f);// 设置线宽
            dataSet.setCircleRadius(2f);
            dataSet.setDrawCircleHole(false);
            sets.add(dataSet);
        }

        // No fitScreen precedes this, so the 1.2x X scale multiplies whatever zoom the chart
        // already holds. On a fresh chart it starts the X range slightly enlarged.
        lineChart.zoom(1.2f, 1, 1, 1);
        lineChart.setData(new LineData(xLabelList, sets));
        lineChart.animateX(2500);

        // As in showPriceChart, the marker is given the caller's label list.
        ChartMarker markerView = new ChartMarker(contex, R.layout.view_marker, xLabel);
        lineChart.setMarkerView(markerView);
    }
}
