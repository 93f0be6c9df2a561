/*
 * Response entity extending BaseApiEntity whose data is a ListBaseBean page of
 * EvaluateArticlelistbean entries, taken from the fangjiaassistant package; data stays null until
 * setData runs.
 */
package com.braretix.library.api.entity.fangjiaassistant.buildingInfo;

import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.fangjiaassistant.ListBaseBean;

public class EvaluateArticlesEntity extends BaseApiEntity
{
	private ListBaseBean<EvaluateArticlelistbean>	data;

	public EvaluateArticlesEntity()
	{

	}

	public EvaluateArticlesEntity(String errorMsg)
	{

		super(errorMsg);

	}

	public ListBaseBean<EvaluateArticlelistbean> getData()
	{
		return data;
	}

	public void setData(ListBaseBean<EvaluateArticlelistbean> data)
	{
		this.data = data;
	}
}
