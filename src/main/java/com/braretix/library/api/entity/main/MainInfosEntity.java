/*
 * Groups the main-page payload: price and count strings, a city image, building names, an analyst,
 * and lists of EvaluateBean and HotCommentEntity items. It serves as the data of
 * NetMainInfosEntity. Only the building-name and hot-comment getters create an empty list when
 * their field is null; every other getter returns its field as stored.
 */
package com.braretix.library.api.entity.main;

import com.braretix.library.api.entity.evaluate.EvaluateBean;

import java.util.ArrayList;

public class MainInfosEntity {

    private String ideaPhoneNumber;

    // 均价
    private String sAvePrice;

    // 楼盘数量
    private String sBuildNum;

    /**
     * bNewsCity is held as an int, not a boolean, so callers must compare its value rather than
     * test it as true or false.
     */
    private int bNewsCity;

    // 楼盘名称列表
    private ArrayList<String> sBuildName;

    // 城市图片地址
    private String sCityImgUrl;

    private ArrayList<EvaluateBean> newCommentList;

    // 房产分析师
    private AnalystEntity analyst;

    // 热门点评
    private ArrayList<HotCommentEntity> hotCommentList;

    public String getIdeaPhoneNumber() {
        return ideaPhoneNumber;
    }

    public void setIdeaPhoneNumber(String ideaPhoneNumber) {
        this.ideaPhoneNumber = ideaPhoneNumber;
    }

    public String getsAvePrice() {
        return sAvePrice;
    }

    public void setsAvePrice(String sAvePrice) {
        this.sAvePrice = sAvePrice;
    }

    public String getsBuildNum() {
        return sBuildNum;
    }

    public void setsBuildNum(String sBuildNum) {
        this.sBuildNum = sBuildNum;
    }

    public String getsCityImgUrl() {
        return sCityImgUrl;
    }

    public void setsCityImgUrl(String sCityImgUrl) {
        this.sCityImgUrl = sCityImgUrl;
    }

    /**
     * On the first call with a null field, creates and stores an empty list, so the result is
     * never null and items added to it stay in this object.
     */
    public ArrayList<String> getsBuildName() {
        if (sBuildName == null) {
            sBuildName = new ArrayList<String>();
        }
        return sBuildName;
    }

    public void setsBuildName(ArrayList<String> sBuildName) {
        this.sBuildName = sBuildName;
    }

    public AnalystEntity getAnalyst() {
        return analyst;
    }

    public void setAnalyst(AnalystEntity analyst) {
        this.analyst = analyst;
    }

    // 热门点评
    public ArrayList<HotCommentEntity> getHotCommentList() {
        if (hotCommentList == null) {
            hotCommentList = new ArrayList<HotCommentEntity>();
        }
        return hotCommentList;
    }

    public void setHotCommentList(ArrayList<HotCommentEntity> hotCommentList) {
        this.hotCommentList = hotCommentList;
    }

    public int getbNewsCity() {
        return bNewsCity;
    }

    public void setbNewsCity(int bNewsCity) {
        this.bNewsCity = bNewsCity;
    }

    /**
     * Unlike the two lazy getters, this returns null when no list was set.
     */
    public ArrayList<EvaluateBean> getNewCommentList() {
        return newCommentList;
    }

    public void setNewCommentList(ArrayList<EvaluateBean> newCommentList) {
        this.newCommentList = newCommentList;
    }
}
