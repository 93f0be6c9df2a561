/*
 * Response entity carrying a FilterfeaturesBean as its data. The no-argument and sMsg constructors
 * only call the matching BaseApiEntity constructor, and getData returns null until data is set.
 */
package com.braretix.library.api.entity.newhouse;

import com.braretix.library.api.entity.BaseApiEntity;

public class NewHouseFilterfeaturesEntity extends BaseApiEntity {

    private FilterfeaturesBean data;

    public NewHouseFilterfeaturesEntity() {
        super();
    }

    public NewHouseFilterfeaturesEntity(String sMsg) {
        super(sMsg);
    }

    public FilterfeaturesBean getData() {
        return data;
    }

    public void setData(FilterfeaturesBean data) {
        this.data = data;
    }

}
