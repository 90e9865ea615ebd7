package com.obritix.linkent.administration.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obritix.linkent.R;

/**
 * Binds batteryBreak, batteryRcv and currentBattery, and sends batteryBreak clicks to
 * onViewClicked.
 */
public class ElectricManagerActivity_ViewBinding implements Unbinder {
    private ElectricManagerActivity target;

    private View batteryBreakView;

    @UiThread
    public ElectricManagerActivity_ViewBinding(ElectricManagerActivity target) {
        // Lookups search the decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ElectricManagerActivity_ViewBinding(final ElectricManagerActivity target, View source) {
        this.target = target;

        View view;
        // batteryBreak is both a field and the click target. The view is kept so unbind can remove
        // its listener.
        view = Utils.findRequiredView(source, R.id.battery_break, "field 'batteryBreak' and method 'onViewClicked'");
        target.batteryBreak = Utils.castView(view, R.id.battery_break, "field 'batteryBreak'", LinearLayout.class);
        batteryBreakView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.batteryRcv = Utils.findRequiredViewAsType(source, R.id.battery_rcv, "field 'batteryRcv'", RecyclerView.class);
        target.currentBattery = Utils.findRequiredViewAsType(source, R.id.current_battery, "field 'currentBattery'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ElectricManagerActivity target = this.target;
        // Clearing twice throws, so unbind runs only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.batteryBreak = null;
        target.batteryRcv = null;
        target.currentBattery = null;

        // Removing the listener drops its reference to the activity.
        batteryBreakView.setOnClickListener(null);
        batteryBreakView = null;
    }
}
