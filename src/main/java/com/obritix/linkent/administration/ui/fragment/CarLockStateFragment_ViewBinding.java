/*
 * Finds the RecyclerView with id managere_rec in the fragment's root view, assigns it to the
 * fragment's field, and clears that field again on unbind.
 */
package com.obritix.linkent.administration.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obritix.linkent.R;

public class CarLockStateFragment_ViewBinding implements Unbinder {
  private CarLockStateFragment target;

  @UiThread
  public CarLockStateFragment_ViewBinding(CarLockStateFragment target, View source) {
    this.target = target;

    target.managereRec = Utils.findRequiredViewAsType(source, R.id.managere_rec, "field 'managereRec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarLockStateFragment target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.managereRec = null;
  }
}
