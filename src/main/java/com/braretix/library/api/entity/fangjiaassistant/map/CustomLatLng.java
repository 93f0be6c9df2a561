package com.braretix.library.api.entity.fangjiaassistant.map;

/**
 * 经纬度（字符串保存）
 */
public class CustomLatLng {

	private String mLat;
	private String mLng;

	public CustomLatLng() {
	}

	public CustomLatLng(String lat, String lng) {
		this.mLat = lat;
		this.mLng = lng;
	}

	public String getmLat() {
		return mLat;
	}

	public void setmLat(String mLat) {
		this.mLat = mLat;
	}

	public String getmLng() {
		return mLng;
	}

	public void setmLng(String mLng) {
		this.mLng = mLng;
	}
}
