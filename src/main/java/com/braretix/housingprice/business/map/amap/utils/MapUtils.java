/*
 * Wraps the AMap location SDK behind a lazily created singleton. requestLocation stores the
 * caller's OnLocationListener, then configures and starts a LocationManagerProxy request. Results
 * arrive in the shared MyAMapLocationListener, which forwards them to the stored listener as
 * success or failure, so only the most recently registered listener hears about a result.
 * closeLocation detaches that shared listener and destroys the proxy. Two helpers turn an AMap
 * LatLng into the app's string-based CustomLatLng or into a screen Point on a given map.
 */
package com.braretix.housingprice.business.map.amap.utils;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.core.AMapLocException;
import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.LatLng;
import com.braretix.housingprice.business.map.amap.data.MapConfig;
import com.braretix.library.api.entity.map.CustomLatLng;

/**
 * Map Utils: location requests and coordinate conversion.
 */
public class MapUtils {
	/**
	 * Created on the first getInstance call and reused after that; the context passed on later
	 * calls has no effect.
	 */
	private static MapUtils instance;
	/**
	 * This one instance is passed to every requestLocationData call and later to removeUpdates,
	 * which is how closeLocation can detach it.
	 */
	public MyAMapLocationListener myAMapLocationListener = new MyAMapLocationListener();
	private LocationManagerProxy mLocationManagerProxy;

	/**
	 * Overwritten by each requestLocation call; while it is null, location results are dropped.
	 */
	private OnLocationListener mListener;

	public static MapUtils getInstance(Context context) {
		if (instance == null)
			instance = new MapUtils(context);
		return instance;
	}

	public MapUtils(Context context) {
	}

	public interface OnLocationListener {
		void OnLocationSuccess(AMapLocation location);

		void OnLocationFail();
	}

	/**
	 * 初始化地图定位功能
	 */
	private void initLocClient(Context context,
			MapConfig.LocationMODE mode, MapConfig.LocationTIME timer,long mTime, float mDistance) {
		//init tool
		mLocationManagerProxy = LocationManagerProxy.getInstance(context);
		// Local copy of the interval so the ONE case can override it; with MORE the caller's mTime
		// goes through unchanged.
		long mTime1 = mTime;
		//set request mode
		String mMode = null;
		//set interval
		switch (timer) {
		case ONE:
			// A single-shot request passes -1 as the interval instead of the caller's value.
			mTime1 = -1;
			break;
		case MORE:
			break;
		}
		//set map type (net gps multy)
		switch (mode) {
		case NET:
			mMode="lbs";
			mLocationManagerProxy.setGpsEnable(false);
			break;
		case GPS:
			mMode = "gps";
			mLocationManagerProxy.setGpsEnable(true);
			break;
		case MULTY:
			mMode="lbs";
			mLocationManagerProxy.setGpsEnable(true);
			break;
		}
		//trigger
		mLocationManagerProxy.requestLocationData(mMode, mTime1, mDistance,
				myAMapLocationListener);
	}

	/**
	 * 定位成功回调信息，设置相关消息
	 */
	public class MyAMapLocationListener implements AMapLocationListener {
		/**
		 * Overload for a plain Location; it is empty, so only the AMapLocation overload reports
		 * results.
		 */
		public void onLocationChanged(Location paramLocation) {
		}
		@Override
		public void onLocationChanged(AMapLocation amapLocation) {
			// Success requires a non-null location whose AMapException carries ERROR_CODE_SUCCESS;
			// a null location or any other error code goes to OnLocationFail.
			if (amapLocation != null
					&& amapLocation.getAMapException().getErrorCode() == AMapLocException.ERROR_CODE_SUCCESS) {
				if (null != mListener) {
					mListener.OnLocationSuccess(amapLocation);
				}
			} else {
				if (null != mListener)
					mListener.OnLocationFail();
			}
		}
		@Override
		public void onProviderDisabled(String provider) {
		}
		@Override
		public void onProviderEnabled(String provider) {
		}
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	}

	/**
	 * request location info
	 * 
	 * @param mode : gps net multy
	 * @param timer : one more
	 */
	public synchronized void requestLocation(Context context,
			MapConfig.LocationMODE mode, MapConfig.LocationTIME timer,long mTime, float mDistance,
			OnLocationListener listener) {
		// The listener is stored before the request starts, so callbacks from this request reach
		// it; synchronized keeps a caller's listener paired with its own request.
		mListener = listener;
		initLocClient(context, mode, timer,mTime, mDistance);
	}

	/**
	 * LatLng to Custom Latlng
	 */
	public CustomLatLng latLng2CustomLatlng(LatLng Lalng) {
		// Null input yields an empty CustomLatLng rather than null; coordinates are stored as
		// strings, so a latitude of 31.23 becomes "31.23".
		CustomLatLng latLng=new CustomLatLng();
		if(Lalng!=null){
			latLng.setmLat(String.valueOf(Lalng.latitude));
			latLng.setmLng(String.valueOf(Lalng.longitude));
		}
		return latLng;
	}

	/**
	 * latlng to point
	 * @return Point
	 */
	public Point getLatlngToPoint(AMap aMap, LatLng Lalng) {
		// Uses the map's current projection, so the Point depends on the camera position and zoom
		// at the moment of the call.
		Projection aMapProjection = aMap.getProjection();
		return aMapProjection.toScreenLocation(Lalng);
	}

	/**
	 * close location
	 */
	public void closeLocation() {
		// Before any request the proxy is null and nothing happens; removeUpdates runs only when
		// both proxy and listener exist, and destroy runs whenever a proxy exists.
		if (mLocationManagerProxy != null && myAMapLocationListener != null) {
			mLocationManagerProxy.removeUpdates(myAMapLocationListener);
		}
		if (mLocationManagerProxy != null) {
			mLocationManagerProxy.destroy();
		}
	}
}
