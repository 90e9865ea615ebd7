/*
 * Fills each item_parking row for one parking lot. The row gets the lot name, an overall ratio for
 * a CylindricalScaleView with a coloured caption, and a used/total count and a two-slice pie chart
 * for each of the rent, temp and vip stall types. convert reads the nested TypeStallsBean and
 * passes each type's pair of counts to setData. setData sets the chart up as a static ring and
 * replaces its data on every bind, so a reused row never keeps an earlier item's slices.
 */
package com.obritix.linkent.home.ui.adapter;

import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.obritix.linkent.R;
import com.obritix.linkent.app.App;
import com.obritix.linkent.bean.ParkingInformationBean;
import com.obritix.linkent.home.view.CylindricalScaleView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectPreStallsAdapter extends BaseQuickAdapter<ParkingInformationBean.DataBean, BaseViewHolder> {
    public SelectPreStallsAdapter(@Nullable List<ParkingInformationBean.DataBean> data) {
        super(R.layout.item_parking, data);
    }

    private PieEntry consumptionBalance;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, ParkingInformationBean.DataBean item) {
        helper.setText(R.id.tv_preName2, item.getPreName());

        CylindricalScaleView mCylindricalScaleView = helper.getView(R.id.CylindricalScaleView);
        int sales = item.getPreStalls();
        int target = item.getPreUseStalls();
        float proportion1;
        // When getPreUseStalls is 0, the float division below gives Infinity or NaN, which would
        // not format to a parseable number, so the scale shows 0 instead.
        if (target == 0) {
            proportion1 = 0;
        } else {
            // Rounds sales/target to two decimals, so 30 and 40 give "0.75". Locale.US forces '.'
            // as the decimal point, which Float.parseFloat needs; a locale that writes ',' would
            // make the parse throw.
            String proportion = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format((float) sales / target);
            proportion1 = Float.parseFloat(proportion);
        }

        mCylindricalScaleView.setProportion(proportion1);
        // Html.fromHtml renders the two font tags, so the label is grey and the counts after it
        // are orange.
        helper.setText(R.id.tv_Proportion, Html.fromHtml("<font color='#666666'>车位使用情况：</font><font color='#f66913'>" + target + "/" + sales + "</font>"));
        // getTypeStalls and its rent, temp and vip parts are used with no null check, so every
        // item needs all three present.
        ParkingInformationBean.DataBean.TypeStallsBean.RentBean rent = item.getTypeStalls().getRent();
        ParkingInformationBean.DataBean.TypeStallsBean.TempBean temp = item.getTypeStalls().getTemp();
        ParkingInformationBean.DataBean.TypeStallsBean.VipBean vip = item.getTypeStalls().getVip();

        helper.setText(R.id.fixed_proportion, rent.getPreUseTypeStalls() + "/" + rent.getPreTypeStalls());
        helper.setText(R.id.stop_proportion, temp.getPreUseTypeStalls() + "/" + temp.getPreTypeStalls());
        helper.setText(R.id.vip_proportion, vip.getPreUseTypeStalls() + "/" + vip.getPreTypeStalls());


        PieChart mPieChart1 = helper.getView(R.id.fixed_piechart);
        PieChart mPieChart2 = helper.getView(R.id.stop_pieChart);
        PieChart mPieChart3 = helper.getView(R.id.vip_pieChart);

        // Each call passes the used count first and the total second, matching setData's carport
        // and multiply parameters.
        setData(mPieChart1, rent.getPreUseTypeStalls(), rent.getPreTypeStalls());
        setData(mPieChart2, temp.getPreUseTypeStalls(), temp.getPreTypeStalls());
        setData(mPieChart3, vip.getPreUseTypeStalls(), vip.getPreTypeStalls());
    }

    /**
     * Draws one ring with two slices: carport and multiply minus carport. For example, 3 used of
     * 10 gives slices of 3 and 7. Touch, rotation, labels, legend and values are all turned off,
     * so the chart only displays.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setData(PieChart mPieChart, int carport, int multiply) {

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleRadius(70f);

        mPieChart.getDescription().setEnabled(false);
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setRotationEnabled(false);
        mPieChart.setHighlightPerTapEnabled(false);
        mPieChart.setDrawEntryLabels(false);
        mPieChart.setTransparentCircleRadius(0);
        mPieChart.setTouchEnabled(false);
        mPieChart.getLegend().setEnabled(false);
        ArrayList<PieEntry> yVals = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        // Colours are applied in slice order, so lingcat marks the used part and shallowblack the
        // rest; both are read through the static App.mContext.
        colors.add(App.mContext.getResources().getColor(R.color.lingcat));
        colors.add(App.mContext.getResources().getColor(R.color.shallowblack));
        PieEntry pieEntry1 = new PieEntry(carport, "");
        // All three entries are built first, and exactly one of pieEntry2 and pieEntry3 is added
        // after pieEntry1 below.
        PieEntry pieEntry3 = new PieEntry(1, "");
        PieEntry pieEntry2 = new PieEntry(multiply - carport, "");
        yVals.add(pieEntry1);

        // 无任何车位时补一个占位扇区，使图表仍能绘制
        if (multiply == 0 && carport == 0) {
            yVals.add(pieEntry3);
        } else {
            yVals.add(pieEntry2);
        }
        PieDataSet pieDataSet = new PieDataSet(yVals, "");
        pieDataSet.setColors(colors);
        PieData pieData = new PieData(pieDataSet);
        pieData.setDrawValues(false);
        // Setting new data replaces whatever an earlier bind left on this chart, and invalidate
        // forces the redraw.
        mPieChart.setData(pieData);
        mPieChart.invalidate();

    }

}
