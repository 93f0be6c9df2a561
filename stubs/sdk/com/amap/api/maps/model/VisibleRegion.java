// 替身：高德地图 SDK 的 VisibleRegion，非高德原库
package com.amap.api.maps.model;

/**
 * 地图当前可见范围
 */
public class VisibleRegion {

	public final LatLngBounds latLngBounds;

	public VisibleRegion(LatLngBounds latLngBounds) {
		this.latLngBounds = latLngBounds;
	}
}
