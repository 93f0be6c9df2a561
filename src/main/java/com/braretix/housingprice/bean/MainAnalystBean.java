/*
 * Pairs an analyst's profile (ID, name, level, photo URL, introduction) with one development the
 * analyst covers: ZongPingXQ, opinions, unit name and ID, price text, an evaluation flag and a
 * manual-level label. It is Serializable and holds no logic; accessors store and return values
 * unchanged, and the Price and ManualLevel accessors sit out of field order but behave the same.
 */
package com.braretix.housingprice.bean;

import java.io.Serializable;

/**
 * Title: MainAnalystBean.java
 * Description:主要分析师实体类
 */
public class MainAnalystBean implements Serializable{

    /**
     * Serialization version stamp; changing it breaks reading older serialized instances.
     */
    private static final long serialVersionUID = -5611906014935490555L;
    private String AnalystsID;        //专家ID：
    private String AnalystsName;  //专家姓名：
    private String AnalystLevel;  //专家等级：
    private String imgurl;              //专家照片：
    private String BriefIntroduction;   //专家简介：
    private String ZongPingXQ;      
    private String AnalystsOpinions;
    private String UnitName;
    private String UnitId;
    /**
     * Price is kept as unparsed text, so no numeric format is enforced.
     */
    private String Price;
    /**
     * The only primitive field, so an unset bean reports 0 here while all String fields report
     * null.
     */
    private int EvaluationFlag;//分析师可评估标志
    /**
     * A String here, whereas IndexBean keeps its level as the int ManualLevelCode; values moving
     * between them need conversion.
     */
    private String ManualLevel;//楼盘价格标签
    
    public String getPrice() {
		return Price;
	}
	public String getManualLevel() {
		return ManualLevel;
	}
	public void setManualLevel(String manualLevel) {
		ManualLevel = manualLevel;
	}
	public void setPrice(String price) {
		Price = price;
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
    public String getImgurl() {
        return imgurl;
    }
    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
    public String getBriefIntroduction() {
        return BriefIntroduction;
    }
    public void setBriefIntroduction(String briefIntroduction) {
        BriefIntroduction = briefIntroduction;
    }
    public String getZongPingXQ() {
        return ZongPingXQ;
    }
    public void setZongPingXQ(String zongPingXQ) {
        ZongPingXQ = zongPingXQ;
    }
    public String getAnalystsOpinions() {
        return AnalystsOpinions;
    }
    public void setAnalystsOpinions(String analystsOpinions) {
        AnalystsOpinions = analystsOpinions;
    }
    public String getUnitName() {
        return UnitName;
    }
    public void setUnitName(String unitName) {
        UnitName = unitName;
    }
    public String getUnitId() {
        return UnitId;
    }
    public void setUnitId(String unitId) {
        UnitId = unitId;
    }
	public int getEvaluationFlag() {
		return EvaluationFlag;
	}
	public void setEvaluationFlag(int evaluationFlag) {
		EvaluationFlag = evaluationFlag;
	}
    
}
