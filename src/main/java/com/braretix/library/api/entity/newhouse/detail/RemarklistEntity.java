/*
 * Wraps a ListBaseBean of RemarkItem rows as the payload of an API response, and the String
 * constructor passes an error message on to BaseApiEntity.
 */
package com.braretix.library.api.entity.newhouse.detail;

import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.newhouse.ListBaseBean;

public class RemarklistEntity extends BaseApiEntity {
	private ListBaseBean<RemarkItem> data;
	public RemarklistEntity(){}
	public RemarklistEntity(String errorMessage) {
		super(errorMessage);
	}
	public ListBaseBean<RemarkItem> getData() {
		return data;
	}
	public void setData(ListBaseBean<RemarkItem> data) {
		this.data = data;
	}
}
