/*
 * Extends BaseApiEntity with a data field holding the region and build lists of a
 * SearchHouseByMapBean.
 */
package com.braretix.library.api.entity.map;

import com.braretix.library.api.entity.BaseApiEntity;

public class SearchHouseByMapEntity extends BaseApiEntity {

    private SearchHouseByMapBean data;

    public SearchHouseByMapEntity() {

    }

    /**
     * Hands the error text to BaseApiEntity and leaves data null.
     */
    public SearchHouseByMapEntity(String errorMessage) {
        super(errorMessage);
    }

    public SearchHouseByMapBean getData() {
        return data;
    }

    public void setData(SearchHouseByMapBean data) {
        this.data = data;
    }

}
