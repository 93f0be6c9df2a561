/*
 * Plain data holder for one collected item: each field is set and read through an accessor pair
 * with no checks or conversions, except the chapter list, which is created on first read so
 * callers never get null.
 */
package com.braretix.library.api.entity.usercenter;

import com.braretix.library.api.entity.evaluate.Chapter;

import java.util.ArrayList;

/**
 * 单个收藏项
 */
public class CollectBean {
	private String sPrice;
	private String sListName;
	private String analystsName;
	/**
	 * Unset int fields such as this one read as 0, not null.
	 */
	private int iFlagID;
	private String sCompletePageUrl;
	private String sAdvantages;
	private String sRate;
	private int iCssNum;
	private String sImgUrl;
	private String analystHead;
	private String sUnit;
	private String sFlagText;
	/**
	 * Held as String despite the i prefix, so compare it with equals rather than as a number; the
	 * same goes for iBuildingID.
	 */
	private String iEvaluationID;
	private String iBuildingID;
	private String sName;
	private String sRegion;
	private String sFlagColor;
	public ArrayList<Chapter> getChapter() {
		// The new list is stored in the field, so chapters a caller adds to the returned list stay
		// on this bean; after setChapter(null) the next read creates an empty list again.
		if (chapter==null){
			chapter = new ArrayList<Chapter>();
		}
		return chapter;
	}

	public void setChapter(ArrayList<Chapter> chapter) {
		this.chapter = chapter;
	}

	/**
	 * Declared after its accessors, but it behaves like the other fields: it is null until
	 * setChapter or the first getChapter call.
	 */
	private ArrayList<Chapter> chapter;

	public String getsPrice() {
		return sPrice;
	}
	public void setsPrice(String sPrice) {
		this.sPrice = sPrice;
	}
	public String getsListName() {
		return sListName;
	}
	public void setsListName(String sListName) {
		this.sListName = sListName;
	}
	public String getAnalystsName() {
		return analystsName;
	}
	public void setAnalystsName(String analystsName) {
		this.analystsName = analystsName;
	}
	public int getiFlagID() {
		return iFlagID;
	}
	public void setiFlagID(int iFlagID) {
		this.iFlagID = iFlagID;
	}
	public String getsCompletePageUrl() {
		return sCompletePageUrl;
	}
	public void setsCompletePageUrl(String sCompletePageUrl) {
		this.sCompletePageUrl = sCompletePageUrl;
	}
	public String getsAdvantages() {
		return sAdvantages;
	}
	public void setsAdvantages(String sAdvantages) {
		this.sAdvantages = sAdvantages;
	}
	public String getsRate() {
		return sRate;
	}
	public void setsRate(String sRate) {
		this.sRate = sRate;
	}
	public int getiCssNum() {
		return iCssNum;
	}
	public void setiCssNum(int iCssNum) {
		this.iCssNum = iCssNum;
	}
	public String getsImgUrl() {
		return sImgUrl;
	}
	public void setsImgUrl(String sImgUrl) {
		this.sImgUrl = sImgUrl;
	}
	public String getAnalystHead() {
		return analystHead;
	}
	public void setAnalystHead(String analystHead) {
		this.analystHead = analystHead;
	}
	public String getsUnit() {
		return sUnit;
	}
	public void setsUnit(String sUnit) {
		this.sUnit = sUnit;
	}
	public String getsFlagText() {
		return sFlagText;
	}
	public void setsFlagText(String sFlagText) {
		this.sFlagText = sFlagText;
	}
	public String getiEvaluationID() {
		return iEvaluationID;
	}
	public void setiEvaluationID(String iEvaluationID) {
		this.iEvaluationID = iEvaluationID;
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
	public String getsFlagColor() {
		return sFlagColor;
	}
	public void setsFlagColor(String sFlagColor) {
		this.sFlagColor = sFlagColor;
	}
}
