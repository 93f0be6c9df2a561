// 替身：Handmark PullToRefresh 库（项目用的改版）的 PullToRefreshScrollView，非原库
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可刷新的 ScrollView
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context) { super(context); }

	public PullToRefreshScrollView(Context context, AttributeSet attrs) { super(context, attrs); }

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		ScrollView scrollView = new ScrollView(context, attrs);
		// 属性来自外层，id 和可见性只留给外层
		scrollView.setId(View.NO_ID);
		scrollView.setVisibility(View.VISIBLE);
		return scrollView;
	}

	@Override
	protected boolean isReadyForPullStart() { return getRefreshableView().getScrollY() == 0; }

	@Override
	protected boolean isReadyForPullEnd() {
		ScrollView scrollView = getRefreshableView();
		View child = scrollView.getChildAt(0);
		// An empty ScrollView counts as ready here, whereas Handmark's PullToRefreshScrollView
		// returns false when it has no child.
		return child == null || scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
	}
}
