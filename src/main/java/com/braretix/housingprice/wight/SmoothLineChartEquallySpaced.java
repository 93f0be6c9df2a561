/*
 * Draws one array of values as a smoothed line with dots. onDraw maps each value to a point spaced
 * evenly across the width, joins neighbouring points with Catmull-Rom cubic curves, then stamps a
 * two-tone dot on each point. setData and setStrokeColor only store state and invalidate.
 */
package com.braretix.housingprice.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.braretix.housingprice.utils.Tools;

/**
 * 等间距平滑折线图。数据为 0~100 的相对值（调用处已按最低、最高价换算），
 * 0 在底、100 在顶，所以叠放的两张图共用一套刻度
 */
public class SmoothLineChartEquallySpaced extends View {

	private static final float MAX_VALUE = 100f;

	/**
	 * Held by reference, so later edits to the array show on the next draw; a null or empty array
	 * draws nothing.
	 */
	private float[] mValues;
	private Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Path mPath = new Path();
	private float mStrokeSize;
	private float mCircleSize;

	public SmoothLineChartEquallySpaced(Context context) {
		this(context, null);
	}

	public SmoothLineChartEquallySpaced(Context context, AttributeSet attrs) {
		super(context, attrs);
		mStrokeSize = Tools.dip2px(context, 2);
		mCircleSize = Tools.dip2px(context, 3);
		mLinePaint.setStyle(Paint.Style.STROKE);
		mLinePaint.setStrokeWidth(mStrokeSize);
		mLinePaint.setColor(Color.BLACK);
		mDotPaint.setStyle(Paint.Style.FILL);
	}

	public void setData(float[] values) {
		mValues = values;
		invalidate();
	}

	public void setStrokeColor(int color) {
		mLinePaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mValues == null || mValues.length == 0) {
			return;
		}
		// 四周留出圆点的位置
		float border = mCircleSize + mStrokeSize;
		float width = getWidth() - 2 * border;
		float height = getHeight() - 2 * border;
		int size = mValues.length;
		// A single value gives dX 0, so only one dot is drawn and no curve. Example: a width of
		// 220 with a border of 10 leaves 200, and five values give dX 50 with x at 10, 60, 110,
		// 160 and 210.
		float dX = size > 1 ? width / (size - 1) : 0;

		PointF[] points = new PointF[size];
		for (int i = 0; i < size; i++) {
			float v = Math.max(0, Math.min(MAX_VALUE, mValues[i]));
			// Values are clamped to 0..100 and y grows downward, so with height 100 and border 10
			// a value of 25 sits at y 85.
			points[i] = new PointF(border + i * dX, border + height - v / MAX_VALUE * height);
		}

		// 相邻两点之间用三次贝塞尔曲线相连，控制点取前后两点连线方向（Catmull-Rom）
		mPath.reset();
		mPath.moveTo(points[0].x, points[0].y);
		for (int i = 0; i < size - 1; i++) {
			PointF p0 = points[Math.max(i - 1, 0)];
			PointF p1 = points[i];
			PointF p2 = points[i + 1];
			// At either end the missing neighbour repeats the end point.
			PointF p3 = points[Math.min(i + 2, size - 1)];
			mPath.cubicTo(p1.x + (p2.x - p0.x) / 6f, p1.y + (p2.y - p0.y) / 6f,
					p2.x - (p3.x - p1.x) / 6f, p2.y - (p3.y - p1.y) / 6f, p2.x, p2.y);
		}
		canvas.drawPath(mPath, mLinePaint);

		// 数据点：描边色实心圆，中间白点
		for (PointF p : points) {
			// The dots are drawn after the path so they cover the ends of the line.
			mDotPaint.setColor(mLinePaint.getColor());
			canvas.drawCircle(p.x, p.y, mCircleSize, mDotPaint);
			mDotPaint.setColor(Color.WHITE);
			canvas.drawCircle(p.x, p.y, mCircleSize / 2f, mDotPaint);
		}
	}
}
