/*
 * Wraps an API response whose payload is a ListBaseBean of ContractBean rows. The no-argument
 * constructor leaves data null until setData is called.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.fangjiaassistant.ListBaseBean;

public class ContractListEntity extends BaseApiEntity {
	
	private ListBaseBean<ContractBean> data;

	public ContractListEntity() {}
	
	/**
	 * Forwards the message to the BaseApiEntity constructor and leaves data null.
	 */
	public ContractListEntity(String errorMsg) {
		super(errorMsg);
	}

	public ListBaseBean<ContractBean> getData() {
		return data;
	}

	public void setData(ListBaseBean<ContractBean> data) {
		this.data = data;
	}

}
