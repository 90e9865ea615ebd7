/*
 * Stand-in for the Legend of the MPAndroidChart chart library, which no registry serves. The charts
 * here draw no legend, so it only keeps its enabled flag.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
