/*
 * Carries one work record: chapter and work type codes, place and time of creation, who made it,
 * the building it concerns and two lists of image URLs. Every field is set and read on its own
 * through a getter and setter pair, with no validation, parsing or defaults. Ints therefore start
 * at 0 and objects at null until set.
 */
package com.braretix.library.api.entity.fangjiaassistant.infobuild;

import java.util.ArrayList;

public class InfoBuildItem {

    private String sChapterName;            // !章节名称
    /**
     * The getter returns this same list object, so a caller that edits it changes the item.
     * Nothing here keeps it the same length or order as aBigImageUrlList.
     */
    private ArrayList<String> aImageUrlList; // !附件列表（缩略图）；数组，元素值为：(String) 地址URL


    private int iChapterCode;        //!章节代码
    private int iWorkType;       //!工作类型
    /**
     * Coordinates are kept as text and nothing here parses them or checks their range, so a
     * malformed value shows up only where a caller converts it.
     */
    private String sLat;        //!纬度
    private String sLon;        //!经度
    /**
     * iCreateTime and sCreateTime are set separately and neither is derived from the other, so
     * they can disagree if only one is updated.
     */
    private int iCreateTime;      //!创建时间 ；Unix 时间戳
    private String sCreateTime;   //!创建时间
    private int iBuildingID; //!楼盘ＩＤ
    /**
     * This name and sUserName, sUserTitle, sAvatarImgUrl and sBuildingImg below share names with
     * fields of ListInfoBuildBaseBean. Nothing copies values between the two, so the item-level
     * and list-level values are filled separately.
     */
    private String sBuildingName; //!楼盘名称
    private String sJobNum; //!工号
    private String sWorkName;  //!工作描述
    private String sUserName; //!姓名
    private ArrayList<String> aBigImageUrlList; // !附件列表（大图）；数组，元素值为：(String) 地址URL
    private String sAddress;  //!地址
    private String sUserTitle; //!职称
    private String sAvatarImgUrl; //!头像地址URL
    private String sBuildingImg; //!楼盘头像地址URL
    private String sLatestSurveyTime;  //!最近调查时间

    public String getsChapterName() {
        return sChapterName;
    }

    public void setsChapterName(String sChapterName) {
        this.sChapterName = sChapterName;
    }

    public ArrayList<String> getaImageUrlList() {
        return aImageUrlList;
    }

    public void setaImageUrlList(ArrayList<String> aImageUrlList) {
        this.aImageUrlList = aImageUrlList;
    }

    public int getiChapterCode() {
        return iChapterCode;
    }

    public void setiChapterCode(int iChapterCode) {
        this.iChapterCode = iChapterCode;
    }

    public int getiWorkType() {
        return iWorkType;
    }

    public void setiWorkType(int iWorkType) {
        this.iWorkType = iWorkType;
    }

    public String getsLat() {
        return sLat;
    }

    public void setsLat(String sLat) {
        this.sLat = sLat;
    }

    public String getsLon() {
        return sLon;
    }

    public void setsLon(String sLon) {
        this.sLon = sLon;
    }

    public String getsCreateTime() {
        return sCreateTime;
    }

    public void setsCreateTime(String sCreateTime) {
        this.sCreateTime = sCreateTime;
    }

    /**
     * Returns 0 when the time was never set, since the field is a primitive int.
     */
    public int getiCreateTime() {
        return iCreateTime;
    }

    public void setiCreateTime(int iCreateTime) {
        this.iCreateTime = iCreateTime;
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

    public String getsJobNum() {
        return sJobNum;
    }

    public void setsJobNum(String sJobNum) {
        this.sJobNum = sJobNum;
    }

    public String getsWorkName() {
        return sWorkName;
    }

    public void setsWorkName(String sWorkName) {
        this.sWorkName = sWorkName;
    }

    public String getsUserName() {
        return sUserName;
    }

    public void setsUserName(String sUserName) {
        this.sUserName = sUserName;
    }

    public ArrayList<String> getaBigImageUrlList() {
        return aBigImageUrlList;
    }

    public void setaBigImageUrlList(ArrayList<String> aBigImageUrlList) {
        this.aBigImageUrlList = aBigImageUrlList;
    }

    public String getsAddress() {
        return sAddress;
    }

    public void setsAddress(String sAddress) {
        this.sAddress = sAddress;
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

    public String getsBuildingImg() {
        return sBuildingImg;
    }

    public void setsBuildingImg(String sBuildingImg) {
        this.sBuildingImg = sBuildingImg;
    }

    public String getsLatestSurveyTime() {
        return sLatestSurveyTime;
    }

    public void setsLatestSurveyTime(String sLatestSurveyTime) {
        this.sLatestSurveyTime = sLatestSurveyTime;
    }
}
