/*
 * Holds one city name from the older city list.
 */
package com.braretix.housingprice.bean;

/**
 * 旧版城市列表项（allcity 接口）
 */
public class CityBean {
	private String CityName;	//城市名称

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}
}
