/*
 * Wraps a SearchKeysListBean, a list of SearchData hits, as the data of a BaseApiEntity response.
 */
package com.braretix.library.api.entity.newhouse.search;

import com.braretix.library.api.entity.BaseApiEntity;

public class SearchKeysEntity extends BaseApiEntity {
    private SearchKeysListBean data;

    public SearchKeysEntity() {
    }

    /**
     * Builds an error-only response; getData returns null for it.
     */
    public SearchKeysEntity(String errorMsg) {
        super(errorMsg);
    }

    public SearchKeysListBean getData() {
        return data;
    }

    public void setData(SearchKeysListBean data) {
        this.data = data;
    }
}
