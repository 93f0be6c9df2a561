/*
 * Wraps a single AnalystBean payload in a BaseApiEntity response. The message constructor passes
 * its text to the superclass, and data stays null until setData is called.
 */
package com.braretix.library.api.entity.Analyst;

import com.braretix.library.api.entity.BaseApiEntity;

public class AnalystDetailEntity extends BaseApiEntity {
    private AnalystBean data;

    public AnalystDetailEntity() {

    }

    public AnalystDetailEntity(String errorMsg) {
        super(errorMsg);
    }

    public AnalystBean getData() {
        return data;
    }

    public void setData(AnalystBean data) {
        this.data = data;
    }
}
