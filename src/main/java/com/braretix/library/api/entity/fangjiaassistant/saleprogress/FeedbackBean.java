/*
 * Holds one feedback option: a numeric ID and its description text. SaleDictBean carries a list of
 * these.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

public class FeedbackBean {

	private String sFeedBackDes;
	/**
	 * Reads 0 until setiFeedBackID is called.
	 */
	private int iFeedBackID;

	public String getsFeedBackDes() {
		return sFeedBackDes;
	}

	public void setsFeedBackDes(String sFeedBackDes) {
		this.sFeedBackDes = sFeedBackDes;
	}

	public int getiFeedBackID() {
		return iFeedBackID;
	}

	public void setiFeedBackID(int iFeedBackID) {
		this.iFeedBackID = iFeedBackID;
	}
}
