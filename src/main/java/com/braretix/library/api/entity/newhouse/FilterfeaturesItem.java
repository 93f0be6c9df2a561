/*
 * Serializable pair of an sCode string and a display name for one feature filter choice.
 */
package com.braretix.library.api.entity.newhouse;

import java.io.Serializable;

/**
 * 特色筛选项
 */
public class FilterfeaturesItem implements Serializable {
	private String sCode;
	private String sName;

	public String getsCode() {
		return sCode;
	}

	public void setsCode(String sCode) {
		this.sCode = sCode;
	}

	public String getsName() {
		return sName;
	}

	public void setsName(String sName) {
		this.sName = sName;
	}
}
