/*
 * Stand-in for the Description of the MPAndroidChart chart library, which no registry serves: a
 * text the chart draws in its bottom right corner when enabled and not empty.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
