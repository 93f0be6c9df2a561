// 替身：高德地图 SDK 的 LatLngBounds，非高德原库
package com.amap.api.maps.model;

/**
 * 西南角 + 东北角围成的经纬度范围
 */
public class LatLngBounds {

	public final LatLng southwest;
	public final LatLng northeast;

	public LatLngBounds(LatLng southwest, LatLng northeast) {
		this.southwest = southwest;
		this.northeast = northeast;
	}

	public boolean contains(LatLng point) {
		if (point == null || point.latitude < southwest.latitude || point.latitude > northeast.latitude) {
			return false;
		}
		// 跨 180 度经线时西南角经度大于东北角
		if (southwest.longitude <= northeast.longitude) {
			return point.longitude >= southwest.longitude && point.longitude <= northeast.longitude;
		}
		return point.longitude >= southwest.longitude || point.longitude <= northeast.longitude;
	}
}
