/*
 * Describes one row of an analyst list: seven scalar fields plus an array of MainUnitBean entries,
 * all exposed through plain accessors that neither copy nor validate. The class is not
 * Serializable.
 */
package com.braretix.housingprice.bean;

/**
 * Title: AnalystListBean.java
 * Description:分析师列表实体类
 */
public class AnalystListBean {
    private String AnalystsID;  //分析师ID：
    private String AnalystsName;//分析师名称：
    private String AnalystLevel;//分析师等级名称：
    private String AnalystImageUrl;//分析师图像Url：
    private String Phone;   //分析师电话
    private String BriefIntroduction;   //分析师简介
    /**
     * Defaults to 0 until set.
     */
    private int GoodCount;  //喜欢数
    /**
     * Null until setMainUnitBeans is called, so readers should check before iterating.
     */
    private MainUnitBean[] mainUnitBeans;//分析师下主要关注板块等Json

    public int getGoodCount() {
        return GoodCount;
    }
    public void setGoodCount(int goodCount) {
        GoodCount = goodCount;
    }
    public String getAnalystsID() {
        return AnalystsID;
    }
    public void setAnalystsID(String analystsID) {
        AnalystsID = analystsID;
    }        
    public String getAnalystsName() {
        return AnalystsName;
    }
    public void setAnalystsName(String analystsName) {
        AnalystsName = analystsName;
    }
    public String getAnalystLevel() {
        return AnalystLevel;
    }
    public void setAnalystLevel(String analystLevel) {
        AnalystLevel = analystLevel;
    }
    public String getAnalystImageUrl() {
        return AnalystImageUrl;
    }
    public void setAnalystImageUrl(String analystImageUrl) {
        AnalystImageUrl = analystImageUrl;
    }
    public String getPhone() {
        return Phone;
    }
    public void setPhone(String phone) {
        Phone = phone;
    }
    public String getBriefIntroduction() {
        return BriefIntroduction;
    }
    public void setBriefIntroduction(String briefIntroduction) {
        BriefIntroduction = briefIntroduction;
    }
    /**
     * Returns the stored array itself, not a copy, so writing into its elements changes this
     * bean's state too.
     */
    public MainUnitBean[] getMainUnitBeans() {
        return mainUnitBeans;
    }
    /**
     * Keeps the caller's array reference; later changes the caller makes to that array show up
     * here.
     */
    public void setMainUnitBeans(MainUnitBean[] mainUnitBeans) {
        this.mainUnitBeans = mainUnitBeans;
    }
    
}
