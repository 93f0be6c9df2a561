/*
 * A ViewPager that catches IllegalArgumentException from the parent's interception check and
 * returns false, so the gesture stays with the child view; onTouchEvent itself is not wrapped.
 */
package com.braretix.housingprice.wight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放大图片时 ViewPager 多点触控会抛 IllegalArgumentException，这里吃掉
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
