/*
 * Stand-in for the PieData of the MPAndroidChart chart library, which no registry serves: the one
 * data set a pie chart draws, and whether slice values are written on the slices.
 */
package com.github.mikephil.charting.data;

public class PieData {

    private final PieDataSet mDataSet;
    private boolean mDrawValues = true;

    public PieData(PieDataSet dataSet) {
        this.mDataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return mDataSet;
    }

    public void setDrawValues(boolean enabled) {
        this.mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }
}
