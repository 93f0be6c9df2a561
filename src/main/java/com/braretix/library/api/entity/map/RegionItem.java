/*
 * Holds one region entry as mutable fields with plain getters and setters; SearchHouseByMapBean
 * keeps a list of these.
 */
package com.braretix.library.api.entity.map;

public class RegionItem {

	/**
	 * iCodeID and iPriceTrend are the only int fields and default to 0; every other field is a
	 * String that defaults to null.
	 */
	private int iCodeID;
	private String sNum;
	private String sName;
	/**
	 * sLat and sLon are Strings, so placing a region by them needs parsing and handling of null or
	 * malformed text.
	 */
	private String sLat;
	private String sPriceUnit;
	private String sPrice;
	private int iPriceTrend;
	private String sLon;
	private String sOnSaleNum;

	public int getiCodeID() {
		return iCodeID;
	}

	public void setiCodeID(int iCodeID) {
		this.iCodeID = iCodeID;
	}

	public String getsNum() {
		return sNum;
	}

	public void setsNum(String sNum) {
		this.sNum = sNum;
	}

	public String getsName() {
		return sName;
	}

	public void setsName(String sName) {
		this.sName = sName;
	}

	public String getsLat() {
		return sLat;
	}

	public void setsLat(String sLat) {
		this.sLat = sLat;
	}

	public String getsPriceUnit() {
		return sPriceUnit;
	}

	public void setsPriceUnit(String sPriceUnit) {
		this.sPriceUnit = sPriceUnit;
	}

	public int getiPriceTrend() {
		return iPriceTrend;
	}

	public void setiPriceTrend(int iPriceTrend) {
		this.iPriceTrend = iPriceTrend;
	}

	public String getsPrice() {
		return sPrice;
	}

	public void setsPrice(String sPrice) {
		this.sPrice = sPrice;
	}

	public String getsLon() {
		return sLon;
	}

	public void setsLon(String sLon) {
		this.sLon = sLon;
	}

	public String getsOnSaleNum() {
		return sOnSaleNum;
	}

	public void setsOnSaleNum(String sOnSaleNum) {
		this.sOnSaleNum = sOnSaleNum;
	}
}
