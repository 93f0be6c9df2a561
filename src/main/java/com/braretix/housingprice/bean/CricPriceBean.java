/*
 * Holds one price snapshot: a date, a room count, the average price and batch, block and fitment
 * codes, all as plain fields with accessors and no logic or validation; it is not Serializable.
 */
package com.braretix.housingprice.bean;

/**
 * 行为估价（当前均价，建议成交价）
 * Title: CricPriceBean.java
 */
public class CricPriceBean {
	private String date;            		//当前日期
	private int RoomCount;         			//房源数量
	private String CricPrice; 				//当前均价
	private String BatchTypeCode; 			//批次类型代码
	private String blocks;					//楼栋号
	/**
	 * Kept as a String, so the codes listed in the comment arrive as text and are compared with
	 * equals, not as numbers.
	 */
	private String FitmentDesign;			//精装设计方向(精装设计方向类型，0为不区分，1为毛坯，2为精装)
	
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getCricPrice() {
		return CricPrice;
	}

	public void setCricPrice(String cricPrice) {
		CricPrice = cricPrice;
	}

	public String getBatchTypeCode() {
		return BatchTypeCode;
	}

	public void setBatchTypeCode(String batchTypeCode) {
		BatchTypeCode = batchTypeCode;
	}

	public int getRoomCount() {
		return RoomCount;
	}

	public void setRoomCount(int roomCount) {
		RoomCount = roomCount;
	}

	public String getBlocks() {
		return blocks;
	}

	public void setBlocks(String blocks) {
		this.blocks = blocks;
	}

	public String getFitmentDesign() {
		return FitmentDesign;
	}

	public void setFitmentDesign(String fitmentDesign) {
		FitmentDesign = fitmentDesign;
	}

}
