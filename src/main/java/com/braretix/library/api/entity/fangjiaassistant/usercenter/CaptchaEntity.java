/*
 * Carries a CaptchaBean as the data of a BaseApiEntity response; with the String constructor data
 * stays null and the error message goes to the base class.
 */
package com.braretix.library.api.entity.fangjiaassistant.usercenter;

import com.braretix.library.api.entity.BaseApiEntity;

public class CaptchaEntity extends BaseApiEntity {
    public CaptchaEntity() {
        super();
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

    private CaptchaBean data;


}
