/*
 * Holds one sale-status option, a numeric ID and its description, as listed in
 * SaleDictBean.aSaleStatus. The ID reads 0 and the description null until set.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

public class SaleStatusBean {

	private int iSaleStatusID;
	private String sSaleStatusDes;

	public int getiSaleStatusID() {
		return iSaleStatusID;
	}

	public void setiSaleStatusID(int iSaleStatusID) {
		this.iSaleStatusID = iSaleStatusID;
	}

	public String getsSaleStatusDes() {
		return sSaleStatusDes;
	}

	public void setsSaleStatusDes(String sSaleStatusDes) {
		this.sSaleStatusDes = sSaleStatusDes;
	}
}
