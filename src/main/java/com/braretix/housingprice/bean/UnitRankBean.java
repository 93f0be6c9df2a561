/*
 * Plain JavaBean for one ranked unit entry, with a getter and setter for each private field that
 * read or assign it directly and do no checks. Price is stored as a string, and Category and
 * EvaluationFlag are ints that read 0 until set. Unlike SecondDetailBean it does not implement
 * Serializable, so it cannot be written with Java object serialization.
 */
package com.braretix.housingprice.bean;

public class UnitRankBean {

	private String UnitID;
	private String UnitName;
	private String RegionName;
	private String Price;
	private String PicUrl;
	private String ManualLevel;
	private String AnalystsOpinion;
	private int Category;
	private int EvaluationFlag;
	public String getUnitID() {
		return UnitID;
	}
	public void setUnitID(String unitID) {
		UnitID = unitID;
	}
	public String getUnitName() {
		return UnitName;
	}
	public void setUnitName(String unitName) {
		UnitName = unitName;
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
	public String getPicUrl() {
		return PicUrl;
	}
	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}
	public String getManualLevel() {
		return ManualLevel;
	}
	public void setManualLevel(String manualLevel) {
		ManualLevel = manualLevel;
	}
	public String getAnalystsOpinion() {
		return AnalystsOpinion;
	}
	public void setAnalystsOpinion(String analystsOpinion) {
		AnalystsOpinion = analystsOpinion;
	}
	public int getCategory() {
		return Category;
	}
	public void setCategory(int category) {
		Category = category;
	}
	public int getEvaluationFlag() {
		return EvaluationFlag;
	}
	public void setEvaluationFlag(int evaluationFlag) {
		EvaluationFlag = evaluationFlag;
	}


	
}
