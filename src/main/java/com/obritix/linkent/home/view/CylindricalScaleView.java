/*
 * Draws a horizontal bar gauge. onMeasure records the view's size in two fields. onDraw fills the
 * whole canvas with one color, then, when a non-zero proportion has been set, draws a line in a
 * second color along the top edge whose length is the width divided by that proportion.
 * setProportion has to be called before the first draw, because onDraw unboxes the field. The view
 * does not redraw itself when the proportion changes, so callers need to invalidate it.
 */
package com.obritix.linkent.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.obritix.linkent.R;
import com.obritix.linkent.app.App;
import com.obritix.linkent.utils.SizeUtil;

public class CylindricalScaleView extends View {
    private Paint paint ;
    private Paint paint2 ;
    /**
     * Divisor for the bar length: a 400-pixel-wide view with proportion 4 gets a 100-pixel bar. It
     * stays null until setProportion is called.
     */
    private   Float proportion;
    private Rect rect;

    public CylindricalScaleView(Context context) {
        super(context);
        paint=new Paint();
        paint2=new Paint();

    }

    public CylindricalScaleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint=new Paint();
        paint2=new Paint();
    }

    public CylindricalScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint=new Paint();
        paint2=new Paint();
    }

    public void setProportion(Float proportion) {
        this.proportion = proportion;
    }
    /**
     * onMeasure fills in both sizes and onDraw reads them; they stay 0 until the view is measured.
     */
    private int width;
    private int hight;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        //画矩形

        canvas.drawRect(0,0,width,hight,paint);
        // drawColor paints every pixel, so it covers the rectangle drawn just above it with paint.
        canvas.drawColor(getResources().getColor(R.color.shallowblack));
        paint2.setColor(getResources().getColor(R.color.lingcat));

        // The comparison unboxes the Float. A zero proportion skips the bar instead of dividing by
        // zero.
        if(proportion!=0){
        // The stroke width comes from passing the measured height to SizeUtil.dp2px. A line's
        // stroke is centred on y = 0, so only the lower half falls inside the view.
        paint2.setStrokeWidth(SizeUtil.dp2px(App.mContext,hight));
        // With proportion 2 on a 300-pixel view, the line ends at x = 150. A proportion below 1
        // gives a line longer than the view, and the canvas clips it.
        canvas.drawLine(0,0,width/proportion,0,paint2);
    }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure already sets the measured dimension. The two lines below only copy the
        // sizes into fields for onDraw, and they call this class's static getDefaultSize, which
        // hides View's method.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取到控件宽度，高度，测量模式
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        hight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
    }
    /**
     * Picks the suggested minimum under UNSPECIFIED and the parent's spec size otherwise, so
     * wrap_content takes all the available space just like match_parent.
     */
    public static int getDefaultSize(int size, int measureSpec) {
        int result = size;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch(specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

}
