/*
 * Custom View that draws a titled bar chart straight onto the Canvas, with no chart library.
 * generateBarChart stores the title and the parallel label and value lists, then calls invalidate
 * so that onDraw later repaints with them. onDraw keeps two text heights free above and below the
 * plot, splits the inner width into one equal slot per value, and scales every bar against the
 * largest value.
 */
package mkcl.os.ema.bsdmclicker.ui.widgets.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;

/**
 * Bar chart drawn on a Canvas: the label as its title, then one bar per value, each scaled to the
 * largest value, with its x label under it.
 */
public class IBarChart extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String label = "";
    private ArrayList<String> xVals = new ArrayList<>();
    private ArrayList<Float> yVals = new ArrayList<>();

    public IBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.parseColor("#2D73B4"));
        textPaint.setColor(Color.parseColor("#253544"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    /**
     * Labels and values are matched by index.
     */
    public void generateBarChart(String label, ArrayList<String> xVals, ArrayList<Float> yVals) {
        this.label = label;
        this.xVals = xVals;
        this.yVals = yVals;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = textPaint.getTextSize();
        float top = getPaddingTop() + textHeight * 2;
        float bottom = getHeight() - getPaddingBottom() - textHeight * 2;
        // Dividing by at least one keeps the slot finite when there are no values. For example,
        // 600 px of inner width and 5 values give slots of 120 px.
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) Math.max(yVals.size(), 1);
        canvas.drawText(label, getWidth() / 2f, getPaddingTop() + textHeight, textPaint);

        float max = 0;
        for (float value : yVals) {
            max = Math.max(max, value);
        }
        for (int i = 0; i < yVals.size(); i++) {
            float left = getPaddingLeft() + slot * i;
            // With a max of 10, a value of 5 reaches halfway from bottom to top. If no value is
            // above zero, max stays 0 and every bar sits flat on the baseline.
            float barTop = max > 0 ? bottom - (bottom - top) * yVals.get(i) / max : bottom;
            // Each bar fills the middle half of its slot, from a quarter to three quarters across.
            // xVals needs at least as many entries as yVals, or get throws.
            canvas.drawRect(left + slot / 4, barTop, left + slot * 3 / 4, bottom, barPaint);
            canvas.drawText(xVals.get(i), left + slot / 2, bottom + textHeight * 1.5f, textPaint);
        }
    }
}
