/*
 * Carries one analyst entry for the top of the home page as nine private fields, each with a plain
 * getter and setter that store and return the value unchanged. It is not Serializable, unlike
 * several sibling beans, so it cannot be passed where Java serialization is required.
 */
package com.braretix.housingprice.bean;

/**
 * Title: AnalystBean.java
 * Description:首页顶部分析师类
 */
public class AnalystBean {
	/**
	 * Kept as text, so no date parsing or format check happens here.
	 */
	private String UpdateTime;		//更新时间:	
	private String AnalystsTitle;	//分析师称号：
	private String AnalystsName;	//分析师名称：
	private String AnalystsID;		//分析师id：
	private String AnalystImageUrl;	//分析师图像地址：
	private String Opinion;			//观点：
	private String OpinionSummary;	//观点摘要：
	/**
	 * The only primitive field; an instance whose setter was never called reports 0 likes, while
	 * every String field stays null.
	 */
	private int GoodCount;			//点赞数:
	private String Phone;			//电话
	
	public String getUpdateTime() {
		return UpdateTime;
	}
	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
	public String getAnalystsTitle() {
		return AnalystsTitle;
	}
	public void setAnalystsTitle(String analystsTitle) {
		AnalystsTitle = analystsTitle;
	}
	public String getAnalystsName() {
		return AnalystsName;
	}
	public void setAnalystsName(String analystsName) {
		AnalystsName = analystsName;
	}
	public String getAnalystsID() {
		return AnalystsID;
	}
	public void setAnalystsID(String analystsID) {
		AnalystsID = analystsID;
	}
	public String getAnalystImageUrl() {
		return AnalystImageUrl;
	}
	public void setAnalystImageUrl(String analystImageUrl) {
		AnalystImageUrl = analystImageUrl;
	}
	public String getOpinion() {
		return Opinion;
	}
	public void setOpinion(String opinion) {
		Opinion = opinion;
	}
	public String getOpinionSummary() {
		return OpinionSummary;
	}
	public void setOpinionSummary(String opinionSummary) {
		OpinionSummary = opinionSummary;
	}
	public int getGoodCount() {
		return GoodCount;
	}
	public void setGoodCount(int goodCount) {
		GoodCount = goodCount;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
}
