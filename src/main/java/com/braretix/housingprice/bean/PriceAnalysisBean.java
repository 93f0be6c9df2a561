/*
 * Data holder for a unit's price analysis: price and regional price series as string arrays,
 * headline price fields, unit and region identification, regional rank and last-year extremes,
 * plus nested arrays of RentPriceBean rows and agency records. All members are plain accessors.
 * The array setters and getters store and return the caller's array reference, so edits to an
 * array after setting it also change this bean.
 */
package com.braretix.housingprice.bean;

/** 
 * 类 名 称：PriceAnalysisBean 
 * 类 描 述：出售 房价分析部分
 */
public class PriceAnalysisBean {
	/**
	 * No code here checks that priceListArr and regionpriceListArr have equal lengths or share
	 * time points; pairing them is left to the caller.
	 */
	private String[] priceListArr;
	private String[] regionpriceListArr;
	private String priceTime;
	private String price;
	/**
	 * Kept as text like the other figures, so callers parse them before any arithmetic.
	 */
	private String huangbi;
	private String tongbi;
	private String unitStatement;
	private String UnitName;
	/**
	 * Named UNIT_ID here while the other beans use UnitId, so the accessors are getUNIT_ID and
	 * setUNIT_ID.
	 */
	private String UNIT_ID;
	private String cityName;
	private String regionName;
	private String regionRank;
	private String regionRate;
	private String regionAvgPrice;
	private String regionUnitTotal;
	private String lastYearRegionMaxPrice;
	/**
	 * Paired with lastYearRegionMaxPrice; both are Strings and no ordering between them is
	 * enforced.
	 */
	private String lastYearRegionMixPrice;
	
	
	/**
	 * Each element is a RentPriceBean with a room type and three price strings; the array may hold
	 * any number of rows, including none, and stays null if never set.
	 */
	private RentPriceBean[] rentPriceList; //: [{租转售的价格数据}],
	private AgencyBean[] agency; // :中介数据
	
	
	public String getUnitName() {
		return UnitName;
	}
	public void setUnitName(String unitName) {
		UnitName = unitName;
	}

	public String getUNIT_ID() {
		return UNIT_ID;
	}
	public void setUNIT_ID(String uNIT_ID) {
		UNIT_ID = uNIT_ID;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getRegionRate() {
		return regionRate;
	}
	public void setRegionRate(String regionRate) {
		this.regionRate = regionRate;
	}
	
	public RentPriceBean[] getRentPriceList() {
		return rentPriceList;
	}
	public void setRentPriceList(RentPriceBean[] rentPriceList) {
		this.rentPriceList = rentPriceList;
	}
	public AgencyBean[] getAgency() {
		return agency;
	}
	public void setAgency(AgencyBean[] agency) {
		this.agency = agency;
	}
	public String[] getPriceListArr() {
		return priceListArr;
	}
	public void setPriceListArr(String[] priceListArr) {
		this.priceListArr = priceListArr;
	}
	public String[] getRegionpriceListArr() {
		return regionpriceListArr;
	}
	public void setRegionpriceListArr(String[] regionpriceListArr) {
		this.regionpriceListArr = regionpriceListArr;
	}
	public String getPriceTime() {
		return priceTime;
	}
	public void setPriceTime(String priceTime) {
		this.priceTime = priceTime;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getHuangbi() {
		return huangbi;
	}
	public void setHuangbi(String huangbi) {
		this.huangbi = huangbi;
	}
	public String getTongbi() {
		return tongbi;
	}
	public void setTongbi(String tongbi) {
		this.tongbi = tongbi;
	}
	public String getUnitStatement() {
		return unitStatement;
	}
	public void setUnitStatement(String unitStatement) {
		this.unitStatement = unitStatement;
	}
	public String getRegionName() {
		return regionName;
	}
	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}
	public String getRegionRank() {
		return regionRank;
	}
	public void setRegionRank(String regionRank) {
		this.regionRank = regionRank;
	}
	public String getRegionAvgPrice() {
		return regionAvgPrice;
	}
	public void setRegionAvgPrice(String regionAvgPrice) {
		this.regionAvgPrice = regionAvgPrice;
	}
	public String getRegionUnitTotal() {
		return regionUnitTotal;
	}
	public void setRegionUnitTotal(String regionUnitTotal) {
		this.regionUnitTotal = regionUnitTotal;
	}
	public String getLastYearRegionMaxPrice() {
		return lastYearRegionMaxPrice;
	}
	public void setLastYearRegionMaxPrice(String lastYearRegionMaxPrice) {
		this.lastYearRegionMaxPrice = lastYearRegionMaxPrice;
	}
	public String getLastYearRegionMixPrice() {
		return lastYearRegionMixPrice;
	}
	public void setLastYearRegionMixPrice(String lastYearRegionMixPrice) {
		this.lastYearRegionMixPrice = lastYearRegionMixPrice;
	}

}
