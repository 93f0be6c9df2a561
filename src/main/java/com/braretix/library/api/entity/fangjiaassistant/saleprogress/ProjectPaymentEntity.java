/*
 * Wraps an API response whose payload is a single ProjectPaymentBean. data stays null until
 * setData is called, and the errorMsg constructor passes the message to BaseApiEntity.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

import com.braretix.library.api.entity.BaseApiEntity;

public class ProjectPaymentEntity extends BaseApiEntity {


	private ProjectPaymentBean data;

	public ProjectPaymentEntity() {
	}

	public ProjectPaymentEntity(String errorMsg) {
		super(errorMsg);
	}

	public ProjectPaymentBean getData() {
		return data;
	}

	public void setData(ProjectPaymentBean data) {
		this.data = data;
	}
}
