/*
 * Connects each view field of FlowStatisticsActivity to the view with the matching id. The
 * one-argument constructor searches under the activity window's decor view, and the two-argument
 * one searches under any root it is given. findRequiredViewAsType throws when an id is absent or
 * the view has a different type. unbind sets the same six fields back to null and can succeed only
 * once per binding.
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

import com.github.mikephil.charting.charts.LineChart;
import com.obritix.linkent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FlowStatisticsActivity_ViewBinding implements Unbinder {
  private FlowStatisticsActivity target;

  @UiThread
  public FlowStatisticsActivity_ViewBinding(FlowStatisticsActivity target) {
    // The decor view is the window's top-level view, so any view in the activity's layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlowStatisticsActivity_ViewBinding(FlowStatisticsActivity target, View source) {
    this.target = target;

    target.totalFlow = Utils.findRequiredViewAsType(source, R.id.total_flow, "field 'totalFlow'", TextView.class);
    target.flowRec = Utils.findRequiredViewAsType(source, R.id.flow_rec, "field 'flowRec'", RecyclerView.class);
    target.flowLinechart = Utils.findRequiredViewAsType(source, R.id.flow_linechart, "field 'flowLinechart'", LineChart.class);
    target.srfVehicleFlow = Utils.findRequiredViewAsType(source, R.id.srf_vehicleFlow, "field 'srfVehicleFlow'", SmartRefreshLayout.class);
    target.llBreak = Utils.findRequiredViewAsType(source, R.id.ll_break, "field 'llBreak'", LinearLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowStatisticsActivity target = this.target;
    // target is cleared before the fields, so a second unbind call reaches this check and throws
    // instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalFlow = null;
    target.flowRec = null;
    target.flowLinechart = null;
    target.srfVehicleFlow = null;
    target.llBreak = null;
    target.tvTitleName = null;
  }
}
