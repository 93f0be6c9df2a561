/*
 * Holds one nearby place, with its name, address, distance and coordinates all kept as Strings
 * exactly as supplied.
 */
package com.braretix.library.api.entity.newhouse.detail;

public class NearByMapItem {
	/**
	 * 经度
	 */
	private String sLon;
	/**
	 * 距离
	 */
	private String sDistance;
	/**
	 * 纬度
	 */
	private String sLat;
	/**
	 * 地址
	 */
	private String sAddress;
	/**
	 * 名称
	 */
	private String sName;
	/**
	 * Longitude and latitude are stored as text, so a caller must parse them before using them as
	 * numbers. No validation happens in this class.
	 */
	public String getsLon() {
		return sLon;
	}
	public void setsLon(String sLon) {
		this.sLon = sLon;
	}
	public String getsDistance() {
		return sDistance;
	}
	public void setsDistance(String sDistance) {
		this.sDistance = sDistance;
	}
	public String getsLat() {
		return sLat;
	}
	public void setsLat(String sLat) {
		this.sLat = sLat;
	}
	public String getsAddress() {
		return sAddress;
	}
	public void setsAddress(String sAddress) {
		this.sAddress = sAddress;
	}
	public String getsName() {
		return sName;
	}
	public void setsName(String sName) {
		this.sName = sName;
	}
}
