/*
 * Wraps an EvaluateListBean list payload in a BaseApiEntity response; the message constructor
 * forwards its text to the superclass.
 */
package com.braretix.library.api.entity.evaluate;

import com.braretix.library.api.entity.BaseApiEntity;

public class EvaluateEntity extends BaseApiEntity {

	private EvaluateListBean data;

	public EvaluateEntity() {

	}

	public EvaluateEntity(String errorMsg) {
		super(errorMsg);
	}

	public EvaluateListBean getData() {
		return data;
	}

	public void setData(EvaluateListBean data) {
		this.data = data;
	}

}
