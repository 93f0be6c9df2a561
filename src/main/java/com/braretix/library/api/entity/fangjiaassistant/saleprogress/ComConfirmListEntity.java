/*
 * Response object extending BaseApiEntity whose payload is a ListBaseBean of ComConfrimBean
 * records, held in one mutable data field.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.fangjiaassistant.ListBaseBean;

public class ComConfirmListEntity extends BaseApiEntity {

    public ComConfirmListEntity(){

    }

    /**
     * Passes the message to the base class constructor; data stays null here.
     */
    public ComConfirmListEntity(String errorMessage){
        super(errorMessage);
    }

    private ListBaseBean<ComConfrimBean> data;

    public ListBaseBean<ComConfrimBean> getData() {
        return data;
    }

    public void setData(ListBaseBean<ComConfrimBean> data) {
        this.data = data;
    }
}
