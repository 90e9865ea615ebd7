/*
 * Stand-in for the ComponentBase of the MPAndroidChart chart library, which no registry serves: the
 * part every chart component (legend, description, axes) shares, an enabled flag.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean mEnabled = true;

    /**
     * A disabled component is not drawn.
     */
    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
