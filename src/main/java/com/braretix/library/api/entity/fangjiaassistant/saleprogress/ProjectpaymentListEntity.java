/*
 * Wraps an API response whose payload is a ListBaseBean of ProjectPaymentListItem rows.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.fangjiaassistant.ListBaseBean;

public class ProjectpaymentListEntity extends BaseApiEntity {

	/**
	 * Null until setData is called, so callers of getData must handle null.
	 */
	private ListBaseBean<ProjectPaymentListItem> data;

	public ProjectpaymentListEntity() {
	}

	/**
	 * Passes the message to the BaseApiEntity constructor and leaves data null.
	 */
	public ProjectpaymentListEntity(String errorMsg) {
		super(errorMsg);
	}

	public ListBaseBean<ProjectPaymentListItem> getData() {
		return data;
	}

	public void setData(ListBaseBean<ProjectPaymentListItem> data) {
		this.data = data;
	}
}
