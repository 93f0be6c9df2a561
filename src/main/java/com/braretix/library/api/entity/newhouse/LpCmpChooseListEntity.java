/*
 * Response entity whose data is a ListBaseBean of LpCmpItem. Both constructors only pass through
 * to the matching BaseApiEntity constructor, one with no arguments and one taking sMsg.
 */
package com.braretix.library.api.entity.newhouse;

import com.braretix.library.api.entity.BaseApiEntity;

public class LpCmpChooseListEntity extends BaseApiEntity {

    private ListBaseBean<LpCmpItem> data;

    public LpCmpChooseListEntity() {
        super();
    }

    public LpCmpChooseListEntity(String sMsg) {
        super(sMsg);
    }

    public ListBaseBean<LpCmpItem> getData() {
        return data;
    }

    public void setData(ListBaseBean<LpCmpItem> data) {
        this.data = data;
    }
}
