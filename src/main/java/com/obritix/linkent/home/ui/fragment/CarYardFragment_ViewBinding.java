/*
 * Connects CarYardFragment's two @BindView fields to views found by id in its inflated layout, and
 * clears them again on unbind. The constructor fails if either view is missing or of another type.
 * unbind may run only once, because a second call finds target already null and throws
 * IllegalStateException.
 */
package com.obritix.linkent.home.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obritix.linkent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CarYardFragment_ViewBinding implements Unbinder {
  private CarYardFragment target;

  @UiThread
  public CarYardFragment_ViewBinding(CarYardFragment target, View source) {
    this.target = target;

    target.CarYardRcv = Utils.findRequiredViewAsType(source, R.id.CarYardRcv, "field 'CarYardRcv'", RecyclerView.class);
    target.carYardSrf = Utils.findRequiredViewAsType(source, R.id.carYard_srf, "field 'carYardSrf'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarYardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.CarYardRcv = null;
    target.carYardSrf = null;
  }
}
