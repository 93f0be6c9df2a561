/*
 * A code and name pair used as one option in a filter list, and the base class of
 * FilterRegionItem.
 */
package com.braretix.library.api.entity.fangjiaassistant.filterdata;

/**
 * Description : 页面描述：公共部分的.(开盘时间,信息建设,销售进度,物业类型,销售状态,排序规则)
 */

public class FilterCommonItem {
	/**
	 * A string code, so options are matched by text.
	 */
	private String sCodeID;
	private String sName;

	public String getsCodeID() {
		return sCodeID;
	}

	public void setsCodeID(String sCodeID) {
		this.sCodeID = sCodeID;
	}

	public String getsName() {
		return sName;
	}

	public void setsName(String sName) {
		this.sName = sName;
	}

}
