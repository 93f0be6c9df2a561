/*
 * Wraps a list of SaleProgressWorkDynamicItem as the data of a BaseApiEntity response, using
 * ListInfoBuildBaseBean from the infobuild package rather than ListBaseBean.
 */
package com.braretix.library.api.entity.fangjiaassistant.workdynamic.list;

import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.fangjiaassistant.infobuild.ListInfoBuildBaseBean;

public class SaleProgressWorkDynamicEntity extends BaseApiEntity {
    public SaleProgressWorkDynamicEntity() {
        super();
    }

    public SaleProgressWorkDynamicEntity(String errorMessage) {
        super(errorMessage);
    }

    public ListInfoBuildBaseBean<SaleProgressWorkDynamicItem> getData() {
        return data;
    }

    public void setData(ListInfoBuildBaseBean<SaleProgressWorkDynamicItem> data) {
        this.data = data;
    }

    /**
     * Null after either constructor until setData is called.
     */
    private ListInfoBuildBaseBean<SaleProgressWorkDynamicItem> data;
}
