// 替身：高德定位 SDK（旧版 LocationManagerProxy），非高德原库；位置取自 Android 自身的 LocationManager
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 定位入口。"lbs" 用网络定位（setGpsEnable(true) 时加上 GPS），"gps" 只用 GPS；
 * 先报各定位源最近一次的位置（没有则报定位失败），minTime 为 -1 时只报这一次，否则继续报系统的位置更新。
 */
public class LocationManagerProxy {

	private static LocationManagerProxy sInstance;

	private LocationManager mLocationManager;
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean bGpsEnable = false;
	/** 还在定位的监听 -> 挂在系统上的监听（单次定位为 null） */
	private Map<AMapLocationListener, LocationListener> mRequests = new HashMap<>();

	private LocationManagerProxy(Context context) {
		mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
	}

	public static synchronized LocationManagerProxy getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new LocationManagerProxy(context);
		}
		return sInstance;
	}

	public void setGpsEnable(boolean enable) { bGpsEnable = enable; }

	/** 旧接口，同 requestLocationData */
	public void requestLocationUpdates(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		requestLocationData(provider, minTime, minDistance, listener);
	}

	public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
		if (listener == null) {
			return;
		}
		removeUpdates(listener);
		List<String> providers = systemProviders(provider);
		LocationListener systemListener = null;
		if (minTime != -1) {
			systemListener = new LocationListener() {
				@Override
				public void onLocationChanged(Location location) { listener.onLocationChanged(new AMapLocation(location)); }

				@Override
				public void onStatusChanged(String p, int status, Bundle extras) { listener.onStatusChanged(p, status, extras); }

				@Override
				public void onProviderEnabled(String p) { listener.onProviderEnabled(p); }

				@Override
				public void onProviderDisabled(String p) { listener.onProviderDisabled(p); }
			};
			for (String p : providers) {
				try {
					mLocationManager.requestLocationUpdates(p, Math.max(minTime, 0), minDistance, systemListener, Looper.getMainLooper());
				} catch (RuntimeException e) {
					// 没有该定位源或没有定位权限
				}
			}
		}
		mRequests.put(listener, systemListener);
		// The first callback carries a cached last-known fix, which may be old, or a failure
		// result when no provider has a cached fix. The real SDK answers only after an actual
		// positioning attempt.
		final AMapLocation first = lastKnown(providers, provider);
		final boolean bOnce = minTime == -1;
		// 与真 SDK 一样异步回调
		mHandler.post(() -> {
			if (mRequests.containsKey(listener)) {
				if (bOnce) {
					mRequests.remove(listener);
				}
				listener.onLocationChanged(first);
			}
		});
	}

	public void removeUpdates(AMapLocationListener listener) {
		LocationListener systemListener = mRequests.remove(listener);
		if (systemListener != null) {
			mLocationManager.removeUpdates(systemListener);
		}
	}

	public void destroy() {
		for (AMapLocationListener listener : new ArrayList<>(mRequests.keySet())) {
			removeUpdates(listener);
		}
		synchronized (LocationManagerProxy.class) {
			if (sInstance == this) {
				sInstance = null;
			}
		}
	}

	/** 旧 SDK 里拼错的同名方法 */
	public void destory() { destroy(); }

	private List<String> systemProviders(String provider) {
		List<String> providers = new ArrayList<>();
		if (LocationManager.GPS_PROVIDER.equals(provider)) {
			providers.add(LocationManager.GPS_PROVIDER);
		} else {
			providers.add(LocationManager.NETWORK_PROVIDER);
			if (bGpsEnable) {
				providers.add(LocationManager.GPS_PROVIDER);
			}
		}
		return providers;
	}

	/** 各定位源最近一次位置里最新的一个，没有则为失败结果 */
	private AMapLocation lastKnown(List<String> providers, String provider) {
		Location best = null;
		for (String p : providers) {
			try {
				Location location = mLocationManager.getLastKnownLocation(p);
				if (location != null && (best == null || location.getTime() > best.getTime())) {
					best = location;
				}
			} catch (RuntimeException e) {
				// 没有该定位源或没有定位权限
			}
		}
		return best != null ? new AMapLocation(best) : new AMapLocation(provider == null ? "lbs" : provider);
	}
}
