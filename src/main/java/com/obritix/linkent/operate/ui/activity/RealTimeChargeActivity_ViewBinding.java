/*
 * Connects each view field of RealTimeChargeActivity to the view with the matching id. The
 * one-argument constructor searches under the activity window's decor view, and the two-argument
 * one searches under a root it is given. findRequiredViewAsType throws when an id is absent or the
 * view has a different type. unbind sets the same six fields back to null and succeeds only once
 * per binding.
 */
package com.obritix.linkent.operate.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obritix.linkent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RealTimeChargeActivity_ViewBinding implements Unbinder {
  private RealTimeChargeActivity target;

  @UiThread
  public RealTimeChargeActivity_ViewBinding(RealTimeChargeActivity target) {
    // The decor view is the top of the window's view hierarchy, so every view of the activity
    // layout lies beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealTimeChargeActivity_ViewBinding(RealTimeChargeActivity target, View source) {
    this.target = target;

    target.realTimeChargePrice = Utils.findRequiredViewAsType(source, R.id.realTimeCharge_price, "field 'realTimeChargePrice'", TextView.class);
    target.realTimeChargeRec = Utils.findRequiredViewAsType(source, R.id.realTimeCharge_rec, "field 'realTimeChargeRec'", RecyclerView.class);
    target.realtimeDate = Utils.findRequiredViewAsType(source, R.id.realtime_date, "field 'realtimeDate'", TextView.class);
    target.llBreak = Utils.findRequiredViewAsType(source, R.id.ll_break, "field 'llBreak'", LinearLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.srlToadyIncome = Utils.findRequiredViewAsType(source, R.id.srl_toadyIncome, "field 'srlToadyIncome'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealTimeChargeActivity target = this.target;
    // target is cleared first, so calling unbind a second time reaches this check and throws
    // instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realTimeChargePrice = null;
    target.realTimeChargeRec = null;
    target.realtimeDate = null;
    target.llBreak = null;
    target.tvTitleName = null;
    target.srlToadyIncome = null;
  }
}
