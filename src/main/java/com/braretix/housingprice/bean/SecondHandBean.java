/*
 * One second-hand estate in list results: id, name, region, address, picture, average price, the
 * price range across rooms, the count of rooms with price analysis, and the distance from the
 * current position.
 */
package com.braretix.housingprice.bean;

/**
 * 二手房小区列表项（getesfunitbyfilter、unitnearbyEsf 等接口）
 */
public class SecondHandBean {
	/**
	 * unit_id and unit_name use underscores, unlike the other fields, and their getters and
	 * setters keep the same spelling.
	 */
	private String unit_id;		//小区ID
	private String unit_name;	//小区名称
	private String Region;		//区域
	private String Address;		//地址
	private String PicUrl;		//图片地址
	private String Price;		//均价
	/**
	 * The unit prices are strings, so comparing them needs parsing first.
	 */
	private String MaxPrice;	//房间最高单价
	private String MinPrice;	//房间最低单价
	private int RoomTotal;		//已有价格分析的房间数
	/**
	 * Held as an int number of metres.
	 */
	private int DIS;			//与当前位置的距离（米）

	public String getUnit_id() {
		return unit_id;
	}

	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}

	public String getUnit_name() {
		return unit_name;
	}

	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}

	public String getRegion() {
		return Region;
	}

	public void setRegion(String region) {
		Region = region;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public String getMaxPrice() {
		return MaxPrice;
	}

	public void setMaxPrice(String maxPrice) {
		MaxPrice = maxPrice;
	}

	public String getMinPrice() {
		return MinPrice;
	}

	public void setMinPrice(String minPrice) {
		MinPrice = minPrice;
	}

	public int getRoomTotal() {
		return RoomTotal;
	}

	public void setRoomTotal(int roomTotal) {
		RoomTotal = roomTotal;
	}

	public int getDIS() {
		return DIS;
	}

	public void setDIS(int dIS) {
		DIS = dIS;
	}
}
