/*
 * Serializable pair of a room type and a rent price, both Strings with no checks.
 */
package com.braretix.housingprice.bean;

import java.io.Serializable;

/** 
 * 类 名 称：RentBean 
 * 类 描 述： 所有的出租GallerView内部实体类
 */

public class RentBean implements Serializable {

	private static final long serialVersionUID = 3236997830948348742L;
	private String RoomType;
	private String rentPrice;
	
	public String getRoomType() {
		return RoomType;
	}

	/**
	 * The room type is written via setROOM_TYPE but read via getRoomType.
	 */
	public void setROOM_TYPE(String roomType) {
		RoomType = roomType;
	}

	public String getRentPrice() {
		return rentPrice;
	}

	public void setRentPrice(String rentPrice) {
		this.rentPrice = rentPrice;
	}
}
