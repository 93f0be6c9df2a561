/*
 * Describes one row of a project-payment list: a data ID, a description and an update-time string,
 * each behind a plain getter/setter pair. ProjectpaymentListEntity carries these rows inside a
 * ListBaseBean.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

public class ProjectPaymentListItem {
	private int iProjectPaymentDataID;

	public int getiProjectPaymentDataID() {
		return iProjectPaymentDataID;
	}

	public void setiProjectPaymentDataID(int iProjectPaymentDataID) {
		this.iProjectPaymentDataID = iProjectPaymentDataID;
	}

	public String getsProjectPaymentDes() {
		return sProjectPaymentDes;
	}

	public void setsProjectPaymentDes(String sProjectPaymentDes) {
		this.sProjectPaymentDes = sProjectPaymentDes;
	}

	private String sProjectPaymentDes;

	/**
	 * Held as a String; this class does no date parsing or formatting.
	 */
	private String sUpdateTimeDes;

	public String getsUpdateTimeDes() {
		return sUpdateTimeDes;
	}

	public void setsUpdateTimeDes(String sUpdateTimeDes) {
		this.sUpdateTimeDes = sUpdateTimeDes;
	}

}
