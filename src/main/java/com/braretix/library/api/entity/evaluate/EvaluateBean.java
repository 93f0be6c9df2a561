/*
 * Holds one evaluation summary: IDs, a price with its unit, a rate, page and image URLs, a name, a
 * region, and a list of Chapter entries. Apart from getChapter, every member is a plain getter or
 * setter. Number-like values such as price and rate are kept as strings.
 */
package com.braretix.library.api.entity.evaluate;

import java.util.ArrayList;

public class EvaluateBean {

    private String iEvaluateID;
    private String iBuildingID;
    private String sUnit; // 单位
    private String sPrice;
    private String sRate; // 热度
    private String sCompletePageUrl; // 完整页地址
    private String sAnylistAvatarImgUrl; // 分析师头像地址
    private String sImgUrl; // 封面图地址
    private String sName; // 楼盘名称
    private String sRegion; // 所在区域
    private ArrayList<Chapter> chapter;

    /**
     * Never returns null: if chapter is unset or was set to null, a new empty list is created and
     * stored. Callers can iterate or add without a null check, and additions stay in this bean.
     */
    public ArrayList<Chapter> getChapter() {
        if (chapter == null) {
            chapter = new ArrayList<Chapter>();
        }
        return chapter;
    }

    /**
     * Keeps the caller's list reference. Null is accepted and becomes a fresh empty list on the
     * next getChapter call.
     */
    public void setChapter(ArrayList<Chapter> chapter) {
        this.chapter = chapter;
    }

    public String getsRate() {
        return sRate;
    }

    public void setsRate(String sRate) {
        this.sRate = sRate;
    }

    public String getsPrice() {
        return sPrice;
    }

    public void setsPrice(String sPrice) {
        this.sPrice = sPrice;
    }

    public String getsImgUrl() {
        return sImgUrl;
    }

    public void setsImgUrl(String sImgUrl) {
        this.sImgUrl = sImgUrl;
    }

    public String getiEvaluateID() {
        return iEvaluateID;
    }

    public void setiEvaluateID(String iEvaluateID) {
        this.iEvaluateID = iEvaluateID;
    }

    public String getsUnit() {
        return sUnit;
    }

    public void setsUnit(String sUnit) {
        this.sUnit = sUnit;
    }

    public String getiBuildingID() {
        return iBuildingID;
    }

    public void setiBuildingID(String iBuildingID) {
        this.iBuildingID = iBuildingID;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsRegion() {
        return sRegion;
    }

    public void setsRegion(String sRegion) {
        this.sRegion = sRegion;
    }

    public String getsCompletePageUrl() {
        return sCompletePageUrl;
    }

    public void setsCompletePageUrl(String sCompletePageUrl) {
        this.sCompletePageUrl = sCompletePageUrl;
    }

    public String getsAnylistAvatarImgUrl() {
        return sAnylistAvatarImgUrl;
    }

    public void setsAnylistAvatarImgUrl(String sAnylistAvatarImgUrl) {
        this.sAnylistAvatarImgUrl = sAnylistAvatarImgUrl;
    }

}
