/*
 * Describes one notification about a building: its ID and name, update time, message text, and an
 * impoundment status with expected and real times. Each field has a getter and setter that store
 * the value unchanged.
 */
package com.braretix.library.api.entity.fangjiaassistant.msgnotification;

public class MsgNotificationItem {

    private int iBuildingID;                    // !楼盘ＩＤ
    private String sBuildingName;               // !楼盘名称
    /**
     * The update time exists both as an int and as a string. Each has its own setter and nothing
     * here keeps them in step.
     */
    private int iUpdateTime;                    // !更新时间
    private String sUpdateTime;                // !更新时间
    private String sMsgDes;                    // !消息描述
    /**
     * A bare int code: no values are defined or checked in this class, and an unset status reads
     * as 0.
     */
    private int iImpoundmentStatus;               // !积压状态
    /**
     * Expected and real times are free text, so any comparison of them needs parsing by the
     * caller.
     */
    private String sExpectedImpoundmentTime;    // !预期积压时间
    private String sRealImpoundmentTime; // !实际积压时间


    public int getiUpdateTime() {
        return iUpdateTime;
    }

    public void setiUpdateTime(int iUpdateTime) {
        this.iUpdateTime = iUpdateTime;
    }

    public int getiImpoundmentStatus() {
        return iImpoundmentStatus;
    }

    public void setiImpoundmentStatus(int iImpoundmentStatus) {
        this.iImpoundmentStatus = iImpoundmentStatus;
    }

    public String getsExpectedImpoundmentTime() {
        return sExpectedImpoundmentTime;
    }

    public void setsExpectedImpoundmentTime(String sExpectedImpoundmentTime) {
        this.sExpectedImpoundmentTime = sExpectedImpoundmentTime;
    }

    public String getsRealImpoundmentTime() {
        return sRealImpoundmentTime;
    }

    public void setsRealImpoundmentTime(String sRealImpoundmentTime) {
        this.sRealImpoundmentTime = sRealImpoundmentTime;
    }

    public int getiBuildingID() {
        return iBuildingID;
    }

    public void setiBuildingID(int iBuildingID) {
        this.iBuildingID = iBuildingID;
    }

    public String getsBuildingName() {
        return sBuildingName;
    }

    public void setsBuildingName(String sBuildingName) {
        this.sBuildingName = sBuildingName;
    }

    public String getsUpdateTime() {
        return sUpdateTime;
    }

    public void setsUpdateTime(String sUpdateTime) {
        this.sUpdateTime = sUpdateTime;
    }

    public String getsMsgDes() {
        return sMsgDes;
    }

    public void setsMsgDes(String sMsgDes) {
        this.sMsgDes = sMsgDes;
    }
}
