/*
 * A plain holder for one map point: building name, address, coordinates, price and unit, a head
 * image, a flag type, and the attached analyst's name, title, phone number and image, each with a
 * getter and setter and no validation.
 */
package com.braretix.library.api.entity.map;

/**
 * 地图上的楼盘点（放大后显示）
 */
public class BuildItem {
	/**
	 * The only numeric id; all the text fields stay null until set.
	 */
	private int iCodeID;
	private String sName;
	private String sAddress;
	/**
	 * Coordinates arrive as strings, so callers must parse them and handle null or malformed
	 * values themselves.
	 */
	private String sLat;
	private String sLon;
	/**
	 * The price and its unit are kept apart, as text rather than as a number.
	 */
	private String sPrice;
	private String sPriceUnit;
	private String sHeadImgUrl;
	private int iFlagType;
	/**
	 * Analyst details sit flat on the item, so each point carries at most one analyst.
	 */
	private String sAnalystName;
	private String sAnalystTitle;
	private String sAnalystTel;
	private String sAnalystImgUrl;

	public int getiCodeID() {
		return iCodeID;
	}

	public void setiCodeID(int iCodeID) {
		this.iCodeID = iCodeID;
	}

	public String getsName() {
		return sName;
	}

	public void setsName(String sName) {
		this.sName = sName;
	}

	public String getsAddress() {
		return sAddress;
	}

	public void setsAddress(String sAddress) {
		this.sAddress = sAddress;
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

	public String getsPrice() {
		return sPrice;
	}

	public void setsPrice(String sPrice) {
		this.sPrice = sPrice;
	}

	public String getsPriceUnit() {
		return sPriceUnit;
	}

	public void setsPriceUnit(String sPriceUnit) {
		this.sPriceUnit = sPriceUnit;
	}

	public String getsHeadImgUrl() {
		return sHeadImgUrl;
	}

	public void setsHeadImgUrl(String sHeadImgUrl) {
		this.sHeadImgUrl = sHeadImgUrl;
	}

	public int getiFlagType() {
		return iFlagType;
	}

	public void setiFlagType(int iFlagType) {
		this.iFlagType = iFlagType;
	}

	public String getsAnalystName() {
		return sAnalystName;
	}

	public void setsAnalystName(String sAnalystName) {
		this.sAnalystName = sAnalystName;
	}

	public String getsAnalystTitle() {
		return sAnalystTitle;
	}

	public void setsAnalystTitle(String sAnalystTitle) {
		this.sAnalystTitle = sAnalystTitle;
	}

	public String getsAnalystTel() {
		return sAnalystTel;
	}

	public void setsAnalystTel(String sAnalystTel) {
		this.sAnalystTel = sAnalystTel;
	}

	public String getsAnalystImgUrl() {
		return sAnalystImgUrl;
	}

	public void setsAnalystImgUrl(String sAnalystImgUrl) {
		this.sAnalystImgUrl = sAnalystImgUrl;
	}
}
