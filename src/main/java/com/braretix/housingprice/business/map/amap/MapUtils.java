/*
 * Wraps the AMap location service. requestLocation first stores a callback, then sets up
 * LocationManagerProxy and starts location requests. Each result reaches the inner listener, which
 * reports it to that callback as a success or a failure. getInstance lazily creates one shared
 * object. closeLocation unregisters the listener and destroys the proxy. latLng2CustomLatlng
 * copies coordinates into string fields.
 */
package com.braretix.housingprice.business.map.amap;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.model.LatLng;
import com.braretix.library.api.entity.map.CustomLatLng;

public class MapUtils {

    /**
     * Set only by initLocClient, so it stays null until the first requestLocation; closeLocation
     * checks for that case.
     */
    private LocationManagerProxy mLocationManagerProxy;

    /**
     * The same listener instance is passed to every requestLocationData call and to removeUpdates,
     * so removal unregisters exactly what was registered.
     */
    public MyAMapLocationListener myAMapLocationListener = new MyAMapLocationListener();

    /**
     * Replaced on each requestLocation call, so only the most recent caller receives results.
     */
    private OnLocationListener mListener;

    private static MapUtils instance;

    /**
     * The context argument is not stored or used.
     */
    public MapUtils(Context context) {

    }

    /**
     * Creates the object on the first call and returns it afterwards; any context passed on later
     * calls is ignored.
     */
    public static MapUtils getInstance(Context context) {

        if (instance == null) {
            instance = new MapUtils(context);
        }
        return instance;
    }

    private void initLocClient(Context context, MapConfig.LocationMODE locationMODE,
                               MapConfig.LocationTIME locationTIME, long minTime, float minDistance) {

        long time = minTime;

        String locMode = null;

        mLocationManagerProxy = LocationManagerProxy.getInstance(context);

        // MORE and the default branch both keep minTime, so a minTime of 2000 stays 2000. ONE
        // replaces it with -1 and ignores minTime.
        switch (locationTIME) {
            case ONE:
                // 仅定位一次
                time = -1L;
                break;

            case MORE:
                time = minTime;
                break;

            default:
                time = minTime;
                break;
        }

        // NET and MULTY both use the "lbs" provider and differ only in whether GPS is enabled. GPS
        // uses the "gps" provider. All three enum values are covered.
        switch (locationMODE) {

            case NET:
                locMode = "lbs";
                mLocationManagerProxy.setGpsEnable(false);
                break;

            case GPS:
                locMode = "gps";
                mLocationManagerProxy.setGpsEnable(true);
                break;
            case MULTY:
                locMode = "lbs";
                mLocationManagerProxy.setGpsEnable(true);
                break;
        }
        // Results for this request arrive in
        // myAMapLocationListener.onLocationChanged(AMapLocation), which forwards them to
        // mListener.
        mLocationManagerProxy.requestLocationData(locMode, time, minDistance, myAMapLocationListener);

    }

    /**
     * 开始定位
     */

    public synchronized void requestLocation(Context context,
                                             MapConfig.LocationMODE locationMODE, MapConfig.LocationTIME locationTIME,
                                             long minTime, float minDistance, OnLocationListener listener) {

        // The listener is stored before the request starts, so the first result already has
        // somewhere to go.
        mListener = listener;

        initLocClient(context, locationMODE, locationTIME, minTime, minDistance);
    }

    /**
     * 将Latlng对象转换为CustomLatLng对象
     *
     * @param latLng
     * @return CustomLatLng
     */
    public CustomLatLng latLng2CustomLatlng(LatLng latLng) {

        // Always returns a new object, and for null input its fields are left unset. For example,
        // LatLng(31.2382, 121.469) gives mLat "31.2382" and mLng "121.469".
        CustomLatLng customLatLng = new CustomLatLng();

        if (latLng != null) {

            customLatLng.setmLat(String.valueOf(latLng.latitude));

            customLatLng.setmLng(String.valueOf(latLng.longitude));
        }

        return customLatLng;
    }

    //关闭定位

    public void closeLocation() {

        // Stops delivery to the listener first, then destroys the proxy. Both steps are skipped if
        // requestLocation was never called.
        if (mLocationManagerProxy != null && myAMapLocationListener != null) {
            mLocationManagerProxy.removeUpdates(myAMapLocationListener);
        }

        if (mLocationManagerProxy != null) {
            mLocationManagerProxy.destroy();
        }
    }

    public class MyAMapLocationListener implements AMapLocationListener {


        /**
         * The android.location callbacks are left empty; only the AMapLocation overload below
         * forwards results.
         */
        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {

            // An error code of 0 counts as success. A null location or any other code is reported
            // through OnLocationFail. If no listener has been set, the result is dropped.
            if (aMapLocation != null
                    && aMapLocation.getAMapException().getErrorCode() == 0) {

                if (mListener != null) {

                    mListener.OnLocationSuccess(aMapLocation);

                }

            } else {

                if (mListener != null) {

                    mListener.OnLocationFail();
                }

            }
        }
    }

    public interface OnLocationListener {

        /***
         * 定位成功回调
         * @param aMapLocation 封装了{@link AMapLocation} 包含了地址名称，定位类型,经纬度
         */
        void OnLocationSuccess(AMapLocation aMapLocation);

        /***
         * 定位失败回调
         */
        void OnLocationFail();
    }
}
