/*
 * Connects each view field of IncomeStatisticsActivity to the view with the matching id in its
 * layout. The one-argument constructor searches under the activity window's decor view, and the
 * two-argument one searches under a root it is given. findRequiredViewAsType throws when an id is
 * absent or the view has a different type. unbind resets the same six fields to null and can
 * succeed only once per binding.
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

public class IncomeStatisticsActivity_ViewBinding implements Unbinder {
  private IncomeStatisticsActivity target;

  @UiThread
  public IncomeStatisticsActivity_ViewBinding(IncomeStatisticsActivity target) {
    // The decor view is the window's top-level view, so every view in the activity's layout is
    // reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeStatisticsActivity_ViewBinding(IncomeStatisticsActivity target, View source) {
    this.target = target;

    target.totalIncome = Utils.findRequiredViewAsType(source, R.id.total_income, "field 'totalIncome'", TextView.class);
    target.incomeDetailsLineChart = Utils.findRequiredViewAsType(source, R.id.income_details_LineChart, "field 'incomeDetailsLineChart'", LineChart.class);
    target.incomeRec = Utils.findRequiredViewAsType(source, R.id.income_rec, "field 'incomeRec'", RecyclerView.class);
    target.srfIncome = Utils.findRequiredViewAsType(source, R.id.srf_income, "field 'srfIncome'", SmartRefreshLayout.class);
    target.llBreak = Utils.findRequiredViewAsType(source, R.id.ll_break, "field 'llBreak'", LinearLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeStatisticsActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call fails here with
    // IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalIncome = null;
    target.incomeDetailsLineChart = null;
    target.incomeRec = null;
    target.srfIncome = null;
    target.llBreak = null;
    target.tvTitleName = null;
  }
}
