// 替身：高德地图 SDK 的 CameraUpdate，非高德原库
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * 一次视角变化：给出的项替换当前视角，未给出的（null/NaN）保持不变
 */
public final class CameraUpdate {

	private final LatLng mTarget;
	private final float fZoom;
	private final float fTilt;
	private final float fBearing;

	CameraUpdate(LatLng target, float zoom, float tilt, float bearing) {
		mTarget = target;
		fZoom = zoom;
		fTilt = tilt;
		fBearing = bearing;
	}

	CameraPosition apply(CameraPosition current) {
		return new CameraPosition(mTarget != null ? mTarget : current.target,
				Float.isNaN(fZoom) ? current.zoom : fZoom,
				Float.isNaN(fTilt) ? current.tilt : fTilt,
				Float.isNaN(fBearing) ? current.bearing : fBearing);
	}
}
