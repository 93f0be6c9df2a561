/*
 * Carries a ListBaseBean of SellguidelistItem rows as the data of an API response, and a second
 * constructor hands an error message to BaseApiEntity.
 */
package com.braretix.library.api.entity.newhouse.detail;

import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.newhouse.ListBaseBean;

public class SellguidelistEntity extends BaseApiEntity {
	private ListBaseBean<SellguidelistItem> data;
	public SellguidelistEntity(){}
	public SellguidelistEntity(String errorMessage) {
		super(errorMessage);
	}
	public ListBaseBean<SellguidelistItem> getData() {
		return data;
	}

	public void setData(ListBaseBean<SellguidelistItem> data) {
		this.data = data;
	}

}
