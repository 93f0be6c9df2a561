// 替身：高德搜索 SDK 的 LatLonPoint，非高德原库
package com.amap.api.services.core;

/**
 * 搜索用的经纬度点
 */
public class LatLonPoint {

	private double dLatitude;
	private double dLongitude;

	public LatLonPoint(double latitude, double longitude) {
		dLatitude = latitude;
		dLongitude = longitude;
	}

	public double getLatitude() { return dLatitude; }

	public double getLongitude() { return dLongitude; }
}
