/*
 * Plain holder for one list row with a title, a subtitle and an integer id. The id reads as 0
 * until setICodeID is called, and the strings read as null.
 */
package com.braretix.library.api.entity.newhouse.detail;

public class NearByListItem {
	private String sSubTitle;
	private int iCodeID;
	private String sTitle;
	public void setsSubTitle(String sSubTitle) {
		this.sSubTitle = sSubTitle;
	}
	public void setICodeID(int iCodeID) {
		this.iCodeID = iCodeID;
	}
	public void setsTitle(String sTitle) {
		this.sTitle = sTitle;
	}
	public String getsSubTitle() {
		return sSubTitle;
	}
	public int getICodeID() {
		return iCodeID;
	}
	public String getsTitle() {
		return sTitle;
	}
	
}
