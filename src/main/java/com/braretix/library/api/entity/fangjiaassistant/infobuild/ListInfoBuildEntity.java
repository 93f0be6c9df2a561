/*
 * API response entity whose data is a ListInfoBuildBaseBean of InfoBuildItem records, built on
 * BaseApiEntity.
 */
package com.braretix.library.api.entity.fangjiaassistant.infobuild;

import com.braretix.library.api.entity.BaseApiEntity;

public class ListInfoBuildEntity extends BaseApiEntity {

    private ListInfoBuildBaseBean<InfoBuildItem> data;
    public ListInfoBuildEntity() {
    }

    public ListInfoBuildEntity(String errorMessage) {
        super(errorMessage);
    }

    /**
     * Returns null until setData runs, as neither constructor sets data.
     */
    public ListInfoBuildBaseBean<InfoBuildItem> getData() {
        return data;
    }

    public void setData(ListInfoBuildBaseBean<InfoBuildItem> data) {
        this.data = data;
    }
}
