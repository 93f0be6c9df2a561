/*
 * Wraps an EvaluateTabBean payload in a BaseApiEntity response; EvaluateTabBean is not imported,
 * so it resolves from this same package, and data stays null until setData is called.
 */
package com.braretix.library.api.entity.evaluate;

import com.braretix.library.api.entity.BaseApiEntity;

public class EvaluateTabEntity extends BaseApiEntity {
    private EvaluateTabBean data;

    public EvaluateTabEntity() {

    }

    public EvaluateTabEntity(String errorMsg) {
        super(errorMsg);
    }

    public EvaluateTabBean getData() {
        return data;
    }

    public void setData(EvaluateTabBean data) {
        this.data = data;
    }
}
