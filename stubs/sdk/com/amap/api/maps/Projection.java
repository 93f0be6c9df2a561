// 替身：高德地图 SDK 的 Projection，非高德原库
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

/**
 * 经纬度与屏幕像素的换算：Web 墨卡托，世界宽 256dp × 2^zoom，视角中心在视图中央（不计倾斜与旋转）
 */
public class Projection {

	private final int iWidth;
	private final int iHeight;
	private final double dWorld;
	private final double dCenterX;
	private final double dCenterY;

	Projection(CameraPosition camera, int width, int height, float density) {
		iWidth = width;
		iHeight = height;
		dWorld = 256 * density * Math.pow(2, camera.zoom);
		dCenterX = worldX(camera.target.longitude);
		dCenterY = worldY(camera.target.latitude);
	}

	public Point toScreenLocation(LatLng latLng) {
		double dx = worldX(latLng.longitude) - dCenterX;
		// 跨 180 度经线时取近的一边
		if (dx > dWorld / 2) {
			dx -= dWorld;
		} else if (dx < -dWorld / 2) {
			dx += dWorld;
		}
		double dy = worldY(latLng.latitude) - dCenterY;
		return new Point((int) Math.round(iWidth / 2.0 + dx), (int) Math.round(iHeight / 2.0 + dy));
	}

	public LatLng fromScreenLocation(Point point) {
		double x = dCenterX + point.x - iWidth / 2.0;
		double y = dCenterY + point.y - iHeight / 2.0;
		double lon = x / dWorld * 360 - 180;
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / dWorld))));
		return new LatLng(lat, lon);
	}

	/**
	 * Fills only latLngBounds, whereas AMap's VisibleRegion also carries the near and far, left
	 * and right corner points.
	 */
	public VisibleRegion getVisibleRegion() {
		// 左下角为西南，右上角为东北
		return new VisibleRegion(new LatLngBounds(fromScreenLocation(new Point(0, iHeight)), fromScreenLocation(new Point(iWidth, 0))));
	}

	private double worldX(double longitude) { return (longitude + 180) / 360 * dWorld; }

	private double worldY(double latitude) {
		double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
		return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * dWorld;
	}
}
