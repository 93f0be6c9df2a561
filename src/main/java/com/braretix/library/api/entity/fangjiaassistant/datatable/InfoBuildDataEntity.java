/*
 * Response wrapper whose data is a single InfoBuildDataBean, with one constructor for success and
 * one that hands an error message to BaseApiEntity.
 */
package com.braretix.library.api.entity.fangjiaassistant.datatable;

import com.braretix.library.api.entity.BaseApiEntity;

/**
 * Description : 页面描述：项目数据统计，开盘、取证，图片、视频资讯，点评，优惠、微信资讯，售卖价格
 */
public class InfoBuildDataEntity extends BaseApiEntity {

    public InfoBuildDataEntity() {

    }

    public InfoBuildDataEntity(String errorMessage) {
        super(errorMessage);
    }

    /**
     * Null until setData runs, including after the error constructor.
     */
    private InfoBuildDataBean data;

    public InfoBuildDataBean getData() {
        return data;
    }

    public void setData(InfoBuildDataBean data) {
        this.data = data;
    }

}
