/*
 * Stand-in for the LineDataSet of the MPAndroidChart chart library, which no registry serves: the
 * entries of one line (in x order) and how the line is drawn. Widths and radii are in dp.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {

    private final List<Entry> mValues;
    private Mode mMode = Mode.LINEAR;
    private int mColor = Color.BLUE;
    private float mLineWidth = 1f;
    private int mCircleColor = Color.BLUE;
    private float mCircleRadius = 4f;
    private boolean mDrawValues = true;
    private boolean mDrawFilled;

    /**
     * label: the charts here draw no legend, so it is not kept.
     */
    public LineDataSet(List<Entry> yVals, String label) {
        this.mValues = yVals;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return mValues.get(index);
    }

    public void setMode(Mode mode) {
        this.mMode = mode;
    }

    @Override
    public Mode getMode() {
        return mMode;
    }

    public void setColor(int color) {
        this.mColor = color;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setLineWidth(float width) {
        this.mLineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    public void setCircleColor(int color) {
        this.mCircleColor = color;
    }

    @Override
    public int getCircleColor() {
        return mCircleColor;
    }

    public void setCircleRadius(float radius) {
        this.mCircleRadius = radius;
    }

    @Override
    public float getCircleRadius() {
        return mCircleRadius;
    }

    /**
     * Whether each point's y value is written above it.
     */
    public void setDrawValues(boolean enabled) {
        this.mDrawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    /**
     * Whether the area below the line is filled with a light shade of its colour.
     */
    public void setDrawFilled(boolean filled) {
        this.mDrawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    /**
     * The charts here take no touch, so nothing is ever highlighted; accepted and ignored.
     */
    public void setHighlightEnabled(boolean enabled) {
    }

    /**
     * The charts here take no touch, so no highlight line is drawn; accepted and ignored.
     */
    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
    }

    /**
     * LINEAR joins the points with straight lines, CUBIC_BEZIER with smooth curves.
     */
    public enum Mode {
        LINEAR,
        CUBIC_BEZIER
    }
}
