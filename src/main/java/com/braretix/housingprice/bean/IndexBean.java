/*
 * Holds the data for one home-grid item: picture, price text, score, distance, region, tip,
 * coordinates, unit ID, a manual-level code and analyst fields. It is Serializable and has no
 * logic beyond accessors and a toString for logging.
 */
package com.braretix.housingprice.bean;

import java.io.Serializable;

/**
 * 主页GridView显示的实体类
 * @ClassName:IndexBean
 */
public class IndexBean implements Serializable {

	/**
	 * Serialization version stamp; changing it stops older serialized instances from loading.
	 */
	private static final long serialVersionUID = 5520566924438211207L;
	
	private String PictureUrl;
	private String Price;
	/**
	 * TotalScore and Distance are floats, so they carry less precision than the double coordinates
	 * X and Y.
	 */
	private float TotalScore;
	private float Distance;
	private String Region;
	private String Tip;
	private double X;
	private double Y;
	private String UnitId;//楼盘ID
	/**
	 * Defaults to 0 when never set, which matches neither code listed in the comment.
	 */
	private int ManualLevelCode;//1/单据已归档，可直接查看报告；2/报告由人工制作。
	private String AnalystOpinion;//分析师估价
	/**
	 * Starts at 0 until set.
	 */
	private int EvaluationFlag;//分析师点评可评估标志
	
	public int getEvaluationFlag() {
		return EvaluationFlag;
	}
	public void setEvaluationFlag(int evaluationFlag) {
		EvaluationFlag = evaluationFlag;
	}
	public String getPictureUrl() {
		return PictureUrl;
	}
	public void setPictureUrl(String pictureUrl) {
		PictureUrl = pictureUrl;
	}
	public double getX() {
		return X;
	}
	public void setX(double x) {
		X = x;
	}
	public double getY() {
		return Y;
	}
	public void setY(double y) {
		Y = y;
	}
	public String getUnitId() {
		return UnitId;
	}
	public void setUnitId(String unitId) {
		UnitId = unitId;
	}	
	public int getManualLevelCode() {
		return ManualLevelCode;
	}
	public void setManualLevelCode(int manualLevelCode) {
		ManualLevelCode = manualLevelCode;
	}
	public String getAnalystOpinion() {
		return AnalystOpinion;
	}
	public void setAnalystOpinion(String analystOpinion) {
		AnalystOpinion = analystOpinion;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public float getTotalScore() {
		return TotalScore;
	}
	public void setTotalScore(float totalScore) {
		TotalScore = totalScore;
	}
	
	public float getDistance() {
		return Distance;
	}
	public void setDistance(float distance) {
		Distance = distance;
	}
	public String getRegion() {
		return Region;
	}
	public void setRegion(String region) {
		Region = region;
	}
	public String getTip() {
		return Tip;
	}
	public void setTip(String tip) {
		Tip = tip;
	}
	@Override
	public String toString() {
		// Prints every instance field except EvaluationFlag; nulls appear as null and floats in
		// Java's default form, e.g. TotalScore=4.5.
		return "IndexBean [PictureUrl=" + PictureUrl + ", Price=" + Price
				+ ", TotalScore=" + TotalScore + ", Distance=" + Distance
				+ ", Region=" + Region + ", Tip=" + Tip + ", X=" + X + ", Y="
				+ Y + ", UnitId=" + UnitId + ", ManualLevelCode=" + ManualLevelCode +
				", AnalystOpinion=" + AnalystOpinion + "]";
	}
	
	
}
