/*
 * Wraps a list of CityInfoBean objects as the data of a BaseApiEntity response.
 */
package com.braretix.library.api.entity.fangjiaassistant.cityinfo;

import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.fangjiaassistant.ListBaseBean;

/**
 * Description : 页面描述： 城市列表
 */
public class CityListEntity extends BaseApiEntity {

    public CityListEntity() {

    }

    /**
     * Passes the message on to BaseApiEntity, and data stays null.
     */
    public CityListEntity(String errorMessage) {
        super(errorMessage);
    }


    /**
     * Null until setData is called, so readers must check it before use.
     */
    private ListBaseBean<CityInfoBean> data;

    public ListBaseBean<CityInfoBean> getData() {
        return data;
    }

    public void setData(ListBaseBean<CityInfoBean> data) {
        this.data = data;
    }


}
