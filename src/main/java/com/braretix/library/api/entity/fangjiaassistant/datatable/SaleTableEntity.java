/*
 * Response wrapper holding one SaleTabBean as data, built either empty or with an error message
 * passed to BaseApiEntity.
 */
package com.braretix.library.api.entity.fangjiaassistant.datatable;

import com.braretix.library.api.entity.BaseApiEntity;

/**
 * Description : 页面描述： 数据统计头部，总体销售额，签单量、可售量，项目个数，图量
 */
public class SaleTableEntity extends BaseApiEntity {

    public SaleTableEntity() {

    }

    public SaleTableEntity(String errorMessage) {
        super(errorMessage);
    }

    /**
     * Null until setData is called.
     */
    private SaleTabBean data;

    public SaleTabBean getData() {
        return data;
    }

    public void setData(SaleTabBean data) {
        this.data = data;
    }

}
