/*
 * Describes one listed room in a building: ID, room number, layout, area, unit price, floor
 * position and total price. It is Serializable, stores values through plain accessors, and its
 * toString prints all eight instance fields for logging.
 */
package com.braretix.housingprice.bean;

import java.io.Serializable;

/**
 * 楼栋房源信息
 * Title:HouseDetailBean.java
 */
public class HouseDetailBean implements Serializable  {

	/**
	 * Serialization version stamp; changing it makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = -5096365510783044122L;
	private String ROOM_ID;            //数据库视图中二手房房源ID
    private String ROOM_NUMBER;        //户号（楼号-单元号-门牌号）
    private String ROOM_TYPE;          //户型 : 0-------1室1厅
    private double AREA;                   //建筑面积
    /**
     * An int, while TOTALPRICE is a String, so the two prices cannot be compared or combined
     * without parsing.
     */
    private int PRICE;                      //均价
    private int FLOOR_NUMBER;          //楼层
    private int FLOOR_TOTAL;           //总楼层
    private String TOTALPRICE;
	
	public String getTOTALPRICE() {
		return TOTALPRICE;
	}
	public void setTOTALPRICE(String tOTALPRICE) {
		TOTALPRICE = tOTALPRICE;
	}
	public String getROOM_ID() {
		return ROOM_ID;
	}
	public void setROOM_ID(String rOOM_ID) {
		ROOM_ID = rOOM_ID;
	}
	public String getROOM_NUMBER() {
		return ROOM_NUMBER;
	}
	public void setROOM_NUMBER(String rOOM_NUMBER) {
		ROOM_NUMBER = rOOM_NUMBER;
	}
	public String getROOM_TYPE() {
		return ROOM_TYPE;
	}
	public void setROOM_TYPE(String rOOM_TYPE) {
		ROOM_TYPE = rOOM_TYPE;
	}
	public double getAREA() {
		return AREA;
	}
	public void setAREA(double aREA) {
		AREA = aREA;
	}
	public int getPRICE() {
		return PRICE;
	}
	public void setPRICE(int pRICE) {
		PRICE = pRICE;
	}
	public int getFLOOR_NUMBER() {
		return FLOOR_NUMBER;
	}
	public void setFLOOR_NUMBER(int fLOOR_NUMBER) {
		FLOOR_NUMBER = fLOOR_NUMBER;
	}
	public int getFLOOR_TOTAL() {
		return FLOOR_TOTAL;
	}
	public void setFLOOR_TOTAL(int fLOOR_TOTAL) {
		FLOOR_TOTAL = fLOOR_TOTAL;
	}
	@Override
	public String toString() {
		// Concatenation renders null Strings as null and the double area in Java's default form,
		// e.g. AREA=89.5, or AREA=90.0 for a value of 90.
		return "HouseDetailBean [ROOM_ID=" + ROOM_ID + ", ROOM_NUMBER="
				+ ROOM_NUMBER + ", ROOM_TYPE=" + ROOM_TYPE + ", AREA=" + AREA
				+ ", PRICE=" + PRICE + ", FLOOR_NUMBER=" + FLOOR_NUMBER
				+ ", FLOOR_TOTAL=" + FLOOR_TOTAL + ", TOTALPRICE=" + TOTALPRICE
				+ "]";
	}
	
}
