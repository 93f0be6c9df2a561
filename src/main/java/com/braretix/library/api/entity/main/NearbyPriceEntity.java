/*
 * Extends BaseApiEntity with a data field of type NearbyPrice.
 */
package com.braretix.library.api.entity.main;

import com.braretix.library.api.entity.BaseApiEntity;

public class NearbyPriceEntity extends BaseApiEntity {
    private NearbyPrice data;

    public NearbyPriceEntity() {

    }

    /**
     * Passes the error text to BaseApiEntity and leaves data null.
     */
    public NearbyPriceEntity(String errorMsg) {
        super(errorMsg);
    }

    public NearbyPrice getData() {
        return data;
    }

    public void setData(NearbyPrice data) {
        this.data = data;
    }

}
