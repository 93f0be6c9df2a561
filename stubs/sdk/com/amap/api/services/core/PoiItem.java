// 替身：高德搜索 SDK 的 PoiItem，非高德原库
package com.amap.api.services.core;

/**
 * 一条兴趣点：位置、名称、地址（snippet）和到搜索中心的距离（米）；toString 为名称
 */
public class PoiItem {

	private String sPoiId;
	private LatLonPoint mPoint;
	private String sTitle;
	private String sSnippet;
	private int iDistance = -1;

	public PoiItem(String poiId, LatLonPoint point, String title, String snippet) {
		sPoiId = poiId;
		mPoint = point;
		sTitle = title;
		sSnippet = snippet;
	}

	public LatLonPoint getLatLonPoint() { return mPoint; }

	public String getTitle() { return sTitle; }

	public String getSnippet() { return sSnippet; }

	public int getDistance() { return iDistance; }

	public void setDistance(int distance) { iDistance = distance; }

	@Override
	public String toString() { return sTitle; }
}
