/*
 * Carries an AvatarBean as the data of a BaseApiEntity response; the String constructor passes an
 * error message up, leaving data null.
 */
package com.braretix.library.api.entity.fangjiaassistant.usercenter;

import com.braretix.library.api.entity.BaseApiEntity;

public class AvatarEntity extends BaseApiEntity {

    public AvatarEntity() {
        super();
    }

    public AvatarEntity(String errorMsg) {
        super(errorMsg);
    }

    public AvatarBean getData() {
        return data;
    }

    public void setData(AvatarBean data) {
        this.data = data;
    }

    private AvatarBean data;


}
