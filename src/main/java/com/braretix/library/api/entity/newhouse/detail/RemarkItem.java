/*
 * Holds one user remark: an id, the time text, the content, an avatar image URL and the author's
 * name, each set and read through plain accessors. The int id reads as 0 until it is set, and the
 * String fields read as null.
 */
package com.braretix.library.api.entity.newhouse.detail;

public class RemarkItem {
	private int iRemarkID;
	private String sTime;
	private String sContent;
	private String sAvatorImgUrl;
	private String sName;
	public void setiRemarkID(int iRemarkID) {
		this.iRemarkID = iRemarkID;
	}
	public void setsTime(String sTime) {
		this.sTime = sTime;
	}
	public void setsContent(String sContent) {
		this.sContent = sContent;
	}
	public void setsAvatorImgUrl(String sAvatorImgUrl) {
		this.sAvatorImgUrl = sAvatorImgUrl;
	}
	public void setsName(String sName) {
		this.sName = sName;
	}
	public int getiRemarkID() {
		return iRemarkID;
	}
	public String getsTime() {
		return sTime;
	}
	public String getsContent() {
		return sContent;
	}
	public String getsAvatorImgUrl() {
		return sAvatorImgUrl;
	}
	public String getsName() {
		return sName;
	}
}
