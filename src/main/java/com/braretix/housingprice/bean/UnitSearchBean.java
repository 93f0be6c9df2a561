/*
 * One property suggestion from the search API, with coordinates, kind and evaluation flag.
 * Suggestions the user taps are saved in table unit_search_bean as search history.
 */
package com.braretix.housingprice.bean;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 楼盘搜索联想结果（suggest 接口），点击过的结果存入默认数据库作为搜索记录
 */
@Table(name = "unit_search_bean")
public class UnitSearchBean {
	@Id
	private int id;				//本地数据库ID
	private String UnitId;		//楼盘ID
	private String UnitName;	//楼盘名称
	/**
	 * X8 holds longitude and Y8 latitude, as doubles.
	 */
	private double X8;			//经度
	private double Y8;			//纬度
	/**
	 * Here 0 is second-hand and 1 is new home; ShowBean also uses 1 for new homes but treats every
	 * other value as second-hand.
	 */
	private int Category;		//0：二手房，1：新房
	private int EvaluationFlag;	//有无试评 0：无，1：有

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

	public String getUnitName() {
		return UnitName;
	}

	public void setUnitName(String unitName) {
		UnitName = unitName;
	}

	public double getX8() {
		return X8;
	}

	public void setX8(double x8) {
		X8 = x8;
	}

	public double getY8() {
		return Y8;
	}

	public void setY8(double y8) {
		Y8 = y8;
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
