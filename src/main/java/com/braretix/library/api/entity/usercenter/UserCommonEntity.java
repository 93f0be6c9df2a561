/*
 * Response wrapper carrying a UserCommonBean as data; the error-message constructor passes the
 * message to the superclass and leaves data null.
 */
package com.braretix.library.api.entity.usercenter;

import com.braretix.library.api.entity.BaseApiEntity;

public class UserCommonEntity extends BaseApiEntity {
	private UserCommonBean data;

	public UserCommonEntity() {
	}

	public UserCommonEntity(String errorMsg) {
		super(errorMsg);
	}


	public UserCommonBean getData() {
		return data;
	}

	public void setData(UserCommonBean data) {
		this.data = data;
	}
}
