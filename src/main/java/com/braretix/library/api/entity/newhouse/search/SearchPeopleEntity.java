/*
 * Wraps a list of SearchPeopleData as response data. The list type is the ListBaseBean from the
 * fangjiaassistant package, not the newhouse ListBaseBean that SearchKeysListBean extends.
 */
package com.braretix.library.api.entity.newhouse.search;

import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.fangjiaassistant.ListBaseBean;

public class SearchPeopleEntity extends BaseApiEntity {
    private ListBaseBean<SearchPeopleData> data;

    public SearchPeopleEntity() {
    }

    /**
     * Builds an error-only response with data left null.
     */
    public SearchPeopleEntity(String errorMsg) {
        super(errorMsg);
    }

    public ListBaseBean<SearchPeopleData> getData() {
        return data;
    }

    public void setData(ListBaseBean<SearchPeopleData> data) {
        this.data = data;
    }
}
