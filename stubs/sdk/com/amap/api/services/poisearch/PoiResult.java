// 替身：高德搜索 SDK 的 PoiResult，非高德原库
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * 一次兴趣点搜索的结果：发起时的 Query 和本页的兴趣点
 */
public class PoiResult {

	private PoiSearch.Query mQuery;
	private ArrayList<PoiItem> mPois;

	PoiResult(PoiSearch.Query query, ArrayList<PoiItem> pois) {
		mQuery = query;
		mPois = pois;
	}

	public PoiSearch.Query getQuery() { return mQuery; }

	public ArrayList<PoiItem> getPois() { return mPois; }
}
