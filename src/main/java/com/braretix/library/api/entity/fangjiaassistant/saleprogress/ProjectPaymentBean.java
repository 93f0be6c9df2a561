/*
 * Holds a payment code and a process ID for a project.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

public class ProjectPaymentBean {
	private int iProjectPaymentCode;

	public int getiProjectPaymentCode() {
		return iProjectPaymentCode;
	}

	public void setiProjectPaymentCode(int iProjectPaymentCode) {
		this.iProjectPaymentCode = iProjectPaymentCode;
	}

	private int iProcessID;

	public int getiProcessID() {
		return iProcessID;
	}

	public void setiProcessID(int iProcessID) {
		this.iProcessID = iProcessID;
	}

	/**
	 * Resets only the payment code to -1 and leaves iProcessID unchanged. Without this call, a new
	 * bean's code reads 0.
	 */
	public void initCode(){
		iProjectPaymentCode = -1;
	}
}
