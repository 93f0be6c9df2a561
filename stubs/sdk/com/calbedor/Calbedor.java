// 替身：com.calbedor 分页库（类似 Paginate）的 Calbedor，非原库
package com.calbedor;

import android.widget.AbsListView;

/**
 * 列表滚到底时要下一页：最后一个可见项就是最后一项，且不在加载、未全部加载时回调 onLoadMore。
 * 用 setOnScrollListener 挂在列表上（ObservableListView 会把它接在自己的滚动监听后面）。
 */
public final class Calbedor implements AbsListView.OnScrollListener {

	private AbsListView mListView;
	private CalbedorCallbacks mCallbacks;

	private Calbedor(AbsListView listView, CalbedorCallbacks callbacks) {
		mListView = listView;
		mCallbacks = callbacks;
	}

	public static Calbedor with(AbsListView listView, CalbedorCallbacks callbacks) { return new Calbedor(listView, callbacks); }

	public Calbedor start() {
		mListView.setOnScrollListener(this);
		return this;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
				&& !mCallbacks.isLoading() && !mCallbacks.hasLoadedAllItems()) {
			mCallbacks.onLoadMore();
		}
	}
}
