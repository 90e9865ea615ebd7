/*
 * Stand-in for the PieDataSet of the MPAndroidChart chart library, which no registry serves: the
 * slices of a pie and their colours (used in turn, from the first again when there are fewer
 * colours than slices).
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private final List<PieEntry> mValues;
    private List<Integer> mColors = new ArrayList<>();

    /**
     * label: the charts here draw no legend, so it is not kept.
     */
    public PieDataSet(List<PieEntry> yVals, String label) {
        this.mValues = yVals;
        mColors.add(Color.GRAY);
    }

    public int getEntryCount() {
        return mValues.size();
    }

    public PieEntry getEntryForIndex(int index) {
        return mValues.get(index);
    }

    public void setColors(List<Integer> colors) {
        this.mColors = colors;
    }

    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }
}
