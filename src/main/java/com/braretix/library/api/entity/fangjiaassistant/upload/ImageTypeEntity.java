/*
 * Wraps an AimgTypeBean as the data payload of a BaseApiEntity response; the String constructor
 * hands an error message to the base class.
 */
package com.braretix.library.api.entity.fangjiaassistant.upload;

import com.braretix.library.api.entity.BaseApiEntity;

public class ImageTypeEntity extends BaseApiEntity {

	private AimgTypeBean data;

	public AimgTypeBean getData() {
		return data;
	}

	public void setData(AimgTypeBean data) {
		this.data = data;
	}

	public ImageTypeEntity() {
		super();
	}

	public ImageTypeEntity(String errorMessage) {
		super(errorMessage);
	}
}
