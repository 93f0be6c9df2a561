/*
 * Response object extending BaseApiEntity whose payload is a ListBaseBean of
 * ContractExchangeListItem rows, kept in one mutable data field.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.fangjiaassistant.ListBaseBean;

public class ContractExchangeListEntity extends BaseApiEntity {

    public ContractExchangeListEntity(){

    }

    /**
     * Forwards the message to the base class; data stays null here.
     */
    public ContractExchangeListEntity(String errorMessage){
        super(errorMessage);
    }


    /**
     * Null until setData is called.
     */
    private ListBaseBean<ContractExchangeListItem> data;

    public ListBaseBean<ContractExchangeListItem> getData() {
        return data;
    }

    public void setData(ListBaseBean<ContractExchangeListItem> data) {
        this.data = data;
    }
}
