/*
 * Response wrapper whose payload is a ListBaseBean of AnalystlistItem. The error-message
 * constructor hands the text to BaseApiEntity. With either constructor, data stays null until
 * setData is called.
 */
package com.braretix.library.api.entity.newhouse.detail;

import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.newhouse.ListBaseBean;

/**
 * 分析师列表
 */

public class AnalystlistEntity extends BaseApiEntity {

    private ListBaseBean<AnalystlistItem> data;

    public AnalystlistEntity() {
    }

    public AnalystlistEntity(String errorMessage) {
        super(errorMessage);
    }

    public ListBaseBean<AnalystlistItem> getData() {
        return data;
    }

    public void setData(ListBaseBean<AnalystlistItem> data) {
        this.data = data;
    }
}
