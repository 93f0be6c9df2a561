/*
 * Describes one work-dynamic entry for a building's sale progress: who posted it (name, title,
 * avatar URL), feedback and status texts, remarks, a sign address with slat and slon strings, a
 * map URL, the creation time and the iDataType kind. Every field has a plain getter and setter
 * with no checks.
 */
package com.braretix.library.api.entity.fangjiaassistant.workdynamic.list;

public class SaleProgressWorkDynamicItem {

    /**
     * Int fields such as this one read 0 when never set, so 0 cannot be told apart from a missing
     * value.
     */
    private int iSaleProgressID;

    private int iBuildingID;

    /**
     * Feedback is split over three independent strings, sFeedBackOther, sFeedBackDes and
     * sFeedBackCode; nothing ties the code to its description.
     */
    private String sFeedBackOther;

    private String sFeedBackDes;

    private String sStatusDes;

    private String sRemarks;

    private String sBuildingName;

    private String sAvatarImgUrl;

    private String sUserTitle;

    private String sFeedBackCode;

    private String sUserName;

    private String mapUrl;

    private String sSignAddr;

    /**
     * Creation time is held twice, as text here and as an int in iCreateTime; the setters are
     * independent, so the two can disagree.
     */
    private String sCreateTime;

    private int iCreateTime;

    // fj_pri_wd:{0位置微动态,1现场图片微动态,2电子围栏报表微动态}
    private int iDataType;

    /**
     * slat and slon (declared further down) are kept as plain strings and are neither parsed nor
     * validated here, so callers must handle empty or malformed text.
     */
    private String slat;

    public String getsFeedBackOther() {
        return sFeedBackOther;
    }

    public void setsFeedBackOther(String sFeedBackOther) {
        this.sFeedBackOther = sFeedBackOther;
    }

    public String getsFeedBackDes() {
        return sFeedBackDes;
    }

    public void setsFeedBackDes(String sFeedBackDes) {
        this.sFeedBackDes = sFeedBackDes;
    }

    public String getsStatusDes() {
        return sStatusDes;
    }

    public void setsStatusDes(String sStatusDes) {
        this.sStatusDes = sStatusDes;
    }

    public String getsSignAddr() {
        return sSignAddr;
    }

    public void setsSignAddr(String sSignAddr) {
        this.sSignAddr = sSignAddr;
    }

    public String getSlat() {
        return slat;
    }

    public void setSlat(String slat) {
        this.slat = slat;
    }

    /**
     * Returns the stored code as is; values outside the listed ones are not filtered, so callers
     * switching on it need a default case.
     */
    public int getiDataType() {
        return iDataType;
    }

    public void setiDataType(int iDataType) {
        this.iDataType = iDataType;
    }

    public String getSlon() {
        return slon;
    }

    public void setSlon(String slon) {
        this.slon = slon;
    }

    private String slon;

    public String getsCreateTime() {
        return sCreateTime;
    }

    public void setsCreateTime(String sCreateTime) {
        this.sCreateTime = sCreateTime;
    }

    public int getiCreateTime() {
        return iCreateTime;
    }

    public void setiCreateTime(int iCreateTime) {
        this.iCreateTime = iCreateTime;
    }

    public String getsFeedBackCode() {
        return sFeedBackCode;
    }

    public void setsFeedBackCode(String sFeedBackCode) {
        this.sFeedBackCode = sFeedBackCode;
    }

    public String getsRemarks() {
        return sRemarks;
    }

    public void setsRemarks(String sRemarks) {
        this.sRemarks = sRemarks;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    public String getsUserName() {
        return sUserName;
    }

    public void setsUserName(String sUserName) {
        this.sUserName = sUserName;
    }

    public String getsUserTitle() {
        return sUserTitle;
    }

    public void setsUserTitle(String sUserTitle) {
        this.sUserTitle = sUserTitle;
    }

    public String getsAvatarImgUrl() {
        return sAvatarImgUrl;
    }

    public void setsAvatarImgUrl(String sAvatarImgUrl) {
        this.sAvatarImgUrl = sAvatarImgUrl;
    }

    public String getsBuildingName() {
        return sBuildingName;
    }

    public void setsBuildingName(String sBuildingName) {
        this.sBuildingName = sBuildingName;
    }

    public int getiBuildingID() {
        return iBuildingID;
    }

    public void setiBuildingID(int iBuildingID) {
        this.iBuildingID = iBuildingID;
    }

    public int getiSaleProgressID() {
        return iSaleProgressID;
    }

    public void setiSaleProgressID(int iSaleProgressID) {
        this.iSaleProgressID = iSaleProgressID;
    }
}
