/*
 * Binds HomeActivity's nine view fields to the views found by id under a root view, and sets them
 * back to null on unbind. Each lookup requires a view of the stated type. The quoted field name is
 * used in the message when a lookup fails.
 */
package com.obritix.linkent.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obritix.linkent.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Uses the activity's decor view as the root, so any view in the activity's window can be found.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    // The target is kept so that unbind can later null the same fields.
    this.target = target;

    target.ivCheweiguanli = Utils.findRequiredViewAsType(source, R.id.iv_cheweiguanli, "field 'ivCheweiguanli'", ImageView.class);
    target.tvCheweiguanli = Utils.findRequiredViewAsType(source, R.id.tv_cheweiguanli, "field 'tvCheweiguanli'", TextView.class);
    target.llCheweiguanli = Utils.findRequiredViewAsType(source, R.id.ll_cheweiguanli, "field 'llCheweiguanli'", LinearLayout.class);
    target.ivChechangyunying = Utils.findRequiredViewAsType(source, R.id.iv_chechangyunying, "field 'ivChechangyunying'", ImageView.class);
    target.tvChechangyunying = Utils.findRequiredViewAsType(source, R.id.tv_chechangyunying, "field 'tvChechangyunying'", TextView.class);
    target.llChechangyunying = Utils.findRequiredViewAsType(source, R.id.ll_chechangyunying, "field 'llChechangyunying'", LinearLayout.class);
    target.llChoose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.llPersonal = Utils.findRequiredViewAsType(source, R.id.ll_personal, "field 'llPersonal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so this binding no longer holds the activity even while the
    // fields are being reset.
    this.target = null;

    target.ivCheweiguanli = null;
    target.tvCheweiguanli = null;
    target.llCheweiguanli = null;
    target.ivChechangyunying = null;
    target.tvChechangyunying = null;
    target.llChechangyunying = null;
    target.llChoose = null;
    target.mFrameLayout = null;
    target.llPersonal = null;
  }
}
