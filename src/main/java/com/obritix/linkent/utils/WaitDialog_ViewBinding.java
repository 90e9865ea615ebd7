/*
 * Assigns WaitDialog's two ImageView fields from its view tree and clears them again in unbind;
 * ButterKnife.bind in WaitDialog finds this class by its name.
 */
package com.obritix.linkent.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obritix.linkent.R;

public class WaitDialog_ViewBinding implements Unbinder {
  private WaitDialog target;

  @UiThread
  public WaitDialog_ViewBinding(WaitDialog target) {
    // Searching from the window's decor view covers all the content that setContentView installed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitDialog_ViewBinding(WaitDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not an ImageView.
    target.ivBackGround = Utils.findRequiredViewAsType(source, R.id.ivBackGround, "field 'ivBackGround'", ImageView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.ivProgress, "field 'ivProgress'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitDialog target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackGround = null;
    target.ivProgress = null;
  }
}
