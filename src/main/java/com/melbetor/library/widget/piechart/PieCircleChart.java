/*
 * Draws a donut chart from a list of ChartDataBean slices. setAdapter stores the list and rejects
 * it unless its percents round to 100; onMeasure derives the center, radius and slice rectangle
 * from the view size; onDraw fills each slice clockwise from the top (270 degrees) and then covers
 * the middle with a light disc of 9/20 of the radius. Subclasses reuse the protected fields and
 * getR.
 */
package com.melbetor.library.widget.piechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * 自定义饼图,圆环图
 */


public class PieCircleChart extends View {
    /**
     * 圆心X，Y
     */
    protected int iCenterX = 0;
    protected int iCenterY = 0;
    /**
     * 弧形区域半径、扇形总数
     */
    protected int iR = 0;
    protected int iDataSize = 0;
    /**
     * 起始角度、弧形扫过角度
     */
    protected float fStartAngle = DEFAULT_START_ANGLE;
    /**
     * 默认起始角度270度
     */
    protected final static float DEFAULT_START_ANGLE = 270;
    protected float fSweepAngle = 0;
    /**
     * 百分比总和不为100时的错误信息
     */
    public final static String ERROR_NOT_EQUAL_TO_100 = "NOT_EQUAL_TO_100";
    /**
     * 显示大小
     */
    protected int iDisplayWidth;
    protected int iDisplayHeight;
    //围绕整圆的360度
    protected final static int DEGREE_360 = 360;
    //扇形数据
    protected ArrayList<ChartDataBean> chartDataBeans = new ArrayList<>();
    //坐标区域
    protected RectF mainRectF = null;
    //饼图颜色
    protected Paint paintPieFill = null;
    //内圆画笔
    protected Paint paintPieBorder = null;

    /**
     * Left and right padding are never assigned and stay 0; top and bottom padding add 30 px each.
     */
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop = 30;
    private int paddingBottom = 30;

    public PieCircleChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainRectF = new RectF();
        paintPieFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPieFill.setStyle(Paint.Style.FILL);
        paintPieBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPieBorder.setStyle(Paint.Style.FILL);
        paintPieBorder.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < iDataSize; i++) {
            paintPieFill.setColor(Color.parseColor(chartDataBeans.get(i).getColorString()));
            fSweepAngle = chartDataBeans.get(i).getPercent();
            fSweepAngle = fSweepAngle / 100 * DEGREE_360;
            canvas.drawArc(mainRectF, fStartAngle, fSweepAngle, true, paintPieFill);
            // Because the percents sum to 100, a full pass advances fStartAngle by 360 degrees, so
            // the next pass starts at the same visual angle.
            fStartAngle += fSweepAngle;
        }
        paintPieBorder.setColor(Color.parseColor("#eeeeee"));
        canvas.drawCircle(iCenterX, iCenterY, iR * 9 / 20, paintPieBorder);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        iDisplayWidth = getMeasuredWidth();
        // The height grows by the 60 px of top and bottom padding. Example: width 600 and measured
        // height 400 give a display height of 460, radius (460 - 60) / 2 = 200 and center (300,
        // 230).
        iDisplayHeight = getMeasuredHeight() + paddingTop + paddingBottom;
        iCenterX = iDisplayWidth / 2;
        iCenterY = iDisplayHeight / 2;
        iR = getR(iDisplayWidth, iDisplayHeight);
        //当中心点不为0时设置
        if (iCenterX != 0) {
            mainRectF.set(iCenterX - iR, iCenterY - iR, iCenterX + iR, iCenterY + iR);
        }
        setMeasuredDimension(iDisplayWidth, iDisplayHeight);
    }

    /**
     * Half of the smaller side after removing that side's padding; IrPieCircleChart calls it to
     * restore the full radius after shrinking iR.
     */
    protected int getR(int iDisplayWidth, int iDisplayHeight) {
        int iR;
        if (iDisplayWidth < iDisplayHeight) {
            iR = (iDisplayWidth - paddingLeft - paddingRight) / 2;
        } else {
            iR = (iDisplayHeight - paddingTop - paddingBottom) / 2;
        }
        return iR;
    }

    /**
     * 注入参数
     *
     * @param _dataArray 图表所需的参数，包括颜色和所占比例，注意，这里必须保证总和是100
     */
    public void setAdapter(ArrayList<ChartDataBean> _dataArray) throws Exception {
        // The list and count are stored before the check; on failure the count drops to 0, so
        // onDraw draws no slices, while the list stays assigned. An empty list sums to 0 and is
        // rejected.
        chartDataBeans = _dataArray;
        this.iDataSize = _dataArray.size();

        //检测扇形百分比的总和是否为100
        float fSum = 0.0f;
        for (int i = 0; i < iDataSize; i++) {
            fSum += _dataArray.get(i).getPercent();
        }
        //使用四舍五入法来去除计算近似值引起的精度丢失的问题
        if (Math.rint(fSum) != 100) {
            iDataSize = 0;
            throw new Exception(ERROR_NOT_EQUAL_TO_100);
        }
        //重新绘制图形
        invalidate();
    }
}
