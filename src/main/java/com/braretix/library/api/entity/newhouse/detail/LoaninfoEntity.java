/*
 * Wraps a LoanInfoBean as the data payload of an API response, and the String constructor passes
 * an error message to BaseApiEntity.
 */
package com.braretix.library.api.entity.newhouse.detail;

import com.braretix.library.api.entity.BaseApiEntity;

public class LoaninfoEntity extends BaseApiEntity {

	private LoanInfoBean data;
	
	public LoaninfoEntity(){}

	public LoaninfoEntity(String errorMessage) {
		super(errorMessage);
	}

	public LoanInfoBean getData() {
		return data;
	}

	public void setData(LoanInfoBean data) {
		this.data = data;
	}
	
	
}
