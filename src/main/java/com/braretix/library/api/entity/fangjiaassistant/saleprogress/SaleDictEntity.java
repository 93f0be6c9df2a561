/*
 * Wraps an API response whose payload is a SaleDictBean. data is null until setData is called, and
 * the errorMsg constructor forwards the message to BaseApiEntity.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

import com.braretix.library.api.entity.BaseApiEntity;

public class SaleDictEntity extends BaseApiEntity {

    private SaleDictBean data;

    public SaleDictEntity() {
    }

    public SaleDictEntity(String errorMsg) {
        super(errorMsg);
    }

    public SaleDictBean getData() {
        return data;
    }

    public void setData(SaleDictBean data) {
        this.data = data;
    }
}
