/*
 * Response entity whose data is a ListBaseBean of NewHouseListItem. The no-argument and sMsg
 * constructors only forward to BaseApiEntity, and data is null until setData runs.
 */
package com.braretix.library.api.entity.newhouse;

import com.braretix.library.api.entity.BaseApiEntity;

public class NewHouseListEntity extends BaseApiEntity {

    private ListBaseBean<NewHouseListItem> data;

    public NewHouseListEntity() {
        super();
    }

    public NewHouseListEntity(String sMsg) {
        super(sMsg);
    }

    public ListBaseBean<NewHouseListItem> getData() {
        return data;
    }

    public void setData(ListBaseBean<NewHouseListItem> data) {
        this.data = data;
    }


}
