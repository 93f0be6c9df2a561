/*
 * Groups two lookup lists, feedback options and sale statuses, which SaleDictEntity returns
 * together.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

import java.util.ArrayList;

public class SaleDictBean {

	/**
	 * Both lists are null until set. Unlike ListSalePgBaseBean.getList, these getters do not
	 * create an empty list.
	 */
	private ArrayList<FeedbackBean> aFeedBack;
	private ArrayList<SaleStatusBean> aSaleStatus;

	public ArrayList<FeedbackBean> getaFeedBack() {
		return aFeedBack;
	}

	public void setaFeedBack(ArrayList<FeedbackBean> aFeedBack) {
		this.aFeedBack = aFeedBack;
	}

	public ArrayList<SaleStatusBean> getaSaleStatus() {
		return aSaleStatus;
	}

	public void setaSaleStatus(ArrayList<SaleStatusBean> aSaleStatus) {
		this.aSaleStatus = aSaleStatus;
	}
}
