/*
 * Response object extending BaseApiEntity that carries a single ContractBean in its data field.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

import com.braretix.library.api.entity.BaseApiEntity;

public class ContractEntity extends BaseApiEntity {

    public ContractEntity(){

    }

    /**
     * Hands the message to the base class; data stays null until setData.
     */
    public ContractEntity(String errorMessage){
        super(errorMessage);
    }


    private ContractBean data;

    public ContractBean getData() {
        return data;
    }

    public void setData(ContractBean data) {
        this.data = data;
    }
}
