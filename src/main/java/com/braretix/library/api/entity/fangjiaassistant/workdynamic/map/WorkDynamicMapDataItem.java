/*
 * Holds one entry of work-dynamic map data as plain mutable fields, with one getter and one setter
 * per field and no validation or logic. It is the element type of the ListBaseBean carried by
 * WorkDynamicMapEntity. String fields stay null and int fields stay 0 until their setters are
 * called.
 */
package com.braretix.library.api.entity.fangjiaassistant.workdynamic.map;

public class WorkDynamicMapDataItem {

	private String sUserName;

	private int iWorkType;

	private String sAddress;

	/**
	 * iBuildingID and sBuildingName have separate setters, and nothing here keeps them consistent
	 * with each other.
	 */
	private int iBuildingID;

	private String sJobNum;

	/**
	 * iCreateTime is an int while sCreateTime is a String; each is set on its own, and nothing
	 * derives one from the other.
	 */
	private int iCreateTime;

	private String sBuildingName;

	private String sUserTitle;

	private String sAvatarImgUrl;

	private String sCreateTime;

	/**
	 * sLat, like sLon below, is stored as a String, so a caller needing a number must parse it and
	 * handle null or unparseable text.
	 */
	private String sLat;

	private String sWorkName;

	private String sLon;

	public String getsLon() {
		return sLon;
	}

	public void setsLon(String sLon) {
		this.sLon = sLon;
	}

	public int getiWorkType() {
		return iWorkType;
	}

	public void setiWorkType(int iWorkType) {
		this.iWorkType = iWorkType;
	}

	public String getsUserTitle() {
		return sUserTitle;
	}

	public void setsUserTitle(String sUserTitle) {
		this.sUserTitle = sUserTitle;
	}

	public String getsLat() {
		return sLat;
	}

	public void setsLat(String sLat) {
		this.sLat = sLat;
	}

	public int getiCreateTime() {
		return iCreateTime;
	}

	public void setiCreateTime(int iCreateTime) {
		this.iCreateTime = iCreateTime;
	}

	public String getsBuildingName() {
		return sBuildingName;
	}

	public void setsBuildingName(String sBuildingName) {
		this.sBuildingName = sBuildingName;
	}

	public String getsAvatarImgUrl() {
		return sAvatarImgUrl;
	}

	public void setsAvatarImgUrl(String sAvatarImgUrl) {
		this.sAvatarImgUrl = sAvatarImgUrl;
	}

	public int getiBuildingID() {
		return iBuildingID;
	}

	public void setiBuildingID(int iBuildingID) {
		this.iBuildingID = iBuildingID;
	}

	public String getsCreateTime() {
		return sCreateTime;
	}

	public void setsCreateTime(String sCreateTime) {
		this.sCreateTime = sCreateTime;
	}

	public String getsAddress() {
		return sAddress;
	}

	public void setsAddress(String sAddress) {
		this.sAddress = sAddress;
	}

	public String getsWorkName() {
		return sWorkName;
	}

	public void setsWorkName(String sWorkName) {
		this.sWorkName = sWorkName;
	}

	public String getsJobNum() {
		return sJobNum;
	}

	public void setsJobNum(String sJobNum) {
		this.sJobNum = sJobNum;
	}

	public String getsUserName() {
		return sUserName;
	}

	public void setsUserName(String sUserName) {
		this.sUserName = sUserName;
	}
}
