/*
 * Holds one hot-comment entry as mutable fields, each with a getter and a setter and no checks.
 * MainInfosEntity keeps a list of these in hotCommentList. Every field is 0 or null until it is
 * set.
 */
package com.braretix.library.api.entity.main;

public class HotCommentEntity {

	// 评论id
	private int iEvaluateID;
	
	// codeId
	private int iCommonID;
	
	// 楼盘名称
	private String sBuildName;
	
	// 建造图片
	private String sBuildImgUrl;
	
	// 片区
	private String sRegion;
	
	// 超过客户评分，百分比
	private String sRateNum;
	
	// 评论内容
	private String sCommentText;
	
	// 头像地址
	private String sAvatarImgUrl;
	
	// 价格
	private String sPrice;
	
	// 单位
	private String sUnit;
	
	// 评论url
	private String sEvaluateUrl;
	
	/**
	 * iCommonID is an int separate from iEvaluateID; the two setters are independent, and nothing
	 * derives one value from the other.
	 */
	public int getiCommonID() {
		return iCommonID;
	}

	public void setiCommonID(int iCommonID) {
		this.iCommonID = iCommonID;
	}

	public int getiEvaluateID() {
		return iEvaluateID;
	}

	public void setiEvaluateID(int iEvaluateID) {
		this.iEvaluateID = iEvaluateID;
	}

	public String getsBuildName() {
		return sBuildName;
	}

	public void setsBuildName(String sBuildName) {
		this.sBuildName = sBuildName;
	}

	public String getsBuildImgUrl() {
		return sBuildImgUrl;
	}

	public void setsBuildImgUrl(String sBuildImgUrl) {
		this.sBuildImgUrl = sBuildImgUrl;
	}

	public String getsRegion() {
		return sRegion;
	}

	public void setsRegion(String sRegion) {
		this.sRegion = sRegion;
	}

	/**
	 * The rate is returned as text, so any numeric comparison needs a null check and parsing
	 * first.
	 */
	public String getsRateNum() {
		return sRateNum;
	}

	public void setsRateNum(String sRateNum) {
		this.sRateNum = sRateNum;
	}

	public String getsCommentText() {
		return sCommentText;
	}

	public void setsCommentText(String sCommentText) {
		this.sCommentText = sCommentText;
	}

	public String getsAvatarImgUrl() {
		return sAvatarImgUrl;
	}

	public void setsAvatarImgUrl(String sAvatarImgUrl) {
		this.sAvatarImgUrl = sAvatarImgUrl;
	}

	/**
	 * sPrice and sUnit are separate strings, so code that shows them together must handle either
	 * one being null.
	 */
	public String getsPrice() {
		return sPrice;
	}

	public void setsPrice(String sPrice) {
		this.sPrice = sPrice;
	}

	public String getsUnit() {
		return sUnit;
	}

	public void setsUnit(String sUnit) {
		this.sUnit = sUnit;
	}

	/**
	 * Returns the stored URL as is; nothing here checks its format.
	 */
	public String getsEvaluateUrl() {
		return sEvaluateUrl;
	}

	public void setsEvaluateUrl(String sEvaluateUrl) {
		this.sEvaluateUrl = sEvaluateUrl;
	}

}
