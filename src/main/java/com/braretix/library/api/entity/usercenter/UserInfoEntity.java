/*
 * Response wrapper carrying a UserInfo as data; the error-message constructor passes the message
 * to the superclass and leaves data null.
 */
package com.braretix.library.api.entity.usercenter;

import com.braretix.library.api.entity.BaseApiEntity;

public class UserInfoEntity extends BaseApiEntity {
	private UserInfo data;

	public UserInfoEntity() {
	}

	public UserInfoEntity(String errorMsg) {
		super(errorMsg);
	}

	public UserInfo getData() {
		return data;
	}

	public void setData(UserInfo data) {
		this.data = data;
	}
}
