/*
 * Local record shared by the favourites and history tables, where one table holds both new homes
 * and second-hand estates. category tells them apart: level and envaluation apply to new homes,
 * while maxPrice, minPrice and blockTotal apply to second-hand estates. Fields for the other kind
 * are simply left at their defaults.
 */
package com.braretix.housingprice.bean;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 收藏与浏览记录（collect.db、history.db），新房与二手房共用一张表
 */
@Table(name = "show_bean")
public class ShowBean {
	/**
	 * Local row key, separate from unitId; the same property may be told apart by unitId plus
	 * category.
	 */
	@Id
	private int id;				//本地数据库ID
	private String unitId;		//楼盘ID
	private String unitName;	//楼盘名称
	private String unitPic;		//楼盘图片
	private String address;		//地址
	private String price;		//均价
	private String maxPrice;	//二手房最高单价
	private String minPrice;	//二手房最低单价
	private String cityName;	//所在城市
	/**
	 * Only 1 means a new home; any other value, including the default 0, is read as second-hand.
	 */
	private int category;		//1：新房，其他：二手房
	private int level;			//新房推荐级别 0~3
	private int envaluation;	//新房有无试评 0：无，1：有
	private int blockTotal;		//二手房总栋数

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUnitId() {
		return unitId;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getUnitPic() {
		return unitPic;
	}

	public void setUnitPic(String unitPic) {
		this.unitPic = unitPic;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getEnvaluation() {
		return envaluation;
	}

	public void setEnvaluation(int envaluation) {
		this.envaluation = envaluation;
	}

	public int getBlockTotal() {
		return blockTotal;
	}

	public void setBlockTotal(int blockTotal) {
		this.blockTotal = blockTotal;
	}

	/**
	 * Prints only the identifying and price fields, for logging.
	 */
	@Override
	public String toString() {
		return "ShowBean [id=" + id + ", unitId=" + unitId + ", unitName=" + unitName
				+ ", category=" + category + ", price=" + price + ", cityName=" + cityName + "]";
	}
}
