/*
 * XListView calls this when a pulled-open header is released in the ready state.
 */
package com.braretix.housingprice.wight.xlistview;

/**
 * 下拉刷新
 */
public interface IXListViewRefreshListener {
	void onRefresh();
}
