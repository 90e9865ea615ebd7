/*
 * Stand-in for the ILineDataSet of the MPAndroidChart chart library, which no registry serves: what
 * a line chart reads from a data set to draw it.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    LineDataSet.Mode getMode();

    int getColor();

    float getLineWidth();

    int getCircleColor();

    float getCircleRadius();

    boolean isDrawValuesEnabled();

    boolean isDrawFilledEnabled();
}
