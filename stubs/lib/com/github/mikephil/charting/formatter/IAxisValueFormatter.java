/*
 * Stand-in for the IAxisValueFormatter of the MPAndroidChart chart library, which no registry
 * serves: turns an axis value into the label drawn for it.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
