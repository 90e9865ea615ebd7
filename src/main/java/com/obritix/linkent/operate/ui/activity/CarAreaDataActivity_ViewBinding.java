/*
 * Connects CarAreaDataActivity's annotated fields to the views in its layout and later releases
 * them. The constructors look up each id under a root view, check its type and assign the field.
 * unbind clears the stored activity and then sets each of those fields back to null. An instance
 * can be unbound only once.
 */
package com.obritix.linkent.operate.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.obritix.linkent.R;

public class CarAreaDataActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and uses that null to detect a second call.
   */
  private CarAreaDataActivity target;

  @UiThread
  public CarAreaDataActivity_ViewBinding(CarAreaDataActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarAreaDataActivity_ViewBinding(CarAreaDataActivity target, View source) {
    // Kept so that unbind can reach the same activity later.
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // from the layout or the view is not the expected class. A layout change therefore fails here
    // rather than leaving a null field to fail later.
    target.todayIncome = Utils.findRequiredViewAsType(source, R.id.today_income, "field 'todayIncome'", TextView.class);
    target.incomeTitle = Utils.findRequiredViewAsType(source, R.id.income_title, "field 'incomeTitle'", TextView.class);
    target.incomeLineChart = Utils.findRequiredViewAsType(source, R.id.income_LineChart, "field 'incomeLineChart'", LineChart.class);
    target.incomeDatas = Utils.findRequiredViewAsType(source, R.id.income_datas, "field 'incomeDatas'", RadioGroup.class);
    target.carTrafficTitle = Utils.findRequiredViewAsType(source, R.id.carTraffic_title, "field 'carTrafficTitle'", TextView.class);
    target.carTrafficLineChart = Utils.findRequiredViewAsType(source, R.id.carTraffic_LineChart, "field 'carTrafficLineChart'", LineChart.class);
    target.carTrafficDatas = Utils.findRequiredViewAsType(source, R.id.carTraffic_datas, "field 'carTrafficDatas'", RadioGroup.class);
    target.incomeSeven = Utils.findRequiredViewAsType(source, R.id.income_seven, "field 'incomeSeven'", RadioButton.class);
    target.incomeFifteen = Utils.findRequiredViewAsType(source, R.id.income_fifteen, "field 'incomeFifteen'", RadioButton.class);
    target.incomeThirty = Utils.findRequiredViewAsType(source, R.id.income_thirty, "field 'incomeThirty'", RadioButton.class);
    target.carTrafficSeven = Utils.findRequiredViewAsType(source, R.id.carTraffic_seven, "field 'carTrafficSeven'", RadioButton.class);
    target.carTrafficFifteen = Utils.findRequiredViewAsType(source, R.id.carTraffic_fifteen, "field 'carTrafficFifteen'", RadioButton.class);
    target.carTrafficThirty = Utils.findRequiredViewAsType(source, R.id.carTraffic_thirty, "field 'carTrafficThirty'", RadioButton.class);
    target.llIcnome = Utils.findRequiredViewAsType(source, R.id.ll_icnome, "field 'llIcnome'", LinearLayout.class);
    target.tvRecentIncome = Utils.findRequiredViewAsType(source, R.id.tv_RecentIncome, "field 'tvRecentIncome'", TextView.class);
    target.tvVehicleFlowStatistics = Utils.findRequiredViewAsType(source, R.id.tv_VehicleFlowStatistics, "field 'tvVehicleFlowStatistics'", TextView.class);
    target.llBreak = Utils.findRequiredViewAsType(source, R.id.ll_break, "field 'llBreak'", LinearLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarAreaDataActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing an already-cleared activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object lives on; any
    // activity code touching them afterwards gets a NullPointerException.
    target.todayIncome = null;
    target.incomeTitle = null;
    target.incomeLineChart = null;
    target.incomeDatas = null;
    target.carTrafficTitle = null;
    target.carTrafficLineChart = null;
    target.carTrafficDatas = null;
    target.incomeSeven = null;
    target.incomeFifteen = null;
    target.incomeThirty = null;
    target.carTrafficSeven = null;
    target.carTrafficFifteen = null;
    target.carTrafficThirty = null;
    target.llIcnome = null;
    target.tvRecentIncome = null;
    target.tvVehicleFlowStatistics = null;
    target.llBreak = null;
    target.tvTitleName = null;
  }
}
