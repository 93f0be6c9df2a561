/*
 * Serializable holder for a single name string of a nearby development, exposed through one getter
 * and setter.
 */
package com.braretix.housingprice.bean;

import java.io.Serializable;

public class CouplingPeripheryBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String UnitName;//周边楼盘名字

	public String getUnitName() {
		return UnitName;
	}

	public void setUnitName(String unitName) {
		UnitName = unitName;
	}

}
