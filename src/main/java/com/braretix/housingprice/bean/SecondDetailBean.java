/*
 * Holds one listing's detail data as a Serializable JavaBean: each private field has a getter and
 * setter that read or assign it directly, with no checks or conversion. Prices, including the max
 * and min, are kept as strings, so a caller must parse them before any numeric use. The price-list
 * arrays exist under two spellings, and each spelling has its own field, so setting one leaves the
 * other unchanged. Getters hand back the stored array and list references themselves, so changes
 * made through them alter this object.
 */
package com.braretix.housingprice.bean;

import java.io.Serializable;
import java.util.List;

public class SecondDetailBean implements Serializable{

	/**
	 * Java serialization checks this fixed stream version id on read. Keeping it unchanged lets
	 * older serialized copies load after compatible field changes; changing it makes them fail
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = -3250215719330197327L;
	
	private int        id;
	private String     UNIT_ID;
	private String     unitName;
	private String     unitUrl;
    private String 	   PRICE; // 均价
    /**
     * The ints default to 0, so an unset count cannot be told apart from a real count of zero.
     */
    private int        ROOM_TOTAL; //  总室
    private int        BLOCK_TOTAL; // 总栋
    /**
     * For this object to serialize, the AgencyBean elements and each RentBean in the list must be
     * Serializable too, or writing throws NotSerializableException.
     */
    private AgencyBean[] agencyPrice;
    
    private List<RentBean>      rentBean;
    private String REGION;
    private String picUrl;
    
    private String[] pics;
    private int    category;
    private String[] Infos;
    private String[] price_list_arr;
    private String[] regionprice_list_arr;
    private String[] priceListArr;
    private  String[] regionpriceListArr;
	private String pricetime;
	private String[] EsfInfo;
	private String address;
	
    /**
     * The coordinates default to 0.0 until set, so an unset position reads as 0.0 rather than as
     * missing.
     */
    private double X;
    private double Y;
    private String MaxPrice;
    private String MinPrice;
    /**
     * Stored apart from pics, so nothing here keeps it equal to pics.length.
     */
    private int picCount;
    private String CITY_NAME;
    
    
	public String getCITY_NAME() {
		return CITY_NAME;
	}
	public void setCITY_NAME(String cITY_NAME) {
		CITY_NAME = cITY_NAME;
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
	public List<RentBean> getRentBean() {
		return rentBean;
	}
	public void setRentBean(List<RentBean> rentBean) {
		this.rentBean = rentBean;
	}
	public String[] getPics() {
		return pics;
	}
	public void setPics(String[] pics) {
		this.pics = pics;
	}
	public int getROOM_TOTAL() {
		return ROOM_TOTAL;
	}
	public void setROOM_TOTAL(int rOOM_TOTAL) {
		ROOM_TOTAL = rOOM_TOTAL;
	}
	public String getPRICE() {
		return PRICE;
	}
	public void setPRICE(String pRICE) {
		PRICE = pRICE;
	}
	public String getUnitUrl() {
		return unitUrl;
	}
	public void setUnitUrl(String unitUrl) {
		this.unitUrl = unitUrl;
	}
	
	public String getUnitName() {
		return unitName;
	}
	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public AgencyBean[] getAgencyPrice() {
		return agencyPrice;
	}
	public void setAgencyPrice(AgencyBean[] agencyPrice) {
		this.agencyPrice = agencyPrice;
	}
	public String getUNIT_ID() {
		return UNIT_ID;
	}
	public void setUNIT_ID(String uNIT_ID) {
		UNIT_ID = uNIT_ID;
	}
	public String getREGION() {
		return REGION;
	}
	public void setREGION(String rEGION) {
		REGION = rEGION;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public int getCategory() {
		return category;
	}
	public void setCategory(int category) {
		this.category = category;
	}
	public String[] getInfos() {
		return Infos;
	}
	public void setInfos(String[] infos) {
		Infos = infos;
	}
	
	
	public String[] getPrice_list_arr() {
		return price_list_arr;
	}
	public void setPrice_list_arr(String[] price_list_arr) {
		this.price_list_arr = price_list_arr;
	}
	public String[] getRegionprice_list_arr() {
		return regionprice_list_arr;
	}
	public void setRegionprice_list_arr(String[] regionprice_list_arr) {
		this.regionprice_list_arr = regionprice_list_arr;
	}
	public String getPricetime() {
		return pricetime;
	}
	public void setPricetime(String pricetime) {
		this.pricetime = pricetime;
	}
	public String[] getEsfInfo() {
		return EsfInfo;
	}
	public void setEsfInfo(String[] esfInfo) {
		EsfInfo = esfInfo;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public double getX() {
		return X;
	}
	public void setX(double x) {
		X = x;
	}
	public double getY() {
		return Y;
	}
	public void setY(double y) {
		Y = y;
	}
	public String getMaxPrice() {
		return MaxPrice;
	}
	public void setMaxPrice(String maxPrice) {
		MaxPrice = maxPrice;
	}
	public int getBLOCK_TOTAL() {
		return BLOCK_TOTAL;
	}
	public void setBLOCK_TOTAL(int bLOCK_TOTAL) {
		BLOCK_TOTAL = bLOCK_TOTAL;
	}
	public int getPicCount() {
		return picCount;
	}
	public void setPicCount(int picCount) {
		this.picCount = picCount;
	}
	public String getMinPrice() {
		return MinPrice;
	}
	public void setMinPrice(String minPrice) {
		MinPrice = minPrice;
	}
	
	

}
