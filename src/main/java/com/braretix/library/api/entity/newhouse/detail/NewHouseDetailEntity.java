/*
 * Wraps a NewHouseDetailBean as the data payload of an API response, and the String constructor
 * passes an error message to BaseApiEntity.
 */
package com.braretix.library.api.entity.newhouse.detail;

import com.braretix.library.api.entity.BaseApiEntity;

public class NewHouseDetailEntity extends BaseApiEntity {
	private NewHouseDetailBean data;

	public NewHouseDetailEntity(){
		
	}
	
	public NewHouseDetailEntity(String errorMessage) {
		super(errorMessage);
	}

	public NewHouseDetailBean getData() {
		return data;
	}

	public void setData(NewHouseDetailBean data) {
		this.data = data;
	}


}
