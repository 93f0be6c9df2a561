/*
 * Summary of a property evaluation report: title, abstract text, report page path and up to three
 * picture fields, all stored as strings.
 */
package com.braretix.housingprice.bean;

/**
 * 楼盘评测报告摘要（getunitevaluation 接口）
 */
public class EnvaluationBean {
	private String Title;		//标题
	private String Title2;		//摘要正文
	private String UnitUrl;		//报告页面路径
	/**
	 * Pic1 to Pic3 are separate fields rather than a list, so a caller reads each picture slot on
	 * its own.
	 */
	private String Pic1;
	private String Pic2;
	private String Pic3;

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getTitle2() {
		return Title2;
	}

	public void setTitle2(String title2) {
		Title2 = title2;
	}

	public String getUnitUrl() {
		return UnitUrl;
	}

	public void setUnitUrl(String unitUrl) {
		UnitUrl = unitUrl;
	}

	public String getPic1() {
		return Pic1;
	}

	public void setPic1(String pic1) {
		Pic1 = pic1;
	}

	public String getPic2() {
		return Pic2;
	}

	public void setPic2(String pic2) {
		Pic2 = pic2;
	}

	public String getPic3() {
		return Pic3;
	}

	public void setPic3(String pic3) {
		Pic3 = pic3;
	}
}
