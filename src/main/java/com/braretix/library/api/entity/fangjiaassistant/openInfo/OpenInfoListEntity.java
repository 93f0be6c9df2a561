/*
 * API response entity carrying a ListBaseBean of OpenInfoItem records as its data, on top of
 * BaseApiEntity.
 */
package com.braretix.library.api.entity.fangjiaassistant.openInfo;

import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.fangjiaassistant.ListBaseBean;

public class OpenInfoListEntity  extends BaseApiEntity  {
    /**
     * Stays null until setData is called, as neither constructor sets it.
     */
    private ListBaseBean<OpenInfoItem> data;
    public OpenInfoListEntity() {
    }

    public OpenInfoListEntity(String errorMessage) {
        super(errorMessage);
    }

    public ListBaseBean<OpenInfoItem> getData() {
        return data;
    }

    public void setData(ListBaseBean<OpenInfoItem> data) {
        this.data = data;
    }
}
