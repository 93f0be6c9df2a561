// 替身：高德定位 SDK（旧版）的 AMapLocationListener，非高德原库
package com.amap.api.location;

import android.location.LocationListener;

/**
 * 高德定位回调，继承系统 LocationListener
 */
public interface AMapLocationListener extends LocationListener {

	void onLocationChanged(AMapLocation location);
}
