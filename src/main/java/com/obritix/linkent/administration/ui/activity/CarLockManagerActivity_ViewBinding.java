/*
 * Binds CarLockManagerActivity's annotated fields to views found under a root view, wires its
 * click handlers, and undoes both in unbind. Each clickable view is kept in its own field so that
 * unbind can remove its listener later. A lookup fails if a required id is missing from the
 * layout, and the description string names the field or method in the error message.
 */
package com.obritix.linkent.administration.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obritix.linkent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CarLockManagerActivity_ViewBinding implements Unbinder {
  private CarLockManagerActivity target;

  private View rbFixedView;
  private View rbParkView;
  private View rbVipView;
  private View searchView;

  @UiThread
  public CarLockManagerActivity_ViewBinding(CarLockManagerActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarLockManagerActivity_ViewBinding(final CarLockManagerActivity target, View source) {
    this.target = target;

    View view;
    // The same View object is both cast into the field and given the listener, so the field and
    // the click source are one view.
    view = Utils.findRequiredView(source, R.id.rb_fixed, "field 'rbFixed' and method 'onViewClicked'");
    target.rbFixed = Utils.castView(view, R.id.rb_fixed, "field 'rbFixed'", RadioButton.class);
    rbFixedView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_park, "field 'rbPark' and method 'onViewClicked'");
    target.rbPark = Utils.castView(view, R.id.rb_park, "field 'rbPark'", RadioButton.class);
    rbParkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_VIP, "field 'rbVIP' and method 'onViewClicked'");
    target.rbVIP = Utils.castView(view, R.id.rb_VIP, "field 'rbVIP'", RadioButton.class);
    rbVipView = view;
    // rb_VIP is wired to the same handler, although onViewClicked(View) has no case for its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Views without click handlers are looked up and cast in one step and need no retained field.
    target.flLockManager = Utils.findRequiredViewAsType(source, R.id.fl_lockManager, "field 'flLockManager'", FrameLayout.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_searchParkingSpace, "field 'tvSearchParkingSpace' and method 'onViewClicked'");
    target.tvSearchParkingSpace = Utils.castView(view, R.id.tv_searchParkingSpace, "field 'tvSearchParkingSpace'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Calls the no-argument overload, unlike the three radio buttons.
        target.onViewClicked();
      }
    });
    target.llBreak = Utils.findRequiredViewAsType(source, R.id.ll_break, "field 'llBreak'", LinearLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarLockManagerActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbFixed = null;
    target.rbPark = null;
    target.rbVIP = null;
    target.flLockManager = null;
    target.srf = null;
    target.tvSearchParkingSpace = null;
    target.llBreak = null;
    target.tvTitleName = null;

    // Listeners are removed from the retained views so they no longer call into the activity.
    rbFixedView.setOnClickListener(null);
    rbFixedView = null;
    rbParkView.setOnClickListener(null);
    rbParkView = null;
    rbVipView.setOnClickListener(null);
    rbVipView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
