/*
 * Follows a tap on the fourth learner code in RecentLearnerCodes into ResultActivity, then checks
 * the bar chart it draws. The chart is drawn onto a Canvas subclass that records texts and bar
 * heights instead of painting.
 */
package mkcl.os.ema.bsdmclicker.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mkcl.os.ema.bsdmclicker.R;
import mkcl.os.ema.bsdmclicker.ui.widgets.custom.IBarChart;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    /** Keeps what the chart draws: its texts and the heights of its bars. */
    private static class RecordingCanvas extends Canvas {
        final List<String> texts = new ArrayList<>();
        final List<Float> barHeights = new ArrayList<>();

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }

        @Override
        public void drawRect(float left, float top, float right, float bottom, Paint paint) {
            // Only the height of each rectangle is kept, since heights relative to the tallest bar
            // do not depend on the view size.
            barHeights.add(bottom - top);
        }
    }

    @Test
    public void aTappedCodeOpensTheResultChartWithOneBarPerOption() {
        RecentLearnerCodes codes = Robolectric.buildActivity(RecentLearnerCodes.class).setup().get();
        RecyclerView list = codes.findViewById(R.id.recyclerLearnerCodes);
        assertEquals(10, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 3);
        row.itemView.performClick();
        Intent result = shadowOf(codes).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());

        IBarChart chart = Robolectric.buildActivity(ResultActivity.class, result).setup().get().findViewById(R.id.chart1);
        // Measuring and laying out by hand at 600 by 500 makes getWidth and getHeight nonzero when
        // onDraw runs.
        chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 600, 500);
        RecordingCanvas canvas = new RecordingCanvas();
        chart.draw(canvas);

        // The title comes first, then one x label per bar in order, and drawRect runs once per
        // bar, five times here.
        assertEquals(Arrays.asList("Answers", "Option 1", "Option 2", "Option 3", "Option 4", "Option 5"), canvas.texts);
        assertEquals(5, canvas.barHeights.size());
        // Each bar height is its value over the largest value, times the plot height. So the fifth
        // bar is the tallest, and a share of 0.4 means the second value is 0.4 of the largest.
        float tallest = canvas.barHeights.get(4);
        float[] shares = {0.1f, 0.4f, 0.5f, 0.2f, 1f};
        for (int i = 0; i < shares.length; i++) {
            assertEquals(shares[i] * tallest, canvas.barHeights.get(i), 0.01f);
        }
    }
}
