/*
 * API response entity built on BaseApiEntity whose data is a ListBaseBean of IdealVip records.
 */
package com.braretix.library.api.entity.fangjiaassistant.idealvip;

import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.fangjiaassistant.ListBaseBean;

public class IdealVipEntity extends BaseApiEntity {

    /**
     * Neither constructor sets this, so getData returns null until setData runs.
     */
    private ListBaseBean<IdealVip> data;

    public IdealVipEntity() {
    }

    public IdealVipEntity(String errorMessage) {
        super(errorMessage);
    }

    public ListBaseBean<IdealVip> getData() {
        return data;
    }

    public void setData(ListBaseBean<IdealVip> data) {
        this.data = data;
    }
}
