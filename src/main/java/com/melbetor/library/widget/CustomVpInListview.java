/*
 * ViewPager for use inside a scrolling list. It claims the touch stream from its parent on
 * ACTION_DOWN and releases it on any move whose vertical distance from the down point exceeds the
 * horizontal distance. Horizontal swipes page the pager, and vertical drags scroll the outer list.
 */
package com.melbetor.library.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放在列表项里的 ViewPager：横向拖动时不让外层列表抢走触摸
 */
public class CustomVpInListview extends ViewPager {

	private float mDownX;
	private float mDownY;

	public CustomVpInListview(Context context) {
		super(context);
	}

	public CustomVpInListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDownY = ev.getY();
				// Set on the down event, before the parent can intercept the first move.
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				// 纵向为主的拖动交还给列表滚动
				if (Math.abs(ev.getY() - mDownY) > Math.abs(ev.getX() - mDownX)) {
					// Once released, the flag stays off until the next ACTION_DOWN. A move 10 px
					// right and 15 px down hands the gesture over, and later horizontal moves do
					// not take it back.
					getParent().requestDisallowInterceptTouchEvent(false);
				}
				break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
