package com.braretix.housingprice.constant;

/**
 * 公共常量
 */
public class Constant {

	/** 楼盘id参数名（与PriceTrendFragment.KEY_BUILDING_ID相同） */
	public static final String KEY_BUILDING_ID = "KEY_BUILDING_ID";
}
