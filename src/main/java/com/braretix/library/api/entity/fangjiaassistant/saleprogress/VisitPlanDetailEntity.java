/*
 * Wraps one VisitPlanDetailBean as the data of a BaseApiEntity response. Constructing it with an
 * error message passes that text to the superclass and leaves data null.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

import com.braretix.library.api.entity.BaseApiEntity;

public class VisitPlanDetailEntity extends BaseApiEntity {
    private VisitPlanDetailBean data;

    public VisitPlanDetailEntity() {
    }

    public VisitPlanDetailEntity(String _errorMsg) {
        super(_errorMsg);
    }

    public VisitPlanDetailBean getData() {
        return data;
    }

    public void setData(VisitPlanDetailBean data) {
        this.data = data;
    }
}
