/*
 * A ScrollView that lets its single child be dragged past either end. dispatchTouchEvent passes
 * every event to handleTouch before normal scrolling. While isNeedMove holds, each move shifts the
 * child's layout by half the finger travel, and on release the child animates back to the bounds
 * saved in normal.
 */
package com.braretix.housingprice.wight;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 可回弹的 ScrollView：到顶或到底后继续拖动，内容跟着移动一半距离，松手后弹回
 */
public class OverScrollView extends ScrollView {

	/**
	 * Set only in onFinishInflate, so a view built in code without inflation never bounces.
	 */
	private View inner;						//唯一的子控件
	/**
	 * -1 means no drag is in progress, so the first move after it gives a delta of 0.
	 */
	private float lastY = -1;
	private Rect normal = new Rect();		//子控件原来的位置，空表示未移动

	public OverScrollView(Context context) {
		super(context);
	}

	public OverScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			inner = getChildAt(0);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (inner != null) {
			handleTouch(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	private void handleTouch(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float nowY = ev.getY();
			// A finger moving down by 10px gives deltaY -10, which moves the child down 5px.
			int deltaY = lastY == -1 ? 0 : (int) (lastY - nowY);
			lastY = nowY;
			if (isNeedMove()) {
				if (normal.isEmpty()) {
					normal.set(inner.getLeft(), inner.getTop(), inner.getRight(), inner.getBottom());
				}
				inner.layout(inner.getLeft(), inner.getTop() - deltaY / 2, inner.getRight(),
						inner.getBottom() - deltaY / 2);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (!normal.isEmpty()) {
				// 动画弹回原位
				TranslateAnimation ta = new TranslateAnimation(0, 0, inner.getTop() - normal.top, 0);
				ta.setDuration(200);
				inner.startAnimation(ta);
				inner.layout(normal.left, normal.top, normal.right, normal.bottom);
				normal.setEmpty();
			}
			break;
		}
	}

	/**
	 * 已滚到顶部或底部
	 */
	private boolean isNeedMove() {
		int offset = inner.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();
		// True at the top or the bottom, whichever way the finger is moving.
		return scrollY == 0 || scrollY >= offset;
	}
}
