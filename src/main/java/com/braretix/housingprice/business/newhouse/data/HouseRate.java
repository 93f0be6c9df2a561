/*
 * Maps each rating code to its label. Declaration order differs from code order, so ordinal() is
 * not the code; match on getCode instead.
 */
package com.braretix.housingprice.business.newhouse.data;

/**
 * 楼盘评级（iFlagType/iFlagID）：1推荐购买 -1谨慎购买（同 CommentBean 的 1推荐/-1不推荐），2快速认筹 3持币观望
 */
public enum HouseRate {
	QUICK(2, "快速认筹"),
	RECOMMEND(1, "推荐购买"),
	CAREFUL(-1, "谨慎购买"),
	WAIT(3, "持币观望");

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
