/*
 * A ViewPager whose swipe handling can be switched off: while disabled it neither intercepts nor
 * consumes touches, so they pass to its pages, and page changes come only from code.
 */
package com.braretix.housingprice.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势滑动的 ViewPager，关闭后只能通过 setCurrentItem 翻页
 */
public class ViewPagerForHouseInfo extends ViewPager {

	/**
	 * Starts enabled, so it behaves as a normal ViewPager until told otherwise.
	 */
	private boolean isPagingEnabled = true;

	public ViewPagerForHouseInfo(Context context) {
		super(context);
	}

	public ViewPagerForHouseInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPagingEnabled(boolean enabled) {
		isPagingEnabled = enabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return isPagingEnabled && super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return isPagingEnabled && super.onInterceptTouchEvent(event);
	}
}
