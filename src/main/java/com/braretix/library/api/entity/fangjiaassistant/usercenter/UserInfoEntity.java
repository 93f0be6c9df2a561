/*
 * Carries a UserInfo as the data of a BaseApiEntity response; the String constructor passes an
 * error message up and leaves data null.
 */
package com.braretix.library.api.entity.fangjiaassistant.usercenter;

import com.braretix.library.api.entity.BaseApiEntity;

public class UserInfoEntity extends BaseApiEntity {

    private UserInfo data;

    public UserInfoEntity() {
        super();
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
