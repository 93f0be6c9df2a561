/*
 * Response wrapper that pairs the BaseApiEntity fields with a CaptchaBean payload; the String
 * constructor only passes the error message to the superclass and leaves data null.
 */
package com.braretix.library.api.entity.usercenter;

import com.braretix.library.api.entity.BaseApiEntity;

public class CaptchaEntity extends BaseApiEntity {
	private CaptchaBean data;

	public CaptchaEntity() {
	}

	public CaptchaEntity(String errorMsg) {
		super(errorMsg);
	}

	public CaptchaBean getData() {
		return data;
	}

	public void setData(CaptchaBean data) {
		this.data = data;
	}
}
