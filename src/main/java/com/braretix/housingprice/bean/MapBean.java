/*
 * Plain data holder that pairs a unit name and id with two coordinate pairs (X2/Y2 and X8/Y8), a
 * zoom level, a category code and an evaluation flag; each accessor reads or writes its field
 * directly with no checks or conversion.
 */
package com.braretix.housingprice.bean;

public class MapBean {
	private String X2;
	private String Y2;

	/**
	 * Zoom is a float while the coordinates are Strings, so callers parse X2, Y2, X8 and Y8
	 * themselves when they need numbers.
	 */
	private float Zoom;

	private String UnitName;

	private String X8;
	private String Y8;
	private String UnitId;
	private int Category;//: 商品类别(租还是售出，居住还是商业
	private int EvaluationFlag;//:标记有无试评 0：无，1：有

	public String getX2() {
		return X2;
	}

	public void setX2(String x2) {
		X2 = x2;
	}

	public String getY2() {
		return Y2;
	}

	public void setY2(String y2) {
		Y2 = y2;
	}

	public float getZoom() {
		return Zoom;
	}

	public void setZoom(float zoom) {
		Zoom = zoom;
	}

	public String getUnitName() {
		return UnitName;
	}

	public void setUnitName(String unitName) {
		UnitName = unitName;
	}

	public String getX8() {
		return X8;
	}

	public void setX8(String x8) {
		X8 = x8;
	}

	public String getY8() {
		return Y8;
	}

	public void setY8(String y8) {
		Y8 = y8;
	}

	public String getUnitId() {
		return UnitId;
	}

	public void setUnitId (String unitId) {
		UnitId = unitId;
	}

	public int getCategory() {
		return Category;
	}

	public void setCategory (int category) {
		Category = category;
	}

	public int getEvaluationFlag() {
		return EvaluationFlag;
	}

	public void setEvaluationFlag (int evaluationFlag) {
		EvaluationFlag = evaluationFlag;
	}

}
