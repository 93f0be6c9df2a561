// 替身：高德地图 SDK 的 LatLng，非高德原库
package com.amap.api.maps.model;

/**
 * 经纬度（纬度限制在 ±90，经度归到 -180..180）
 */
public class LatLng {

	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = Math.max(-90, Math.min(90, latitude));
		this.longitude = longitude < -180 || longitude >= 180 ? ((longitude + 180) % 360 + 360) % 360 - 180 : longitude;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof LatLng && ((LatLng) o).latitude == latitude && ((LatLng) o).longitude == longitude;
	}

	@Override
	public int hashCode() {
		return Double.valueOf(latitude).hashCode() * 31 + Double.valueOf(longitude).hashCode();
	}
}
