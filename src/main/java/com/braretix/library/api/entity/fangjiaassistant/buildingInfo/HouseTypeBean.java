/*
 * Groups HouseTypeItem entries with a total count stored as a String; BuildingDetailBean holds one
 * as houseType.
 */
package com.braretix.library.api.entity.fangjiaassistant.buildingInfo;

import java.util.ArrayList;

public class HouseTypeBean
{
	private ArrayList<HouseTypeItem>	list;

	private String						sTotalNum;

	public String getsTotalNum()
	{
		return sTotalNum;
	}

	public void setsTotalNum(String sTotalNum)
	{
		this.sTotalNum = sTotalNum;
	}

	/**
	 * Unlike ListBaseBean.getList, returns null when no list was set.
	 */
	public ArrayList<HouseTypeItem> getList()
	{
		return list;
	}

	public void setList(ArrayList<HouseTypeItem> list)
	{
		this.list = list;
	}

}
