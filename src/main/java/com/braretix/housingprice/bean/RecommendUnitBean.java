/*
 * Four recommendation fields plus a picture address, all Strings read and written directly through
 * accessors.
 */
package com.braretix.housingprice.bean;

public class RecommendUnitBean {
	
	/**
	 * A String here, not an int as in the other beans.
	 */
	private String ManualLevelCode;//<!--推荐度-->
	/**
	 * Stored as text, so the -1 marker arrives as "-1" and must be compared as a string or parsed
	 * before display.
	 */
	private String SalePrice;//<!--价格--> 为-1显示暂无
	private String UnitId;//<!--楼盘编号-->
	private String Tip;// <!--标签-->:新上、调价、流拍、所有
	private String pic;       // 图片地址
	
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getManualLevelCode() {
		return ManualLevelCode;
	}
	public void setManualLevelCode(String manualLevelCode) {
		ManualLevelCode = manualLevelCode;
	}
	public String getSalePrice() {
		return SalePrice;
	}
	public void setSalePrice(String salePrice) {
		SalePrice = salePrice;
	}
	public String getUnitId() {
		return UnitId;
	}
	public void setUnitId(String unitId) {
		UnitId = unitId;
	}
	public String getTip() {
		return Tip;
	}
	public void setTip(String tip) {
		Tip = tip;
	}
	
	
	
	
	
}
