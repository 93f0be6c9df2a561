/*
 * A plain holder for one analyst's id, name, level, image URL, phone number and fan count, each
 * with a matching getter and setter and no checks.
 */
package com.braretix.library.api.entity.main;

/**
 * 首页分析师信息
 */
public class AnalystEntity {
	/**
	 * The id is a String here, so compare it with equals, not ==.
	 */
	private String iAnalystID;
	private String sName;
	private String sLevel;
	private String sImgUrl;
	private String sTel;
	/**
	 * Defaults to 0 when never set.
	 */
	private int iFans;

	public String getiAnalystID() {
		return iAnalystID;
	}

	public void setiAnalystID(String iAnalystID) {
		this.iAnalystID = iAnalystID;
	}

	public String getsName() {
		return sName;
	}

	public void setsName(String sName) {
		this.sName = sName;
	}

	public String getsLevel() {
		return sLevel;
	}

	public void setsLevel(String sLevel) {
		this.sLevel = sLevel;
	}

	public String getsImgUrl() {
		return sImgUrl;
	}

	public void setsImgUrl(String sImgUrl) {
		this.sImgUrl = sImgUrl;
	}

	public String getsTel() {
		return sTel;
	}

	public void setsTel(String sTel) {
		this.sTel = sTel;
	}

	public int getiFans() {
		return iFans;
	}

	public void setiFans(int iFans) {
		this.iFans = iFans;
	}
}
