/*
 * Wraps one VisitCustomerDetailBean as the data of a BaseApiEntity response. The error-message
 * constructor hands the text to the superclass and leaves data null.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

import com.braretix.library.api.entity.BaseApiEntity;

public class VisitCustomerEntity extends BaseApiEntity {
    private VisitCustomerDetailBean data;

    public VisitCustomerEntity() {
    }

    public VisitCustomerEntity(String _errorMsg) {
        super(_errorMsg);
    }

    public VisitCustomerDetailBean getData() {
        return data;
    }

    public void setData(VisitCustomerDetailBean data) {
        this.data = data;
    }
}
