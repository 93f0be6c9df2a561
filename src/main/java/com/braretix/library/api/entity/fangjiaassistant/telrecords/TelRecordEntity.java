/*
 * Wraps a list of TelRecord rows as BaseApiEntity data. It uses the ListBaseBean from the newhouse
 * package, not the fangjiaassistant one that the visit-plan list uses.
 */
package com.braretix.library.api.entity.fangjiaassistant.telrecords;

import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.newhouse.ListBaseBean;

public class TelRecordEntity extends BaseApiEntity {
    private ListBaseBean<TelRecord> data;

    public TelRecordEntity() {
    }

    public TelRecordEntity(String _errorMsg) {
        super(_errorMsg);
    }

    public ListBaseBean<TelRecord> getData() {
        return data;
    }

    public void setData(ListBaseBean<TelRecord> data) {
        this.data = data;
    }
}
