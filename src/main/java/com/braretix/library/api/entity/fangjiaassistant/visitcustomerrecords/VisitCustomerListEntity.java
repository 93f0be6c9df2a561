/*
 * Wraps a page of visit records, a ListBaseBean of VisitCustomerRecordsItem, as the data of a
 * BaseApiEntity response; the String constructor sends an error message to the base class and
 * leaves data null.
 */
package com.braretix.library.api.entity.fangjiaassistant.visitcustomerrecords;

import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.fangjiaassistant.ListBaseBean;

/**
 * Example data:{
 * <p/>
 * "errcode": 0,
 * "errmsg": "",
 * "data": {
 * "aInfoList": [{
 * "iItemID": "请传入ItemID",
 * "sItemTitle": "带看记录标题,比如：带看记录(1)",
 * "sFeedBack": "客户反馈，比如：客户感觉不错，期望户型很有帮助",
 * "sCreateTime": "带看记录时间排列顺序，格式为 '2015-07-19'"
 * }
 * ],
 * "iTotal": "总记录数"
 * }
 * }
 */
public class VisitCustomerListEntity extends BaseApiEntity {
    public VisitCustomerListEntity() {
        super();
    }

    public VisitCustomerListEntity(String errorMessage) {
        super(errorMessage);
    }

    public ListBaseBean<VisitCustomerRecordsItem> getData() {
        return data;
    }

    public void setData(ListBaseBean<VisitCustomerRecordsItem> data) {
        this.data = data;
    }

    /**
     * Declared after its accessors; null until setData runs or a parser fills it.
     */
    private ListBaseBean<VisitCustomerRecordsItem> data;


}
