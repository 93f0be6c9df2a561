/*
 * Response entity carrying one FilterBean as its data. Its constructors only forward to
 * BaseApiEntity, and data stays null until setData runs.
 */
package com.braretix.library.api.entity.newhouse;

import com.braretix.library.api.entity.BaseApiEntity;

public class NewHouseFilterEntity extends BaseApiEntity {

    private FilterBean data;


    public NewHouseFilterEntity() {
        super();
    }

    public NewHouseFilterEntity(String sMsg) {
        super(sMsg);
    }

    public FilterBean getData() {
        return data;
    }

    public void setData(FilterBean data) {
        this.data = data;
    }
}
