/*
 * Stand-in for the YAxis of the MPAndroidChart chart library, which no registry serves: a vertical
 * axis of a line chart. The left one is drawn with its labels; the right one is not drawn.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
