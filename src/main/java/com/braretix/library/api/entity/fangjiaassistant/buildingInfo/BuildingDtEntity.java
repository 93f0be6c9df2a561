/*
 * Response entity extending BaseApiEntity whose payload is a single BuildingDetailBean; the
 * no-argument constructor leaves that data null.
 */
package com.braretix.library.api.entity.fangjiaassistant.buildingInfo;

import com.braretix.library.api.entity.BaseApiEntity;

public class BuildingDtEntity extends BaseApiEntity
{
	private BuildingDetailBean	data;

	public BuildingDtEntity()
	{

	}

	public BuildingDtEntity(String errorMsg)
	{

		super(errorMsg);

	}

	public BuildingDetailBean getData()
	{
		return data;
	}

	public void setData(BuildingDetailBean data)
	{
		this.data = data;
	}

}
