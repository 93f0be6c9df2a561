/*
 * Holds the same three region, price and layout filter strings as FilterData, as its own type.
 * clearaAll resets all three to null.
 */
package com.braretix.housingprice.business.newhouse.data;

public class FilterDataCode {
	/**
	 * 区域筛选
	 */
	private String regionID;
	/**
	 * 价格
	 */
	private String priceID;
	/**
	 * 户型
	 */
	private String layoutID;

	/**
	 * Null marks a filter as unset, the same value clearaAll writes.
	 */
	public FilterDataCode(String regionID, String priceID, String layoutID) {
		this.regionID = regionID;
		this.priceID = priceID;
		this.layoutID = layoutID;
	}


	public String getRegionID() {
		return regionID;
	}

	public void setRegionID(String regionID) {
		this.regionID = regionID;
	}

	public String getPriceID() {
		return priceID;
	}

	public void setPriceID(String priceID) {
		this.priceID = priceID;
	}

	public String getLayoutID() {
		return layoutID;
	}

	public void setLayoutID(String layoutID) {
		this.layoutID = layoutID;
	}

	public void clearaAll() {
		this.regionID = null;
		this.priceID = null;
		this.layoutID = null;
	}
}
