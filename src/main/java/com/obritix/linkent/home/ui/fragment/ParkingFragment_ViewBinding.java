/*
 * Connects ParkingFragment's parkingRec and parkingSrf fields to views found by id in its inflated
 * layout, and sets both back to null on unbind. Lookup fails if either view is missing or of
 * another type. A second unbind throws IllegalStateException, because target was cleared on the
 * first call.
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

public class ParkingFragment_ViewBinding implements Unbinder {
  private ParkingFragment target;

  @UiThread
  public ParkingFragment_ViewBinding(ParkingFragment target, View source) {
    this.target = target;

    target.parkingRec = Utils.findRequiredViewAsType(source, R.id.parkingRec, "field 'parkingRec'", RecyclerView.class);
    target.parkingSrf = Utils.findRequiredViewAsType(source, R.id.parking_srf, "field 'parkingSrf'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parkingRec = null;
    target.parkingSrf = null;
  }
}
