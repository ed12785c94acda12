/*
 * Shows a bar chart titled "Answers" for five option labels with fixed values, drawn by the
 * IBarChart view in the layout.
 */
package mkcl.os.ema.bsdmclicker.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

import mkcl.os.ema.bsdmclicker.R;
import mkcl.os.ema.bsdmclicker.ui.widgets.custom.IBarChart;

public class ResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        setChartData();
    }

    /**
     * The labels and values pair up by index, so "Option 3" gets 50 and "Option 5" gets 100.
     */
    private void setChartData() {
        ArrayList<String> xVals = new ArrayList<>();
        xVals.add("Option 1");
        xVals.add("Option 2");
        xVals.add("Option 3");
        xVals.add("Option 4");
        xVals.add("Option 5");

        ArrayList<Float> yVals = new ArrayList<Float>();
        yVals.add(10f);
        yVals.add(40f);
        yVals.add(50f);
        yVals.add(20f);
        yVals.add(100f);

        ((IBarChart)findViewById(R.id.chart1)).generateBarChart("Answers", xVals, yVals);
    }
}
