/*
 * One property followed by an analyst: id, name, price, picture, recommendation label and whether
 * an evaluation exists.
 */
package com.braretix.housingprice.bean;

/**
 * 分析师关注的楼盘（analysisbycity 接口 unitlist 的元素）
 */
public class MainUnitBean {
	private String UnitID;			//楼盘ID
	private String UnitName;		//楼盘名称
	private String Price;			//价格
	private String ZongPingXQ;		//楼盘图片
	private String RecommandLevel;	//推荐级别：强烈推荐、推荐购买
	/**
	 * Kept as an int; only 0 and 1 are described here.
	 */
	private int EvaluationFlag;		//有无试评 0：无，1：有

	public String getUnitID() {
		return UnitID;
	}

	public void setUnitID(String unitID) {
		UnitID = unitID;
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

	public String getZongPingXQ() {
		return ZongPingXQ;
	}

	public void setZongPingXQ(String zongPingXQ) {
		ZongPingXQ = zongPingXQ;
	}

	public String getRecommandLevel() {
		return RecommandLevel;
	}

	public void setRecommandLevel(String recommandLevel) {
		RecommandLevel = recommandLevel;
	}

	public int getEvaluationFlag() {
		return EvaluationFlag;
	}

	public void setEvaluationFlag(int evaluationFlag) {
		EvaluationFlag = evaluationFlag;
	}
}
