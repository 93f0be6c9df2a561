/*
 * Pins a header over an ObservableListView and moves it as the list scrolls. build adds a blank
 * header to the list sized like the header and hands the header to the list. It then waits for the
 * first real layout to fix the placeholder height and set up the animator, and turns each scroll
 * into a scrolled distance for the animator. setHeader must be called before build.
 */
package com.melbetor.library.widget.stikkyheader.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import com.melbetor.library.widget.observablescrollview.ObservableListView;
import com.melbetor.library.widget.stikkyheader.core.animator.HeaderStikkyAnimator;

/**
 * 吸顶头部：头部放在列表之上，列表加一个等高的占位头，滚动时头部上移直到只剩最小高度
 */
public class StikkyHeaderBuilder {

	private final ObservableListView mListView;
	private View mHeader;
	private int iMinHeight;
	private HeaderStikkyAnimator mAnimator;
	private View mPlaceholder;
	private int iHeaderHeight;

	private StikkyHeaderBuilder(ObservableListView listView) {
		mListView = listView;
	}

	public static StikkyHeaderBuilder stickTo(ObservableListView listView) {
		return new StikkyHeaderBuilder(listView);
	}

	public StikkyHeaderBuilder setHeader(int resId, ViewGroup root) {
		mHeader = root.findViewById(resId);
		return this;
	}

	public StikkyHeaderBuilder minHeightHeaderDim(int resDimen) {
		// Converts a dimension resource to pixels; without this call the minimum stays 0, so the
		// header can move up its full height.
		iMinHeight = mListView.getResources().getDimensionPixelSize(resDimen);
		return this;
	}

	public StikkyHeaderBuilder animator(HeaderStikkyAnimator animator) {
		mAnimator = animator;
		return this;
	}

	/**
	 * 须在 setAdapter 之前调用(占位头要先加入列表)
	 */
	public StikkyHeaderBuilder build() {
		mPlaceholder = new View(mListView.getContext());
		// MATCH_PARENT and WRAP_CONTENT are negative, so they start the placeholder at 0 until the
		// real height is known.
		int height = mHeader.getLayoutParams() != null ? Math.max(mHeader.getLayoutParams().height, 0) : 0;
		mPlaceholder.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		mListView.addHeaderView(mPlaceholder);
		mListView.setZoomHeader(mHeader);
		// 头部布局完成后按实际高度设置占位头和动画
		mHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				// Waits until the header has a positive height, then unregisters so the setup runs
				// only once.
				if (mHeader.getHeight() <= 0) {
					return;
				}
				mHeader.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				setHeaderHeight(mHeader.getHeight());
			}
		});
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// 占位头滚出屏幕后按整头高度计
				int scrolledY = iHeaderHeight;
				if (firstVisibleItem == 0 && view.getChildCount() > 0) {
					scrolledY = -view.getChildAt(0).getTop();
				}
				if (mAnimator != null) {
					mAnimator.onScroll(scrolledY);
				}
			}
		});
		return this;
	}

	private void setHeaderHeight(int height) {
		iHeaderHeight = height;
		mPlaceholder.getLayoutParams().height = height;
		mPlaceholder.requestLayout();
		if (mAnimator != null) {
			mAnimator.setupAnimator(mHeader, iMinHeight, height);
		}
	}
}
