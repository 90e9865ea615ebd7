/*
 * Stand-in for the PieChart of the MPAndroidChart chart library, which no registry serves: a plain
 * view that draws the entries of its PieData as slices (canvas.drawArc, clockwise from the top,
 * each sweeping its share of the value total, in the data set's colours), an optional centre hole
 * and, when enabled, entry labels and values on the slices. It takes no touch.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

public class PieChart extends Chart<PieData> {

    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private boolean mDrawHole = true;
    /**
     * Hole radius and transparent circle radius, in percent of the pie radius.
     */
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private int mHoleColor = Color.WHITE;
    private boolean mDrawEntryLabels = true;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.mDrawHole = enabled;
    }

    /**
     * Radius of the centre hole in percent of the pie radius.
     */
    public void setHoleRadius(float percent) {
        this.mHoleRadius = percent;
    }

    public void setHoleColor(int color) {
        this.mHoleColor = color;
    }

    /**
     * Radius in percent of a half-transparent ring drawn around the hole; none when not larger
     * than the hole.
     */
    public void setTransparentCircleRadius(float percent) {
        this.mTransparentCircleRadius = percent;
    }

    /**
     * Whether each entry's label is written on its slice.
     */
    public void setDrawEntryLabels(boolean enabled) {
        this.mDrawEntryLabels = enabled;
    }

    /**
     * No touch, hence no rotation; accepted and ignored.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    /**
     * No touch, hence no highlight; accepted and ignored.
     */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData != null) {
            drawPie(canvas);
        }
        super.onDraw(canvas);
    }

    private void drawPie(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getValue();
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        if (total <= 0 || radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        mSlicePaint.setStyle(Paint.Style.FILL);
        float start = -90f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = 360f * set.getEntryForIndex(i).getValue() / total;
            mSlicePaint.setColor(set.getColor(i));
            canvas.drawArc(mOval, start, sweep, true, mSlicePaint);
            start += sweep;
        }

        if (mDrawHole) {
            mSlicePaint.setColor(mHoleColor);
            if (mTransparentCircleRadius > mHoleRadius) {
                mSlicePaint.setAlpha(100);
                canvas.drawCircle(cx, cy, radius * mTransparentCircleRadius / 100f, mSlicePaint);
                mSlicePaint.setAlpha(255);
            }
            canvas.drawCircle(cx, cy, radius * mHoleRadius / 100f, mSlicePaint);
        }

        // Texts sit halfway between the hole edge (or centre) and the rim, mid-slice.
        if (mDrawEntryLabels || mData.isDrawValuesEnabled()) {
            float textRadius = (radius + (mDrawHole ? radius * mHoleRadius / 100f : 0)) / 2f;
            DecimalFormat format = new DecimalFormat("0.##");
            start = -90f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                PieEntry entry = set.getEntryForIndex(i);
                float sweep = 360f * entry.getValue() / total;
                double angle = Math.toRadians(start + sweep / 2);
                float x = cx + (float) (textRadius * Math.cos(angle));
                float y = cy + (float) (textRadius * Math.sin(angle));
                String text = "";
                if (mDrawEntryLabels && entry.getLabel() != null) {
                    text = entry.getLabel();
                }
                if (mData.isDrawValuesEnabled()) {
                    text = (text + " " + format.format(entry.getValue())).trim();
                }
                canvas.drawText(text, x - mTextPaint.measureText(text) / 2, y, mTextPaint);
                start += sweep;
            }
        }
    }
}
