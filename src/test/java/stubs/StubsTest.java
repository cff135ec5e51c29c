package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StubsTest {

    @Test
    public void refreshLayoutCallsItsListenerAndFinishes() {
        SmartRefreshLayout layout = new SmartRefreshLayout(RuntimeEnvironment.getApplication());
        layout.addView(new TextView(layout.getContext()));
        final int[] calls = {0};
        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                calls[0]++;
            }
        });
        assertTrue(layout.autoRefresh());
        assertEquals(1, calls[0]);
        // A second start while refreshing is refused until finishRefresh ends the first.
        assertFalse(layout.autoRefresh());
        layout.finishRefresh();
        assertTrue(layout.autoRefresh());
        assertEquals(2, calls[0]);
    }

    @Test
    public void pieChartDrawsTheDataItIsGiven() {
        PieChart chart = new PieChart(RuntimeEnvironment.getApplication());
        chart.getLegend().setEnabled(false);
        chart.setDescription("");
        ArrayList<Entry> entries = new ArrayList<>(Arrays.asList(new Entry(3f, 0), new Entry(1f, 1)));
        PieDataSet set = new PieDataSet(entries, "");
        set.setColors(new ArrayList<>(Arrays.asList(Color.RED, Color.BLUE)));
        PieData data = new PieData(new ArrayList<>(Arrays.asList("", "")), set);
        data.setDrawValues(false);
        chart.setData(data);
        chart.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        int red = 0;
        int blue = 0;
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                int pixel = bitmap.getPixel(x, y);
                if (pixel == Color.RED) {
                    red++;
                } else if (pixel == Color.BLUE) {
                    blue++;
                }
            }
        }
        assertTrue("both slices are drawn", red > 0 && blue > 0);
        // The first slice holds three quarters of the total, so it covers about three times as much.
        assertTrue(red > 2 * blue);
    }
}
