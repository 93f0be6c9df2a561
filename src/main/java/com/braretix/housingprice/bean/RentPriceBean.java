/*
 * One row of a room type and three price strings, with plain accessors; none of the prices is
 * computed from the others.
 */
package com.braretix.housingprice.bean;

/**
 * Not Serializable, unlike RentBean; PriceAnalysisBean holds an array of these.
 */
public class RentPriceBean {
	private String Room_Type;//户型 
	private String RentPrice4;//出租价
	private String RentPrice5;//售出均价
	private String RentPrice6;//可出租金额
	
	
	public String getRoom_Type() {
		return Room_Type;
	}
	public void setRoom_Type(String room_Type) {
		Room_Type = room_Type;
	}
	public String getRentPrice4() {
		return RentPrice4;
	}
	public void setRentPrice4(String rentPrice4) {
		RentPrice4 = rentPrice4;
	}
	public String getRentPrice5() {
		return RentPrice5;
	}
	public void setRentPrice5(String rentPrice5) {
		RentPrice5 = rentPrice5;
	}
	public String getRentPrice6() {
		return RentPrice6;
	}
	public void setRentPrice6(String rentPrice6) {
		RentPrice6 = rentPrice6;
	}
	

}
