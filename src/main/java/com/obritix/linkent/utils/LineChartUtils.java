/*
 * Sets up an MPAndroidChart LineChart from y entries and x labels supplied by the caller: one
 * smoothed, non-interactive line with no legend, description, right axis or value labels.
 * MyXFormatter turns each x position into an index into the same xData list, so entries are
 * expected to use x values 0, 1, 2 and so on in step with the labels. initData changes both lists
 * in place when they are empty, and the chart keeps a reference to xData through the formatter.
 */
package com.obritix.linkent.utils;

import android.graphics.Color;
import android.graphics.Matrix;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.obritix.linkent.R;
import com.obritix.linkent.app.App;

import java.util.ArrayList;

public class LineChartUtils {
    private static Matrix m;
    /**
     * 传入linechart、yData、xData 数据
     */
    public static void initData(LineChart lineChart, final ArrayList<Entry> yDataList, final ArrayList<String> xData) {
        Description description = new Description();
        description.setText("");
        // An empty dataset gets a single (0, 0) entry and empty labels get one blank label, so the
        // chart always has something to draw. The caller's lists are modified.
        if (yDataList.size() == 0) {
            yDataList.add(new Entry(0, 0));
        }
        if(xData.size()==0){
            xData.add("");
        }
        //不显示图例
        lineChart.getLegend().setEnabled(false);
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        lineChart.setDescription(description);
        //X轴不可以缩放
        lineChart.setScaleXEnabled(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        // With touch disabled the chart ignores every gesture and is display-only.
        lineChart.setTouchEnabled(false);


        //设置折线数据
        LineDataSet lDataSet = new LineDataSet(yDataList, "");
        lDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lDataSet.setColor(App.mContext.getResources().getColor(R.color.lingcat));
        lDataSet.setHighlightEnabled(false);
        lDataSet.setCircleColor(Color.BLACK);
        lDataSet.setDrawValues(false);
        lDataSet.setLineWidth(1f);
        lDataSet.setCircleRadius(3f);
        lDataSet.enableDashedHighlightLine(10f,5f,0f);
        lDataSet.setHighlightEnabled(false);
        lDataSet.setDrawFilled(false);

        LineData lineData = new LineData(lDataSet);
        lineChart.setData(lineData);
        lineChart.invalidate();

        //设置X轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.enableGridDashedLine(10f,10f,0f);

        //设置最小值
        xAxis.setAxisMinimum(0f);
        //避免首尾标签被裁剪
        xAxis.setAvoidFirstLastClipping(true);
        // A granularity of 1 keeps x labels on whole-number positions, which match the integer
        // indices MyXFormatter looks up.
        xAxis.setGranularity(1f);

         //设置左边Y轴
        YAxis leftResideYAxis = lineChart.getAxisLeft();
        // The left axis starts at 0 and, with granularity 1, never shows fractional steps between
        // its roughly three labels.
        leftResideYAxis.setAxisMinimum(0f);
        leftResideYAxis.setLabelCount(3);
        leftResideYAxis.setGranularityEnabled(true);
        leftResideYAxis.setGranularity(1f);
        //x轴赋值
        MyXFormatter myXFormatter = new MyXFormatter(xData);

        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        // Three labels are requested but not forced, so the chart may choose a nearby count that
        // fits whole-number steps.
        xAxis.setLabelCount(3,false);
        xAxis.setValueFormatter(myXFormatter);

    }

    /**
     * x轴
     */
    public static class MyXFormatter implements IAxisValueFormatter {
        private ArrayList<String> mValues;
        public MyXFormatter(ArrayList<String> values) {
            this.mValues = values;
        }
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The position is truncated to an int index, and any position outside the list gets an
            // empty label. For example, with labels [a, b], 1.0 gives b and 2.0 gives "".
            int index = (int) value;
            if(index>=0&&index<mValues.size()){
                return mValues.get(index);
            }
            return "";
        }
    }

}
