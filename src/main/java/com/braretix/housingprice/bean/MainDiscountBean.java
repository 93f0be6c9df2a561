/*
 * Holds one discounted development shown in a list: picture, price and region text, sale end time,
 * sale count, tip, unit ID, analyst opinion and evaluation flag. It is not Serializable and has
 * only plain accessors that store values unchanged.
 */
package com.braretix.housingprice.bean;

public class MainDiscountBean {

	private String PictureUrl;
	private String Price;
	private String RegionName;
	/**
	 * Held as text, so no date parsing happens here.
	 */
	private String SaleEndTime;
	/**
	 * SaleCount and EvaluationFlag are the two int fields and read 0 until set; the rest are
	 * Strings and read null.
	 */
	private int SaleCount;
	private String Tip;
	private String UnitId;
	private String AnalystOpinion;
	private int EvaluationFlag;//分析师可评估标志
	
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
	public String getSaleEndTime() {
		return SaleEndTime;
	}
	public void setSaleEndTime(String saleEndTime) {
		SaleEndTime = saleEndTime;
	}
	public String getRegionName() {
		return RegionName;
	}
	public void setRegionName(String regionName) {
		RegionName = regionName;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public String getAnalystOpinion() {
		return AnalystOpinion;
	}
	public void setAnalystOpinion(String analystOpinion) {
		AnalystOpinion = analystOpinion;
	}
	public String getPictureUrl() {
		return PictureUrl;
	}
	public void setPictureUrl(String pictureUrl) {
		PictureUrl = pictureUrl;
	}
	public int getSaleCount() {
		return SaleCount;
	}
	public void setSaleCount(int saleCount) {
		SaleCount = saleCount;
	}
	public int getEvaluationFlag() {
		return EvaluationFlag;
	}
	public void setEvaluationFlag(int evaluationFlag) {
		EvaluationFlag = evaluationFlag;
	}
	
}
