/*
 * Response wrapper whose payload is a ListBaseBean of HousetypedetailItem. The error-message
 * constructor hands the text to BaseApiEntity, and with either constructor data stays null until
 * setData stores a value.
 */
package com.braretix.library.api.entity.newhouse.detail;

import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.newhouse.ListBaseBean;

/**
 * 户型详情信息
 */

public class HousetypedetailEntity extends BaseApiEntity {

    private ListBaseBean<HousetypedetailItem> data;

    public HousetypedetailEntity() {
    }

    public HousetypedetailEntity(String errorMessage) {
        super(errorMessage);
    }

    public ListBaseBean<HousetypedetailItem> getData() {
        return data;
    }

    public void setData(ListBaseBean<HousetypedetailItem> data) {
        this.data = data;
    }
}
