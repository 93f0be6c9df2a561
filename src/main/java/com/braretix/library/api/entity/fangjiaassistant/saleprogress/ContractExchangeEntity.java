/*
 * Response object extending BaseApiEntity that carries a single ContractExchangeBean in its data
 * field.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

import com.braretix.library.api.entity.BaseApiEntity;

public class ContractExchangeEntity extends BaseApiEntity {

    public ContractExchangeEntity(){

    }

    /**
     * Passes the message to the base class constructor; data is not set.
     */
    public ContractExchangeEntity(String errorMessage){
        super(errorMessage);
    }

    /**
     * Null until setData is called, so check it before reading the code.
     */
    private ContractExchangeBean data;

    public ContractExchangeBean getData() {
        return data;
    }

    public void setData(ContractExchangeBean data) {
        this.data = data;
    }
}
