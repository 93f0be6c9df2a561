/*
 * Response entity, extending BaseApiEntity, whose data is a ListBaseBean page of AlbumBean items;
 * that ListBaseBean is the one in the newhouse package.
 */
package com.braretix.library.api.entity.fangjiaassistant.buildingInfo;

import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.newhouse.ListBaseBean;

public class AlbumListEntity extends BaseApiEntity
{
	private ListBaseBean<AlbumBean>	data;

	public AlbumListEntity()
	{

	}

	public AlbumListEntity(String errorMessage)
	{
		super(errorMessage);
	}

	public ListBaseBean<AlbumBean> getData()
	{
		return data;
	}

	public void setData(ListBaseBean<AlbumBean> data)
	{
		this.data = data;
	}

}
