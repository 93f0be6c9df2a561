/*
 * Wraps a sale-progress API response whose payload is a ListSalePgBaseBean of SaleProgressItem
 * rows. getData().getList() therefore yields the items alongside the page and header fields.
 * getData returns null until setData runs.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

import com.braretix.library.api.entity.BaseApiEntity;

public class SaleProgressEntity extends BaseApiEntity {
	
    private ListSalePgBaseBean<SaleProgressItem> data;
    
    public SaleProgressEntity() {}
    public SaleProgressEntity(String errorMsg)  {
        super(errorMsg);
    }

    
    public ListSalePgBaseBean<SaleProgressItem> getData() {
        return data;
    }
    public void setData(ListSalePgBaseBean<SaleProgressItem> data) {
        this.data = data;
    }

}
