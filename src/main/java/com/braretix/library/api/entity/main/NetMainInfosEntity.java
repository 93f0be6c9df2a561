/*
 * Extends BaseApiEntity with a data field holding a MainInfosEntity.
 */
package com.braretix.library.api.entity.main;

import com.braretix.library.api.entity.BaseApiEntity;

public class NetMainInfosEntity extends BaseApiEntity {

    private MainInfosEntity data;

    public NetMainInfosEntity() {

    }

    /**
     * Passes the error text to BaseApiEntity; data stays null, so getData can return null.
     */
    public NetMainInfosEntity(String errorMsg) {
        super(errorMsg);
    }

    public MainInfosEntity getData() {
        return data;
    }

    public void setData(MainInfosEntity data) {
        this.data = data;
    }

}
