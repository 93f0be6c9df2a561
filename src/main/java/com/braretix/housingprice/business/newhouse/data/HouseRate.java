package com.braretix.housingprice.business.newhouse.data;

/**
 * 楼盘评级（iFlagType/iFlagID）：1快速认筹 2推荐购买 3谨慎购买 4持币观望
 */
public enum HouseRate {
	QUICK(1, "快速认筹"),
	RECOMMEND(2, "推荐购买"),
	CAREFUL(3, "谨慎购买"),
	WAIT(4, "持币观望");

	private int code;
	private String text;

	HouseRate(int code, String text) {
		this.code = code;
		this.text = text;
	}

	public int getCode() {
		return code;
	}

	public String getText() {
		return text;
	}
}
