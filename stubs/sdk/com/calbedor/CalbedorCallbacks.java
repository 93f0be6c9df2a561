// 替身：com.calbedor 分页库（类似 Paginate）的 CalbedorCallbacks，非原库
package com.calbedor;

/**
 * 分页回调：加载下一页、是否正在加载、是否已全部加载
 */
public interface CalbedorCallbacks {

	void onLoadMore();

	boolean isLoading();

	boolean hasLoadedAllItems();
}
