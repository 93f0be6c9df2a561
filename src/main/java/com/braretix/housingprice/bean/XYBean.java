/*
 * Holds a coordinate pair as two strings behind plain accessors, with no parsing or checks.
 */
package com.braretix.housingprice.bean;

/**
 * 城市中心坐标（getxy 接口），X 为经度、Y 为纬度，均为数字字符串
 */
public class XYBean {
	private String X;
	private String Y;

	public String getX() {
		return X;
	}

	public void setX(String x) {
		X = x;
	}

	public String getY() {
		return Y;
	}

	public void setY(String y) {
		Y = y;
	}
}
