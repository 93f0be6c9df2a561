/*
 * Serializable record for one list entry, holding text prices, a numeric score, a distance and
 * evaluation fields that callers fill and read only through its getters and setters. Because it is
 * Serializable, an instance can travel as serialized bytes, and the fixed serialVersionUID decides
 * whether those bytes still load after the class changes. toString prints only part of the fields.
 */
package com.braretix.housingprice.bean;

import java.io.Serializable;

/** 
 * 类 名 称：NewHouseLBean 
 * 类 描 述：新房列表  里面的明细属性基本跟出售的、租赁的作用是一样的
 */

public class NewHouseLBean implements Serializable{

	/**
	 * Keeping this number unchanged lets data serialized by an earlier build still deserialize
	 * after compatible field changes; changing it makes such data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -1142717730451813418L;
	private String UnitId;
	private String Tip;
	private int Distance;   // 楼盘和当前搜索点的距离
	private String PictureUrl;
	private String AnalystOpinion; //点评师评论
	/**
	 * Price and CricPrice are kept as text, so whatever format the source sends passes through
	 * unchanged and callers parse before comparing values.
	 */
	private String Price;
	private int bachtypeSort;
	private double TotalScore;
	private String Region;
	private int ManualLevelCode;
	private int EvaluationFlag;// :标记有无试评 0：无，1：有
	private String CricPrice;
	private String EvaluationTitle;
	private String RTypeTitle;
	/**
	 * Numeric id kept separately from the String UnitId; no code here links one to the other.
	 */
	private int id;
	private String cityName;
	
	public String getRTypeTitle() {
		return RTypeTitle;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setRTypeTitle(String rTypeTitle) {
		RTypeTitle = rTypeTitle;
	}
	public String getCricPrice() {
		return CricPrice;
	}
	public void setCricPrice(String cricPrice) {
		CricPrice = cricPrice;
	}
	public String getEvaluationTitle() {
		return EvaluationTitle;
	}
	public void setEvaluationTitle(String evaluationTitle) {
		EvaluationTitle = evaluationTitle;
	}
	public int getEvaluationFlag() {
		return EvaluationFlag;
	}
	public void setEvaluationFlag(int evaluationFlag) {
		EvaluationFlag = evaluationFlag;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getUnitId() {
		return UnitId;
	}
	public void setUnitId(String unitId) {
		UnitId = unitId;
	}
	public String getTip() {
		return Tip;
	}
	public void setTip(String tip) {
		Tip = tip;
	}
	public int getDistance() {
		return Distance;
	}
	public void setDistance(int distance) {
		Distance = distance;
	}
	public String getPictureUrl() {
		return PictureUrl;
	}
	public void setPictureUrl(String pictureUrl) {
		PictureUrl = pictureUrl;
	}
	public String getAnalystOpinion() {
		return AnalystOpinion;
	}
	public void setAnalystOpinion(String analystOpinion) {
		AnalystOpinion = analystOpinion;
	}
	public int getBachtypeSort() {
		return bachtypeSort;
	}
	public void setBachtypeSort(int bachtypeSort) {
		this.bachtypeSort = bachtypeSort;
	}
	public double getTotalScore() {
		return TotalScore;
	}
	public void setTotalScore(double totalScore) {
		TotalScore = totalScore;
	}
	public String getRegion() {
		return Region;
	}
	public void setRegion(String region) {
		Region = region;
	}
	public int getManualLevelCode() {
		return ManualLevelCode;
	}
	public void setManualLevelCode(int manualLevelCode) {
		ManualLevelCode = manualLevelCode;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	

	@Override
	public String toString() {
		// Includes UnitId through ManualLevelCode only, so EvaluationFlag, CricPrice,
		// EvaluationTitle, RTypeTitle, id and cityName never appear, and two beans that differ
		// only there print the same text.
		return "NewHouseLBean [UnitId=" + UnitId + ", Tip=" + Tip
				+ ", Distance=" + Distance + ", PictureUrl=" + PictureUrl
				+ ", AnalystOpinion=" + AnalystOpinion + ", Price=" + Price
				+ ", bachtypeSort=" + bachtypeSort + ", TotalScore="
				+ TotalScore + ", Region=" + Region + ", ManualLevelCode="
				+ ManualLevelCode + "]";
	}
}
