/*
 * Key and value pair of plain strings with no checks on null or empty; BuildingDetailBean keeps a
 * list of these as aProjDes.
 */
package com.braretix.library.api.entity.fangjiaassistant.buildingInfo;

public class BuildingDesBean
{
	private String	sProjKey;

	private String	sProjValue;

	public String getsProjKey()
	{
		return sProjKey;
	}

	public void setsProjKey(String sProjKey)
	{
		this.sProjKey = sProjKey;
	}

	public String getsProjValue()
	{
		return sProjValue;
	}

	public void setsProjValue(String sProjValue)
	{
		this.sProjValue = sProjValue;
	}

}
