/*
 * Makes a ViewPager page vertically. A page transformer cancels each page's horizontal slide and
 * moves it vertically instead. Touch events have their x and y swapped, scaled by the view's
 * aspect ratio, before the base pager reads them. Both constructors install the transformer and
 * turn off over-scroll.
 */
package com.melbetor.library.widget.verticalviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 纵向翻页的 ViewPager：页面变换把横向位移换成纵向，触摸事件交换 x/y 后交给 ViewPager
 */
public class VerticalViewPager extends ViewPager {

	public VerticalViewPager(Context context) {
		super(context);
		init();
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setPageTransformer(true, new VerticalPageTransformer());
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	/**
	 * 抵消横向滑动，改为纵向平移
	 */
	private static class VerticalPageTransformer implements ViewPager.PageTransformer {
		@Override
		public void transformPage(View view, float position) {
			if (position < -1 || position > 1) {
				// 屏幕外的页不显示
				view.setAlpha(0);
			} else {
				view.setAlpha(1);
				// Cancels the pager's horizontal offset and shifts by height instead: on a
				// 720x1280 view, position 0.5 moves back 360 left and 640 down.
				view.setTranslationX(view.getWidth() * -position);
				view.setTranslationY(position * view.getHeight());
			}
		}
	}

	/**
	 * 按宽高比例交换触摸点的 x 和 y
	 */
	private MotionEvent swapXY(MotionEvent ev) {
		float width = getWidth();
		float height = getHeight();
		// Before layout the size is zero, so the event passes through unchanged instead of
		// dividing by zero.
		if (width == 0 || height == 0) {
			return ev;
		}
		// Proportional swap: on 720x1280, a touch at (0, 1280) becomes (720, 0), so an upward drag
		// reads as a leftward one.
		float newX = (ev.getY() / height) * width;
		float newY = (ev.getX() / width) * height;
		ev.setLocation(newX, newY);
		return ev;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
		// 还原坐标，子视图收到的仍是原始事件
		swapXY(ev);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(swapXY(ev));
	}
}
