/*
 * Wraps a ListBaseBean of EvaluateStatictisBean items in a BaseApiEntity response. It imports
 * ListBaseBean from the fangjiaassistant package, not the newhouse one that EvaluateListBean
 * extends, so the two list payloads are different types.
 */
package com.braretix.library.api.entity.evaluate;

import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.fangjiaassistant.ListBaseBean;

public class EvaluateStatictisEntity extends BaseApiEntity {
    private ListBaseBean<EvaluateStatictisBean> data;

    public EvaluateStatictisEntity() {

    }

    public EvaluateStatictisEntity(String errorMessage) {
        super(errorMessage);
    }

    public ListBaseBean<EvaluateStatictisBean> getData() {
        return data;
    }

    public void setData(ListBaseBean<EvaluateStatictisBean> data) {
        this.data = data;
    }
}
