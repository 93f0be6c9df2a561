/*
 * Response object extending BaseApiEntity that carries a single ComConfrimBean in its data field.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

import com.braretix.library.api.entity.BaseApiEntity;

public class ComConfirmEntity extends BaseApiEntity {

    public ComConfirmEntity(){

    }

    /**
     * Hands the message to the base class; data is left null until setData.
     */
    public ComConfirmEntity(String errorMessage){
        super(errorMessage);
    }


    private ComConfrimBean data;

    public ComConfrimBean getData() {
        return data;
    }

    public void setData(ComConfrimBean data) {
        this.data = data;
    }
}
