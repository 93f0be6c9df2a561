/*
 * Extends BaseApiEntity with a data field holding a ListBaseBean of WorkDynamicMapDataItem
 * entries.
 */
package com.braretix.library.api.entity.fangjiaassistant.workdynamic.map;

import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.fangjiaassistant.ListBaseBean;

public class WorkDynamicMapEntity extends BaseApiEntity{

	private ListBaseBean<WorkDynamicMapDataItem> data;

	public WorkDynamicMapEntity(){
	}

	/**
	 * Passes the message to BaseApiEntity and leaves data null, so readers of getData must check
	 * for null.
	 */
	public WorkDynamicMapEntity(String sMsg){
		super(sMsg);
	}


	public ListBaseBean<WorkDynamicMapDataItem> getData() {
		return data;
	}

	public void setData(ListBaseBean<WorkDynamicMapDataItem> data) {
		this.data = data;
	}


}
