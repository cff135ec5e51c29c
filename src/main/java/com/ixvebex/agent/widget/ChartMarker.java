/*
 * Popup marker for a chart that shows the highlighted entry's value with two decimals, along with
 * the x-axis label at that entry's index. It is drawn centred horizontally just above the touched
 * point.
 */
package com.ixvebex.agent.widget;

import android.content.Context;
import android.widget.TextView;

import com.ixvebex.agent.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;
import java.util.List;

public class ChartMarker extends MarkerView {
    /**
     * Labels looked up by entry x index, so the list must hold an entry for every x index the
     * chart can highlight.
     */
    private List<String> xValues;

    private TextView txtContent;
    private TextView txtPrice;

    public ChartMarker(Context context, int layoutResource, List<String> xValues) {
        super(context, layoutResource);

        this.xValues = xValues;
        txtContent = (TextView)findViewById(R.id.txt_content);
        txtPrice = (TextView)findViewById(R.id.txt_price);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");

        // A candle entry shows its high, so a high of 12.5 prints as 12.50; any other entry prints
        // its own value.
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;

            txtPrice.setText(decimalFormat.format(ce.getHigh()));
        } else {
            txtPrice.setText(decimalFormat.format(e.getVal()));
        }

        txtContent.setText(xValues.get(e.getXIndex()));
    }

    @Override
    public int getXOffset(float xpos) {
        // this will center the marker-view horizontally
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        // this will cause the marker-view to be above the selected value
        return -getHeight();
    }
}
