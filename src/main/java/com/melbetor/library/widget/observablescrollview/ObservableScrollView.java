/*
 * Extends ScrollView to report every vertical scroll change, and each touch down and up or cancel,
 * to the registered callbacks. A down seen in onInterceptTouchEvent sets the first-scroll and
 * dragging flags. onScrollChanged reports the offset and then clears first-scroll, and up or
 * cancel clears dragging and reports the last direction. Separately, a gesture whose down lands on
 * the given image is also fed to the supplied GestureDetector, and the view still scrolls as
 * usual.
 */
package com.melbetor.library.widget.observablescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * 可监听滚动距离的 ScrollView；按在指定图片上开始的手势另交给 GestureDetector
 */
public class ObservableScrollView extends ScrollView implements Scrollable {

	private ObservableScrollViewCallbacks mCallbacks;
	private ViewGroup mTouchInterceptionViewGroup;
	private int mPrevScrollY;
	private boolean mFirstScroll;
	private boolean mDragging;
	private ScrollState mScrollState = ScrollState.STOP;

	private GestureDetector mGestureDetector;
	private ImageView mGestureView;
	// 当前手势是否从 mGestureView 上开始
	private boolean isOnGestureView;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Gesture forwarding needs both to be non-null; passing null for either turns it off.
	 */
	public void setGestureDetector(GestureDetector detector, ImageView imageView) {
		mGestureDetector = detector;
		mGestureView = imageView;
	}

	@Override
	public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
		mCallbacks = listener;
	}

	@Override
	public void setTouchInterceptionViewGroup(ViewGroup touchInterceptionView) {
		mTouchInterceptionViewGroup = touchInterceptionView;
	}

	@Override
	public void scrollVerticallyTo(int y) {
		scrollTo(0, y);
	}

	@Override
	public int getCurrentScrollY() {
		return getScrollY();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (mGestureDetector != null && mGestureView != null) {
			if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
				// Decided once per gesture at the down event; later events of that gesture reuse
				// the answer even after they leave the image.
				isOnGestureView = isOnView(ev);
			}
			if (isOnGestureView) {
				mGestureDetector.onTouchEvent(ev);
			}
		}
		// Always dispatched to ScrollView too, so the detector only watches the gesture and does
		// not take it from the scroll.
		return super.dispatchTouchEvent(ev);
	}

	private boolean isOnView(MotionEvent ev) {
		if (mGestureView.getVisibility() != VISIBLE) {
			return false;
		}
		int[] location = new int[2];
		mGestureView.getLocationOnScreen(location);
		float x = ev.getRawX();
		float y = ev.getRawY();
		// Compares raw screen coordinates with the image's screen position, with the right and
		// bottom edges excluded; a 100px wide image at x 40 matches 40 through 139.
		return x >= location[0] && x < location[0] + mGestureView.getWidth()
				&& y >= location[1] && y < location[1] + mGestureView.getHeight();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mFirstScroll = mDragging = true;
			if (mCallbacks != null) {
				mCallbacks.onDownMotionEvent();
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			mDragging = false;
			if (mCallbacks != null) {
				mCallbacks.onUpOrCancelMotionEvent(mScrollState);
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Returning here also skips the direction update, so mPrevScrollY and mScrollState only
		// advance while callbacks are set.
		if (mCallbacks == null) {
			return;
		}
		// The flags are passed before mFirstScroll is cleared, so only the first change after a
		// down reports it as true.
		mCallbacks.onScrollChanged(t, mFirstScroll, mDragging);
		mFirstScroll = false;
		// A growing offset, for example 80 to 120, is UP; equal offsets give STOP.
		if (mPrevScrollY < t) {
			mScrollState = ScrollState.UP;
		} else if (t < mPrevScrollY) {
			mScrollState = ScrollState.DOWN;
		} else {
			mScrollState = ScrollState.STOP;
		}
		mPrevScrollY = t;
	}
}
