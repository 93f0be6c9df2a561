/*
 * ListView that reports an estimated scroll offset to ObservableScrollViewCallbacks. With zooming
 * on, pulling down at the top stretches the first row and a separate header view together. The
 * list keeps its own OnScrollListener and forwards to any listener a caller sets. Each scroll
 * records row heights and sums them into mScrollY. Touch handling marks a drag start on down,
 * passes moves to zoomBy, and on up or cancel ends the drag, springs the header back and reports
 * the last direction.
 */
package com.melbetor.library.widget.observablescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 可监听滚动距离的 ListView；开启缩放后在顶部下拉可拉伸头部
 */
public class ObservableListView extends ListView implements Scrollable {

	private ObservableScrollViewCallbacks mCallbacks;
	/**
	 * Caller's listener, called from mScrollListener before the offset is recomputed.
	 */
	private OnScrollListener mOriginalScrollListener;
	private ViewGroup mTouchInterceptionViewGroup;
	// 已出现过的各行高度，用于推算滚动距离
	private final SparseIntArray mChildrenHeights = new SparseIntArray();
	private int mScrollY;
	private int mPrevScrollY;
	/**
	 * True from a down event until the first scroll report after it.
	 */
	private boolean mFirstScroll;
	private boolean mDragging;
	private ScrollState mScrollState = ScrollState.STOP;

	// 下拉缩放
	private boolean isCanZoom;
	private View mZoomHeader;
	/**
	 * Height of row 0 before stretching. It is captured on the first zoom attempt and kept for
	 * every later one.
	 */
	private int iZoomOriginHeight;
	/**
	 * Raw Y of the previous touch event, so each move yields a step-by-step delta.
	 */
	private float mLastY;
	private boolean isZooming;

	private final OnScrollListener mScrollListener = new OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (mOriginalScrollListener != null) {
				mOriginalScrollListener.onScrollStateChanged(view, scrollState);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (mOriginalScrollListener != null) {
				mOriginalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
			onScrollChanged();
		}
	};

	public ObservableListView(Context context) {
		super(context);
		init();
	}

	public ObservableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ObservableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Calling super skips the override below, so the internal listener stays installed and
		// callers can only replace the forwarded one.
		super.setOnScrollListener(mScrollListener);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// 外部监听由内部监听转发
		mOriginalScrollListener = l;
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
		View firstVisibleChild = getChildAt(0);
		if (firstVisibleChild != null && firstVisibleChild.getHeight() > 0) {
			// Moves by whole rows, sized by the first visible row. y = 250 with 100 px rows
			// selects position 2, and the 50 px remainder is dropped.
			setSelection(y / firstVisibleChild.getHeight());
		}
	}

	@Override
	public int getCurrentScrollY() {
		return mScrollY;
	}

	public void setIsCanZoom(boolean isCanZoom) {
		this.isCanZoom = isCanZoom;
	}

	/**
	 * 缩放时与列表第一行(占位头)同步拉伸的头部，由 StikkyHeaderBuilder 设置
	 */
	public void setZoomHeader(View header) {
		mZoomHeader = header;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// onInterceptTouchEvent sees ACTION_DOWN before any child, so the drag start is
			// recorded even when a child handles the touch.
			mFirstScroll = mDragging = true;
			mLastY = ev.getRawY();
			if (mCallbacks != null) {
				mCallbacks.onDownMotionEvent();
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Raw screen coordinates keep the delta unaffected by the list's own movement
				// while it stretches.
				float dy = ev.getRawY() - mLastY;
				mLastY = ev.getRawY();
				// A move used for zooming skips super.onTouchEvent, so the list does not also
				// scroll.
				if (zoomBy(dy)) {
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mDragging = false;
				resetZoom();
				if (mCallbacks != null) {
					mCallbacks.onUpOrCancelMotionEvent(mScrollState);
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 列表在顶部时下拉拉伸头部(阻尼一半)，上推先收回；返回 true 表示本次移动用于缩放
	 */
	private boolean zoomBy(float dy) {
		// Zooming needs zoom enabled, a header set, and row 0 on screen.
		if (!isCanZoom || mZoomHeader == null || getFirstVisiblePosition() != 0 || getChildCount() == 0) {
			return false;
		}
		View first = getChildAt(0);
		// If row 0 is partly scrolled off, the list scrolls normally before any stretch.
		if (first.getTop() < 0) {
			return false;
		}
		ViewGroup.LayoutParams lp = first.getLayoutParams();
		// The height in the params is preferred because getHeight lags behind a pending
		// requestLayout during rapid moves.
		int height = lp.height > 0 ? lp.height : first.getHeight();
		if (iZoomOriginHeight == 0) {
			iZoomOriginHeight = height;
		}
		// An upward or zero move at the original height leaves the gesture to normal scrolling.
		if (dy <= 0 && height <= iZoomOriginHeight) {
			return false;
		}
		// The pull is halved and never goes below the original. Height 300 with dy +40 gives 320;
		// from 320, dy -100 gives max(300, 270) = 300.
		int newHeight = Math.max(iZoomOriginHeight, (int) (height + dy / 2));
		lp.height = newHeight;
		first.requestLayout();
		// The header's params must exist; it gets the same height as row 0 so both stay in step.
		mZoomHeader.getLayoutParams().height = newHeight;
		mZoomHeader.requestLayout();
		// True only while stretched past the original height, which is the only case where
		// resetZoom animates.
		isZooming = newHeight > iZoomOriginHeight;
		return true;
	}

	/**
	 * 松手后头部和占位头回弹到原高度
	 */
	private void resetZoom() {
		if (isZooming && getChildCount() > 0) {
			// The animation gets the header, row 0 and the original height, and it runs on the
			// header.
			mZoomHeader.startAnimation(new ResetHeaderAnimation(mZoomHeader, getChildAt(0), iZoomOriginHeight));
		}
		isZooming = false;
	}

	private void onScrollChanged() {
		// Without callbacks, no heights are recorded and mScrollY stays unchanged.
		if (mCallbacks == null || getChildCount() == 0) {
			return;
		}
		int first = getFirstVisiblePosition();
		for (int i = 0; i < getChildCount(); i++) {
			// Current heights overwrite earlier ones, and rows that have scrolled away keep their
			// last recorded height.
			mChildrenHeights.put(first + i, getChildAt(i).getHeight());
		}
		View firstChild = getChildAt(0);
		// 第一可见行之上各行的高度和，未见过的行按第一可见行高度估算
		int skipped = 0;
		for (int i = 0; i < first; i++) {
			// For example, rows 0 and 1 seen at 100 and 120 px, with row 2 first visible and its
			// top at -30, give 220 and mScrollY = 250. A row never seen counts as the first
			// visible row's height.
			skipped += mChildrenHeights.get(i, firstChild.getHeight());
		}
		mScrollY = skipped - firstChild.getTop();
		mCallbacks.onScrollChanged(mScrollY, mFirstScroll, mDragging);
		mFirstScroll = false;
		// UP means the offset grew, as the content moved up. The direction is sent in the next up
		// or cancel report.
		if (mPrevScrollY < mScrollY) {
			mScrollState = ScrollState.UP;
		} else if (mScrollY < mPrevScrollY) {
			mScrollState = ScrollState.DOWN;
		} else {
			mScrollState = ScrollState.STOP;
		}
		mPrevScrollY = mScrollY;
	}
}
