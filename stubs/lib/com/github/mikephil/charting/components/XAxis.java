/*
 * Stand-in for the XAxis of the MPAndroidChart chart library, which no registry serves: the
 * horizontal axis of a line chart. Its labels are always drawn below the chart.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    private boolean mAvoidFirstLastClipping;

    /**
     * BOTTOM, the only position, is where the labels are always drawn.
     */
    public void setPosition(XAxisPosition pos) {
    }

    /**
     * Keeps the first and last labels inside the view instead of centring them on their value.
     */
    public void setAvoidFirstLastClipping(boolean enabled) {
        this.mAvoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }

    public enum XAxisPosition {
        BOTTOM
    }
}
