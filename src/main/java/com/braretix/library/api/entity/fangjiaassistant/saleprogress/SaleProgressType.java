/*
 * Enumerates the six sale-progress stages, each tied to an integer code from 1 to 6 that getCode
 * returns.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

public enum SaleProgressType {
	// 拜访地产公司
	PROJ_MAP(1),
	// 拜访客户
	VISTIT_CTR(2),
	// 项目确认
	OPPOR_CONFIRM(3),

	// 签约流程
	CONTRACT_FLOW(4),
	// 项目执行
	PROJ_EXCUTE(5),
	// 项目回款
	PROJ_MONEY(6),;
	/**
	 * Fixed by the constructor, with no setter. Because ordinal() is 0-based, PROJ_MAP.ordinal()
	 * is 0 while PROJ_MAP.getCode() is 1.
	 */
	private int code;

	private SaleProgressType(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
