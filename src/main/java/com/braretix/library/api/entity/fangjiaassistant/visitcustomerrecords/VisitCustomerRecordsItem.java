/*
 * Describes one visit record in a list: item ID, title, feedback text, creation time as a string,
 * a draft flag and an optional VisitCustomerDetailBean from the sale-progress package. Fields are
 * declared after their accessors and stored without checks.
 */
package com.braretix.library.api.entity.fangjiaassistant.visitcustomerrecords;

import com.braretix.library.api.entity.fangjiaassistant.saleprogress.VisitCustomerDetailBean;

public class VisitCustomerRecordsItem {
    public int getiItemID() {
        return iItemID;
    }

    public void setiItemID(int iItemID) {
        this.iItemID = iItemID;
    }

    public String getsItemTitle() {
        return sItemTitle;
    }

    public void setsItemTitle(String sItemTitle) {
        this.sItemTitle = sItemTitle;
    }

    public String getsFeedBack() {
        return sFeedBack;
    }

    public void setsFeedBack(String sFeedBack) {
        this.sFeedBack = sFeedBack;
    }

    public String getsCreateTime() {
        return sCreateTime;
    }

    public void setsCreateTime(String sCreateTime) {
        this.sCreateTime = sCreateTime;
    }

    public int getiDraft() {
        return iDraft;
    }

    public void setiDraft(int iDraft) {
        this.iDraft = iDraft;
    }

    public VisitCustomerDetailBean getVisitDetail() {
        return visitDetail;
    }

    public void setVisitDetail(VisitCustomerDetailBean visitDetail) {
        this.visitDetail = visitDetail;
    }

    private int iItemID;
    private String sItemTitle;
    private String sFeedBack;
    private String sCreateTime;
    private int iDraft;//草稿标识 0表示非草稿 1表示草稿
    /**
     * Not part of the list example in VisitCustomerListEntity, so it stays null unless
     * setVisitDetail is called or a parser fills it.
     */
    private VisitCustomerDetailBean visitDetail;
}
