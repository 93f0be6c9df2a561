/*
 * Wraps a ListBaseBean of VisitPlanItem rows as the data of a BaseApiEntity response, using the
 * ListBaseBean from the fangjiaassistant package. The error-message constructor leaves data null.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.fangjiaassistant.ListBaseBean;

public class VisitPlanListEntity extends BaseApiEntity {
    private ListBaseBean<VisitPlanItem> data;

    public VisitPlanListEntity() {
    }

    public VisitPlanListEntity(String _errorMsg) {
        super(_errorMsg);
    }

    public ListBaseBean<VisitPlanItem> getData() {
        return data;
    }

    public void setData(ListBaseBean<VisitPlanItem> data) {
        this.data = data;
    }
}
