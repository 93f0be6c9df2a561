/*
 * Serializable pair of a code and a display name for one layout filter choice, so it can be passed
 * in an Intent or Bundle.
 */
package com.braretix.library.api.entity.newhouse;

import java.io.Serializable;

/**
 * 户型筛选项
 */
public class FilterLayoutItem implements Serializable {
	private String iCodeID;
	private String sName;

	public String getiCodeID() {
		return iCodeID;
	}

	public void setiCodeID(String iCodeID) {
		this.iCodeID = iCodeID;
	}

	public String getsName() {
		return sName;
	}

	public void setsName(String sName) {
		this.sName = sName;
	}
}
