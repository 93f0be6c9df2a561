/*
 * Holds the price-trend series for a development as String lists, plus a description and the
 * current month's price. It is Serializable because NewHouseDetailBean writes it with
 * writeSerializable, so every field must stay serializable.
 */
package com.braretix.library.api.entity.newhouse.detail;

import java.io.Serializable;
import java.util.ArrayList;

public class PriceTrendBean implements Serializable {
	public ArrayList<String> getRegionPrice() {
		return regionPrice;
	}
	public void setRegionPrice(ArrayList<String> regionPrice) {
		this.regionPrice = regionPrice;
	}
	public String getsPriceDescribe() {
		return sPriceDescribe;
	}
	public void setsPriceDescribe(String sPriceDescribe) {
		this.sPriceDescribe = sPriceDescribe;
	}
	public ArrayList<String> getBuildPrice() {
		return buildPrice;
	}
	public void setBuildPrice(ArrayList<String> buildPrice) {
		this.buildPrice = buildPrice;
	}
	public ArrayList<String> getMonthUnit() {
		return monthUnit;
	}
	public void setMonthUnit(ArrayList<String> monthUnit) {
		this.monthUnit = monthUnit;
	}
	public ArrayList<String> getVillaPrice() {
		return villaPrice;
	}
	public void setVillaPrice(ArrayList<String> villaPrice) {
		this.villaPrice = villaPrice;
	}
	public ArrayList<String> getPriceUnit() {
		return priceUnit;
	}
	public void setPriceUnit(ArrayList<String> priceUnit) {
		this.priceUnit = priceUnit;
	}
	public String getsCurrentMonthPrice() {
		return sCurrentMonthPrice;
	}
	public void setsCurrentMonthPrice(String sCurrentMonthPrice) {
		this.sCurrentMonthPrice = sCurrentMonthPrice;
	}
	/**
	 * No serialVersionUID is declared, so Java computes one from the class structure, and adding
	 * or changing members changes the serialized form.
	 */
	private String sPriceDescribe;//数据描述
	private ArrayList<String> regionPrice;//同区域价格趋势
	private ArrayList<String> buildPrice;//本楼盘价格趋势
	private ArrayList<String> monthUnit;//月份
	private ArrayList<String> villaPrice;//同类型别墅价格趋势
	private ArrayList<String> priceUnit;//价格轴
	private String sCurrentMonthPrice;//当月均价
}
