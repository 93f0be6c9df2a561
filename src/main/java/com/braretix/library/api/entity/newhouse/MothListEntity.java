/*
 * Response entity whose data is a ListBaseBean of MothListItem. Its constructors only pass through
 * to BaseApiEntity, with or without sMsg.
 */
package com.braretix.library.api.entity.newhouse;

import com.braretix.library.api.entity.BaseApiEntity;

public class MothListEntity extends BaseApiEntity {

    private ListBaseBean<MothListItem> data;

    public MothListEntity() {
        super();
    }

    public MothListEntity(String sMsg) {
        super(sMsg);
    }

    public ListBaseBean<MothListItem> getData() {
        return data;
    }

    public void setData(ListBaseBean<MothListItem> data) {
        this.data = data;
    }
}
