/*
 * Wraps a floor-plan UnitinfoBean as the data of an API response, reusing BaseApiEntity for the
 * rest of the response.
 */
package com.braretix.library.api.entity.newhouse.detail;

import com.braretix.library.api.entity.BaseApiEntity;

public class UnitinfoEntity extends BaseApiEntity {
    private UnitinfoBean data;

    public UnitinfoEntity() {
    }

    /**
     * Builds a response that carries only an error message; data stays null.
     */
    public UnitinfoEntity(String errorMessage) {
        super(errorMessage);
    }

    public UnitinfoBean getData() {
        return data;
    }

    public void setData(UnitinfoBean data) {
        this.data = data;
    }
}
