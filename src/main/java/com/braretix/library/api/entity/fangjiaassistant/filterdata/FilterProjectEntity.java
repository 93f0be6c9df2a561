/*
 * Response wrapper whose data is one FilterProjectBean, with an empty constructor and one that
 * passes an error message to BaseApiEntity.
 */
package com.braretix.library.api.entity.fangjiaassistant.filterdata;

import com.braretix.library.api.entity.BaseApiEntity;

public class FilterProjectEntity extends BaseApiEntity {

	public FilterProjectBean getData() {
		return data;
	}

	public void setData(FilterProjectBean data) {
		this.data = data;
	}

	/**
	 * Declared after its accessors, which has no effect; it stays null until setData.
	 */
	private FilterProjectBean data;

	public FilterProjectEntity() {

	}

	public FilterProjectEntity(String errorMessage) {
		super(errorMessage);
	}

}
