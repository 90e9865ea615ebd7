/*
 * Stand-in for the LineChart of the MPAndroidChart chart library, which no registry serves: a plain
 * view that draws each data set of its LineData as a line through its entries, scaled so all
 * entries fit, with circles on the points, labels of the left y axis on the left and the x axis
 * labels (from the x axis value formatter when set) below. It takes no touch.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;

/**
 * Draws its LineData only when some data set has an entry: drawChart finds the value ranges from
 * every entry, fits them into the padded view after reserving room for the axis labels, draws grid
 * and axis lines, has drawDataSet draw each set's line, fill, circles and values in that shared
 * scale, then writes the labels; the description is drawn last by Chart.
 */
public class LineChart extends Chart<LineData> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGridPaint.setColor(Color.LTGRAY);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setStrokeWidth(mDensity);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    /**
     * Kept for its settings only; no right axis is drawn.
     */
    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * No touch, hence no zoom; accepted and ignored.
     */
    public void setScaleXEnabled(boolean enabled) {
    }

    /**
     * No touch, hence no zoom; accepted and ignored.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data, only the description is drawn, whereas the library writes its no-data text
        // in the view.
        if (mData != null && hasEntries()) {
            drawChart(canvas);
        }
        super.onDraw(canvas);
    }

    private boolean hasEntries() {
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() > 0) {
                return true;
            }
        }
        return false;
    }

    private void drawChart(Canvas canvas) {
        // Value ranges: data bounds, lowered to the axis minimums when set, 10 % room on top.
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        xMin = mXAxis.getAxisMinimum(xMin);
        yMin = mAxisLeft.getAxisMinimum(yMin);
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        yMax += (yMax - yMin) * 0.1f;

        boolean drawX = mXAxis.isEnabled();
        boolean drawY = mAxisLeft.isEnabled();
        float[] xLabels = mXAxis.getLabelValues(xMin, xMax);
        float[] yLabels = mAxisLeft.getLabelValues(yMin, yMax);
        float textHeight = mTextPaint.descent() - mTextPaint.ascent();
        float offset = 5 * mDensity;

        // Content area inside the padding, with room for the y labels left and x labels below.
        float left = getPaddingLeft() + offset;
        if (drawY && mAxisLeft.isDrawLabelsEnabled()) {
            float widest = 0;
            for (float v : yLabels) {
                widest = Math.max(widest, mTextPaint.measureText(mAxisLeft.getFormattedLabel(v)));
            }
            left += widest + offset;
        }
        float top = getPaddingTop() + offset;
        float right = getWidth() - getPaddingRight() - offset;
        float bottom = getHeight() - getPaddingBottom() - offset;
        if (drawX && mXAxis.isDrawLabelsEnabled()) {
            bottom -= textHeight + offset;
        }
        if (right <= left || bottom <= top) {
            return;
        }
        float scaleX = (right - left) / (xMax - xMin);
        float scaleY = (bottom - top) / (yMax - yMin);

        // Grid lines at the labels, then the axis lines.
        if (drawX && mXAxis.isDrawGridLinesEnabled()) {
            mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());
            for (float v : xLabels) {
                float x = left + (v - xMin) * scaleX;
                canvas.drawLine(x, top, x, bottom, mGridPaint);
            }
        }
        if (drawY && mAxisLeft.isDrawGridLinesEnabled()) {
            mGridPaint.setPathEffect(mAxisLeft.getGridDashPathEffect());
            for (float v : yLabels) {
                float y = bottom - (v - yMin) * scaleY;
                canvas.drawLine(left, y, right, y, mGridPaint);
            }
        }
        mGridPaint.setPathEffect(null);
        if (drawX && mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(left, bottom, right, bottom, mGridPaint);
        }
        if (drawY && mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(left, top, left, bottom, mGridPaint);
        }

        for (ILineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set, xMin, yMin, left, bottom, scaleX, scaleY);
        }

        // Labels: y values right-aligned left of the content, x labels centred under their value.
        if (drawY && mAxisLeft.isDrawLabelsEnabled()) {
            for (float v : yLabels) {
                String label = mAxisLeft.getFormattedLabel(v);
                float y = bottom - (v - yMin) * scaleY;
                canvas.drawText(label, left - offset - mTextPaint.measureText(label),
                        y + textHeight / 2 - mTextPaint.descent(), mTextPaint);
            }
        }
        if (drawX && mXAxis.isDrawLabelsEnabled()) {
            for (float v : xLabels) {
                String label = mXAxis.getFormattedLabel(v);
                float width = mTextPaint.measureText(label);
                float x = left + (v - xMin) * scaleX - width / 2;
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    float maxX = getWidth() - getPaddingRight() - width;
                    x = Math.max(getPaddingLeft(), Math.min(x, maxX));
                }
                canvas.drawText(label, x, bottom + offset - mTextPaint.ascent(), mTextPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, float xMin, float yMin, float left,
                             float bottom, float scaleX, float scaleY) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        float[] xs = new float[count];
        float[] ys = new float[count];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            xs[i] = left + (e.getX() - xMin) * scaleX;
            ys[i] = bottom - (e.getY() - yMin) * scaleY;
        }
        Path path = new Path();
        path.moveTo(xs[0], ys[0]);
        for (int i = 1; i < count; i++) {
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                // Control points follow the neighbours' direction, so the curve passes each
                // point smoothly.
                int before = Math.max(i - 2, 0);
                int after = Math.min(i + 1, count - 1);
                path.cubicTo(xs[i - 1] + (xs[i] - xs[before]) * 0.2f,
                        ys[i - 1] + (ys[i] - ys[before]) * 0.2f,
                        xs[i] - (xs[after] - xs[i - 1]) * 0.2f,
                        ys[i] - (ys[after] - ys[i - 1]) * 0.2f, xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(xs[count - 1], bottom);
            fill.lineTo(xs[0], bottom);
            fill.close();
            // The fill takes the line colour at alpha 85, where the library uses the set's own
            // fill colour and fill alpha.
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(set.getColor());
            mLinePaint.setAlpha(85);
            canvas.drawPath(fill, mLinePaint);
        }
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(set.getLineWidth() * mDensity);
        canvas.drawPath(path, mLinePaint);

        // Circles are solid, with no hole, unlike the library, which draws a hole in them by
        // default.
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setColor(set.getCircleColor());
        float radius = set.getCircleRadius() * mDensity;
        DecimalFormat format = new DecimalFormat("0.##");
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(xs[i], ys[i], radius, mLinePaint);
            if (set.isDrawValuesEnabled()) {
                String value = format.format(set.getEntryForIndex(i).getY());
                canvas.drawText(value, xs[i] - mTextPaint.measureText(value) / 2,
                        ys[i] - radius - mTextPaint.descent(), mTextPaint);
            }
        }
    }
}
