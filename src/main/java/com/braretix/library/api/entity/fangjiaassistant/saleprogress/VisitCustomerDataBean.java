/*
 * Holds the form data for a customer visit: iContactID, iInChargeManID, item and plan IDs,
 * purpose, satisfaction and feedback codes, visit and report text, sign-in address, sLat/sLon, and
 * the iDraft and iCarryPlan ints. Every member is a plain getter/setter pair without validation.
 * Field declarations are scattered between the accessors rather than grouped at the top, which
 * Java permits.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

public class VisitCustomerDataBean {
	/**
	 * Typed String, so setiContactID takes text and getiContactID returns it; null until set.
	 */
	private String iContactID;
	private int iInChargeManID;

	public int getiInChargeManID() {
		return iInChargeManID;
	}

	public void setiInChargeManID(int iInChargeManID) {
		this.iInChargeManID = iInChargeManID;
	}

	public int getiItemID() {
		return iItemID;
	}

	public void setiItemID(int iItemID) {
		this.iItemID = iItemID;
	}

	/**
	 * Both are plain ints that default to 0; this class defines no meaning for their values.
	 */
	private int iDraft;
	private int iItemID;

	public int getiCarryPlan() {
		return iCarryPlan;
	}

	public void setiCarryPlan(int iCarryPlan) {
		this.iCarryPlan = iCarryPlan;
	}

	public int getiPlanID() {
		return iPlanID;
	}

	public void setiPlanID(int iPlanID) {
		this.iPlanID = iPlanID;
	}

	public int getiPurposeCode() {
		return iPurposeCode;
	}

	public void setiPurposeCode(int iPurposeCode) {
		this.iPurposeCode = iPurposeCode;
	}

	private String sLat;
	private String sLon;

	private String sFeedBackCode;

	public String getsFeedBackCode() {
		return sFeedBackCode;
	}

	public void setsFeedBackCode(String sFeedBackCode) {
		this.sFeedBackCode = sFeedBackCode;
	}

	public String getsReportContent() {
		return sReportContent;
	}

	public void setsReportContent(String sReportContent) {
		this.sReportContent = sReportContent;
	}

	public String getsSignAddr() {
		return sSignAddr;
	}

	public void setsSignAddr(String sSignAddr) {
		this.sSignAddr = sSignAddr;
	}

	public String getsVisitContent() {
		return sVisitContent;
	}

	public void setsVisitContent(String sVisitContent) {
		this.sVisitContent = sVisitContent;
	}

	/**
	 * Extra feedback text that sits beside sFeedBackCode. The code is also held as a String, not
	 * an int.
	 */
	private String sFeedBackOther;

	/**
	 * Both default to 0, and nothing here links iCarryPlan to iPlanID.
	 */
	private int iCarryPlan;
	private int iPlanID;

	/**
	 * 拜访内容
	 */
	private String sVisitContent;

	/**
	 * 客户签到地址
	 */
	private String sSignAddr;

	/**
	 * 拜访目的
	 */
	private int iPurposeCode;

	/**
	 * Defaults to 0 and changes only through setiSatisfyCode.
	 */
	private int iSatisfyCode;

	/**
	 * 客户反馈内容
	 */
	private String sReportContent;

	/**
	 * Free text kept next to iPurposeCode. Nothing here requires one to be set when the other is.
	 */
	private String sOtherPurpose;

	public String getsOtherPurpose() {
		return sOtherPurpose;
	}

	public void setsOtherPurpose(String sOtherPurpose) {
		this.sOtherPurpose = sOtherPurpose;
	}

	public int getiDraft() {
		return iDraft;
	}

	public void setiDraft(int iDraft) {
		this.iDraft = iDraft;
	}

	public String getsFeedBackOther() {
		return sFeedBackOther;
	}

	public void setsFeedBackOther(String sFeedBackOther) {
		this.sFeedBackOther = sFeedBackOther;
	}

	public String getsLon() {
		return sLon;
	}

	public void setsLon(String sLon) {
		this.sLon = sLon;
	}

	public int getiSatisfyCode() {
		return iSatisfyCode;
	}

	public void setiSatisfyCode(int iSatisfyCode) {
		this.iSatisfyCode = iSatisfyCode;
	}

	public String getiContactID() {
		return iContactID;
	}

	public void setiContactID(String iContactID) {
		this.iContactID = iContactID;
	}

	public String getsLat() {
		return sLat;
	}

	public void setsLat(String sLat) {
		this.sLat = sLat;
	}

}
