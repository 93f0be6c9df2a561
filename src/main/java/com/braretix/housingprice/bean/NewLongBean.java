/*
 * Serializable record for one listing, combining unit and location data, pricing text, analyst
 * commentary, recommendation levels with their previous values, and room-type lists. Every method
 * is a direct getter or setter with no validation. Several values come in both numeric and text
 * form, or as an array plus a separate count, and nothing here keeps them in step. toString
 * reports only the recommendation level.
 */
package com.braretix.housingprice.bean;

import java.io.Serializable;

/** 
 * 类 名 称：NewLongBean 
 * 类 描 述：新房长租 
 */

public class NewLongBean implements Serializable {
	/**
	 * A fixed serialVersionUID keeps previously serialized instances loadable across compatible
	 * field changes; editing it breaks reading those older bytes.
	 */
	private static final long serialVersionUID = -2776204978130878735L;
	private int id;
	private String UnitId;
	private String UnitName;
	
	private String RegionName;
	/**
	 * SalePrice, CricPrice and LastTimePrice are Strings, so any price arithmetic or comparison
	 * parses them first.
	 */
	private String SalePrice;
	private String CricPrice;
	private String Address;
	private String X8;
	private String Y8;
	/**
	 * X and Y are doubles stored apart from the String pair X8/Y8; setting one pair never updates
	 * the other, so callers that change a location set both.
	 */
	private double X;
	private double Y;
	private String PicCode;

	private String AnalystsTitle;//:点评师寄语
	private String Opinion;
	/**
	 * The array is stored and returned as the same reference, so changes made to it after setPics
	 * or getPics show up in this bean.
	 */
	private String[] pics;
	private String RTypeInfo;
	private String AnalystOpinion;
	private String AnalystName;
	private String RTypeTitle;
	private String Discount;//: 店铺折扣
	private String UnitSuperiority;
	private String UnitWeaknesses;
	private String CityName;

	private String AnalystPicUrl;
	private String Phone;
	/**
	 * An int set on its own; it is not derived from AnalystName or any other field.
	 */
	private int AnalystCount;//点评师数目
	private String[] infos;//:[详情1,详情2,详情3],
	private double TotalScore;
	private int ManualLevelCode;//: 推荐级别 作用见下面标注
	/**
	 * Stored beside ManualLevelCode with no comparison done here; callers decide how the two
	 * relate.
	 */
	private int CompareManualLevelCode;
	/*  ManualLevelCode 作用:
	 * 1 和2  都红
	 * 3 -6  都黄
	 * 7-9  都蓝
	 * 
	 * */
	private int PicCount;
	/**
	 * PicCount is independent of pics.length, so replacing the pics array leaves the count
	 * unchanged until setPicCount is called.
	 */
	private int Dis;
	private int Category;
	private int EvaluationFlag;
	private String EvaluationTitle;//:长租房精选标语
	private String LastTime;//上次推荐时间,
	private String LastTimePrice;//上次出租价,
	/**
	 * A String, unlike the int ManualLevelCode, so checking whether the level changed means
	 * parsing first, for example "3" from here against 3 there.
	 */
	private String LastTimeManualLevelCode;//:"上次推荐级别",
	private String NewTime;//:本次推荐时间,
	
	private String RoomTypeName;
	/**
	 * No code here keeps roomTypeNamesCount and roomTypeNames the same length; as with pics, the
	 * getters hand back the stored arrays themselves.
	 */
	private int[] roomTypeNamesCount;
	private String[] roomTypeNames;
	private String RoomTypeArea;// : 租赁房单价,
	
	private int roomtypes;
	private String unitUrl;
	
	public String getUnitUrl() {
		return unitUrl;
	}
	public void setUnitUrl(String unitUrl) {
		this.unitUrl = unitUrl;
	}
	public int getRoomtypes() {
		return roomtypes;
	}
	/**
	 * Writes the roomtypes field; the parameter is named in the singular but holds the same int.
	 */
	public void setRoomtypes(int roomtype) {
		this.roomtypes = roomtype;
	}
	public String[] getRoomTypeNames() {
		return roomTypeNames;
	}
	public void setRoomTypeNames(String[] roomTypeNames) {
		this.roomTypeNames = roomTypeNames;
	}
	public int[] getRoomTypeNamesCount() {
		return roomTypeNamesCount;
	}
	public void setRoomTypeNamesCount(int[] roomTypeNamesCount) {
		this.roomTypeNamesCount = roomTypeNamesCount;
	}
	public String getRoomTypeName() {
		return RoomTypeName;
	}
	public void setRoomTypeName(String roomTypeName) {
		RoomTypeName = roomTypeName;
	}
	public String getRoomTypeArea() {
		return RoomTypeArea;
	}
	public void setRoomTypeArea(String roomTypeArea) {
		RoomTypeArea = roomTypeArea;
	}
	public String getEvaluationTitle() {
		return EvaluationTitle;
	}
	public void setEvaluationTitle(String evaluationTitle) {
		EvaluationTitle = evaluationTitle;
	}
	public int getCompareManualLevelCode() {
		return CompareManualLevelCode;
	}
	public void setCompareManualLevelCode(int compareManualLevelCode) {
		CompareManualLevelCode = compareManualLevelCode;
	}
	public String[] getPics() {
		return pics;
	}
	public void setPics(String[] pics) {
		this.pics = pics;
	}
	/**
	 * Backed by RtypePic, declared further down; Java fields may be declared anywhere in the class
	 * body, so its position changes nothing.
	 */
	public String getRtypePic() {
		return RtypePic;
	}
	public void setRtypePic(String rtypePic) {
		RtypePic = rtypePic;
	}
	public String getOpinion() {
		return Opinion;
	}
	public void setOpinion(String opinion) {
		Opinion = opinion;
	}
	public int getAnalystCount() {
		return AnalystCount;
	}
	public void setAnalystCount(int analystCount) {
		AnalystCount = analystCount;
	}
	public String getAnalystsTitle() {
		return AnalystsTitle;
	}
	public void setAnalystsTitle(String analystsTitle) {
		AnalystsTitle = analystsTitle;
	}
	private String RtypePic;

	public String getNewTime() {
		return NewTime;
	}
	public void setNewTime(String newTime) {
		NewTime = newTime;
	}
	public String getLastTime() {
		return LastTime;
	}
	public void setLastTime(String lastTime) {
		LastTime = lastTime;
	}
	public String getLastTimePrice() {
		return LastTimePrice;
	}
	public void setLastTimePrice(String lastTimePrice) {
		LastTimePrice = lastTimePrice;
	}
	public String getLastTimeManualLevelCode() {
		return LastTimeManualLevelCode;
	}
	public void setLastTimeManualLevelCode(String lastTimeManualLevelCode) {
		LastTimeManualLevelCode = lastTimeManualLevelCode;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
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
	public String getRegionName() {
		return RegionName;
	}
	public void setRegionName(String regionName) {
		RegionName = regionName;
	}
	public String getSalePrice() {
		return SalePrice;
	}
	public void setSalePrice(String salePrice) {
		SalePrice = salePrice;
	}
	public String getCricPrice() {
		return CricPrice;
	}
	public void setCricPrice(String cricPrice) {
		CricPrice = cricPrice;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getX8() {
		return X8;
	}
	public void setX8(String x8) {
		X8 = x8;
	}
	public String getY8() {
		return Y8;
	}
	public void setY8(String y8) {
		Y8 = y8;
	}
	public String getPicCode() {
		return PicCode;
	}
	public void setPicCode(String picCode) {
		PicCode = picCode;
	}
	/**
	 * Backed by PicUrl, declared below the phone accessors; PicCode and PicUrl are separate
	 * fields, and setting one leaves the other as it was.
	 */
	public String getPicUrl() {
		return PicUrl;
	}
	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}
	public String getAnalystPicUrl() {
		return AnalystPicUrl;
	}
	public void setAnalystPicUrl(String analystPicUrl) {
		AnalystPicUrl = analystPicUrl;
	}
	public String getAnalystName() {
		return AnalystName;
	}
	public void setAnalystName(String analystName) {
		AnalystName = analystName;
	}
	public String getAnalystOpinion() {
		return AnalystOpinion;
	}
	public void setAnalystOpinion(String analystOpinion) {
		AnalystOpinion = analystOpinion;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	private String PicUrl;// : 图片链接

	public String getUnitSuperiority() {
		return UnitSuperiority;
	}
	public void setUnitSuperiority(String unitSuperiority) {
		UnitSuperiority = unitSuperiority;
	}
	public String getUnitWeaknesses() {
		return UnitWeaknesses;
	}
	public void setUnitWeaknesses(String unitWeaknesses) {
		UnitWeaknesses = unitWeaknesses;
	}
	public String getRTypeTitle() {
		return RTypeTitle;
	}
	public void setRTypeTitle(String rTypeTitle) {
		RTypeTitle = rTypeTitle;
	}
	public String getRTypeInfo() {
		return RTypeInfo;
	}
	public void setRTypeInfo(String rTypeInfo) {
		RTypeInfo = rTypeInfo;
	}
	public String getDiscount() {
		return Discount;
	}
	public void setDiscount(String discount) {
		Discount = discount;
	}
	public String getCityName() {
		return CityName;
	}
	public void setCityName(String cityName) {
		CityName = cityName;
	}
	/**
	 * Returns the stored infos array itself, not a copy.
	 */
	public String[] getInfos() {
		return infos;
	}
	public void setInfos(String[] infos) {
		this.infos = infos;
	}
	public double getTotalScore() {
		return TotalScore;
	}
	public void setTotalScore(double totalScore) {
		TotalScore = totalScore;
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
	public void setY(double y){
		Y = y;
	}
	public int getManualLevelCode() {
		return ManualLevelCode;
	}
	public void setManualLevelCode(int manualLevelCode) {
		ManualLevelCode = manualLevelCode;
	}

	public int getPicCount() {
		return PicCount;
	}
	public void setPicCount(int picCount) {
		PicCount = picCount;
	}
	public int getDis() {
		return Dis;
	}
	public void setDis(int dis) {
		Dis = dis;
	}
	public int getCategory() {
		return Category;
	}
	public void setCategory(int category) {
		Category = category;
	}
	public int getEvaluationFlag() {
		return EvaluationFlag;
	}
	public void setEvaluationFlag(int evaluationFlag) {
		EvaluationFlag = evaluationFlag;
	}
	@Override
	public String toString() {
		// Only ManualLevelCode goes into the text, so log lines show nothing else about the
		// listing.
		return "ManualLevelCode="
				+ ManualLevelCode;
	}
}
