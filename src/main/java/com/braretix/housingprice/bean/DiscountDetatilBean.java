/*
 * Carries one sales promotion's name, channel, type, target group and start and end times as
 * Strings, plus an on/off flag, with a toString for logging. Nothing is parsed, so the times stay
 * as text and are not checked against each other.
 */
package com.braretix.housingprice.bean;

/**
 * Title: DiscountDetatilBean.java
 * Description:楼盘优惠详情实体类
 */
public class DiscountDetatilBean {

	private String SaleName;       //楼盘优惠名称；
	private String SaleChannel;    //楼盘优惠销售渠道；
	private String SaleType;       //楼盘优惠销售类型；
	private String SalePeople;     //楼盘优惠人群；
	private String SaleStartTime;  //楼盘优惠开始时间；
	private String SaleEndTime;    //楼盘优惠结束时间；
	/**
	 * Its accessors are isOn and setOn, so JavaBeans tools see this as a property called on; false
	 * until set.
	 */
	private boolean isOn;
	
	public boolean isOn() {
		return isOn;
	}
	public void setOn(boolean isOn) {
		this.isOn = isOn;
	}
	public String getSaleName() {
		return SaleName;
	}
	public void setSaleName(String saleName) {
		SaleName = saleName;
	}
	public String getSaleChannel() {
		return SaleChannel;
	}
	public void setSaleChannel(String saleChannel) {
		SaleChannel = saleChannel;
	}
	
	public String getSaleType() {
		return SaleType;
	}
	public void setSaleType(String saleType) {
		SaleType = saleType;
	}
	public String getSalePeople() {
		return SalePeople;
	}
	public void setSalePeople(String salePeople) {
		SalePeople = salePeople;
	}
	public String getSaleStartTime() {
		return SaleStartTime;
	}
	public void setSaleStartTime(String saleStartTime) {
		SaleStartTime = saleStartTime;
	}
	public String getSaleEndTime() {
		return SaleEndTime;
	}
	public void setSaleEndTime(String saleEndTime) {
		SaleEndTime = saleEndTime;
	}
	@Override
	public String toString() {
		// The flag is appended after the closing bracket with no label, for example
		// "...SaleEndTime=null]true"; null Strings print as null.
		return "DiscountDetatilBean [SaleName=" + SaleName + ", SaleChannel="
				+ SaleChannel + ", SaleType=" + SaleType + ", SalePeople="
				+ SalePeople + ", SaleStartTime=" + SaleStartTime
				+ ", SaleEndTime=" + SaleEndTime + "]"+isOn;
	}
	
}
