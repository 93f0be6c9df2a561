/*
 * Holds the full detail of one visit plan: the scalar fields of VisitPlanBean, plus the saler and
 * analyst names, a feedback id, and nested ContractManBean records for the person in charge and
 * the contacts. Each getter returns its field as stored and each setter overwrites it. Unset
 * strings and objects are null, and unset ints are 0.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

import java.util.ArrayList;

public class VisitPlanDetailBean {
    /**
     * Separate from iInChargeManID, and the two are not kept in step here.
     */
    private ContractManBean inChargeManDetail;
    private ArrayList<ContractManBean> contactManDetail;
    private String sVisitSaler;// 销售名称
    private String sVisitAnalystCode;// 分析师工号
    private String sVisitAnalystName;// 分析师名称
    /**
     * Kept as a plain int, so decoding its bits is left to the code that reads it.
     */
    private int iPurposeCode;// 二进制值
    private String sVisitContent;// 访客跟进方案
    private int iInChargeManID;
    /**
     * The same string contact id that VisitPlanBean carries.
     */
    private String sContactID;
    private int iOnEvaluationList;
    private String sEvaluationListName;
    /**
     * Held in an int. Because java.util.Date takes milliseconds, the value must be widened to long
     * and multiplied by 1000 before it is passed there.
     */
    private int iVisitPlanTime;// Unix时间戳
    /**
     * Not a field of VisitPlanBean, and it reads 0 until set.
     */
    private int iFeedbackID;


    public int getiFeedbackID() {
        return iFeedbackID;
    }

    public void setiFeedbackID(int iFeedbackID) {
        this.iFeedbackID = iFeedbackID;
    }

    public int getiVisitPlanTime() {
        return iVisitPlanTime;
    }

    public void setiVisitPlanTime(int iVisitPlanTime) {
        this.iVisitPlanTime = iVisitPlanTime;
    }

    public int getiOnEvaluationList() {
        return iOnEvaluationList;
    }

    public void setiOnEvaluationList(int iOnEvaluationList) {
        this.iOnEvaluationList = iOnEvaluationList;
    }

    public String getsEvaluationListName() {
        return sEvaluationListName;
    }

    public void setsEvaluationListName(String sEvaluationListName) {
        this.sEvaluationListName = sEvaluationListName;
    }

    public String getsVisitSaler() {
        return sVisitSaler;
    }

    public void setsVisitSaler(String sVisitSaler) {
        this.sVisitSaler = sVisitSaler;
    }

    public String getsVisitAnalystCode() {
        return sVisitAnalystCode;
    }

    public void setsVisitAnalystCode(String sVisitAnalystCode) {
        this.sVisitAnalystCode = sVisitAnalystCode;
    }

    public String getsVisitAnalystName() {
        return sVisitAnalystName;
    }

    public void setsVisitAnalystName(String sVisitAnalystName) {
        this.sVisitAnalystName = sVisitAnalystName;
    }

    public int getiPurposeCode() {
        return iPurposeCode;
    }

    public void setiPurposeCode(int iPurposeCode) {
        this.iPurposeCode = iPurposeCode;
    }

    public String getsVisitContent() {
        return sVisitContent;
    }

    public void setsVisitContent(String sVisitContent) {
        this.sVisitContent = sVisitContent;
    }

    public int getiInChargeManID() {
        return iInChargeManID;
    }

    public void setiInChargeManID(int iInChargeManID) {
        this.iInChargeManID = iInChargeManID;
    }

    public String getsContactID() {
        return sContactID;
    }

    public void setsContactID(String sContactID) {
        this.sContactID = sContactID;
    }

    public ContractManBean getInChargeManDetail() {
        return inChargeManDetail;
    }

    public void setInChargeManDetail(ContractManBean inChargeManDetail) {
        this.inChargeManDetail = inChargeManDetail;
    }

    /**
     * Returns the live list, not a copy, so edits made by the caller change this bean.
     */
    public ArrayList<ContractManBean> getContactManDetail() {
        return contactManDetail;
    }

    /**
     * Stores the given reference, so passing null clears the contacts.
     */
    public void setContactManDetail(ArrayList<ContractManBean> contactManDetail) {
        this.contactManDetail = contactManDetail;
    }
}
