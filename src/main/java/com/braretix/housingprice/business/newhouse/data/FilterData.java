/*
 * Plain holder for three selected filter IDs, region, price and layout, as strings. clearAll sets
 * all three to null to drop the selection.
 */
package com.braretix.housingprice.business.newhouse.data;

public class FilterData {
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
	 * Null marks a filter as unset, the same value clearAll writes.
	 */
	public FilterData(String regionID, String priceID, String layoutID) {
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

	public void clearAll() {
		this.regionID = null;
		this.priceID = null;
		this.layoutID = null;
	}
}
