/*
 * XListView calls this when its footer is released past the threshold or tapped.
 */
package com.braretix.housingprice.wight.xlistview;

/**
 * 上拉加载更多
 */
public interface IXListViewLoadMore {
	void onLoadMore();
}
