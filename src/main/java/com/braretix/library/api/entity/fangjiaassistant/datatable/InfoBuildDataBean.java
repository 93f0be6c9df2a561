/*
 * Carries counters for a project's information statistics as seven ints and two floats, with plain
 * accessors and no logic. InfoBuildDataEntity is the response wrapper that holds one instance.
 */
package com.braretix.library.api.entity.fangjiaassistant.datatable;

/**
 * Description : 页面描述：项目数据统计，开盘、取证，图片、视频资讯，点评，优惠、微信资讯，售卖价格
 */
public class InfoBuildDataBean {
	/**
	 * Int fields default to 0 when never set, so a missing value cannot be told apart from a real
	 * zero.
	 */
	private int iOpenProj;
	private int iReadyProj;
	private int iArticle;
	private int iEvaluate;
	private int iOnline;
	private int iPassAudit;
	private int iPrice;
	/**
	 * This is a float, unlike the count fields, and no code here converts between a fraction and a
	 * percentage, so the scale is whatever the filler used.
	 */
	private float iEvaluatePercents;
	/**
	 * Same float type and 0.0f default as iEvaluatePercents.
	 */
	private float iArticlePercents;
	
	public int getiOpenProj() {
		return iOpenProj;
	}
	public void setiOpenProj(int iOpenProj) {
		this.iOpenProj = iOpenProj;
	}
	public int getiReadyProj() {
		return iReadyProj;
	}
	public void setiReadyProj(int iReadyProj) {
		this.iReadyProj = iReadyProj;
	}
	public int getiArticle() {
		return iArticle;
	}
	public void setiArticle(int iArticle) {
		this.iArticle = iArticle;
	}
	public int getiEvaluate() {
		return iEvaluate;
	}
	public void setiEvaluate(int iEvaluate) {
		this.iEvaluate = iEvaluate;
	}
	public int getiOnline() {
		return iOnline;
	}
	public void setiOnline(int iOnline) {
		this.iOnline = iOnline;
	}
	public int getiPassAudit() {
		return iPassAudit;
	}
	public void setiPassAudit(int iPassAudit) {
		this.iPassAudit = iPassAudit;
	}
	public int getiPrice() {
		return iPrice;
	}
	public void setiPrice(int iPrice) {
		this.iPrice = iPrice;
	}
	public float getiEvaluatePercents() {
		return iEvaluatePercents;
	}
	public void setiEvaluatePercents(float iEvaluatePercents) {
		this.iEvaluatePercents = iEvaluatePercents;
	}
	public float getiArticlePercents() {
		return iArticlePercents;
	}
	public void setiArticlePercents(float iArticlePercents) {
		this.iArticlePercents = iArticlePercents;
	}
	
}
