// 替身：高德 2D 地图 SDK 的 LatLng，非高德原库
package com.amap.api.maps2d.model;

/**
 * 经纬度
 */
public class LatLng {

	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
