/*
 * Plain JavaBean for one unit-type analysis entry: each private field has a getter and setter that
 * read or assign it directly. Unlike SecondDetailBean it is not Serializable, and getAssessA
 * returns the stored array itself.
 */
package com.braretix.housingprice.bean;

public class UnitAnalysisBean {
	
	private int Area;
	private String TypeName;
	private String TypeCode;
	private String PicCode;
	private String[] AssessA;
	public int getArea() {
		return Area;
	}
	public void setArea(int area) {
		Area = area;
	}
	public String getTypeName() {
		return TypeName;
	}
	public void setTypeName(String typeName) {
		TypeName = typeName;
	}
	public String getTypeCode() {
		return TypeCode;
	}
	public void setTypeCode(String typeCode) {
		TypeCode = typeCode;
	}
	public String getPicCode() {
		return PicCode;
	}
	public void setPicCode(String picCode) {
		PicCode = picCode;
	}
	public String[] getAssessA() {
		return AssessA;
	}
	public void setAssessA(String[] assessA) {
		AssessA = assessA;
	}

}
