/*
 * Wraps a NearbyBean as the data payload of an API response, and the String constructor hands an
 * error message to BaseApiEntity.
 */
package com.braretix.library.api.entity.newhouse.detail;

import com.braretix.library.api.entity.BaseApiEntity;

public class NearByEntity extends BaseApiEntity {

	private NearbyBean data;
	
	public NearByEntity(){}

	public NearByEntity(String errorMessage) {
		super(errorMessage);
	}

	public NearbyBean getData() {
		return data;
	}

	public void setData(NearbyBean data) {
		this.data = data;
	}
}
