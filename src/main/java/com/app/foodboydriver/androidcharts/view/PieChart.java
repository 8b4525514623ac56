/*
 * setData swaps in the slices and asks for a redraw. onDraw sums their values and sizes the pie to
 * fit above a legend of one line per slice. For each slice it then draws the arc, a colour square
 * and the title with its rounded percentage.
 */
package com.app.foodboydriver.androidcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.app.foodboydriver.androidcharts.entity.TitleValueColorEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a pie of the given slices, each an arc in proportion to its value, with a legend of the
 * slices' colours, titles and shares below it.
 */
public class PieChart extends View {

    private List<TitleValueColorEntity> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<TitleValueColorEntity> data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (TitleValueColorEntity slice : data) {
            total += slice.getValue();
        }
        float textSize = getResources().getDisplayMetrics().scaledDensity * 14;
        float legendHeight = data.size() * textSize * 1.6f;
        // For example, width 1000, height 1200 and three slices at scaledDensity 3 give text size
        // 42 and a legend of 201.6, so the diameter is min(1000, 998.4) × 0.9 ≈ 898.6.
        float diameter = Math.min(getWidth(), getHeight() - legendHeight) * 0.9f;
        oval.set((getWidth() - diameter) / 2, 0, (getWidth() + diameter) / 2, diameter);
        // Angle 0 is the right-hand side, so -90 starts the first arc at the top; arcs then run
        // clockwise.
        float start = -90;
        paint.setTextSize(textSize);
        float y = diameter + textSize * 1.5f;
        for (TitleValueColorEntity slice : data) {
            // With a zero total, each arc gets no sweep.
            float sweep = total > 0 ? 360 * slice.getValue() / total : 0;
            paint.setColor(slice.getColor());
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
            // Drawn before the paint turns grey, so the square takes the slice's colour.
            canvas.drawRect(oval.left, y - textSize, oval.left + textSize, y, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(slice.getTitle() + "  " + Math.round(100 * slice.getValue() / total) + "%", oval.left + textSize * 1.5f, y, paint);
            y += textSize * 1.6f;
        }
    }
}
