/*
 * Extends the pie chart so each slice gets a leader line in its color running out past the rim,
 * then a horizontal segment with a colored dot, the value above it and the description below.
 * Slices are drawn counterclockwise from the top, and each later slice uses a radius 25 px smaller
 * than the last, so they step inward. After the loop, onDraw restores the start angle and radius
 * so the next draw begins from the same state. setNormal(false) draws a plain grey disc instead.
 */
package com.melbetor.library.widget.piechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 引导线饼图
 */


public class IrPieCircleChart extends PieCircleChart {
    private final static int DEFAULT_VALUE_CIRCLE_RADIUS = 20;
    /**
     * Pixels taken off the radius after each slice.
     */
    private final static int DEFAULT_ARC_OFFSET = 25;
    private int valueCircleR = DEFAULT_VALUE_CIRCLE_RADIUS;
    private boolean isNormal = true;
    private Paint paintLine;
    private Path pathLine;
    private Paint paintText;
    private Rect valueTextRect;

    /**
     * 设置是否禁用
     *
     * @param normal 是否有效
     */
    public void setNormal(boolean normal) {
        isNormal = normal;
    }

    public IrPieCircleChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathLine = new Path();
        valueTextRect = new Rect();
        paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintLine.setStyle(Paint.Style.STROKE);
        paintLine.setStrokeWidth(4);
    }

    /**
     * Builds a new grey paint at 40 px, then shrinks it until the text fits within
     * targetTextWidth.
     */
    private Paint getFitTextPaint(String text, float targetTextWidth) {
        //默认40的字号
        int defaultStartSize = 40;
        Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintText.setTextSize(defaultStartSize);
        paintText.setColor(Color.parseColor("#969696"));
        // The loop shrinks the text by 1 px steps until it fits. If targetTextWidth is 0 or less,
        // the size stops at 1 px.
        while (defaultStartSize > 1 && paintText.measureText(text) > targetTextWidth) {
            --defaultStartSize;
            paintText.setTextSize(defaultStartSize);
        }
        return paintText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The disabled state ignores the data and fills the whole circle grey; the white center at
        // the end is still drawn.
        if (!isNormal) {
            paintPieFill.setColor(Color.parseColor("#dddddd"));
            canvas.drawCircle(iCenterX, iCenterY, iR, paintPieFill);
        } else {
            for (int i = 0; i < iDataSize; i++) {
                ChartDataBean chartBean = chartDataBeans.get(i);
                //引导线与扇形同色
                paintLine.setColor(Color.parseColor(chartBean.getColorString()));
                paintPieFill.setColor(Color.parseColor(chartBean.getColorString()));
                fSweepAngle = chartBean.getPercent();
                // A negative sweep draws counterclockwise: 25 percent gives -90 degrees, so from
                // 270 the slice covers the top-left quarter.
                fSweepAngle = -fSweepAngle / 100 * 360;
                //先画饼图
                canvas.drawArc(mainRectF, fStartAngle, fSweepAngle, true, paintPieFill);
                //绘制引导线,从圆周开始
                //求出当前扇形中线的角度
                double dAngle = Math.toRadians(90 - (fStartAngle + fSweepAngle / 2));
                // Since sin(90° - a) = cos a and cos(90° - a) = sin a, sin and cos give the screen
                // x and y direction of the slice's middle angle a; for start 270 and sweep -90, a
                // is 225, giving (-0.707, -0.707), the upper left.
                double sin = Math.sin(dAngle);
                double cos = Math.cos(dAngle);
                //路径的起始点,圆环的起始位置
                int startX = Math.round(iCenterX + (float) (iR * sin));
                int startY = Math.round(iCenterY + (float) (iR * cos));
                //路径的终点,圆环外扩1.2倍的位置
                int endX = Math.round(iCenterX + (float) (iR * 1.2 * sin));
                int endY = Math.round(iCenterY + (float) (iR * 1.2 * cos));
                int directionX = 1;
                int directionY = 1;
                //判断引导线长度方向
                if (startX > endX) {
                    //x点方向需要反向
                    directionX = -1;
                }
                if (startY > endY) {
                    directionY = -1;
                }
                //终点-起点的y差<0.2*半径/3时,拉长y方向
                if (Math.abs(startY - endY) < iR * 0.2 / 3) {
                    // For a radius of 300 the minimum vertical run is 20 px, so near-horizontal
                    // lines still bend away from the rim.
                    endY = (int) (startY + iR * 0.2 / 3 * directionY);
                }
                // The text may use the space between the line end and the nearer side edge of the
                // view, because iCenterX is half the measured width.
                int targetTextWidth = 0;
                //如果终点在左侧,那么最大字号宽度就是左侧未被遮挡的宽度
                if (endX <= iCenterX) {
                    targetTextWidth = endX;
                } else {
                    targetTextWidth = iCenterX * 2 - endX;
                }
                paintText = getFitTextPaint(chartBean.getValDesc(), targetTextWidth);
                // The bounds come from the description, so the horizontal segment is as long as
                // the description text.
                paintText.getTextBounds(chartBean.getValDesc(), 0, chartBean.getValDesc().length(),
                        valueTextRect);
                pathLine.reset();
                //引导线起点
                pathLine.moveTo(startX, startY);
                //画出引导线的拉伸线条
                pathLine.lineTo(endX, endY);
                //画出引导线的水平线
                pathLine.lineTo(endX + valueTextRect.width() * directionX, endY);
                //画出路径
                canvas.drawPath(pathLine, paintLine);
                //添加扇形的数据描述
                float wholeStartX = endX;
                // For a left-pointing line the texts start at the far end of the horizontal
                // segment, so they lie along it instead of crossing the pie.
                if (directionX == -1) {
                    wholeStartX = endX + valueTextRect.width() * directionX;
                }
                //在总值文字的左侧画圆点
                canvas.drawCircle(wholeStartX + valueCircleR, endY - valueCircleR - 10, valueCircleR,
                        paintPieFill);
                //绘制总值
                canvas.drawText(chartBean.getValue(), wholeStartX + valueCircleR * 2 +
                        paintText.measureText(" "), endY - 10, paintText);
                //绘制描述
                canvas.drawText(chartBean.getValDesc(), wholeStartX, endY + valueTextRect.height(),
                        paintText);
                // With a radius of 300 and three slices, the slices are drawn at radii 300, 275
                // and 250.
                iR -= DEFAULT_ARC_OFFSET;
                buildRectF(iR);
                //每循环一次起始角度往后移动
                fStartAngle += fSweepAngle;
            }
            // Without this reset, repeated draws would keep turning the start angle and shrinking
            // the radius.
            fStartAngle = DEFAULT_START_ANGLE;
            iR = getR(iDisplayWidth, iDisplayHeight);
            buildRectF(iR);
            // A translucent dark disc at half the radius, overlaid by the white disc at 9/20,
            // leaves a thin shaded ring around the white center.
            paintPieBorder.setColor(Color.parseColor("#160a0204"));
            canvas.drawCircle(iCenterX, iCenterY, (iR) * 1 / 2, paintPieBorder);
        }
        paintPieBorder.setColor(Color.WHITE);
        canvas.drawCircle(iCenterX, iCenterY, iR * 9 / 20, paintPieBorder);
    }

    /**
     * 按半径重设mainRectF
     *
     * @param radius 半径
     * @return 矩形
     */
    private RectF buildRectF(int radius) {
        mainRectF.set(iCenterX - radius, iCenterY - radius, iCenterX + radius, iCenterY + radius);
        return mainRectF;
    }
}
