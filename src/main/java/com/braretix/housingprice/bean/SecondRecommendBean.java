/*
 * One popular second-hand estate for the hot grid: id, name, average price and picture URL, all as
 * strings.
 */
package com.braretix.housingprice.bean;

/**
 * 热门二手房小区（getesfrexiao 接口）
 */
public class SecondRecommendBean {
	private String UnitId;		//小区ID
	private String UnitName;	//小区名称
	private String Price;		//均价
	private String Url;			//图片地址

	public String getUnitId() {
		return UnitId;
	}

	public void setUnitId(String unitId) {
		UnitId = unitId;
	}

	public String getUnitName() {
		return UnitName;
	}

	public void setUnitName(String unitName) {
		UnitName = unitName;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}
}
