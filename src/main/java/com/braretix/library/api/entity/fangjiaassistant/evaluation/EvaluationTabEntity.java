/*
 * Response wrapper carrying one EvaluationBean, built empty or with an error message for
 * BaseApiEntity.
 */
package com.braretix.library.api.entity.fangjiaassistant.evaluation;

import com.braretix.library.api.entity.BaseApiEntity;

/**
 * Description : 页面描述：测评类型 id和章节数据
 */
public class EvaluationTabEntity extends BaseApiEntity {

    public EvaluationTabEntity() {

    }

    public EvaluationTabEntity(String errorMessage) {
        super(errorMessage);
    }

    /**
     * Null until setData, so the chapter list can be reached only through a non-null data.
     */
    private EvaluationBean data;

    public EvaluationBean getData() {
        return data;
    }

    public void setData(EvaluationBean data) {
        this.data = data;
    }

}
