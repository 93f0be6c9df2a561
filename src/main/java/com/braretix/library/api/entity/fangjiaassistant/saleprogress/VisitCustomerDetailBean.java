/*
 * Holds the detail of one customer visit as a mutable bean. It keeps text fields for the report,
 * visit content, sign-in address and coordinates, integer codes for satisfaction, purpose, draft
 * state, plan and person in charge, and nested ContractManBean records. Every accessor only reads
 * or writes its field, so no value is checked or converted here. Anything unset stays null, or 0
 * for the int fields.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

import java.util.ArrayList;

public class VisitCustomerDetailBean {
    /**
     * Typed as String despite the i prefix, and getiContactID and setiContactID pass it as a
     * String too.
     */
    private String iContactID;
    private String sReportContent;
    private String sSignAddr;
    private int iSatisfyCode;
    private String sVisitContent;
    /**
     * Latitude and longitude are kept as strings, so any numeric parsing happens wherever they are
     * read.
     */
    private String sLat;
    private String sLon;
    private int iPurposeCode;
    private String sFeedBackCode;
    private String sFeedBackOther;
    private int iInChargeManID;
    private int iDraft;
    /**
     * Held apart from iInChargeManID, and nothing in this bean keeps the id and this object in
     * step.
     */
    private ContractManBean inChargeManDetail;
    private ArrayList<ContractManBean> contactManDetail;
    private int iCarryPlan;
    private int iPlanID;
    private String sOtherPurpose;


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

    public int getiPurposeCode() {
        return iPurposeCode;
    }

    public void setiPurposeCode(int iPurposeCode) {
        this.iPurposeCode = iPurposeCode;
    }

    public String getsFeedBackCode() {
        return sFeedBackCode;
    }

    public void setsFeedBackCode(String sFeedBackCode) {
        this.sFeedBackCode = sFeedBackCode;
    }

    public int getiInChargeManID() {
        return iInChargeManID;
    }

    public void setiInChargeManID(int iInChargeManID) {
        this.iInChargeManID = iInChargeManID;
    }

    /**
     * Plain int, so an unset draft flag reads as 0.
     */
    public int getiDraft() {
        return iDraft;
    }

    public void setiDraft(int iDraft) {
        this.iDraft = iDraft;
    }

    public ContractManBean getInChargeManDetail() {
        return inChargeManDetail;
    }

    public void setInChargeManDetail(ContractManBean inChargeManDetail) {
        this.inChargeManDetail = inChargeManDetail;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean. It is
     * null until set.
     */
    public ArrayList<ContractManBean> getContactManDetail() {
        return contactManDetail;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setContactManDetail(ArrayList<ContractManBean> contactManDetail) {
        this.contactManDetail = contactManDetail;
    }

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

    public String getsOtherPurpose() {
        return sOtherPurpose;
    }

    public void setsOtherPurpose(String sOtherPurpose) {
        this.sOtherPurpose = sOtherPurpose;
    }
}
