/*
 * Describes one row of a visit-plan list: an id, a feedback flag, a title and two times. Both
 * times are strings here, unlike the int plan time in VisitPlanDetailBean, so they are shown or
 * parsed as given.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

public class VisitPlanItem {
    private int iItemID;// 拜访计划ID
    private int iVisitFeedBack;// 1:拜访后进行反馈 0:拜访后不需反馈
    private String sItemTitle;
    private String sVisitPlanTime;// 计划拜访时间
    private String sPlanCreateTime;// 设置计划时间

    public int getiItemID() {
        return iItemID;
    }

    public void setiItemID(int iItemID) {
        this.iItemID = iItemID;
    }

    /**
     * Plain int, so values other than 1 or 0 are stored unchanged.
     */
    public int getiVisitFeedBack() {
        return iVisitFeedBack;
    }

    public void setiVisitFeedBack(int iVisitFeedBack) {
        this.iVisitFeedBack = iVisitFeedBack;
    }

    public String getsItemTitle() {
        return sItemTitle;
    }

    public void setsItemTitle(String sItemTitle) {
        this.sItemTitle = sItemTitle;
    }

    public String getsVisitPlanTime() {
        return sVisitPlanTime;
    }

    public void setsVisitPlanTime(String sVisitPlanTime) {
        this.sVisitPlanTime = sVisitPlanTime;
    }

    public String getsPlanCreateTime() {
        return sPlanCreateTime;
    }

    public void setsPlanCreateTime(String sPlanCreateTime) {
        this.sPlanCreateTime = sPlanCreateTime;
    }
}
