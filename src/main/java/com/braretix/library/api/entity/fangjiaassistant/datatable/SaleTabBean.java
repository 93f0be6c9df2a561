/*
 * Holds sales dashboard figures as nine ints and one float rate, exposed by plain accessors.
 * SaleTableEntity carries one instance as its data.
 */
package com.braretix.library.api.entity.fangjiaassistant.datatable;

/**
 * Description : 页面描述：销售看板，项目个数，图，签单，可售，业务，执行总销量，总销金额，年度计划，年度完成
 */
public class SaleTabBean {
	/**
	 * Each int field reads as 0 when never set.
	 */
	private int iProjectNum;
	private int iMapNum;
	private int iSign;
	private int iRealSale;
	private int iBusiness;
	private int iExecute;
	private int iPlantSale;
	private int iChart;
	/**
	 * An int, so the amount holds whole units only and tops out at Integer.MAX_VALUE, 2147483647.
	 */
	private int iSignMoney;
	/**
	 * The only float field; it is stored as given with no range check.
	 */
	private float iSaleRate;
	
	/**
	 * Accessors are declared in a different order from the fields, which has no effect on
	 * behavior.
	 */
	public int getiSignMoney() {
		return iSignMoney;
	}
	public void setiSignMoney(int iSignMoney) {
		this.iSignMoney = iSignMoney;
	}
	public int getiBusiness() {
		return iBusiness;
	}
	public void setiBusiness(int iBusiness) {
		this.iBusiness = iBusiness;
	}
	public int getiChart() {
		return iChart;
	}
	public void setiChart(int iChart) {
		this.iChart = iChart;
	}
	public int getiExecute() {
		return iExecute;
	}
	public void setiExecute(int iExecute) {
		this.iExecute = iExecute;
	}
	public int getiMapNum() {
		return iMapNum;
	}
	public void setiMapNum(int iMapNum) {
		this.iMapNum = iMapNum;
	}
	public int getiPlantSale() {
		return iPlantSale;
	}
	public void setiPlantSale(int iPlantSale) {
		this.iPlantSale = iPlantSale;
	}
	public int getiProjectNum() {
		return iProjectNum;
	}
	public void setiProjectNum(int iProjectNum) {
		this.iProjectNum = iProjectNum;
	}
	public int getiRealSale() {
		return iRealSale;
	}
	public void setiRealSale(int iRealSale) {
		this.iRealSale = iRealSale;
	}
	public float getiSaleRate() {
		return iSaleRate;
	}
	public void setiSaleRate(float iSaleRate) {
		this.iSaleRate = iSaleRate;
	}
	public int getiSign() {
		return iSign;
	}
	public void setiSign(int iSign) {
		this.iSign = iSign;
	}
	
}
