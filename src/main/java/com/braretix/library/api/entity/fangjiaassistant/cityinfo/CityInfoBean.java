/*
 * Holds one city's display name, two pinyin spellings, coordinates and a code, all as strings read
 * and written through plain getters and setters. CityListEntity carries these objects inside its
 * data list.
 */
package com.braretix.library.api.entity.fangjiaassistant.cityinfo;

/**
 * Description : 页面描述：城市对象
 */
public class CityInfoBean {
	private String sName;
	private String sPinyin;
	private String sPinyinShort;
	/**
	 * Latitude and longitude stay strings, so callers must parse them before doing any arithmetic.
	 */
	private String sLat;
	private String sLon;
	/**
	 * This is a String despite its prefix, so codes are compared as text, not as numbers.
	 */
	private String iCodeID;
	public String getsName() {
		return sName;
	}
	public void setsName(String sName) {
		this.sName = sName;
	}
	public String getsPinyin() {
		return sPinyin;
	}
	public void setsPinyin(String sPinyin) {
		this.sPinyin = sPinyin;
	}
	public String getsPinyinShort() {
		return sPinyinShort;
	}
	public void setsPinyinShort(String sPinyinShort) {
		this.sPinyinShort = sPinyinShort;
	}
	public String getsLat() {
		return sLat;
	}
	public void setsLat(String sLat) {
		this.sLat = sLat;
	}
	public String getsLon() {
		return sLon;
	}
	public void setsLon(String sLon) {
		this.sLon = sLon;
	}
	public String getiCodeID() {
		return iCodeID;
	}
	public void setiCodeID(String iCodeID) {
		this.iCodeID = iCodeID;
	}

	
}
