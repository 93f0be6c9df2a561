/*
 * Holds one agency's valuation record as plain fields with getters and setters, and is
 * Serializable so it can be written out whole; nothing is computed or checked, so each setter
 * stores its argument as given, nulls included.
 */
package com.braretix.housingprice.bean;

import java.io.Serializable;

public class AgencyBean implements Serializable{

	/**
	 * Version stamp checked by Java serialization; changing it makes instances serialized earlier
	 * fail to read back.
	 */
	private static final long serialVersionUID = 1151288281511226149L;
	private String AgencyName;		//机构名称：
	private String Price;			//估价：
	/**
	 * The only primitive field, so an unset bean reports 0 rooms while the String fields report
	 * null.
	 */
	private int RoomTotal;			//房间数:
	private String EffectiveRoomRate;//有效房间率：
	private String PriceDeviationRate;//估价偏离率：
	private String PicUrl;			//机构图片Url：
	
	public String getAgencyName() {
		return AgencyName;
	}
	public void setAgencyName(String agencyName) {
		AgencyName = agencyName;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public int getRoomTotal() {
		return RoomTotal;
	}
	public void setRoomTotal(int roomTotal) {
		RoomTotal = roomTotal;
	}
	public String getEffectiveRoomRate() {
		return EffectiveRoomRate;
	}
	public void setEffectiveRoomRate(String effectiveRoomRate) {
		EffectiveRoomRate = effectiveRoomRate;
	}
	public String getPriceDeviationRate() {
		return PriceDeviationRate;
	}
	public void setPriceDeviationRate(String priceDeviationRate) {
		PriceDeviationRate = priceDeviationRate;
	}
	public String getPicUrl() {
		return PicUrl;
	}
	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}
	
}
