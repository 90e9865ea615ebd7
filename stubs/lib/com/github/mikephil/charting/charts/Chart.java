/*
 * Stand-in for the Chart base view of the MPAndroidChart chart library, which no registry serves: a
 * plain view that keeps the data it is given (getData returns it), a legend and a description, and
 * draws the description in its bottom right corner. It takes no touch.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;

public abstract class Chart<T> extends View {

    protected T mData;
    /**
     * Text paint for labels and the description, 10 dp high.
     */
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mDensity;
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(10 * mDensity);
    }

    /**
     * Keeps data and redraws the chart with it.
     */
    public void setData(T data) {
        this.mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description desc) {
        this.mDescription = desc;
    }

    /**
     * These charts never react to touch; accepted and ignored.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = mDescription.getText();
        if (mDescription.isEnabled() && text != null && !text.isEmpty()) {
            canvas.drawText(text, getWidth() - getPaddingRight() - mTextPaint.measureText(text),
                    getHeight() - getPaddingBottom() - mTextPaint.descent(), mTextPaint);
        }
    }
}
