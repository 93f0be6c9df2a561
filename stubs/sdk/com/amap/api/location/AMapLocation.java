// 替身：高德定位 SDK（旧版）的 AMapLocation，非高德原库
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.core.AMapLocException;

/**
 * 一次定位结果：系统位置 + 城市名 + 错误信息
 */
public class AMapLocation extends Location {

	/**
	 * 城市中心点表（名称,纬度,经度），城市名取离定位点最近且在 MAX_CITY_KM 之内的一个
	 */
	private static final String[] CITY_TABLE = {
			"上海市,31.2304,121.4737", "北京市,39.9042,116.4074", "广州市,23.1291,113.2644",
			"深圳市,22.5431,114.0579", "杭州市,30.2741,120.1551", "南京市,32.0603,118.7969",
			"苏州市,31.2989,120.5853", "天津市,39.3434,117.3616", "重庆市,29.5630,106.5516",
			"成都市,30.5728,104.0668", "武汉市,30.5928,114.3055", "西安市,34.3416,108.9398",
			"郑州市,34.7466,113.6254", "长沙市,28.2282,112.9388", "青岛市,36.0671,120.3826",
			"厦门市,24.4798,118.0894", "合肥市,31.8206,117.2272", "宁波市,29.8683,121.5440",
			"无锡市,31.4912,120.3119", "沈阳市,41.8057,123.4315", "大连市,38.9140,121.6147",
			"济南市,36.6512,117.1201", "福州市,26.0745,119.2965", "昆明市,25.0389,102.7183"};
	private static final double MAX_CITY_KM = 80;

	private String sCity = "";
	private AMapLocException mException;

	/**
	 * 由系统位置生成成功的定位结果
	 */
	public AMapLocation(Location location) {
		super(location);
		mException = new AMapLocException(AMapLocException.ERROR_CODE_SUCCESS, "success");
		// The city name comes from the fixed table above: the nearest centre within 80 km wins,
		// otherwise it stays empty. The real SDK reports the city its own location service
		// returns.
		sCity = nearestCity(location.getLatitude(), location.getLongitude());
		Bundle extras = new Bundle();
		extras.putString("desc", sCity);
		setExtras(extras);
	}

	/**
	 * 定位失败的结果
	 */
	public AMapLocation(String provider) {
		super(provider);
		mException = new AMapLocException(AMapLocException.ERROR_CODE_FAILURE_LOCATION, "定位失败");
	}

	public String getCity() { return sCity; }

	public AMapLocException getAMapException() { return mException; }

	private static String nearestCity(double lat, double lon) {
		String sName = "";
		double best = MAX_CITY_KM * 1000;
		float[] dist = new float[1];
		for (String row : CITY_TABLE) {
			String[] cols = row.split(",");
			Location.distanceBetween(lat, lon, Double.parseDouble(cols[1]), Double.parseDouble(cols[2]), dist);
			if (dist[0] < best) {
				best = dist[0];
				sName = cols[0];
			}
		}
		return sName;
	}
}
