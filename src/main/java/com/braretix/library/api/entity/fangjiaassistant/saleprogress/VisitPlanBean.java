/*
 * Carries the fields of a visit plan as a flat mutable bean: plan time, evaluation-list flag and
 * name, analyst code, purpose code, visit content, person in charge and contact id. Its fields are
 * a subset of VisitPlanDetailBean's, without the nested person records, the saler and analyst
 * names, or the feedback id. The accessors only read and write, with no validation.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

public class VisitPlanBean {
    /**
     * Stored as int, matching the int plan time in VisitPlanDetailBean.
     */
    private int iVisitPlanTime;
    private int iOnEvaluationList;
    private String sEvaluationListName;
    private String sVisitAnalystCode;
    private int iPurposeCode;
    private String sVisitContent;
    private int iInChargeManID;
    /**
     * Here the string contact id uses an s prefix, while VisitCustomerDetailBean names its string
     * contact id iContactID.
     */
    private String sContactID;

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

    public String getsVisitAnalystCode() {
        return sVisitAnalystCode;
    }

    public void setsVisitAnalystCode(String sVisitAnalystCode) {
        this.sVisitAnalystCode = sVisitAnalystCode;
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
}
