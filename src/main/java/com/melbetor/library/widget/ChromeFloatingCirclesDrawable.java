/*
 * Draws a self-animating loading indicator. start() records a start time and schedules run() every
 * 16 ms through scheduleSelf, and run() invalidates and reschedules while running. draw() derives
 * all geometry from the time elapsed modulo the 1200 ms period. One circle is drawn per colour,
 * spaced evenly around the centre and sized from the shorter side of the bounds. Builder supplies
 * four fixed colours.
 */
package com.melbetor.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * 加载动画：四个彩色小圆绕中心旋转，同时向中心聚拢再散开
 */
public class ChromeFloatingCirclesDrawable extends Drawable implements Animatable, Runnable {

	// 转一圈的时长
	private static final long DURATION = 1200;
	/**
	 * Frame interval in milliseconds, about 60 frames per second.
	 */
	private static final long FRAME_DELAY = 16;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int[] mColors;
	private boolean isRunning;
	private long lStartTime;

	private ChromeFloatingCirclesDrawable(int[] colors) {
		mColors = colors;
		mPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		// Using the shorter side keeps every circle inside bounds that are not square; empty
		// bounds draw nothing.
		float size = Math.min(bounds.width(), bounds.height());
		if (size <= 0) {
			return;
		}
		// progress lies in [0, 1). For example, 1500 ms after start gives (1500 % 1200) / 1200 =
		// 0.25. When stopped it is 0, which draws a still frame.
		float progress = isRunning ? ((SystemClock.uptimeMillis() - lStartTime) % DURATION) / (float) DURATION : 0f;
		float cx = bounds.exactCenterX();
		float cy = bounds.exactCenterY();
		float circleRadius = size / 8;
		// 离中心的距离在 1/8 到 3/8 之间往复
		double wave = (1 - Math.cos(progress * 2 * Math.PI)) / 2;
		// wave goes 0 → 1 → 0 once per period. At progress 0.5, cos(π) = -1, so wave is 1. For
		// size 80 the distance then swings from 10 to 30, and the circle radius is 10.
		float distance = (float) (size / 8 + wave * size / 4);
		double baseAngle = progress * 2 * Math.PI;
		for (int i = 0; i < mColors.length; i++) {
			// Each circle is offset by 2π/n, so four colours sit 90° apart, and all of them turn
			// once per period.
			double angle = baseAngle + i * 2 * Math.PI / mColors.length;
			mPaint.setColor(mColors[i]);
			canvas.drawCircle(cx + (float) (distance * Math.cos(angle)),
					cy + (float) (distance * Math.sin(angle)), circleRadius, mPaint);
		}
	}

	@Override
	public void setAlpha(int alpha) {
		mPaint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		mPaint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void start() {
		if (isRunning) {
			return;
		}
		isRunning = true;
		lStartTime = SystemClock.uptimeMillis();
		// Frames are scheduled through the drawable's callback, normally the view that hosts it.
		scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY);
		// Invalidating now draws the first moving frame without waiting for the first scheduled
		// run.
		invalidateSelf();
	}

	@Override
	public void stop() {
		if (!isRunning) {
			return;
		}
		isRunning = false;
		// Drops the pending frame. The invalidate then redraws the still progress-0 frame.
		unscheduleSelf(this);
		invalidateSelf();
	}

	@Override
	public boolean isRunning() {
		return isRunning;
	}

	@Override
	public void run() {
		// A run already dispatched when stop() was called neither redraws nor reschedules.
		if (isRunning) {
			invalidateSelf();
			scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY);
		}
	}

	public static class Builder {
		// 红、蓝、黄、绿
		private int[] mColors = {Color.parseColor("#C93437"), Color.parseColor("#375BF1"),
				Color.parseColor("#F7D23E"), Color.parseColor("#34A350")};

		public Builder(Context context) {
		}

		public ChromeFloatingCirclesDrawable build() {
			return new ChromeFloatingCirclesDrawable(mColors);
		}
	}
}
