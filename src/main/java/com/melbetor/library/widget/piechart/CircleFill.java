/*
 * Draws a filled anti-aliased circle whose color comes from setPaintColor; onMeasure makes the
 * view a square of its smaller offered side, and onDraw fills the largest circle that fits.
 */
package com.melbetor.library.widget.piechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 填充的圆形
 */


public class CircleFill extends View {
    /**
     * 显示半径
     */
    private int iCenterWidth = 0;
    /**
     * 显示大小
     */
    private int iDisplayWidth;
    private int iDisplayHeight;
    //饼图颜色
    private Paint paintPieFill;

    public CircleFill(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintPieFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPieFill.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Center and radius share one value because the view is square, so the circle touches all
        // four edges.
        canvas.drawCircle(iCenterWidth, iCenterWidth, iCenterWidth, paintPieFill);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the spec sizes directly, so the side is the smaller of width and height; a 200 by
        // 120 spec gives a 120 square with radius 60.
        iDisplayWidth = MeasureSpec.getSize(widthMeasureSpec);
        iDisplayHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (iDisplayWidth > iDisplayHeight) {
            iDisplayWidth = iDisplayHeight;
        }
        iCenterWidth = iDisplayWidth / 2;
        setMeasuredDimension(iDisplayWidth, iDisplayWidth);
    }

    /**
     * 设置画笔颜色
     *
     * @param colorString 颜色字符串
     */
    public void setPaintColor(String colorString) {
        // colorString must be in a form Color.parseColor accepts, such as "#ff0000", or the call
        // throws.
        paintPieFill.setColor(Color.parseColor(colorString));
        invalidate();
    }
}
