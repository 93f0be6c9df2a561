/*
 * Collects the inputs for updating a sale-progress record: building ID, data type, remarks,
 * sign-in address, sLon/sLat, and a feedback code with extra feedback text. Fields are filled one
 * by one through setters, and toString renders all eight on one line. No setter validates its
 * input.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

public class UpdateSaleParam {
	private int buildingID;
	/**
	 * Accepts any int; nothing here ties it to the SaleProgressType codes 1 to 6.
	 */
	private int iDataType;
	private String sRemarks;
	private String sSignAddr;
	/**
	 * sLon and sLat are kept as Strings, and no format is checked.
	 */
	private String sLon;
	private String sLat;
	private String sFeedBackCode;
	private String sFeedBackOther;

	@Override
	public String toString() {
		// Strings appear in single quotes, and a null string prints as 'null'. For example,
		// setting only buildingID to 12 gives UpdateSaleParam{buildingID=12, iDataType=0,
		// sRemarks='null', ...}.
		return "UpdateSaleParam{" + "buildingID=" + buildingID + ", iDataType=" + iDataType + ", sRemarks='" + sRemarks + '\'' + ", sSignAddr='" + sSignAddr + '\'' + ", sLon='"
				+ sLon + '\'' + ", sLat='" + sLat + '\'' + ", sFeedBackCode='" + sFeedBackCode + '\'' + ", sFeedBackOther='" + sFeedBackOther + '\'' +
				'}';
	}

	public int getBuildingID() {
		return buildingID;
	}

	public void setBuildingID(int buildingID) {
		this.buildingID = buildingID;
	}

	public int getiDataType() {
		return iDataType;
	}

	public void setiDataType(int iDataType) {
		this.iDataType = iDataType;
	}

	public String getsFeedBackCode() {
		return sFeedBackCode;
	}

	public void setsFeedBackCode(String sFeedBackCode) {
		this.sFeedBackCode = sFeedBackCode;
	}

	public String getsFeedBackOther() {
		return sFeedBackOther;
	}

	public void setsFeedBackOther(String sFeedBackOther) {
		this.sFeedBackOther = sFeedBackOther;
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

	public String getsRemarks() {
		return sRemarks;
	}

	public void setsRemarks(String sRemarks) {
		this.sRemarks = sRemarks;
	}

	public String getsSignAddr() {
		return sSignAddr;
	}

	public void setsSignAddr(String sSignAddr) {
		this.sSignAddr = sSignAddr;
	}
}
